/*
 * Shows nearby shops on a Google map around the device or a chosen point, and lists a tapped shop
 * in a horizontal strip below the map. At startup the fragment fetches the current location and
 * asks the presenter for nearby shops. The presenter answers through callbackNearbyShop, which
 * stores the list and rebuilds the map by clearing it and rerunning onMapReady, so the markers are
 * redrawn from listItem. The industry filter comes from the shared activity view model, and each
 * chosen point is sent back to it through selectLocation. Follow and unfollow taps go to the
 * presenter and return through the follow callbacks, which update one adapter row.
 */
package com.enterprise.bizq.mvp.map_multi_tags.fragment

import android.content.res.Resources
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.FragmentMapMapsBinding
import com.enterprise.bizq.mvp.home.CHome
import com.enterprise.bizq.mvp.home.PHomeImpl
import com.enterprise.bizq.mvp.home.module.nearby_shops.adapter.ShopNearbyAdapter2
import com.enterprise.bizq.mvp.map_multi_tags.MapLocationActivity
import com.enterprise.bizq.mvp.map_multi_tags.model.MyMaker
import com.enterprise.bizq.mvp.map_multi_tags.model.toMyMaker
import com.enterprise.bizq.tools.MyLocationManager
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.MarkerClusterRenderer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.ClusterManager

class MapLocationFragment : KBaseFragment<FragmentMapMapsBinding, PHomeImpl>(FragmentMapMapsBinding::inflate),
    CHome.IVHome, ClusterManager.OnClusterItemClickListener<MyMaker>, OnMapReadyCallback{
    /**
     * Shared with the host activity, so industry choices and selected locations pass through it.
     */
    private val locationViewModel: LocationViewModel by activityViewModels()

    private lateinit var googleMap: GoogleMap
    private lateinit var myLocation: MyLocationManager
    private lateinit var clusterManager: ClusterManager<MyMaker>
    /**
     * The search button and marker taps change this object in place, so afterwards it holds that
     * point instead of the device fix; search() reuses it.
     */
    private var myPosition: Location? = null
    /**
     * Holds the last shop list from the presenter; onMapReady turns each entry into a cluster
     * item.
     */
    private var listItem: List<NearbyShopAccountBean>? = null
    private var industryList: MutableList<IndustryModel> = mutableListOf()
    /**
     * Passed unchanged as the distance of every nearby-shop request.
     */
    private var distance = 500

    private val adapter by lazy {
        ShopNearbyAdapter2(
            parentFragmentManager
        )
    }

    companion object {
        const val ARG_PARAM_INDUSTRIES = "ARG_PARAM_INDUSTRIES"
    }

    override fun createPresenter() {
        set_mPresenter(PHomeImpl(mContext, this))
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment, not its view, is the lifecycle owner here; each emission replaces the list
        // that the next request filters.
        locationViewModel.selectedIndustry.observe(this) { industries ->
            industryList = industries as MutableList<IndustryModel>
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myLocation = MyLocationManager(mContext as FragmentActivity)

        //Init map
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        //Recycle View of shops
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding!!.rcvShop.layoutManager = layoutManager
        // Follow needs a non-null type; without one, a toast is shown and no request is sent. Each
        // request shows loading, and the matching follow callback hides it.
        adapter.setOnFollowAccountListener { isFollow, accountId, type, position ->
            if (isFollow){
                if (type == null){
                    mContext.showToast(getString(R.string.toast_cant_do_action))
                }else{
                    showLoading()
                    mPresenter.follow(type, accountId, position)
                }
            }else{
                showLoading()
                mPresenter.unFollow(accountId, position)
            }
        }
        binding!!.rcvShop.adapter = adapter

        // When a fix arrives it is stored, published and used for the first search. On failure
        // nothing is requested.
        myLocation.getCurrentLocation(binding!!.root, object : MyLocationManager.LocationListener {
            override fun onSuccess(location: Location) {
                myPosition = location

                locationViewModel.selectLocation(location)
                showLoading()
                getNearbyShops(
                    location.latitude,
                    location.longitude,
                    distance,
                    industryList,
                    null
                )
            }

            override fun onError(error: Exception) {
                Log.d(TAG, "Location error: $error")
                mContext.showToast(getString(R.string.toast_cant_get_location))
            }
        })

        //Search button
        binding!!.hereSearch.setSafeOnClickListener {
            // The map centre is written into the stored location, so a later search() queries this
            // point too. If no fix was ever stored, the view model is not updated, but the request
            // is still sent.
            myPosition?.run {
                latitude = googleMap.cameraPosition.target.latitude
                longitude = googleMap.cameraPosition.target.longitude
                locationViewModel.selectLocation(this)
            }
            showLoading()
            getNearbyShops(
                googleMap.cameraPosition.target.latitude,
                googleMap.cameraPosition.target.longitude,
                distance,
                industryList,
                null
            )
        }
    }

    /**
     * resetMap also reruns this after googleMap.clear(). Each run rebuilds the cluster manager and
     * its listeners and adds one cluster item per shop in listItem.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // Full setting for map
        googleMap.isMyLocationEnabled = true
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        googleMap.uiSettings.isZoomControlsEnabled = true

        val builder = LatLngBounds.Builder()
        // LatLngBounds.Builder.build throws when no point was included, so the camera fits the
        // bounds only when at least one shop was added.
        var found = false

        clusterManager = ClusterManager(context, googleMap)
        clusterManager.run {
            renderer = MarkerClusterRenderer(mContext, googleMap, this, layoutInflater)
            setOnClusterItemClickListener(this@MapLocationFragment)
            setAnimation(true)
        }
        // Clusters are recomputed when the camera stops, and marker taps reach onClusterItemClick
        // through the cluster manager.
        map.setOnCameraIdleListener(clusterManager)
        map.setOnMarkerClickListener(clusterManager)
        // Tapping empty map hides the shop strip and brings back the search button, which reverses
        // a marker tap.
        map.setOnMapClickListener {
            binding!!.rcvShop.visibility = View.GONE
            binding!!.hereSearch.visibility = View.VISIBLE
        }
        listItem?.forEach {
            found = true
            builder.include(LatLng(it.location!!.lat!!,it.location!!.long!!))
            clusterManager.addItem(it.toMyMaker())
        }
        // Set custom style
        try {
            // A missing style resource or a rejected style is only logged, and the map keeps its
            // default look.
            val success = googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    mContext, R.raw.poi
                )
            )

            if (!success) {
                Log.e(TAG, "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "Can't find style. Error: ", e)
        }

        //Auto center map by universe pin
        if (found) mapAnimateToBounds(googleMap, builder)
    }

    /**
     * Sets the tapped shop's point as the selected location and shows the strip. After 50 ms it
     * fills the adapter with only that item, if some shop in listItem has a name equal to the
     * item's title. Returning false leaves the click unconsumed, so the map's default marker
     * handling still runs.
     */
    override fun onClusterItemClick(item: MyMaker): Boolean {
        myPosition?.run {
            latitude = item.position.latitude
            longitude = item.position.longitude
            locationViewModel.selectLocation(this)
        }
        binding!!.rcvShop.visibility = View.VISIBLE
        binding!!.hereSearch.visibility = View.GONE
        Handler().postDelayed({
            for (i in 0 until listItem!!.size) {
                if (listItem!![i].name == item.title) {
                    adapter.setNewData(listOf(item))
                }
            }
        }, 50)
        return false
    }

    /**
     * Padding is 12% of screen width: on a 1080-pixel-wide screen, 1080 * 0.12 = 129.6, which
     * truncates to 129 pixels. Width and height are those of the whole display, not the map view.
     */
    private fun mapAnimateToBounds(map: GoogleMap, builder: LatLngBounds.Builder) {
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val padding = (width * 0.12).toInt() // offset from edges of the map 12% of screen
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                builder.build(),
                width,
                height,
                padding
            )
        )
    }

    /**
     * Hides the strip and redraws all markers from the current listItem.
     */
    private fun resetMap() {
        binding!!.rcvShop.visibility = View.GONE
        binding!!.hereSearch.visibility = View.VISIBLE
        googleMap.clear()
        onMapReady(googleMap)
    }

    /**
     * An empty industry list gets a placeholder entry, which stays in the list for later calls.
     * Nothing is requested until a location is stored.
     */
    fun search() {
        if (industryList.size == 0) {
            industryList.add(IndustryModel("", " "))
        }
        myPosition?.run {
            showLoading()
            getNearbyShops(
                latitude,
                longitude,
                distance,
                industryList,
                null
            )
        }
    }

    private fun getNearbyShops(
        lat: Double?,
        long: Double?,
        distance: Int,
        industries: List<IndustryModel>,
        keyword: String?
    ) {
        // Only industries with selectToQuery set are sent, by catId; entries without a catId are
        // dropped.
        if (lat != null && long != null) mPresenter.getNearbyShop(
            lat,
            long,
            distance,
            industries
                .filter { it.isSelectToQuery }
                .mapNotNull { it.catId },
            keyword
        )
        else {
            // Without coordinates, the list is cleared and loading stopped here, because no
            // callback will do it.
            adapter.setNewData(listOf())
            hideLoading()
        }
    }


    // Call back

    override fun callbackIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {

    }

    /**
     * Any message is shown whatever the code. Then the new list replaces the old one and the map
     * is rebuilt from it.
     */
    override fun callbackNearbyShop(
        code: Int,
        shops: List<NearbyShopAccountBean>,
        msg: String?
    ) {
        if (msg != null) mContext.showToast(msg)
        listItem = shops
        resetMap()
        hideLoading()
    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
        // Code 200 means success and marks that row's shop followed and redraws it; any other code
        // shows the server message.
        if (code == 200) {
            (adapter.getItem(postPosition) as MyMaker?)?.run {
                iFollowThisShop = true
                adapter.notifyItemChanged(postPosition)
            }
        } else {
            mContext.showToast(msg)
        }
        hideLoading()
    }

    /**
     * Mirrors callbackFollow but clears the followed flag on success.
     */
    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {
            (adapter.getItem(postPosition) as MyMaker?)?.run {
                iFollowThisShop = false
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
        TODO("Not yet implemented")
    }

    override fun callbackShopInfo(
        code: Int,
        shop: ShopAccountBean?,
        msg: String?,
        isTokenExpired: Boolean
    ) {
        TODO("Not yet implemented")
    }

    //loading
    override fun showLoading() {
        // Loading is shown only when the host is a MapLocationActivity; otherwise this only logs.
        Log.d(TAG, "showLoading")
        if (mContext is MapLocationActivity) (mContext as MapLocationActivity).startLoading()
    }


    override fun hideLoading() {
        Log.d(TAG, "hideLoading")
        if (mContext is MapLocationActivity) (mContext as MapLocationActivity).stopLoading()
    }
}
