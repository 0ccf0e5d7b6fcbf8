/*
 * Shows one order in detail and lets the buyer or the selling shop act on it: edit, cancel, pay,
 * ship, return, review, reorder or import. The intent supplies the order id, the presenter loads
 * the order, and callbackGetOrder stores it in `order` and renders it through setupViews and
 * setupStatus. StatusButtonManager and the bottom-sheet menu choose which actions to offer from
 * the order status and from whether this account owns the selling shop. Actions open other screens
 * or send presenter requests, and their results come back through onActivityResult or the
 * callback* methods, which reload the order or post a chat message. Because `order` exists only
 * after the first successful load, the click handlers set up in initView check for it before
 * acting.
 */
package com.enterprise.bizq.mvp.order

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.PaymentMethod
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.databinding.ActivityVdetailOrderBinding
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.db.ChatDAO
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.VCartActivity
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.ConversationEntity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.chat_new.model.TypeShipmentMessage
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.check_order.VCheckOrderActivity
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.mvp.order.model.PaymentStatus
import com.enterprise.bizq.mvp.order.model.ShipmentSku
import com.enterprise.bizq.mvp.order.model.ShipmentsDetail
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.order_history.VConfirmOrderReceivedActivity
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.mvp.order_history.model.StatusOrder
import com.enterprise.bizq.mvp.order_import.VImportActivity
import com.enterprise.bizq.mvp.product_manage.VManageDetailProductActivity
import com.enterprise.bizq.mvp.review.VReviewActivity
import com.enterprise.bizq.mvp.shipment.shipment_process.VCreateShippingActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VReturnActivity
import com.enterprise.bizq.tools.hourToDaysAndHours
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.timeToMillis
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.utils.SysUtils
import com.enterprise.bizq.widget.bottomsheet.BottomSheetSummary
import com.enterprise.bizq.widget.bottomsheet.BsMenuModel
import com.enterprise.bizq.widget.bottomsheet.BsMenuType
import java.io.Serializable

/**
 * Serves as the view for POrderImpl and as the listener for StatusButtonManager's button and menu
 * actions. The presenter reports every request through one of the callback* methods, and most of
 * them end by hiding the loading indicator that the request started.
 */
class VDetailOrderActivity : KBaseActivity<ActivityVdetailOrderBinding, POrderImpl>(), COrder.IVOrder,
    IStatusManager.StatusAction, IStatusManager.StatusMenuAction {

    /**
     * Lazy so that it is built on first use. Each top-level row is an OrderDetailModel (one
     * product), and each row holds its own list of ordered skus, which InnerSkuAdapter shows.
     */
    private val adapter: SkuAdapter by lazy { SkuAdapter() }
    /**
     * Set only when the intent carries INTENT_ORDER_DETAIL. Reading this lateinit before it is set
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var orderId: String
    /**
     * Comes from the intent, or is an empty string. setupViews fills it from the local chat
     * database when it is empty, and the update callbacks use it to decide whether to post a chat
     * message.
     */
    private lateinit var conversationId: String
    /**
     * When true, createMessage returns the message to the calling screen as an activity result
     * instead of opening a conversation.
     */
    private var wasInitFromChat: Boolean = false


    /**
     * Built on first use, from views in the inflated binding, so it must not be touched before the
     * binding exists. It holds the current status and seller flag that getMenuOptions reads.
     */
    private val statusManager by lazy {
        StatusButtonManager(
            mContext,
            binding.linearLayout13,
            binding.tvLeft,
            binding.tvRight,
            binding.frInfo,
            binding.tvInfo,
            actionListener = this
        )
    }
    /**
     * Opens the database for the logged-in account. The `!!` throws when there is no account id.
     * When the database is unavailable the value is null, so conversation lookups give an empty id
     * or no conversation.
     */
    private val chatDao: ChatDAO? by lazy {
        val currentId = AccountUtil.getAccountId()!!
        ApplicationDataBase.getAppDataBase(mContext, currentId)?.getDAO()
    }
    /**
     * Assigned only in callbackGetOrder, on code 200 with a non-null order. Every later reload
     * replaces it.
     */
    private lateinit var order: OrderModel
    /**
     * Holds [days, hours] of the shop's pick-up expiry, stored only when this account is the shop
     * seller.
     */
    private var remainingTime: IntArray? = null
    /**
     * True when the logged-in account id equals order.shopId, as set in setupStatus. It decides
     * who receives chat messages and which conversation contact is searched.
     */
    private var imSeller = false
    /**
     * Raised just before the return screen opens, so that the next onResume reloads the order once
     * and then clears the flag.
     */
    private var needRefreshApiData = false
    private var isCustomerHandler = false
    /**
     * Has three states for the buyer pay flow. Null means not yet fetched, so the payment setting
     * is requested. True means the buyer goes straight to payment. False means the order summary
     * is needed and the seller must have started the payment.
     */
    private var isAutoPayment: Boolean? = null
    /**
     * Cached after the first successful summary request and reused both by the summary row and by
     * the buyer pay flow.
     */
    private var orderSummary: SummaryModel? = null
    /**
     * Marks a summary request as part of the buyer pay flow, so callbackSummary resumes the
     * payment instead of opening the summary sheet.
     */
    private var fromBuyerPay = false
    /**
     * Set on any summary response, success or failure. Once a summary request has failed, the pay
     * flow shows the "not started" toast instead of asking again.
     */
    private var getSummaryWasCalled = false

    override fun createPresenter() {
        _mPresenter = POrderImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVdetailOrderBinding {
        return ActivityVdetailOrderBinding.inflate(layoutInflater)
    }

    /**
     * Wires the list and the click handlers first and reads the intent last, which starts the
     * order load. Handlers that need `order` check `::order.isInitialized`, because the order
     * arrives asynchronously.
     */
    override fun initView() {
        binding.include26.tvMainTitle.text = getString(R.string.title_v_order_detail)
        val context = this
        // A tap on a product row opens product management only for the seller. For buyers this
        // listener does nothing; the row image has its own handler in SkuAdapter.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, view, position ->
            if (context.imSeller) {
                val item = context.adapter.getItem(position)
                item?.let {
                    val intent = Intent(context.mContext, VManageDetailProductActivity::class.java)
                    intent.putExtra("INTENT_PRODUCT_ID", it.productId)
                    context.startActivity(intent)
                }
            }
        }
        binding.rcvItems.adapter = adapter
        geIntentData()
        binding.rlCheck.setSafeOnClickListener { if (::order.isInitialized) onCheck() }
        binding.rlSummary.setOnClickListener {
            if (!::order.isInitialized) return@setOnClickListener
            // The first tap requests the summary, and callbackSummary opens the sheet because
            // fromBuyerPay is false. Later taps reuse the cached summary without a request.
            if (context.orderSummary != null) {
                context.showSummary()
            } else {
                val shopId = context.order.shopId ?: ""
                val addressId = context.order.addressId
                val orderId = context.orderId
                context.mPresenter.getOrderSummary(shopId, addressId, orderId)
            }
        }
        // Opens the invoice page for this order in a Custom Tab. setupViews shows the icon only
        // when the account id equals the order's shop id.
        binding.ivDownload.setOnClickListener {
            if (context.orderId.isNotEmpty()) {
                context.openBrowser(context.orderId)
            }
        }
        // The menu entries are rebuilt on every tap, so they follow the latest status and payment
        // state of the reloaded order.
        binding.ivMoreMenu.setSafeOnClickListener {
            if (!::order.isInitialized) return@setSafeOnClickListener
            PickerUtil.showBottomSheetMenu(
                supportFragmentManager, getMenuOptions()
            ) { menu ->
                // Dispatch the chosen bottom sheet option to its action
                when (menu) {
                    BsMenuType.ORDER_SEND_CHAT -> sendChat()
                    BsMenuType.ORDER_CANCEL -> cancelOrder()
                    BsMenuType.ORDER_OUT_STOCK -> editNoStock()
                    BsMenuType.ORDER_CREATE_PAYMENT -> createPayment()
                    BsMenuType.SHIPMENT_CREATE -> onCreateShipping()
                    BsMenuType.ORDER_REORDER -> reorder()
                    BsMenuType.ORDER_PAY -> payOrder()
                    BsMenuType.ORDER_RETURN -> returnOrder()
                    BsMenuType.REVIEW -> goReview()
                    BsMenuType.ORDER_IMPORT -> importOrder()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Flattens the skus of every product row into one ArrayList, so it can travel as a
     * Serializable extra. Rows whose skus are null add nothing.
     */
    internal fun goReview() {
        val intent = Intent(mContext, VReviewActivity::class.java)
        intent.putExtra("INTENT_ORDER_HISTORY_ID", orderId)
        intent.putExtra("INTENT_SHOP_SELLER_ID", order.sellerHandler?.id)
        val list = ArrayList<SkuOrderModel>()
        val data = adapter.data
        data.forEach {
            val list2 = it.skus ?: emptyList()
            list.addAll(list2)
        }
        intent.putExtra("INTENT_ORDER_SKUS", list as Serializable)
        startActivity(intent)
    }

    private fun importOrder() {
        val intent = Intent(mContext, VImportActivity::class.java)
        intent.putExtra(VImportActivity.INTENT_IMPORT_ORDER_ID, orderId)
        intent.putExtra(VImportActivity.INTENT_IMPORT_ORDER_NUMBER, order.orderNumber)
        startActivity(intent)
    }

    /**
     * After confirmation, turns every ordered sku into a cart entry, using an empty id when skuId
     * is null and 0 when quantity is null. Rows without skus are skipped. For example, rows
     * holding 2 and 1 skus give 3 entries. callbackAddCart then offers to open the cart.
     */
    internal fun reorder() {
        AlertUtil.showMessagePositive(mContext, getString(R.string.ask_sure_order_again)) { _, _ ->
            val list = order.orderDetails
            if (list != null) {
                val listAdd = ArrayList<ProductBean>()
                list.forEach {
                    val listSkuOrder = it.skus ?: return@forEach
                    listSkuOrder.forEach { it2 ->
                        val skuAdded = ProductBean(
                            it2.skuId ?: "",
                            it2.quantity ?: 0
                        )
                        listAdd.add(skuAdded)
                    }
                }
                mPresenter.addToCart(order.sellerHandler?.id ?: "", listAdd)
            } else {
                showToast(getString(R.string.info_products_order_not_found))
            }
        }
    }

    /**
     * Builds the invoice address from the order id and opens it in a Custom Tab over this
     * activity.
     */
    private fun openBrowser(orderId: String) {
        val s2 = "http://dev.shop.example/backend/api/v1/factura/$orderId"
        val intentBuilder = CustomTabsIntent.Builder()

        // build custom tabs intent
        val customTabsIntent = intentBuilder.build()
        // launch the url
        customTabsIntent.launchUrl(this, Uri.parse(s2))
    }

    /**
     * Send-to-chat always comes first. The seller then gets entries by status, plus a cancel entry
     * when no shipment exists and none was added yet. The buyer gets entries by status and payment
     * state. For example, a seller with a confirmed unpaid order gets four entries: chat, out of
     * stock, create payment and cancel.
     */
    private fun getMenuOptions(): List<BsMenuModel> {
        val list = mutableListOf(BsMenuModel(R.drawable.ic_send_msg, getString(R.string.title_menu_order_send_chat), BsMenuType.ORDER_SEND_CHAT))
        val shopSeller = statusManager.isShopSeller()
        var isCancelOption = false
        // The seller flag is the one StatusButtonManager received from setupStatus, that is,
        // whether the account id equals order.shopId.
        if (shopSeller) {
            val list2 = when (statusManager.status) {
                StatusOrder.unconfirmed -> {
                    isCancelOption = true
                    listOf(BsMenuModel(R.drawable.ic_cancel_order, getString(R.string.title_menu_order_cancel), BsMenuType.ORDER_CANCEL))
                }
                StatusOrder.confirmed -> {
                    isCancelOption = true
                    if (order.payStatus == PaymentStatus.unpaid) {
                        listOf(
                            BsMenuModel(R.drawable.ic_order_payment, getString(R.string.title_menu_order_out_stock), BsMenuType.ORDER_OUT_STOCK),
                            BsMenuModel(R.drawable.ic_pay, getString(R.string.title_menu_order_create_pay), BsMenuType.ORDER_CREATE_PAYMENT),
                            BsMenuModel(R.drawable.ic_cancel_order, getString(R.string.title_menu_order_cancel), BsMenuType.ORDER_CANCEL)
                        )
                    } else {
                        // A paid confirmed order offers no payment creation, and its cancel entry
                        // uses the help icon.
                        listOf(
                            BsMenuModel(R.drawable.ic_order_payment, getString(R.string.title_menu_order_out_stock), BsMenuType.ORDER_OUT_STOCK),
                            BsMenuModel(R.drawable.ic_help_order, getString(R.string.title_menu_order_cancel), BsMenuType.ORDER_CANCEL)
                        )
                    }
                }
                StatusOrder.pending -> {
                    isCancelOption = true
                    ArrayList<BsMenuModel>().apply {
                        if (order.payStatus == PaymentStatus.unpaid)
                            add(BsMenuModel(R.drawable.ic_pay, getString(R.string.title_menu_order_create_pay), BsMenuType.ORDER_CREATE_PAYMENT))
                        add(BsMenuModel(R.drawable.ic_send_unselect, getString(R.string.title_menu_shipment_create), BsMenuType.SHIPMENT_CREATE))
                        add(BsMenuModel(R.drawable.ic_cancel_order, getString(R.string.title_menu_order_cancel), BsMenuType.ORDER_CANCEL))
                    }
                }
                // Departed, done-and-paid and canceled orders offer no status actions of their own
                // here; the fallback check below may still add cancel.
                StatusOrder.departed -> {
                    emptyList()
                }
                StatusOrder.done -> {
                    if (order.payStatus == PaymentStatus.unpaid)
                        listOf(BsMenuModel(R.drawable.ic_pay, getString(R.string.title_menu_order_create_pay), BsMenuType.ORDER_CREATE_PAYMENT))
                    else
                        emptyList()
                }
                StatusOrder.canceled -> emptyList()
                else -> emptyList()
            }
            list.addAll(list2)

            // Opciones de cancelar para el caso de que no exista la opción en la lista anterior pero se pueda cancelar
            if(canShopCancelOrder() && !isCancelOption)
                list.add(BsMenuModel(R.drawable.ic_cancel_order, getString(R.string.title_menu_order_cancel), BsMenuType.ORDER_CANCEL))

        } else {
            // Buyer branch. Every option list depends on the status, and pay appears only while
            // the order is unpaid.
            when (statusManager.status) {
                StatusOrder.unconfirmed -> {
                    list.add(BsMenuModel(R.drawable.ic_re_order, getString(R.string.title_menu_order_reorder), BsMenuType.ORDER_REORDER))
                    list.add(BsMenuModel(R.drawable.ic_cancel_order, getString(R.string.title_menu_order_cancel), BsMenuType.ORDER_CANCEL))
                }
                StatusOrder.confirmed -> {
                    ArrayList<BsMenuModel>().apply {
                        if (order.payStatus == PaymentStatus.unpaid)
                            add(BsMenuModel(R.drawable.ic_pay, getString(R.string.title_menu_order_pay), BsMenuType.ORDER_PAY))
                        add(BsMenuModel(R.drawable.ic_re_order, getString(R.string.title_menu_order_reorder), BsMenuType.ORDER_REORDER))
                        // The buyer may cancel only through showCancelOption, which requires
                        // payForShipment and no shipment yet.
                        if (showCancelOption())
                            add(BsMenuModel(R.drawable.ic_cancel_order, getString(R.string.title_menu_order_cancel), BsMenuType.ORDER_CANCEL))
                    }.also { list.addAll(it) }
                }
                StatusOrder.pending -> {
                    ArrayList<BsMenuModel>().apply {
                        if (order.payStatus == PaymentStatus.unpaid)
                            add(BsMenuModel(R.drawable.ic_pay, getString(R.string.title_menu_order_pay), BsMenuType.ORDER_PAY))
                        add(BsMenuModel(R.drawable.ic_re_order, getString(R.string.title_menu_order_reorder), BsMenuType.ORDER_REORDER))
                        add(BsMenuModel(R.drawable.ic_return, getString(R.string.title_menu_order_return), BsMenuType.ORDER_RETURN))
                        if (showCancelOption())
                            add(BsMenuModel(R.drawable.ic_cancel_order, getString(R.string.title_menu_order_cancel), BsMenuType.ORDER_CANCEL))
                    }.also { list.addAll(it) }
                }
                StatusOrder.departed, StatusOrder.done -> {
                    ArrayList<BsMenuModel>().apply {
                        if (order.payStatus == PaymentStatus.unpaid)
                            add(BsMenuModel(R.drawable.ic_pay, getString(R.string.title_menu_order_pay), BsMenuType.ORDER_PAY))
                        add(BsMenuModel(R.drawable.ic_re_order, getString(R.string.title_menu_order_reorder), BsMenuType.ORDER_REORDER))
                        add(BsMenuModel(R.drawable.ic_return, getString(R.string.title_menu_order_return), BsMenuType.ORDER_RETURN))
                        if (showCancelOption())
                            add(BsMenuModel(R.drawable.ic_cancel_order, getString(R.string.title_menu_order_cancel), BsMenuType.ORDER_CANCEL))
                        // Review is offered only once payment is no longer unpaid. Import is
                        // offered only for done orders, only to shop accounts, and only when
                        // allowImport is not false, so null counts as allowed.
                        if (order.payStatus != PaymentStatus.unpaid)
                            add(BsMenuModel(R.drawable.ic_help_order, getString(R.string.title_menu_order_review), BsMenuType.REVIEW))
                        if (statusManager.status == StatusOrder.done && AccountUtil.isShop() && order.allowImport != false)
                            add(BsMenuModel(R.drawable.ic_product, getString(R.string.title_import), BsMenuType.ORDER_IMPORT))
                    }.also { list.addAll(it) }
                }
                StatusOrder.canceled -> {
                }
                else -> {

                }
            }
        }
        // Returns a read-only copy of the built list.
        return list.toList()
    }

    /**
     * hasShipment takes priority when present. Only when it is null does the order's own
     * checkShipment() decide. The result is the negation, so an existing shipment blocks cancel.
     */
    private fun canShopCancelOrder(): Boolean {
        val b = order?.hasShipment
        if(b != null) return !b
        return !order.checkShipment()
    }

    /**
     * Same shipment rule as canShopCancelOrder, but only for orders with payForShipment true. Any
     * other value, null included, gives false.
     */
    private fun showCancelOption(): Boolean {
        if (order.payForShipment == true) {
            val b = order?.hasShipment
            if(b != null) return !b
            return !order.checkShipment()
        }
        return false
    }

    /**
     * A missing INTENT_ORDER_DETAIL leaves orderId unset and sends no request, so `order` never
     * loads and the guarded handlers stay inert.
     */
    private fun geIntentData() {
        intent?.apply {
            getStringExtra(INTENT_ORDER_DETAIL)?.let {
                orderId = it
                mPresenter.getOrder(it)
            }
            conversationId = getStringExtra(INTENT_ORDER_DETAIL_CONVERSATION_ID) ?: ""
            wasInitFromChat = getBooleanExtra(INTENT_IS_INIT_BY_CHAT, false)
        }
    }

    /**
     * Runs after every successful load, so all texts, the adapter data and the status buttons are
     * refreshed from the latest order.
     */
    private fun setupViews(order: OrderModel) {
        binding.include26.tvMainTitle.text = getString(R.string.num_order_short) + " " + order.orderNumber
        binding.ivDownload.isVisible = AccountUtil.getAccountId() == order.shopId
        // The conversation is looked up only when the intent gave none. When the account's shop id
        // equals order.shopId it uses the seller handler's id, otherwise the buyer handler's id. A
        // missing DAO or match leaves it empty.
        if (conversationId.isEmpty()) {
            val shopId = AccountUtil.getAccountShop()?.id
            val orderPairId = order.shopId ?: ""
            conversationId = if (shopId == orderPairId) {
                val isSellerId = order.sellerHandler?.id ?: ""
                chatDao?.findConversationId(isSellerId) ?: ""
            } else {
                val isSellerId = order.buyerHandler?.id ?: ""
                chatDao?.findConversationId(isSellerId) ?: ""
            }
        }
        binding.tvNameEmployeShop.text = order.sellerHandler?.name ?: ""
        binding.ivEmployeShop.loadShopLogo(order.sellerHandler?.logo)
        var nameCustomer = order.buyerHandler?.name ?: ""
        // A buyer handler with a logo is shown as a shop with its logo. Without a logo, the user's
        // head image is shown.
        val isShop = order.buyerHandler?.logo != null
        binding.tvNameCustomer.text = nameCustomer
        if (isShop) binding.ivCustomer.loadShopLogo(order.buyerHandler?.logo)
        else binding.ivCustomer.loadUserHeadImg(order.buyerHandler?.headImg)
        binding.tvNumOrder.text = order.orderNumber
        // Shown as hours:minutes followed by day-month-year, or empty when updatedAt cannot be
        // formatted.
        binding.tvDateOrder.text = order.updatedAt.toDateOrEmpty(formatOutput = "HH:mm dd-MM-yyyy")
        binding.tvTotal.text = order.amountToShow
        // With no expiry, no payment info and no pay status, the order reads as pending payment.
        // Otherwise the text follows payStatus. For example, an unpaid transfer gives the
        // bank-transfer label, a line break, then the time-limit label with the limit as days and
        // hours.
        if (order.expiredPayDate == null && order.paymentInfo == null && order.payStatus == null)
            binding.tvHistoryPayment.text = getString(R.string.pending_pay)
        else {
            binding.tvHistoryPayment.text = when (order.payStatus) {
                null -> getString(R.string.pending_pay)
                PaymentStatus.unpaid -> {
                    order.paymentInfo?.let {
                        val typeString = when (it.type) {
                            PaymentMethod.transfer -> getString(R.string.bank_transfer)
                            PaymentMethod.Paypal -> getString(R.string.pay_paypal)
                            PaymentMethod.payInShop -> getString(R.string.pay_in_shop)
                            // Online methods still unpaid are shown as a failed online payment, in
                            // red.
                            PaymentMethod.bizum, PaymentMethod.Stripe, PaymentMethod.Redsys -> {
                                binding.tvHistoryPayment.setTextColor(
                                    ResourcesCompat.getColor(
                                        resources,
                                        R.color.red,
                                        null
                                    )
                                )
                                getString(R.string.title_online_payment_failed)
                            }
                            null -> getString(R.string.payment_unknown)
                        }
                        // A missing time limit shows the generic unknown text after the label.
                        var timelLimitToPay = it.details?.timeLimitToPay?.hourToDaysAndHours(mContext) ?: getString(R.string.unknown)
                        timelLimitToPay = getString(R.string.time_limit_to_pay) + ": " + timelLimitToPay
                        typeString + "\n" + timelLimitToPay
                    } ?: getString(R.string.pending_pay)
                }
                PaymentStatus.setAsPaid, PaymentStatus.paid -> getString(R.string.paid)
            }

        }
        // The tap does something only for active orders that are past unconfirmed and still
        // unpaid, as checkCanShowPaymentOptions decides.
        binding.tvHistoryPayment.setOnClickListener {
            if (checkCanShowPaymentOptions()) showPaymentOptions()
        }
        // A null total count shows as "0 Pcs".
        binding.tvTotalPieces.text = "${order.totalCount ?: 0} Pcs"
        val address = order.address
        if (address == null) {
            address.let { addressModel: AddressModel? ->
                val street = addressModel?.street
                val zipcode = addressModel?.zipcode
                val ciudad = addressModel?.city
                val provincia = order.address?.province?.name
                val country = order.address?.country?.name
                val direccion = street + ", " + zipcode + ", " + ciudad + ", " + provincia + ", " + country + ", " + order.address?.phone
                binding.tvAddress.text = direccion
            }
        } else {
            // The address is joined in the fixed order street, zipcode, city, province, country,
            // phone, separated by commas.
            val street = address.street
            val zipcode = address.zipcode
            val ciudad = address.city
            val region = order.address?.province?.name
            val country = order.address?.country?.name
            val direccion = street + ", " + zipcode + ", " + ciudad + ", " + region + ", " + country + ", " + order.address?.phone
            binding.tvAddress.text = direccion
        }
        binding.tvStatusLogistic.text = order.getStatus(mContext)
        binding.tvLogisticUpdate.text = "00:00"
        // The buyer's message block is hidden when the remark is null or empty.
        if (order.remark.isNullOrEmpty()) binding.rlMsgBuyer.visibility = View.GONE
        else {
            binding.rlMsgBuyer.visibility = View.VISIBLE
            binding.tvCommentCustomer.text = order.remark
        }
        // The data must be set before setupStatus, because setupStatus ends with setModify, which
        // stamps the lock status on the adapter's current skus.
        adapter.setNewData(order.orderDetails)
        setupStatus(order)
    }

    /**
     * The seller gets two options: the first marks the order paid after a confirmation, and the
     * second only shows a not-available toast. The buyer gets one option that starts the pay flow.
     * Any other account gets no menu.
     */
    private fun showPaymentOptions() {
        val currentId = AccountUtil.getAccountId()
        if (currentId == order.sellerHandler?.id)
            AlertUtil.showOptionsMenu(
                mContext,
                arrayOf<CharSequence>(getString(R.string.menu_option_order_set_as_paid), getString(R.string.menu_option_order_pospone_payment))
            ) { di, i ->
                if (i == 0)
                    AlertUtil.showMessagePositive(
                        mContext,
                        getString(R.string.alert_ask_order_set_as_paid)
                    ) { _, _ ->
                        mPresenter.changePaidOrUnPaid(orderId, PaymentStatus.paid)
                        di.dismiss()
                    }
                else {
                    showToast(getString(R.string.toast_info_option_not_available))
                    di.dismiss()
                }
            }
        else if (currentId == order.buyerHandler?.id) {
            AlertUtil.showOptionsMenu(
                mContext,
                arrayOf<CharSequence>(getString(R.string.menu_option_order_pay_action))
            ) { di, _ ->
                doResultPayFromShowPaymentOptionsFromBuyer()
                di.dismiss()
            }
        }
    }

    /**
     * Runs the buyer pay flow in steps. For example, with nothing known: the payment setting is
     * fetched, then callbackBasicSetting sets isAutoPayment and calls back with true. When it is
     * false, fromBuyerPay is raised and the summary fetched, and callbackSummary calls again,
     * which pays only if the seller started the payment.
     */
    fun doResultPayFromShowPaymentOptionsFromBuyer(isAutomaticValueIsRequested: Boolean = false) {
        if (isAutoPayment == true)
            doPayment()
        else if (isAutoPayment == false) {
            if (orderSummary != null) {
                if (order.sellerStartedPayment == true)
                    doPayment()
                else
                    showToast(getString(R.string.info_seller_not_started_payment_yet))
            } else if (getSummaryWasCalled) {
                // no se habia podido conseguir el total a paga por la orden al hacer la llamada a getSummary
                showToast(getString(R.string.info_seller_not_started_payment_yet))
            } else {
                fromBuyerPay = true
                val shopId = order.shopId ?: ""
                val addressId = order.addressId
                mPresenter.getOrderSummary(shopId, addressId, orderId)
            }
        } else if (isAutoPayment == null && !isAutomaticValueIsRequested) {
            // No hay datos para acceder al valor, se los tiene que pedir
            mPresenter.getBasicSetting(
                order.sellerHandler?.id ?: "",
                listOf(ShopBasicSetting.paymentSetting.name),
                ShopBasicSetting.paymentSetting
            )
        }
    }

    /**
     * Unconfirmed orders and orders whose isActive is not true never open payment options;
     * otherwise only unpaid orders do.
     */
    private fun checkCanShowPaymentOptions(): Boolean {
        if (order.status == StatusOrder.unconfirmed || order.isActive != true)
            return false
        return order.payStatus == PaymentStatus.unpaid
    }

    /**
     * Passes the seller, the address and the amounts to the preview screen. The invoice address is
     * the order address only when it is flagged as default invoice; otherwise the extra is null.
     */
    private fun doPayment() {
        val intent = Intent(mContext, VPreviewOrderActivity::class.java)
        intent.apply {
            putExtra("INTENT_SHOP_ID", order.sellerHandler?.id)
            putExtra("INTENT_SHOP_NAME", order.sellerHandler?.name)
            putExtra("INTENT_SHOP_LOGO", order.sellerHandler?.logo)
            putExtra("INTENT_ADDRESS", order.address)
            val addressInvoice = if (order.address?.isDefaultInvoice == true) order.address else null
            putExtra("INTENT_ADDRESS_INVOICE", addressInvoice)
            putExtra("INTENT_ORDER_ID", order.id)
            putExtra("INTENT_ORDER_AMOUNT", order.amount)
            putExtra("INTENT_ORDER_ORDER_NUMBER", order.orderNumber)
        }
        startActivity(intent)
    }

    /**
     * Decides the role by comparing the account id with order.shopId, where a null shopId compares
     * as empty. Inactive orders always show the unknown state. For confirmed, pending and departed
     * orders the seller also requests the pick-up expiry, which arrives in callbackShopSetting.
     */
    private fun setupStatus(order: OrderModel) {
        val isSeller = AccountUtil.getAccountId() == (order.shopId ?: "")

        imSeller = isSeller

        statusManager.initStatus(isSeller)
        if (order.isActive == true) {
            when (order.status) {
                StatusOrder.unconfirmed -> {
                    // lockStatus and lastEditedBy must hold exact enum constant names. valueOf
                    // throws IllegalArgumentException for any other value; a missing one means
                    // unlock or seller, the status manager's own defaults.
                    val status1 = order.lockStatus?.let { LockStatus.valueOf(it) } ?: LockStatus.unlock
                    val status2 = order.lastEditedBy?.let { StatusButtonManager.TypeUser.valueOf(it) } ?: StatusButtonManager.TypeUser.seller
                    statusManager.switchToUnConfirmed(status1, status2)
                }
                StatusOrder.confirmed -> {
                    statusManager.switchToConfirmed()
                    if (imSeller) {
                        mPresenter.shopSetting(AccountUtil.getAccountId() ?: "", listOf(ShopBasicSetting.pickUpExpiredTime.name))
                    }
                }
                StatusOrder.pending -> {
                    // Passes whether ordered units are still unshipped, as computed by
                    // arePendingShipments, before switching to the pending state.
                    statusManager.setPendingToSend(arePendingShipments())
                    statusManager.switchToPending()
                    if (imSeller) {
                        mPresenter.shopSetting(AccountUtil.getAccountId() ?: "", listOf(ShopBasicSetting.pickUpExpiredTime.name))
                    }
                }
                StatusOrder.departed -> {
                    statusManager.switchToDeparted()
                    if (imSeller) {
                        mPresenter.shopSetting(AccountUtil.getAccountId() ?: "", listOf(ShopBasicSetting.pickUpExpiredTime.name))
                    }
                }
                StatusOrder.done -> statusManager.switchToDone()
                StatusOrder.canceled -> statusManager.switchToCancel()
                null -> statusManager.switchToUnknown()
            }
        } else
            statusManager.switchToUnknown()

        // Both adapter updates run for every status, after the manager has settled the lock state
        // that setModify copies onto each sku.
        adapter.setCurrentShopSeller(isSeller)
        adapter.setModify(statusManager.getLockStatus())
    }

    /**
     * Compares ordered units with units in departed or received shipments. For example, skus of 3
     * and 2 units with 2 departed and 1 received gives 3 < 5, so true. Skus without an
     * orderDetailId count toward bought but never toward shipped.
     */
    private fun arePendingShipments(): Boolean {
        var bought = 0
        val shipmentMap = HashMap<String, Int>()
        (order.orderDetails ?: emptyList()).forEach { detail ->
            detail.skus?.forEach {
                bought += it.quantity ?: 0
                if (!it.orderDetailId.isNullOrEmpty()) {
                    addShipmentMap(it.orderDetailId!!, it.shipmentsDetails ?: emptyList(), shipmentMap)
                }
            }
        }

        var shipped: Int = 0
        shipmentMap.entries.forEach { entry ->
            shipped += entry.value
        }
        return shipped < bought
    }

    /**
     * Adds, for one ordered sku, the quantities of the shipment lines that point at its
     * orderDetailId. Only shipments of type "shipment" whose status is departed or received count,
     * and sums are kept per status and id.
     */
    private fun addShipmentMap(skuOrderId: String, sd: List<ShipmentsDetail>, shipmentMap: HashMap<String, Int>) {
        var list: List<ShipmentSku>? = null
        sd.forEach { detail ->
            if (detail.type == "shipment" && (detail.status == ShipmentStatus.departed.name || detail.status == ShipmentStatus.recved.name)) {
                list = detail.skus

                list?.forEach {
                    if (!it.orderDetailId.isNullOrEmpty() && it.quantity !== null) {
                        if (skuOrderId == it.orderDetailId) {
                            // Yields keys such as "[departed][od1]", so departed and received
                            // quantities of the same sku are summed separately before
                            // arePendingShipments adds them all.
                            val key: String = "[" + detail.status + "][${skuOrderId}]"
                            if (!shipmentMap.containsKey(key)) {
                                // Shipment quantities are strings. A non-numeric one adds 0.
                                shipmentMap[key] = it.quantity?.toIntOrNull() ?: 0
                            } else {
                                shipmentMap[key] = (shipmentMap[key] ?: 0).plus(it.quantity?.toIntOrNull() ?: 0)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same filter as addShipmentMap, but it sums every qualifying sku line in the given details,
     * whatever orderDetailId it names.
     */
    private fun calculateProductsShipped(sd: List<ShipmentsDetail>): Int {
        var count: Int = 0
        var list: List<ShipmentSku>? = null
        sd.forEach {
            if (it.type == "shipment" && (it.status == ShipmentStatus.departed.name || it.status == ShipmentStatus.recved.name)) {
                list = it.skus

                list?.forEach {
                    if (!it.orderDetailId.isNullOrEmpty() && it.quantity !== null) {
                        count += it.quantity?.toIntOrNull() ?: 0
                    }
                }
            }
        }
        return count
    }

    /**
     * Posts the order id as an order message. createMessage then leaves this screen.
     */
    override fun sendChat() {
        createMessage(orderId, TypeMessage.ORDER(true))
    }

    /**
     * After confirmation, asks the presenter to cancel. callbackUpdateStatusOrder posts the chat
     * message or shows the error.
     */
    override fun cancelOrder() {
        AlertUtil.showMessagePositive(mContext, getString(R.string.alert_msg_ask_cancel_order)) { dialog, _ ->
            mPresenter.updateStatusOrder(orderId, StatusOrder.canceled.name, null, null)
            dialog.dismiss()
        }
    }

    /**
     * Only the seller can start a payment, and only while the order is unpaid. The result arrives
     * under REQUEST_PAY and carries the message that onActivityResult posts to the chat.
     */
    override fun createPayment() {
        if (order.sellerHandler?.id == AccountUtil.getAccountId()) {
            if (order.payStatus == PaymentStatus.unpaid) {
                val intent = Intent(mContext, VInitiatePaymentActivity::class.java)
                intent.putExtra("INTENT_HISTORY_ORDER_ID", order.id)
                startActivityForResult(intent, REQUEST_PAY)
            } else
                showToast(getString(R.string.toast_info_order_already_paid))
        }
    }

    override fun payOrder() {
        if (order.payStatus == PaymentStatus.unpaid)
            doPayment()
        else
            showToast(getString(R.string.toast_info_order_already_paid))
    }

    /**
     * Pending orders go straight to the return screen. Done orders first fetch the seller's return
     * settings, and handlerCallbackReturnLimit decides. Every other status is refused with a
     * message.
     */
    override fun returnOrder() {
        when (order.status) {
            StatusOrder.unconfirmed,
            StatusOrder.confirmed,
            StatusOrder.departed,
            StatusOrder.canceled -> {
                AlertUtil.showMessage(mContext, getString(R.string.info_must_received_order_for_return))
            }
            StatusOrder.pending -> goReturn()
            StatusOrder.done -> {
                mPresenter.getBasicSetting(
                    order.sellerHandler?.id ?: "",
                    listOf(ShopBasicSetting.returnSetting.name), ShopBasicSetting.returnSetting
                )
            }
            null -> AlertUtil.showMessage(mContext, getString(R.string.error_order_status_incorrect))
        }

    }

    /**
     * The receiver is built from the seller handler, so the return conversation targets the shop.
     * Raising needRefreshApiData makes onResume reload the order when the return screen closes.
     */
    private fun goReturn() {
        val beanReceiver = order.sellerHandler?.run {
            ContactChatBean(
                senderId = "",
                avatarSender = "",
                nameSender = "",
                isShop = true,
                reciverId = id ?: "",
                avatarReciver = logo ?: "",
                nameReciver = name ?: "",
                isShopFriend = true,
                content = "",
                unRead = 0L,
                conversationId = ""
            )
        }
        // flatMap puts the same sku objects into a new list, so the recalculation below changes
        // the skus held by `order` and then sends them.
        val list = order.orderDetails?.flatMap { it.skus ?: emptyList() }
        (list ?: emptyList()).recalculateSkuVariablesReturn()
        val intent = Intent(mContext, VReturnActivity::class.java)
        intent.apply {
            putExtra("INTENT_OUT_STOCK", false)
            putExtra("INTENT_SKUS", list as Serializable)
            putExtra("INTENT_OWNER_ID", order.sellerHandler?.id)
            putExtra("INTENT_ORDER_DETAIL_ID", orderId)
            putExtra("INTENT_SHOP_ID", order.sellerHandler?.id)
            putExtra("INTENT_SHOP_ID", order.sellerHandler?.id)
            putExtra("INTENT_CUSTOMER_ADDRESS", order.address)
            putExtra("INTENT_RECEIVER", beanReceiver)
        }
        needRefreshApiData = true
        startActivity(intent)
    }

    /**
     * Computes what can still be returned for each sku. A `return` inside an inline forEach leaves
     * the whole function, so the pass ends at the first sku already marked calculated. The flag is
     * shared with recalculateSkuVariables, so whichever pass runs first fixes the values of the
     * loaded skus.
     */
    private fun List<SkuOrderModel>.recalculateSkuVariablesReturn() {
        forEach sku@{ sku ->
            if (sku.isCalculated) return
            sku.isCalculated = true
            val shipmentDetails = sku.shipmentsDetails
            if (!shipmentDetails.isNullOrEmpty()) {
                val list1 = shipmentDetails.filter { it.type == TypeShipmentMessage.shipment.name }
                val list2 = shipmentDetails.filter { it.type == TypeShipmentMessage.return_.name }
                setReturnNum(sku, list1, list2)
            } else {
                // A sku with no shipment details has nothing received, so nothing can be returned.
                sku.availableQty = 0
                sku.availableQtyCalculated = 0
                sku.processedQty = 0
            }
        }
    }

    /**
     * Returnable units are units in received shipments minus units in returns under review or
     * approved. For example, 6 received and 2 in review gives availableQty 4 and processedQty 2.
     * Only lines whose orderDetailId matches this sku count.
     */
    private fun setReturnNum(
        sku: SkuOrderModel,
        sd: List<ShipmentsDetail>,
        outStockDetails: List<ShipmentsDetail>
    ) {
        val skuOrderDetailId = sku.orderDetailId
        val recvedQty = sd.filter { it.status == ShipmentStatus.recved.name }.run {
            var qty = 0
            forEach { sde ->
                sde.skus?.forEach { qty += if (it.orderDetailId == skuOrderDetailId) it.quantity?.toIntOrNull() ?: 0 else 0 }
            }
            qty
        }
        val processingQty = outStockDetails.filter{ it.status == ShipmentStatus.tobeReview.name || it.status == ShipmentStatus.approved.name }.run {
            var qty = 0
            forEach { sde ->
                sde.skus?.forEach { qty += if (it.orderDetailId == skuOrderDetailId) it.quantity?.toIntOrNull() ?: 0 else 0 }
            }
            qty
        }
        sku.availableQty = recvedQty - processingQty
        sku.availableQtyCalculated = sku.availableQty
        sku.processedQty = processingQty
    }

    /**
     * Opens the same return screen in out-of-stock mode, addressed to the buyer. The buyer counts
     * as a shop contact only when its logo is non-empty.
     */
    override fun editNoStock() {
        val beanReceiver = order.buyerHandler?.run {
            ContactChatBean(
                senderId = "",
                avatarSender = "",
                nameSender = "",
                isShop = true,
                reciverId = id ?: "",
                avatarReciver = logo ?: "",
                nameReciver = name ?: "",
                isShopFriend = !logo.isNullOrEmpty(),
                content = "",
                unRead = 0L,
                conversationId = ""
            )
        }
        val list = order.orderDetails?.flatMap { it.skus ?: emptyList() }
        (list ?: emptyList()).recalculateSkuVariables()
        val intent = Intent(mContext, VReturnActivity::class.java)
        intent.apply {
            putExtra("INTENT_OUT_STOCK", true)
            putExtra("INTENT_SKUS", list as Serializable)
            putExtra("INTENT_OWNER_ID", order.sellerHandler?.id)
            putExtra("INTENT_ORDER_DETAIL_ID", orderId)
            putExtra("INTENT_RECEIVER", beanReceiver)
        }
        startActivity(intent)
    }

    /**
     * Computes what can still be marked out of stock. It uses the same early `return` and shared
     * isCalculated flag as recalculateSkuVariablesReturn, and a sku without shipment details has
     * its whole quantity available.
     */
    private fun List<SkuOrderModel>.recalculateSkuVariables() {
        forEach sku@{ sku ->
            if (sku.isCalculated) return
            sku.isCalculated = true
            val shipmentDetails = sku.shipmentsDetails
            if (!shipmentDetails.isNullOrEmpty()) {
                val list1 = shipmentDetails.filter { it.type == TypeShipmentMessage.shipment.name }
                val list2 = shipmentDetails.filter { it.type == TypeShipmentMessage.outofstock.name }
                setShipmentNum(sku, list1, list2)
            } else {
                sku.availableQty = sku.quantity ?: 0
                sku.availableQtyCalculated = sku.quantity ?: 0
                sku.processedQty = 0
            }
        }
    }

    /**
     * Available units are the ordered quantity minus every shipped line, whatever its status,
     * minus out-of-stock lines. For example, 10 ordered, 4 shipped and 2 out of stock gives
     * availableQty 4 and processedQty 4.
     */
    private fun setShipmentNum(
        sku: SkuOrderModel,
        sd: List<ShipmentsDetail>,
        outStockDetails: List<ShipmentsDetail>
    ) {
        val skuOrderDetailId = sku.orderDetailId
        val totalQty = sku.quantity ?: 0
        val shipmentQty = sd.run {
            var qty = 0
            forEach { sde ->
                sde.skus?.forEach { qty += if (it.orderDetailId == skuOrderDetailId) it.quantity?.toIntOrNull() ?: 0 else 0 }
            }
            qty
        }
        val outStockQty = outStockDetails.run {
            var qty = 0
            forEach { sde ->
                sde.skus?.forEach { qty += if (it.orderDetailId == skuOrderDetailId) it.quantity?.toIntOrNull() ?: 0 else 0 }
            }
            qty
        }
        sku.availableQty = totalQty - shipmentQty - outStockQty
        sku.availableQtyCalculated = sku.availableQty
        sku.processedQty = shipmentQty
    }

    override fun onResume() {
        super.onResume()
        // Reloads only after goReturn raised the flag, clearing it first so the reload happens
        // once.
        if (needRefreshApiData) {
            showLoading()
            needRefreshApiData = false
            mPresenter.getOrder(orderId)
        }
    }

    /**
     * Locking and unlocking both end in callbackLockChange, which reloads the order so the status
     * bar and the editable lines follow the new lock.
     */
    override fun onEdit() {
        showLoading()
        mPresenter.changeLockOrder(orderId, "lock")
    }

    override fun onCancel() {
        showLoading()
        mPresenter.changeLockOrder(orderId, "unlock")
    }

    /**
     * Sends every sku line with its current quantity, plus the seller-entered price when the
     * seller edits. The address id comes from transferId. allowImport true maps to "default";
     * anything else, null included, maps to "false". With no usable line, loading stops and an
     * error toast appears.
     */
    override fun onConfirmUpdateOrder() {
        showLoading()
        val skuChange = adapter.getSkuChanges()
        if (!skuChange.isNullOrEmpty()) {
            val buyerType = order.buyerHandler?.type
            val buyerId = order.buyerHandler?.id
            val sellerType = order.sellerHandler?.type
            val sellerId = order.sellerHandler?.id
            val addressId = order.transferId
            val remark = order.remark
            val allowImport = if (order.allowImport == true) "default" else "false"
            mPresenter.updateOrder(orderId, buyerType, buyerId, sellerId, sellerType, addressId, remark, skuChange, allowImport)
        } else {
            hideLoading()
            showToast(getString(R.string.error_unknow_can_not_update_order))
        }
    }

    override fun onConfirmUpdateStatus(newStatus: StatusOrder) {
        mPresenter.updateStatusOrder(orderId, newStatus.name, null, null)
    }

    override fun onError(error: String) {
        showToast(error)
    }

    /**
     * Passes the whole order and whether payment is no longer unpaid. Only a non-empty shipment id
     * in the result triggers a reload.
     */
    override fun onCreateShipping() {
        val intent = Intent(mContext, VCreateShippingActivity::class.java)
        intent.putExtra("INTENT_CREATE_SHIPPING", order.status)
        intent.putExtra("INTENT_ORDER", order)
        intent.putExtra("INTENT_IS_PAYED", order.payStatus != PaymentStatus.unpaid)
        startActivityForResult(intent, REQUEST_CREATE_SHIPPING)
    }

    override fun onConfirmOrderReceived() {
        val intent = Intent(mContext, VConfirmOrderReceivedActivity::class.java)
        intent.apply {
            putExtra("INTENT_ORDER_NUM", order.orderNumber)
            putExtra("INTENT_SHOP_ID", order.shopId)
        }
        startActivityForResult(intent, REQUEST_UPDATE)
    }

    /**
     * Handles only RESULT_OK results, routed by the request codes in the companion object.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CHECK -> {
                    // The check screen returns sku lines, and each becomes a ProductBean with its
                    // operable quantity, 0 when null. An empty or missing list sends nothing.
                    val skuList = data?.getSerializableExtra("INTENT_CHECK_ORDER_RESULT") as List<SkuOrderModel>?
                    if (!skuList.isNullOrEmpty()) {
                        val listProductBean = skuList.map { ProductBean(it.skuId ?: "", it.operableQtyValue ?: 0) }
                        mPresenter.checkOrder(orderId, listProductBean)
                    }
                }
                REQUEST_CREATE_SHIPPING -> {
                    val result = data?.getStringExtra("RESULT_ORDER_SHIPPING_ID")
                    if (!result.isNullOrEmpty()) mPresenter.getOrder(orderId)
                }
                REQUEST_UPDATE -> {
                    mPresenter.getOrder(orderId)
                }
                REQUEST_PAY -> {
                    // The payment screen returns a MessageEntity, which is forwarded to the chat
                    // with its own type. createMessage then closes this screen.
                    val obj = data?.getSerializableExtra("pay") as? MessageEntity
                    if (obj != null) {
                        createMessage(
                            obj.content ?: "",
                            TypeMessage.getType(obj.type, false)
                        )
                    }
                }
            }
        }
    }

    /**
     * Loading stops on every response. A code 200 with a null order keeps the previous order and
     * views.
     */
    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {
        if (code == 200) {
            if (order != null) {
                this.order = order
                setupViews(order)
            }
        } else
            showToast(msg)
        hideLoading()
    }

    /**
     * A successful summary either opens the sheet or, during the buyer pay flow, clears
     * fromBuyerPay and resumes payment with the cached summary.
     */
    override fun callbackSummary(code: Int, summaryModel: SummaryModel?, msg: String?, msgRes: Int?) {
        getSummaryWasCalled = true
        if (code == 200) {
            if (summaryModel != null) {
                orderSummary = summaryModel
                if (!fromBuyerPay)
                    showSummary()
                else {
                    fromBuyerPay = false
                    // Esta en operacion de pagar la orden
                    doResultPayFromShowPaymentOptionsFromBuyer()
                }
            } else {
                showToast(getString(R.string.toast_error_show_summary_pending_satus))
            }
        } else {
            // error_order_026 on an unconfirmed order is replaced by the pending-status message;
            // other errors show the server message.
            val isPendingStatus = statusManager.status == StatusOrder.unconfirmed
            if (isPendingStatus && msgRes != null && msgRes == R.string.error_order_026)
                showToast(getString(R.string.toast_error_show_summary_pending_satus))
            else
                showToast(msg)
        }
        hideLoading()
    }

    /**
     * Sends the summary plus one list of discounts: the used coupon, if any, followed by every
     * used voucher.
     */
    private fun showSummary() {
        val bottomSheetSummary = BottomSheetSummary()
        val data = Bundle()
        data.putSerializable("BS_SUMMARY", orderSummary)
        val couponsList = mutableListOf<CouponModel>()
        order.usedCouponDetail?.let { couponsList.add(it) }
        order.usedVouchersDetail?.let { if (it.isNotEmpty()) couponsList.addAll(it) }
        data.putSerializable("BS_COUPON", couponsList.toList() as Serializable)
        bottomSheetSummary.arguments = data
        bottomSheetSummary.show(supportFragmentManager, "BS Summary")
    }

    /**
     * Code 999 shows the editing-in-progress alert and stops loading. Any other code, success or
     * not, reloads the order, and callbackGetOrder hides the indicator.
     */
    override fun callbackLockChange(code: Int, msg: String?) {
        if (code == 999) {
            AlertUtil.showMessage(mContext, getString(R.string.alert_msg_info_can_not_do_action_order_editing))
            hideLoading()
        } else
            mPresenter.getOrder(orderId)
    }

    /**
     * On success the order message is posted only when a local conversation exists and an order
     * history id came back. createMessage then leaves the screen, either as a result or by opening
     * the chat.
     */
    override fun callbackUpdateStatusOrder(code: Int, orderHistoryId: String?, msg: String?) {
        if (code == 200) {
            if (getConversation(conversationId) != null) {
                if (!orderHistoryId.isNullOrEmpty())
                    createMessage(orderHistoryId, TypeMessage.ORDER(true))
            }
        } else
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_msg_error_update_order_status))
        hideLoading()
    }

    override fun callbackCreateOrder(code: Int, orderId: String?, preOrderId: String?, msg: String?) {

    }

    /**
     * On success with a conversation and an id, the message is posted and the method returns. A
     * success without them ends in the alert about the message not being sent.
     */
    override fun callbackUpdateOrder(code: Int, orderHistoryId: String?, msg: String?) {
        if (code == 200) {
            if (getConversation(conversationId) != null) {
                if (!orderHistoryId.isNullOrEmpty()) {
                    createMessage(orderHistoryId, TypeMessage.ORDER(true))
                    hideLoading()
                    return
                }
            }
            hideLoading()
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_msg_error_order_updated_message_not_send))
        } else {
            showToast(msg)
            hideLoading()
        }
    }

    /**
     * Looks up the conversation by id first. Otherwise it scans all stored conversations for the
     * other party: the buyer when this account sells, the seller otherwise.
     */
    private fun getConversation(conversationId: String): ConversationEntity? {
        var conversation: ConversationEntity? = chatDao?.getConversation(conversationId)
        if (conversation == null) {
            val list = chatDao?.getAllMyConversations()
            val contactId = if (imSeller) order.buyerHandler?.id else order.sellerHandler?.id
            conversation = list?.firstOrNull { it.receiveId == contactId }
        }
        return conversation
    }

    override fun callbackNotification(code: Int, msg: String?) {
        if (code != 200)
            showToast(msg)
    }

    /**
     * A successful check reloads the order. Failure shows the error through showMessageFinish.
     */
    override fun callbackCheckOrder(code: Int, msg: String?) {
        if (code == 200)
            mPresenter.getOrder(orderId)
        else
            AlertUtil.showMessageFinish(
                mContext,
                getString(R.string.alert_msg_error_action_can_not_do_try_again)
            )
    }

    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {

    }

    /**
     * Stores the pick-up expiry as [days, hours] for the seller, each defaulting to 0. A
     * non-seller receiving neither value gets the invalid-time alert. Automatic pay and customer
     * handling are refreshed from the same response.
     */
    override fun callbackShopSetting(code: Int, settingModel: SettingModel?, msg: String?) {
        if (code == 200) {
            isCustomerHandler = settingModel?.shipmentSetting?.customerHandle ?: false
            isAutoPayment = settingModel?.paymentSetting?.automaticPay
            val day = settingModel?.pickUpExpiredTime?.day
            val hour = settingModel?.pickUpExpiredTime?.hour
            if (statusManager.isShopSeller()) {
                remainingTime = intArrayOf(day ?: 0, hour ?: 0)
            } else if (day == null && hour == null) {
                AlertUtil.showMessage(mContext, getString(R.string.alert_msg_error_time_limit_set_invalid))
            }
        } else
            showToast(msg)
    }

    /**
     * Routes the response by the setting type given with the request, since one callback serves
     * several requests.
     */
    override fun callbackBasicSetting(code: Int, settingModel: SettingModel?, msg: String?, type: ShopBasicSetting) {
        when (type) {
            ShopBasicSetting.pickUpExpiredTime -> {
                handlerCallbackPickTime(code, settingModel, msg)
            }
            ShopBasicSetting.returnSetting -> {
                handlerCallbackReturnLimit(code, settingModel, msg)
            }
            ShopBasicSetting.paymentSetting -> {
                // A missing payment setting counts as not automatic. Passing true keeps the pay
                // flow from requesting the setting again.
                isAutoPayment = settingModel?.paymentSetting?.automaticPay ?: false
                doResultPayFromShowPaymentOptionsFromBuyer(true)
            }
            else -> {
                // sin Funcion, ShopBasicSetting.shipmentSetting
            }
        }
    }

    override fun callbackGetShopPrivacy(code: Int, privacy: String, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackPaymentWithStripe(code: Int, secretKey: String, msg: String?) {
        TODO("Not yet implemented")
    }

    override fun callbackGetPaymentsRedsys(code: Int, pay: PayModel?, msg: String?) {

    }

    /**
     * A return is allowed only when returnLimitDays exists, the order's updatedAt is within that
     * many days and the shop has a return address. A missing limit, a missing setting or an
     * unreadable date all show the expired message.
     */
    private fun handlerCallbackReturnLimit(code: Int, settingModel: SettingModel?, msg: String?) {
        if (code == 200) {
            var processCompleted = false
            settingModel?.returnSetting?.apply {
                returnLimitDays?.let { returnlimit ->
                    val isOver = limitTimeIsOver(order.updatedAt ?: "", returnlimit)
                    if (isOver == true)
                        AlertUtil.showMessage(mContext, getString(R.string.info_timelimit_return_expired))
                    else if (isOver == false) {
                        if (returnAddress != null)
                            goReturn()
                        else
                            AlertUtil.showMessage(mContext, getString(R.string.info_no_return_address))
                    } else
                        AlertUtil.showMessage(mContext, getString(R.string.info_timelimit_return_expired))
                    processCompleted = true
                }
            }
            if (!processCompleted)
                AlertUtil.showMessage(mContext, getString(R.string.info_timelimit_return_expired))
        } else
            showToast(msg)
    }

    /**
     * Returns null when the update date cannot be converted to milliseconds, which the caller
     * treats as expired. For example, an update exactly 8 days old against a 7-day limit gives
     * true, and reaching the limit exactly also counts as over.
     */
    private fun limitTimeIsOver(updatedOrder: String, limitDays: Int): Boolean? {
        val lastOrderUpdateMLS = updatedOrder.timeToMillis() ?: return null // Falta la fecha de cruce con la orden
        val currentTime = SysUtils.getCurrentTime()
        val difMillis = currentTime - lastOrderUpdateMLS
        val difHour = difMillis / (1000 * 60 * 60)
        val difDays = difHour / 24
        return difDays >= limitDays
    }

    /**
     * Applies the same settings response as callbackShopSetting when the pick-up expiry arrives
     * through the basic-setting request.
     */
    private fun handlerCallbackPickTime(code: Int, settingModel: SettingModel?, msg: String?) {
        if (code == 200) {
            isCustomerHandler = settingModel?.shipmentSetting?.customerHandle ?: false
            isAutoPayment = settingModel?.paymentSetting?.automaticPay
            val day = settingModel?.pickUpExpiredTime?.day
            val hour = settingModel?.pickUpExpiredTime?.hour
            if (statusManager.isShopSeller()) {
                remainingTime = intArrayOf(day ?: 0, hour ?: 0)
            } else if (day == null && hour == null) {
                AlertUtil.showMessage(mContext, getString(R.string.alert_msg_error_time_limit_set_invalid))
            }
        } else
            showToast(msg)
    }

    override fun callbackShopSetting2(code: Int, model: PaymentSetting?, msg: String?) {

    }

    override fun callbackSetSellerStartPay(code: Int, msg: String?) {

    }

    /**
     * After a successful add, offers to open the seller's cart or to stay on this screen.
     */
    override fun callbackAddCart(code: Int, msg: String?) {
        if (code == 200) {
            AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.alert_title_generic))
                .setMessage(getString(R.string.alert_msg_ask_keep_here_go_cart))
                .setPositiveButton(getString(R.string.alert_btn_cart)) { _, _ ->
                    val intent = Intent(mContext, VCartActivity::class.java)
                    intent.putExtra("INTENT_SHOP_ID", order.sellerHandler?.id)
                    startActivity(intent)
                }
                .setNegativeButton(getString(R.string.alert_btn_keep_here)) { dialog, _ ->
                    dialog?.dismiss()
                }
                .show()
        } else
            showToast(msg)
    }

    /**
     * showMessageFinish is used for the success message.
     */
    override fun callbackPaidOrUnPaid(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_msg_info_order_set_paid_ok))
        } else
            showToast(msg)
    }

    override fun callbackUpdateOrderToPay(code: Int, msg: String?) {
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Builds the message with the type's string value. When opened from the chat, it returns the
     * message to the chat. Otherwise the seller writes to the buyer, preferring the head image
     * over the logo, and the buyer writes to the seller as a shop. A missing handler shows a toast
     * instead.
     */
    private fun createMessage(content: String, type: TypeMessage) {
        val message = MessageEntity().apply {
            this.content = content
            this.type = type.sValue
        }
        if (wasInitFromChat) sendMessage(message)
        else {
            if (imSeller) {
                order.buyerHandler?.let {

                    sendMessageToChat(
                        message = message,
                        receivedId = it.id ?: "",
                        receivedAvatar = it.headImg ?: it.logo,
                        receivedName = it.name ?: "",
                        receivedIsShop = order.isBuyerShop()
                    )
                } ?: showToast(getString(R.string.toast_can_not_send_message_unknow_user))
            } else {
                order.sellerHandler?.let {
                    sendMessageToChat(
                        message = message,
                        receivedId = it.id ?: "",
                        receivedAvatar = it.logo,
                        receivedName = it.name ?: "",
                        receivedIsShop = true
                    )
                } ?: showToast(getString(R.string.toast_can_not_send_message_unknow_user))
            }
        }
    }

    /**
     * Opens the conversation with the other party and the message to send. CLEAR_TOP and finish()
     * remove this screen from the back stack.
     */
    private fun sendMessageToChat(
        message: MessageEntity,
        receivedId: String,
        receivedAvatar: String?,
        receivedName: String,
        receivedIsShop: Boolean
    ) {
        val contact = ContactChatBean(
            senderId = "",
            avatarSender = "",
            nameSender = "",
            isShop = AccountUtil.isShop(),
            reciverId = receivedId,
            avatarReciver = receivedAvatar ?: "",
            nameReciver = receivedName,
            isShopFriend = receivedIsShop,
            content = "",
            unRead = 0L,
            conversationId = ""
        )
        val intent = Intent(mContext, VConversationChatActivity::class.java)
        intent.putExtra("INTENT_CONTACT", contact)
        intent.putExtra(
            "INTENT_MESSAGE", listOf(message) as Serializable
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * Hands the message back under the "order" key and closes, for the chat screen that opened
     * this one.
     */
    private fun sendMessage(messages: MessageEntity) {
        val intent = Intent()
        intent.apply {
            putExtra("order", messages)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Before the first check, the current product rows go to the check screen. After that, only
     * the id of the existing check is sent. The result comes back under REQUEST_CHECK.
     */
    override fun onCheck() {
        val intent = Intent(mContext, VCheckOrderActivity::class.java)
        if (order.checkedOrderId == null) {
            val list = adapter.data
            intent.putExtra("INTENT_CHECK_ORDER_OBJECT", list as Serializable)
        } else
            intent.putExtra("INTENT_CHECK_ORDER_ID", order.checkedOrderId)
        startActivityForResult(intent, REQUEST_CHECK)
    }

    override fun onShipped() {

    }

    override fun onPicked() {

    }

    override fun onNotPicked() {

    }

    override fun onConfirmPickedPending() {

    }

    override fun onPickUpStore() {
    }

    override fun onFinished() {
    }

    override fun onAskTime() {
    }

    override fun onImport() {
    }

    override fun onComment() {
    }

    override fun onShippingMethod() {
    }


    /**
     * Lists one row per ordered product, each with a nested list of its skus. Sku edits made in
     * InnerSkuAdapter change these same objects, which getSkuChanges later reads back.
     */
    inner class SkuAdapter : BaseQuickAdapter<OrderDetailModel, BaseViewHolder>(R.layout.item_sku_detail_order) {

        /**
         * Kept apart from the activity's flag. It is set through setCurrentShopSeller in
         * setupStatus and passed to each nested adapter.
         */
        private var imSeller = false

        /**
         * Sums quantity and quantity × price over the row's skus. For example, 3 at 2.5 and 2 at
         * 4.0 give "5 PCS" and 15.5 as money. A new InnerSkuAdapter is built on every bind.
         */
        override fun convert(helper: BaseViewHolder, item: OrderDetailModel?) {
            val iv = helper.getView<ImageView>(R.id.ivProduct)
            val tvName = helper.getView<TextView>(R.id.tvName)
            val tvSerial = helper.getView<TextView>(R.id.tvSerialNum)
            val tvPcsTotal = helper.getView<TextView>(R.id.tvQty)
            val tvTotal = helper.getView<TextView>(R.id.tvTotal)
            val rcvSkus = helper.getView<RecyclerView>(R.id.rcvSkus)

            item?.let { itemNotNull ->
                val url = itemNotNull.productPictures?.getOrNull(0)
                iv.loadUrl(url, placeholder = R.drawable.ic_placeholder_image)
                tvName?.text = itemNotNull.productName
                tvSerial?.text = itemNotNull.productSerialNumber

                val skus = itemNotNull.skus
                if (!skus.isNullOrEmpty()) {
                    var pcsTotal = 0
                    var total = 0.0
                    skus.forEach { skuOrderModel ->
                        val qty = skuOrderModel.quantity ?: 0
                        val price = skuOrderModel.price ?: 0.0
                        pcsTotal += qty
                        total += (qty * price)
                    }
                    tvPcsTotal?.text = "$pcsTotal PCS"
                    tvTotal?.text = total.toMoney()

                    val innerAdapter = InnerSkuAdapter(imSeller)
                    rcvSkus?.layoutManager = LinearLayoutManager(mContext)
                    rcvSkus?.adapter = innerAdapter
                    innerAdapter.setNewData(itemNotNull.skus)
                } else {
                    rcvSkus?.adapter = null
                    tvPcsTotal?.text = "0 PCS"
                    tvTotal?.text = "0.00 €"
                }
                // A product without an id cannot be opened and shows a toast instead.
                iv.setSafeOnClickListener {
                    val id = itemNotNull.productId
                    if (id != null) {
                        val intent = Intent(mContext, VManageDetailProductActivity::class.java)
                        intent.putExtra("INTENT_PRODUCT_ID", id)
                        startActivity(intent)
                    } else showToast(getString(R.string.toast_can_not_open_detail_product_from_here))
                }
            }
        }

        /**
         * Stamps the lock status on every sku of every row, then redraws all rows so the nested
         * editors show or hide.
         */
        fun setModify(statusLock: LockStatus) {
            data.forEach { order ->
                order.skus?.forEach {
                    it.statusLock = statusLock
                }
            }
            notifyDataSetChanged()
        }

        fun setCurrentShopSeller(isSeller: Boolean) {
            imSeller = isSeller
        }

        /**
         * The seller sends id, quantity and price, and skips skus missing any of them. The buyer
         * sends id and quantity with a null price. The inner `return@forEach` skips only that sku.
         * Returns null when nothing qualifies.
         */
        fun getSkuChanges(): List<ProductBean>? {
            val listProductBean = ArrayList<ProductBean>()
            data.forEach { order ->
                val skus = order.skus ?: return@forEach
                skus.forEach {
                    if (imSeller) {
                        val id = it.skuId ?: return@forEach
                        val qty = it.quantity ?: return@forEach
                        val price = it.price ?: return@forEach
                        listProductBean.add(ProductBean(id, qty, price))
                    } else {
                        val id = it.skuId ?: return@forEach
                        val qty = it.quantity ?: return@forEach
                        listProductBean.add(ProductBean(id, qty, null))
                    }
                }
            }
            return if (listProductBean.isNotEmpty()) listProductBean else null
        }

    }

    /**
     * Lists the skus of one product row and edits their quantity and price in place on the
     * SkuOrderModel objects while the order is locked.
     */
    inner class InnerSkuAdapter(private var imSeller: Boolean) : BaseQuickAdapter<SkuOrderModel, BaseViewHolder>(R.layout.item_sku_inner_detail_order) {

        override fun convert(helper: BaseViewHolder, item: SkuOrderModel?) {
            val iv = helper.getView<ImageView>(R.id.ivSku)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvSerial = helper.getView<TextView>(R.id.tv_qty_top)
            val tvPerBox = helper.getView<TextView>(R.id.tv_minbuy)
            val tvPcsName = helper.getView<TextView>(R.id.tv_qty)
            val tvOldQty = helper.getView<TextView>(R.id.tv_qty_before)
            val tvMinus = helper.getView<TextView>(R.id.tvMinus)
            val tvQty = helper.getView<TextView>(R.id.tv_num)
            val tvPlus = helper.getView<TextView>(R.id.tvPlus)
            val tvPrice = helper.getView<TextView>(R.id.tv_price)
            val tvOldPrice = helper.getView<TextView>(R.id.tv_price_before)
            tvOldPrice?.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            val tvTotal = helper.getView<TextView>(R.id.tv_total)
            val lyOperator = helper.getView<LinearLayout>(R.id.ly_operator)
            val tvNewPrice = helper.getView<TextView>(R.id.tv_new_price)
            val frShipments = helper.getView<FrameLayout>(R.id.fr_shipment)
            val rcvShipments = helper.getView<RecyclerView>(R.id.rcv_shipment)

            item?.let { itemNotNull ->
                val url = itemNotNull.skuInfo?.skuImage ?: ""
                iv.loadUrl(
                    url,
                    placeholder = R.color.white,
                    scaleType = ImageView.ScaleType.CENTER_CROP
                )
                tvName?.text = itemNotNull.skuInfo?.name
                // The minimum purchase from level-1 price info defaults to 1 and is the step used
                // by the minus and plus buttons. Boxes use integer division: 25 units with a
                // minimum of 10 show "2 x ".
                val minBuy = itemNotNull.skuInfo?.priceInfo?.level1?.minToBuy ?: 1
                tvPerBox?.text = minBuy.toString()
                val qty = itemNotNull.quantity ?: 0
                val box = qty / minBuy
                tvSerial?.text = "$box x "
                tvPcsName?.text = qty.toString()
                tvOldQty?.paintFlags = tvOldQty.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                val qtybefore = itemNotNull.quantityBefore
                // The previous quantity is shown, struck through, only when it is known and
                // differs from the current one.
                tvOldQty?.text = if (qtybefore != null && qty != qtybefore) qtybefore.toString()
                else ""
                // The displayed unit price depends on order-level values read from the activity's
                // `order`, and the line total multiplies it by the quantity.
                val pricePcs = itemNotNull.getSkuShowPrice(order.couponedValue, order.amount, order.shipCostNoTax, order.shipCostTax) ?: 0.0
                tvPrice?.text = pricePcs.toMoney()
                val oldPrice = itemNotNull.priceBefore
                // The previous price is shown only when it is known and differs from the current
                // price.
                if (oldPrice != null && oldPrice != itemNotNull.price) {
                    tvOldPrice?.visibility = View.VISIBLE
                    tvOldPrice?.text = oldPrice.toMoneyOrZero()
                } else
                    tvOldPrice?.visibility = View.GONE
                val total = qty * pricePcs
                tvTotal?.text = total.toMoney()
                tvQty?.text = (itemNotNull.quantity ?: 0).toString()
                tvNewPrice?.hint = (itemNotNull.price ?: 0.0).toMoney()

                // The lock decides editing. When the seller locks, only the seller sees the
                // quantity buttons and the price field. When the buyer locks, only the buyer sees
                // the buttons and no one sees the price. Unlocked lines show neither. The
                // listeners are attached even when their views are hidden.
                when(itemNotNull.statusLock) {
                    LockStatus.lockedBySeller -> {
                        if (imSeller) {
                            lyOperator?.visibility = View.VISIBLE
                            tvNewPrice?.visibility = View.VISIBLE
                        } else {
                            lyOperator?.visibility = View.GONE
                            tvNewPrice?.visibility = View.GONE
                        }

                        tvQty?.setOnClickListener {
                            val title_dialog = getString(R.string.message_enter_qty_you_want)
                            val defValue = tvQty.text.toString()
                            val hint = getString(R.string.edit_qty)
                            AlertUtil.showAlertWithEditText(mContext, mLayoutInflater,
                                title_dialog, defValue, InputType.TYPE_CLASS_NUMBER, hint, listener = { value ->
                                    val newQty = value?.toIntOrNull() ?: -1
                                    if (newQty != -1 && newQty != itemNotNull.quantity) {
                                        tvQty.text = newQty.toString()
                                        itemNotNull.quantity = newQty
                                    } else {
                                        if (newQty == -1)
                                            Toast.makeText(this@VDetailOrderActivity, getString(R.string.info_error_qty_invalid), Toast.LENGTH_SHORT).show()
                                    }
                                })
                        }

                        tvNewPrice?.setOnClickListener {
                            val title_dialog = getString(R.string.message_enter_new_value)
                            val defValue = tvNewPrice.text.toString() + "€"
                            val hint = getString(R.string.hint_enter_value)
                            AlertUtil.showAlertWithEditText(mContext, mLayoutInflater,
                                title_dialog, defValue, InputType.TYPE_NUMBER_FLAG_DECIMAL, hint, listener = { value ->
                                    if (!value.isNullOrEmpty()) {
                                        // Non-numeric text sets the price to 0.0. Empty input
                                        // instead keeps the current price.
                                        itemNotNull.price = value.toDoubleOrNull() ?: 0.0
                                        tvNewPrice.hint = (itemNotNull.price ?: 0.0).toMoney()
                                    } else tvNewPrice.hint = (itemNotNull.price ?: 0.0).toMoney()
                                })
                        }
                        // Lowers the quantity by one minimum step only when at least one full step
                        // remains. For example, 25 with a minimum of 10 becomes 15, while 5 stays
                        // 5.
                        tvMinus?.setOnClickListener {
                            val q = itemNotNull.quantity
                            if (q != null && q >= minBuy) {
                                itemNotNull.quantity = q - minBuy
                                tvQty?.text = (itemNotNull.quantity ?: 0).toString()
                            }
                        }
                        // Adds one minimum step. The `!!` throws when the quantity is null.
                        tvPlus?.setOnClickListener {
                            itemNotNull.quantity = itemNotNull.quantity!! + minBuy
                            tvQty?.text = (itemNotNull.quantity ?: 0).toString()
                        }
                    }
                    LockStatus.lockedByBuyer -> {
                        if (imSeller) {
                            lyOperator?.visibility = View.GONE
                            tvNewPrice?.visibility = View.GONE
                        } else {
                            lyOperator?.visibility = View.VISIBLE
                            tvNewPrice?.visibility = View.GONE
                        }

                        tvQty?.setOnClickListener {
                            val title_dialog = getString(R.string.message_enter_qty_you_want)
                            val defValue = tvQty.text.toString()
                            val hint = getString(R.string.edit_qty)
                            AlertUtil.showAlertWithEditText(mContext, mLayoutInflater,
                                title_dialog, defValue, InputType.TYPE_CLASS_NUMBER, hint, listener = { value ->
                                    val newQty = value?.toIntOrNull()
                                    if (newQty != null && newQty != itemNotNull.quantity) {
                                        tvQty.text = newQty.toString()
                                        itemNotNull.quantity = newQty
                                    }
                                })
                        }
                        tvMinus?.setOnClickListener {
                            val q = itemNotNull.quantity
                            if (q != null && q >= minBuy) {
                                itemNotNull.quantity = q - minBuy
                                tvQty?.text = (itemNotNull.quantity ?: 0).toString()
                            }
                        }
                        tvPlus?.setOnClickListener {
                            itemNotNull.quantity = itemNotNull.quantity!! + minBuy
                            tvQty?.text = (itemNotNull.quantity ?: 0).toString()
                        }
                    }
                    LockStatus.unlock -> {
                        lyOperator?.visibility = View.GONE
                        tvNewPrice?.visibility = View.GONE
                    }
                    else -> {
                    }
                }

                // Shows the shipment, return and out-of-stock entries of this sku, each counted
                // for this line's orderDetailId.
                val sd = itemNotNull.shipmentsDetails
                if (!sd.isNullOrEmpty()) {
                    frShipments?.visibility = View.VISIBLE
                    val innerAdapter = InnerSkuShipment(itemNotNull.orderDetailId ?: "")
                    rcvShipments?.adapter = innerAdapter
                    innerAdapter.run { setNewData(itemNotNull.shipmentsDetails) }
                } else frShipments?.visibility = View.GONE

                // Only buyers can open the public product page from the sku image, using the
                // product id in the sku info.
                iv.setSafeOnClickListener {
                    if (!imSeller) {
                        itemNotNull.skuInfo?.productId?.let { skuId ->
                            val intent = Intent(this@VDetailOrderActivity, VDetailProductActivity::class.java)
                            intent.putExtra("INTENT_PRODUCT_ID", skuId)
                            startActivity(intent)
                        }
                    }
                }
            }

        }

        /**
         * A click on a line's quantity: asks for the new quantity and writes it to the line and
         * to its text.
         */
        fun onSkuClick(activity: VDetailOrderActivity, textView: TextView, position: Int, model: SkuOrderModel, v: View) {
            AlertUtil.showAlertWithEditText(activity, mLayoutInflater,
                getString(R.string.message_enter_qty_you_want), textView.text.toString(), InputType.TYPE_CLASS_NUMBER,
                getString(R.string.edit_qty), listener = { value ->
                    val newQty = value?.toIntOrNull()
                    if (newQty != null && newQty != model.quantity) {
                        textView.text = newQty.toString()
                        model.quantity = newQty
                    }
                })
        }

    }

    /**
     * Shows one line per shipment entry as "[kind]status: quantity". Entry types other than
     * "outofstock", "shipment" and "return" show the unknown-status text.
     */
    private inner class InnerSkuShipment(private val orderDetailId: String) : BaseQuickAdapter<ShipmentsDetail, BaseViewHolder>(R.layout.item_sku_shipment) {
        override fun convert(helper: BaseViewHolder, item: ShipmentsDetail?) {
            val tvShipment = helper.getView<TextView>(R.id.tv_shipment)
            item?.let { itemNotNull ->
                tvShipment?.text = when (itemNotNull.type) {
                    "outofstock" -> {
                        "[${getString(R.string.outofstock)}]" + itemNotNull.getShipmentStatus(mContext) + ": ${countShipment(itemNotNull)}"
                    }
                    "shipment" -> {
                        "[${getString(R.string.shipments)}]" + itemNotNull.getShipmentStatus(mContext) + ": ${countShipment(itemNotNull)}"
                    }
                    "return" -> {
                        "[${getString(R.string.returns)}]" + itemNotNull.getShipmentStatus(mContext) + ": ${countShipment(itemNotNull)}"
                    }
                    else -> mContext.getString(R.string.status_unknown)
                }
            }
        }

        /**
         * Returns the quantity string of the first sku line matching this sku's orderDetailId, or
         * "0" when there is none.
         */
        private fun countShipment(shipment: ShipmentsDetail): String {
            return shipment.skus?.firstOrNull {
                it.orderDetailId == orderDetailId
            }?.quantity ?: "0"
        }
    }

    /**
     * The request codes tell the results apart in onActivityResult. The intent keys are the ones
     * geIntentData reads when the screen is opened.
     */
    companion object {
        //        Request Code
        const val REQUEST_CHECK = 12
        const val REQUEST_CREATE_SHIPPING = 13
        const val REQUEST_UPDATE = 14
        const val REQUEST_PAY = 29
        //        Intent Keys
        const val INTENT_ORDER_DETAIL = "INTENT_ORDER_DETAIL"
        const val INTENT_ORDER_DETAIL_CONVERSATION_ID = "INTENT_ORDER_DETAIL_CONVERSATION_ID"
        const val INTENT_IS_INIT_BY_CHAT = "INTENT_IS_INIT_BY_CHAT"
    }
}
