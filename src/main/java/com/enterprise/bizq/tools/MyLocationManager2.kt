/*
 * Gets the device's current position as a LatLng for a FragmentActivity, and converts between
 * coordinates and street addresses with Geocoder. A location request passes up to three gates in
 * order: the runtime permission, the GPS provider check in GpsHandler, and, when GPS is off, a
 * location-settings check whose resolution dialog opens on the activity. Only after these does
 * calculateCurrentLocation ask the fused provider for one fix. The permission prompt and the
 * settings dialog answer through the activity, so the host must forward onRequestPermissionsResult
 * and onActivityResult here, where they fire the stored permissionCallback or gpsCallback. Every
 * result and error reaches the caller through the Callback interface, and onDestroy drops the
 * stored callbacks.
 */
package com.enterprise.bizq.tools

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender.SendIntentException
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.enterprise.bizq.R
import com.enterprise.bizq.utils.AlertUtil
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one pending permission continuation and one pending GPS continuation at a time. Another
 * request that waits for the same kind of answer replaces the earlier continuation, and the first
 * caller's callback is then never invoked.
 */
class MyLocationManager2(
    private val activity: FragmentActivity,
    private val rootView: View,
) {
    /**
     * Checked on every call. Its requestCode is the value onRequestPermissionsResult matches
     * against, so the request and the check must both use this same object.
     */
    private val permission = AppPermission.ACCESS_FINE_LOCATION
    /**
     * Created in init from the activity and used only by calculateCurrentLocation, for one-shot
     * fixes.
     */
    private val fusedLocationClient: FusedLocationProviderClient
    /**
     * Accuracy passed to each fused getCurrentLocation call. GpsHandler builds its settings
     * request with PRIORITY_HIGH_ACCURACY as well.
     */
    private val priority = Priority.PRIORITY_HIGH_ACCURACY


    /**
     * Continuation for the pending permission prompt. setOnPermissionListener sets it, and
     * onRequestPermissionsResult fires it with true or false. After onDestroy it is null and a
     * late result is ignored.
     */
    private var permissionCallback: Callback<Boolean>? = null
    /**
     * Continuation for the pending settings-resolution dialog, fired by onActivityResult for
     * REQUEST_GPS. It is not cleared after firing, so it stays until it is replaced or onDestroy
     * runs.
     */
    private var gpsCallback: Callback<Void>? = null

    /**
     * Built eagerly with the activity as context, so its settings request exists before the first
     * call.
     */
    private val gpsHandler = GpsHandler(activity)

    init {
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
    }

    /**
     * Only reports the current state. Unlike getCurrentLocation, it never prompts and shows no UI.
     */
    fun hasLocationPermissions(): Boolean {
        return checkPermission(activity, permission)
    }

    /**
     * Delivers a LatLng through callback, possibly much later, after any prompts that are needed.
     * Example: with permission granted and GPS off, a RESOLUTION_REQUIRED failure goes turnOnGps,
     * onError, then the dialog, and calculateCurrentLocation runs only when onActivityResult sees
     * RESULT_OK for REQUEST_GPS. A null fix is reported as onFail on the direct and inline-dialog
     * paths, but as onSuccess(null) after turnOnGps succeeds or after a fresh grant, so callers
     * must handle a null result.
     */
    fun getCurrentLocation(callback: Callback<LatLng>) {
        // Fast path when the permission is already held. No permission listener is registered, so
        // no forwarded permission result is needed.
        if (checkPermission(activity, permission)) {
            // Reads only the GPS provider state. When GPS is on, the settings check in turnOnGps
            // is skipped entirely.
            if (gpsHandler.isGps0TurnedOn()) {
                calculateCurrentLocation(object : Callback<Location> {
                    override fun onSuccess(result: Location?) {
                        if (result != null) {
                            callback.onSuccess(LatLng(result.latitude, result.longitude))
                        } else {
                            // On this path a null fix is turned into a failure rather than a null
                            // success.
                            callback.onFail(Exception("Location it's null"), null)
                        }
                    }

                    override fun onFail(error: Exception, msg: String?) {
                        callback.onFail(error, msg)
                    }

                })
            } else {
                // turnOnGps does not change settings itself. It checks them: it succeeds when they
                // already satisfy the high-accuracy request, and otherwise fails with an exception
                // that may carry a resolution.
                gpsHandler.turnOnGps(object : GpsHandler.GpsCallback {
                    override fun onGpsEnabled() {
                        calculateCurrentLocation(object : Callback<Location> {
                            override fun onSuccess(result: Location?) {
                                if (result != null) {
                                    callback.onSuccess(LatLng(result.latitude, result.longitude))
                                } else {
                                    // Here a null fix is reported as onSuccess(null), not as a
                                    // failure.
                                    callback.onSuccess(null)
                                }
                            }

                            override fun onFail(error: Exception, msg: String?) {
                                callback.onFail(error, msg)
                            }

                        })
                    }

                    override fun onError(error: Exception) {
                        // Requires every settings failure to be an ApiException. Any other
                        // exception type makes this cast throw instead of reaching callback.
                        when ((error as ApiException).statusCode) {
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                // Location settings are not satisfied. But could be fixed by showing the
                                // user a dialog.
                                try {
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    // Cast to a resolvable exception.
                                    val resolvable = error as ResolvableApiException
                                    // The dialog's answer arrives through the activity, not
                                    // through this callback chain. That is why the host must
                                    // forward onActivityResult with REQUEST_GPS.
                                    resolvable.startResolutionForResult(activity, GpsHandler.REQUEST_GPS)

                                    // Registered only after the dialog launched. If
                                    // startResolutionForResult throws, this line is skipped and
                                    // the request installs no GPS listener. The listener is read
                                    // only when onActivityResult runs.
                                    setOnGpsListener(object : Callback<Void> {
                                        override fun onSuccess(result: Void?) {
                                            calculateCurrentLocation(object : Callback<Location> {
                                                override fun onSuccess(result: Location?) {
                                                    if (result != null) {
                                                        callback.onSuccess(LatLng(result.latitude, result.longitude))
                                                    }else {
                                                        callback.onFail(Exception("Location it's null"), null)
                                                    }
                                                }

                                                override fun onFail(error: Exception, msg: String?) {
                                                    callback.onFail(error, msg)
                                                }

                                            })
                                        }

                                        override fun onFail(error: Exception, msg: String?) {
                                            callback.onFail(error, msg)
                                        }

                                    })


                                } catch (e: SendIntentException) {
                                    Log.i(TAG, "PendingIntent unable to execute request.", e)
                                    // Passes the original settings error to the caller, not the
                                    // SendIntentException.
                                    callback.onFail(error, null)

                                }
                            }
                            // A dialog cannot resolve these settings, so the caller gets a
                            // localized message in msg.
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                // Location settings are not satisfied. However, we have no way
                                // to fix the settings so we won't show the dialog.
                                val msgError =
                                    activity.applicationContext.getString(R.string.error_settings_change_unavailable)
                                Log.e(TAG, msgError, error)
                                callback.onFail(error, msgError)
                            }
                            else -> {
                                // Other status codes pass the exception through with no message.
                                callback.onFail(error, null)
                            }
                        }
                    }

                })
            }

        } else {
            // Check if we should show an explanation
            if (shouldRequestPermissionRationale(
                    activity, permission
                )
            ) {
                // Show an explanation to the user pointing to the app settings.
                AlertUtil.showGoToSettings(
                    activity.applicationContext, rootView,
                    activity.getString(R.string.go_setting_permission_location)
                )

                // Fails at once. The settings hint has been shown, no prompt is started, and no
                // listener is registered.
                callback.onFail(
                    Exception(
                        activity.applicationContext.getString(
                            R.string.error_no_have_permission_not_answer_again
                        )
                    ), null
                )
            } else {
                // No explanation needed, we can request the permission.
                requestAllPermissions(
                    activity,
                    permission
                )

                // Set right after the request. onRequestPermissionsResult later calls it with true
                // or false, and the granted path repeats the same GPS and settings steps as the
                // branch above.
                setOnPermissionListener(object : Callback<Boolean> {
                    override fun onSuccess(result: Boolean?) {
                        if (result == true) {
                            // GPS state is read again after the grant, because it may differ from
                            // when the request began.
                            if (gpsHandler.isGps0TurnedOn()) {
                                calculateCurrentLocation(object : Callback<Location> {
                                    override fun onSuccess(result: Location?) {
                                        if (result != null) {
                                            callback.onSuccess(LatLng(result.latitude, result.longitude))
                                        } else {
                                            callback.onSuccess(null)
                                        }
                                    }

                                    override fun onFail(error: Exception, msg: String?) {
                                        callback.onFail(error, msg)
                                    }

                                })
                            } else {
                                gpsHandler.turnOnGps(object : GpsHandler.GpsCallback {
                                    override fun onGpsEnabled() {
                                        calculateCurrentLocation(object : Callback<Location> {
                                            override fun onSuccess(result: Location?) {
                                                if (result != null) {
                                                    callback.onSuccess(LatLng(result.latitude, result.longitude))
                                                } else {
                                                    callback.onSuccess(null)
                                                }
                                            }

                                            override fun onFail(error: Exception, msg: String?) {
                                                callback.onFail(error, msg)
                                            }

                                        })
                                    }

                                    override fun onError(error: Exception) {
                                        when ((error as ApiException).statusCode) {
                                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                                // Location settings are not satisfied. But could be fixed by showing the
                                                // user a dialog.
                                                try {
                                                    // Show the dialog by calling startResolutionForResult(),
                                                    // and check the result in onActivityResult().
                                                    // Cast to a resolvable exception.
                                                    val resolvable = error as ResolvableApiException
                                                    resolvable.startResolutionForResult(
                                                        activity,
                                                        GpsHandler.REQUEST_GPS
                                                    )
                                                    // gpsListenerFor reports a null fix as
                                                    // onSuccess(null), unlike the inline listener in the
                                                    // first branch.
                                                    setOnGpsListener(gpsListenerFor(callback))
                                                } catch (e: SendIntentException) {
                                                    Log.i(
                                                        TAG,
                                                        "PendingIntent unable to execute request.",
                                                        e
                                                    )
                                                    callback.onFail(error, null)
                                                }
                                            }
                                            // Uses error_location_settings_inadequate_fix, a
                                            // different string resource from the first branch's
                                            // error_settings_change_unavailable.
                                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                                // Location settings are not satisfied. However, we have no way
                                                // to fix the settings so we won't show the dialog.
                                                val msgError =
                                                    activity.applicationContext.getString(R.string.error_location_settings_inadequate_fix)
                                                Log.e(TAG, msgError, error)
                                                callback.onFail(error, msgError)
                                            }
                                            else -> {
                                                callback.onFail(error, null)
                                            }
                                        }
                                    }

                                })
                            }

                        } else {
                            // Denial case: the Exception carries error_not_have_permission and msg
                            // carries error_no_permission_location. onRequestPermissionsResult has
                            // already shown the settings hint.
                            callback.onFail(
                                Exception(
                                    activity.applicationContext.getString(
                                        R.string.error_not_have_permission
                                    )
                                ),
                                activity.applicationContext.getString(R.string.error_no_permission_location)
                            )
                        }
                    }

                    // Only forwards the failure. onRequestPermissionsResult itself only ever calls
                    // onSuccess on this listener.
                    override fun onFail(error: Exception, msg: String?) {
                        callback.onFail(error, msg)
                    }

                })
            }
        }
    }

    /**
     * Runs the same permission flow as the no-permission branch of getCurrentLocation. It does not
     * check the permission itself; it goes straight to shouldRequestPermissionRationale. On a
     * grant it continues through GPS and settings, and can end with a LatLng.
     */
    fun handleNoHasPermissions(callback: Callback<LatLng>) {
        // Check if we should show an explanation
        if (shouldRequestPermissionRationale(
                activity, permission
            )
        ) {
            // Show an explanation to the user pointing to the app settings.
            AlertUtil.showGoToSettings(
                activity.applicationContext, rootView,
                activity.getString(R.string.go_setting_permission_location)
            )

            // The hint path gives callback a failure whose exception message is
            // error_no_have_permission_not_answer_again and whose msg is null.
            callback.onFail(
                Exception(
                    activity.applicationContext.getString(
                        R.string.error_no_have_permission_not_answer_again
                    )
                ),
                null
            )
        } else {
            // No explanation needed, we can request the permission.
            requestAllPermissions(
                activity,
                permission
            )

            // Replaces any permission listener set earlier, including one set by
            // getCurrentLocation.
            setOnPermissionListener(object : Callback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    if (result == true) {
                        if (gpsHandler.isGps0TurnedOn()) {
                            calculateCurrentLocation(object : Callback<Location> {
                                override fun onSuccess(result: Location?) {
                                    if (result != null) {
                                        callback.onSuccess(LatLng(result.latitude, result.longitude))
                                    } else {
                                        callback.onSuccess(null)
                                    }

                                }

                                override fun onFail(error: Exception, msg: String?) {
                                    callback.onFail(error, msg)
                                }

                            })
                        } else {
                            gpsHandler.turnOnGps(object : GpsHandler.GpsCallback {
                                override fun onGpsEnabled() {
                                    calculateCurrentLocation(object : Callback<Location> {
                                        override fun onSuccess(result: Location?) {
                                            if (result != null) {
                                                callback.onSuccess(LatLng(result.latitude, result.longitude))
                                            }else {
                                                callback.onSuccess(null)
                                            }
                                        }

                                        override fun onFail(error: Exception, msg: String?) {
                                            callback.onFail(error, msg)
                                        }

                                    })
                                }

                                override fun onError(error: Exception) {
                                    // Same ApiException cast and status-code dispatch as in
                                    // getCurrentLocation.
                                    when ((error as ApiException).statusCode) {
                                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                                            // Location settings are not satisfied. But could be fixed by showing the
                                            // user a dialog.
                                            try {
                                                // Show the dialog by calling startResolutionForResult(),
                                                // and check the result in onActivityResult().
                                                // Cast to a resolvable exception.
                                                val resolvable = error as ResolvableApiException
                                                resolvable.startResolutionForResult(
                                                    activity,
                                                    GpsHandler.REQUEST_GPS
                                                )
                                                // Registered only when the dialog started; if the
                                                // launch throws, the catch below reports the
                                                // settings error instead.
                                                setOnGpsListener(gpsListenerFor(callback))
                                            } catch (e: SendIntentException) {
                                                Log.i(
                                                    TAG,
                                                    "PendingIntent unable to execute request.",
                                                    e
                                                )
                                                callback.onFail(error, null)
                                            }
                                        }
                                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                            // Location settings are not satisfied. However, we have no way
                                            // to fix the settings so we won't show the dialog.
                                            val msgError =
                                                activity.applicationContext.getString(R.string.error_location_settings_inadequate_fix)
                                            Log.e(TAG, msgError, error)
                                            callback.onFail(error, msgError)
                                        }
                                        else -> {
                                            callback.onFail(error, null)
                                        }
                                    }
                                }

                            })
                        }

                    } else {
                        // The denial reaches here as onSuccess(false) from
                        // onRequestPermissionsResult and becomes a failure with two localized
                        // strings.
                        callback.onFail(
                            Exception(
                                activity.applicationContext.getString(
                                    R.string.error_not_have_permission
                                )
                            ),
                            activity.applicationContext.getString(R.string.error_no_permission_location)
                        )
                    }
                }

                override fun onFail(error: Exception, msg: String?) {
                    callback.onFail(error, msg)
                }

            })
        }
    }


    /**
     * Reverse-geocodes synchronously on the calling thread, asking for at most one address.
     * Returns the pair (street, postal code), with empty strings when nothing is found or the
     * lookup throws. Example: thoroughfare "Main St" and subThoroughfare "12" give "Main St,12".
     * With no thoroughfare, the first formatted address line is used instead.
     */
    fun getStreetFromLocation(location: Location): Pair<String, String> {

        var addresses: List<Address> = emptyList()
        val geocoder = Geocoder(activity)
        try {
            // A null from getFromLocation is folded into an empty list, so the single isEmpty
            // check covers both cases.
            addresses = geocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1
            ) ?: emptyList()
            Log.d(TAG, "My Location: $addresses")

            // No address found for this location.
            if (addresses.isEmpty()) return Pair("", "")

            // Uses thoroughfare when present, appending subThoroughfare after a comma only when it
            // exists. Otherwise it uses the first formatted address line.
            val address = if (addresses[0].thoroughfare == null) {
                addresses[0].getAddressLine(0)
            } else {
                addresses[0].thoroughfare + (addresses[0].subThoroughfare?.let { ",$it" } ?: "")
            }
            // A missing postalCode becomes an empty string rather than null.
            return Pair(address, addresses[0].postalCode ?: "")
        } catch (e: IOException) {
            // Geocoder reports network or service problems as IOException. Execution then falls
            // through to the empty pair.
            Log.e(TAG, "Geocoder service doesn't available", e)
        } catch (e: IllegalArgumentException) {
            // Catch invalid latitude or longitude values.
            Log.e(
                TAG, "Invalid lat & long used. Latitude = " + location
                        + ".latitude , Longitude =  " +
                        location + ".longitude", e
            )
        }

        // Reached only after a caught exception. Callers cannot tell this result apart from "no
        // address found".
        return Pair("", "")
    }

    /**
     * Overload for LatLng that also returns a city. It uses the same lookup and street rules as
     * the Location version and returns empty strings on any failure.
     */
    fun getStreetFromLocation(latLng: LatLng): Triple<String, String, String> {

        var addresses: List<Address> = emptyList()
        val geocoder = Geocoder(activity)
        try {
            addresses = geocoder.getFromLocation(
                latLng.latitude,
                latLng.longitude,
                1
            ) ?: emptyList()
            Log.d(TAG, "My Location: $addresses")

            // No address found for this location.
            if (addresses.isEmpty()) return Triple("", "", "")

            val address = if (addresses[0].thoroughfare == null) {
                addresses[0].getAddressLine(0)
            } else {
                addresses[0].thoroughfare + (addresses[0].subThoroughfare?.let { ",$it" } ?: "")
            }
            // Prefers locality and falls back to adminArea when the address has no locality.
            val city = addresses[0].locality ?: addresses[0].adminArea
            return Triple(address, addresses[0].postalCode ?: "", city)
        } catch (e: IOException) {
            Log.e(TAG, "Geocoder service doesn't available", e)
        } catch (e: IllegalArgumentException) {
            // Catch invalid latitude or longitude values.
            Log.e(
                TAG, "Invalid lat & long used. Latitude = " + latLng
                        + ".latitude , Longitude =  " +
                        latLng + ".longitude", e
            )
        }

        // Reached only after a caught exception, with all three fields empty.
        return Triple("", "", "")
    }

    /**
     * Forward-geocodes sAddress off the main thread and reports on the main thread. Up to five
     * matches are requested, but only the first one's coordinates are used. A null or empty result
     * becomes onSuccess(null), so callers see both "not found" and a hit through onSuccess.
     */
    fun getLocationFromStreet(sAddress: String, callback: Callback<LatLng>) {
        // GlobalScope ties this work to no lifecycle, so onDestroy does not cancel it.
        GlobalScope.launch(Dispatchers.Main) {
            // Geocoder lookups block, so they run on Dispatchers.Default.
            withContext(Dispatchers.Default) {
                val geocoder = Geocoder(activity)
                try {
                    val addresses: List<Address>?
                    addresses = geocoder.getFromLocationName(
                        sAddress,
                        5
                    )
                    Log.d(TAG, "My Location from sAddress: $addresses")

                    // Every callback invocation switches back to Main, so callers may touch views
                    // from it.
                    withContext(Dispatchers.Main) {
                        if (addresses.isNullOrEmpty()) {
                            callback.onSuccess(null)
                        } else {
                            callback.onSuccess(
                                LatLng(
                                    addresses[0].getLatitude(),
                                    addresses[0].getLongitude()
                                )
                            )
                        }
                    }
                } catch (e: IOException) {
                    Log.e(TAG, "Geocoder service doesn't available", e)

                    withContext(Dispatchers.Main) {
                        // Service failures report the IOException with no message.
                        callback.onFail(e, null)
                    }
                } catch (e: IllegalArgumentException) {
                    // Catch an invalid address.
                    Log.e(TAG, "Invalid address. Address = $sAddress ", e)

                    withContext(Dispatchers.Main) {
                        // The message is the resource formatted with sAddress as its argument.
                        callback.onFail(
                            e, activity.applicationContext
                                .getString(R.string.error_provided_address_invalid, sAddress)
                        )
                    }
                }
            }
        }

    }


    /**
     * Requests one fresh fix at priority, with no cancellation token. An unsuccessful task returns
     * early from the complete listener, so only the failure listener reports it and the caller is
     * not told twice. A successful task with no fix becomes onFail.
     */
    private fun calculateCurrentLocation(callback: Callback<Location>) {
        fusedLocationClient.getCurrentLocation(priority, null)
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                val currentLocation = task.result
                if (currentLocation == null) {
                    callback.onFail(
                        Exception("Location in null"),
                        null
                    )
                } else {
                    callback.onSuccess(currentLocation)
                }
            }.addOnFailureListener {
                callback.onFail(it, null)
            }
    }

    /**
     * Builds the continuation for the GPS dialog. On RESULT_OK it takes a fix and maps it to
     * LatLng, passing a missing fix through as onSuccess(null). On cancel it forwards the failure
     * unchanged.
     */
    private fun gpsListenerFor(callback: Callback<LatLng>): Callback<Void> {
        return object : Callback<Void> {
            override fun onSuccess(result: Void?) {
                calculateCurrentLocation(object : Callback<Location> {
                    override fun onSuccess(result: Location?) {
                        callback.onSuccess(result?.let { LatLng(it.latitude, it.longitude) })
                    }

                    override fun onFail(error: Exception, msg: String?) {
                        callback.onFail(error, msg)
                    }
                })
            }

            override fun onFail(error: Exception, msg: String?) {
                callback.onFail(error, msg)
            }
        }
    }

    /**
     * Replaces any earlier listener; only the latest one is fired by onRequestPermissionsResult.
     */
    fun setOnPermissionListener(callback: Callback<Boolean>) {
        permissionCallback = callback
    }

    /**
     * Replaces any earlier listener; only the latest one is fired by onActivityResult.
     */
    fun setOnGpsListener(callback: Callback<Void>) {
        gpsCallback = callback
    }

    /**
     * Wraps a location-settings check built once in init: one high-accuracy request with zero
     * intervals. It keeps no callback state; each turnOnGps call reports only to the callback
     * passed in.
     */
    internal class GpsHandler(private val mContext: Context) {

        private val mSettingsClient: SettingsClient
        private val locationManager: LocationManager

        private var locationRequest: LocationRequest
        private var mLocationSettingsRequest: LocationSettingsRequest

        companion object {
            /**
             * Request code for startResolutionForResult, and onActivityResult dispatches on it. It
             * must differ from any other request codes the host activity forwards here.
             */
            const val REQUEST_GPS = 41
        }

        init {
            mSettingsClient = LocationServices.getSettingsClient(mContext)
            locationManager =
                mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            locationRequest = LocationRequest.create()
            // The priority and zero intervals only shape the settings request. In this class the
            // request is used for nothing but the settings check, never to receive updates.
            locationRequest.priority = Priority.PRIORITY_HIGH_ACCURACY
            locationRequest.setInterval(0)
            locationRequest.fastestInterval = 0

            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
            // Marks location as required for the app to continue, which shapes the resolution the
            // settings check offers.
            builder.setAlwaysShow(true)
            mLocationSettingsRequest = builder.build();
        }

        fun isGps0TurnedOn(): Boolean {
            // Looks only at the GPS provider, so a device with only network location enabled
            // counts as off here.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        fun turnOnGps(callback: GpsCallback) {
            // Only checks settings and never changes them. Any change comes from the dialog the
            // caller launches from the failure.
            val task = mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
            task.addOnSuccessListener {
                callback.onGpsEnabled()
            }.addOnFailureListener {
                callback.onError(it)
            }
        }
        interface GpsCallback {
            fun onGpsEnabled()

            fun onError(error: Exception)
        }
    }


    /**
     * The host must forward this call for the permission prompts to complete. Only
     * permission.requestCode is handled, and only the first grant result is read. An empty
     * grantResults array, as on a cancelled request, counts as denial.
     */
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            permission.requestCode -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted.
                    permissionCallback?.onSuccess(true)
                } else {
                    // Permission denied: point the user to the app settings.
                    AlertUtil.showGoToSettings(
                        activity.applicationContext, rootView,
                        activity.getString(R.string.go_setting_permission_location)
                    )
                    // Denial is delivered through onSuccess(false), not onFail. The registered
                    // listeners turn it into a failure.
                    permissionCallback?.onSuccess(false)
                }
                return
            }
        }
    }

    /**
     * The host must forward this call. RESULT_OK fires gpsCallback.onSuccess(null) to resume the
     * pending location request, and RESULT_CANCELED fails it with two localized strings. Any other
     * result code, or any other request code, does nothing.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            GpsHandler.REQUEST_GPS -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        gpsCallback?.onSuccess(null)
                    }

                    Activity.RESULT_CANCELED -> {
                        gpsCallback?.onFail(
                            Exception(
                                activity.applicationContext.getString(
                                    R.string.error_user_cancel_turn_on_gps
                                )
                            ),
                            activity.applicationContext.getString(R.string.error_gps_off_but_necesary)
                        )
                    }
                }
            }
        }
    }

    /**
     * Drops both continuations, so results arriving later are ignored by the safe calls. It does
     * not cancel fused or geocoder work already running.
     */
    fun onDestroy() {
        permissionCallback = null
        gpsCallback = null
    }


    /**
     * The single result channel for every flow. onSuccess may receive null, and onFail carries an
     * exception plus an optional user-facing message.
     */
    interface Callback<T> {
        fun onSuccess(result: T?)

        fun onFail(error: Exception, msg: String?)
    }

    /**
     * Per-instance log tag used by each Log call in this class.
     */
    internal val TAG = "MyLocationManager2"
}
