/*
 * Shows one shop's products as a paged list and lets the user search, filter, sort, and add or
 * remove products from a recommended set. getIntentData builds the base query map and sends the
 * first getMyProducts request, and callbackGetMyProduct either replaces the list or appends to it,
 * moving skip forward. A tap on the filter area starts a chain: getCategories, then
 * callbackCategories, then getShopCategoriesFilter, then callbackGetShopCategoriesFilter, which
 * builds or reopens the bottom sheet. The confirm and reset buttons in that sheet, the search box,
 * the sort listener and product updates all send new requests that start again from skip 0.
 * initView must run first, because shopId and filterHelper are lateinit fields that only
 * getIntentData assigns.
 */
package com.enterprise.bizq.mvp.product_user.product_list

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.databinding.ActivityVdetailMerchantBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.cart.model.ProductModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.product_manage.VManageProductActivity
import com.enterprise.bizq.mvp.product_manage.adapter.FixedValueFilterAdapter
import com.enterprise.bizq.mvp.product_manage.bean.FixedFilterBean
import com.enterprise.bizq.mvp.product_manage.filter.ProductFilterHelper
import com.enterprise.bizq.mvp.product_user.CProduct
import com.enterprise.bizq.mvp.product_user.PProductImpl
import com.enterprise.bizq.mvp.product_user.ProductInteractor
import com.enterprise.bizq.mvp.product_user.product_list.adapter.CategoryShopAdapter
import com.enterprise.bizq.mvp.product_user.product_list.adapter.DetailMerchantAdapter
import com.enterprise.bizq.mvp.product_user.product_list.adapter.ShopCategoryFormatModel
import com.enterprise.bizq.mvp.product_user.product_list.adapter.ShopCategoryModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.referral_system.InvitationModel
import com.enterprise.bizq.mvp.review.model.ReviewOrderModel
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.BottomSheetHelper
import com.enterprise.bizq.utils.MyViewUtils
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog

class VDetailMerchantActivity : KBaseActivity<ActivityVdetailMerchantBinding, PProductImpl>(),
    CProduct.IVProduct, ProductInteractor, ProductFilterHelper.OnFilterListener {

    /**
     * Set in getIntentData from the extra, or from the logged-in account's shop when the extra is
     * missing. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var shopId: String

    /**
     * Filter lists read from the intent and sent with product requests. The filter sheet's confirm
     * and reset buttons overwrite sysCategories, while shopCategories and tags are only set from
     * the intent.
     */
    private var sysCategories: List<String>? = null
    private var shopCategories: List<String>? = null
    private var tags: List<String>? = null
    private var querySearch: String? = null

    /**
     * Supplies extra query entries and sort changes. onOrderChange is called through it once
     * getIntentData registers this activity as its listener.
     */
    private lateinit var filterHelper: ProductFilterHelper

    /**
     * Set by a failed product response and cleared by the next successful one. While it is true,
     * scrolling does not load more pages.
     */
    private var isResponseError = false

    // True while a next-page request from the scroll listener is waiting for its response.
    private var isLoadingPage = false

    // Shop categories chosen with the last confirm of the filter sheet, sent with every later load
    // until a reset.
    private var confirmedShopCategoryIds: List<String>? = null

    // skip == -1 is End Of List
    private var skip = 0

    /**
     * Base request parameters sent with every product load. The serial-number filter and the
     * helper's query entries are added to this map and removed from it over time.
     */
    private var queries: HashMap<String, Any>? = null

    /**
     * Created with the default access object. initRecycler may later swap in the one passed
     * through the intent by setting the adapter property.
     */
    private val adapter by lazy {
        DetailMerchantAdapter(
            bqShopAccess = bqShopAccess,
        )
    }

    private var bqShopAccess = BQShopAccess()

    /**
     * Toggled by the Edit/Done button. It decides whether the options bar is shown and whether the
     * adapter lets rows be selected.
     */
    private var enabledEdit = false

    /**
     * Products the user has ticked in select mode. It is filled through selectedProduct and
     * removeProduct and cleared after every successful product load.
     */
    private val selectedList = arrayListOf<DetailMerchantBean>()

    override fun createPresenter() {
        _mPresenter = PProductImpl(mContext = mContext, mView = this)
    }

    override fun inflateBinding(): ActivityVdetailMerchantBinding {
        return ActivityVdetailMerchantBinding.inflate(layoutInflater)
    }

    /**
     * initRecycler must run before getIntentData so the adapter is attached before the first
     * request returns.
     */
    override fun initView() {
        binding.include10.run {
            tvMainTitle.text = getString(R.string.title_detail_merchant)
        }
        // Each tap flips the mode. The button text and the options bar follow the new state, so
        // two taps bring the screen back to how it started.
        binding.tvEdit.setSafeOnClickListener {
            enabledEdit = !enabledEdit

            if (enabledEdit) {
                binding.lyOptions.visibility = View.VISIBLE
                binding.tvEdit.text = getString(R.string.btn_done)
                adapter.setModeSelect(true)
            } else {
                binding.lyOptions.visibility = View.GONE
                binding.tvEdit.text = getString(R.string.btn_edit)
                adapter.setModeSelect(false)
            }
        }

        // Removes the selected products from the recommended set by sending isRecommend false with
        // their ids. callbackUpdateProducts then reloads the list from the first page.
        binding.btnDelete.setSafeOnClickListener {
            val map = hashMapOf<String, Any>()
            map["isRecommend"] = false
            map["productIds"] = selectedList.map { it.id ?: "" }

            mPresenter.updateProducts(map)
        }

        // Opens the product manager and asks it for a result. The products picked there come back
        // in onActivityResult under REQUEST_ADD.
        binding.btnAdd.setSafeOnClickListener {
            val intent = Intent(mContext, VManageProductActivity::class.java).apply {
                putExtra("REQUEST_NEED_RESULT", true)
            }
            startActivityForResult(intent, REQUEST_ADD)
        }

        // The loading shown here stays up through the categories request. It is hidden only in
        // callbackGetShopCategoriesFilter, once the shop categories have arrived.
        binding.frFilter.setOnClickListener {
            showLoading()
            mPresenter.getCategories(
                shopId,
                getBooleanValuesFromQuery("isRecommend"),
                null,
                getBooleanValuesFromQuery("newProduct"),
                getBooleanValuesFromQuery("discountProduct"),
                getBooleanValuesFromQuery("hasProduct")
            )
        }

        binding.searchProduct.setOnQueryTextListener(object :
            androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                binding.searchProduct.clearFocus()
                // Each submit restarts at skip 0 so results replace the current list. The search
                // text is passed as the last argument and kept in querySearch so that later pages
                // use it too.
                return when {
                    query != null -> {
                        querySearch = query
                        showLoading()
                        skip = 0
                        mPresenter.getMyProducts(
                            sysCategories, shopCategories, confirmedShopCategoryIds, tags,
                            queries ?: hashMapOf(), skip, LIMIT, query
                        )
                        true
                    }

                    else -> {
                        querySearch = null
                        showLoading()
                        skip = 0
                        mPresenter.getMyProducts(
                            sysCategories, shopCategories, confirmedShopCategoryIds, tags,
                            queries ?: hashMapOf(), skip, LIMIT
                        )
                        false
                    }
                }
            }

            // Typing sends no request; only submit or the close button reloads the list.
            override fun onQueryTextChange(newText: String?): Boolean =
                if (newText.isNullOrEmpty()) true else false

        })

        val buttonClose =
            binding.searchProduct.findViewById<View>(R.id.search_close_btn)

        // Clears the search text and reloads the first page without a search term, keeping the
        // current category, tag and query filters.
        buttonClose.setOnClickListener {
            binding.searchProduct.setQuery("", false)
            binding.searchProduct.clearFocus()
            productFiltered = listOf()
            querySearch = null
            showLoading()
            skip = 0
            mPresenter.getMyProducts(
                sysCategories, shopCategories, confirmedShopCategoryIds, tags,
                queries ?: hashMapOf(), skip, LIMIT
            )
        }

        initRecycler()

        getIntentData()
    }

    /**
     * Turns query state into the optional flags for the categories request. For example, if
     * shopCategories is ["a"], then "hasProduct" gives true. If shopCategories and tags are both
     * null or empty, it gives null. A flag key whose value is missing from queries or is not a
     * Boolean also gives null.
     */
    private fun getBooleanValuesFromQuery(key: String): Boolean? {
        return when (key) {
            "isRecommend",
            "newProduct",
            "discountProduct" -> {
                queries?.get(key) as? Boolean
            }

            "hasProduct" -> {
                when {
                    shopCategories.isNullOrEmpty().not() -> true
                    tags.isNullOrEmpty().not() -> true
                    else -> null
                }
            }

            else -> null
        }
    }

    /**
     * Products picked in the manager are added to the recommended set with isRecommend true. An
     * empty or missing result sends no request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            val products = data?.getSerializableExtra("product") as List<DetailMerchantBean>?
            if (!products.isNullOrEmpty()) {
                val map = hashMapOf<String, Any>()
                map["isRecommend"] = true
                map["productIds"] = ArrayList<String>().apply {
                    products.forEach { product -> this.add(product.id.orEmpty()) }
                }
                mPresenter.updateProducts(map)
            }
        }
    }

    /**
     * Reads the shop id, filters and base query from the intent, creates the filter helper, and
     * sends the first page request.
     */
    private fun getIntentData() {
        intent?.run {
            shopId = getStringExtra("INTENT_SHOP_ID")
                ?: AccountUtil.getAccountShop()?.id.orEmpty()

            sysCategories =
                getSerializableExtra(INTENT_SYS_CATEGORIES) as? List<String>
            shopCategories =
                getSerializableExtra(INTENT_SHOP_CATEGORIES) as? List<String>
            tags =
                getSerializableExtra(INTENT_TAGS) as? List<String>

            // When the extra is absent, sorting is turned on for the filter helper.
            val needSort = getBooleanExtra(INTENT_NEED_SORT, true)
            filterHelper = ProductFilterHelper(mContext, shopId, needSort)
            filterHelper.setOnFilterListener(this@VDetailMerchantActivity)
            adapter.setShopId(shopId)

            // When no query map is passed, or the passed map is empty, the screen falls back to
            // available products of this shop with their skus populated. The helper's entries are
            // merged in after that either way.
            queries = getSerializableExtra(INTENT_QUERY) as HashMap<String, Any>?
            if (queries.isNullOrEmpty()) queries = hashMapOf(
                "isAvailable" to true,
                "shopId" to shopId,
                "populates[]" to "skus"
            )
            queries?.run { putAll(filterHelper.getQuery()) }

            showLoading()

            // This first request passes null for the confirmed shop categories because the filter
            // sheet has not been confirmed yet. skip is still 0 here.
            mPresenter.getMyProducts(
                sysCategories, shopCategories, null, tags,
                queries ?: hashMapOf(), skip, LIMIT, querySearch
            )

            // The Edit button is hidden unless the caller asks for it.
            if (getBooleanExtra(INTENT_EDIT, false)) binding.tvEdit.visibility =
                View.VISIBLE
        }
    }

    /**
     * An access object from the intent replaces the default one on both this activity and the
     * adapter. The shop type from the intent is handed to the adapter as is, or null if the extra
     * is missing or of another type.
     */
    private fun initRecycler() {
        (intent.getSerializableExtra(INTENT_CONTROL_ACCESS) as? BQShopAccess)?.let {
            bqShopAccess = it
            adapter.bqShopAccess = bqShopAccess
        }

        adapter.initSelectListener(this@VDetailMerchantActivity)

        binding.rcvDetail.adapter = adapter

        adapter.type = intent.getSerializableExtra(INTENT_SHOP_TYPE) as? TypeShop

        adapter.emptyView = MyViewUtils.generateEmptyView(
            layoutInflater = layoutInflater,
            rcv = binding.rcvDetail,
            image = R.drawable.ic_package_empty,
            title = getString(R.string.empty_product_list)
        )

        binding.rcvDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Page on only when the list cannot scroll further down, the last page has not
                // been reached (skip is not -1), no page request is pending, and the previous
                // request did not fail. After an error this stays blocked until a later successful
                // load clears isResponseError.
                if (recyclerView.canScrollVertically(1).not() && skip != -1 && !isResponseError && !isLoadingPage) {
                    isLoadingPage = true
                    showLoading()
                    mPresenter.getMyProducts(
                        sysCategories, shopCategories, confirmedShopCategoryIds, tags,
                        queries ?: hashMapOf(), skip, LIMIT, querySearch
                    )
                }
            }
        })
    }

    /**
     * Any selection enables the delete button.
     */
    override fun selectedProduct(product: DetailMerchantBean) {
        selectedList.add(product)

        binding.btnDelete.isEnabled = true
    }

    /**
     * The delete button is disabled again only when the last selected product is removed.
     */
    override fun removeProduct(product: DetailMerchantBean) {
        selectedList.remove(product)

        if (selectedList.isEmpty()) {
            binding.btnDelete.isEnabled = false
        }
    }

    /**
     * Called by the filter helper when the sort changes. It clears the list, merges the helper's
     * new query entries, and reloads from skip 0 with the current filters and search.
     */
    override fun onOrderChange() {
        resetToGetProduct()
        showLoading()
        mPresenter.getMyProducts(
            sysCategories, shopCategories, confirmedShopCategoryIds, tags,
            queries ?: hashMapOf(), skip, LIMIT, querySearch
        )
    }

    //商品をもらう時に!!
    override fun callbackGetMyProduct(
        code: Int,
        productMerchant: List<DetailMerchantBean>?,
        msg: String?
    ) {
        // Each response ends the pending page request, whether it succeeded or not, so scrolling
        // can page again.
        isLoadingPage = false
        if (code == 200) {
            isResponseError = false
            // Read before skip changes, so it tells whether this response answers a first-page
            // request.
            val isFirstPage = skip == 0
            if (productMerchant.isNullOrEmpty().not()) {
                // Paging step. For example, with LIMIT 50, a full page of 50 at skip 0 moves skip
                // to 50. A later page of 30 sets skip to -1 and stops further loading.
                skip = if (productMerchant!!.size >= LIMIT) skip + LIMIT else -1

                // A first page replaces both allProducts and the adapter data. A later page is
                // appended to both.
                if (isFirstPage) {
                    //this is first page!!
                    if (adapter.data.isEmpty())
                        binding.rcvDetail.removeViewAt(0)
                    allProducts.clear()
                    allProducts.addAll(productMerchant)
                    adapter.setNewData(ArrayList(productMerchant))
                } else {
                    allProducts.addAll(productMerchant)
                    adapter.addData(ArrayList(productMerchant))
                }
            } else {
                // An empty response also ends paging. On a first page it shows the empty view by
                // clearing the adapter.
                skip = -1
                if (isFirstPage) adapter.setNewData(arrayListOf())
            }
            // Selections are dropped after each successful load, because the rows they pointed to
            // may have been replaced.
            selectedList.clear()
            binding.btnDelete.isEnabled = false
        } else {
            // A failure keeps skip unchanged, so after the error flag is cleared the same page is
            // requested again.
            isResponseError = true
            adapter.loadMoreFail()
            showToast(msg)
        }

        //clean filter
        cleanFilter()

        hideLoading()
    }

    /**
     * After a successful recommend change, the list restarts from the first page so it shows the
     * new state. A failure only shows the message.
     */
    override fun callbackUpdateProducts(code: Int, msg: String?) {
        if (code == 200) {
            resetToGetProduct()
            showLoading()
            mPresenter.getMyProducts(
                sysCategories, shopCategories, confirmedShopCategoryIds, tags,
                queries ?: hashMapOf(), skip, LIMIT, querySearch
            )
        } else {
            showToast(msg)
        }
    }


    /**
     * System categories for the filter sheet, rebuilt on each categories response. It stays null
     * when the request fails or returns nothing.
     */
    private var categoriesBizQ: List<FixedFilterBean>? = null

    /**
     * The shop-category request is sent whatever the result here. So on an error the sheet still
     * opens, just without system categories.
     */
    override fun callbackCategories(
        code: Int,
        categories: List<ParentCategoryModel>,
        msg: String?
    ) {
        categoriesBizQ = null

        if (code == 200) {
            if (categories.isNullOrEmpty().not()) {
                categoriesBizQ = categories.map {
                    FixedFilterBean(
                        title = it.name.orEmpty(),
                        value = it.id.orEmpty(),
                        isSelect = false
                    )
                }
            }
        } else {
            Log.i(TAG, "callbackCategories Error: $msg")
        }

        mPresenter.getShopCategoriesFilter(shopId)
    }

    private lateinit var bsFilter: BottomSheetDialog

    /**
     * Allows several system categories to be selected. Its selected values become sysCategories
     * when the filter is confirmed.
     */
    private val categoryBizQAdapter by lazy {
        FixedValueFilterAdapter(isMultiSelect = true)
    }

    private val categoryAdapter by lazy {
        CategoryShopAdapter()
    }

    /**
     * The sheet is built only once. Later calls reopen it and refresh both lists, but the
     * system-category section keeps the visibility it was given at build time.
     */
    override fun callbackGetShopCategoriesFilter(
        code: Int,
        categories: List<ShopCategoryModel>,
        msg: String?
    ) {

        if (code == 200) {
            val categoryList = formatCategories(categories)
            if (!this::bsFilter.isInitialized)
                buildFilterBottomSheet(categoryList)
            else {
                bsFilter.show()
                categoryAdapter.setNewData(categoryList)

                if (!categoriesBizQ.isNullOrEmpty())
                    categoryBizQAdapter.setNewData(categoriesBizQ)
            }
        } else {
            showToast(msg)
        }

        hideLoading()
    }

    /**
     * Groups shop categories by attributeId, keeping the order in which each id first appears.
     * Each group's first entry supplies the heading. For example, entries with attribute ids A, A
     * and B give two groups: A with two entries and B with one.
     */
    private fun formatCategories(categories: List<ShopCategoryModel>): List<ShopCategoryFormatModel> {
        val output = arrayListOf<ShopCategoryFormatModel>()
        categories.groupBy { model ->
            model.attributeId
        }.forEach { (_, list) ->
            if (list.isNotEmpty())
                output.add(
                    ShopCategoryFormatModel(
                        parentCategoryName = list[0].languageName,
                        category = list.toMutableList()
                    )
                )
        }
        return output
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Inflates the filter layout into a dialog and wires up its buttons. Both confirm and reset
     * start a new first-page request and close the sheet.
     */
    private fun buildFilterBottomSheet(categoryList: List<ShopCategoryFormatModel>) {
        val viewBottomSheet =
            LayoutInflater.from(mContext).inflate(R.layout.bs_filter_product, binding.root, false)
        bsFilter = BottomSheetDialog(mContext).apply {
            setContentView(viewBottomSheet)
        }

        val btnClose = viewBottomSheet.findViewById<TextView>(R.id.btnClose)
        val btnReset = viewBottomSheet.findViewById<TextView>(R.id.btnReset)
        val btnConfirm = viewBottomSheet.findViewById<TextView>(R.id.btnConfirm)
        val edtSearchSN = viewBottomSheet.findViewById<SearchView>(R.id.edtSearchSN)
        val rcvCategory = viewBottomSheet.findViewById<RecyclerView>(R.id.rcvCategory)
        val rcvCategoryBizQ = viewBottomSheet.findViewById<RecyclerView>(R.id.rcvCategoryBizQ)

        rcvCategory.adapter = categoryAdapter
        categoryAdapter.setNewData(categoryList)

        // The system-category list is shown only when categories are available when the sheet is
        // first built. Its flexbox layout wraps the chips onto several lines.
        if (!categoriesBizQ.isNullOrEmpty()) {
            rcvCategoryBizQ.run {
                visibility = View.VISIBLE
                adapter = categoryBizQAdapter
                categoryBizQAdapter.setOnItemClickListener { adapter, view, position ->
                    categoryBizQAdapter.setSelect(position)
                }

                layoutManager = FlexboxLayoutManager(mContext).also {
                    it.flexWrap = FlexWrap.WRAP
                }
            }
            categoryBizQAdapter.setNewData(categoriesBizQ?.toMutableList() ?: arrayListOf())
        } else
            rcvCategoryBizQ.visibility = View.GONE

        btnClose.setOnClickListener {
            edtSearchSN.clearFocus()
            bsFilter.dismiss()
        }

        // Reset drops the serial-number filter, the adapter's shop-category selection,
        // sysCategories and confirmedShopCategoryIds. The request keeps the shopCategories from
        // the intent and passes null tags, with no search term.
        btnReset.setOnClickListener {
            skip = 0
            queries?.run {
                remove(KEY_FILTER_SN)
            }

            categoryAdapter.reset()
            sysCategories = null
            confirmedShopCategoryIds = null

            edtSearchSN.setQuery("", false)
            edtSearchSN.clearFocus()

            bsFilter.dismiss()
            showLoading()

            mPresenter.getMyProducts(
                null, shopCategories, null, null,
                queries ?: hashMapOf(), skip, LIMIT
            )
        }

        // Confirm stores the serial number as a prefixed value. For example, "A12" becomes
        // queries["serialNumber"] = "like_A12". An empty field removes that key instead.
        btnConfirm.setOnClickListener {
            skip = 0
            val sn = edtSearchSN.query.toString()

            if (sn.isNotEmpty()) {
                queries?.run {
                    put(KEY_FILTER_SN, "${VALUE_FILTER_SN_START}_$sn")
                }
            } else {
                queries?.run {
                    remove(KEY_FILTER_SN)
                }
            }

            edtSearchSN.setQuery("", false)
            edtSearchSN.clearFocus()

            bsFilter.dismiss()
            showLoading()

            // The selections are kept in fields so that later page, sort and update requests send
            // them as well.
            val categoryId = categoryBizQAdapter.getSelectedString()
            val categoryShopId = categoryAdapter.getSelectedString()
            sysCategories = categoryId
            confirmedShopCategoryIds = categoryShopId

            mPresenter.getMyProducts(
                categoryId, shopCategories, categoryShopId, tags,
                queries ?: hashMapOf(), skip, LIMIT
            )
        }

        // Applied on every show, so the sheet opens at full height each time it reappears.
        bsFilter.setOnShowListener {
            BottomSheetHelper.setupFullHeight(it as BottomSheetDialog, this)
        }

        bsFilter.show()
    }

    /**
     * Runs after every product response. So a confirmed serial-number filter applies only to the
     * request sent right after confirm, and later pages and reloads go out without it.
     */
    private fun cleanFilter() {
        if (queries?.containsKey(KEY_FILTER_SN) == true) {
            queries?.remove(KEY_FILTER_SN)
        }
    }

    /**
     * Clears the list and restarts at skip 0. It then merges the helper's current entries into
     * queries, replacing any keys with the same name.
     */
    private fun resetToGetProduct() {
        adapter.setNewData(arrayListOf())
        skip = 0
        queries?.putAll(filterHelper.getQuery())
    }

    /**
     * The callbacks from here down are required by the view interface but do nothing on this
     * screen.
     */
    override fun callbackAddCart(code: Int, msg: String?) {}

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {}

    override fun callbackDiscountProducts(
        code: Int,
        products: List<DetailMerchantBean>,
        msg: String?
    ) {
    }

    override fun callbackGetBannerProducts(
        code: Int,
        products: List<DetailMerchantBean>?,
        msg: String?,
        position: Int
    ) {
    }

    override fun callbackGetCart(code: Int, itemsInCart: List<CartModel>?, msg: String?) {}

    override fun callbackGetProduct(code: Int, product: ProductModel?, msg: String?) {}

    override fun callbackGetReviewOfProduct(
        code: Int,
        review: List<ReviewOrderModel>,
        msg: String?
    ) {
    }

    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {}

    override fun callbackGetShopCategories(
        code: Int,
        shopCategories: List<ShopCollectionModel>,
        msg: String?
    ) {
    }

    override fun callbackGetShopInvitationRules(
        code: Int,
        invitationModel: InvitationModel?,
        msg: String?
    ) {
    }

    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {}

    override fun callbackNewProducts(
        code: Int,
        products: List<DetailMerchantBean>,
        msg: String?
    ) {
    }

    override fun callbackPendingPayments(
        code: Int,
        orders: List<OrderHistoryModel>,
        msg: String?
    ) {
    }

    override fun callbackRandomProducts(
        code: Int,
        products: List<DetailMerchantBean>,
        msg: String?
    ) {
    }

    override fun callbackRecommend(
        code: Int,
        products: List<DetailMerchantBean>,
        msg: String?
    ) {
    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {}

    /**
     * Intent extra keys that callers use to pass filters, the query map, edit permission, the shop
     * type, access control and the sort option. REQUEST_ADD is the request code for the product
     * manager.
     */
    companion object {
        const val INTENT_SHOP_CATEGORIES = "INTENT_SHOP_CATEGORIES"
        const val INTENT_SYS_CATEGORIES = "INTENT_SYS_CATEGORIES"
        const val INTENT_QUERY = "INTENT_QUERY"
        const val INTENT_TAGS = "INTENT_TAGS"
        const val INTENT_EDIT = "INTENT_EDIT"
        const val INTENT_SHOP_TYPE = "INTENT_SHOP_TYPE"
        const val INTENT_CONTROL_ACCESS = "INTENT_CONTROL_ACCESS"
        const val INTENT_NEED_SORT = "INTENT_NEED_SORT"

        const val REQUEST_ADD = 26
    }

    // serial number filter: query key and value prefix
    private val KEY_FILTER_SN = "serialNumber" //this is key filter
    private val VALUE_FILTER_SN_START = "like" //this is value filter

    private var productFiltered = listOf<DetailMerchantBean>()
    /**
     * Holds every product loaded since the last first page, matching the adapter's data.
     */
    private val allProducts = mutableListOf<DetailMerchantBean>()
    private var attributeContentList: List<String>? = null

    // page size
    private val LIMIT = 50
}
