/*
 * Shows shops near the device's location, switching one container between a map fragment and a
 * list fragment. On start it reads the preselected industries from the intent, adds the map
 * fragment, requests the current location and stores it in the MapShopsViewModel. Each new
 * position there triggers a presenter nearby-shop query with the default distance and the selected
 * industry IDs. The filter dialog replaces the industry list and queries again at the last known
 * position. Results arrive through callbackNearbyShop, which puts them into the view model and
 * ends the loading state.
 */
package com.enterprise.bizq.mvp.map_multi_tags_2

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVmapShopsBinding
import com.enterprise.bizq.mvp.home.CHome
import com.enterprise.bizq.mvp.home.PHomeImpl
import com.enterprise.bizq.tools.MyLocationManager2
import com.enterprise.bizq.utils.AlertUtil
import com.google.android.gms.maps.model.LatLng

class VMapShopsActivity : KBaseActivity<ActivityVmapShopsBinding, PHomeImpl>(), CHome.IVHome {

    private lateinit var locationManager: MyLocationManager2
    /**
     * Both fragments are created once and reused, so toggling swaps the same instances in and out
     * rather than building new ones.
     */
    private var mapLocationFragment: VMapShopsFragment = VMapShopsFragment()
    private var listLocationFragment: VMapListShopsFragment = VMapListShopsFragment()
    private val viewModel: MapShopsViewModel by viewModels()
    /**
     * Default radius for getNearbyShop; a radius chosen in the filter applies only to that one
     * query and never overwrites this field.
     */
    private var distance = 1000
    private var industryList = mutableListOf<IndustryModel>()

    override fun createPresenter() {
        set_mPresenter(PHomeImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityVmapShopsBinding {
        return ActivityVmapShopsBinding.inflate(layoutInflater)
    }

    companion object {
        const val INTENT_INDUSTRIES = "INTENT_INDUSTRIES"
    }

    override fun initView() {
        // An extra that is missing, not a List, or empty leaves industryList empty, so
        // getIndustriesToQuery then returns an empty list.
        intent?.getSerializableExtra(INTENT_INDUSTRIES).let {
            @Suppress("UNCHECKED_CAST")
            val myArrayList = it as? List<IndustryModel>
            if (!myArrayList.isNullOrEmpty()) {
                industryList.addAll(myArrayList)
            }
        }

        locationManager = MyLocationManager2(this, binding.root)

        supportFragmentManager.beginTransaction().run {
            setReorderingAllowed(true)
            // Only the first fragment is added here; every later switch goes through
            // replaceFragment.
            add(R.id.fgContainer, mapLocationFragment, "map")
            disallowAddToBackStack()
            commit()
        }

        binding.toggleButtonGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked) {
                when (checkedId) {
                    R.id.btnList -> {
                        replaceFragment(listLocationFragment, "list")
                    }

                    R.id.btnMap -> {
                        replaceFragment(mapLocationFragment, "map")
                    }
                }
            }
        }

        //filter
        binding.ivFilter.setOnClickListener {
            showFilter()
        }

        viewModel.isLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Loading starts before the location request; both failure paths below hide it, while
        // success leaves it on until callbackNearbyShop.
        showLoading()

        locationManager.getCurrentLocation(object : MyLocationManager2.Callback<LatLng> {
            override fun onSuccess(result: LatLng?) {
                if (result != null) {
                    // Setting the position fires the position observer below, which sends the
                    // query.
                    viewModel.setLocation(LatLng(result.latitude, result.longitude))
                } else {
                    hideLoading()
                    showToast(getString(R.string.info_can_not_get_your_location))
                }
            }

            override fun onFail(error: java.lang.Exception, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })

        // Runs for each position set in the view model, and also on registration when a value is
        // already held.
        viewModel.position.observe(this) {
            showLoading()
            mPresenter.getNearbyShop(it.latitude, it.longitude, distance, getIndustriesToQuery(), null)
        }
    }

    private fun showFilter() {
        AlertUtil.showPostFilter(
            mContext,
            true,
            false,
            supportFragmentManager,
            industryList,
        ) { list, integer ->
            industryList = list.toMutableList()
            // Without a position yet, the filter choice is kept but no query is sent; the next
            // position update then uses the new industries.
            viewModel.position.value?.let {
                showLoading()
                mPresenter.getNearbyShop(
                    it.latitude,
                    it.longitude,
                    integer ?: distance,
                    getIndustriesToQuery(),
                    null
                )
            }
        }
        hideKeyboard()
    }

    private fun replaceFragment(fragment: Fragment, tag: String) {
        //replace fragment to container
        supportFragmentManager.beginTransaction().run {
            replace(R.id.fgContainer, fragment, tag)
            setReorderingAllowed(true)
            commit()
        }
    }

    /**
     * Example: three industries, two selected and one of those with a null catId, give a
     * one-element ID list.
     */
    private fun getIndustriesToQuery() =
        industryList.filter { it.isSelected }.mapNotNull { it.catId }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {}

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {}

    override fun callbackNearbyShop(code: Int, shops: List<NearbyShopAccountBean>, msg: String?) {
        // Only code 200 updates the view model; any other code keeps the previous shops and shows
        // the message.
        if (code == 200) {
            viewModel.setNearbyShops(shops.toMutableList())

        } else {
            showToast(msg)
        }

        // Runs on both branches, so the loading shown before each query always ends here.
        hideLoading()
    }

    override fun callbackShopInfo(
        code: Int,
        shop: ShopAccountBean?,
        msg: String?,
        isTokenExpired: Boolean
    ) {
    }

    override fun callbackUserInfo(
        code: Int,
        user: UserAccountBean?,
        msg: String?,
        isTokenExpired: Boolean
    ) {
    }

    override fun callbackIndustries(
        code: Int,
        industries: List<IndustryModel>,
        msg: String?
    ) {
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
