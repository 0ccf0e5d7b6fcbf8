/*
 * Turns coupon and voucher actions from the view into request data for the model, then passes each
 * outcome back to the view. Every method builds its parameters and makes one model call. With that
 * call it passes an RxObservable callback and the account token, or an empty string when there is
 * none. The callback reports code 200 with a null message on success, or 999 with an error text on
 * failure. Fetch methods also deliver a list, and some methods return a position or contact from
 * the caller unchanged with the outcome.
 */
package com.enterprise.bizq.mvp.coupon

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.coupon.model.ResponseCoupon
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

class PCouponImpl(mContext: Context, mView: CCoupon.IVCoupon) : BasePresenter<CCoupon.IVCoupon, MCouponImpl>(mContext, mView, MCouponImpl()), CCoupon.IPCoupon {
    /**
     * isManage chooses between coupons the current account created and coupons it collected, and
     * the same account id goes into exactly one of two filter keys. Example: isManage true with
     * account id "a1" sends type coupon, source created and shopId a1. isManage false sends source
     * collected and belongToId a1.
     */
    override fun getMyCoupons(isManage: Boolean) {
        val createdId: String? = if (isManage) {
            AccountUtil.accountId
        } else null
        val collectId: String? = if (isManage.not()) {
            AccountUtil.accountId
        } else null

        val param = hashMapOf<String, Any?>(
                "type" to "coupon",
                "source" to if (isManage) "created" else "collected"
        )

        // A null or empty account id adds neither filter, so the request then carries only type
        // and source.
        if (createdId.isNullOrEmpty().not())
            param["shopId"] = createdId

        if (collectId.isNullOrEmpty().not())
            param["belongToId"] = collectId

        mModel.getCoupon(object : RxObservable<ResponseCoupon>() {
            // A null response or a null coupons list reaches the view as an empty list, so a
            // successful fetch never hands the view null.
            override fun onSuccess(t: ResponseCoupon?) {
                mView.callbackGetMyCoupon(200, t?.coupons
                        ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // The error handler's message is used when there is one. The unknown-error string
                // resource covers a null handler or a null message.
                mView.callbackGetMyCoupon(999, emptyList(), error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", param)
    }

    /**
     * Follows the same steps as getMyCoupons, but with type voucher and results sent through the
     * voucher callback. Any change to the filter rules has to be made in both methods.
     */
    override fun getMyVoucher(isManage: Boolean) {
        val createdId: String? = if (isManage) {
            AccountUtil.accountId
        } else null

        val collectId: String? = if (isManage.not()) {
            AccountUtil.accountId
        } else null

        val param = hashMapOf<String, Any?>(
                "type" to "voucher",
                "source" to if (isManage) "created" else "collected"
        )

        if (createdId.isNullOrEmpty().not())
            param["shopId"] = createdId

        if (collectId.isNullOrEmpty().not())
            param["belongToId"] = collectId

        mModel.getCoupon(object : RxObservable<ResponseCoupon>() {
            override fun onSuccess(t: ResponseCoupon?) {
                mView.callbackGetMyVoucher(200, t?.coupons
                        ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetMyVoucher(999, emptyList(), error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", param)
    }

    /**
     * The caller's query map is sent exactly as given, with no type, source or account filter
     * added. The response is read the same way as in the other fetches.
     */
    override fun getTicketDiscount(query: HashMap<String, Any?>) {
        mModel.getCoupon(object : RxObservable<ResponseCoupon>() {
            override fun onSuccess(t: ResponseCoupon?) {

                mView.callbackGetTicketDiscount(200, t?.coupons
                        ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetTicketDiscount(999, emptyList(), error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", query)
    }

    /**
     * discountValue and deductionValue both go into the map even when null, because hashMapOf
     * keeps null values. Which one is set is left to the caller.
     */
    override fun createCoupon(minAmount2Use: Double, collectExpiredDate: String, remark: String, discountValue: Double?, deductionValue: Double?, useExpiredDate: String) {
        val param = hashMapOf<String, Any?>(
                "type" to "coupon",
                "minAmount2Use" to minAmount2Use,
                "collectExpiredDate" to collectExpiredDate,
                "remark" to remark,
                "discountValue" to discountValue,
                "deductionValue" to deductionValue,
                "useExpiredDate" to useExpiredDate
        )

        // The success payload is ignored, and the view gets only the code and a null message.
        mModel.createCoupon(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCreateCoupon(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateCoupon(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", param)
    }

    /**
     * A missing useExpiredDate is replaced with a fixed date string and a missing minAmount2Use
     * with 0 before sending. A null remark is still sent as null.
     */
    override fun createVoucher(useExpiredDate: String?, deductionValue: Double, remark: String?, minAmount2Use: Double?) {
        val param = hashMapOf<String, Any?>(
                "type" to "voucher",
                "useExpiredDate" to (useExpiredDate ?: "2999-12-31"),
                "deductionValue" to deductionValue,
                "remark" to remark,
                "minAmount2Use" to (minAmount2Use ?: 0)
        )

        mModel.createCoupon(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCreateVoucher(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateVoucher(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", param)
    }

    /**
     * position is not part of the request. It comes back unchanged with both success and failure,
     * next to the outcome code.
     */
    override fun deleteCouponVoucher(id: String, position: Int) {
        mModel.deleteCouponVoucher(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.deleteCouponVoucher(200, null, position)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.deleteCouponVoucher(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), position)
            }
        }, AccountUtil.getToken() ?: "", id)
    }

    /**
     * contactChatBean is not sent to the model. It is passed to callbackSendVoucher on either
     * outcome.
     */
    override fun sendVoucher(couponId: String, toId: String, toType: String, remark: String?, contactChatBean: ContactChatBean) {
        val param = hashMapOf<String, Any?>(
                "couponId" to couponId,
                "toId" to toId,
                "toType" to toType,
                "remark" to remark
        )

        mModel.sendVoucherTransfer(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackSendVoucher(200, null, contactChatBean)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSendVoucher(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), contactChatBean)
            }
        }, AccountUtil.getToken() ?: "", param)
    }

    /**
     * Unlike the fetch methods, no account id is added here. Only the coupon id and the token go
     * to the model.
     */
    override fun collectCoupon(couponId: String) {
        val param = hashMapOf<String, Any?>(
                "couponId" to couponId
        )

        mModel.collectCoupon(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCollectCoupon(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCollectCoupon(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", param)
    }

    /**
     * The coupon id goes to the model directly rather than inside a map. As in
     * deleteCouponVoucher, position is returned with the result whether it succeeds or fails.
     */
    override fun recallCouponUse(couponId: String, position: Int) {
        mModel.recallCouponUse(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackRecallCouponUse(200, null, position)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackRecallCouponUse(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), position)
            }
        }, AccountUtil.getToken() ?: "", couponId)
    }
}
