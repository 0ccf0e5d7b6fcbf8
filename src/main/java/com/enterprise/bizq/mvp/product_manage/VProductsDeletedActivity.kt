/*
 * Shows a paged two-column grid of deleted products and lets the user pick some and restore them.
 * Pages come from the presenter's getMyProductsDeleted with the filter query, skip and limit, and
 * callbackGetMyProduct either replaces or appends them and then moves skip forward. Scrolling to
 * the bottom asks for the next page unless the last page was reached, the last response failed or
 * a load is running. In edit mode, selections in the grid are mirrored into a horizontal strip,
 * and a successful restore resets paging, leaves edit mode and reloads the first page.
 */
package com.enterprise.bizq.mvp.product_manage

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.databinding.ActivityVProductsDeletedBinding
import com.enterprise.bizq.mvp.cart.adapter.CartSkuAdapter
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.product_manage.adapter.ProductSelectAdapter
import com.enterprise.bizq.mvp.product_manage.filter.ProductFilterHelper
import com.enterprise.bizq.mvp.product_user.ProductInteractor
import com.enterprise.bizq.mvp.product_user.product_list.adapter.DetailMerchantAdapter
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.widget.bottomsheet.BsMenuModel
import com.enterprise.bizq.widget.bottomsheet.BsMenuType

class VProductsDeletedActivity : KBaseActivity<ActivityVProductsDeletedBinding, PManageImpl>(),
    CManageProduct.IVManage, View.OnClickListener, ProductInteractor,
    IProductSelectedInteractor, ProductFilterHelper.OnFilterListener {
    private var isEditMode: Boolean = false
    private var isResponseError = false
    private var isLoadingPage = false
    private var isResultMode = false

    private lateinit var productsAdapter: DetailMerchantAdapter
    private lateinit var selectedProducAdapter: ProductSelectAdapter
    private lateinit var filterHelper: ProductFilterHelper
    /**
     * Offset sent with the next page request: 0 makes the next response replace the grid, and -1
     * means no more pages are fetched by scrolling.
     */
    private var skip = 0
    private val limit = 50

    override fun createPresenter() {
        _mPresenter = PManageImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVProductsDeletedBinding {
        return ActivityVProductsDeletedBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tvMainTitle.text = getString(R.string.title_products_deleted)

        filterHelper = ProductFilterHelper(mContext, AccountUtil.getAccountId() ?: "")
        filterHelper.setOnFilterListener(this)
        // The filter is set up before the first request because getQuery() is read at the end of
        // initView.
        filterHelper.changeTimeOrder(false)

        initRecyclers()
        initClickListeners()
        // Must run after initRecyclers, since setEditMode uses the lateinit productsAdapter and
        // would throw if it were not yet assigned.
        setEditMode(false)

        // This first load does not set isLoadingPage, and with skip at 0 its response replaces the
        // grid.
        showLoading()
        mPresenter.getMyProductsDeleted(filterHelper.getQuery(), skip, limit)
    }

    /**
     * Clears both lists and sets skip to 0 so the next response is handled as a first page;
     * isResponseError is left as is and only a successful response clears it.
     */
    private fun restoreSkip() {
        productsAdapter.setNewData(mutableListOf())
        selectedProducAdapter.setNewData(mutableListOf())
        skip = 0
    }

    private fun initClickListeners() {
        binding.tvEditMode.setOnClickListener(this)
        binding.ivSelectMode.setOnClickListener(this)
        binding.frExitSelect.setOnClickListener(this)
    }

    private fun initRecyclers() {
        selectedProducAdapter = ProductSelectAdapter(this)
        binding.rcvSelected.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        binding.rcvSelected.adapter = selectedProducAdapter
        selectedProducAdapter.setNewData(mutableListOf())

        productsAdapter = DetailMerchantAdapter(BQShopAccess(AccountUtil.getAccountId()))
        productsAdapter.type = AccountUtil.getAccountShop()?.type
        binding.rcvProduct.layoutManager = GridLayoutManager(mContext, 2)
        binding.rcvProduct.adapter = productsAdapter
        // The activity is registered as the grid's selection listener.
        productsAdapter.initSelectListener(this)

        binding.rcvProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    // reached the bottom of the list: load the next page
                    if (skip != -1 && !isResponseError && !isLoadingPage) {
                        // Skipped after the last page, after a failed response, and while a page is
                        // loading, so resting at the bottom does not keep sending requests.
                        isLoadingPage = true
                        showLoading()
                        // Requests the page starting at the current skip, for example 50 after one
                        // full page.
                        mPresenter.getMyProductsDeleted(filterHelper.getQuery(), skip, limit)
                    }
                }
            }
        })
    }

    override fun callbackGet1Product(code: Int, item: DetailMerchantBean?, msg: String?) {}

    override fun callbackUpdateDiscount(code: Int, msg: String?, productIds: MutableList<String>?, discount: Int) {
        TODO("Not yet implemented")
    }

    override fun callbackDeleteProduct(code: Int, msg: String?, productIds: MutableList<String>?) {}

    override fun callbackCategoryProducts(
        code: Int, msg: String?, productsId: MutableList<String>?,
        categoryIds: MutableList<String>?, replace: Boolean
    ) {
    }

    override fun callbackUpdateSkuStatus(code: Int, msg: String?, status: CartSkuAdapter.SkuStatus, position: Int) {}
    override fun callbackUpdateManyProducts(
        code: Int, msg: String?, productIds: MutableList<String>?,
        categoryIds: MutableList<String>?, replace: Boolean?, tags: MutableList<String>?,
        isAvailable: Boolean?, blockStranger: Boolean?, needBook: Boolean?
    ) {
    }

    override fun callbackGetMyProduct(code: Int, list: MutableList<DetailMerchantBean>?, msg: String?) {
        if (code == 200) {
            isResponseError = false
            // Read before skip is changed below, so it reflects whether this response answers a
            // request made with skip 0.
            val firstTime = skip == 0
            if (list != null && list.isNotEmpty()) {
                // A full page means more may follow: with limit 50, a first page of 50 moves skip
                // to 50, and a following page of 20 sets skip to -1.
                skip = if (list.size >= limit) skip + limit else -1

                if (firstTime) {
                    // On a first page the data is replaced rather than appended, so results after
                    // a reset do not pile onto the old list.
                    productsAdapter.setNewData(list.toMutableList())
                } else {
                    productsAdapter.addData(list.toMutableList())
                }

            } else {
                // A null or empty page ends paging; as a first page it shows an empty list.
                skip = -1

                if (firstTime) productsAdapter.setNewData(emptyList())
            }

        } else {
            // Blocks scroll paging until a later successful response, for example after an order
            // change or a restore.
            isResponseError = true
            showToast(msg)
        }

        // Reset on both paths so the next bottom-of-list scroll can load again.
        isLoadingPage = false
        hideLoading()
    }

    override fun callbackUpdateTags(code: Int, msg: String?, productIds: MutableList<String>?, replace: Boolean?, tags: MutableList<String>?) {
    }

    override fun callbackGetCategories(code: Int, list: MutableList<ParentCategoryModel>?, msg: String?) {}

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackGetOperators(code: Int, operators: MutableList<OwnerModel>, msg: String?) {}

    /**
     * Reloads from the first page after the filter helper reports an order change; the cleared
     * lists and zero skip make the response replace the grid.
     */
    override fun onOrderChange() {
        restoreSkip()
        mPresenter.getMyProductsDeleted(filterHelper.getQuery(), skip, limit)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The menu icon is visible only in edit mode, as set by setEditMode.
            R.id.ivSelectMode -> showMenu(v)

            R.id.tvEditMode -> setEditMode(true)

            R.id.frExitSelect -> setEditMode(false)
        }
    }

    /**
     * Offers a single restore entry; the ids come from the selected strip, an empty selection only
     * shows a notice, and otherwise restoreProducts runs after the user confirms the dialog.
     */
    private fun showMenu(v: View?) {
        val menus = listOf(
            BsMenuModel(R.drawable.ic_undo_black, getString(R.string.menu_restore), BsMenuType.MANGE_UNDO)
        )
        PickerUtil.showBottomSheetMenu(
            supportFragmentManager, menus
        ) {
            when (it) {
                BsMenuType.MANGE_UNDO -> {
                    val selectedIds = selectedProducAdapter.getSelectedSpuIds()
                    if (selectedIds.isNotEmpty()) {
                        val message = getString(R.string.alert_ask_delete_products)
                        AlertUtil.showMessagePositive(mContext, message) { _, _ ->
                            mPresenter.restoreProducts(selectedIds)
                        }
                    } else {
                        val message = getString(R.string.alert_choose_some_product)
                        AlertUtil.showMessage(mContext, message)
                    }

                }
                else -> {}
            }
        }
    }

    /**
     * Switches the grid's select mode and swaps which header controls, selection strip and exit
     * controls are visible; btnConfirm is shown only when both edit mode and isResultMode are on.
     */
    private fun setEditMode(isEdit: Boolean) {
        isEditMode = isEdit
        this.productsAdapter.setModeSelect(isEditMode)

        if (isEditMode) {
            binding.tvEditMode.visibility = View.GONE
            binding.ivSelectMode.visibility = View.VISIBLE

            binding.rcvSelected.visibility = View.VISIBLE
            binding.frExitSelect.visibility = View.VISIBLE

            binding.frExit.visibility = View.GONE
            binding.btnConfirm.visibility = if (isResultMode) View.VISIBLE else View.GONE
        } else {
            binding.tvEditMode.visibility = View.VISIBLE
            binding.ivSelectMode.visibility = View.GONE

            binding.rcvSelected.visibility = View.GONE
            binding.frExitSelect.visibility = View.GONE

            binding.frExit.visibility = View.VISIBLE
            binding.btnConfirm.visibility = View.GONE
        }
    }

    /**
     * Clears the selected flag of the grid item at position, lowers the adapter's counter and
     * redraws only that cell.
     */
    override fun remove(position: Int) {
        val product = productsAdapter.getItem(position)
        product?.isSelected = false

        productsAdapter.decrementCounter()
        productsAdapter.notifyItemChanged(position)
    }

    /**
     * Appends the product to the horizontal strip, which is where showMenu reads the selected ids
     * from.
     */
    override fun selectedProduct(product: DetailMerchantBean) {
        selectedProducAdapter.addData(product)
    }

    override fun removeProduct(product: DetailMerchantBean) {
        // Uses the product's stored index in the strip; when that index is null nothing is
        // removed.
        product.localSelectedPosition?.toInt()?.let {
            selectedProducAdapter.remove(it)
        }
    }

    /**
     * On success the lists and skip are reset before leaving edit mode and reloading the first
     * page; on failure only the message is shown and the edit mode and selection remain.
     */
    override fun callbackRestoreProducts(code: Int, msg: String?) {
        if (code == 200) {
            restoreSkip()
            setEditMode(false)
            showLoading()
            mPresenter.getMyProductsDeleted(filterHelper.getQuery(), skip, limit)

        } else {
            showToast(msg)
        }
    }
}
