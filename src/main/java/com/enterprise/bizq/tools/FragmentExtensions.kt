/*
 * Checks whether a fragment currently holds one runtime permission by its manifest name.
 */
package com.enterprise.bizq.tools

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.hasPermission(permission: String) = ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
