/*
 * Shows one shop's cart, applies that shop's tax and free-shipping settings, and turns the chosen
 * items into an order. initView binds CartController callbacks to observable properties that
 * refresh the totals bar, then asks for shop info and addresses. callbackGetAddress picks the
 * default address and requests shop settings. callbackShopSetting either loads the cart or, when a
 * buy is pending, opens the order preview or creates the order directly. A successful order opens
 * the shop chat with order messages and closes this screen; isBuyclicked carries the pending-buy
 * state from the buy click or direct-buy extra into the settings callback.
 */
package com.enterprise.bizq.mvp.cart

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ResponseCreateOrder
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.TypeAddress
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.databinding.ActivityCartBinding
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.db.ChatDAO
import com.enterprise.bizq.mvp.address.VAddressActivity
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.adapter.CartAdapter
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.cart.model.CartItemModel
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.cart.model.CartSpuModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.coupon.VSelectCouponActivity
import com.enterprise.bizq.mvp.order.VPreviewOrderActivity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.MyViewUtils
import java.io.Serializable
import kotlin.properties.Delegates

class VCartActivity : KBaseActivity<ActivityCartBinding, PCartImpl>(), CCart.IVCart {

    companion object{
        /**
         * Extra key for a list of ProductBean to buy directly; when present, those products
         * replace the cart selection and callbackShopSetting does not load the cart.
         */
        const val INTENT_ITEM_2BUY = "INTENT_ITEM_2BUY"

        /**
         * Request code matched in onActivityResult when the address picker returns.
         */
        private const val REQUEST_CART = 54
    }

    private lateinit var cartController: CartController
    /**
     * Set before requesting shop settings so callbackShopSetting continues into payment instead of
     * only refreshing the cart.
     */
    private var isBuyclicked: Boolean = false
    private var shopName: String? = null
    private var shopAvatar: String? = null
    /**
     * Threshold for free shipping, assigned only when national free shipping is enabled; the
     * amount observer subtracts the running total from it.
     */
    var freeShippingOver: Double? = null
    /**
     * Null until shop settings arrive, then always true or false, because callbackShopSetting
     * stores a comparison with true.
     */
    var taxInclude: Boolean? = null

    /**
     * tvQtyG must already be looked up before the first assignment, which initCartValues
     * guarantees.
     */
    var pcs: Int by Delegates.observable(0){
            _, _, newValue ->
        tvQtyG.text = "$newValue PCS"
    }
    /**
     * Example: threshold 50.0 and total 32.5 give freeShippingAmount 17.5 and show the banner;
     * total 60.0 gives -10.0 and hides it. A negative total shows zero and clears the IVA line;
     * otherwise IVA is recomputed by the adapter only when tax is known to be excluded.
     */
    var amount: Double by Delegates.observable(0.0){
        _, _, newValue ->
        freeShippingOver?.let {  freeShippingAmount = it - newValue }
        if(newValue < 0)
        {
            tvTotalG.text = 0.0.toMoney()
            ivaCalculate = 0.0
        }
        else
        {
            if(taxInclude == false)
            {
                ivaCalculate = adapter.calculateIva()
            }
            tvTotalG.text = newValue.toMoney()
        }
    }
    var allSelected: Boolean by Delegates.observable(false){
        _, _, newValue -> cbAllG.isChecked = newValue
    }

    /**
     * A positive value shows the banner with the amount still missing; zero or negative hides it.
     */
    private var freeShippingAmount: Double by Delegates.observable(0.0){
        _, _, newValue ->
        if(newValue > 0.0)
        {
            binding.frShipping.visibility = View.VISIBLE
            binding.tvAmountFreeShipping.text = getString(R.string.info_enjoy_free_shipping_over, newValue.toMoneyOrZero())
        }
        else
        {
            binding.frShipping.visibility = View.GONE
        }

    }

    /**
     * Text depends on taxInclude: included text when true, the computed IVA when false and
     * positive (null counts as 0.0), a generic not-included text otherwise, and the line is hidden
     * while taxInclude is null.
     */
    private var ivaCalculate : Double? by Delegates.observable(null) { _, _, newValue ->

        when (taxInclude) {
            true -> {
                binding.tvIva.text = getString(R.string.info_vat_included)
            }

            false -> {
                if (newValue ?: 0.0 > 0.0)
                {
                    binding.tvIva.text = getString(R.string.vat_not_included, newValue.toMoneyOrZero())
                }
                else
                {
                    binding.tvIva.text = getString(R.string.info_vat_not_included)
                }
            }

            else -> {
                binding.tvIva.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Delivery address; both the buy button and createOrder refuse to continue while it is
     * missing.
     */
    private var address: AddressModel? = null
    private var addressInvoice: AddressModel? = null

    private var shopType: TypeShop? = null
    /**
     * Read from the INTENT_SHOP_ID extra and passed to every presenter call; touching it before it
     * is assigned throws.
     */
    private lateinit var shopTargetId: String

    lateinit var cbAllG: CheckBox
    lateinit var tvQtyG: TextView
    lateinit var tvTotalG: TextView

    /**
     * Runs the delayed select-all on the main thread after cart data arrives.
     */
    private val handler = Handler(Looper.getMainLooper())

    lateinit var adapter: CartAdapter

    /**
     * Filled only from the direct-buy extra; when non-empty it takes priority over the adapter's
     * selected SKUs everywhere a buy list is built.
     */
    private var productToBuy: MutableList<ProductBean> = mutableListOf()

    private var chatDao: ChatDAO? = null

    /**
     * Set when the preview screen is opened so onResume reloads the cart on return.
     */
    private var needRefresh = false

    override fun createPresenter() {
        _mPresenter = PCartImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityCartBinding {
       return ActivityCartBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include25.tvMainTitle.text = getString(R.string.title_cart)
        // Views are looked up before initCartValues because the observers write into them.
        tvQtyG = findViewById(R.id.tvQty)
        tvTotalG = findViewById(R.id.tvTotal)
        cbAllG = findViewById(R.id.cbAll)

        cartController = CartController()

        // Controller events flow into the observable properties, which update the totals bar.
        cartController.onAmountChanged = {
            amount = it
        }

        cartController.onPcsChanged = {
            pcs = it
        }

        cartController.onCartSelectedChanged = {
            allSelected = it
        }

        // Both delete paths send a single-id list with its positions; callbackDeleteCart reloads
        // the whole cart instead of removing by position.
        cartController.onDeleteSku = { skuId, parentPosition, childPosition ->
            mPresenter.deleteFromCart(shopTargetId, mutableListOf(skuId), parentPosition, childPosition)
        }

       // The database is opened per account id; the non-null assertion throws when no account id
       // is available.
       chatDao = ApplicationDataBase.getAppDataBase(mContext, AccountUtil.getAccountId()!!)?.getDAO()

        adapter = CartAdapter(false, cartController) { id, parentPosition, childPosition ->
            mPresenter.deleteFromCart(shopTargetId, mutableListOf(id), parentPosition, childPosition)
        }
        adapter.emptyView = MyViewUtils.generateEmptyView(layoutInflater, binding.rcvCart, R.drawable.ic_cart, getString(R.string.empty_cart_list))
        binding.rcvCart.adapter = adapter

        // Runs after the adapter exists, since the amount observer can call into it.
        initCartValues()

        binding.cbAll.setOnClickListener {
            // The controller applies the selection to all items and reports back through
            // onCartSelectedChanged.
            cartController.changeAllSelected = binding.cbAll.isChecked
        }

        // Only validates and requests shop settings; the order or preview is started later in
        // callbackShopSetting, which checks isBuyclicked.
        binding.tvBuy.setSafeOnClickListener {

            if(address == null)
            {
                showToast(getString(R.string.toast_info_select_address))
                return@setSafeOnClickListener
            }

            // ifEmpty keeps productToBuy when it has entries and otherwise falls back to the
            // adapter's selected SKUs.
            val skusToBuy = productToBuy.ifEmpty {
                adapter.allSelectedSkus
            }

            if(skusToBuy.isNullOrEmpty())
            {
                showToast(getString(R.string.toast_info_carrito_is_empty))
                return@setSafeOnClickListener
            }

            isBuyclicked = true

            // The three groups supply automaticPay, the free-shipping threshold and the tax flag
            // read in callbackShopSetting.
            mPresenter.shopSetting(shopTargetId, listOf(
                "paymentSetting",
                "shipmentSetting",
                "taxSetting"
            ))


        }

        intent?.let {
            // The shop id extra is required; a missing value throws here.
            shopTargetId = it.getStringExtra("INTENT_SHOP_ID")!!
            mPresenter.getShopInfo(shopTargetId)
        }

            showLoading()
            // The setup chain continues in callbackGetAddress, which triggers the settings
            // request.
            mPresenter.getAddress()

        binding.rlAddress.setSafeOnClickListener {
            val intent = Intent(mContext, VAddressActivity::class.java)
            intent.putExtra("INTENT_ADDRESS_RESULT", true)
            // The chosen address comes back in onActivityResult under REQUEST_CART.
            startActivityForResult(intent, REQUEST_CART)
        }

        binding.frCoupon.setOnClickListener {
            val intent = Intent(mContext,VSelectCouponActivity::class.java)
            intent.putExtra("INTENT_SHOP_SELLER_ID", shopTargetId)
            intent.putExtra("INTENT_TYPE", 1)
            startActivity(intent)
        }
    }

    private fun initCartValues()
    {
        pcs = 0
        amount = 0.0
        allSelected = false
    }

    /**
     * Repeats the checks because it is reached from callbackShopSetting after loading was shown,
     * so every early exit must hide loading.
     */
    private fun createOrder()
    {
        if(address?.id == null)
        {
            showToast(getString(R.string.toast_info_select_address))
            hideLoading()
            return
        }

        val skusToBuy = productToBuy.ifEmpty {
            adapter.allSelectedSkus
        }

        if(skusToBuy.isNullOrEmpty())
        {
            showToast(getString(R.string.toast_info_carrito_is_empty))
            hideLoading()
            return
        }

        // Only shop id, SKUs, address id and the remark are sent; the remaining arguments are
        // null.
        mPresenter.createOrder(
            shopTargetId,
            null,
            null,
            skusToBuy,
            address?.id,
            null,
            null,
            null,
            binding.edtRemark.text.toString(),
            null
        )
    }

    /**
     * Only the first CartModel is used; its items are grouped by product id into CartSpuModel rows
     * named and pictured from the group's first item.
     */
    override fun callbackGetCart(code: Int, itemsCart: List<CartModel>?, msg: String?) {
        if (code == 200)
        {

            if (!itemsCart.isNullOrEmpty() && itemsCart[0].items != null)
            {
                val map = mutableMapOf<String?, MutableList<CartItemModel>>()

                for (item in itemsCart[0].items!!) {
                    // Example: items with product ids A, B, A become two groups, A with two items
                    // and B with one; the insertion-ordered map keeps first-appearance order, and
                    // items without a product id share the null key.
                    map.getOrPut(item.sku?.productId) { mutableListOf() }.add(item)
                }

                val spuModelList = mutableListOf<CartSpuModel>()

                for ((_, value) in map) {

                    var spuPicture = value[0].sku?.product?.pictures?.getOrNull(0) ?: ""
                    var spuName = value[0].sku?.product?.name ?: ""
                    var spuSn = value[0].sku?.product?.serialNumber ?: ""

                    spuModelList.add(CartSpuModel(spuPicture, spuName, spuSn, value))
                }

                adapter.setNewData(spuModelList)


                // Select-all is applied 300 ms after the new data is set.
                handler.postDelayed({
                    cartController.changeAllSelected = true
                }, 300)

            }
            else
            {
                // An empty list lets the adapter show its emptyView.
                adapter.setNewData(emptyList())
            }
        }
        else
            showToast(msg)
        hideLoading()
    }

    override fun callbackUpdateCart(code: Int, msg: String?) {
        if(code != 200)
            showToast(msg)
    }

    /**
     * On success the controller is reset and the cart reloaded, so totals are recomputed from
     * fresh data.
     */
    override fun callbackDeleteCart(code: Int, msg: String?, parentPosition: Int, childPosition: Int) {
        if (code == 200){
            adapter.restarController()
            mPresenter.getCart(shopTargetId)
        }
        else
            showToast(msg)
    }

    override fun callbackPreOrder(code: Int, orderHistoryId: String?, msg: String?) {
    }

    override fun callbackDeletePreOrder(code: Int, msg: String?, parentPosition: Int, childPosition: Int) {
    }

    /**
     * On success the cart is reloaded; when a response is present, each non-empty order or
     * pre-order id becomes one chat message, the shop chat opens and this screen finishes.
     */
    override fun callbackCreateOrder(code: Int, response: ResponseCreateOrder?, msg: String?) {

        if(code == 200)
        {
            mPresenter.getCart(shopTargetId)

            if(response != null)
            {
                val contactChatBean = ContactChatBean("", "", "",AccountUtil.isShop(), shopTargetId, shopAvatar?:"", shopName?:"", true, "", 0L,"", )
                val orderHistoryId = response.orderHistoryId
                val preOrderHistoryId = response.preOrderHistoryId
                val messages = mutableListOf<MessageEntity>()

                if(orderHistoryId.isNullOrEmpty().not())
                {
                    val orderMessageEntity = MessageEntity()
                    orderMessageEntity.content = orderHistoryId
                    // Order ids are sent as ORDER messages and pre-order ids as BOOK messages;
                    // both can be present.
                    orderMessageEntity.type = TypeMessage.ORDER(false).sValue
                    messages.add(orderMessageEntity)
                }

                if (preOrderHistoryId.isNullOrEmpty().not())
                {
                    val preOrderMessageEntity = MessageEntity()
                    preOrderMessageEntity.content = preOrderHistoryId
                    preOrderMessageEntity.type = TypeMessage.BOOK(false).sValue
                    messages.add(preOrderMessageEntity)
                }
                hideLoading()
                val intent = Intent(mContext, VConversationChatActivity::class.java)
                intent.putExtra("INTENT_CONTACT", contactChatBean)
                intent.putExtra("INTENT_MESSAGE", messages as Serializable)
                // CLEAR_TOP reuses an existing chat screen in the task instead of stacking a new
                // one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            else
                hideLoading()
        }
        else
        {
            hideLoading()
            showToast(msg)
        }
    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {

    }

    /**
     * Name and logo are later used for the chat contact and the preview screen.
     */
    override fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?) {
        if(code == 200)
        {
            this.shopName = shop?.name
            this.shopAvatar = shop?.logo
            this.shopType = shop?.type
        }
        else
            showToast(msg)
    }

    override fun callbackNotification(code: Int, msg: String?) {
        if(code != 200)
            showToast(msg)
    }

    /**
     * Each default address goes through setupAddress, so the last default in the list wins.
     */
    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {
        msg?.let {
            showToast(it)
        }

        for (item in addressLIst)
        {
            if(item.isDefault == true)
            {
                setupAddress(item)
            }
        }

        // Assigned after the loop, so it overrides any invoice address set by setupAddress, even
        // with null when no address is marked default invoice.
        addressInvoice = addressLIst.firstOrNull {
            it.isDefaultInvoice == true
        }

        // A direct-buy list without an address falls back to loading the cart; with an address it
        // marks a buy and requests settings without taxSetting.
        val list = intent.getSerializableExtra(INTENT_ITEM_2BUY) as? MutableList<ProductBean>

        if (list != null)
        {
            productToBuy.addAll(list)

            if (address == null)
            {
                showToast(getString(R.string.toast_info_select_address))
                mPresenter.getCart(shopTargetId)
                return
            }

            if(productToBuy.isNotEmpty()) isBuyclicked = true
            showLoading()
            mPresenter.shopSetting(shopTargetId, listOf("paymentSetting", "shipmentSetting"))
        }
        else
        {
            // Normal entry: isBuyclicked stays false, so the settings callback ends by loading the
            // cart.
            mPresenter.shopSetting(shopTargetId, listOf("paymentSetting", "shipmentSetting", "taxSetting"))
        }
    }

    override fun callbackAddCart(code: Int, msg: String?) {
        if(code != 200)
            showToast(msg)
    }

    override fun callbackShopSetting(code: Int, settings: SettingModel?, msg: String?) {
        if(code == 200)
        {

            // A missing tax setting yields false here while the IVA line is hidden below.
            taxInclude = settings?.taxSetting?.taxInclude == true

            when(settings?.taxSetting?.taxInclude)
            {
                null ->
                {
                    binding.tvIva.visibility = View.INVISIBLE
                }
                else ->
                {
                    binding.tvIva.visibility = View.VISIBLE
                    binding.tvIva.text = if(settings?.taxSetting?.taxInclude == true) getString(R.string.info_vat_included) else getString(R.string.info_vat_not_included)
                }
            }

            if (settings?.shipmentSetting?.national?.freeShipFrom?.enabled == true)
            {
                freeShippingOver = settings?.shipmentSetting?.national?.freeShipFrom?.value
            }

            // Automatic payment opens the preview; otherwise createOrder keeps loading shown until
            // callbackCreateOrder. The early return skips loading the cart.
            if (isBuyclicked)
            {
                if(settings?.paymentSetting?.automaticPay == true)
                {
                    hideLoading()
                    doAutomaticPayment()
                }
                else
                {
                    doManualPayment()
                }
                return
            }

            hideLoading()
        }
        else
        {
            hideLoading()
            showToast(msg)
        }

        // The cart is loaded on every path that reaches here without a direct-buy extra, including
        // after a failed settings request.
        if(intent.getSerializableExtra(INTENT_ITEM_2BUY) == null)
        {
            showLoading()
            mPresenter.getCart(shopTargetId)
        }

        isBuyclicked = false

    }
    private fun doAutomaticPayment()
    {
        // Ensures the cart is reloaded when the user returns from the preview.
        needRefresh = true
        val intent = Intent(mContext, VPreviewOrderActivity::class.java)
        intent.putExtra("INTENT_IS_NEW_AUTOMATIC_PAYMENT", true)
        intent.putExtra("INTENT_SHOP_ID", shopTargetId)
        intent.putExtra("INTENT_SHOP_NAME", shopName)
        intent.putExtra("INTENT_SHOP_LOGO", shopAvatar)
        intent.putExtra("INTENT_ADDRESS", address as Serializable?)
        intent.putExtra("INTENT_ADDRESS_INVOICE", addressInvoice as Serializable?)
        intent.putExtra("INTENT_REMARK", binding.edtRemark.text.toString())
        // Same buy list rule as the buy button: direct-buy products first, else the selected SKUs.
        val productsToBuy = productToBuy.ifEmpty { adapter.allSelectedSkus }
        intent.putExtra("INTENT_PRODUCTS", productsToBuy as Serializable)
        startActivity(intent)
    }

    private fun doManualPayment()
    {
        createOrder()
    }

    private fun setupAddress(address: AddressModel)
    {
        binding.tvName.text = address.recvName
        binding.tvDefault.visibility = if (address.isDefault == true) View.VISIBLE else View.GONE
        // Null parts appear as the text "null" through string templates.
        binding.tvAddress.text = "${address.street}, ${address.city}, ${address.province?.name},\n${address.zipcode}, ${address.country?.name}"
        this.address = address

        // An invoice-type address also becomes the invoice address, until callbackGetAddress
        // overrides it.
        if(address.type === TypeAddress.invoice)
            addressInvoice = address
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_CART) {
            // The picker returns the address under the "result" extra, cast to AddressModel.
            data?.getSerializableExtra("result")?.let {
                setupAddress(it as AddressModel)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so later resumes do not reload again.
        if(needRefresh)
        {
            needRefresh = false
            showLoading()
            adapter.restarController()
            mPresenter.getCart(shopTargetId)
        }
    }
}
