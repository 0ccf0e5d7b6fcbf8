/*
 * Shows shops near the device's position, lets the user narrow them by industry, distance and a
 * text query, and lets them follow or unfollow each shop. The industry list arrives in the
 * fragment arguments during onCreate. onViewCreated wires the adapters, the filter dialog, the
 * search bar and the follow actions, then asks for the current location. Every refresh goes
 * through getNearbyShops, which passes the last known position to the presenter. The presenter
 * answers through callbackNearbyShop, callbackFollow and callbackUnFollow. The fields myPosition
 * and distance hold the state each refresh reads, so a refresh before a location fix only empties
 * the list.
 */
package com.enterprise.bizq.mvp.home.module.nearby_shops

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.FragmentVShopNearbyBinding
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.home.CHome
import com.enterprise.bizq.mvp.home.PHomeImpl
import com.enterprise.bizq.mvp.home.adapter.FilterAdapter
import com.enterprise.bizq.mvp.home.module.nearby_shops.adapter.ShopNearbyAdapter
import com.enterprise.bizq.tools.MyLocationManager2
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.MyViewUtils
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.gms.maps.model.LatLng

class VShopNearbyFragment: KBaseFragment<FragmentVShopNearbyBinding, PHomeImpl>(FragmentVShopNearbyBinding::inflate), CHome.IVHome {
    /**
     * Created lazily because parentFragmentManager can only be read once the fragment is attached.
     */
    private val adapter by lazy { ShopNearbyAdapter(parentFragmentManager) }
    private val industryAdapter by lazy { FilterAdapter() }
    /**
     * Filled once in onCreate and handed to the filter dialog, whose selection flags on these
     * items decide which chips are shown.
     */
    private val industryList: MutableList<IndustryModel> = mutableListOf()
    /**
     * Constant handed to the industry adapter's setQueryMode.
     */
    private val isQueryMode = true
    /**
     * Assigned in onViewCreated, so the empty-view retry and the first location request can only
     * run after that point.
     */
    private lateinit var myLocation: MyLocationManager2
    /**
     * Stays null until a location request succeeds; while it is null, every refresh clears the
     * list instead of calling the presenter.
     */
    internal var myPosition: LatLng? = null
    /**
     * Starts at 500 and is replaced only when the filter dialog returns a non-null distance; it is
     * passed to the presenter unchanged.
     */
    internal var distance = 500

    companion object {
        /**
         * Bundle key under which the caller stores a serializable list of IndustryModel.
         */
        const val ARG_PARAM_INDUSTRIES = "ARG_PARAM_INDUSTRIES"
    }

    override fun createPresenter() {
        _mPresenter = PHomeImpl(mContext, this)
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key, or a value that is not a List, falls back to an empty list, which
            // later hides the whole industry filter row.
            industryList.addAll((it.getSerializable(ARG_PARAM_INDUSTRIES) as? List<IndustryModel>) ?: emptyList())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the host context to be a FragmentActivity, otherwise this cast throws.
        myLocation = MyLocationManager2(mContext as FragmentActivity, binding.root)
        // Following needs an account type, but unfollowing needs only the id; the row position
        // travels through the presenter so the callback can redraw that one row.
        adapter.setOnFollowAccountListener { isFollow, accountId, accountType, position ->
            if (isFollow) {
                if (accountType != null) {
                    showLoading()
                    mPresenter.follow(accountType, accountId, position)
                } else {
                    mContext.showToast(getString(R.string.toast_cant_do_action))
                }
            } else {
                showLoading()
                mPresenter.unFollow(accountId, position)
            }
        }
        // Tapping the empty view repeats the same location-then-fetch sequence as the first
        // request at the end of this method.
        adapter.setEmptyView(MyViewUtils.generateEmptyView(layoutInflater, binding.rcvShop, R.drawable.ic_shop_empty,
            getString(R.string.empty_shops)) {
            myLocation.getCurrentLocation(object : MyLocationManager2.Callback<LatLng> {
                override fun onSuccess(position: LatLng?) {
                    if (position == null) {
                        mContext.showToast(getString(R.string.toast_cant_get_location))
                    } else {
                        myPosition = position
                        showLoading()
                        getNearbyShops(position.latitude, position.longitude, distance, industryAdapter.getSelectedToQueryNearby())
                    }
                }

                override fun onFail(error: Exception, message: String?) {
                    Log.d(TAG, "Location error: ${error}")
                    if (!message.isNullOrEmpty()) {
                        mContext.showToast(message)
                    } else mContext.showToast(getString(R.string.toast_cant_get_location))
                }
            })
        })
        binding.rcvShop.adapter = adapter

        // The filter chips and the filter button are only set up when industries were supplied.
        if (industryList.isNotEmpty()) {
            industryAdapter.setOnIndustryChangeListener {
                // This path does not call showLoading, but callbackNearbyShop still calls
                // hideLoading.
                getNearbyShops(myPosition?.latitude, myPosition?.longitude, distance, industryAdapter.getSelectedToQueryNearby())
            }

            binding.rcvFilters.adapter = industryAdapter
            industryAdapter.setQueryMode(isQueryMode)
            // Only industries marked selected become chips.
            industryAdapter.setNewData(industryList.filter { it.isSelected() })

            binding.ivFilter.setSafeOnClickListener {
                AlertUtil.showPostFilter(mContext ,true, false,
                    childFragmentManager, industryList)
                {data, newDistance ->
                    if (newDistance != null) {
                        // Keeps the dialog's distance for later refreshes; a null result leaves
                        // the previous value in place.
                        distance = newDistance
                    }
                    industryAdapter.setNewData(data.filter { it.isSelected() })
                    // With distance 500, a dialog result of 1000 queries at 1000 and stores it,
                    // while a null result queries at 500.
                    getNearbyShops(myPosition?.latitude, myPosition?.longitude, newDistance ?: distance,
                        industryAdapter.getSelectedToQueryNearby())
                }
                hideKeyboard()
            }
        } else {
            binding.frIndustries.visibility = View.GONE
        }

        // Searching is only offered to logged-in users. The picked text is copied into the real
        // search bar, and the overlay is hidden so the bar is visible.
        binding.viewSearch.setOnClickListener {
            if (AccountUtil.isLogin()) {
                PickerUtil.showSearchView(parentFragmentManager) {
                    binding.viewSearch.visibility = View.GONE
                    binding.searchBar.setQuery(it, false)
                    getNearbyShops(myPosition?.latitude, myPosition?.longitude, distance,
                        industryAdapter.getSelectedToQueryNearby(), it)
                }
            } else {
                AlertUtil.askLogin(mContext)
            }
        }
        // This is the SearchView's own close button, so replacing its listener overrides the
        // default clear behaviour.
        val searchCloseBtn = binding.searchBar.findViewById<View>(R.id.search_close_btn)
        searchCloseBtn.setOnClickListener {
            // Clearing the text, restoring the overlay and fetching again without a query returns
            // the list to its unfiltered state.
            binding.searchBar.setQuery("", false)
            binding.searchBar.clearFocus()
            binding.viewSearch.visibility = View.VISIBLE
            getNearbyShops(myPosition?.latitude, myPosition?.longitude, distance,
                industryAdapter.getSelectedToQueryNearby())
        }

        binding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            // Clearing focus dismisses the keyboard. Returning true marks the submit as handled
            // here.
            override fun onQueryTextSubmit(query: String?): Boolean {
                binding.searchBar.clearFocus()
                binding.viewSearch.visibility = View.VISIBLE
                getNearbyShops(myPosition?.latitude, myPosition?.longitude, distance,
                    industryAdapter.getSelectedToQueryNearby(), query)
                return true
            }

            // Returning false leaves typing to the default behaviour, so the list only refreshes
            // on submit.
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        // First fetch: on success the position is stored in myPosition so later filter and search
        // refreshes can reuse it.
        myLocation.getCurrentLocation(object : MyLocationManager2.Callback<LatLng> {
            override fun onSuccess(position: LatLng?) {
                if (position == null) {
                    mContext.showToast(getString(R.string.toast_cant_get_location))
                } else {
                    myPosition = position
                    showLoading()
                    getNearbyShops(position.latitude, position.longitude, distance, industryAdapter.getSelectedToQueryNearby())
                }
            }

            override fun onFail(error: Exception, message: String?) {
                Log.d(TAG, "Location error: ${error}")
                if (!message.isNullOrEmpty()) {
                    mContext.showToast(message)
                } else mContext.showToast(getString(R.string.toast_cant_get_location))
            }
        })
    }

    /**
     * Without a known position no request is sent and the list is cleared, which brings up the
     * empty view whose tap retries location. A null query means no text filter; industries without
     * a catId are dropped from the request.
     */
    internal fun getNearbyShops(latitude: Double?, longitude: Double?, distance: Int, industries: List<IndustryModel>, query: String? = null) {
        // Both coordinates must be present; industries whose catId is null are dropped from the
        // request.
        if (latitude != null && longitude != null) {
            mPresenter.getNearbyShop(latitude, longitude, distance , industries.mapNotNull{ it.catId }, query)
        } else adapter.setNewData(emptyList())
    }

    override fun callbackIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {

    }

    override fun callbackUserInfo(code: Int, user: UserAccountBean?, msg: String?, isTokenExpired: Boolean) {

    }

    override fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?, isTokenExpired: Boolean) {

    }

    override fun callbackNearbyShop(code: Int, shops: List<NearbyShopAccountBean>, msg: String?) {
        // Any message is shown, including alongside a successful result.
        if (msg != null) {
            mContext.showToast(msg)
        }
        // An empty result still replaces the data, so the empty view with its retry action
        // appears.
        if (shops.isNotEmpty()) {
            adapter.setNewData(shops)
        } else adapter.setNewData(mutableListOf())
        hideLoading()
    }

    override fun callbackFollow(code: Int, msg: String?, position: Int) {
        // On code 200 the row is updated locally and redrawn instead of refetching the list. If
        // the position no longer has an item, nothing changes.
        if (code == 200) {
            adapter.getItem(position)?.let {
                it.inFollowing = 1
                adapter.notifyItemChanged(position)
            }
        } else mContext.showToast(msg)
        hideLoading()
    }

    override fun callbackUnFollow(code: Int, msg: String?, position: Int) {
        if (code == 200) {
            adapter.getItem(position)?.let {
                it.inFollowing = 0
                adapter.notifyItemChanged(position)
            }
        } else mContext.showToast(msg)
        hideLoading()
    }

    override fun showLoading() {
        // The loading indicator exists only when the host is MainActivity; in any other host,
        // showLoading and hideLoading do nothing.
        if (mContext is MainActivity) {
            (mContext as MainActivity).startLoading()
        }
    }

    override fun hideLoading() {
        if (mContext is MainActivity) {
            (mContext as MainActivity).stopLoading()
        }
    }
}
