/*
 * Wraps device location work for one FragmentActivity: getCurrentLocation checks fine-location
 * permission, asks GpsUtil to turn GPS on, then requests one high-accuracy fix from the fused
 * location client and reports it through LocationListener. The two getStreetFromLocation overloads
 * reverse-geocode a point into a street and postal-code pair on the caller's thread.
 * getLocationFromStreet forward-geocodes a free-text address on a background dispatcher and
 * delivers the result on the main thread through Callback. Geocoder errors are turned into empty
 * strings or onFail rather than rethrown.
 */
package com.enterprise.bizq.tools

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.enterprise.bizq.R
import com.enterprise.bizq.utils.AlertUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyLocationManager(private val activity: FragmentActivity) {
    companion object {
        const val LOCATION_REQUEST_CODE = 42
        private const val TAG = "MyLocationManager"
    }

    private val permission = AppPermission.ACCESS_FINE_LOCATION
    private var fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
    private val gpsUtil = GpsUtil(activity)

    /**
     * Passed with a null cancellation token to getCurrentLocation, so the single request cannot be
     * cancelled once issued.
     */
    private val priority: Int = com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY

    fun hasLocationPermissions() = checkPermission(activity, permission)

    fun getCurrentLocation(rootView: View, listener: LocationListener) {
        if (checkPermission(activity, permission)){
            // The location request runs from this callback whatever isGPSEnable reports.
            gpsUtil.turnOnGps(object: GpsUtil.OnGpsListener{
                override fun gpsStatus(isGPSEnable: Boolean) {
                    fusedLocationClient.getCurrentLocation(priority, null)
                        .addOnCompleteListener {
                            // A failed task also reaches addOnFailureListener below, so returning
                            // here makes onError fire only once, from that listener.
                            if (!it.isSuccessful) return@addOnCompleteListener
                            val result = it.result
                            // A successful task can still yield null when no fix is available, and
                            // that is reported as an error.
                            if (result ==  null){
                                listener.onError(Exception("Location is null"))
                            }
                            else listener.onSuccess(result)
                        }.addOnFailureListener {
                            listener.onError(it)
                        }
                }
            })

        }
        //deny check
        else if (shouldRequestPermissionRationale(activity, permission)){
            // When the rationale check is true the user is sent toward settings instead of being
            // asked again; otherwise the permission request at 59 is issued.
            AlertUtil.showGoToSettings(activity.applicationContext, rootView, activity.getString(R.string.go_setting_permission_location))
        }
        else{
            requestAllPermissions(activity, permission)
        }
    }

    /**
     * Asks for at most one address. If thoroughfare is "Main St" and subThoroughfare is "12", the
     * street is "Main St,12". With no thoroughfare it falls back to the first full address line. A
     * missing postal code becomes "". An empty result, IOException or IllegalArgumentException all
     * yield ("", "").
     */
    fun getStreetFromLocation(location: Location): Pair<String, String>  {
        var addresses: List<Address> = emptyList()
        var geocoder: Geocoder? = Geocoder(activity)
        try {
            addresses = geocoder!!.getFromLocation(location.latitude, location.longitude, 1)!!
            Log.d(TAG, "My Location: $addresses")
            if (addresses.isEmpty()) {
                return Pair("", "")
            }
            val street = if (addresses.get(0).thoroughfare == null) {
                addresses.get(0).getAddressLine(0)
            } else {
                addresses.get(0).thoroughfare + (addresses.get(0).subThoroughfare?.let { ",$it" } ?: "")
            }
            return Pair(street, addresses.get(0).postalCode ?: "")
        }
        catch (e: IOException) {
            Log.e(TAG, "Geocoder service doesn't available", e)
            return Pair("", "")
        }
        catch (e: IllegalArgumentException) {
            Log.e(TAG, "Invalid lat & long used. Latitude = ${location}.latitude , Longitude =  ${location}.longitude", e)
            return Pair("", "")
        }
    }

    /**
     * Uses the same street and postal-code rules as the Location overload, so a change to one
     * should be mirrored in the other.
     */
    fun getStreetFromLocation(latLng: LatLng): Pair<String, String>  {
        var addresses: List<Address> = emptyList()
        var geocoder: Geocoder? = Geocoder(activity)
        try {
            addresses = geocoder!!.getFromLocation(latLng.latitude, latLng.longitude, 1)!!
            Log.d(TAG, "My Location: $addresses")
            if (addresses.isEmpty()) {
                return Pair("", "")
            }
            val street = if (addresses.get(0).thoroughfare == null) {
                addresses.get(0).getAddressLine(0)
            } else {
                addresses.get(0).thoroughfare + (addresses.get(0).subThoroughfare?.let { ",$it" } ?: "")
            }
            return Pair(street, addresses.get(0).postalCode ?: "")
        }
        catch (e: IOException) {
            Log.e(TAG, "Geocoder service doesn't available", e)
            return Pair("", "")
        }
        catch (e: IllegalArgumentException) {
            Log.e(TAG, "Invalid lat & long used. Latitude = ${latLng}.latitude , Longitude =  ${latLng}.longitude", e)
            return Pair("", "")
        }
    }

    /**
     * Launched in GlobalScope, so the work is not tied to the activity's lifecycle. Up to five
     * candidates are fetched, but only the first one's coordinates are returned.
     */
    fun getLocationFromStreet(sAddress: String, callback: Callback<LatLng?>) {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Default) {
                val geocoder = Geocoder(activity)
                try {
                    val addresses = geocoder.getFromLocationName(sAddress, 5)
                    Log.d(TAG, "My Location from sAddress: $addresses")
                    withContext(Dispatchers.Main) {
                        // A null or empty lookup is reported as onSuccess(null). This lets callers
                        // tell "address not found" apart from a geocoder error sent to onFail.
                        if (addresses != null && addresses.isNotEmpty())
                            callback.onSuccess(LatLng(addresses[0].latitude, addresses[0].longitude))
                        else callback.onSuccess(null)
                    }
                }
                catch (ioException: IOException) {
                    Log.e(TAG, "Geocoder service doesn't available", ioException)
                    withContext(Dispatchers.Main) {
                        callback.onFail(ioException)
                    }
                } catch (illegalArgumentException: IllegalArgumentException) {
                    Log.e(TAG, "Invalid address. Address = $sAddress ", illegalArgumentException)
                    withContext(Dispatchers.Main) {
                        callback.onFail(illegalArgumentException)
                    }
                }
            }
        }
    }

    /**
     * When T is nullable, as in getLocationFromStreet, a null result in onSuccess means nothing
     * matched.
     */
    interface Callback<T> {
        fun onSuccess(result: T)
        fun onFail(error: Exception)
    }

    /**
     * onError receives either the task's failure exception or the synthetic "Location is null"
     * exception.
     */
    interface LocationListener {
        fun onSuccess(location: Location)
        fun onError(error: Exception)
    }
}
