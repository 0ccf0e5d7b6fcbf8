/*
 * Drives the home screen. Each method asks MHomeImpl for one request and passes an anonymous
 * RxObservable whose onSuccess and onFail turn the response into a single callback on the view.
 * Success reports code 200, and failure reports 999 with a localized message. When the error
 * handler gives no message, the unknown-error string is used. Most requests send
 * AccountUtil.token, or an empty string when it is absent; getNearbyShop passes the token as it
 * is.
 */
package com.enterprise.bizq.mvp.home

import android.content.Context

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.ResponseIndustryModel
import com.enterprise.bizq.bean.ResponseMeModel
import com.enterprise.bizq.bean.ResponseNearbyShopsModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.google.gson.Gson

class PHomeImpl(mContext: Context, mView: CHome.IVHome) :
    BasePresenter<CHome.IVHome, MHomeImpl>(mContext, mView, MHomeImpl()),
    CHome.IPHome {

    override fun getUserInfo() {
        mModel.mGetMyInfo(object : RxObservable<ResponseMeModel>() {
            override fun onSuccess(response: ResponseMeModel) {
                // The payload data is written back to JSON and parsed as UserAccountBean. If
                // operator, payload or data is null, Gson writes "null" and parses it back to
                // null, so the view gets code 200 with a null user.
                val payload = Gson().toJson(response.operator?.payload?.data)
                val user = Gson().fromJson(payload, UserAccountBean::class.java)
                mView.callbackUserInfo(200, user, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                // Only the two auth error strings count as an expired token; any other failure,
                // including a null error, reports false.
                val isTokenExpired = (error?.messageRes == R.string.error_auth_002) || (error?.messageRes == R.string.error_auth_001)
                mView.callbackUserInfo(999, null, error?.getErrorMessage(mContext)?:mContext.getString(R.string.error_handler_exception_unknow), isTokenExpired)
            }
        }, AccountUtil.token?:"")
    }

    override fun getShopInfo(shopId: String) {
        mModel.mGetMyInfo(object : RxObservable<ResponseMeModel>() {
            override fun onSuccess(response: ResponseMeModel) {
                val payload = Gson().toJson(response.operator?.payload?.data)
                // The same "me" response is parsed here as ShopAccountBean instead of
                // UserAccountBean.
                val user = Gson().fromJson(payload, ShopAccountBean::class.java)
                mView.callbackShopInfo(200, user, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                val isTokenExpired = (error?.messageRes == R.string.error_auth_002) || (error?.messageRes == R.string.error_auth_001)
                mView.callbackShopInfo(999, null, error?.getErrorMessage(mContext)?:mContext.getString(R.string.error_handler_exception_unknow), isTokenExpired)
            }
        }, AccountUtil.token?:"")
    }




    override fun getNearbyShop(lat: Double, lon: Double, distance: Int, industries: List<String>?, query: String?) {
        // -1 means no distance filter
        val distanceFilter = if (distance == -1) null else "lte_${distance * 1000}"
        mModel.mGetNearbyShops(object : RxObservable<ResponseNearbyShopsModel>() {
            override fun onSuccess(o: ResponseNearbyShopsModel?) {
                // A null response gives an empty list, still with code 200.
                mView.callbackNearbyShop(200, o?.shops ?: emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackNearbyShop(999, ArrayList(), error?.getErrorMessage(mContext)?:mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, token = AccountUtil.token, lat = lat, lon = lon, industries = if (industries.isNullOrEmpty() || (industries.size == 1 && industries[0].equals(""))) null else industries , distance = distanceFilter, sort = "distance_asc", query = query)
    }

    override fun getIndustries() {
        mModel.getIndustries(object : RxObservable<ResponseIndustryModel>() {
            override fun onSuccess(response: ResponseIndustryModel?) {
                // takeIf turns an empty list into null, so a successful response with no
                // industries reaches the view as a 999 failure with the unknown-error message.
                val industries = response?.industries.takeIf { !it.isNullOrEmpty() }
                industries?.let {
                    mView.callbackIndustries(200, industries, null)
                }?: run {
                    mView.callbackIndustries(999, emptyList(), mContext.getString(R.string.error_handler_exception_unknow))
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackIndustries(999, emptyList(), error?.getErrorMessage(mContext)?:mContext.getString(R.string.error_handler_exception_unknow))
            }
        })
    }

    override fun follow(dstType: UserType, dstId: String, postPosition : Int) {
        // dstType is sent as the enum constant's name, not its ordinal, together with the target
        // id.
        val body = hashMapOf<String, Any>(
            "dstType" to dstType.name,
            "dstId" to dstId
        )
        mModel.setFollow(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackFollow(200, null, postPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackFollow(999, error?.getErrorMessage(mContext)?:mContext.getString(R.string.error_handler_exception_unknow), postPosition)
            }
        }, token = AccountUtil.token?:"", body = body)
    }

    override fun unFollow(dstId: String, postPosition: Int) {
        mModel.setUnFollow(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                // postPosition returns unchanged so the view can revert or update the item that
                // started the request.
                mView.callbackUnFollow(200, null, postPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUnFollow(999, error?.getErrorMessage(mContext)?:mContext.getString(R.string.error_handler_exception_unknow),postPosition)
            }
        }, token = AccountUtil.token?:"", dstId)
    }

}
