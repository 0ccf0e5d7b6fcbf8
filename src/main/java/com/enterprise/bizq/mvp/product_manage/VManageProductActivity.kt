/*
 * Lists the current account's own products in pages of 50 and lets the user filter them from a
 * bottom sheet. It also has a selection mode where picked products gather in a horizontal strip
 * for bulk actions: discount, availability, booking, tags, categories and deletion. User actions
 * call presenter methods, and the presenter answers through the callback methods. Those either
 * patch rows of the product adapter in place, or empty both lists with cleanSkip and reload from
 * offset 0. The scroll listener and the product callback share the paging state held in skip,
 * isResponseError and isLoadingPage. When started with REQUEST_NEED_RESULT, the screen opens in
 * selection mode and hands the chosen products back through confirmProductSelected.
 */
package com.enterprise.bizq.mvp.product_manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.ETagProduct
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.databinding.ActivityVmanageProductBinding
import com.enterprise.bizq.mvp.cart.adapter.CartSkuAdapter
import com.enterprise.bizq.mvp.category_new.VCategoryNewActivity
import com.enterprise.bizq.mvp.category_new.VTagActivity
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.client_provider.FilterViewHelper
import com.enterprise.bizq.mvp.product_manage.adapter.ProductSelectAdapter
import com.enterprise.bizq.mvp.product_manage.bean.FixedFilterBean
import com.enterprise.bizq.mvp.product_manage.filter.ProductFilterHelper
import com.enterprise.bizq.mvp.product_user.ProductInteractor
import com.enterprise.bizq.mvp.product_user.product_list.adapter.DetailMerchantAdapter
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.widget.bottomsheet.BSProductManage
import com.enterprise.bizq.widget.bottomsheet.BsMenuModel
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import java.io.Serializable

/**
 * Acts as the view for the manage presenter, the click handler for the toolbar buttons, and the
 * listener for filter changes and selection changes coming from both adapters.
 */
class VManageProductActivity: KBaseActivity<ActivityVmanageProductBinding,PManageImpl>(),CManageProduct.IVManage, View.OnClickListener,
    ProductInteractor, IProductSelectedInteractor, ProductFilterHelper.OnFilterListener {

    companion object{
        /**
         * Request codes passed to startActivityForResult and matched in onActivityResult. The two
         * category codes open the same picker and differ only in whether the result adds to or
         * replaces existing categories.
         */
        private const val REQUEST_ADD_CATEGORY = 0
        private const val REQUEST_REPLACE_CATEGORY = 1
        const val REQUEST_UPDATED_PRODUCT = 2
        const val REQUEST_ADD_TAG = 3

        /**
         * Intent extra keys read in initView: whether the caller expects products back, and the
         * selection cap handed to the product adapter.
         */
        const val REQUEST_NEED_RESULT = "REQUEST_NEED_RESULT"
        const val REQUEST_MAX_RESULT = "REQUEST_MAX_RESULT"

    }


    /**
     * Strip of products picked in selection mode; its getSelectedSpuIds supplies the ids for every
     * bulk action in showMenu and onActivityResult.
     */
    private lateinit var selectedProductAdapter: ProductSelectAdapter

    /**
     * Main paged product list; pages are appended here as the user scrolls, and successful bulk
     * updates either patch it or rebuild it.
     */
    private lateinit var productsAdapter: DetailMerchantAdapter

    /**
     * Supplies getQuery for every product request; the instance is replaced by the one the filter
     * sheet hands back on confirm.
     */
    private lateinit var filterHelper: ProductFilterHelper
    private lateinit var bsFilter: BSProductManage
    private lateinit var filterView: FilterViewHelper


    /**
     * Offset of the next page to request. 0 makes the next response replace the list, and -1 means
     * no more pages, so the scroll listener stops asking.
     */
    private var skip = 0

    /**
     * Parent categories loaded by callbackGetCategories; when empty, the edit-category action
     * first asks the user to confirm before offering add or replace.
     */
    private var allCategories = listOf<ParentCategoryModel>()

    /**
     * Page size; a response with fewer items than this ends paging.
     */
    private val limit:Int = 50

    /**
     * Set only from the launching intent; combined with edit mode, it decides whether the confirm
     * button is shown.
     */
    private var isResultMode = false


    private var isEditMode = false

    /**
     * Set when a product request fails, which stops scroll paging until a later successful
     * response clears it.
     */
    private var isResponseError = false

    /**
     * Set while a page requested by scrolling is in flight, so reaching the bottom again does not
     * request the same offset twice. Cleared when the product response arrives.
     */
    private var isLoadingPage = false


    override fun createPresenter() {
        set_mPresenter(PManageImpl(getMContext(),this))
    }

    override fun inflateBinding(): ActivityVmanageProductBinding {
        return ActivityVmanageProductBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the adapters must exist before the selection cap, setEditMode and cleanSkip
     * touch them, and cleanSkip sets skip to 0 so the first response replaces the list.
     */
    override fun initView() {

        getBinding().tvMainTitle.text = getString(R.string.title_manage_product)


        initFilter()


        initRecyclers()

        initClickListeners()

        val needResult = intent?.getBooleanExtra(REQUEST_NEED_RESULT,false) ?: false

        // A cap of 0, meaning the extra was absent, leaves the adapter's own setting unchanged.
        val maxSelect = intent.getIntExtra(REQUEST_MAX_RESULT,0)

        if (maxSelect != 0){
            productsAdapter.setMaxSelect(maxSelect)
        }


        isResultMode = needResult

        // Result mode opens directly in selection mode, so the caller can pick products straight
        // away.
        setEditMode(needResult)

        getMPresenter().getCategories()
        cleanSkip()
        showLoading()
        // The first load passes no category filter, because no categories are selected until the
        // filter sheet has been confirmed.
        getMPresenter().getMyProducts(null, null, null, null, filterHelper.getQuery(), skip, limit)

    }


    /**
     * Hands the filter helper and filter view to the bottom sheet as serializable arguments. On
     * confirm, the sheet returns its edited objects, which replace the fields here, and the list
     * is reloaded from offset 0 with the chosen categories and query.
     */
    private fun initFilter(){
        filterHelper = ProductFilterHelper(getMContext(), shopId = AccountUtil.getAccountId() ?: "")

        filterHelper.setOnFilterListener(this)

        filterView = FilterViewHelper(
            stockOptions = getStockNotifyData()
        )

        bsFilter = BSProductManage()
        val args = Bundle()
        args.putSerializable("ARG_FILTER",filterHelper)
        args.putSerializable("ARG_FILTER_VIEW",filterView)
        bsFilter.arguments = args

        // Paging must restart here, because the offset into the old filtered list has no meaning
        // for the new filter.
        bsFilter.setOnConfirmListener { filter,filterView ->
            this.filterHelper = filter
            this.filterView = filterView
            cleanSkip()
            showLoading()
            getMPresenter().getMyProducts(getCategoriesSelected(), null, null, null, filterHelper.getQuery(), skip, limit)
        }

    }


    /**
     * Empties both lists and rewinds the offset, so the next product response is treated as a
     * first page; this also discards any current selection.
     */
    private fun cleanSkip(){
        productsAdapter.setNewData(mutableListOf())
        selectedProductAdapter.setNewData(mutableListOf())
        skip = 0
    }


    /**
     * Handles the four views registered in initClickListeners; any other id is ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id){

            R.id.frFilter -> {
                bsFilter.show(supportFragmentManager,"bsFilterProduct")
            }

            R.id.tvEditMode -> {
                setEditMode(true)
            }

            R.id.ivSelectMode -> {
                showMenu(v)
            }

            R.id.frExitSelect -> {
                setEditMode(false)
            }

        }
    }


    /**
     * Shows seven bulk actions. Each reads the selected ids at the moment it is chosen; when
     * nothing is selected, it shows the choose-some-product alert and sends no request.
     */
    private fun showMenu(v: View?){
        PickerUtil.showBottomSheetMenu(supportFragmentManager, listOf(
            BsMenuModel(R.drawable.ic_info, getString(R.string.menu_to_set_discount),BsMenuType.MANAGE_DISCOUNT),
            BsMenuModel(R.drawable.ic_to_sell, getString(R.string.menu_to_sell),BsMenuType.MANGE_TO_SELL),
            BsMenuModel(R.drawable.ic_take_off, getString(R.string.menu_to_take_off),BsMenuType.MANGE_TAKE_OFF),
            BsMenuModel(R.drawable.ic_book, getString(R.string.menu_to_book),BsMenuType.MANGE_BOOK),
            BsMenuModel(R.drawable.ic_tag, getString(R.string.menu_add_tag),BsMenuType.MANGE_ADD_TAG),
            BsMenuModel(R.drawable.ic_edit, getString(R.string.menu_edit_category),BsMenuType.MANGE_EDIT_CATEGORY),
            BsMenuModel(R.drawable.ic_delete_white, getString(R.string.menu_remove),BsMenuType.MANGE_DELETE)
        )){
            when(it){

                BsMenuType.MANAGE_DISCOUNT -> {
                    val productsSelected = selectedProductAdapter.getSelectedSpuIds()
                    if (!productsSelected.isNullOrEmpty()){

                        // The entered text must parse as a whole number, so "15" sends 15 while
                        // "15%" or "" shows the invalid-value toast. The reply arrives in
                        // callbackUpdateDiscount.
                        AlertUtil.showAlertWithEditText(getMContext(),
                            getLayoutInflater(),
                            "Introduzca el descuento que quiera poner a estos productos", "", 2, "Configurar el descuento"){ text ->
                            val value = text.toIntOrNull()
                            if (value != null){
                                getMPresenter().updateDiscount(productsSelected.toMutableList(),value)
                            }else{
                                showToast(getString(R.string.toast_invalid_value))
                            }
                        }


                    }else {
                        AlertUtil.showMessage(getMContext(),getString(R.string.alert_choose_some_product))
                    }

                }

                // Putting products on sale sends isAvailable true with needBook false; taking them
                // off sends false and false; booking sends true and true. All three replies arrive
                // in callbackUpdateManyProducts.
                BsMenuType.MANGE_TO_SELL -> {
                    val products = selectedProductAdapter.getSelectedSpuIds()
                    if (products.isNotEmpty()){
                        getMPresenter().updateManyProducts(products.toMutableList(),isAvailable = true,
                            needBook = false)
                    }else{
                        AlertUtil.showMessage(getMContext(),getString(R.string.alert_choose_some_product))
                    }

                }

                BsMenuType.MANGE_TAKE_OFF -> {

                    val products = selectedProductAdapter.getSelectedSpuIds()
                    if (products.isNotEmpty()){
                        getMPresenter().updateManyProducts(products.toMutableList(),isAvailable = false,
                            needBook = false)
                    }else{
                        AlertUtil.showMessage(getMContext(),getString(R.string.alert_choose_some_product))
                    }

                }

                BsMenuType.MANGE_BOOK -> {
                    val products = selectedProductAdapter.getSelectedSpuIds()
                    if (products.isNotEmpty()){
                        getMPresenter().updateManyProducts(products.toMutableList(),isAvailable = true,
                            needBook = true)
                    }else{
                        AlertUtil.showMessage(getMContext(),getString(R.string.alert_choose_some_product))
                    }
                }

                // Only opens the tag picker; the tags are applied in onActivityResult under
                // REQUEST_ADD_TAG, using the selection as it stands then.
                BsMenuType.MANGE_ADD_TAG -> {
                    if (selectedProductAdapter.getSelectedSpuIds().isNotEmpty()){
                        val intent = Intent(getMContext(), VTagActivity::class.java).apply {
                            putExtra("INTENT_REQUEST_TAG",true)
                        }
                        startActivityForResult(intent, REQUEST_ADD_TAG)
                    }else{
                        AlertUtil.showMessage(getMContext(),getString(R.string.alert_choose_some_product))
                    }
                }

                BsMenuType.MANGE_EDIT_CATEGORY -> {

                    if (selectedProductAdapter.getSelectedSpuIds().isNotEmpty()){
                        // With no categories loaded, the user must accept a prompt before the add
                        // or replace choice appears; otherwise the choice is shown directly.
                        if (allCategories.count() == 0){
                            AlertUtil.showMessagePositive(getMContext(),getString(R.string.alert_msg_ask_create_categories)){ _, _ ->
                                PickerUtil.showBottomOption(supportFragmentManager,
                                    arrayOf(getString(R.string.title_menu_add_categories),
                                        getString(R.string.title_menu_replace_categories))
                                ){ option ->
                                    categoryOptionClick(option)
                                }
                            }
                        }else{
                            PickerUtil.showBottomOption(supportFragmentManager,
                                arrayOf(getString(R.string.title_menu_add_categories),
                                    getString(R.string.title_menu_replace_categories))
                            ){ option ->
                                categoryOptionClick(option)
                            }
                        }

                    }else{
                        AlertUtil.showMessage(getMContext(),getString(R.string.alert_choose_some_product))
                    }

                }

                BsMenuType.MANGE_DELETE ->{
                    val selectedProducts = selectedProductAdapter.getSelectedSpuIds()
                    if (selectedProducts.isNotEmpty()){
                        // Deletion runs only after the user accepts the confirmation dialog; the
                        // reply arrives in callbackDeleteProduct.
                        AlertUtil.showMessagePositive(getMContext(),getString(R.string.alert_ask_delete_products_selected)){ _, _ ->
                            getMPresenter().deleteProducts(selectedProducts)
                        }
                    }else {
                        AlertUtil.showMessage(getMContext(),getString(R.string.alert_choose_some_product))
                    }

                }

                else ->{

                }

            }
        }
    }


    private fun manageAddLabel(products: List<String>) {
        val options = listOf(ETagProduct.HOT,ETagProduct.NEW,ETagProduct.DISCOUNT,ETagProduct.OUT_OF_STOCK,ETagProduct.REMOVE_TAG)
        PickerUtil.showBottomOption(supportFragmentManager, options.map {
            getETagTitle(it)
        }.toTypedArray()) {
            if (it >= 0){
                showLoading()
                if (options[it].value == "-1"){
                    getMPresenter().updateTags(products.toMutableList(), true, mutableListOf())
                }else {
                    getMPresenter().updateTags(products.toMutableList(), true, mutableListOf(options[it].value))
                }
            }
        }
    }


   private fun getETagTitle(tag: ETagProduct) = when(tag){
        ETagProduct.HOT -> getString(R.string.tag_product_hot)
        ETagProduct.NEW -> getString(R.string.tag_product_new)
        ETagProduct.DISCOUNT -> getString(R.string.tag_product_discount)
        ETagProduct.OUT_OF_STOCK -> getString(R.string.tag_product_out_of_stock)
        ETagProduct.REMOVE_TAG -> getString(R.string.tag_product_remove_tag)
    }


     /**
      * Option 0 starts the picker for adding and option 1 for replacing; any other index starts
      * nothing. Both launch the same intent, so only the request code carries the replace flag.
      */
     internal fun categoryOptionClick(option: Int){
        val intent = Intent(getMContext(),VCategoryNewActivity::class.java).apply {
            putExtra("INTENT_IS_MODE_SETTING",false)
            putExtra("INTENT_CHILDREN_MODE_VIEW",false)
        }

        when(option){
            0 -> {
                startActivityForResult(intent, REQUEST_ADD_CATEGORY)
            }
            1 -> {
                startActivityForResult(intent, REQUEST_REPLACE_CATEGORY)
            }
        }
    }


    /**
     * Any result code other than RESULT_OK is ignored, so a cancelled picker leaves the selection
     * and the list untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            when(requestCode){

                REQUEST_ADD_CATEGORY -> {
                    // The picker returns parent categories under "result"; only the selected leaf
                    // ids beneath them are sent, and the false flag keeps the products' existing
                    // categories.
                    val categories = data?.getSerializableExtra("result") as List<ParentCategoryModel>?

                    if (!categories.isNullOrEmpty()){
                        val categoryIds = getCatIds(categories)
                        getMPresenter().updateCategoryProducts(selectedProductAdapter.getSelectedSpuIds().toMutableList(),categoryIds.toMutableList(),false)
                    }

                }

                REQUEST_REPLACE_CATEGORY -> {
                    val categories = data?.getSerializableExtra("result") as List<ParentCategoryModel>?

                    if (!categories.isNullOrEmpty()){
                        val categoryIds = getCatIds(categories)

                        // Same as adding, but with true, so the products' existing categories are
                        // replaced by the chosen ones.
                        getMPresenter().updateCategoryProducts(selectedProductAdapter.getSelectedSpuIds().toMutableList(),categoryIds.toMutableList(),true)
                    }
                }

                REQUEST_UPDATED_PRODUCT ->{
                    // The detail screen returns the edited product and its row; a missing position
                    // arrives as -1 and is passed to the adapter as it is.
                    val product = data?.getSerializableExtra("result") as DetailMerchantBean?

                    val productPosition = data?.getIntExtra("position",-1) ?: -1

                    productsAdapter.updateProduct(product,productPosition)
                }

                REQUEST_ADD_TAG ->{

                    val tags = data?.getSerializableExtra("result") as? List<BQTagModel>

                    if (tags != null){
                        // Index 0, "Sustituir", replaces the selected products' tags; index 1,
                        // "Añadir", adds to them; index 2, "Cancelar", does nothing. Tags without
                        // an id are dropped before sending.
                        AlertUtil.showOptionsMenu(getMContext(), arrayOf<CharSequence>("Sustituir","Añadir","Cancelar")){
                            dialog, which ->
                            val productIds = selectedProductAdapter.getSelectedSpuIds()
                            if (which == 0){
                                val ids = tags.mapNotNull {
                                    it.id
                                }
                                getMPresenter().updateTags(productIds.toMutableList(),true,ids.toMutableList())
                            }else if (which == 1){
                                val ids = tags.mapNotNull {
                                    it.id
                                }
                                getMPresenter().updateTags(productIds.toMutableList(),false,ids.toMutableList())
                            }
                        }
                    }

                }

            }
        }
    }


    /**
     * Looks only at each parent's children, never at whether the parent itself is marked selected,
     * and flattens the selected leaves beneath them into one id list.
     */
    private fun getCatIds(parent: List<ParentCategoryModel>): List<String>{
        val categories = mutableListOf<String>()
        parent.forEach { p->
            p.children?.let {
                categories.addAll(getChildrenList(it))
            }
        }
        return categories
    }

    /**
     * Recursive walk: a selected leaf contributes its catId, a selected non-leaf is descended
     * into, and an unselected node is skipped together with everything under it. For example, a
     * selected branch B holding selected leaf "c1" and unselected leaf "d1", next to an unselected
     * branch holding a selected leaf "f1", yields ["c1"]. A null isLeaf counts as a branch.
     */
    private fun getChildrenList(children: List<ChildrenCategoryModel>): List<String>{
        val categories = mutableListOf<String>()
        children.forEach{ g ->
            if (g.isSelected){
                if (g.isLeaf == true){
                    g.catId?.let {
                        categories.add(it)
                    }
                }else{
                    g.children?.let {
                        categories.addAll(getChildrenList(it))
                    }
                }
            }
        }
        return categories
    }


    /**
     * Appends the product to the selection strip.
     */
    override fun selectedProduct(product: DetailMerchantBean) {
        selectedProductAdapter.addData(product)
    }

    /**
     * Removes the strip entry at the index stored on the product; a product without a stored index
     * leaves the strip unchanged.
     */
    override fun removeProduct(product: DetailMerchantBean) {
        product.localSelectedPosition?.let {
            selectedProductAdapter.remove(it)
        }
    }

    /**
     * Undoes a selection on the main list: the row's flag is cleared, the adapter's selection
     * count goes down by one, and only that row is redrawn.
     */
    override fun remove(position: Int) {
        productsAdapter.getItem(position)?.isSelected = false
        productsAdapter.decrementCounter()
        productsAdapter.notifyItemChanged(position)
    }


    //<editor-fold desc="Callbacks Service" default state="collapsed">
    override fun callbackGetMyProduct(code: Int, item: MutableList<DetailMerchantBean>?,msg: String?) {
        // Cleared on every reply, success or failure, so the scroll listener can ask again; after
        // a failure, isResponseError keeps it blocked.
        isLoadingPage = false
        if (code == 200){
            isResponseError = false
            // Read before skip is updated, so the first page is recognised even though skip then
            // moves on.
            val isFirstRequest = skip == 0
            if (!item.isNullOrEmpty()){
                // With limit 50 and skip 0, a reply of 50 items sets skip to 50; a reply of 30
                // sets -1, because a short page is taken to be the last.
                skip = if(item.count() >= limit){// -1 blocks further page requests
                    skip + limit
                }else{
                    -1
                }
                if (isFirstRequest){
                    productsAdapter.setNewData(item.toMutableList())
                }else{
                    productsAdapter.addData(item.toMutableList())
                }
            }else{
                // An empty page ends paging; if it was the first page, the list is cleared so
                // stale rows from a previous filter do not remain.
                skip = -1
                if (isFirstRequest) productsAdapter.setNewData(mutableListOf())
            }
        }else{
            isResponseError = true
            showToast(msg)
        }
        // Loading is hidden on both paths, including the first load started in initView.
        hideLoading()
    }

    override fun callbackGet1Product(code: Int, item: DetailMerchantBean?,msg: String?) {

    }

    /**
     * On success, each parent category becomes a filter option built from its name and id, with
     * missing values replaced by empty strings. A failed request keeps the previous categories and
     * only shows the message.
     */
    override fun callbackGetCategories(code: Int, items: MutableList<ParentCategoryModel>?, msg: String?) {
        if (code == 200){
            if (!items.isNullOrEmpty()){
                allCategories = items
                filterView.categories = allCategories.map {
                    FixedFilterBean(it.name ?: "",it.id ?: "")
                }
            }else{
                allCategories = emptyList()
            }
        }else{
            showToast(msg)
        }
    }

    override fun callbackUpdateTags(
        code: Int,
        msg: String?,
        productIds: MutableList<String>?,
        replace: Boolean?,
        tags: MutableList<String>?
    ) {
        // On success, the tags are applied to the matching rows in place instead of reloading the
        // list, and both selection mode and the strip are cleared.
        if (code == 200){
            setEditMode(false)
            selectedProductAdapter.setNewData(mutableListOf())
            productsAdapter.manageUpdateTags(productIds.orEmpty(),replace,tags.orEmpty())
            AlertUtil.showMessage(getMContext(),getString(R.string.alert_info_tags_added_ok))
        }else{
            hideLoading()
            AlertUtil.showMessage(getMContext(),getString(R.string.alert_error_added_tag))
            showToast(msg)
        }

        hideLoading()

    }


    override fun callbackUpdateDiscount(
        code: Int,
        msg: String?,
        productsId: MutableList<String>?,
        newDiscount: Int
    ) {
       // The keyboard opened by the discount dialog is hidden first, whether the update succeeded
       // or not.
       hideKeyboard()
        if (code == 200){
            // Discounts change prices shown across the list, so the list is rebuilt from offset 0
            // rather than patched.
            cleanSkip()
            setEditMode(false)
            selectedProductAdapter.setNewData(mutableListOf())
            showLoading()
            getMPresenter().getMyProducts(getCategoriesSelected(), null, null, null, filterHelper.getQuery(), skip, limit)
        }else{
            showToast(msg)
        }
    }

    override fun callbackUpdateSkuStatus(
        code: Int,
        msg: String?,
        status: CartSkuAdapter.SkuStatus,
        position: Int
    ) {

    }

    override fun callbackDeleteProduct(
        code: Int,
        msg: String?,
        productId: MutableList<String>?
    ) {
        // On success, only the deleted rows are removed from the adapter, so the current page
        // position is kept.
        if (code == 200){
            setEditMode(false)
            selectedProductAdapter.setNewData(mutableListOf())
            productsAdapter.manageDeleteProducts(productId.orEmpty())
        }else{
            showToast(msg)
        }
    }

    override fun callbackUpdateManyProducts(
        code: Int,
        msg: String?,
        productIds: MutableList<String>?,
        categoryIds: MutableList<String>?,
        replace: Boolean?,
        tags: MutableList<String>?,
        isAvailable: Boolean?,
        blockStranger: Boolean?,
        needBook: Boolean?
    ) {
        // Availability and booking changes may move products in or out of the current filter, so
        // the list is reloaded from offset 0 with the current categories and query.
        if (code == 200){
            cleanSkip()
            setEditMode(false)
            selectedProductAdapter.setNewData(mutableListOf())
            showLoading()
            getMPresenter().getMyProducts(getCategoriesSelected(), null, null, null, filterHelper.getQuery(), skip, limit)
            AlertUtil.showMessage(getMContext(),getString(R.string.alert_product_updated_ok))
        }else{
            AlertUtil.showMessage(getMContext(),getString(R.string.alert_error_can_not_update_productt))
            showToast(msg)
        }
    }

    override fun callbackCategoryProducts(
        code: Int,
        msg: String?,
        productsId: MutableList<String>?,
        categoryIds: MutableList<String>?,
        replace: Boolean
    ) {
        // On success, the category change is applied to the matching rows in place, with the
        // replace flag passed through unchanged.
        if (code == 200){
            setEditMode(false)
            selectedProductAdapter.setNewData(mutableListOf())
            productsAdapter.manageUpdateCategory(productsId.orEmpty(),categoryIds.orEmpty(),replace)
            showToast(getString(R.string.alert_updated_ok))

        }else{
            showToast(msg)
        }
    }

    override fun callbackRestoreProducts(code: Int, msg: String?) {
    }

    override fun callbackGetOperators(
        code: Int,
        operators: MutableList<OwnerModel>,
        msg: String?
    ) {

    }


    /**
     * Forwards to the base activity's loading indicator; each reload path shows it before
     * requesting, and the product callback hides it.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
    //</editor-fold>


    override fun onOrderChange() {
        // A new sort order makes the loaded pages invalid, so the list restarts from offset 0 with
        // the current filter.
        cleanSkip()
        showLoading()
        getMPresenter().getMyProducts(getCategoriesSelected(), null, null, null, filterHelper.getQuery(), skip, limit)
    }


    //<editor-fold desc="ManageView" default state="collapsed">
    private fun updateViews(){
        cleanSkip()
        setEditMode(false)
        selectedProductAdapter.setNewData(mutableListOf())
        showLoading()
        getMPresenter().getMyProducts(getCategoriesSelected(), null, null, null, filterHelper.getQuery(), skip, limit)
    }

    /**
     * Edit mode shows the menu icon, the selection strip and the exit-selection button, and hides
     * the edit label and the normal exit. The confirm button appears only when edit mode and
     * result mode are both on. The strip's contents are not touched here; the callers clear them
     * where needed.
     */
    private fun setEditMode(isEditMode: Boolean){
        this.isEditMode = isEditMode
        productsAdapter.setModeSelect(isEditMode)
        val tv = if (isEditMode) View.GONE else View.VISIBLE
        val delete = if (isEditMode) View.VISIBLE else View.GONE
        val selection = if (isEditMode) View.VISIBLE else View.GONE
        val exit = if (isEditMode) View.GONE else View.VISIBLE


        getBinding().apply {
            tvEditMode.visibility = tv
            ivSelectMode.visibility = delete
            rcvSelected.visibility = selection
            frExitSelect.visibility = selection
            frExit.visibility = exit
            btnConfirm.visibility = if (isEditMode && isResultMode) View.VISIBLE else View.GONE
        }
    }
    //</editor-fold>


    //<editor-fold desc="Init" default state="collapsed">
    private fun initClickListeners(){
        getBinding().apply {
            frFilter.setOnClickListener(this@VManageProductActivity)
            tvEditMode.setOnClickListener(this@VManageProductActivity)
            ivSelectMode.setOnClickListener(this@VManageProductActivity)
            frExitSelect.setOnClickListener(this@VManageProductActivity)
        }
    }

    /**
     * Wires up both lists: the strip calls back into remove(position), and the main list reports
     * selections through initSelectListener.
     */
    private fun initRecyclers(){

        selectedProductAdapter = ProductSelectAdapter(this)

        getBinding().rcvSelected.apply {
            layoutManager = LinearLayoutManager(getMContext(),RecyclerView.HORIZONTAL,false)
            adapter = selectedProductAdapter
        }

        selectedProductAdapter.setNewData(mutableListOf())


        // Builds the adapter with shop access for the current account and sets the shop type it
        // uses.
        productsAdapter = DetailMerchantAdapter(BQShopAccess(AccountUtil.getAccountId()))
        productsAdapter.type = AccountUtil.getAccountShop()?.type
        // Opens the detail screen with the tapped item and its row; the edited product comes back
        // through REQUEST_UPDATED_PRODUCT.
        productsAdapter.setOnItemClickListener { _, _, position ->
            val item = productsAdapter.getItem(position)
            val intent = Intent(getMContext(),VManageDetailProductActivity::class.java).apply {
                putExtra("INTENT_MANAGE_DETAIL_PRODUCT",item as Serializable?)
                putExtra("INTENT_MANAGE_DETAIL_PRODUCT_POSITION",position)
            }
            startActivityForResult(intent, REQUEST_UPDATED_PRODUCT)
        }


        getBinding().rcvProduct.apply {
            adapter = productsAdapter
        }

        productsAdapter.initSelectListener(this)

        getBinding().rcvProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs when the scroll state changes while the list cannot scroll further down. It
                // requests the next offset unless paging has ended, the last request failed, or a
                // page is already in flight; for example, after a full first page it requests
                // offset 50 once.
                if (!recyclerView.canScrollVertically(1) && skip != -1 && !isResponseError && !isLoadingPage) {
                    isLoadingPage = true
                    showLoading()
                    getMPresenter().getMyProducts(getCategoriesSelected(), null, null, null, filterHelper.getQuery(), skip, limit)
                }
            }
        })
    }



    /**
     * Returns the strip's selected products to the caller under "product" with RESULT_OK and
     * closes the screen; with nothing selected, it stays open and shows a toast.
     */
    fun confirmProductSelected(view: View) {
        if (selectedProductAdapter.selectedProducts.isNotEmpty()) {
            val result = Intent().apply {
                putExtra("product", selectedProductAdapter.selectedProducts as Serializable)
            }
            setResult(Activity.RESULT_OK,result)
            finish()
        } else {
            showToast(getString(R.string.alert_choose_some_product))

        }
    }

    /**
     * Collects the values of the category options marked selected in the filter view, which are
     * the parent ids set in callbackGetCategories; it gives an empty list when no categories have
     * been loaded.
     */
    private fun getCategoriesSelected(): MutableList<String>{
        return filterView.categories?.filter { it.isSelect }?.map {
            it.value
        }?.toMutableList() ?: mutableListOf()

    }


    /**
     * Four fixed stock-notification options, each a display title paired with a code value, handed
     * to the filter view once in initFilter.
     */
    private fun getStockNotifyData(): List<FixedFilterBean> {

        return listOf(
            FixedFilterBean(getString(R.string.title_stock_notify_data_no_limit),"unlimit"),
            FixedFilterBean(getString(R.string.title_stock_notify_data_can_not_buy),"notAllowedToBuy"),
            FixedFilterBean(getString(R.string.title_stock_notify_data_book),"needBook"),
            FixedFilterBean(getString(R.string.title_stock_notify_data_unavailable),"unavailable")
        )
    }

    //</editor-fold>
}
