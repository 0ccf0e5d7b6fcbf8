/*
 * Lists shops near the device's position and lets the user follow or unfollow them from the list.
 * A position comes either from a fix from MyLocationManager or from the activity-scoped
 * LocationViewModel, and industry selections come from that ViewModel. Every position source and
 * search() funnel into getNearbyShops, which asks the presenter. The presenter answers through the
 * CHome.IVHome callbacks, which refill the adapter or patch one row. Each request is bracketed by
 * showLoading before it and hideLoading in its callback.
 */
package com.enterprise.bizq.mvp.map_multi_tags.fragment

import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.FragmentListMapsBinding
import com.enterprise.bizq.mvp.home.CHome
import com.enterprise.bizq.mvp.home.PHomeImpl
import com.enterprise.bizq.mvp.home.module.nearby_shops.adapter.ShopNearbyAdapter
import com.enterprise.bizq.mvp.map_multi_tags.MapLocationActivity
import com.enterprise.bizq.tools.MyLocationManager
import com.enterprise.bizq.tools.showToast

class ListLocationFragment : KBaseFragment<FragmentListMapsBinding, PHomeImpl>(
    FragmentListMapsBinding::inflate
), CHome.IVHome {
    companion object {
        const val ARG_PARAM_INDUSTRIES = "ARG_PARAM_INDUSTRIES"
    }

    /**
     * Set only by a location fix or the ViewModel. search() before either has arrived does
     * nothing.
     */
    private lateinit var myPosition: Location
    /**
     * Scoped to the host activity, so this fragment reads the same location and industry values
     * that other fragments of that activity set.
     */
    private val locationViewModel: LocationViewModel by activityViewModels()
    /**
     * Created in onViewCreated because it needs the host as a FragmentActivity; the cast there
     * throws if mContext is anything else.
     */
    private lateinit var myLocation: MyLocationManager
    private val adapter: ShopNearbyAdapter by lazy {
        ShopNearbyAdapter(parentFragmentManager)
    }

    private var industryList: MutableList<IndustryModel> = ArrayList()
    /**
     * Passed unchanged to every shop request; nothing in this class changes it.
     */
    private var distance = 500

    override fun createPresenter() {
        _mPresenter = PHomeImpl(mContext, this)
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The list instance is assigned directly, so later edits in search() change the
        // ViewModel's own list.
        locationViewModel.selectedIndustry.observe(
            this
        ) { item ->
            // Perform an action with the latest item data
            industryList = item
        }

        // Any new location, including one this fragment posts itself via selectLocation, triggers
        // a fresh shop query with the industries known at that moment.
        locationViewModel.selectedLocation.observe(
            this
        ) { item ->
            // Perform an action with the latest item data
            myPosition = item
            getNearbyShops(item.latitude, item.longitude, distance, industryList)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        myLocation = MyLocationManager(mContext as FragmentActivity)

        // Following needs a non-null type; without one the user only gets a toast, and no loading
        // is shown, so no hideLoading is owed.
        adapter.setOnFollowAccountListener { isFollowing, accountId, type, postPosition ->
            if (isFollowing) {
                if (type != null) {
                    showLoading()
                    mPresenter.follow(type, accountId, postPosition)
                } else {
                    showToast(mContext, getString(R.string.toast_cant_do_action))
                }
            } else {
                showLoading()
                mPresenter.unFollow(accountId, postPosition)
            }
        }
        binding.rcvShop.adapter = adapter

        // Gọi hàm lấy vị trí
        myLocation.getCurrentLocation(
            binding.root,
            object : MyLocationManager.LocationListener {
                override fun onSuccess(location: Location) {
                    myPosition = location

                    // Shares the fix with other observers of the activity's ViewModel.
                    locationViewModel.selectLocation(location)

                    showLoading()
                    getNearbyShops(location.latitude, location.longitude, distance, industryList)
                }

                override fun onError(error: Exception) {
                    Log.d(TAG, "Location error: $error")
                    showToast(mContext, getString(R.string.toast_cant_get_location))
                }
            }
        )
    }

    fun search() {
        if (!::myPosition.isInitialized) return
        showLoading()
        // An empty list is seeded with one blank IndustryModel before the request.
        if (industryList.size == 0) {
            industryList.add(IndustryModel("", ""))
        }
        getNearbyShops(myPosition.latitude, myPosition.longitude, distance, industryList)
    }

    private fun getNearbyShops(
        latitude: Double?, longitude: Double?, distance: Int, industries: List<IndustryModel>,
        query: String? = null
    ) {
        // Only entries with isSelectToQuery set and a non-null catId are sent. For example, three
        // industries with two selected, one of which lacks a catId, yield a single id. With a
        // missing coordinate, the list is cleared and loading is hidden, since no callback will
        // arrive.
        if (latitude != null && longitude != null) {
            mPresenter.getNearbyShop(
                latitude, longitude, distance, industries.filter { it.isSelectToQuery }
                    .mapNotNull { it.catId }, query
            )
        } else {
            adapter.setNewData(emptyList())
            hideLoading()
        }

    }

    override fun callbackNearbyShop(
        code: Int, shops: List<NearbyShopAccountBean>, msg: String?
    ) {
        // Any message is shown, even when shops were returned.
        msg?.let { showToast(mContext, it) }
        if (shops.isNotEmpty()) {
            adapter.setNewData(shops)
        } else {
            adapter.setNewData(ArrayList())
        }
        hideLoading()
    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
        // Only code 200 counts as success; the row at postPosition is then marked followed and
        // redrawn without reloading the list.
        if (code == 200) {
            val item = adapter.getItem(postPosition)
            if (item != null) {
                item.inFollowing = 1
                adapter.notifyItemChanged(postPosition)
            }
        } else {
            showToast(mContext, msg)
        }
        hideLoading()
    }

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
        // This mirrors callbackFollow but sets inFollowing to 0.
        if (code == 200) {
            val item = adapter.getItem(postPosition)
            if (item != null) {
                item.inFollowing = 0
                adapter.notifyItemChanged(postPosition)
            }
        } else {
            showToast(mContext, msg)
        }
        hideLoading()
    }

    override fun callbackIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {
    }

    override fun callbackUserInfo(
        code: Int, user: UserAccountBean?, msg: String?, isTokenExpired: Boolean
    ) {
    }

    override fun callbackShopInfo(
        code: Int, shop: ShopAccountBean?, msg: String?, isTokenExpired: Boolean
    ) {
    }

    /**
     * The loading indicator lives in the host activity; under any other host this and hideLoading
     * do nothing.
     */
    override fun showLoading() {
        if (mContext is MapLocationActivity) {
            (mContext as MapLocationActivity).startLoading()
        }
    }

    override fun hideLoading() {
        if (mContext is MapLocationActivity) {
            (mContext as MapLocationActivity).stopLoading()
        }
    }
}
