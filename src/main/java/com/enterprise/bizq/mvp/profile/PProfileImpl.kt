/*
 * Presenter that loads profile data through the model, using the stored token and account ids, and
 * reports each result to the view through a callback. Every request passes an RxObservable whose
 * onSuccess fills null fields with empty or zero defaults and calls back with code 200. Its onFail
 * calls back with code 999, and, where the callback takes a message, a localized error or a
 * generic unknown-error string. The coupon and voucher counts are chained: getCouponNum's request,
 * in either outcome, starts getVoucherNum, which reports both counts in one callbackCouponNum.
 */
package com.enterprise.bizq.mvp.profile

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.FollowInfoModel
import com.enterprise.bizq.bean.ResponseLogin
import com.enterprise.bizq.bean.ResponseShopsModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.cart.model.CartResponseModel
import com.enterprise.bizq.mvp.coupon.model.ResponseCoupon
import com.enterprise.bizq.tools.millisToTimeFormatPattern
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.SysUtils
import com.enterprise.bizq.utils.rxhelper.RxObservable

class PProfileImpl(mContext: Context, mView: CProfile.IVProfile) :
        BasePresenter<CProfile.IVProfile, MProfileImpl>(mContext, mView, MProfileImpl()),
        CProfile.IPProfile {

    /**
     * A missing token or user id is sent as an empty string, so the request is still made.
     */
    override fun getShops() {
        mModel.mGetMyShop(object : RxObservable<ResponseShopsModel>(){
            override fun onSuccess(t: ResponseShopsModel?) {
                // A null response or null shop list becomes an empty list, so the view never
                // receives null.
                mView.callbackGetShop(200, t?.shops ?: emptyList(), "")
            }
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetShop(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", AccountUtil.getAccountUser()?.id ?: "")
    }

    override fun switchAccount(
        type: String,
        id: String,
        deviceToken: String,
        isShop: Boolean,
        shop: ShopAccountBean?
    ) {
        // Only type, id and deviceToken go in the request body; isShop and shop are never sent and
        // are handed back unchanged to the view callback.
        val request = HashMap<String, Any>()
        request["type"] = type
        request["id"] = id
        request["deviceToken"] = deviceToken
        mModel.switchAccount(object : RxObservable<ResponseLogin>(){
            override fun onSuccess(t: ResponseLogin?) {
                // The token passes through as it arrived and may be null, so the view must check
                // it.
                mView.callbackSwitchAccount(200, t?.token, "",isShop, shop)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSwitchAccount(999, "", error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow), isShop, shop)
            }
        }, AccountUtil.getToken() ?: "", request)
    }

    override fun getFollowNumber() {
        mModel.mGetFollowNumber(object : RxObservable<FollowInfoModel>() {
            override fun onSuccess(t: FollowInfoModel?) {
                // Missing counts default to 0, and the message is null on success.
                mView.callbackFollowNumber(200,
                        t?.fans ?: 0,
                        t?.following ?: 0,
                        null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackFollowNumber(999, 0, 0, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", AccountUtil.getAccountId() ?: "")
    }

    override fun getCart() {
        mModel.mGetCart(object : RxObservable<CartResponseModel>() {
            override fun onSuccess(t: CartResponseModel?) {
                // The non-empty check guarantees carts is non-null, so the !! below cannot throw.
                if (!t?.carts.isNullOrEmpty()) {
                    mView.callbackCart(200, t?.carts!!)
                } else {
                    mView.callbackCart(200, emptyList())
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                // Failure sends an empty list with no message, so only the code tells an error
                // apart from an empty cart.
                mView.callbackCart(999, emptyList())
            }
        }, AccountUtil.getToken() ?: "", emptyList(),  hashMapOf())
    }

    override fun getCouponNum() {
        // The current time is formatted as yyyyMMdd and prefixed with gte_, so only coupons
        // expiring today or later are matched.
        val date = SysUtils.getSCurrentTime()
        val useExpiredDate = millisToTimeFormatPattern(date, "yyyyMMdd", true, false)

        val body = hashMapOf<String, Any?>(
            "type" to "coupon",
            "belongToId" to AccountUtil.getAccountId(),
            "source" to "collected",
            "useExpiredDate" to "gte_$useExpiredDate",
            "useStatus" to "idle"
        )

        mModel.mGetCouponNum(object : RxObservable<ResponseCoupon>() {
            override fun onSuccess(t: ResponseCoupon?) {
                var couponNum = 0

                // The count is the size of the returned list, and 0 when it is null or empty.
                if (!t?.coupons.isNullOrEmpty()) {
                    couponNum = t?.coupons?.size!!
                }

                // The count is not reported here but carried into the voucher request, so the view
                // gets both numbers together.
                getVoucherNum(couponNum)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // A failed coupon request counts as zero coupons, and no error reaches the view.
                getVoucherNum(0)
            }
        }, AccountUtil.getToken() ?: "", body)
    }

    /**
     * Builds the same body as getCouponNum except for type voucher; couponNum holds the first
     * request's result.
     */
    private fun getVoucherNum(couponNum: Int){
        val date = SysUtils.getSCurrentTime()
        val useExpiredDate = millisToTimeFormatPattern(date, "yyyyMMdd", true, false)

        val body = hashMapOf<String, Any?>(
            "type" to "voucher",
            "belongToId" to AccountUtil.getAccountId(),
            "source" to "collected",
            "useExpiredDate" to "gte_$useExpiredDate",
            "useStatus" to "idle"
        )

        mModel.mGetCouponNum(object : RxObservable<ResponseCoupon>() {
            override fun onSuccess(t: ResponseCoupon?) {
                var voucherNum = 0

                if (!t?.coupons.isNullOrEmpty()) {
                    voucherNum = t?.coupons?.size!!
                }

                mView.callbackCouponNum(200, couponNum, voucherNum)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // On failure the coupon count is still reported, with code 999 and zero vouchers.
                mView.callbackCouponNum(999, couponNum, 0)
            }
        }, AccountUtil.getToken() ?: "", body)
    }
}
