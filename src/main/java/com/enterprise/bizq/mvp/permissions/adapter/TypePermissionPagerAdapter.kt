/*
 * Supplies one permission page per TypePermission constant, with position 0 showing shop and every
 * other position showing private wall. Each page is told whether it lists requests made to the
 * current account. isRequestToMe is read only when a fragment is created, so it must be set before
 * the pager asks for pages.
 */
package com.enterprise.bizq.mvp.permissions.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.enterprise.bizq.mvp.permissions.VPermissionFragment
import com.enterprise.bizq.utils.AccountUtil

class TypePermissionPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var isRequestToMe = false

    override fun getItem(position: Int): Fragment {
        // The account type is checked on every getItem call. A non-shop account viewing incoming
        // requests gets a private-wall page at every position.
        if (!AccountUtil.isShop() && isRequestToMe) {
            return VPermissionFragment.newInstance(VPermissionFragment.TypePermission.PRIVATE_WALL, isRequestToMe)
        } else {
            val type = if (position == 0) {
                VPermissionFragment.TypePermission.SHOP
            } else {
                VPermissionFragment.TypePermission.PRIVATE_WALL
            }
            return VPermissionFragment.newInstance(type, isRequestToMe)
        }
    }

    override fun getCount(): Int {
        // The page count equals the number of TypePermission constants, whatever the account type
        // or isRequestToMe.
        return VPermissionFragment.TypePermission.values().size
    }

}
