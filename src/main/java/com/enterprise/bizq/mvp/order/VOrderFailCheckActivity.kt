/*
 * Shows a list of order details in a CheckAdapter. The details come from the server by order id or
 * from a list passed in the Intent. initView creates the adapter and RecyclerView before calling
 * getIntentData, so both sources have a list to fill. A non-empty INTENT_FAIL_CHECKED id starts
 * the presenter's getOrder, whose answer arrives in callbackGetOrder. Otherwise the serialized
 * list under "INTENT_CHECK_ORDER_OBJECT" is shown at once. callbackGetOrder is the only
 * COrder.IVOrder callback that acts; most of the others have empty bodies.
 */
package com.enterprise.bizq.mvp.order

import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.databinding.ActivityOrderFailCheckBinding
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order.adapter.CheckAdapter
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel

/**
 * Intent extra key for the id of the order to fetch; a missing or empty value switches to the
 * serialized list.
 */
const val INTENT_FAIL_CHECKED = "INTENT_FAIL_CHECKED"

class VOrderFailCheckActivity : KBaseActivity<ActivityOrderFailCheckBinding, POrderImpl>(),
    COrder.IVOrder {
    /**
     * Assigned in initView before any data is requested, so the getOrder callback finds it
     * initialized.
     */
    private lateinit var adapter : CheckAdapter

    override fun createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // callbacks below.
        set_mPresenter(POrderImpl(mContext, this))
    }
    override fun inflateBinding(): ActivityOrderFailCheckBinding {
        return ActivityOrderFailCheckBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include29.tvMainTitle.text = getString(R.string.title_order_fail_check)
        adapter = CheckAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter

        // Called last, once the adapter is attached, because both branches write into it.
        getIntentData()
    }

    private fun getIntentData() {
        intent?.let {
            val checkedOrderId = it.getStringExtra(INTENT_FAIL_CHECKED)
            if (checkedOrderId != null && checkedOrderId.isNotEmpty()) {
                mPresenter.getOrder(checkedOrderId)
            }else{
                // A missing extra gives null, and an empty list is skipped; either way the list
                // stays empty.
                val orders = it.getSerializableExtra("INTENT_CHECK_ORDER_OBJECT") as MutableList<OrderDetailModel>?
                if (orders != null && orders.isNotEmpty()) {
                    adapter.setNewData(orders)
                }
                // In this branch the id passed to the adapter is null or empty.
                adapter.setHasCheckedOrderId(checkedOrderId)
            }
        }
    }

    /**
     * This screen shows no loading indicator.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * The following COrder.IVOrder callbacks take no action on this screen.
     */
    override fun callbackGetShopPolicy(
        code: Int,
        sSend: String,
        sReturn: String,
        msg: String?
    ) {

    }

    override fun callbackGetShopPrivacy(code: Int, privacy: String, msg: String?) {

    }

    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {

    }

    override fun callbackShopSetting(code: Int, settingModel: SettingModel?, msg: String?) {

    }

    override fun callbackLockChange(code: Int, msg: String?) {

    }

    override fun callbackCreateOrder(
        code: Int,
        orderId: String?,
        preOrderId: String?,
        msg: String?
    ) {

    }

    override fun callbackUpdateOrder(code: Int, orderHistoryId: String?, msg: String?) {

    }

    override fun callbackGetPaymentsRedsys(code: Int, pay: PayModel?, msg: String?) {

    }

    override fun callbackPaymentWithStripe(code: Int, secretKey: String, msg: String?) {

    }

    override fun callbackUpdateStatusOrder(code: Int, orderHistoryId: String?, msg: String?) {

    }

    override fun callbackAddCart(code: Int, msg: String?) {

    }

    override fun callbackSetSellerStartPay(code: Int, msg: String?) {

    }

    override fun callbackNotification(code: Int, msg: String?) {

    }

    override fun callbackUpdateOrderToPay(code: Int, msg: String?) {

    }

    override fun callbackPaidOrUnPaid(code: Int, msg: String?) {

    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {
        // A code of 200 counts as success; any other code only shows msg as a toast.
        if (code == 200) {
            // Null or empty details leave the current list as it is, with no message.
            if (order?.orderDetails != null && order.orderDetails!!.isNotEmpty()) {
                adapter.setNewData(order.orderDetails)
                // On this path the adapter gets the checkedOrderId from the server order rather
                // than the one from the Intent.
                adapter.setHasCheckedOrderId(order.checkedOrderId)
            }
        } else {
            showToast(msg)
        }
    }

    override fun callbackCheckOrder(code: Int, msg: String?) {

    }

    override fun callbackShopSetting2(code: Int, model: PaymentSetting?, msg: String?) {

    }

    override fun callbackBasicSetting(
        code: Int,
        settingModel: SettingModel?,
        msg: String?,
        type: ShopBasicSetting
    ) {

    }

    override fun callbackSummary(
        code: Int,
        summaryModel: SummaryModel?,
        msg: String?,
        msgRes: Int?
    ) {
        TODO("Not yet implemented")
    }
}
