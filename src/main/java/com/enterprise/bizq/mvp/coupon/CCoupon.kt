/*
 * Declares the contract between a coupon presenter and its view. Each request on IPCoupon has a
 * matching callback on IVCoupon that receives a result code and an optional message. The list
 * requests return their results as CouponModel lists. Values the caller supplies, such as a list
 * position or a ContactChatBean, come back unchanged through the matching callback, so the view
 * can act on the same row or contact.
 */
package com.enterprise.bizq.mvp.coupon

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.coupon.model.CouponModel

interface CCoupon {

    interface IPCoupon : IBasePresenter {

        /**
         * isManage defaults to false, so a caller that leaves it out gets the false variant;
         * getMyCoupons below follows the same rule.
         */
        fun getMyVoucher(isManage: Boolean = false)
        fun getMyCoupons(isManage: Boolean = false)
        fun getTicketDiscount(query: HashMap<String, Any?>)
        fun createVoucher(useExpiredDate: String?, deductionValue: Double, remark: String?, minAmount2Use: Double?)
        fun createCoupon(
            minAmount2Use: Double,
            collectExpiredDate: String,
            remark: String,
            discountValue: Double?,
            deductionValue: Double?,
            useExpiredDate: String
        )

        /**
         * position plays no part in the request itself; it is handed back to
         * IVCoupon.deleteCouponVoucher with the result, and recallCouponUse pairs with
         * callbackRecallCouponUse the same way.
         */
        fun deleteCouponVoucher(id: String, position: Int)
        fun sendVoucher(couponId: String, toId: String, toType: String, remark: String?, contactChatBean: ContactChatBean)
        fun collectCoupon(couponId: String)
        fun recallCouponUse(couponId: String, position: Int)
    }

    interface IVCoupon : IBaseView {
        fun callbackGetMyVoucher(code: Int, coupons: List<CouponModel>, msg: String?)
        fun callbackGetMyCoupon(code: Int, coupons: List<CouponModel>, msg: String?)
        fun callbackGetTicketDiscount(code: Int, coupons: List<CouponModel>, msg: String?)
        fun callbackCreateVoucher(code: Int, msg: String?)
        fun callbackCreateCoupon(code: Int, msg: String?)
        fun deleteCouponVoucher(code: Int, msg: String?, position: Int)
        fun callbackSendVoucher(code: Int, msg: String?, contactChatBean: ContactChatBean)
        fun callbackCollectCoupon(code: Int, msg: String?)
        fun callbackRecallCouponUse(code: Int, msg: String?, position: Int)
    }

}
