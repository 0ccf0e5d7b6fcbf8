/*
 * Feeds a two-page pager: page 0 builds VCouponFragment with the flag true and page 1 with false,
 * and both pass on isManageCouponMode.
 */
package com.enterprise.bizq.mvp.coupon.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.enterprise.bizq.mvp.BlankFragment
import com.enterprise.bizq.mvp.coupon.VCouponFragment

class TypeCouponPagerAdapter(fm: FragmentManager, private val isManageCouponMode: Boolean):FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> VCouponFragment.newInstance(isManageCouponMode, true)
            1 -> VCouponFragment.newInstance(isManageCouponMode, false)
            else -> BlankFragment()
        }
    }

    /**
     * Fixed at 2, so the pager only asks for positions 0 and 1.
     */
    override fun getCount(): Int = 2

}
