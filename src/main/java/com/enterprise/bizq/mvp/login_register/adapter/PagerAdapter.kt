/*
 * Supplies a two-page pager in which position 0 builds a user login fragment and every other
 * position builds a shop login fragment, and only the visible page is resumed.
 */
package com.enterprise.bizq.mvp.login_register.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.enterprise.bizq.mvp.login_register.VShopLoginFragment
import com.enterprise.bizq.mvp.login_register.VUserLoginFragment

class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = if (position == 0) VUserLoginFragment() else VShopLoginFragment()

    override fun getCount(): Int = 2

}
