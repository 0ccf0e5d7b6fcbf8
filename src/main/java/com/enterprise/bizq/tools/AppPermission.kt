package com.enterprise.bizq.tools

import android.Manifest

/**
 * Runtime permissions asked through the helpers in ExtensionsUtil, each with its request code.
 */
enum class AppPermission(val permissionName: String, val requestCode: Int) {
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, 42)
}
