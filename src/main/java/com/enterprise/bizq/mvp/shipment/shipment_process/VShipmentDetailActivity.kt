/*
 * Shows one shipment's details and lets the current account act on it through a bottom-sheet menu
 * chosen by who handles the shipment and how it is transported. Data arrives either as a
 * ShipmentModel in the intent or by id through PShipmentImpl.getShipment, whose answer comes back
 * in callbackGetShipment. Both paths copy shipped quantities onto the order SKUs, then fill the
 * header and SkuAdapter. Status changes and deletions go through the presenter after a
 * confirmation dialog, and callbackUpdateShipment refetches the shipment. The shared fromUpdate
 * flag makes the refetch callback post the refreshed shipment card to the chat receiver.
 */
package com.enterprise.bizq.mvp.shipment.shipment_process

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVshipmentDetailBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.chat_new.model.TypeShipmentMessage
import com.enterprise.bizq.mvp.order.LockStatus
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentSkus
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.mvp.order_history.model.TransportType
import com.enterprise.bizq.mvp.shipment.CShipment
import com.enterprise.bizq.mvp.shipment.PShipmentImpl
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.BizQSystemUtils
import com.enterprise.bizq.utils.PickerUtil

/**
 * Implements CShipment.IVShipment so the presenter can report results; of those callbacks, the
 * ones that act on this screen are callbackGetShipment, callbackUpdateShipment and
 * callbackDeleteShipmentHistory.
 */
class VShipmentDetailActivity : KBaseActivity<ActivityVshipmentDetailBinding, PShipmentImpl>(),
    CShipment.IVShipment {

    /**
     * Built lazily and attached to rcvProduct by whichever setup method runs; each setup call
     * replaces its data with the shipment's order details.
     */
    private val adapter by lazy { SkuAdapter() }
    /**
     * Assigned only in getIntentData or callbackGetShipment; as a lateinit, reading it before
     * either has set it throws UninitializedPropertyAccessException, so menu and dialog actions
     * rely on one of them having run.
     */
    private lateinit var shipmentId: String
    /**
     * Chat partner for shipment notices; when it is null, sendToChat sends nothing.
     */
    private var receiver: ContactChatBean? = null
    /**
     * Latest shipment shown; the menus branch on its status, and sendToChat reads its reference,
     * status, order numbers and quantity from it.
     */
    private var shipment : ShipmentModel? = null
    /**
     * Set by callbackUpdateShipment for any new status except transferPending, and cleared by
     * callbackGetShipment after it sends the chat card, so the card carries the status returned by
     * the refetch.
     */
    private var fromUpdate = false

    /**
     * Intent extra keys: INTENT_TRANSFER holds a serialized ShipmentModel, INTENT_SHIPMENT_ID
     * holds a shipment id string used when no model is passed, and INTENT_RECEIVER holds an
     * optional ContactChatBean.
     */
    companion object{
        const val INTENT_SHIPMENT_ID = "INTENT_SHIPMENT_ID"
        const val INTENT_TRANSFER = "INTENT_TRANSFER"
        const val INTENT_RECEIVER = "INTENT_RECEIVER"
    }

    /**
     * The presenter receives this activity as its view, so every request made through mPresenter
     * answers through the callback overrides below.
     */
    override fun createPresenter() {
        _mPresenter = PShipmentImpl(mContext,this)
    }

    override fun inflateBinding(): ActivityVshipmentDetailBinding {
        return ActivityVshipmentDetailBinding.inflate(layoutInflater)
    }

    /**
     * Reads the intent before wiring listeners. The menu picks its option set at click time from
     * the current shipment, so a refetch that changes customerHandle, transfer type or status
     * changes the menu without rebinding.
     */
    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_shipping_detail)
        getIntentData()
        binding.ivMenu.setOnClickListener {
            // Customer-handled shipments take priority over transport type. Otherwise a contracts
            // transfer gets the carrier menu, and every other transfer type gets the seller menu.
            // A null shipment falls to menuSellerHandler, whose status switch then shows nothing.
            if(shipment?.customerHandle == true) {
                menuCustomerHandler()
            }else{
                if(shipment?.transfer?.transferType == TransportType.contracts) {
                    menuTransportApi()
                }else{
                    menuSellerHandler()
                }
            }
        }
        // Shown only to the buyer while the shipment is departed (see the setup methods).
        // Confirming moves it straight to recved, and the result comes back in
        // callbackUpdateShipment.
        binding.tvConfirmShipment.setOnClickListener {
            AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.alert_title_confirm_shipment_receveived))
                .setMessage(getString(R.string.alert_msg_confirm_shipment_received))
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.btn_confirm)) { _, _ ->
                    showLoading()
                    mPresenter.updateShipment(shipmentId, ShipmentStatus.recved)
                }
                .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialog, _ ->
                    dialog?.dismiss()
                }
                .show()
        }
    }

    /**
     * Menu for contracts transfers: no option here advances the status. It offers chat, remove
     * and, while pending, a manifest entry that only shows an unavailable notice. Statuses other
     * than the three listed open no menu.
     */
    private fun menuTransportApi() {
        when(shipment?.status){
            ShipmentStatus.transferPending -> {
                // The lambda receives the tapped index into the titles array, so the titles and
                // the when branches must stay in the same order.
                PickerUtil.showBottomOption(
                    supportFragmentManager, arrayOf(
                        getString(R.string.opt_send_chat),
                        getString(R.string.opt_remove),
                        getString(R.string.opt_generate_individual_manifest)
                    )
                ) { position ->
                    when (position) {
                        0 -> {
                            // Passing null sends the current shipment card rather than a
                            // status-change notice.
                            sendToChat(null)
                        }
                        1 -> {
                            deleteShipment()
                        }
                        2 -> {
                            showToast(getString(R.string.info_opt_unavalaible))
                        }
                    }
                }
            }
            // Once departed, this menu only offers sending the shipment card to chat.
            ShipmentStatus.departed -> {
                PickerUtil.showBottomOption(
                    supportFragmentManager, arrayOf(
                        getString(R.string.opt_send_chat)
                    )) {
                    if (it == 0){
                        sendToChat(null)
                    }
                   }
            }
            ShipmentStatus.recved -> {
                PickerUtil.showBottomOption(
                    supportFragmentManager, arrayOf(
                        getString(R.string.opt_send_chat),
                        getString(R.string.opt_remove)
                    )) {
                    when (it) {
                        0 -> {
                            sendToChat(null)
                        }
                        1 -> {
                            deleteShipment()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Menu for shipments the customer handles. Pending can jump straight to recved, departed can
     * only go back to transferPending, and recved can only be removed.
     */
    private fun menuCustomerHandler() {
        when(shipment?.status){
            ShipmentStatus.transferPending -> {
                PickerUtil.showBottomOption(
                    supportFragmentManager, arrayOf(
                        getString(R.string.opt_send_chat),
                        getString(R.string.opt_remove),
                        getString(R.string.opt_change_picked_up)
                    )
                ) { position ->
                    when (position) {
                        0 -> {
                            sendToChat(null)
                        }
                        1 -> {
                            deleteShipment()
                        }
                        2 -> {
                            // Picking up skips departed. The update result lands in
                            // callbackUpdateShipment, which refetches and then posts the card.
                            AlertUtil.showMessagePositive(mContext, getString(R.string.ask_comodity_picked_up)) { _, _ ->
                                showLoading()
                                mPresenter.updateShipment(shipmentId, ShipmentStatus.recved)
                            }
                        }
                    }
                }
            }
            ShipmentStatus.departed -> {
                PickerUtil.showBottomOption(
                    supportFragmentManager, arrayOf(
                        getString(R.string.opt_send_chat),
                        getString(R.string.opt_back_previous_status),
                    )
                ) { position ->
                    when (position) {
                        0 -> {
                            sendToChat(null)
                        }
                        1 -> {
                            // Reverting to transferPending makes callbackUpdateShipment send the
                            // back-to-pending chat notice immediately instead of the card.
                            backPreviousStatus(ShipmentStatus.transferPending)
                        }
                    }
                }
            }
            ShipmentStatus.recved -> {
                PickerUtil.showBottomOption(
                    supportFragmentManager, arrayOf(
                        getString(R.string.opt_send_chat),
                        getString(R.string.opt_remove)
                    )) {
                    when (it) {
                        0 -> {
                            sendToChat(null)
                        }
                        1 -> {
                            deleteShipment()
                        }
                    }

                }
            }
            else -> {}
        }
    }

    /**
     * Seller-side menu for non-contract transfers not handled by the customer. The seller moves
     * pending to departed and can revert departed to pending, while the buyer confirms receipt
     * through tvConfirmShipment.
     */
    private fun menuSellerHandler() {
        when(shipment?.status){
            ShipmentStatus.transferPending -> {
                PickerUtil.showBottomOption(
                    supportFragmentManager, arrayOf(
                        getString(R.string.opt_send_chat),
                        getString(R.string.opt_remove),
                        getString(R.string.opt_generate_individual_manifest),
                        getString(R.string.opt_change_status_shipped),
                    )) { position ->
                    when(position){
                        0-> {
                            sendToChat(null)
                        }
                        1-> {
                            deleteShipment()
                        }
                        2-> {
                            showToast(getString(R.string.info_opt_unavalaible))
                        }
                        3-> {
                                AlertUtil.showMessagePositive(mContext, getString(R.string.ask_commodity_shipped)){
                                    _, _ ->
                                    showLoading()
                                    // The status is not changed locally; the refreshed status and
                                    // chat card come from callbackUpdateShipment and the refetch
                                    // it starts.
                                    mPresenter.updateShipment(shipmentId,ShipmentStatus.departed)
                                }

                        }
                    }
                }
            }
            ShipmentStatus.departed -> {
                PickerUtil.showBottomOption(
                    supportFragmentManager, arrayOf(
                        getString(R.string.opt_send_chat),
                        getString(R.string.opt_back_previous_status),
                    )
                ) { position ->
                    when (position) {
                        0 -> {
                            sendToChat(null)
                        }
                        1 -> {
                            backPreviousStatus(ShipmentStatus.transferPending)
                        }
                    }
                }
            }
            // After receipt the seller can only resend the card or remove the shipment.
            ShipmentStatus.recved -> {
                PickerUtil.showBottomOption(
                    supportFragmentManager, arrayOf(
                        getString(R.string.opt_send_chat),
                        getString(R.string.opt_remove)
                    )) {
                    when (it) {
                        0 -> {
                            sendToChat(null)
                        }
                        1 -> {
                            deleteShipment()
                        }
                    }

                }
            }
            else -> {}
        }
    }

    /**
     * A null statusChanged sends the current shipment as a chat card, but only when its status is
     * non-null. A non-null value chooses the message kind: transferPending sends a system notice
     * with no shipment payload, and any other value sends the card. Nothing is sent without a
     * receiver.
     */
    private fun sendToChat(statusChanged: ShipmentStatus?) {
        receiver?.let {
            if(statusChanged != null){
                when(statusChanged){
                    ShipmentStatus.transferPending ->{
                        // The receiver's fields are copied into a UserEntity because this system
                        // message takes a user rather than the ContactChatBean.
                        BizQSystemUtils.sendChatMessage(
                            mContext,
                            BizQSystemUtils.MessageSystemType.MESSAGE_SEND_SHIPPING_BACK_TRANSFER_PENDING,
                            null,
                            UserEntity(
                                id = it.reciverId,
                                avatar = it.avatarReciver,
                                name = it.nameReciver,
                                isShop = it.isShopFriend
                            ),
                            ""
                        )
                    }
                    else -> {
                        // The card reads shipment, not statusChanged, so its status is whatever
                        // the last fetch stored.
                        BizQSystemUtils.sendChatShipment(
                            mContext = mContext,
                            receiverEntity = it,
                            idShipment = shipmentId,
                            number = shipment?.shipmentRef,
                            status = shipment?.status!!,
                            typeShipmentMessage = TypeShipmentMessage.shipment,
                            remark = "",
                            orderNumber = shipment?.orderNumbers.orEmpty(),
                            quantity = shipment?.quantity ?:0
                        )
                    }
                }

            }else{
                // Skips sending until a shipment with a status has been stored.
                if(shipment?.status != null){
                    BizQSystemUtils.sendChatShipment(
                        mContext = mContext,
                        receiverEntity = it,
                        idShipment = shipmentId,
                        number = shipment?.shipmentRef,
                        status = shipment?.status!!,
                        typeShipmentMessage = TypeShipmentMessage.shipment,
                        remark = "",
                        orderNumber = shipment?.orderNumbers.orEmpty(),
                        quantity = shipment?.quantity ?:0
                    )
                }
            }

        }
    }

    /**
     * Asks first, then removes through the presenter; callbackDeleteShipmentHistory closes the
     * screen on success.
     */
    private fun deleteShipment() {
        AlertUtil.showMessagePositive(mContext, getString(R.string.ask_sure_remove_shipping)) { _, _ ->
            showLoading()
            mPresenter.deleteShipmentHistory(shipmentId)
        }
    }

    /**
     * Shared by the departed menus of both handlers. The target status is passed in, so the same
     * confirmation covers any backward step.
     */
    private fun backPreviousStatus(previousStatus: ShipmentStatus) {
        AlertUtil.showMessagePositive(mContext, getString(R.string.ask_sure_back_previous_status)) { _, _ ->
            showLoading()
            mPresenter.updateShipment(shipmentId, previousStatus)
        }
    }

    /**
     * Three sources in priority order. A full ShipmentModel under INTENT_TRANSFER renders at once
     * without a network call. A bare id triggers getShipment and renders later in
     * callbackGetShipment. With neither, the error message goes to AlertUtil.showMessageFinish.
     * receiver is read in both successful branches.
     */
    private fun getIntentData() {
        (intent.getSerializableExtra(INTENT_TRANSFER) as? ShipmentModel)?.let {
            // shipment must be stored before the setup calls below, because they compare
            // shipment?.buyerId, not the parameter, with the account.
            shipmentId = it.id.orEmpty()
            shipment = it
            // Runs before setup so the totals and SKU rows use shipped quantities rather than
            // ordered ones.
            updateQuantityOrderDetails(it.skus.orEmpty(),it.orderDetails.orEmpty())
            receiver = intent.getSerializableExtra(INTENT_RECEIVER) as? ContactChatBean
            when(it.customerHandle){
                true ->{
                    setupCustomerHandlerView(it)
                }
                else -> {
                    setupView(it)
                }
            }
        } ?: kotlin.run {
            intent.getStringExtra(INTENT_SHIPMENT_ID)?.let {
                shipmentId = it
                receiver = intent.getSerializableExtra(INTENT_RECEIVER) as? ContactChatBean
                mPresenter.getShipment(shipmentId)
            } ?: kotlin.run {
                AlertUtil.showMessageFinish(mContext,getString(R.string.error_can_not_get_transport_info))
            }
        }
    }

    /**
     * Layout for customer-handled shipments. The carrier and tracking panels are always hidden;
     * the header, totals and product list match setupView.
     */
    @SuppressLint("SetTextI18n")
    private fun setupCustomerHandlerView(shipmentModel: ShipmentModel) {
        // The buyer gets no menu and sees the receipt button only while departed; anyone else gets
        // the menu and never sees the receipt button.
        if(shipment?.buyerId == AccountUtil.accountId){
            binding.ivMenu.visibility = View.GONE
            binding.tvConfirmShipment.visibility = if(shipmentModel.status == ShipmentStatus.departed) View.VISIBLE else View.GONE
        }else{
            binding.ivMenu.visibility = View.VISIBLE
            binding.tvConfirmShipment.visibility = View.GONE
        }
        binding.clLogistic.visibility = View.GONE
        binding.clTracking.visibility = View.GONE
        binding.tvShipmentNumber.text = shipmentModel.shipmentRef
        binding.tvShipmentStatus.text = shipmentModel.getShipmentStatus(mContext)
        binding.tvShipmentDate.text = shipmentModel.updatedAt.toDateOrEmpty()
        // Order numbers are joined with single spaces; a null list sets null text, which a
        // TextView shows as empty.
        binding.tvShipmentOrder.text = shipmentModel.orderNumbers?.joinToString(" ") { it }
        // Totals come from the order SKUs after updateQuantityOrderDetails has rewritten their
        // quantities.
        val (qty, total) = calculateQtyAndAmount(shipmentModel.orderDetails)
        binding.tvShipmentQty.text = qty
        binding.tvShipmentPrice.text = total
        // The download button is offered only while the shipment is still pending.
        binding.btnDownload.visibility = if(shipmentModel.status == ShipmentStatus.transferPending) View.VISIBLE else View.GONE
        binding.rcvProduct.adapter = adapter
        adapter.setNewData(shipmentModel.orderDetails.orEmpty())
    }

    /**
     * Copies shipped quantities onto the order SKUs by orderDetailId. Example: shipment SKUs {a:3,
     * b:null} give the map {a=3, b=0}. An order SKU with id a becomes 3, one with id b becomes 0,
     * and one with id c or a null id becomes 0 because it is absent from the map. If two shipment
     * SKUs share an id, the later one wins. Order SKUs are mutated in place, so every SKU not in
     * this shipment ends at zero.
     */
    private fun updateQuantityOrderDetails(shipmentSkus: List<ShipmentSkus>, orderDetails: List<OrderDetailModel>) {
        val mapSku = HashMap<String,Int>()
        shipmentSkus.forEach { sku ->
            val orderDetailId = sku.orderDetailId
            // Shipment SKUs without an id are skipped, so an order SKU with a null id always falls
            // back to 0.
            if (orderDetailId.isNullOrEmpty()) return@forEach
            mapSku[orderDetailId] = sku.quantity ?: 0
        }
        orderDetails.forEach { orderDetail ->
            orderDetail.skus?.forEach { sku ->
                sku.quantity = mapSku[sku.orderDetailId.orEmpty()] ?: 0
            }
        }

    }

    /**
     * Layout for seller- or carrier-handled shipments: the same header, totals and list as
     * setupCustomerHandlerView, plus carrier details for contracts transfers.
     */
    @SuppressLint("SetTextI18n")
    private fun setupView(shipmentModel: ShipmentModel) {
        if(shipment?.buyerId == AccountUtil.accountId){
            binding.ivMenu.visibility = View.GONE
            binding.tvConfirmShipment.visibility = if(shipmentModel.status == ShipmentStatus.departed) View.VISIBLE else View.GONE
        }else{
            binding.ivMenu.visibility = View.VISIBLE
            binding.tvConfirmShipment.visibility = View.GONE
        }
        binding.tvShipmentNumber.text = shipmentModel.shipmentRef
        binding.tvShipmentStatus.text = shipmentModel.getShipmentStatus(mContext)
        binding.tvShipmentDate.text = shipmentModel.updatedAt.toDateOrEmpty()
        binding.tvShipmentOrder.text = shipmentModel.orderNumbers?.joinToString(" ") { it }
        val (qty, total) = calculateQtyAndAmount(shipmentModel.orderDetails)
        binding.tvShipmentQty.text = qty
        binding.tvShipmentPrice.text = total
        binding.btnDownload.visibility = if(shipmentModel.status == ShipmentStatus.transferPending) View.VISIBLE else View.GONE
        // Only contracts transfers have a carrier to show. For other types both panels and the
        // download button are hidden, overriding the pending-status choice made above.
        if(shipmentModel.transfer?.transferType == TransportType.contracts) {
            (binding.ivLogo.loadCircleUrl(shipmentModel.transfer?.logo))
            binding.tvShipmentLogistic.text = shipmentModel.transfer?.name
            binding.tvShipmentLogisticUrl.text = shipmentModel.transfer?.officeLocationUrl
            binding.tvShipmentTracking.text = shipmentModel.transfer?.trackingUrl
        }else{
            binding.clLogistic.visibility = View.GONE
            binding.clTracking.visibility = View.GONE
            binding.btnDownload.visibility = View.GONE
        }
        binding.rcvProduct.adapter = adapter
        adapter.setNewData(shipmentModel.orderDetails.orEmpty())
    }

    /**
     * Sums quantity, and quantity times price, over every SKU of every order detail, treating a
     * null quantity or price as zero. Example: SKUs (2 at 3.5) and (1 at 10.0) give qty 3 and
     * total 17.0, formatted by toMoneyOrZero. A null or empty list returns the fixed strings 0 and
     * 0.00€ without formatting.
     */
    private fun calculateQtyAndAmount(orderDetails: List<OrderDetailModel>?): Pair<String, String> {
        if(orderDetails.isNullOrEmpty()){
            return "0" to "0.00€"
        }
        var qty = 0
        var total = 0.0
        orderDetails.forEach { orderDetail ->
            orderDetail.skus?.forEach { sku ->
                qty+= sku.quantity ?: 0
                total += ((sku.quantity ?: 0) * (sku.price ?: 0.0))
            }

        }
        return qty.toString() to total.toMoneyOrZero()
    }

    /**
     * Handles the presenter's fetch result, both for the initial load by id and for the refetch
     * after a status update. A 200 with a null model is handed to the finishing error message,
     * while any other code only shows the server message.
     */
    @SuppressLint("InflateParams")
    override fun callbackGetShipment(code: Int, shipmentModel: ShipmentModel?, msg: String?) {
        when(code){
            200 ->{
                shipmentModel?.let {
                    // The id is taken from the response, replacing the value from the intent or an
                    // earlier fetch.
                    shipmentId = it.id.orEmpty()
                    shipment = it
                    updateQuantityOrderDetails(it.skus.orEmpty(),it.orderDetails.orEmpty())
                    updateQuantityOrderDetails(it.skus.orEmpty(),it.orderDetails.orEmpty())
                    when(it.customerHandle){
                        true ->{
                            setupCustomerHandlerView(it)
                        }
                        else -> {
                            setupView(it)
                        }
                    }
                    hideLoading()
                } ?: kotlin.run {
                    hideLoading()
                    AlertUtil.showMessageFinish(mContext,getString(R.string.error_can_not_get_transport_info))
                }
            }
            else -> {
                hideLoading()
                showToast(msg)
            }
        }
        // Consumes the flag set by callbackUpdateShipment. The card is sent once, after the
        // refetch has stored the new status, and the flag is then cleared so later fetches do not
        // resend it.
        if(fromUpdate){
            sendToChat(null)
            fromUpdate = false
        }
    }

    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {
    }

    override fun callbackGetOrderHistory(code: Int, orders: List<OrderHistoryModel>, msg: String?) {

    }

    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {

    }

    override fun callbackAddress(code: Int, addressList: List<AddressModel>, msg: String?) {

    }

    override fun callbackCreateReturn(code: Int, returnId: String, msg: String?) {

    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {

    }

    /**
     * On success, returns RESULT_OK to the launching activity and closes; on failure, stays open
     * and shows the server message.
     */
    override fun callbackDeleteShipmentHistory(code: Int, msg: String?) {
        hideLoading()
       if(code == 200){
           showToast(getString(R.string.info_operation_successful))
           setResult(Activity.RESULT_OK,Intent())
           finish()
       }else{
           showToast(msg)
       }
    }

    /**
     * A successful update refetches the shipment so the header, menu and chat card reflect the new
     * status. Reverting to transferPending sends its notice right away, since that message passes
     * no shipment fields. Other statuses defer the card via fromUpdate until callbackGetShipment
     * has the fresh data. On failure, the message is shown and the old state is kept.
     */
    override fun callbackUpdateShipment(code: Int, msg: String?, shipmentStatus: ShipmentStatus) {
       if(code == 200){
           showToast(getString(R.string.info_operation_successful))
           if(shipmentStatus == ShipmentStatus.transferPending){
               fromUpdate = false
               sendToChat(shipmentStatus)
           }else{
               fromUpdate = true
           }
           mPresenter.getShipment(shipmentId)
       }else{
           hideLoading()
           showToast(msg)
       }
    }

    override fun callbackUploadFile(code: Int, url: String, msg: String?) {

    }

    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {

    }

    override fun callbackCreateShipping(code: Int, orderShippingId: String, msg: String?) {

    }

    override fun callbackUpdatedShipmentDoc(code: Int, msg: String?) {

    }

    override fun callbackShopSettings(code: Int, settingModel: SettingModel?, msg: String?, type: ShopBasicSetting) {
    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {

    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    /**
     * Binds one row per order detail: product image, name and serial number, quantity and value
     * summed over its SKUs, and a nested list of those SKUs.
     */
    inner class SkuAdapter : BaseQuickAdapter<OrderDetailModel, BaseViewHolder>(R.layout.item_sku_detail_order) {

        private var imSeller: Boolean = false
        override fun convert(helper: BaseViewHolder, item: OrderDetailModel?) {
            val ivProduct: ImageView = helper.getView(R.id.ivProduct)
            val tvName: TextView = helper.getView(R.id.tvName)
            val tvSerialNum: TextView = helper.getView(R.id.tvSerialNum)
            val tvQty: TextView = helper.getView(R.id.tvQty)
            val tvTotal: TextView = helper.getView(R.id.tvTotal)
            val rcvSkus: RecyclerView = helper.getView(R.id.rcvSkus)
            item?.let {
                ivProduct.loadUrl(it.productPictures?.getOrNull(0), placeholder = R.drawable.ic_placeholder_image)
                tvName.text = it.productName
                tvSerialNum.text = it.productSerialNumber
                // Sums are per product and use the quantities already rewritten to shipped
                // amounts. For example, SKUs (4 at 2.5) and (1 at 5.0) show 5 PCS and 15.0
                // formatted by toMoney.
                if(!it.skus.isNullOrEmpty()){
                    var qty = 0
                    var total = 0.0
                    it.skus.forEach {skus ->
                        qty += (skus.quantity?: 0)
                        total +=((skus.price ?: 0.0) * (skus.quantity ?: 0) )
                    }
                    tvQty.text = "$qty PCS"
                    tvTotal.text = total.toMoney()
                    // A fresh inner adapter and layout manager are created on every bind, so the
                    // nested list always shows the SKUs of the item now bound.
                    val adapterInner = InnerSkuAdapter(imSeller)
                    rcvSkus.layoutManager = LinearLayoutManager(mContext)
                    rcvSkus.adapter = adapterInner
                    adapterInner.setNewData(it.skus)
                }else{
                    // Clearing the adapter matters because rows are recycled: without it, a
                    // product with no SKUs would show the previous product's SKU list.
                    rcvSkus.adapter = null
                    tvQty.text = "0 PCS"
                    tvTotal.text = "0.00 €"
                }
                ivProduct.setSafeOnClickListener { }
            }
        }

    }

    /**
     * Binds one SKU inside a product row. Controls not used on this screen are hidden at the start
     * of every bind, and the lock status then decides whether the quantity stepper and new-price
     * field appear, with imSeller selecting which side may edit.
     */
    inner class InnerSkuAdapter(private var imSeller: Boolean) : BaseQuickAdapter<SkuOrderModel, BaseViewHolder>(R.layout.item_sku_inner_detail_order){
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: SkuOrderModel?) {
            val ivSku: ImageView = helper.getView(R.id.ivSku)
            val tvName: TextView = helper.getView(R.id.tv_name)
            // Visibility is reset on each bind because the same views are reused across items.
            val tvQtyTop: TextView = helper.getView<TextView>(R.id.tv_qty_top).apply { visibility = View.GONE }
            val tvMinBuy: TextView = helper.getView<TextView>(R.id.tv_minbuy).apply { visibility = View.GONE }
            val tvQty: TextView = helper.getView(R.id.tv_qty)
       val tvQtyBefore: TextView = helper.getView(R.id.tv_qty_before)
            val tvMinus: TextView = helper.getView(R.id.tvMinus)
        val tvNum: TextView = helper.getView(R.id.tv_num)
        val tvPlus: TextView = helper.getView(R.id.tvPlus)
        val tvPrice: TextView = helper.getView(R.id.tv_price)
        // OR-ing the flag keeps the strike-through on reused views without clearing other paint
        // flags.
        val tvPriceBefore: TextView = helper.getView<TextView>(R.id.tv_price_before).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        val tvTotal: TextView = helper.getView(R.id.tv_total)
        val llyOperation: LinearLayout = helper.getView<LinearLayout>(R.id.ly_operator).apply { visibility = View.GONE }
        val tvNewPrice: TextView = helper.getView<TextView>(R.id.tv_new_price).apply { visibility = View.GONE }
            val tvSkuStatus: TextView = helper.getView<TextView>(R.id.tv_sku_status).apply { visibility = View.VISIBLE }
            helper.getView<FrameLayout>(R.id.fr_shipment).visibility = View.GONE
            item?.let {
                ivSku.loadUrl(it.skuInfo?.skuImage.orEmpty(), placeholder = R.color.white, scaleType = ImageView.ScaleType.CENTER_CROP)
                tvName.text = it.skuInfo?.name ?: it.skuInfo?.attribute
                tvSkuStatus.text = it.getShipmentStatus(mContext)
                // Minimum order step from the first price level, defaulting to 1. The same value
                // is the step for the minus and plus buttons.
                val minToBuy = it.skuInfo?.priceInfo?.level1?.minToBuy ?: 1
                tvMinBuy.text = minToBuy.toString()
                val qty = it.quantity ?: 0
                tvQtyTop.text = "$qty x "
                tvQty.text = qty.toString()
                tvQtyBefore.paintFlags = tvQtyBefore.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // The old quantity is shown struck through only when it exists and differs: before
                // 5 and now 3 shows 5, while an equal or null value shows an empty string.
                tvQtyBefore.text = if(it.quantityBefore != null && qty != it.quantityBefore){
                    it.quantityBefore.toString()
                }else{
                    ""
                }
                // The line total uses this price, not it.price; for example, qty 3 at 2.5 shows
                // 7.5 formatted by toMoney.
                val price: Double = it.getSkuShowPrice(null,null,null,null) ?: 0.0
                tvPrice.text = price.toMoney()
                // The old price appears only when it is set and differs from the current price.
                if(it.priceBefore != null && it.priceBefore != it.price){
                    tvPriceBefore.visibility = View.VISIBLE
                    tvPriceBefore.text = it.priceBefore.toMoneyOrZero()
                }else{
                    tvPriceBefore.visibility = View.GONE
                }
                tvTotal.text = (qty * price).toMoney()
                tvNum.text = (it.quantity ?: 0).toString()
                tvNewPrice.hint = (it.price?: 0.0).toMoney()
                //for lock
                when(it.statusLock){
                    LockStatus.lockedBySeller ->{
                        if(imSeller){
                            llyOperation.visibility = View.VISIBLE
                            tvNewPrice.visibility = View.VISIBLE
                        }else{
                           llyOperation.visibility = View.GONE
                            tvNewPrice.visibility = View.GONE
                        }
                        // Edits write straight into the bound SkuOrderModel and update only tvNum
                        // or tvNewPrice; the row total and the parent product totals are not
                        // recomputed.
                        tvNum.setOnClickListener { view ->
                            AlertUtil.showAlertWithEditText(
                                mContext, mLayoutInflater,
                                getString(R.string.message_enter_qty_you_want),
                                tvNum.text.toString(),
                                InputType.TYPE_CLASS_NUMBER,  getString(R.string.edit_qty)) { value ->
                                value.toIntOrNull()?.let { newQty ->
                                    it.quantity = newQty
                                    tvNum.text = newQty.toString()
                                }
                            }
                        }
                        // Any euro sign is stripped from the typed value before parsing, and input
                        // that does not parse as a number leaves the price unchanged.
                        tvNewPrice.setOnClickListener { view ->
                            AlertUtil.showAlertWithEditText(
                                mContext, mLayoutInflater,
                                getString(R.string.message_enter_new_value),
                                tvNewPrice.text.toString() + "€",
                                InputType.TYPE_NUMBER_FLAG_DECIMAL,  getString(R.string.edit_value)) { value ->
                                value.replace("€", "").toDoubleOrNull()?.let { newPrice ->
                                    it.price = newPrice
                                    tvNewPrice.text = newPrice.toMoney()
                                }
                            }
                        }
                        // Steps down by minToBuy only when the current quantity is at least that
                        // step. With step 2, a quantity of 5 becomes 3, then 1, and stays at 1, so
                        // it never goes negative.
                        tvMinus.setOnClickListener { view ->
                            val currentQuantity = it.quantity
                            if (currentQuantity != null && currentQuantity >= minToBuy) {
                                it.quantity = currentQuantity - minToBuy
                                tvNum.text = (it.quantity ?: 0).toString()

                            }
                        }
                        tvPlus.setOnClickListener {view ->
                            it.quantity = it.quantity!!.plus(minToBuy)
                            tvNum.text = (it.quantity ?: 0).toString()
                        }
                    }
                    LockStatus.lockedByBuyer ->{
                        if(imSeller){
                            llyOperation.visibility = View.GONE
                            tvNewPrice.visibility = View.GONE
                        }else{
                            llyOperation.visibility = View.VISIBLE
                            tvNewPrice.visibility = View.GONE
                        }
                        // Unlike the seller-lock dialog, this one rejects a typed quantity below
                        // minToBuy and repeats the prompt as a toast.
                        tvNum.setOnClickListener { view ->
                            AlertUtil.showAlertWithEditText(
                                mContext, mLayoutInflater,
                                getString(R.string.message_enter_qty_you_want),
                                tvNum.text.toString(),
                                InputType.TYPE_CLASS_NUMBER,  getString(R.string.edit_qty)) { value ->
                                value.toIntOrNull()?.let { newQty ->
                                    if (newQty >= minToBuy) {
                                        it.quantity = newQty
                                        tvNum.text = newQty.toString()
                                    } else {
                                        showToast(getString(R.string.message_enter_qty_you_want))
                                    }
                                }
                            }
                        }

                        tvMinus.setOnClickListener { view ->
                            val currentQuantity = it.quantity
                            if (currentQuantity != null && currentQuantity >= minToBuy) {
                                it.quantity = currentQuantity - minToBuy
                                tvNum.text = (it.quantity ?: 0).toString()

                            }
                        }
                        tvPlus.setOnClickListener {view ->
                            it.quantity = it.quantity!!.plus(minToBuy)
                            tvNum.text = (it.quantity ?: 0).toString()
                        }
                    }
                    // Unlocked SKUs are read-only here: no listeners are attached and the editing
                    // controls stay hidden.
                    LockStatus.unlock ->{
                        llyOperation.visibility = View.GONE
                        tvNewPrice.visibility = View.GONE
                    }
                    else -> {}
                }
                ivSku.setSafeOnClickListener { }
            }
        }
    }

}
