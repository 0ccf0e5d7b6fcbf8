/*
 * Shows the refunds recorded on one shipment as a list. The shipment and its order arrive as
 * Serializable intent extras, read with the keys that VRefundDetailActivity defines. initView
 * reads those extras before it touches the lazy adapter, which is why the adapter is built with
 * the loaded values. A presenter is created, but nothing shown here asks it for data. When the
 * shipment extra is missing, the screen shows a not-found message through AlertUtil instead.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.databinding.ActivityVhistoryRefundBinding
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus
import com.enterprise.bizq.mvp.shipment.CShipment
import com.enterprise.bizq.mvp.shipment.PShipmentImpl
import com.enterprise.bizq.mvp.shipment.shipment_return.adapter.RefundHistoryAdapter
import com.enterprise.bizq.utils.AlertUtil

class VHistoryRefundActivity : KBaseActivity<ActivityVhistoryRefundBinding,PShipmentImpl>(),CShipment.IVShipment {
    private var order: OrderHistoryModel? = null
    private var shipment: ShipmentModel?=null
    /**
     * Lazy, so the adapter is built on first use. In initView that happens after getIntentData, so
     * it gets the loaded order and shipment. Reading it any earlier would fix it with nulls for
     * good.
     */
    private val adapter : RefundHistoryAdapter by lazy { RefundHistoryAdapter(order, shipment)  }
    override fun createPresenter() {
        mPresenter = PShipmentImpl(mContext,this)
    }

    override fun inflateBinding(): ActivityVhistoryRefundBinding  = ActivityVhistoryRefundBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_refund_list)
        getIntentData()

        // A missing extra, or one of another type, leaves shipment null and leads to the not-found
        // branch.
        if (shipment!=null){
            binding.rcvHistory.adapter = adapter

            // A shipment with no refunds list gives an empty list rather than a null.
            adapter.setNewData(shipment?.refunds ?: emptyList())

        }else{
            AlertUtil.showMessageFinish(mContext,getString(R.string.info_requested_not_found))
        }

    }
    private fun getIntentData(){
        // The safe cast as? turns an absent or wrongly typed extra into null instead of throwing.
        order = intent?.getSerializableExtra(VRefundDetailActivity.INTENT_ORDER_HISTORY) as? OrderHistoryModel
        shipment = intent?.getSerializableExtra(VRefundDetailActivity.INTENT_SHIPMENT) as? ShipmentModel


    }

    /**
     * This screen gets all its data from the intent, so the presenter callbacks below leave it
     * unchanged.
     */
    override fun callbackTransfers(code: Int, transfers: List<TransferModel>, msg: String?) {
    }


    override fun callbackGetOrderHistory(code: Int, orders: List<OrderHistoryModel>, msg: String?) {
    }

    override fun callbackGetShipment(code: Int, shipmentModel: ShipmentModel?, msg: String?) {
    }

    override fun callbackAddress(code: Int, addressList: List<AddressModel>, msg: String?) {
    }


    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {
     }

    override fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?) {
    }

    override fun callbackCreateShipping(code: Int, orderShippingId: String, msg: String?) {
    }

    override fun callbackUpdateShipment(code: Int, msg: String?, shipmentStatus: ShipmentStatus) {
    }

    override fun callbackCreateReturn(code: Int, returnId: String, msg: String?) {
    }

    override fun callbackBasicSettings(code: Int, settings: SettingModel?, msg: String?) {
    }
    override fun callbackDeleteShipmentHistory(code: Int,msg: String?) {
    }

    override fun callbackUploadFile(code: Int, url: String, msg: String?) {
    }

    override fun callbackUpdatedShipmentDoc(code: Int, msg: String?) {
    }

    /**
     * No request is made here, so the loading hooks have nothing to show or hide.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun callbackImages(code: Int, pictures: List<String>, msg: String?) {
    }

    override fun callbackShopSettings(code: Int, settingModel: SettingModel?, msg: String?, type: ShopBasicSetting) {
    }


}
