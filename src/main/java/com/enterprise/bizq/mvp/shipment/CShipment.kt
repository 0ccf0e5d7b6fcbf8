/*
 * Declares the contract between a shipment view and its presenter: IPShipment lists the requests a
 * presenter accepts, all returning Unit, and IVShipment lists the callbacks that carry results
 * back. Every callback starts with an Int code, and most end with a nullable message, so a view
 * checks the code before trusting the payload.
 */
package com.enterprise.bizq.mvp.shipment

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.PackageLimitation
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopBasicSetting
import com.enterprise.bizq.bean.SkuReturn
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.order_history.model.OrderHistoryModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.order_history.model.ShipmentStatus

import java.io.File
import java.util.HashMap

interface CShipment {
    interface IVShipment: IBaseView {
        fun callbackGetOrderHistory(code: Int,orders: List<OrderHistoryModel>,msg: String?)
        fun callbackTransfers(code: Int, transfers: List<TransferModel>,msg: String?)
        fun callbackAddress(code: Int, addressList: List<AddressModel>,msg: String?)
        fun callbackCreateReturn(code: Int, returnId: String,msg: String?)
        fun callbackGetShipment(code: Int, shipmentModel: ShipmentModel?,msg: String?)
        fun callbackUploadFile(code: Int, url: String, msg: String?)
        fun callbackBasicSettings(code: Int, settings: SettingModel?,msg: String?)
        /**
         * The ShopBasicSetting value comes back with the result. getShopSettings takes the same
         * type, so a view with several settings requests in flight can tell which one answered.
         */
        fun callbackShopSettings(code: Int, settingModel: SettingModel?, msg: String?, type: ShopBasicSetting)
        fun callbackImages(code: Int, pictures: List<String>, msg: String?)
        fun callbackDeleteShipmentHistory(code: Int, msg: String?)
        fun callbackCreateShipping(code: Int, orderShippingId: String, msg: String?)
        fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?)
        fun callbackGetShopPolicy(code: Int, sSend: String, sReturn: String, msg: String?)
        fun callbackUpdatedShipmentDoc(code: Int, msg: String?)
        fun callbackUpdateShipment(code: Int, msg: String?, shipmentStatus: ShipmentStatus)
    }
    interface IPShipment: IBasePresenter {
        fun updateShipmentDoc(shipmentId: String, body: HashMap<String,Any>)
        fun uploadFile(file: File, name: String, type: String)
        fun uploadImages(images: List<File>)
        fun getShop(shopId: String)
        /**
         * Values in body may be null, unlike updateShipmentDoc, whose HashMap<String, Any> rejects
         * null values at compile time.
         */
        fun createShipping(body: HashMap<String, Any?>)
        fun deleteShipmentHistory(shipmentId: String)
        fun getOrderHistory(
            status: List<String>?,
            params: HashMap<String,Any>
        )
        fun getTransferShop(queries: HashMap<String, Any>)
        fun getTransfers()
        fun getBasicSettings()
        fun getShopSettings(shopId: String, properties: List<String>, type: ShopBasicSetting)
        fun getShopPolicy(shopId: String)
        fun getAddress()
        /**
         * Kotlin keeps default values such as type = "return" on this interface declaration, and
         * an overriding implementation cannot declare its own defaults, so any change to them
         * belongs here.
         */
        fun createReturn(
            senderAddressId: String,
            transfers: TransferModel,
            transferId: String,
            returnPickupMethod: String,
            skus: List<SkuReturn>,
            shopId: String,
            receiverAddress: AddressModel,
            packageInfo: PackageLimitation,
            type: String = "return"
        )
        /**
         * Takes no sender address, transfer, transfer id or package data, unlike createReturn, and
         * defaults customerHandle to true.
         */
        fun createReturnCustomerHandler(
            shopId: String,
            skus: List<SkuReturn>,
            receiverAddress: AddressModel,
            type: String = "return",
            customerHandle: Boolean = true
        )
        fun getShipment(shipmentId: String)
        fun updateShipment(shipmentId: String, status: ShipmentStatus, remark: String? = null)
    }
}
