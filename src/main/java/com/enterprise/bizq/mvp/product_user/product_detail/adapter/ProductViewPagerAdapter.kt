/*
 * Feeds a ViewPager2 one VProductDetailFragment per DetailMerchantBean in products, passing each
 * page the shop id, logo and name shared by all pages and an empty map.
 */
package com.enterprise.bizq.mvp.product_user.product_detail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.enterprise.bizq.mvp.product_user.product_detail.VProductDetailFragment
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean

import kotlin.collections.emptyList
import kotlin.properties.Delegates

class ProductViewPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val shopId: String,
    val shopName: String,
    val shopLogo: String,
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Only assigning a new list notifies the pager, which then rebinds its page count from
     * products.
     */
    var products: List<DetailMerchantBean> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    override fun createFragment(position: Int): Fragment {
        return VProductDetailFragment.newInstance(
            products[position],
            shopId,
            shopLogo,
            shopName,
            hashMapOf(),
        )
    }

    /**
     * Both keep FragmentStateAdapter's defaults: an item's id is its position, and any id from 0
     * up to itemCount is contained.
     */
    override fun getItemId(position: Int): Long = super.getItemId(position)
    override fun containsItem(itemId: Long): Boolean = super.containsItem(itemId)
}
