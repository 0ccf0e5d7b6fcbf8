package com.enterprise.bizq.mvp.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.FragmentVShopsMapBinding
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.MyLocationManager2
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.Constans
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The map page of the home pagers: the shops near my position, one marker each. Tapping a marker
 * opens that shop; like the nearby-shops list, this needs a logged-in account.
 */
class VShopsMapFragment :
    KBaseFragment<FragmentVShopsMapBinding, PHomeImpl>(FragmentVShopsMapBinding::inflate),
    CHome.IVHome, OnMapReadyCallback {

    private var googleMap: GoogleMap? = null
    private var shops: List<NearbyShopAccountBean> = emptyList()
    private val markerShops = HashMap<Marker, String>()

    /**
     * Search radius in km, the nearby-shops list's default.
     */
    private val distance = Constans.LIMIT_RADIO_SEARCH_SHOP

    override fun createPresenter() {
        mPresenter = PHomeImpl(mContext, this)
    }

    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs the host lifecycle forwarded to it, starting with onCreate.
        binding.map.onCreate(savedInstanceState)
        binding.map.getMapAsync(this)
        MyLocationManager2(mContext as FragmentActivity, binding.root)
            .getCurrentLocation(object : MyLocationManager2.Callback<LatLng> {
                override fun onSuccess(result: LatLng?) {
                    if (result == null) {
                        mContext.showToast(getString(R.string.toast_cant_get_location))
                    } else {
                        showLoading()
                        mPresenter.getNearbyShop(result.latitude, result.longitude, distance, null, null)
                    }
                }

                override fun onFail(error: Exception, msg: String?) {
                    Log.d(TAG, "Location error: $error")
                    mContext.showToast(if (!msg.isNullOrEmpty()) msg else getString(R.string.toast_cant_get_location))
                }
            })
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setOnMarkerClickListener { marker ->
            markerShops[marker]?.let { openShop(it) }
            true
        }
        showShops()
    }

    /**
     * Replaces the markers with the current shops and fits the camera to them. Shops without a
     * full position get no marker.
     */
    private fun showShops() {
        val map = googleMap ?: return
        map.clear()
        markerShops.clear()
        val bounds = LatLngBounds.Builder()
        var found = false
        shops.forEach { shop ->
            val lat = shop.location?.lat
            val lng = shop.location?.long
            if (lat != null && lng != null) {
                val position = LatLng(lat, lng)
                val marker = map.addMarker(MarkerOptions().position(position).title(shop.name ?: ""))
                if (marker != null) markerShops[marker] = shop.id ?: ""
                bounds.include(position)
                found = true
            }
        }
        // LatLngBounds.Builder.build() throws when no point was included.
        if (found) {
            val width = resources.displayMetrics.widthPixels
            val height = resources.displayMetrics.heightPixels
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), width, height, (width * 0.12).toInt()))
        }
    }

    private fun openShop(shopId: String) {
        if (AccountUtil.isLogin()) {
            val intent = Intent(mContext, VShopDetailActivity::class.java)
            intent.putExtra("INTENT_SHOP_ID", shopId)
            startActivity(intent)
        } else {
            AlertUtil.askLogin(mContext)
        }
    }

    override fun callbackNearbyShop(code: Int, shops: List<NearbyShopAccountBean>, msg: String?) {
        hideLoading()
        if (code == 200) {
            this.shops = shops
            showShops()
        } else {
            mContext.showToast(msg)
        }
    }

    override fun callbackUserInfo(code: Int, user: UserAccountBean?, msg: String?, isTokenExpired: Boolean) {
    }

    override fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?, isTokenExpired: Boolean) {
    }

    override fun callbackIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {
    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
    }

    override fun showLoading() {
        if (mContext is MainActivity) (mContext as MainActivity).startLoading()
    }

    override fun hideLoading() {
        if (mContext is MainActivity) (mContext as MainActivity).stopLoading()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        binding.map.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding.map.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.map.onLowMemory()
    }
}
