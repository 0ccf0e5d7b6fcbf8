/*
 * Shows an existing booked pre-order as a selectable cart and turns the chosen SKUs into a real
 * order. initView wires a CartController to three observable properties that keep the footer views
 * current, then asks the presenter for the order named by the intent extra. callbackGetOrder
 * stores that order in preOrder, fills the header views and maps its details into the adapter. The
 * buy button sends the selected SKUs to the presenter together with fields copied from preOrder,
 * and callbackPreOrder opens a chat with the buyer on success. A SKU deletion goes through the
 * presenter, and callbackDeletePreOrder then resets the controller and reloads the order.
 */
package com.enterprise.bizq.mvp.cart

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.ResponseCreateOrder
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.ActivityVBookCartBinding
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.db.ChatDAO
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.cart.adapter.CartAdapter
import com.enterprise.bizq.mvp.cart.model.CartItemModel
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.cart.model.CartSpuModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.bean.AddressModel
import kotlin.properties.Delegates

class VBookCartActivity: KBaseActivity<ActivityVBookCartBinding, PCartImpl>(), CCart.IVCart {

    private lateinit var adapter: CartAdapter
    private var chatDao: ChatDAO? = null
    private var preOrder: OrderModel? = null
    private var orderId: String? = null

    lateinit var tvQtyG: TextView
    lateinit var tvTotalG: TextView
    lateinit var cbAllG: CheckBox

    /**
     * Each assignment rewrites the bound view. The views are lateinit, so setting pcs, amount or
     * allSelected before initView has looked them up throws UninitializedPropertyAccessException.
     */
    var pcs: Int by Delegates.observable(0) { _, _, value ->
        tvQtyG.text = "$value PCS"
    }

    var amount: Double by Delegates.observable(0.0) { _, _, value ->
        tvTotalG.text = value.toMoney()
    }

    var allSelected: Boolean by Delegates.observable(false) { _, _, value ->
        cbAllG.isChecked = value
    }

    override fun inflateBinding(): ActivityVBookCartBinding {
        return ActivityVBookCartBinding.inflate(layoutInflater)
    }

    override fun createPresenter() {
        _mPresenter = PCartImpl(mContext, this)
    }

    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_book_cart)
        tvQtyG = findViewById(R.id.tvQty)
        tvTotalG = findViewById(R.id.tvTotal)
        cbAllG = findViewById(R.id.cbAll)
        orderId = intent.getStringExtra(INTENT_ORDER_ID_BOOK)

        // The controller reports selection changes through these lambdas. A delete request reuses
        // the order id taken from the intent, or an empty string if the extra was missing.
        val cartController = CartController().apply {
            onAmountChanged = { value -> amount = value }
            onPcsChanged = { value -> pcs = value }
            onCartSelectedChanged = { selected -> allSelected = selected }
            onDeleteSkuBooked = { orderDetailsId, groupId, skuChildId ->
               mPresenter.deleteSkuFromPreOrder(orderId.orEmpty(), orderDetailsId, groupId, skuChildId)
            }
        }

        // The !! throws a NullPointerException when no account id is stored, so this screen needs
        // a logged-in account.
        chatDao = ApplicationDataBase.getAppDataBase(mContext, AccountUtil.getAccountId()!!)?.getDAO()

        adapter = CartAdapter(true, cartController)
        binding.rcvBook.adapter = adapter

        // The observers do not run for the initial delegate values. Assigning here makes the
        // footer show "0 PCS" and a formatted zero total from the start.
        pcs = 0
        amount = 0.0
        allSelected = false

        // The click has already toggled the box, so isChecked holds the new state, and that state
        // is handed to the controller.
        binding.cbAll.setOnClickListener { cartController.changeAllSelected = binding.cbAll.isChecked }

        binding.tvBuy.setSafeOnClickListener {
            createPreOrder()
        }

        mPresenter.getOrder(orderId.orEmpty())
    }

    /**
     * With nothing selected, a toast is shown and no request is sent. Otherwise every order field
     * except the product list comes from preOrder, so the id is empty if the order has not loaded
     * yet.
     */
    private fun createPreOrder() {
        val skusSelected = adapter.allSelectedSkus
        if (skusSelected.isNullOrEmpty()) {
            showToast(getString(R.string.toast_no_selected_items_cart))
            return
        }

        // The buyer type is shop whenever the buyer handler has any type, and user otherwise,
        // including when there is no handler at all. Because toString is called on a nullable
        // value, a missing allowImport is sent as the string "null".
        mPresenter.createOrderFromPreOrder(
            preOrderId = preOrder?.id.orEmpty(),
            products = skusSelected,
            updatePrice = true,
            buyerHandlerType = (if (preOrder?.buyerHandler?.type != null) UserType.shop else UserType.user).name,
            buyerHandlerId = preOrder?.buyerHandler?.id,
            sellerHandlerType = UserType.shop.name,
            sellerHandlerId = preOrder?.sellerHandler?.id,
            transferId = preOrder?.transferId,
            remark = preOrder?.remark,
            allowImport = preOrder?.allowImport.toString()
        )
    }

    /**
     * The loading hooks and the cart, address, notification and shop callbacks of the view
     * interface do nothing on this screen.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun callbackAddCart(code: Int, msg: String?) {

    }

    override fun callbackGetCart(code: Int, list: List<CartModel>?, msg: String?) {

    }

    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {

    }

    override fun callbackUpdateCart(code: Int, msg: String?) {

    }

    override fun callbackDeleteCart(code: Int, msg: String?, parentPosition: Int, childPosition: Int) {

    }

    /**
     * The server message is shown even when an order is returned. A null order leaves the screen
     * unchanged.
     */
    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {
        msg?.let { showToast(it) }
        order?.let { order ->
            if (order.shopId != AccountUtil.getAccountId())
                binding.relativeLayout2.visibility = View.GONE
            preOrder = order
            binding.tvAmountOrder.text = order.amount.toMoneyOrZero()
            binding.tvPcsOrder.text = "${order.totalCount ?: 0} Pcs"

            val address = order.address
            // Missing parts become empty strings but keep their separators. An address with only
            // city "Paris" therefore reads ", , Paris, , ".
            binding.tvAddress.text = "${address?.street ?: ""}, ${address?.zipcode ?: ""}, ${address?.city ?: ""}, ${address?.province?.name ?: ""}, ${address?.country?.name ?: ""}"
            binding.tvStatusLogistic.text = order.getStatus(mContext)
            binding.tvLogisticUpdate.text = order.updatedAt.toDateOrEmpty()

            binding.tvCommentCustomer.text = order.remark ?: ""

            val listSpu = arrayListOf<CartSpuModel>()

            // Each order detail becomes one SPU row that shows its first picture.
            order.orderDetails?.forEach { orderDetail ->
                listSpu.add(CartSpuModel(
                    image = orderDetail.productPictures?.getOrNull(0).orEmpty(),
                    name = orderDetail.productName.orEmpty(),
                    serialNumber = orderDetail.productSerialNumber.orEmpty(),
                    skus = orderDetail.skus?.map { sku ->
                        sku.skuInfo?.sellerId = order.sellerHandler?.id
                        // The cart-entry id stays empty because these items come from an order,
                        // not a cart, and a null quantity counts as 0.
                        CartItemModel(
                            id = "",
                            skuId = sku.skuId,
                            quantity = sku.quantity ?: 0,
                            sku = sku.skuInfo,
                            orderDetailId = sku.orderDetailId,
                            addedTime = sku.addedTime
                        )
                    } ?: emptyList(),
                    sellerId = order.sellerHandler?.id
                ))
            }

            adapter.setNewData(listSpu)
        }
    }

    override fun callbackCreateOrder(code: Int, response: ResponseCreateOrder?, msg: String?) {

    }

    /**
     * The positions are ignored. On success the controller is reset and the whole order is fetched
     * again, so rows and totals are rebuilt from the server.
     */
    override fun callbackDeletePreOrder(
        code: Int,
        msg: String?,
        parentPosition: Int,
        childPosition: Int
    ) {
        if (code == 200) {
            adapter.restarController()
            mPresenter.getOrder(orderId.orEmpty())
        } else showToast(msg)

    }

    /**
     * A 200 response with no history id, or with no buyer handler, ends with a message and the
     * screen stays open.
     */
    override fun callbackPreOrder(code: Int, orderHistoryId: String?, msg: String?) {
        if (code == 200) {
            if (orderHistoryId.isNullOrEmpty()) {
                Log.d(TAG, "callbackPreOrder: orderHistoryId is null")
                showToast(getString(R.string.toast_info_could_not_done_peration_try_again))
                return
            }

            if (preOrder?.buyerHandler == null) {
                Log.d(TAG, "callbackPreOrder: buyerAccount is null")
                AlertUtil.showMessage(mContext, getString(R.string.alert_order_done_ok))
                return
            }

            // The single ORDER-type message carries the history id so the chat screen can send it.
            val messages = arrayListOf<MessageEntity>()
            messages.add(MessageEntity().apply {
                content = orderHistoryId
                type = TypeMessage.ORDER(false).sValue
            })

            // A shop buyer is shown with its logo and any other buyer with its head image.
            val contact = ContactChatBean("", "", "", AccountUtil.isShop(),
                preOrder?.buyerHandler?.id.orEmpty(),
                if (preOrder?.buyerHandler?.type != null) preOrder?.buyerHandler?.logo.orEmpty()
                else preOrder?.buyerHandler?.headImg.orEmpty(),
                preOrder?.buyerHandler?.name.orEmpty(),
                preOrder?.buyerHandler?.type != null, "", 0L, "")

            // The chat opens and this activity closes only after the user confirms the alert.
            // FLAG_ACTIVITY_CLEAR_TOP reuses a chat screen already on the stack.
            AlertUtil.showMessagePositive(mContext, getString(R.string.alert_order_done_ok)) { _, _ ->
                startActivity(Intent(mContext, VConversationChatActivity::class.java).apply {
                    putExtra("INTENT_CONTACT", contact)
                    putExtra("INTENT_MESSAGE", messages)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
                finish()
            }

        } else showToast(msg)
    }

    override fun callbackNotification(code: Int, msg: String?) {

    }

    override fun callbackShopInfo(code: Int, shop: ShopAccountBean?, msg: String?) {

    }

    override fun callbackShopSetting(code: Int, settings: SettingModel?, msg: String?) {

    }

    companion object {
        /**
         * This is the intent key for the pre-order id read in initView.
         */
        const val INTENT_ORDER_ID_BOOK  = "INTENT_ORDER_ID_BOOK"
    }

}
