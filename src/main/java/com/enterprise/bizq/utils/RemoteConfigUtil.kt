/*
 * Maps each build type to a pair of Remote Config keys and seeds in-app defaults for them.
 * getVersionCodeKey returns the priority key first and the version-code key second.
 * setDefaultVersionCode looks up that pair and registers 0 and the installed VERSION_CODE as their
 * defaults.
 */
package com.enterprise.bizq.utils

import com.enterprise.bizq.BuildConfig
import com.enterprise.bizq.bean.BQBuildType
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

class RemoteConfigUtil {

    /**
     * Holds the Remote Config instance of the default Firebase app.
     */
    private var firebaseConfig = Firebase.remoteConfig

    companion object{

        fun getVersionCodeKey(buildType: BQBuildType):Pair<String,String>{

            // The when is exhaustive over BQBuildType, so a new build type won't compile until it
            // gets its own pair. debug and staging use suffixed keys, while release uses the bare
            // ones.
            return when (buildType) {
                BQBuildType.debug -> {
                    Pair(
                        "priority_version_develop",
                        "version_code_playstore_develop"
                    )
                }
                BQBuildType.staging -> {
                    Pair(
                        "priority_version_staging",
                        "version_code_playstore_staging"
                    )
                }
                BQBuildType.release -> {
                    Pair(
                        "priority_version",
                        "version_code_playstore"
                    )
                }
            }

        }
    }

    fun setDefaultVersionCode(buildType: BQBuildType){
        val versionCodeKey = RemoteConfigUtil.getVersionCodeKey(buildType)
        val priorityKey = versionCodeKey.first
        val versionKey = versionCodeKey.second

        // setDefaultsAsync returns a Task that isn't awaited. Until fetched values are activated,
        // the version key reads as this build's own code and the priority key reads as 0.
        firebaseConfig.setDefaultsAsync(
            mapOf(
                priorityKey to 0,
                versionKey to BuildConfig.VERSION_CODE
            )
        )
    }
}
