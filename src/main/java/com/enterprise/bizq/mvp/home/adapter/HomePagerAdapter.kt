/*
 * Supplies six fragment pages to a view pager. It picks each page's fragment from its position and
 * a showcase flag, and passes it the industry list stored under a fixed key in the industries map.
 * In normal mode positions 0 to 2 are publication lists for the following, public and coordinates
 * tabs, position 3 is the nearby-shops list and positions 4 and 5 are map pages. In showcase mode
 * every position is a public publication list for shopId. The tab listener hears which tab a
 * publication page belongs to as that page is created.
 */
package com.enterprise.bizq.mvp.home.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.PublicationTab
import com.enterprise.bizq.mvp.home.VShopsMapFragment
import com.enterprise.bizq.mvp.home.module.nearby_shops.VShopNearbyFragment
import com.enterprise.bizq.mvp.publications.VPublicationsFragment

import java.io.Serializable

class HomePagerAdapter(
        fm: FragmentManager,
        private val industries: HashMap<String, List<IndustryModel>>,
        private val shopId: String? = null,
        private val fromShopShowcase: Boolean = false
) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Called from getItem, which the pager calls only when it builds a new fragment, so it reports
     * page creation, not which page is on screen; pages built before it is set are not reported.
     */
    private var stateListener: ((PublicationTab) -> Unit)? = null

    /**
     * The count is fixed, so in normal mode positions 4 and 5 both fall to the map branch.
     */
    override fun getCount(): Int = 6

    /**
     * A key missing from industries gives null, which is passed on to the new fragment unchanged.
     */
    override fun getItem(position: Int): Fragment {

        return if (fromShopShowcase){
            when (position) {
                0 -> {
                    stateListener?.invoke(PublicationTab.PUBLIC)
                    VPublicationsFragment.newInstance(
                        shopId,
                        PublicationTab.PUBLIC,
                        industries["PUBLIC"]
                    )
                }
                1 -> {
                    stateListener?.invoke(PublicationTab.PUBLIC)
                    VPublicationsFragment.newInstance(
                        shopId,
                        PublicationTab.PUBLIC,
                        industries["PUBLIC"]
                    )
                }
                else -> {
                    stateListener?.invoke(PublicationTab.PUBLIC)
                    VPublicationsFragment.newInstance(
                        shopId,
                        PublicationTab.PUBLIC,
                        industries["PUBLIC"]
                    )
                }
            }
        }else {
            when (position) {
                0 -> {
                    stateListener?.invoke(PublicationTab.FOLLOWING)
                    VPublicationsFragment.newInstance(
                        shopId,
                        PublicationTab.FOLLOWING,
                        industries["FOLLOWING"]
                    )
                }
                1 -> {
                    stateListener?.invoke(PublicationTab.PUBLIC)
                    VPublicationsFragment.newInstance(
                        shopId,
                        PublicationTab.PUBLIC,
                        industries["PUBLIC"]
                    )
                }
                2 -> {
                    stateListener?.invoke(PublicationTab.COORDINATES)
                    VPublicationsFragment.newInstance(
                        shopId,
                        PublicationTab.COORDINATES,
                        industries["COORDINATES"]
                    )
                }
                3 -> VShopNearbyFragment().apply {
                    val data = industries["NEARBY_SHOPS"]
                    arguments = Bundle().apply {
                        // A missing "NEARBY_SHOPS" entry gives null. A present runtime list must
                        // implement Serializable. Otherwise the cast throws.
                        putSerializable("ARG_PARAM_INDUSTRIES", data as Serializable?)
                    }
                }
                else -> VShopsMapFragment()
            }
        }

    }

    fun setOnTabListener(listener: (PublicationTab) -> Unit) {
        stateListener = listener
    }

}
