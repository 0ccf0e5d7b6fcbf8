/*
 * Loads an order and shows its line items for import: a horizontal list of products above a pager
 * with one fragment per item, plus a detail panel for the selected item. Each resume starts a
 * chain of presenter calls, my products, then the order, then my providers, with each callback
 * starting the next. The product list is kept in a field so the order's SKUs can be compared
 * against it before display. The selected index is shared by the list clicks, the pager result and
 * the reload logic.
 */
package com.enterprise.bizq.mvp.order_import

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.bus.RxBus
import com.enterprise.bizq.databinding.ActivityVimportBinding
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.client_provider.model.Supplier
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order_import.adapter.SpuAdapter
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil

class VImportActivity :
    KBaseActivity<ActivityVimportBinding, PImportImpl>(),
    CImport.IVOrder {

    private val spuAdapter: SpuAdapter by lazy { SpuAdapter() }
    /**
     * Replaced only by a 200 result with a non-empty list, so an empty or failed fetch keeps the
     * previous list.
     */
    private var myProductsSPU: List<DetailMerchantBean> = emptyList()
    private lateinit var pagerAdapter: ImportAdapter
    /**
     * Index of the item shown in the detail panel; survives reloads and is reapplied after the
     * order loads.
     */
    private var spuShowingPosition: Int = 0
    private var sellerShopId: String? = null
    private lateinit var orderId: String
    private lateinit var orderNumber: String
    /**
     * Set from the providers whose supplierId equals the order's shop id; null when nothing
     * matches or providers is null.
     */
    var supplier: Supplier? = null

    override fun createPresenter() {
        set_mPresenter(PImportImpl(mContext, this))
    }

    override fun inflateBinding() = ActivityVimportBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_import)
        // When the order id extra is missing, a message is shown through AlertUtil and orderId
        // stays unassigned.
        getIntentData()
        spuAdapter.setOnItemClickListener { adapter, view, position ->
            changeItemShowing(position)
        }
        binding.rcvStatus.adapter = spuAdapter
    }

    private fun getIntentData() {
        intent?.apply {
            getStringExtra(INTENT_IMPORT_ORDER_ID)?.let {
                orderId = it
            } ?: let {
                AlertUtil.showMessageFinish(
                    mContext,
                    getString(R.string.alert_error_can_not_find_order_try_again)
                )
            }
            // A missing order number becomes an empty string.
            orderNumber = getStringExtra(INTENT_IMPORT_ORDER_NUMBER) ?: ""
        }
    }

    private fun changeItemShowing(position: Int) {
        spuShowingPosition = position
        // getItem may give null for the position, in which case only the stored index changes and
        // no event is posted.
        spuAdapter.getItem(position)?.let {
            setSpuView(it)
            // The clicked position is posted on RxBus.
            RxBus.setEvents(position)
        }
    }

    private fun setSpuView(bean: OrderDetailModel) {
        // Uses the first picture, or null when the list is null or empty.
        binding.ivProduct.loadUrl(bean.productPictures?.getOrNull(0))
        binding.tvName.text = bean.productName
        binding.tvNumRef.text = bean.productSerialNumber
        // Both totals are computed by ImportHelper over the item's SKUs.
        binding.tvCost.text =
            "${ImportHelper.getCostTotal(bean.skus).toMoney()}"
        binding.tvQty.text = "${ImportHelper.getQtyTotal(bean.skus)}"
    }

    fun changeSpuInfo(isImported: Boolean) {
        // Marks the currently selected row as imported or not.
        spuAdapter.setImportedProduct(isImported, spuShowingPosition)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing result extra gives 0. The new index is applied when the reload
                    // from onResume reaches callbackGetOrder.
                    spuShowingPosition = data?.getIntExtra("result", 0) ?: 0
                    return
                }
            }
        }
    }

    private inner class ImportAdapter(fm: FragmentManager, private val items: List<OrderDetailModel>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Each page gets its own position together with the full item list, the order id and the
         * order number.
         */
        override fun getItem(position: Int): Fragment =
            VImportFragment.newInstance(position, items, orderId, orderNumber)

        override fun getCount(): Int = items.size
        /**
         * A width of 0.85 leaves part of the next page visible.
         */
        override fun getPageWidth(position: Int) = 0.85f
    }

    override fun callbackGetMyProduct(code: Int, myProducts: List<DetailMerchantBean>?, msg: String?) {
        when (code) {
            200 -> {
                if (!myProducts.isNullOrEmpty()) {
                    myProductsSPU = myProducts
                }
            }
            else -> {
                showToast(msg)
            }
        }
        // The order is requested whatever the code, so a failed product fetch only shows a toast.
        mPresenter.getOrder(orderId)
    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {
        when (code) {
            200 -> order?.let {
                sellerShopId = it.shopId
                it.orderDetails?.let {
                    if (it.isNotEmpty()) {
                        // SKUs are matched against myProductsSPU before the list reaches the
                        // adapter.
                        ImportHelper.compareAndSetupSkus(it, myProductsSPU)
                        spuAdapter.setNewData(it)
                        setSpuView(it[0])
                        pagerAdapter = ImportAdapter(supportFragmentManager, it)
                        binding.vpImport.adapter = pagerAdapter
                    } else {
                        spuAdapter.setNewData(mutableListOf())
                    }
                } ?: let {
                    spuAdapter.setNewData(mutableListOf())
                }
                // Index 0 is already shown by setSpuView above, so only a non-zero index is
                // reapplied. For example, 2 selects and posts the third item.
                if (spuShowingPosition != 0) {
                    changeItemShowing(spuShowingPosition)
                }
                hideLoading()
                // Providers are requested only after a successful order load, so sellerShopId has
                // been set from this order.
                mPresenter.getMyProvider(hashMapOf())
            }
            else -> {
                hideLoading()
                showToast(msg)
            }
        }
    }

    override fun callbackGetMyProviders(code: Int, providers: List<ProviderModel>?, msg: String?) {
        this.supplier = providers?.find { it.supplierId == sellerShopId }?.supplier
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the whole chain. Loading stays visible until callbackGetOrder hides
        // it.
        showLoading()
        mPresenter.getMyProducts(
            null, null, null, null,
            hashMapOf(
                "shopId" to AccountUtil.getAccountId(),
                "populates[]" to "skus"
            )
        )
    }

    companion object {
        const val INTENT_IMPORT_ORDER_ID = "INTENT_IMPORT_ORDER_ID"
        const val INTENT_IMPORT_ORDER_NUMBER = "INTENT_IMPORT_ORDER_NUMBER"
    }

    override fun callbackWareHouse(code: Int, info: String?, msg: String?) {

    }
}
