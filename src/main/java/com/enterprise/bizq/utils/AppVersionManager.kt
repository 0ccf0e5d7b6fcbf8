/*
 * Decides whether and how to offer an in-app Play update to the hosting activity.
 * scanUpdateVersion reads the shared update-info task and, when an update is available, checks
 * remote config to confirm the offered version and to choose a flexible or immediate flow. Results
 * return through checkForResult. It closes the activity when an immediate update is cancelled or
 * fails, and once a flexible update is accepted it registers the listener that prompts to install
 * the download. onManagerResume resumes a stalled immediate update or prompts again for a
 * downloaded one, and onManagerDestroy unregisters the listener.
 */
package com.enterprise.bizq.utils

import android.app.Activity
import android.util.Log
import com.enterprise.bizq.BuildConfig
import com.enterprise.bizq.bean.BQBuildType
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

class AppVersionManager(val activity: Activity) {
    /**
     * Staleness limit in days; a flexible request for an update older than this is escalated to
     * immediate.
     */
    private val daysForFlexibleUpdate = 3
    private val appUpdateInfoTask: Task<AppUpdateInfo>
    private val appUpdateManager = AppUpdateManagerFactory.create(activity)

    init {
        // The info task is created once. The scan and the flexible retry reuse its single result;
        // the resume check requests fresh info.
        appUpdateInfoTask = appUpdateManager.appUpdateInfo
    }

    fun scanUpdateVersion() {
        // Listeners added after the shared task has completed still run, using its single stored
        // result.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                val appVersionRemoteConfig =
                    Firebase.remoteConfig

                // Remote values are fetched only when Play reports an update, and read only if
                // fetch-and-activate succeeds; otherwise nothing happens.
                appVersionRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            //versionCodePlayStore: Indicar la versión en produccion que se actualizara en el push de google play
                            val remoteConfigBuildType = RemoteConfigUtil.getVersionCodeKey(BQBuildType.valueOf(BuildConfig.BUILD_TYPE) ?: BQBuildType.release)
                            // The pair holds remote config key names: the first for the priority,
                            // the second for the expected Play Store version code.
                            val priority = remoteConfigBuildType.first
                            val codeVersion = remoteConfigBuildType.second
                            val versionCodePlayStore = Firebase.remoteConfig.getLong(codeVersion)
                            val priorityVersion = Firebase.remoteConfig.getLong(priority)
                            Log.d(TAG, "versionCodePlayStore: $versionCodePlayStore")
                            Log.d(TAG, "priorityVersion: $priorityVersion")

                            // Solo se aplicara la actualizacion si la version que se muestra en Play Store es la misma a la que se quiere cargar en produccion
                            if (appUpdateInfo.availableVersionCode() == versionCodePlayStore.toInt()) {
                                // Priorities 2–3 pick a flexible update and 4–5 an immediate one;
                                // any other value starts no flow. For example, Play offering 120,
                                // a remote code of 120 and priority 4 start the immediate flow,
                                // while a remote code of 121 skips this block.
                                when (priorityVersion.toInt()) {
                                    2, 3 -> { // Google Play will show UI to update app.
                                        Log.d(TAG, "FLEXIBLE UPDATES")
                                        requestUpdateFlexible(appUpdateInfo)
                                    }
                                    4, 5 -> { // Google Play will force user to update app.
                                        Log.d(TAG, "IMMEDIATE UPDATES")
                                        requestUpdateImmediate(appUpdateInfo)
                                    }
                                }
                            }
                        }
                    }
            } else {
                Log.d(TAG, "Update not available")
            }
        }.addOnFailureListener {
            Log.w(TAG, "Fail scanUpdateVersion:", it)
        }
    }

    private fun requestUpdateFlexible(appUpdateInfo: AppUpdateInfo) {
        // A null staleness counts as -1 and stays flexible; a staleness of 5 exceeds the 3-day
        // limit and switches to immediate, while 3 does not.
        when {
            (appUpdateInfo.clientVersionStalenessDays() ?: -1) > daysForFlexibleUpdate -> {
                requestUpdateImmediate(appUpdateInfo)
            }
            else -> {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    REQUEST_APP_UPDATE_FLEXIBLE
                )
            }
        }
    }

    private fun requestUpdateImmediate(appUpdateInfo: AppUpdateInfo) {
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            activity,
            REQUEST_APP_UPDATE_IMMEDIATE
        )
    }

    /**
     * Handles only the two request codes used here; results for any other code are ignored.
     */
    fun checkForResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            REQUEST_APP_UPDATE_IMMEDIATE -> {
                // A cancelled or failed immediate update closes the activity rather than leaving
                // the old version usable.
                if (resultCode == Activity.RESULT_CANCELED) {
                    activity.finish()
                } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                    activity.finish()
                }
            }
            REQUEST_APP_UPDATE_FLEXIBLE -> {
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {}
                    Activity.RESULT_OK -> {
                        // Install progress is watched only after the user accepts a flexible
                        // update.
                        appUpdateManager.registerListener(listener)
                    }
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        // Retries with the info from the task created in init, which has completed
                        // here because the flexible flow was launched from its success listener; a
                        // stale update may now switch to immediate.
                        val appUpdateInfo = appUpdateInfoTask.result
                        requestUpdateFlexible(appUpdateInfo)
                    }
                }
            }
        }
    }

    val listener = InstallStateUpdatedListener {
        if (it.installStatus() == InstallStatus.DOWNLOADED) {
            showAlertToInstall()
        }
    }

    private fun checkForReloadUpdate() {
        // Requests fresh info instead of reusing the task created in init, so the check sees
        // progress made since construction.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    // If an in-app update is already running, resume the update.
                    requestUpdateImmediate(appUpdateInfo)
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    showAlertToInstall()
                }
            }.addOnFailureListener {
                Log.w(TAG, "checkForReloadUpdate:", it)
            }
    }

    fun onManagerResume() {
        checkForReloadUpdate()
    }

    fun onManagerDestroy() {
        appUpdateManager.unregisterListener(listener)
    }

    private fun showAlertToInstall() {
        // The downloaded update is installed only once the user confirms the alert, which calls
        // completeUpdate.
        AlertUtil.showForCompleteUpdate(activity) {
            appUpdateManager.completeUpdate()
        }
    }

    companion object {
        private const val TAG = "AppVersionManager"
        /**
         * Passed to startUpdateFlowForResult and matched in checkForResult to tell immediate
         * results from flexible ones.
         */
        const val REQUEST_APP_UPDATE_IMMEDIATE = 27
        const val REQUEST_APP_UPDATE_FLEXIBLE = 28
    }
}
