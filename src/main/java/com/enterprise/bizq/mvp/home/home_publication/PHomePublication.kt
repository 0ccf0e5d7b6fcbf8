/*
 * Presenter for the home publication screen that turns view requests into model calls and reports
 * each outcome back to the view through a matching callback. Every request except the industry
 * lookup reads the current token from AccountUtil. Each request passes an RxObservable whose
 * onSuccess calls the view with code 200 and whose onFail calls it with 999 and a message. That
 * message is the error's own text, or the generic unknown-error string when the error is null. The
 * class keeps no fields of its own, only mContext, mView and mModel from BasePresenter. Replies
 * arrive asynchronously, so per-post actions echo postPosition back and the view can update the
 * right row.
 */
package com.enterprise.bizq.mvp.home.home_publication

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.bean.ResponseIndustryModel
import com.enterprise.bizq.bean.ResponseMeModel
import com.enterprise.bizq.bean.ResponseNearbyShopsModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.publications.model.ResponsePublicationModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.google.gson.Gson

/**
 * The model instance is created here as a fresh MHomePublication and handed to BasePresenter,
 * which exposes it as mModel.
 */
class PHomePublication(mContext: Context, mView: CHomePublication.IVHomePublication)
    : BasePresenter<CHomePublication.IVHomePublication, MHomePublication>(mContext, mView, MHomePublication()),
    CHomePublication.IPHomePublication
{

    // Loads the signed-in account and maps the loosely typed operator payload into UserAccountBean
    // by serialising it to JSON and parsing it back.
    override fun getUserInfo() {
        mModel.mGetMyInfo(object:RxObservable<ResponseMeModel>(){
            override fun onSuccess(t: ResponseMeModel) {
                // If any link in operator?.payload?.data is null, toJson yields "null" and
                // fromJson returns null, so the view can get code 200 with a null user.
                val res = Gson().toJson(t.operator?.payload?.data)
                val user = Gson().fromJson(res, UserAccountBean::class.java)

                mView.callbackUserInfo(200, user,"", false)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // isErrorAuth is true only when messageRes matches one of the two auth error
                // resources; a null error gives false, letting the view treat auth failures
                // differently from other errors.
                val isErrorAuth = (error?.messageRes == R.string.error_auth_002
                        || error?.messageRes == R.string.error_auth_001)

                mView.callbackUserInfo(999, null, error?.getErrorMessage(mContext)
                    ?: mContext.getString(R.string.error_handler_exception_unknow)
                    , isErrorAuth)
            }

        }, AccountUtil.getToken() ?: "")
    }

    // Calls the same model request as getUserInfo but decodes the payload as ShopAccountBean,
    // catching a failed conversion and reporting it as 999 with the Gson syntax message and
    // isErrorAuth false.
    override fun getShopInfo(shopId: String) {
        mModel.mGetMyInfo(object:RxObservable<ResponseMeModel>(){
            override fun onSuccess(t: ResponseMeModel) {
                val res = Gson().toJson(t.operator?.payload?.data)
                try {
                    val user = Gson().fromJson(res, ShopAccountBean::class.java)
                    mView.callbackShopInfo(200, user,"", false)
                }catch (ex: Exception){
                    mView.callbackShopInfo(999, null, mContext.getString(R.string.gson_error_syntax), false)
                }

            }

            override fun onFail(error: ApiErrorHandler?) {
                val isErrorAuth = (error?.messageRes == R.string.error_auth_002
                        || error?.messageRes == R.string.error_auth_001)

                mView.callbackShopInfo(999, null, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow), isErrorAuth)
            }

        }, AccountUtil.getToken() ?: "")
    }

    // Builds the query filters before calling the paged nearby-shops request, sorted by
    // "distance_asc". For example, distance 5 becomes "lte_5000" and name "cafe" becomes
    // "like_cafe", while a null name sends null.
    override fun getNearbyShop(lat: Double, lon: Double, distance: Int, industries: List<String>?, name: String?, limit: Int, skip: Int) {
        // distance is given in km, the filter expects meters; -1 means no distance filter
        var distanceFilter: String? = if(distance == -1) null else "lte_${distance * 1000}"

        mModel.mGetNearbyShopsPaging(object : RxObservable<ResponseNearbyShopsModel>(){
            override fun onSuccess(t: ResponseNearbyShopsModel?) {
                // A null response or null shop list is still reported as success with an empty
                // list, so an empty page is not treated as an error.
                val shops = t?.shops ?: emptyList<NearbyShopAccountBean>()
                mView.callbackNearbyShop(200, shops,null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackNearbyShop(999, ArrayList(), error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, AccountUtil.getToken(), lat, lon, when{
            // An empty list, or a list holding a single empty string, is sent as null instead of
            // the list itself.
            industries == null || industries.isEmpty() -> null
            industries.size == 1 && industries[0] == "" -> null
            else -> industries
        }, distanceFilter, "distance_asc",
            if(name == null) null else "like_${name}", limit, skip)
    }

    // Requests the industry list without a token. A null or empty list makes isEmpty() give null
    // or true, so it falls to the else branch and is reported as 999 with the unknown-error
    // message.
    override fun getIndustries() {
        mModel.getIndustries(object : RxObservable<ResponseIndustryModel>(){
            override fun onSuccess(t: ResponseIndustryModel?) {
                when(t?.industries?.isEmpty()){
                    false -> mView.callbackIndustries(200, t?.industries ?: emptyList(), null)
                    else -> mView.callbackIndustries(999, emptyList(), mContext.getString(R.string.error_handler_exception_unknow))
                }
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackIndustries(999, emptyList(), error?.getErrorMessage(mContext)
                    ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        })
    }

    // dstType is sent by its enum name together with dstId; postPosition is not sent and is only
    // passed back to the view.
    override fun follow(dstType: UserType, dstId: String, postPosition: Int) {
        val data = hashMapOf<String, Any>(Pair("dstType", dstType.name),
                Pair("dstId", dstId))

        mModel.setFollow(object : RxObservable<Any>(){
            override fun onSuccess(result: Any?) {
                mView.callbackFollow(200, null, postPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackFollow(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                        , postPosition)
            }

        }, AccountUtil.getToken() ?: "", data)
    }

    // Removes a follow by dstId alone. The result goes back with postPosition so the view can
    // update that post's follow state.
    override fun unFollow(dstId: String, postPosition: Int) {
        mModel.setUnFollow(object : RxObservable<Any>(){
            override fun onSuccess(result: Any?) {
                mView.callbackUnFollow(200, null, postPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUnFollow(999, error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), postPosition)
            }
        }, AccountUtil.getToken() ?: "", dstId)

    }

    // The model receives skip before take, and a fixed true between query and skip. The token is
    // passed as is, possibly null, unlike most other calls here, which substitute "".
    override fun getPublications(isFollowing: Boolean, lsIndustries: List<String>?, type: PublicationType, shopId: String?, isCoupon: Boolean?, query: String?, take: Int, skip: Int) {
        mModel.mGetPublications(object: RxObservable<ResponsePublicationModel>(){
            override fun onSuccess(t: ResponsePublicationModel?) {
                // Both branches report 200; a null or empty publication list becomes an empty
                // list, so the view sees an empty page as success.
                if(!t?.publications.isNullOrEmpty()){
                    mView.callbackPublications(200, t?.publications ?: emptyList(), null)
                }else mView.callbackPublications(200, emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackPublications(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow) )
            }

        }, AccountUtil.getToken(), type.value, shopId, isCoupon, lsIndustries, true, query, skip, take, isFollowing)
    }

    // Always asks for PUBLIC publications sorted by "createdAt_desc" then "distance_asc", and
    // replies through the same callbackPublications as getPublications.
    override fun getNearbyPublications(lat: Double, lon: Double, query: String?, limit: Int, skip: Int) {
        mModel.mGetNearbyPublications(object : RxObservable<ResponsePublicationModel>(){
            override fun onSuccess(t: ResponsePublicationModel?) {
                if(!t?.publications.isNullOrEmpty()){
                    mView.callbackPublications(200, t?.publications ?: emptyList(), null)
                }else mView.callbackPublications(200, emptyList(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackPublications(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow) )
            }

        }, AccountUtil.getToken() ?: "", PublicationType.PUBLIC.value, listOf("createdAt_desc", "distance_asc"), lat, lon, query, skip, limit
            , true)
    }

    // The activity body always carries type "like"; only publicationId varies.
    override fun changeLike(publicationId: String, postPosition: Int) {
        val data = hashMapOf<String, Any>(Pair("publicationId", publicationId), Pair("type", "like"))

        mModel.mSetPublicationActivity(object : RxObservable<Any>(){
            override fun onSuccess(result: Any?) {
                mView.callbackLike(200, null, postPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackLike(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow) , postPosition)
            }

        }, AccountUtil.getToken() ?: "", data)
    }

    // postPosition is not sent to the model; it is passed back so the view can remove the matching
    // row.
    override fun deletePublication(publicationId: String, postPosition: Int) {
        mModel.mDeletePublication(object : RxObservable<Any>(){
            override fun onSuccess(result: Any?) {
                mView.callbackDeletePublication(200, null, postPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeletePublication(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow), postPosition)
            }

        }, AccountUtil.getToken() ?: "", publicationId)
    }

    // dstType goes into the map as the enum value itself, unlike follow, which sends dstType.name,
    // while blockPublicType is sent as its value.
    override fun blockPublications(dstId: String, dstType: UserType, blockPublicType: PublicationType) {
        val data = hashMapOf<String, Any>(Pair("dstId", dstId),
            Pair("dstType", dstType),
            Pair("blockPublicType", blockPublicType.value))

        mModel.blocPublications(object : RxObservable<Any>(){
            override fun onSuccess(result: Any?) {
                mView.callbackBlockPublications(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackBlockPublications(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, AccountUtil.getToken() ?: "", data)
    }


    // Reports through callbackBlockPublications, the same callback as blockPublications, so the
    // view cannot tell which of the two calls a reply belongs to.
    override fun deleteBlockedPublications(dstId: String) {
        mModel.deleteBlockedPublications(object : RxObservable<Any>(){
            override fun onSuccess(result: Any?) {
                mView.callbackBlockPublications(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackBlockPublications(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, AccountUtil.getToken() ?: "", dstId)
    }

    // Sends only couponId in the request body; the reply carries no coupon data, just the status
    // code and an optional message.
    override fun collectCoupon(couponId: String) {
        val data = hashMapOf<String, Any>(Pair("couponId", couponId))
        mModel.collectCoupon(object : RxObservable<Any>(){
            override fun onSuccess(result: Any?) {
                mView.callbackCollectCoupon(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCollectCoupon(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        }, AccountUtil.getToken() ?: "", data)
    }
}
