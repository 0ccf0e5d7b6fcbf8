/*
 * Network model for a single chat conversation. Each method starts one request on a BaseModel API
 * service with the caller's token, composes RxTransformer.switchSchedulers(this), and subscribes
 * the caller's RxObservable. Results therefore reach the presenter only through that observer.
 * Image uploads expect a list of strings, while audio uses the single-file upload and expects one
 * SingleFileModel.
 */
package com.enterprise.bizq.mvp.chat_new

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.SingleFileModel
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.ResponseProductModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

import java.util.HashMap

import okhttp3.RequestBody

class MChatImpl : BaseModel() {

    fun mUploadImage(rxObservable: RxObservable<List<String>>, token: String, data: RequestBody) {
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Uses uploadFileSingle rather than uploadFile, so the response is a single SingleFileModel
     * instead of a list.
     */
    fun mUploadAudioSingle(
        rxObservable: RxObservable<SingleFileModel>, token: String,
        data: RequestBody
    ) {
        fileApiService().uploadFileSingle(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun mSendNotificationMessage(

        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any?>
    ) {
        chatApiService().sendNotification(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * orderId identifies the order, and body carries the extra request fields built by the caller.
     */
    fun getOrder(rxObservable: RxObservable<OrderModel?>, token: String, orderId:String, body:HashMap<String, Any>) {
        apiService().getOrderDetail(token, orderId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getProducts(rxObservable: RxObservable<ResponseProductModel?>, token: String, productsIds:List<String>) {
        apiService().getProductsByIds(token, productsIds )
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun collectCoupon(rxObservable: RxObservable<Any?>, token: String, body: HashMap<String, Any>) {
        apiService().collectCoupon(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Collecting a voucher goes through updateVoucherTransfer, with voucherId identifying the
     * voucher and body carrying the new values.
     */
    fun collectVoucher(rxObservable: RxObservable<Any?>, token: String, voucherId: String, body: HashMap<String, Any>) {
        apiService().updateVoucherTransfer(token, voucherId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getCouponDetail(rxObservable: RxObservable<CouponModel?>, token: String, couponId: String) {
        apiService().getCouponDetail(token, couponId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * token and id are nullable here, unlike in the other methods, and are passed on as they are.
     */
    fun mGetShop(rxObservable: RxObservable<ShopAccountBean>, token: String?, id: String?) {
        apiService().getShopInfo(token, id)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

}
