/*
 * Shows an order's items so they can be checked, then returns the chosen items to the calling
 * screen as an activity result. Items come either from a serialized list in the launching intent
 * or from the presenter by order id, and callbackGetOrder fills the adapter in the second case.
 * Saving returns the adapter's checked list directly, or asks through a dialog whether to return
 * the first or second list of the pair. A result arriving under REQUEST_EDIT changes one sku's
 * quantity in place, and most other COrder.IVOrder callbacks are left empty.
 */
package com.enterprise.bizq.mvp.order.check_order

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.databinding.ActivityVcheckOrderBinding
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order.COrder
import com.enterprise.bizq.mvp.order.POrderImpl
import com.enterprise.bizq.mvp.order.check_order.adapter.CheckOrderSpuAdapter
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.order.model.PayModel
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

class VCheckOrderActivity : KBaseActivity<ActivityVcheckOrderBinding, POrderImpl>(),
    COrder.IVOrder {


    /**
     * Built on first access, which happens in initView when it is attached to the RecyclerView.
     */
    private val adapter: CheckOrderSpuAdapter by lazy { CheckOrderSpuAdapter() }
    /**
     * Only assigned when the list comes from the intent; the fetch-by-id path fills the adapter
     * without touching this field.
     */
    private var orderList: List<OrderDetailModel> = listOf()

    /**
     * Extra keys for the input list, the order id and the returned list, plus the request code
     * that onActivityResult matches.
     */
    companion object {
        const val INTENT_CHECK_ORDER_ID = "INTENT_CHECK_ORDER_ID"
        const val INTENT_CHECK_ORDER_OBJECT = "INTENT_CHECK_ORDER_OBJECT"
        const val INTENT_CHECK_ORDER_RESULT = "INTENT_CHECK_ORDER_RESULT"
        const val REQUEST_EDIT = 20
    }

    override fun createPresenter() {
        _mPresenter = POrderImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVcheckOrderBinding {
        return ActivityVcheckOrderBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include27.tvMainTitle.text = getString(R.string.title_check_order)
        // The adapter is attached before getIntentData so that setNewData, from either source,
        // fills a list that is already shown.
        binding.rcvCheck.adapter = adapter
        getIntentData()

        binding.tvSave.setSafeOnClickListener {
            // The pair's first list is compared with its second, and the second is what the
            // negative dialog button returns.
            val listCheckAndCheckAll = adapter.itemsCheckedAndSizeAllSku
            if (listCheckAndCheckAll.first.isNotEmpty()) {
                // Equal sizes return the first list at once with no dialog; for example, 3 checked
                // against 3 returns immediately, while 2 against 3 opens the dialog.
                if (
                    listCheckAndCheckAll.first.size == listCheckAndCheckAll.second.size
                ) {
                    val intent = Intent()
                    intent.putExtra(
                        INTENT_CHECK_ORDER_RESULT,
                        listCheckAndCheckAll.first as Serializable
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // Confirm returns the first list, the negative button returns the second list,
                    // and neutral finishes with RESULT_CANCELED and an empty intent.
                    AlertDialog.Builder(mContext)
                        .setTitle(getString(R.string.alert_title_generic))
                        .setMessage(getString(R.string.alert_msg_check_order_save))
                        .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                            val intent = Intent()
                            intent.putExtra(
                                INTENT_CHECK_ORDER_RESULT,
                                listCheckAndCheckAll.first as Serializable
                            )
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }.setNegativeButton(getString(R.string.btn_all_checked)) { _, _ ->
                            val intent = Intent()
                            intent.putExtra(
                                INTENT_CHECK_ORDER_RESULT,
                                listCheckAndCheckAll.second as Serializable
                            )
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }.setNeutralButton(getString(R.string.cancel)) { _, _ ->
                            setResult(Activity.RESULT_CANCELED, Intent())
                            finish()
                        }.show()
                }

            } else {
                // When nothing is checked, the message's positive button finishes without calling
                // setResult, so the caller receives the default canceled result.
                AlertUtil.showMessagePositive(
                    mContext, getString(R.string.alert_ask_check_later)
                ) { _, _ ->
                    finish()
                }
            }

        }
    }

    /**
     * A serialized list in the intent takes precedence over an order id. When neither is present,
     * an error is shown through AlertUtil.showMessageFinish.
     */
    private fun getIntentData() {
        intent?.let {
            val listOrderData =
                it.getSerializableExtra(INTENT_CHECK_ORDER_OBJECT) as List<OrderDetailModel>?
            if (listOrderData != null) {
                adapter.isModeCheck = false
                orderList = listOrderData
                adapter.setNewData(orderList)
                // Returning here keeps a given list from also triggering a fetch by id.
                return
            }

            val orderId = intent.getStringExtra(INTENT_CHECK_ORDER_ID)
            if (orderId != null) {
                adapter.isModeCheck = true
                // isModeCheck is set before the request, and the items arrive later through
                // callbackGetOrder.
                mPresenter.getOrder(orderId)
            } else {
                AlertUtil.showMessageFinish(
                    mContext, getString(R.string.alert_error_can_not_get_order_id)
                )
            }
        }


    }

    /**
     * The edit result carries a SkuOrderModel whose spu and sku positions locate the row. For
     * example, spu position 2 and sku position 1 set the quantity of adapter item 2's skus[1].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == REQUEST_EDIT) {
            if (resultCode == Activity.RESULT_OK) {
                val editSkuItem = data?.getSerializableExtra(
                    "INTENT_EDIT_CHECK_ORDER_RESULT"
                ) as SkuOrderModel?

                if (editSkuItem != null) {
                    // A missing spu position returns silently, unlike the other failures below,
                    // which show a toast.
                    val checkOrderSpuPosition = editSkuItem.checkOrderSpuPosition ?: return

                    val getSpu = adapter.getItem(checkOrderSpuPosition)
                    if (getSpu != null) {
                        val getSku = getSpu.skus?.getOrNull(
                            editSkuItem.checkOrderSkuPosition ?: -1
                        )
                        if (getSku != null) {
                            getSku.setQty(editSkuItem.operableQtyValue)
                            // Rebinds every row so that the changed quantity appears, since the
                            // sku is modified in place.
                            adapter.notifyDataSetChanged()
                        } else {
                            showToast(getString(R.string.toast_error_edit_info_try_again))
                        }
                    } else {
                        showToast(getString(R.string.toast_error_edit_info_try_again))
                    }
                } else {
                    showToast(getString(R.string.toast_error_edit_info_try_again))
                }

            }
        }

    }


    /**
     * Of the COrder.IVOrder callbacks, this screen acts only on callbackGetOrder; the loading
     * hooks and the remaining callbacks have empty bodies.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun callbackAddCart(code: Int, msg: String?) {

    }

    override fun callbackCreateOrder(code: Int, orderId: String?, preOrderId: String?, msg: String?) {

    }

    override fun callbackUpdateOrder(code: Int, orderHistoryId: String?, msg: String?) {

    }

    override fun callbackPaidOrUnPaid(code: Int, msg: String?) {

    }

    override fun callbackGetPaymentsRedsys(code: Int, pay: PayModel?, msg: String?) {

    }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {

    }

    override fun callbackCheckOrder(code: Int, msg: String?) {

    }

    override fun callbackGetOrder(code: Int, order: OrderModel?, msg: String?) {
        // Code 200 is treated as success; any other code only shows the presenter's message as a
        // toast.
        if (code == 200) {
            // A null order with code 200 leaves the list unchanged and shows nothing.
            if (order != null) {
                val orderDetails = order.orderDetails
                if (orderDetails != null) {
                    adapter.setNewData(orderDetails)
                } else {
                    // An order without detail rows is reported through showMessageFinish instead
                    // of leaving an empty list.
                    AlertUtil.showMessageFinish(
                        mContext, getString(R.string.toast_error_items_not_found_in_order_try_again)
                    )
                }
            }
        } else {
            showToast(msg)
        }
    }

    override fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?) {

    }

    override fun callbackUpdateOrderToPay(code: Int, msg: String?) {

    }

    override fun callbackSetSellerStartPay(code: Int, msg: String?) {

    }

    override fun callbackLockChange(code: Int, msg: String?) {

    }

    override fun callbackPaymentWithStripe(code: Int, secretKey: String, msg: String?) {

    }

    override fun callbackSummary(code: Int, summaryModel: SummaryModel?, msg: String?, msgRes: Int?) {
        TODO("Not yet implemented")
    }

    override fun callbackNotification(code: Int, msg: String?) {

    }

    override fun callbackShopSetting(code: Int, settingModel: SettingModel?, msg: String?) {

    }

    override fun callbackBasicSetting(
        code: Int, settingModel: SettingModel?, msg: String?, type: ShopBasicSetting
    ) {

    }

    override fun callbackUpdateStatusOrder(
        code: Int, orderHistoryId: String?, msg: String?,
    ) {

    }

    override fun callbackGetShopPrivacy(code: Int, privacy: String, msg: String?) {

    }

    /**
     * Left empty like the other setting callbacks, since no shop or payment settings are read on
     * this screen.
     */
    override fun callbackShopSetting2(code: Int, model: PaymentSetting?, msg: String?) {

    }

}
