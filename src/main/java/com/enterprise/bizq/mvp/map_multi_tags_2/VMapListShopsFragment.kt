/*
 * Shows nearby shops as a list that the activity-scoped MapShopsViewModel feeds, and sends follow
 * and unfollow taps to the PHomeImpl presenter. Loading state is written to the shared view model
 * rather than to this fragment's views. A presenter callback either updates the tapped row's
 * inFollowing flag on code 200 or toasts the message, and then clears loading. The user, shop,
 * industries and nearby-shop callbacks do nothing.
 */
package com.enterprise.bizq.mvp.map_multi_tags_2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.FragmentVMapListShopsBinding
import com.enterprise.bizq.mvp.home.CHome
import com.enterprise.bizq.mvp.home.PHomeImpl
import com.enterprise.bizq.mvp.home.module.nearby_shops.adapter.ShopNearbyAdapter
import com.enterprise.bizq.tools.showToast

class VMapListShopsFragment : KBaseFragment<FragmentVMapListShopsBinding, PHomeImpl>(FragmentVMapListShopsBinding::inflate), CHome.IVHome {


    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so a
     * list set elsewhere reaches this list.
     */
    private val viewModel: MapShopsViewModel by activityViewModels()

    override fun createPresenter() {
        _mPresenter = PHomeImpl(mContext, this)
    }

    override fun initView() {

    }

    /**
     * The lazy adapter is built on first access in onViewCreated, after the fragment is attached,
     * because parentFragmentManager needs that.
     */
    private val adapter: ShopNearbyAdapter by lazy {
        ShopNearbyAdapter(parentFragmentManager)
    }

    override fun showLoading() {
        viewModel.setLoading(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A true bool means follow, which needs a non-null UserType. Without one, a toast is shown
        // and no request or loading starts. Unfollow needs only the id. postPosition is passed
        // through so the callback updates the same row.
        adapter.setOnFollowAccountListener { bool: Boolean, id: String, type: UserType?, postPosition: Int ->
            if (bool) {
                if (type != null) {
                    showLoading()
                    mPresenter.follow(type, id, postPosition)
                } else {
                    mContext.showToast(getString(R.string.toast_cant_do_action))
                }
            } else {
                showLoading()
                mPresenter.unFollow(id, postPosition)
            }
        }
        binding.rcvShop.adapter = adapter
        // viewLifecycleOwner stops delivery when the view is destroyed and delivers the latest
        // list again when the view is recreated.
        viewModel.nearbyShops.observe(viewLifecycleOwner) {
            adapter.setNewData(it)
        }

    }

    override fun hideLoading() {
        viewModel.setLoading(false)
    }

    /**
     * On code 200, inFollowing becomes 1 on the row at postPosition, and only that row is redrawn.
     * A null item leaves the list unchanged. hideLoading runs in every case and pairs with
     * showLoading in the listener.
     */
    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {
            adapter.getItem(postPosition)?.let {
                it.inFollowing = 1
                adapter.notifyItemChanged(postPosition)
            }
        } else {
            mContext.showToast(msg)
        }
        hideLoading()
    }

    /**
     * This mirrors callbackFollow, but success sets inFollowing to 0.
     */
    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {
            adapter.getItem(postPosition)?.let {
                it.inFollowing = 0
                adapter.notifyItemChanged(postPosition)
            }
        } else {
            mContext.showToast(msg)
        }
        hideLoading()
    }

    override fun callbackUserInfo(
        code: Int,
        user: UserAccountBean?,
        msg: String?,
        isTokenExpired: Boolean
    ) {
    }

    override fun callbackShopInfo(
        code: Int,
        shop: ShopAccountBean?,
        msg: String?,
        isTokenExpired: Boolean
    ) {
    }

    override fun callbackIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {
    }

    /**
     * The shop list comes through the view model observer in onViewCreated, so this callback does
     * nothing.
     */
    override fun callbackNearbyShop(code: Int, shops: List<NearbyShopAccountBean>, msg: String?) {
    }

}
