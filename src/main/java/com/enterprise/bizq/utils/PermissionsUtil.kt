/*
 * Checks and requests one runtime permission group through EasyPermissions, chosen by the Type
 * given at construction; RECORD_AUDIO is the only type. hasPermission and requestPermissions both
 * dispatch on that type. The request carries RC_AUDIO_RECORD so the result can be matched to it
 * when it arrives.
 */
package com.enterprise.bizq.utils

import android.Manifest
import androidx.fragment.app.FragmentActivity
import pub.devrel.easypermissions.EasyPermissions

class PermissionsUtil(
    private val mContext: FragmentActivity,
    private val type: Type
) : EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private val TAG = "PermissionsUtil"

    /**
     * Hands the raw system result to EasyPermissions, passing no receiver objects after the three
     * arguments.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        TODO("Not yet implemented")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        TODO("Not yet implemented")
    }

    override fun onRationaleAccepted(requestCode: Int) {
        TODO("Not yet implemented")
    }

    override fun onRationaleDenied(requestCode: Int) {
        TODO("Not yet implemented")
    }

    fun hasPermission(): Boolean {
        // The when is used as an expression over the enum, so adding a Type value won't compile
        // until it gets a branch here.
        return when (type) {
            Type.RECORD_AUDIO -> hasRecordAudioPermissions()
        }
    }

    fun requestPermissions(msg: String) {
        when (type) {
            Type.RECORD_AUDIO -> {
                // EasyPermissions shows msg as the rationale when it decides one is needed, then
                // asks for RECORD_AUDIO on behalf of the host activity.
                EasyPermissions.requestPermissions(
                    mContext,
                    msg,
                    RC_AUDIO_RECORD,
                    Manifest.permission.RECORD_AUDIO
                )
            }
        }
    }

    private fun hasRecordAudioPermissions(): Boolean {
        return EasyPermissions.hasPermissions(
            mContext,
            Manifest.permission.RECORD_AUDIO
        )
    }

    companion object {

        /**
         * Request code that tags the audio permission request; it comes back as requestCode in
         * onRequestPermissionsResult.
         */
        const val RC_AUDIO_RECORD = 123;
    }

    /**
     * Selects which permission this instance checks and requests.
     */
    enum class Type {

        RECORD_AUDIO
    }


}
