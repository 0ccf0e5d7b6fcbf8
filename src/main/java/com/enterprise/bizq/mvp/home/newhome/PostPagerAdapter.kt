/*
 * Supplies the five pages of the new home view pager. Positions 0 to 2 are post lists for the
 * FOLLOWING, PUBLIC and COORDINATES tabs, each given the optional shopId, followed by a
 * nearby-shops page and a map page. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
 * page is resumed, and the other pages stop at STARTED.
 */
package com.enterprise.bizq.mvp.home.newhome

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.PublicationTab
import com.enterprise.bizq.mvp.home.VShopsMapFragment
import com.enterprise.bizq.mvp.home.module.nearby_shops.VShopNearbyFragment
import java.io.Serializable

/**
 * This adapter is divided in 5 pages, setting each fragment to the adapter
 * this adapter is for the viewpager in the new home
 */
class PostPagerAdapter(fm: FragmentManager, private val shopId: String? = null) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> VPostListFragment.newInstance(PublicationTab.FOLLOWING, shopId)
        1 -> VPostListFragment.newInstance(PublicationTab.PUBLIC, shopId)
        2 -> VPostListFragment.newInstance(PublicationTab.COORDINATES, shopId)
        // The nearby page always starts with an empty industry list under ARG_PARAM_INDUSTRIES, so
        // no industries are preselected.
        3 -> VShopNearbyFragment().apply {
            arguments = Bundle().apply {
                putSerializable(
                    "ARG_PARAM_INDUSTRIES",
                    listOf<IndustryModel>() as Serializable
                )
            }
        }
        else -> {
            // getCount limits positions to 0 through 4, so this branch only builds the page at
            // position 4.
            VShopsMapFragment()
        }
    }

    override fun getCount(): Int {
        return 5
    }
}
