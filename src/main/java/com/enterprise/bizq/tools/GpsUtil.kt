/*
 * Makes sure GPS location is on before the caller goes on. The constructor builds one
 * high-accuracy settings request up front. turnOnGps reports true at once when the GPS provider is
 * enabled; otherwise it asks Play services to check the settings. On a resolvable failure it opens
 * the system dialog, whose result returns to the activity under GPS_REQUEST; otherwise it logs and
 * toasts.
 */
package com.enterprise.bizq.tools

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.util.Log
import android.widget.Toast

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient

/**
 * Request code passed to startResolutionForResult; the hosting activity must look for it in
 * onActivityResult.
 */
private const val GPS_REQUEST = 41
private const val TAG = "GpsUtil"

class GpsUtil(private val mContext: Context) {
    private lateinit var mSettingsClient: SettingsClient
    private lateinit var locationManager: LocationManager
    private lateinit var locationRequest: LocationRequest
    private lateinit var mLocationSettingsRequest: LocationSettingsRequest

    init {
        mSettingsClient = LocationServices.getSettingsClient(mContext)
        locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Zero intervals ask for updates as fast as possible, so the settings check demands the
        // highest-accuracy location mode.
        locationRequest.interval = 0
        locationRequest.fastestInterval = 0
        val lsrBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        mLocationSettingsRequest = lsrBuilder.build()
        lsrBuilder.setAlwaysShow(true)
    }

    //To check GPS OFF/ON
    fun turnOnGps(onGpsListener: OnGpsListener) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onGpsListener.gpsStatus(true)
        } else {
            mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(mContext as Activity) { onGpsListener.gpsStatus(true) }
                .addOnFailureListener { e ->
                    when ((e as ApiException).statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            val rae = e as ResolvableApiException
                            // After the dialog the listener is not called again, so the activity's
                            // result handler has to continue from there.
                            rae.startResolutionForResult(mContext as Activity, GPS_REQUEST)
                        } catch (sie: IntentSender.SendIntentException) {
                            Log.i(TAG, "PendingIntent unable to execute request.")
                        }
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            val errorMessage =
                                "Location settings are inadequate, and cannot be fixed here. Fix in Settings."
                            Log.e(TAG, errorMessage)
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show()
                        }
                    }
                }
        }
    }

    interface OnGpsListener {
        /**
         * Called with true when GPS is already on or the settings check passes.
         */
        fun gpsStatus(isGPSEnable: Boolean)
    }
}
