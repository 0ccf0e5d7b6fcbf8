/*
 * Supplies two pages of permission lists for one query type: position 0 shows in-progress requests
 * and position 1 shows approved ones. Each page fragment receives typeQuery, its status query and
 * isRequestToMe. That flag is read only when a fragment is created, so set it before the pager
 * builds its pages.
 */
package com.enterprise.bizq.mvp.permissions.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.enterprise.bizq.mvp.permissions.VPermissionListFragment

class StatusPermissionPagerAdapter(private val typeQuery: String, fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var isRequestToMe = false

    override fun getItem(position: Int): Fragment {
        // Any position other than 0 yields APPROVED.
        val type = if (position == 0) {
            VPermissionListFragment.StatusPermission.IN_PROGRESS
        } else {
            VPermissionListFragment.StatusPermission.APPROVED
        }
        return VPermissionListFragment.newInstance(typeQuery, type.query, isRequestToMe)
    }

    override fun getCount(): Int {
        return 2
    }

}
