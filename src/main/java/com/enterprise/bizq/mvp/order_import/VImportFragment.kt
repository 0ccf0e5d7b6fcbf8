/*
 * Shows one order item at a time in one of two modes chosen by the position argument: picking SKUs
 * to create or edit a product, or stocking an item's SKUs into the warehouse. onCreate reads the
 * arguments. onViewCreated subscribes to RxBus and renders the item at numItem; each Int event
 * then moves numItem and re-renders. In create/edit mode ImportAdapter lists the order SKUs, and
 * the button packs the selected ones into a CreateManager for VCreateProductActivity. In stock-in
 * mode SkusAdapter lists the child product's SKUs, the button sends them through the presenter's
 * setWarehouse, and the reply arrives in callbackWareHouse.
 */
package com.enterprise.bizq.mvp.order_import

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bus.RxBus
import com.enterprise.bizq.databinding.FragmentVimportBinding
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.order_import.adapter.SkusAdapter
import com.enterprise.bizq.mvp.order_import.bean.request.SkuRequest
import com.enterprise.bizq.mvp.product_create.CreateManager
import com.enterprise.bizq.mvp.product_create.VCreateProductActivity
import com.enterprise.bizq.mvp.product_create.model.LevelPrice
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable

class VImportFragment : KBaseFragment<FragmentVimportBinding, PImportImpl>(FragmentVimportBinding::inflate), CImport.IVOrder {

    /**
     * Page mode from the arguments, -1 when the key is absent; any value other than
     * PAGE_CREATE_EDIT or PAGE_STOCK_IN makes setupOrderView render nothing.
     */
    private var position: Int? = null
    private var items: List<OrderDetailModel>? = null
    var orderId: String ?= null
    private var orderNumber : String? = null
    private var isWareHouse = false
    /**
     * Index into items of the order item on screen; it starts at 0, so the first item is shown
     * when the view is created.
     */
    private var numItem = 0
    /**
     * Created in initBus from onViewCreated and cleared in onDestroy.
     */
    private lateinit var compositeDisposable : CompositeDisposable
    /**
     * Both adapters are lazy and kept for the fragment's life; switching items only swaps their
     * data, and the mode decides which one is attached to rcvItems.
     */
    private val adapter : ImportAdapter by lazy { ImportAdapter() }
    private val adapterSku : SkusAdapter by lazy { SkusAdapter() }

    override fun createPresenter() {
        PImportImpl(mContext, this).apply {
            _mPresenter = this
        }
    }

    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBus()
        binding.rcvItems.setHasFixedSize(true)
        // getOrNull means a null or empty list, or an index past its end, leaves the view
        // unrendered instead of throwing.
        items?.getOrNull(numItem)?.let { setupOrderView(it) }
    }

    private fun initBus() {
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            RxBus.events
                .doOnError { Log.e(TAG, "RxBus Error: $it") }
                .subscribe { event ->
                    if (event is Int) {
                        // numItem is stored before rendering so that getImportedProducts reads the
                        // item now on screen. An index with no item leaves numItem and the view
                        // as they were.
                        items?.getOrNull(event)?.let {
                            numItem = event
                            setupOrderView(it)
                        }
                    }
                }
        )
    }

    private fun setupOrderView(order: OrderDetailModel) {
        // Cached so the stock-in button label and click guard, and callbackWareHouse, share one
        // flag.
        isWareHouse = order.isWarehouse
        if (position == PAGE_CREATE_EDIT) setUpCreateEdit(order)
        else if (position == PAGE_STOCK_IN) setupStockIn(order)
    }


    /**
     * Maps each row currently in adapterSku to a request, using "" for a missing id and 0.0 for a
     * missing level-1 price; a row with id null, quantity 3 and no priceInfo becomes
     * SkuRequest("", 3, 0.0).
     */
    private fun getSkusRequest(): List<SkuRequest> {
        val listSkus = mutableListOf<SkuRequest>()
        adapterSku.data.forEach {
            listSkus.add(SkuRequest(it.id ?: "", it.quantity,  it.priceInfo?.level1?.price ?: 0.0 ))
        }
        return listSkus
    }

    private fun setupStockIn(item: OrderDetailModel) {
        binding.rcvItems.adapter = adapterSku
        binding.tvTitle.text = getString(R.string.title_articles_imported)
        binding.tvButton.text = getString(if (isWareHouse) R.string.warehoused else R.string.warehouse)
        binding.tvButton.setSafeOnClickListener {
            // The click sends nothing when there are no rows or the item is already warehoused; a
            // null orderNumber is sent as "".
            if (getSkusRequest().isNotEmpty() && !isWareHouse) {
                mPresenter.setWarehouse(orderNumber ?: "", "", getSkusRequest(), "")
            }
        }

        val skus = item.childProduct?.skus
        if (!skus.isNullOrEmpty()) {
            // The warehouse status is handed to the adapter before the new rows are set, so the
            // rows are bound with the current item's status.
            adapterSku.changeImportStatus(isWareHouse)
            adapterSku.setNewData(skus.toMutableList())
        } else adapterSku.setNewData(mutableListOf())
    }

    private fun setUpCreateEdit(item: OrderDetailModel) {
        binding.rcvItems.adapter = adapter
        binding.tvTitle.text = getString(R.string.title_articles_to_buy)
        // foundInBuyer true means the buyer already has this product, so the button edits it;
        // otherwise it creates a new one.
        binding.tvButton.text = getString(if (item.foundInBuyer == true) R.string.btn_edit else R.string.btn_create)
        binding.tvButton.setSafeOnClickListener {
            if (item.foundInBuyer == true) {
                // The cast requires the host activity to be VImportActivity; any other host throws
                // ClassCastException.
                val supplier = (mContext as VImportActivity).supplier
                val createManager =  CreateManager(CreateManager.MODE.ImportCreated(orderId ?: "", supplier, -1))
                createManager.id = item.childProduct?.id
                createManager.pictures =  item.productPictures?.toMutableList() ?: mutableListOf()
                createManager.serialNumber = item.productSerialNumber
                createManager.nameProduct = item.productName
                createManager.description  = item.childProduct?.description
                createManager.priceSpu = item.childProduct?.priceInfo

                val list = getImportedProducts()
                var firstPrice : Double? = null
                if (list.isNotEmpty()){
                    // Takes the level-1 price of the first imported SKU that has one; imported
                    // prices [null, 12.5, 9.0] give 12.5, and an empty list leaves it null.
                    firstPrice = list.firstOrNull { it.priceInfo?.level1?.price != null }?.priceInfo?.level1?.price
                }
                // Every newly selected SKU is given firstPrice as its level-1 price, so new SKUs
                // start with the same price as the existing ones.
                createManager.skus = adapter.getSelectedSkus(firstPrice)
                // With no selectable rows checked there is nothing to add, so an alert is shown
                // and no activity starts.
                if (createManager.skus.isNullOrEmpty()) {
                    AlertUtil.showMessage(mContext, getString(R.string.alert_msg_info_can_not_edit))
                    return@setSafeOnClickListener
                }
                // The product's existing SKUs go after the new ones in the list sent to the
                // editor.
                createManager.skus.addAll(list)
                val intent = Intent(mContext, VCreateProductActivity::class.java)
                intent.putExtra("INTENT_MODE", createManager)
                startActivityForResult(intent, REQUEST_INTENT)

            } else {
                val supplier = (mContext as VImportActivity).supplier
                val createManager =  CreateManager(CreateManager.MODE.ImportNew(item.productId ?:"", orderId ?: "", supplier, -1))
                createManager.nameProduct = item.productName
                createManager.pictures = item.productPictures?.toMutableList() ?: mutableListOf()
                createManager.serialNumber = item.productSerialNumber
                // The description comes from the product of the first order SKU, or is null when
                // there are no SKUs.
                createManager.description = item.skus?.firstOrNull()?.skuInfo?.product?.description
                // No price is passed here, so the level-1 price of each new SKU is null; this
                // branch has no empty check and opens the editor even with no SKUs.
                createManager.skus.addAll(adapter.getSelectedSkus())
                val intent = Intent(mContext, VCreateProductActivity::class.java)
                intent.putExtra("INTENT_MODE", createManager)
                startActivityForResult(intent, REQUEST_INTENT)

            }
        }
        if (!item.skus.isNullOrEmpty()) {
            adapter.setNewData(item.skus)
            // Rows are preselected on every render, so unchecking done before switching items is
            // lost.
            adapter.setAllSeletected()
        } else adapter.setNewData(mutableListOf())
    }

    /**
     * Copies the child product's SKUs for the item at numItem, so after a bus event it reflects
     * the newly shown item; with no SKUs it returns an empty list.
     */
    fun getImportedProducts(): MutableList<MySku> {
        val item = items?.get(numItem)
        return if (!item?.childProduct?.skus.isNullOrEmpty()) {
            item?.childProduct?.skus?.toMutableList() ?: mutableListOf()
        } else mutableListOf()

    }


    /**
     * Lists the order's SKUs with a checkbox each; isSelected on the models records the user's
     * choice, and getSelectedSkus reads it.
     */
    inner class ImportAdapter : BaseQuickAdapter<SkuOrderModel, BaseViewHolder>(R.layout.item_import_bottom) {
        override fun convert(helper: BaseViewHolder, item: SkuOrderModel?) {
            val ivProduct = helper.getView<ImageView>(R.id.iv_product) as ImageView
            val tvName = helper.getView<TextView>(R.id.tv_name) as TextView
            val tvAttribute = helper.getView<TextView>(R.id.tv_attribute) as TextView
            val tvPrice = helper.getView<TextView>(R.id.tv_price) as TextView
            val tvQty = helper.getView<TextView>(R.id.tv_qty) as TextView
            val checkBox = helper.getView<CheckBox>(R.id.checkBox) as CheckBox
            val rcvAssistance = helper.getView<RecyclerView>(R.id.rcv_assistance) as RecyclerView
            item?.let {
                ivProduct.loadUrl(it.skuInfo?.skuImage)
                tvName.text = it.skuInfo?.name
                tvAttribute.text = it.skuInfo?.attribute ?: ""
                tvPrice.text = it.price.toMoneyOrZero()
                tvQty.text = (it.quantity ?: 0).toString()

                // The old listener is removed before isChecked is set, so a recycled row's
                // listener does not write this state into the model it was previously bound to.
                checkBox.setOnCheckedChangeListener(null)
                // SKUs already created cannot be chosen; the checkbox is hidden, and
                // getSelectedSkus skips them as well.
                if (it.alreadyCreated == true) {
                    checkBox.visibility = View.GONE
                } else {
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = item.isSelected
                }
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    item.isSelected = isChecked
                }
                // Auxiliary SKUs get a nested list, but ImportAssistantAdapter binds no fields, so
                // its rows stay as the layout draws them.
                if (!it.skuInfo?.auxSkus.isNullOrEmpty()) {
                    val adapterCoupon = ImportAssistantAdapter()
                    rcvAssistance.layoutManager = LinearLayoutManager(mContext)
                    rcvAssistance.adapter = adapterCoupon
                    adapterCoupon.setNewData(it.skuInfo?.auxSkus)
                }
            }

        }

        /**
         * Turns each selected, not-yet-created row into a new MySku with a null id. The price and
         * quantity come from the order row, with the quantity defaulting to 0, and the other
         * fields come from skuInfo. originSkuId keeps the link to the order's SKU, and rows
         * without skuInfo are dropped.
         */
        fun getSelectedSkus(firstPrice: Double? = null): MutableList<MySku> {
            val list = mutableListOf<MySku>()
            mData.forEach { item ->
                if (item.isSelected && item.alreadyCreated != true) {
                    item.skuInfo?.let {
                        list.add(MySku(null,
                            it.skuImage,
                            it.name,
                            it.attribute,
                            Prices(LevelPrice(firstPrice, null, null, null, null, null)),
                            item.price,
                            item.quantity ?: 0,
                            it.tempImage,
                            isDeleted = it.isDeleted,
                            order = it.order,
                            isWarning = it.isWarning,
                            isAvailable = it.isAvailable,
                            needBook = it.needBook,
                            quantityOfUnPaidOrders = it.quantityOfUnPaidOrders,
                            quantityOfCreatedOrders = it.quantityOfCreatedOrders,
                            quantityOfConfirmedOrders = it.quantityOfConfirmedOrders,
                            quantityOfPreOrders = it.quantityOfPreOrders,
                            stockControl = it.stockControl,
                            v = it.v,
                            createdAt = item.createdAt,
                            updatedAt = item.updatedAt,
                            product = it.product,
                            quantity = item.quantity ?: 0,
                            originSkuId = item.skuId))
                    }
                }
            }
            return list
        }

        /**
         * Marks every row selected and rebinds the whole list so the checkboxes show it.
         */
        fun setAllSeletected() {
            mData.forEach { item ->
                item.isSelected = true
            }
            notifyDataSetChanged()
        }

        private inner class ImportAssistantAdapter : BaseQuickAdapter<MySku, BaseViewHolder>(R.layout.item_import_assistance) {
            override fun convert(helper: BaseViewHolder, item: MySku?) = Unit

        }
    }



    override fun showLoading() {

    }

    override fun hideLoading() {

    }


    override fun callbackGetMyProduct(code: Int, myProducts: List<DetailMerchantBean>?, msg: String?) {

    }

    override fun callbackGetMyProviders(code: Int, providers: List<ProviderModel>?, msg: String?) {

    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {

    }

    /**
     * Reply to setWarehouse. Code 200 shows a toast, tells the activity the SPU changed, and sets
     * isWareHouse so later clicks send nothing. Any other code shows the server message.
     */
    override fun callbackWareHouse(code: Int, info: String?, msg: String?) {
        if (code == 200) {
            mContext.showToast(getString(R.string.toast_products_warehouse))
            (activity as VImportActivity).changeSpuInfo(true)
            isWareHouse = true
            // isWareHouse was just set to true, so this always selects btn_warehousing.
            binding.tvButton.text = getString(if (isWareHouse) R.string.btn_warehousing else R.string.btn_warehouse)
        } else mContext.showToast(msg)
    }

    /**
     * Runs before onViewCreated, so position, items and the order fields are set before the first
     * render.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            position = it.getInt(ARG_PARAM_POSITION, -1)
            // Unchecked cast; the list must be the one stored by newInstance.
            items = it.getSerializable(ARG_PARAM_ITEM) as List<OrderDetailModel>?
            orderId = it.getString(ARG_PARAM_ORDER_ID)
            orderNumber = it.getString(ARG_PARAM_ORDER_NUMBER)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the subscriptions stops bus events from reaching the fragment after it is
        // destroyed.
        compositeDisposable.clear()
    }

    companion object {
        /**
         * These values are compared with position to choose the page mode.
         */
        private const val PAGE_CREATE_EDIT = 0
        private const val PAGE_STOCK_IN = 1
        /**
         * Request code passed to startActivityForResult when the product editor is opened.
         */
        const val REQUEST_INTENT = 0
        private const val ARG_PARAM_POSITION = "param1"
        private const val ARG_PARAM_ITEM = "param2"
        private const val ARG_PARAM_ORDER_ID = "param3"
        private const val ARG_PARAM_ORDER_NUMBER = "param4"
        /**
         * Builds the fragment with its mode, items and order identifiers in the argument bundle,
         * which onCreate reads back; the list is stored as Serializable, so the list object passed
         * in must implement Serializable at runtime or the cast throws.
         */
        @JvmStatic
        fun newInstance(
            param1: Int,
            item: List<OrderDetailModel>,
            orderId: String,
            orderNumber: String
        ) =
            VImportFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM_POSITION, param1)
                    putSerializable(ARG_PARAM_ITEM, item as Serializable)
                    putString(ARG_PARAM_ORDER_ID, orderId)
                    putString(ARG_PARAM_ORDER_NUMBER, orderNumber)
                }
            }


    }




}
