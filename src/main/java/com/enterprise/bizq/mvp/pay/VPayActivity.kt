/*
 * Shows one order's payment state and lets the user enter, edit, cancel, confirm or mark payments.
 * initView reads the intent extras, wires handlers and the recycler, then requests the order;
 * callbackGetOrder fills totals and history, picks a StatusPayment from the newest pay log and
 * payStatus, and setupViewMode turns that into field contents, a ButtonMode and new click
 * handlers. Those handlers call payOrder or updatePayment, and success ends in sendMessageByChat,
 * which returns a payment chat message to the caller and closes the screen. orderId, paymentId,
 * imSeller, isDetailPayment and isPaid carry state between these steps.
 */
package com.enterprise.bizq.mvp.pay

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityPayBinding
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.db.ChatDAO
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.order.VDetailOrderActivity
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PaymentStatus
import com.enterprise.bizq.mvp.pay.adapter.HistoryPaymentAdapter
import com.enterprise.bizq.mvp.pay.bean.PayLog
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

/**
 * Intent extra keys; getIntentData reads the same literal strings, so a renamed value here must be
 * changed there too.
 */
const val INTENT_PAY_IM_SELLER = "INTENT_PAY_IM_SELLER"
const val INTENT_PAY_IS_DETAIL = "INTENT_PAY_IS_DETAIL"
const val INTENT_PAY_ORDER_ID = "INTENT_PAY_ORDER_ID"
const val INTENT_PAY_CONVERSATION_ID = "INTENT_PAY_CONVERSATION_ID"

class VPayActivity : KBaseActivity<ActivityPayBinding, PPayImpl>(), CPay.IVPay {
    private enum class StatusPayment {
        NEW_PAYMENT, // ban moi hoac khach hang nhap moi: hien thi enter payment
        PENDING_PAYMENT, // dang pending
        PART_PAID_NEW, // da paid 1 phan: hien thi enter new payment
        PART_PAID_DETAIL, // da paid 1 phan, khi click vao infor order: hien thi payment, hien thi button confirmed
        COMPLETELY_PAID, // paid het: hien thi button paid va khong cho phep click
        CANCELED, // không cho phep click
    }

    /**
     * Selects which of btnConfirm, btnEdit and btnCancel are visible and the confirm button's
     * label; for CONFIRMED, CANCELED and PAID the confirm button only shows a status, as
     * setupViewMode sets no click handler for them.
     */
    private enum class ButtonMode {
        CONFIRM, // Entering confirm
        CONFIRMED, // Confirmed
        EDIT,
        CANCELED, // Canceled
        PAID // Paid
    }

    private var orderId: String? = null
    /**
     * Id of the newest pay log, set in callbackGetOrder only when payLogs is non-empty; edit,
     * cancel and confirm on a pending log send it to updatePayment.
     */
    private var paymentId: String? = null
    /**
     * When true, a normal or canceled last log is shown read-only instead of opening a blank entry
     * for a new payment.
     */
    private var isDetailPayment: Boolean = false
    private var chatDao: ChatDAO? = null
    private lateinit var adapter: HistoryPaymentAdapter
    private var imSeller: Boolean = false
    private var conversationId: String? = null
    /**
     * True when the order's payStatus is setAsPaid; it overrides the log-based status and blocks
     * the seller's mark-as-paid action.
     */
    private var isPaid: Boolean = false

    override fun createPresenter() {
        _mPresenter = PPayImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityPayBinding {
        return ActivityPayBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include30.tvMainTitle.text = getString(R.string.title_pay)
        // The account id must be non-null here, as must the token used below; the !! calls throw
        // otherwise.
        chatDao = ApplicationDataBase.getAppDataBase(mContext, AccountUtil.getAccountId()!!)?.getDAO()

        // Order matters: getIntentData sets orderId and the flags before getOrder uses them, and
        // initRecycler must create adapter before callbackGetOrder calls setNewData.
        getIntentData()
        clickEvents()
        initRecycler()
        showLoading()
        mPresenter.getOrder(AccountUtil.getToken()!!, orderId ?: "")
    }

    private fun getIntentData() {
        intent?.let {
            isDetailPayment = it.getBooleanExtra("INTENT_PAY_IS_DETAIL", false)
            imSeller = it.getBooleanExtra("INTENT_PAY_IM_SELLER", false)
            conversationId = it.getStringExtra("INTENT_PAY_CONVERSATION_ID")
            orderId = it.getStringExtra("INTENT_PAY_ORDER_ID")
            if (TextUtils.isEmpty(orderId)) {
                Log.e(TAG, "OrderId is null")
                AlertUtil.showMessageFinish(mContext, getString(R.string.alert_has_error_try_again))
            }
        }
    }

    private fun clickEvents() {
        // Opens the order detail screen for the same order under the INTENT_ORDER_DETAIL extra.
        binding.ivOrder.setSafeOnClickListener {
            Intent(mContext, VDetailOrderActivity::class.java).apply {
                putExtra("INTENT_ORDER_DETAIL", orderId)
            }.also { startActivity(it) }
        }
        binding.ivPaid.setSafeOnClickListener {
            // Only the seller can mark the order paid; for a buyer the tap does nothing, and an
            // already paid order only shows a notice. After the user agrees, the status "paid" is
            // sent and callbackPaidOrUnPaid handles the reply.
            if (imSeller) {
                if (isPaid) {
                    AlertUtil.showMessage(mContext, getString(R.string.order_already_paid))
                } else {
                    AlertUtil.showMessagePositive(mContext, getString(R.string.alert_ask_change_pay_status)) { _, _ ->
                        showLoading()
                        mPresenter.changePaidOrUnPaid(AccountUtil.getToken() ?: "", orderId ?: "", "paid")
                    }
                }
            }
        }
    }

    private fun initRecycler() {
        adapter = HistoryPaymentAdapter()
        binding.rcvHistory.layoutManager = LinearLayoutManager(mContext)
        binding.rcvHistory.adapter = adapter
    }

    /**
     * Puts the form into one StatusPayment view. indexPayment is the position of the newest pay
     * log, or -1 when there is none; it is read only for PENDING_PAYMENT and PART_PAID_DETAIL,
     * which callbackGetOrder picks only when payLogs is non-empty, so payLogs!! and the index hold
     * there. Each call replaces the click handlers of the buttons it shows.
     */
    private fun setupViewMode(statusPayment: StatusPayment, order: OrderModel, indexPayment: Int) {
        when (statusPayment) {
            StatusPayment.NEW_PAYMENT -> {
                binding.edtPayment.setText("")
                binding.tvDate.text = ""
                setButtonsMode(ButtonMode.CONFIRM)
                // A new payment is posted against the order id; the reply arrives in
                // callbackPayOrder.
                binding.btnConfirm.setSafeOnClickListener {
                    val value = binding.edtPayment.text.toString()
                    // An empty or non-numeric amount is stopped here with a field error, and no
                    // request is sent.
                    if (value.toDoubleOrNull() == null) {
                        binding.edtPayment.error = getString(R.string.field_error_enter_quantity)
                        return@setSafeOnClickListener
                    }
                    showLoading()
                    mPresenter.payOrder(AccountUtil.getToken() ?: "", orderId ?: "", value.toDouble())
                }
            }
            StatusPayment.PENDING_PAYMENT -> {
                // The four branches below pair imSeller with whether setBy is "seller": when the
                // viewer's side matches the side that set the log, it can be edited or canceled;
                // otherwise it can only be confirmed with the amount shown.
                val isBySeller = order.payLogs!![indexPayment].setBy == "seller"
                binding.edtPayment.setText(order.payLogs!![indexPayment].paidValue.toString())
                binding.tvDate.text = order.payLogs!![indexPayment].createdAt.toDateOrEmpty()

                if (imSeller && isBySeller) {
                    setButtonsMode(ButtonMode.EDIT)
                    binding.btnEdit.setSafeOnClickListener {
                        if (!paymentId.isNullOrEmpty()) {
                            val value = binding.edtPayment.text.toString()
                            if (value.toDoubleOrNull() == null) {
                                binding.edtPayment.error = getString(R.string.field_error_enter_quantity)
                                return@setSafeOnClickListener
                            }
                            showLoading()
                            // Editing sends the new amount with a null status, so only the amount
                            // changes.
                            mPresenter.updatePayment(AccountUtil.getToken() ?: "", paymentId!!, value.toDouble(), null)
                        } else {
                            showToast(getString(R.string.toast_payment_id_null))
                            Log.e(TAG, "paymentId is null")
                        }
                    }
                    binding.btnCancel.setSafeOnClickListener {
                        if (!paymentId.isNullOrEmpty()) {
                            showLoading()
                            // Canceling sends a null amount with the canceled status.
                            mPresenter.updatePayment(AccountUtil.getToken() ?: "", paymentId!!, null, PayLog.PayLogStatus.canceled)
                        } else {
                            showToast(getString(R.string.toast_payment_id_null))
                            Log.e(TAG, "paymentId is null")
                        }
                    }
                } else if (imSeller && !isBySeller) {
                    binding.edtPayment.isEnabled = false
                    setButtonsMode(ButtonMode.CONFIRM)
                    // The amount is read once when the view is set up, not when tapped; the field
                    // is disabled, so it still holds the log's value. Text that does not parse is
                    // sent as a null amount.
                    val paidValue = binding.edtPayment.text.toString().toDoubleOrNull()
                    binding.btnConfirm.setSafeOnClickListener {
                        showLoading()
                        mPresenter.updatePayment(AccountUtil.getToken() ?: "", paymentId!!, paidValue, PayLog.PayLogStatus.normal)
                    }
                } else if (!imSeller && isBySeller) {
                    binding.edtPayment.isEnabled = false
                    val paidValue = binding.edtPayment.text.toString()
                    setButtonsMode(ButtonMode.CONFIRM)
                    binding.btnConfirm.setSafeOnClickListener {
                        showLoading()
                        // The buyer confirms a seller-entered amount by sending it with status
                        // normal.
                        mPresenter.updatePayment(AccountUtil.getToken() ?: "", paymentId!!, paidValue.toDouble(), PayLog.PayLogStatus.normal)
                    }
                } else {
                    // Reached when the viewer is the buyer and the log was not set by the seller:
                    // the buyer may edit or cancel it, just as the seller can with its own log
                    // above.
                    setButtonsMode(ButtonMode.EDIT)
                    binding.btnEdit.setSafeOnClickListener {
                        if (!paymentId.isNullOrEmpty()) {
                            val value = binding.edtPayment.text.toString()
                            if (value.toDoubleOrNull() == null) {
                                binding.edtPayment.error = getString(R.string.field_error_enter_quantity)
                                return@setSafeOnClickListener
                            }
                            showLoading()
                            mPresenter.updatePayment(AccountUtil.getToken() ?: "", paymentId!!, value.toDouble(), null)
                        } else {
                            showToast(getString(R.string.toast_payment_id_null))
                            Log.e(TAG, "paymentId is null")
                        }

                    }
                    binding.btnCancel.setSafeOnClickListener {
                        if (!paymentId.isNullOrEmpty()) {
                            showLoading()
                            mPresenter.updatePayment(AccountUtil.getToken() ?: "", paymentId!!, null, PayLog.PayLogStatus.canceled)
                        } else {
                            showToast(getString(R.string.toast_payment_id_null))
                            Log.e(TAG, "paymentId is null")
                        }
                    }
                }
            }
            // After a confirmed or canceled last log outside the detail view, the form opens blank
            // for another payment posted through payOrder.
            StatusPayment.PART_PAID_NEW -> {
                binding.edtPayment.setText("")
                binding.tvDate.text = ""
                setButtonsMode(ButtonMode.CONFIRM)
                binding.btnConfirm.setSafeOnClickListener {
                    val value = binding.edtPayment.text.toString()
                    if (value.toDoubleOrNull() == null) {
                        binding.edtPayment.error = getString(R.string.field_error_enter_quantity)
                        return@setSafeOnClickListener
                    }
                    showLoading()
                    mPresenter.payOrder(AccountUtil.getToken() ?: "", orderId ?: "", value.toDouble())
                }
            }
            // Detail view of a confirmed log: its amount and date are shown read-only and no click
            // handler is set.
            StatusPayment.PART_PAID_DETAIL -> {
                binding.edtPayment.setText(order.payLogs!![indexPayment].paidValue.toString())
                binding.tvDate.text = order.payLogs!![indexPayment].createdAt.toDateOrEmpty()
                binding.edtPayment.isEnabled = false
                setButtonsMode(ButtonMode.CONFIRMED)
            }
            // A paid order shows an empty read-only form; callbackGetOrder picks this whatever the
            // logs say.
            StatusPayment.COMPLETELY_PAID -> {
                binding.edtPayment.setText("")
                binding.tvDate.text = ""
                binding.edtPayment.isEnabled = false
                setButtonsMode(ButtonMode.PAID)
            }
            StatusPayment.CANCELED -> {
                binding.edtPayment.setText("")
                binding.tvDate.text = ""
                binding.edtPayment.isEnabled = false
                setButtonsMode(ButtonMode.CANCELED)
            }
        }
    }

    /**
     * Shows btnConfirm alone for every mode except EDIT, changing only its label; EDIT shows
     * btnEdit and btnCancel and leaves the hidden confirm label unchanged. A null mode changes
     * nothing.
     */
    private fun setButtonsMode(mode: ButtonMode?) {
        when (mode) {
            ButtonMode.CONFIRM -> {
                binding.btnConfirm.visibility = View.VISIBLE
                binding.btnEdit.visibility = View.GONE
                binding.btnCancel.visibility = View.GONE
                binding.btnConfirm.text = getString(R.string.btn_confirm)
            }
            ButtonMode.CONFIRMED -> {
                binding.btnConfirm.visibility = View.VISIBLE
                binding.btnEdit.visibility = View.GONE
                binding.btnCancel.visibility = View.GONE
                binding.btnConfirm.text = getString(R.string.btn_confirmed)
            }
            ButtonMode.EDIT -> {
                binding.btnConfirm.visibility = View.GONE
                binding.btnEdit.visibility = View.VISIBLE
                binding.btnCancel.visibility = View.VISIBLE
            }
            ButtonMode.CANCELED -> {
                binding.btnConfirm.visibility = View.VISIBLE
                binding.btnEdit.visibility = View.GONE
                binding.btnCancel.visibility = View.GONE
                binding.btnConfirm.text = getString(R.string.btn_canceled)
            }
            ButtonMode.PAID -> {
                binding.btnConfirm.visibility = View.VISIBLE
                binding.btnEdit.visibility = View.GONE
                binding.btnCancel.visibility = View.GONE
                binding.btnConfirm.text = getString(R.string.btn_paid)
            }
            null -> Unit
        }
    }

    /**
     * A null order with code 200 leaves the screen unfilled, but the loader is still hidden at the
     * end.
     */
    override fun callbackGetOrder(code: Int, data: OrderModel?, message: String?) {
        if (code == 200) {
            data?.let { orderModel ->
                binding.ivLogo.loadUrl(orderModel.shopLogo)
                binding.tvNameShop.text = orderModel.shopName

                // Missing totals count as zero, so pending is total minus paid: amount 100.0 and
                // paidValue 40.0 give 60.0.
                val total: Double = orderModel.amount ?: 0.0
                val paid: Double = orderModel.paidValue ?: 0.0
                val pending: Double = total - paid

                binding.tvTotal.text = total.toMoney()
                binding.tvPaid.text = paid.toMoney()
                binding.tvPendingPayment.text = pending.toMoney()

                // A null payLogs is passed to the adapter as an empty list.
                if (orderModel.payLogs.isNullOrEmpty()) {
                    adapter.setNewData(emptyList())
                } else {
                    adapter.setNewData(orderModel.payLogs)
                }
                // NOTE: chỉ lấy phần tử cuối của payLogs
                var status: StatusPayment = StatusPayment.NEW_PAYMENT
                var index = -1
                // The newest log decides the status. For example, three logs whose last is
                // canceled give index 2 and, outside the detail view, PART_PAID_NEW. A log status
                // outside the three named keeps NEW_PAYMENT; with no logs, index stays -1 and
                // paymentId is left unchanged.
                orderModel.payLogs?.let {
                    if (it.isNotEmpty()) {
                        index = it.size - 1
                        paymentId = it[index].id
                        status = when (it[index].status) {
                            PayLog.PayLogStatus.confirmPending -> StatusPayment.PENDING_PAYMENT
                            PayLog.PayLogStatus.normal -> if (isDetailPayment) StatusPayment.PART_PAID_DETAIL else StatusPayment.PART_PAID_NEW
                            PayLog.PayLogStatus.canceled -> if (isDetailPayment) StatusPayment.CANCELED else StatusPayment.PART_PAID_NEW
                            else -> StatusPayment.NEW_PAYMENT
                        }
                    }
                }

                // isPaid is stored for the mark-as-paid button and overrides the log-based status
                // below.
                isPaid = orderModel.payStatus == PaymentStatus.setAsPaid

                setupViewMode(
                    if (isPaid) StatusPayment.COMPLETELY_PAID else status,
                    orderModel,
                    index
                )
            }
        } else {
            showToast(message)
        }
        hideLoading()
    }

    /**
     * A new payment is only announced after the server accepts it; sendMessageByChat then ends the
     * screen.
     */
    override fun callbackPayOrder(code: Int, message: String?) {
        if (code == 200) {
            sendMessageByChat()
        } else {
            showToast(message)
        }
        hideLoading()
    }

    override fun callbackPaidOrUnPaid(code: Int, message: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.order_now_is_paid))
        } else {
            showToast(message)
        }
        hideLoading()
    }

    /**
     * Edit, cancel and confirm all end here. Success returns the same payment chat message as a
     * new payment does, while failure shows an alert through AlertUtil.showMessageFinish.
     */
    override fun callbackUpdatePayment(code: Int, message: String?) {
        if (code == 200) {
            sendMessageByChat()
        } else {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_can_not_edit_payment_try_again))
        }
        hideLoading()
    }

    /**
     * Only failures are shown, and this callback does not touch the loader.
     */
    override fun callbackNotification(code: Int, message: String?) {
        if (code != 200) {
            showToast(message)
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Builds a chat message whose content is the order id and whose type is the payment type,
     * returns it to the calling screen under the "pay" extra with RESULT_OK, and finishes this
     * activity.
     */
    private fun sendMessageByChat() {
        val entity: MessageEntity = MessageEntity().apply {
            content = orderId
            type = TypeMessage.PAYMENT(true).sValue
        }

        val intent: Intent = Intent()
        intent.putExtra("pay", entity as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
