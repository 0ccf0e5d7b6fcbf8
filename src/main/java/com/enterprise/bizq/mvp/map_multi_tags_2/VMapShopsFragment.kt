/*
 * Shows the nearby shops held in the activity-shared MapShopsViewModel as clustered markers on a
 * Google map, with a card list for the shops of a tapped marker or cluster. Each emission of
 * nearbyShops is stored in listItem, and resetMap then clears the map and reruns onMapReady, which
 * builds a fresh ClusterManager, adds one marker per shop and fits the camera to them. Tapping a
 * marker or cluster fills the adapter and swaps the search button for the list, and tapping empty
 * map swaps them back. Follow actions from the cards go through PHomeImpl, whose callbacks update
 * the card and clear the shared loading flag.
 */
package com.enterprise.bizq.mvp.map_multi_tags_2

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.VMapShopsFragmentBinding
import com.enterprise.bizq.mvp.home.CHome
import com.enterprise.bizq.mvp.home.PHomeImpl
import com.enterprise.bizq.mvp.home.module.nearby_shops.adapter.ShopNearbyAdapter2
import com.enterprise.bizq.mvp.map_multi_tags.model.MyMaker
import com.enterprise.bizq.mvp.map_multi_tags.model.toMyMaker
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
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

class VMapShopsFragment : Fragment(),
  CHome.IVHome,
  ClusterManager.OnClusterItemClickListener<MyMaker>,
  ClusterManager.OnClusterClickListener<MyMaker>,
  OnMapReadyCallback {

  private val viewModel: MapShopsViewModel by activityViewModels()

  private val adapter: ShopNearbyAdapter2 by lazy { ShopNearbyAdapter2(parentFragmentManager) }

  private val presenter: PHomeImpl by lazy { PHomeImpl(requireContext(), this) }

  private val TAG = "VMapShopsFragment"

  /**
   * Last shop list from the view model; null until the first emission, so the first onMapReady
   * places no markers.
   */
  private var listItem: List<NearbyShopAccountBean>? = null

  private lateinit var binding: VMapShopsFragmentBinding
  private lateinit var googleMap: GoogleMap
  private lateinit var clusterManager: ClusterManager<MyMaker>


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = VMapShopsFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // As in MapLocationFragment: the card's menu follows or unfollows its shop; the result comes
    // back in callbackFollow or callbackUnFollow with the card's position.
    adapter.setOnFollowAccountListener { isFollow, accountId, type, position ->
      showLoading()
      if (isFollow) presenter.follow(type!!, accountId, position) else presenter.unFollow(accountId, position)
    }
    binding.rcvShop.adapter = adapter

    val mapFragment =
      childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
    mapFragment.getMapAsync(this)


    viewModel.nearbyShops.observe(viewLifecycleOwner) { shopList ->
      listItem = shopList
      resetMap()
    }

    binding.hereSearch.setSafeOnClickListener {
      // Sends the camera's current centre to the view model as the new search location.
      viewModel.setLocation(LatLng(googleMap.cameraPosition.target.latitude, googleMap.cameraPosition.target.longitude))
    }
  }


  private fun resetMap() {
    binding.rcvShop.visibility = View.GONE
    binding.hereSearch.visibility = View.VISIBLE
    // Clearing removes the old markers; onMapReady then rebuilds the map from listItem.
    googleMap.clear()
    onMapReady(googleMap)
  }


  override fun onMapReady(map: GoogleMap) {
    googleMap = map
    var isEntryShopSet = false
    googleMap.isMyLocationEnabled = true
    googleMap.uiSettings.isMyLocationButtonEnabled = true
    googleMap.uiSettings.isZoomControlsEnabled = true

    // Position the map.
    val bounds = LatLngBounds.Builder()
    // A new manager is made on every call, so markers from an earlier list are not kept.
    clusterManager = ClusterManager(context, googleMap)
    clusterManager.renderer = MarkerClusterRenderer(
      requireContext(),
      googleMap,
      clusterManager,
      layoutInflater
    )
    clusterManager.setOnClusterItemClickListener(this)
    clusterManager.setOnClusterClickListener(this)
    clusterManager.setAnimation(true)
    // The camera-idle and marker-click events go to the manager, which reclusters on idle and
    // calls onClusterItemClick or onClusterClick on taps.
    googleMap.setOnCameraIdleListener(clusterManager)
    googleMap.setOnMarkerClickListener(clusterManager)

    googleMap.setOnMapClickListener {
      binding.rcvShop.visibility = View.GONE
      binding.hereSearch.visibility = View.VISIBLE
    }


    listItem?.forEach { shop ->
      isEntryShopSet = true
      with(shop) {
        clusterManager.addItem(toMyMaker())

        // The bounds grow to cover every shop, giving the area the camera fits in
        // mapAnimateToBounds.
        bounds.include(LatLng(location!!.lat!!, location!!.long!!))

      }
    }

    try {
      val success = googleMap.setMapStyle(
        MapStyleOptions.loadRawResourceStyle(
          requireContext(),
          R.raw.poi
        )
      )
      // setMapStyle returns false when the style loads but cannot be parsed; a missing resource
      // throws instead.
      if (!success) {
        Log.e(TAG, "Style parsing failed.")
      }
    } catch (e: Resources.NotFoundException) {
      Log.e(TAG, "Can't find style. Error: ", e)
    }


    // LatLngBounds.Builder.build throws when no point was included, so the camera only moves when
    // at least one shop was added.
    if (isEntryShopSet) mapAnimateToBounds(googleMap, bounds)

  }


  override fun onClusterItemClick(item: MyMaker): Boolean {
    binding.rcvShop.visibility = View.VISIBLE
    binding.hereSearch.visibility = View.GONE
    // The card list gets the single tapped shop 50 ms later via the main looper; returning false
    // leaves the map's default marker-click handling in place.
    Handler().postDelayed({ adapter.setNewData(listOf(item)) }, 50)
    return false
  }

  override fun onClusterClick(cluster: Cluster<MyMaker>?): Boolean {
    binding.rcvShop.visibility = View.VISIBLE
    binding.hereSearch.visibility = View.GONE
    // A null cluster gives an empty list.
    Handler().postDelayed({ adapter.setNewData(cluster?.items?.toList() ?: emptyList()) }, 50)
    return false
  }

  override fun callbackFollow(code: Int, msg: String?, postPosition: Int) = followed(code, msg, postPosition, true)

  override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) = followed(code, msg, postPosition, false)

  /** On success the card's flag follows, so its menu then offers the other action. */
  private fun followed(code: Int, msg: String?, position: Int, following: Boolean) {
    if (code == 200) adapter.getItem(position)?.let {
      it.iFollowThisShop = following
      adapter.notifyItemChanged(position)
    } else requireContext().showToast(msg)
    hideLoading()
  }

  override fun showLoading() = viewModel.setLoading(true)

  override fun hideLoading() = viewModel.setLoading(false)

  /**
   * These view callbacks are not used by this screen and do nothing.
   */
  override fun callbackUserInfo(code: Int, user: UserAccountBean?, msg: String?, isTokenExpired: Boolean) {}

  override fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?, isTokenExpired: Boolean) {}

  override fun callbackNearbyShop(code: Int, shops: List<NearbyShopAccountBean>, msg: String?) {}

  override fun callbackIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {}

  private fun mapAnimateToBounds(map: GoogleMap, bounds: LatLngBounds.Builder) {
    val width = resources.displayMetrics.widthPixels
    val height = resources.displayMetrics.heightPixels
    // For a screen 1080 px wide this is (1080 × 0.12).toInt() = 129 px kept clear on each side.
    val padding = (width * 0.12).toInt() // offset from edges of the map 12% of screen

    // Passing explicit width and height lets the update work even before the map view has been
    // laid out.
    val cu = CameraUpdateFactory.newLatLngBounds(bounds.build(), width, height, padding)
    map.animateCamera(cu)
  }

}
