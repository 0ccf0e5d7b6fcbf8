/*
 * Home feed screen with four tabs: followed posts, public posts, posts near the user, and nearby
 * shops. Each tab keeps its own paging, industry filter and last results in a ControlDataFragment
 * entry of map. List actions raised through ListPostViewModel listeners go to the presenter behind
 * a loading overlay. They return through the callback methods, which update the view model and
 * hide the overlay. Industries are fetched first; callbackIndustries seeds every tab's filter from
 * the server list and saved local filters, then loads the current tab. Location-based actions ask
 * for fine location first and resume through requestFrom once the permission result arrives.
 */
package com.enterprise.bizq.mvp.home.home_publication

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.PublicationTab
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.FragmentVHomePublicationBinding
import com.enterprise.bizq.mvp.home.adapter.CategoryAdapter
import com.enterprise.bizq.mvp.home.adapter.FilterAdapter
import com.enterprise.bizq.mvp.home.home_publication.viewmodel.ListPostViewModel
import com.enterprise.bizq.mvp.login_register.VLoginActivity
import com.enterprise.bizq.mvp.map_multi_tags_2.VMapShopsActivity
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.mvp.shop_settings.VEditShopActivity
import com.enterprise.bizq.mvp.user.VUserEditInfoActivity
import com.enterprise.bizq.tools.MyLocationManager2
import com.enterprise.bizq.tools.hasPermission
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.utils.getHomeCategoryList
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import java.io.Serializable
import java.util.EnumMap

class VHomePublicationFragment :
    KBaseFragment<FragmentVHomePublicationBinding, PHomePublication>(FragmentVHomePublicationBinding::inflate),
    CHomePublication.IVHomePublication {
    
    /**
     * Set just before a load-more request and cleared in callbackNearbyShop and
     * callbackPublications, so further scroll-to-end events are ignored while a page is in flight.
     */
    private var isLoadingMore: Boolean = false
    private lateinit var myLocationManager: MyLocationManager2
    /**
     * Passed unchanged as shopId to the presenter for the FOLLOWING and PUBLIC requests.
     */
    private var shopId: String? = null
    private val permission = Manifest.permission.ACCESS_FINE_LOCATION
    /**
     * Gates handlerNoPermissions so a denial is handled once per user-started request; every path
     * that launches the permission request sets it back to true first.
     */
    private var isGrantedFirstTime = true
    /**
     * Page size, sent as take/limit and added to the tab's skip on each load-more, so skip runs 0,
     * 10, 20 and so on.
     */
    private val limit = 10
    /**
     * Search radius used for nearby shops when the shop filter dialog has not stored a distance
     * for the tab.
     */
    private val defaultDistance = 9999
    private val viewModel by viewModels<ListPostViewModel>()
    internal val industryAdapter by lazy { FilterAdapter() }
    private val categoryAdapter by lazy { CategoryAdapter() }
    /**
     * Always changed together with currentTabPosition in setCurrentTab; the defaults (PUBLIC,
     * position 1) must agree with each other.
     */
    internal var currentTabSelected: PublicationTab = PublicationTab.PUBLIC
    private var currentTabPosition = 1
    /**
     * One paging, filter and data holder per tab, filled by initMap; lookups use ?. so a missing
     * entry skips the step instead of throwing.
     */
    internal val map = EnumMap<PublicationTab, ControlDataFragment>(PublicationTab::class.java)
    
    private var requestFrom = -1 // 0-map, 1-shops, 2-post
    /**
     * On grant, resumes whatever asked for location. MAP opens the shop map with the NEARBY_SHOPS
     * industries, SHOPS reloads nearby shops, and POST reloads the COORDINATES posts. On denial,
     * only the first result after a request reaches handlerNoPermissions.
     */
    private val requestLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                when(requestFrom) {
                    MAP -> {
                        val intent = Intent(mContext, VMapShopsActivity::class.java)
                        // The list is cast to Serializable so it can travel as an Intent extra;
                        // the map screen reads it under the key "INTENT_INDUSTRIES".
                        intent.putExtra("INTENT_INDUSTRIES", getIndustriesToShow(PublicationTab.NEARBY_SHOPS) as Serializable)
                        startActivity(intent)
                    }
                    SHOPS -> getNearbyShop()
                    POST -> getPublications(PublicationTab.COORDINATES)

                }
            } else {
                if (isGrantedFirstTime) {
                    isGrantedFirstTime = false
                    handlerNoPermissions()
                }
            }
        }
    
    private val publicationTag = "publicationFragment"
    
    /**
     * Lazy because binding.root exists only after inflation. The action opens this app's system
     * details page, where the user can grant location by hand.
     */
    private val snackBarLocationPermission by lazy {
        Snackbar.make(
            binding.root,
            getString(R.string.snackbar_info_permissions_location),
            Snackbar.LENGTH_LONG
        )
            .setActionTextColor(mContext.resources.getColor(R.color.text_button_snackbar, null))
            .setAction(getString(R.string.snackbar_btn_settings)) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                startActivity(intent)
            }
    }
    
    private fun hasUserPermission() = hasPermission(permission)
    
    private fun handlerNoPermissions() {
        // When Android reports that a rationale should be shown, the request is repeated at once
        // and the flag is cleared, so a second denial stops here. Otherwise the snackbar points
        // the user to settings.
        if (shouldShowRequestPermissionRationale(permission)) {
            requestLocationPermissionLauncher.launch(permission)
            isGrantedFirstTime = false
        } else
            snackBarLocationPermission.show()
    }
    
    /**
     * Translates a category strip position into a tab: 0 is FOLLOWING, 1 is PUBLIC, 2 is
     * COORDINATES, and any other value, such as 3, is NEARBY_SHOPS.
     */
    private fun setCurrentTab(position: Int) {
        currentTabPosition = position
        currentTabSelected = when (position) {
            0 -> PublicationTab.FOLLOWING
            1 -> PublicationTab.PUBLIC
            2 -> PublicationTab.COORDINATES
            else -> PublicationTab.NEARBY_SHOPS
        }
    }
    
    override fun createPresenter() {
        // The presenter reports back through this fragment's callback methods.
        mPresenter = PHomePublication(mContext, this)
    }
    
    /**
     * initMap runs before anything reads map; the location manager needs the host cast to
     * FragmentActivity, so the host must be one.
     */
    override fun initView() {
        initMap()
        myLocationManager = MyLocationManager2(mContext as FragmentActivity, binding.root)
    }
    
    /**
     * Every tab gets a fresh holder, so filters, paging and cached data never share state between
     * tabs.
     */
    private fun initMap() {
        map[PublicationTab.FOLLOWING] = ControlDataFragment()
        map[PublicationTab.PUBLIC] = ControlDataFragment()
        map[PublicationTab.COORDINATES] = ControlDataFragment()
        map[PublicationTab.NEARBY_SHOPS] = ControlDataFragment()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAccountInfo()
        // The view model learns the starting tab before its listeners are set and before the list
        // fragment is added.
        viewModel.initViewModel(currentTabSelected)
        // Likes require a login; a guest gets the login prompt and no request is sent.
        viewModel.setOnLikeListener { publicId, position ->
            if(AccountUtil.isLogin()){
                showLoading()
                mPresenter.changeLike(publicId, position)
            }
            else { AlertUtil.askLogin(mContext) }
        }
        viewModel.setOnDeletePostListener { postId, position ->
            showLoading()
            mPresenter.deletePublication(postId, position)
        }
        // Following needs the posts object and shows a toast when it is null; unfollowing needs
        // only the account id.
        viewModel.setOnFollowListener { isFollow, accountId, posts, position ->
            if (isFollow) {
                if(posts != null){
                    showLoading()
                    mPresenter.follow(posts, accountId, position)
                }
                else showToast(mContext, getString(R.string.toast_cant_do_action))
            }
            else {
                showLoading()
                mPresenter.unFollow(accountId, position)
            }
        }
        // Blocking needs both user types; if either is null the request is not sent.
        viewModel.setOnBlockListener { accountId, userType, userType2 ->
            if(userType != null && userType2 != null){
                showLoading()
                mPresenter.blockPublications(accountId, userType, userType2)
            }
            else showToast(mContext, getString(R.string.toast_cant_do_action))
        }
        viewModel.setOnCollectCouponListener {
            showLoading()
            mPresenter.collectCoupon(it)
        }
        // skip is advanced by limit before the request, so the callback sees skip > 0 and appends
        // instead of replacing. For example, skip 10 becomes 20. If the tab has no holder, the
        // listener returns without loading.
        viewModel.setOnLoadMoreListener {
            if (!isLoadingMore && map[currentTabSelected]?.canLoadMore == true){
                map[currentTabSelected]?.let {
                    it.skip = (map[currentTabSelected]?.skip ?: return@setOnLoadMoreListener) + limit
                }
                if(currentTabSelected == PublicationTab.NEARBY_SHOPS){
                    isLoadingMore = true
                    getNearbyShop()
                }
                else {
                    isLoadingMore = true
                    getPublications(currentTabSelected)
                }
            }
        }
        
        // Hosts the post list in R.id.container under publicationTag; a new instance is added each
        // time the view is created.
        childFragmentManager.beginTransaction().apply {
            setReorderingAllowed(true)
            add(R.id.container, VListPostFragment(), publicationTag)
        }.commit()
        
        // The header opens the shop editor or the user editor for a logged-in account, and the
        // login screen for a guest.
        binding.lyProfile.setSafeOnClickListener {
            if (AccountUtil.isLogin()){
                if (AccountUtil.isShop()) startActivity(VEditShopActivity::class.java)
                else startActivity(VUserEditInfoActivity::class.java)
            }
            else startActivity(VLoginActivity::class.java)
        }
        
        // A search resets the tab to the first page so the callback replaces the list. The query
        // is shown as the bar's hint and the cancel button appears.
        binding.viewSearch.setOnClickListener {
            PickerUtil.showSearchView(parentFragmentManager) { query ->
                binding.cancel.visibility = View.VISIBLE
                binding.searchBar.hint = query
                map[currentTabSelected]?.skip = 0
                if(currentTabSelected == PublicationTab.NEARBY_SHOPS) getNearbyShop(query)
                else getPublications(currentTabSelected, query = query)
            }
        }
        
        // Cancelling drops the query. Posts are reloaded with an explicit empty query, and shops
        // use getNearbyShop's empty default.
        binding.cancel.setOnClickListener {
            binding.cancel.visibility = View.GONE
            binding.searchBar.hint = mContext.getString(R.string.search)
            map[currentTabSelected]?.skip = 0
            if(currentTabSelected == PublicationTab.NEARBY_SHOPS) getNearbyShop()
            else {
                getPublications(currentTabSelected, query = "")
            }
        }
        
        // A chip change reloads the tab from the first page and saves the tab's full industry list
        // under the tab's name, which setIndustries reads back on the next start.
        industryAdapter.setOnIndustryChangeListener {
            map[currentTabSelected]?.skip = 0
            when (currentTabSelected) {
                PublicationTab.FOLLOWING, PublicationTab.PUBLIC, PublicationTab.COORDINATES ->
                    getPublications(currentTabSelected)
                PublicationTab.NEARBY_SHOPS -> getNearbyShop()
            }
            map[currentTabSelected]?.industries?.let {
                AccountUtil.updateLocalIndustries(currentTabSelected.name, it)
            }
        }
        
        industryAdapter.setQueryMode(true)
        binding.rcvFilters.adapter = industryAdapter
        
        // Filtering needs a login. For post tabs the dialog returns industries only, which are
        // merged into the tab's own list by catId. For the shop tab it also returns a distance,
        // stored only when non-null. Either way the strip shows just the selected industries and
        // the tab reloads from the first page.
        binding.ivFilter.setSafeOnClickListener {
            if (!AccountUtil.isLogin()){
                AlertUtil.askLogin(mContext)
                return@setSafeOnClickListener
            }
            when (currentTabSelected) {
                PublicationTab.FOLLOWING, PublicationTab.PUBLIC, PublicationTab.COORDINATES ->
                    AlertUtil.showPostFilter(mContext, false, false, childFragmentManager, map[currentTabSelected]?.industries ?: emptyList()) { industries, _ ->
                        updateCurrentIndustry(industries)
                        industryAdapter.setNewData(industries.filter { ind -> ind.isSelected })
                        AccountUtil.updateLocalIndustries(currentTabSelected.name, industries)
                        map[currentTabSelected]?.skip = 0
                        getPublications(currentTabSelected)
                    }
                PublicationTab.NEARBY_SHOPS ->
                    AlertUtil.showPostFilter(mContext, true, false, childFragmentManager, map[currentTabSelected]?.industries ?: emptyList()) { industries, dis ->
                        dis?.let { map[currentTabSelected]?.distance = it }
                        industryAdapter.setNewData(industries.filter { ind -> ind.isSelected })
                        AccountUtil.updateLocalIndustries(currentTabSelected.name, industries)
                        map[currentTabSelected]?.skip = 0
                        getNearbyShop()
                    }.also { hideKeyboard() }
            }
        }
        
        // Position 0 is FOLLOWING, which needs a login; every other position switches tabs
        // directly.
        categoryAdapter.setOnItemClickListener { _, _, position ->
            if(position == 0) {
                if(AccountUtil.isLogin())
                    setCategory(position)
                else AlertUtil.askLogin(mContext)
            } else setCategory(position)
        }
    
        // The view model asks for a fresh load of the current tab's posts.
        viewModel.setOnUpdateNearbyPostListener {
            getPublications(currentTabSelected)
        }
        
        viewModel.setOnUpdateNearbyShopListener {
            getNearbyShop()
        }
        
        binding.rcvCategories.adapter = categoryAdapter
        // The selection is set before the data, so the highlighted item matches currentTabPosition
        // once the list appears.
        categoryAdapter.setSelectItem(currentTabPosition)
        categoryAdapter.setNewData(getHomeCategoryList(mContext))
        
        // Pull-to-refresh restarts paging and re-enables load-more, which an empty page may have
        // turned off.
        binding.refreshLayout.setOnRefreshListener {
            map[currentTabSelected]?.skip = 0
            map[currentTabSelected]?.canLoadMore = true
            if(currentTabSelected == PublicationTab.NEARBY_SHOPS) getNearbyShop()
            else getPublications(currentTabSelected)
        }
        
        // Records MAP so the permission callback opens the shop map; if location is already
        // granted, the launcher reports a grant and the map opens straight away.
        binding.ivLocation.setSafeOnClickListener {
            isGrantedFirstTime = true
            requestFrom = MAP
            requestLocationPermissionLauncher.launch(permission)
        }
        
        // Industries must arrive before the first feed load, because the feed requests read each
        // tab's industry list; callbackIndustries starts that load.
        showLoading()
        mPresenter.getIndustries()
    }
    
    /**
     * Copies the dialog's choice into the tab's own industry objects by catId. Each item is
     * cleared, then takes isSelected from the matching result item, so items missing from the
     * result end up unselected.
     */
    internal fun updateCurrentIndustry(industries: List<IndustryModel>) {
        map[currentTabSelected]?.industries?.forEach { item ->
            item.isSelected = false
            industries.forEach { dataItem ->
                if (item.catId == dataItem.catId) {
                    item.isSelected = dataItem.isSelected
                }
            }
        }
    }
    
    /**
     * Tapping the active tab reloads it only when it has paged past the first page (skip != 0).
     * Tapping another tab switches the view model, shows the industry strip with that tab's
     * selected industries, and fetches only if the tab holds no data. Only callbackPublications
     * stores data, so the shop tab is fetched every time it is opened.
     */
    private fun setCategory(position: Int){
        if(categoryAdapter.selectedPosition == position) {
            if(map[currentTabSelected]?.skip != 0){
                map[currentTabSelected]?.skip = 0
                map[currentTabSelected]?.canLoadMore = true
                if(currentTabSelected == PublicationTab.NEARBY_SHOPS) getNearbyShop()
                else getPublications(currentTabSelected)
            }
        }
        else{
            setCurrentTab(position)
            categoryAdapter.setSelectItem(position)
            viewModel.changeTypeTab(currentTabSelected)
            binding.frIndustries.visibility = View.VISIBLE
            val data = map[currentTabSelected]?.industries?.filter { ind -> ind.isSelected }
            industryAdapter.setNewData(data)
            if(map[currentTabSelected]?.data.isNullOrEmpty()) {
                map[currentTabSelected]?.skip = 0
                map[currentTabSelected]?.canLoadMore = true
                if(currentTabSelected == PublicationTab.NEARBY_SHOPS) getNearbyShop()
                else getPublications(currentTabSelected)
            }
        }
    }
    
    /**
     * Shops need the current position. With permission, the location is sent with the tab's
     * distance (or 9999), an empty list, the query, the page size and the tab's skip. Without
     * permission, the list is cleared, SHOPS is recorded and location is requested; a later grant
     * reloads without a query.
     */
    internal fun getNearbyShop(query: String = "") {
        showLoading()
        // The pull-to-refresh spinner stops at once because the overlay shows progress instead.
        binding.refreshLayout.isRefreshing = false
        if(hasUserPermission()) {
            myLocationManager.getCurrentLocation(object : MyLocationManager2.Callback<LatLng> {
                override fun onSuccess(result: LatLng?) {
                    if(result != null)
                        mPresenter.getNearbyShop(
                            result.latitude,
                            result.longitude,
                            map[currentTabSelected]?.distance ?: defaultDistance,
                            emptyList(),
                            query,
                            limit,
                            map[currentTabSelected]?.skip ?: 0)
                    else {
                        showToast(mContext, getString(R.string.toast_cant_get_location))
                        hideLoading()
                        // Clearing the list keeps earlier shops from staying on screen when no
                        // position is available.
                        viewModel.changeShopData(emptyList())
                    }
                }
                
                override fun onFail(error: Exception, msg: String?) {
                    hideLoading()
                    viewModel.changeShopData(emptyList())
                    Log.d(TAG, "Location error: $error")
                    if(msg.isNullOrEmpty())
                        showToast(mContext, getString(R.string.toast_cant_get_location))
                    else showToast(mContext, msg)
                }
            })
        } else {
            hideLoading()
            isGrantedFirstTime = true
            requestFrom = SHOPS
            requestLocationPermissionLauncher.launch(permission)
            viewModel.changeShopData(emptyList())
        }
    }
    
    /**
     * With no name (a guest or an expired token), the header shows the login label and a
     * placeholder. mood is written only when non-empty, so a shop's empty mood leaves the previous
     * text in place. The call also hides the overlay.
     */
    private fun setUpAccountInfo(isShop: Boolean? = null, name: String? = null, image: String? = null, mood: String? = null) {
        if(name.isNullOrEmpty()){
            binding.tvUser.text = getString(R.string.login)
            binding.ivProfile.loadCircleUrl(
                url          = null,
                placeholder  = R.drawable.ic_placeholder_person
            )
        }
        else {
            binding.tvUser.text = name
            if(!mood.isNullOrEmpty()) binding.tvMood.text = mood
            if (isShop == true){
                binding.ivProfile.loadShopLogo(image, SizeImage.SMALL)
            }
            else {
                binding.ivProfile.loadUserHeadImg(image, SizeImage.SMALL)
            }
        }
        hideLoading()
    }
    
    override fun onResume() {
        super.onResume()
        if (AccountUtil.isLogin()) {
            // Refreshes the header on every resume; a shop is fetched by its account id, or ""
            // when none is stored.
            if (AccountUtil.isShop()) mPresenter.getShopInfo(AccountUtil.getAccountId() ?: "")
            else mPresenter.getUserInfo()
        }
        else setUpAccountInfo()
    }
    
    /**
     * Builds each tab's industry list from the server list and the filters saved per tab name.
     * Saved lists under non-empty keys are copied item by item, so later selection changes do not
     * alter the objects AccountUtil returned. When a saved list is empty or differs in size from a
     * non-empty server list, it is replaced with copies of the server list. For example, 12 server
     * industries keep a saved list of 12 but replace one of 10.
     */
    private fun setIndustries(industries: MutableList<IndustryModel>){
        val allLocalIndustries = AccountUtil.getAllLocalIndustries()
        var newLocalIndustries: HashMap<String, MutableList<IndustryModel>?>? = null
        allLocalIndustries?.forEach {
            if(!it.key.isNullOrEmpty()) {
                if(newLocalIndustries == null) newLocalIndustries = hashMapOf()
                newLocalIndustries?.set(it.key!!,
                    it.value?.map { industry->
                        industry.copy()
                    }?.toMutableList()
                )
            }
        }
        // Saved filters exist for the current tab
        val isSaveInfo = !newLocalIndustries?.get(currentTabSelected.name).isNullOrEmpty()
        val localIndustries = newLocalIndustries
        // AccountUtil lists every tab's key (null) before anything is saved: only a saved list counts
        if (localIndustries?.values?.any { !it.isNullOrEmpty() } == true) {
            if (industries.isNotEmpty()) {
                // Assigns each saved entry to the tab of the same name. A key that is not a
                // PublicationTab name throws in valueOf; the strip is then filled from the current
                // tab and the method returns, leaving later entries unassigned.
                for (entry in localIndustries.entries) {
                    if(!entry.value.isNullOrEmpty()) {
                        if(entry.value?.size != industries.size){
                            entry.setValue(industries.map { ind -> ind.copy() }.toMutableList())
                        }
                    }
                    else entry.setValue(industries.map { ind -> ind.copy() }.toMutableList())
                    try {
                        map[PublicationTab.valueOf(entry.key)]?.industries = entry.value!!
                    }
                    catch (e: Exception){
                        Log.e(TAG, "setIndustries: ", e)
                        setIndustriesInAdapter(map[currentTabSelected]?.industries ?: emptyList())
                        return
                    }
                }
            }
            else {
                try {
                    // No server list: each tab takes its saved list, or an empty list when its
                    // name is absent.
                    map.forEach { (tab, data) ->
                        data.industries = localIndustries.getOrDefault(tab.name, mutableListOf())!!
                    }
                }
                catch (e: Exception){
                    Log.e(TAG, "setIndustries: ", e)
                }
            }
        }
        else {
            // Nothing saved yet, so every industry starts selected; each tab gets its own copies,
            // so selecting in one tab never changes another.
            industries.forEach{ it.isSelected = true }
            map.forEach { (_, u) ->
                u.industries = industries.map { ind -> ind.copy() }.toMutableList()
            }
        }
        
        val currentIndustries = map[currentTabSelected]?.industries
        
        // With saved filters, the strip shows only the selected industries, even if that leaves it
        // empty; without them, setIndustriesInAdapter falls back to the full list.
        if(isSaveInfo){
            val dataFilter = currentIndustries?.filter { ind -> ind.isSelected } ?: emptyList()
            industryAdapter.setNewData(dataFilter)
        }
        else setIndustriesInAdapter(map[currentTabSelected]?.industries ?: emptyList())
    }
    
    private fun setIndustriesInAdapter(industriesNoFiltered: List<IndustryModel>){
        // If nothing is selected, the strip falls back to the full list.
        // The strip holds the tab's own items, so a chip's isSelectToQuery reaches getIndustriesToShow
        val dataFilter = industriesNoFiltered.filter { ind -> ind.isSelected }
        industryAdapter.setNewData(dataFilter.ifEmpty { industriesNoFiltered })
    }
    
    /**
     * FOLLOWING and PUBLIC both send isFollowing = true and PublicationType.PUBLIC; FOLLOWING also
     * requires a login and sends isCoupon = true. COORDINATES needs the current position.
     * NEARBY_SHOPS does nothing here, because callers send that tab to getNearbyShop.
     */
    private fun getPublications(type: PublicationTab, showLoading: Boolean = true, query: String? = null) {
        if(showLoading) showLoading()
        binding.refreshLayout.isRefreshing = false
        when (type){
            PublicationTab.FOLLOWING -> {
                if(AccountUtil.isLogin()){
                    mPresenter.getPublications(
                        isFollowing = true,
                        lsIndustries = getIndustriesToShow(type).mapNotNull { it.catId },
                        type = PublicationType.PUBLIC,
                        shopId = shopId,
                        isCoupon = true,
                        query = query,
                        take = limit,
                        skip = map[type]?.skip ?: 0
                    )
                } else hideLoading()
            }
            PublicationTab.PUBLIC -> {
                mPresenter.getPublications(
                    isFollowing = true,
                    lsIndustries = getIndustriesToShow(type).mapNotNull { it.catId },
                    type = PublicationType.PUBLIC,
                    shopId = shopId,
                    isCoupon = null,
                    query = query,
                    take = limit,
                    skip = map[type]?.skip ?: 0
                )
            }
            PublicationTab.COORDINATES -> {
                if(hasUserPermission()){
                    myLocationManager.getCurrentLocation(object : MyLocationManager2.Callback<LatLng> {
                        override fun onSuccess(result: LatLng?) {
                            if (result != null) {
                                // Position, query, page size and the tab's skip go to the
                                // presenter; the reply arrives in callbackPublications.
                                mPresenter.getNearbyPublications(result.latitude, result.longitude, query, limit, map[type]?.skip ?: 0)
                            } else {
                                hideLoading()
                                viewModel.changePublicationData(emptyList())
                                showToast(mContext, getString(R.string.toast_cant_get_location))
                            }
                        }
                        
                        override fun onFail(error: Exception, msg: String?) {
                            hideLoading()
                            viewModel.changePublicationData(emptyList())
                            Log.d(TAG, "Location error: $error")
                            if(msg.isNullOrEmpty())
                                showToast(mContext, getString(R.string.toast_cant_get_location))
                            else showToast(mContext, msg)
                        }
                    })
                } else {
                    // Without permission, the posts are cleared and POST is recorded, so a grant
                    // reloads COORDINATES without a query.
                    hideLoading()
                    isGrantedFirstTime = true
                    requestFrom = POST
                    requestLocationPermissionLauncher.launch(permission)
                    viewModel.changePublicationData(emptyList())
                }
            }
            else -> {}
        }
    }
    
    /**
     * Chooses the industries sent with a request. If none is selected, the full list is sent. If
     * some are selected and any has isSelectToQuery, those flagged items are sent. Otherwise a
     * partial selection is sent, and a full selection sends the full list. For example, with 12
     * items and 3 selected and none flagged, 3 are sent. A tab with no list yields an empty
     * result.
     */
    private fun getIndustriesToShow(type: PublicationTab) : List<IndustryModel>{
        var result: List<IndustryModel> = map[type]?.industries ?: return emptyList()
        val listSelected = result.filter { it.isSelected }
        val listQuery = result.filter { it.isSelectToQuery }
        if(listSelected.isNotEmpty()){
            if(listQuery.isNotEmpty()){
                result = listQuery
            }
            else if(listSelected.size != result.size){
                result = listSelected
            }
        }
        return result
    }
    
    override fun callbackUserInfo(
        code: Int,
        user: UserAccountBean?,
        msg: String?,
        isTokenExpired: Boolean
    ) {
        // On 200, the user is stored as JSON and shown. An expired token shows the account error
        // and resets the header to the guest view; any other failure only shows a toast.
        when(code){
            200 -> {
                val jsonData = Gson().toJson(user)
                AccountUtil.setAccountUser(user, jsonData)
                setUpAccountInfo(isShop = false, name = user?.name, image = user?.headImg, mood = user?.mood)
            }
            else -> {
                if(isTokenExpired){
                    AlertUtil.showErrorAccount(mContext)
                    setUpAccountInfo()
                }
                else showToast(mContext, msg)
            }
        }
    }
    
    override fun callbackShopInfo(
        code: Int,
        shop: ShopAccountBean?,
        msg: String?,
        isTokenExpired: Boolean
    ) {
        // On 200 the shop is stored as JSON and shown with an empty mood, so the mood text is left
        // untouched.
        when(code){
            200 -> {
                val jsonData = Gson().toJson(shop)
                AccountUtil.setAccountShop(shop, jsonData)
                setUpAccountInfo(isShop = true, image = shop?.logo, name = shop?.name, mood = "")
            }
            else -> {
                if(isTokenExpired){
                    AlertUtil.showErrorAccount(mContext)
                    setUpAccountInfo()
                }
                else showToast(mContext, msg)
            }
        }
    }
    
    /**
     * isLoadingMore is cleared first so paging can resume whatever the result. With skip > 0 the
     * page is appended, and an empty page turns off further loading for the tab. skip 0 replaces
     * the list. A tab without a holder updates nothing.
     */
    override fun callbackNearbyShop(code: Int, shops: List<NearbyShopAccountBean>, msg: String?) {
        isLoadingMore = false
        when (code) {
            200 -> {
                val skip = map[currentTabSelected]?.skip
                if (skip != null) {
                    if (skip > 0) {
                        if (shops.isEmpty()) {
                            map[currentTabSelected]?.canLoadMore = false
                        }
                        viewModel.responseLoadMore(shops, null)
                    } else viewModel.changeShopData(shops)
                }
            }
            else -> showToast(mContext, msg)
        }
        hideLoading()
    }
    
    override fun callbackIndustries(code: Int, industries: List<IndustryModel>, msg: String?) {
        // Code 999 is logged, but the industries are still applied (possibly an empty list) and
        // the current tab is still loaded.
        if(code == 999) {
            Log.e(TAG, "callbackIndustries: $msg")
        }
        setIndustries(industries.toMutableList())
        setBundleMapLocationActivity(industries)
        getPublications(currentTabSelected)
    }
    
    override fun callbackPublications(code: Int, posts: List<PostModel>, msg: String?) {
        isLoadingMore = false
        when (code) {
            200 -> {
                // Stored as the tab's data, which setCategory checks to decide whether switching
                // back needs a refetch.
                map[currentTabSelected]?.data = posts
                val skip = map[currentTabSelected]?.skip
                if (skip != null) {
                    // Same paging rule as shops: a page after the first is appended, and an empty
                    // one stops load-more; skip 0 replaces the list.
                    if (skip > 0) {
                        if (posts.isEmpty()) {
                            map[currentTabSelected]?.canLoadMore = false
                        }
                        viewModel.responseLoadMore(null, posts)
                    } else viewModel.changePublicationData(posts)
                }
            }
            else -> showToast(mContext, msg)
        }
        hideLoading()
    }
    
    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {
        // Only code 999 is handled: the view model is told the like failed at that position, and
        // the message is shown.
        if(code == 999){
            viewModel.responseLike(false, postPosition)
            showToast(mContext, msg)
        }
        hideLoading()
    }
    
    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {
        when(code){
            200 -> viewModel.responseDeletePost(true, postPosition)
            else -> showToast(mContext, msg)
        }
        hideLoading()
    }
    
    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
        when(code){
            // The third argument is 1 here and 0 in callbackUnFollow, for the follow and unfollow
            // results at the same post position.
            200 -> viewModel.responseFollow(true, postPosition, 1)
            else -> showToast(mContext, msg)
        }
        hideLoading()
    }
    
    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
        when(code){
            200 -> viewModel.responseFollow(true, postPosition, 0)
            else -> showToast(mContext, msg)
        }
        hideLoading()
    }
    
    override fun callbackBlockPublications(code: Int, msg: String?) {
        when(code){
            // After a block, the current tab is reloaded from the first page so posts from the
            // blocked account are refetched.
            200 -> {
                map[currentTabSelected]?.skip = 0
                getPublications(currentTabSelected)
            }
            else -> showToast(mContext, msg)
        }
        hideLoading()
    }
    
    override fun callbackCollectCoupon(code: Int, msg: String?) {
        when(code){
            200 -> AlertUtil.showMessage(mContext, getString(R.string.coupon_collected))
            else -> showToast(mContext, msg)
        }
        hideLoading()
    }
    
    override fun showLoading() {
        startLoading()
    }
    
    override fun hideLoading() {
        stopLoading()
    }
    
    /**
     * Acts only when the overlay is hidden, so repeated calls change nothing. While it shows, the
     * window ignores touches, so no second action can start mid-request; mContext must be an
     * Activity.
     */
    fun startLoading() {
        if (binding.frLoading != null && binding.frLoading.visibility == View.GONE) {
            binding.frLoading.visibility = View.VISIBLE
            (mContext as Activity).window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }
    
    /**
     * Acts only when the overlay is showing, and it restores touch input that startLoading
     * disabled.
     */
    fun stopLoading() {
        if (binding.frLoading != null && binding.frLoading.visibility == View.VISIBLE) {
            binding.frLoading.visibility = View.GONE
            (mContext as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
    
    private fun setBundleMapLocationActivity(industries: List<IndustryModel>) {
    }
    
    /**
     * Values stored in requestFrom, which the permission launcher reads to choose what to resume.
     */
    companion object {
        private const val MAP = 0
        private const val SHOPS = 1
        private const val POST = 2
    }
}
