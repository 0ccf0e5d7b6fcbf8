/*
 * Each method starts one remote request for publications, comments, likes, follows, blocks,
 * permissions, providers, coupons or uploads. It takes the caller's RxObservable and request
 * arguments and gets an observable from apiService(), or from fileApiService() for the upload. It
 * applies RxTransformer.switchSchedulers(this) and subscribes the caller's observer. No state is
 * kept between calls, so results and errors reach only the observer that was passed in. The
 * pipeline is subscribed inside each method, so a request is set in motion as soon as the method
 * is called.
 */
package com.enterprise.bizq.mvp.publications

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.permissions.model.ResponsePermissionModel
import com.enterprise.bizq.mvp.publications.model.ResponseBlockListModel
import com.enterprise.bizq.mvp.publications.model.ResponsePublicationActivity
import com.enterprise.bizq.mvp.publications.model.ResponsePublicationModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

import java.util.HashMap

import okhttp3.RequestBody

/**
 * Holds no fields, so methods can be called in any order; each builds its own pipeline and passes
 * this model to switchSchedulers.
 */
class MPublicationsImpl : BaseModel() {

    /**
     * Goes through the file service instead of the main API, and the observer receives a list of
     * strings. A null token or body is forwarded as it is.
     */
    fun mUploadImage(rxObservable: RxObservable<MutableList<String>>, token: String?, data: RequestBody?)
            : Unit {
        fileApiService()
                .uploadFile(token, data)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * Arguments are forwarded in the service method's parameter order. Only following is changed:
     * null stays null, and true or false become their string forms. skip and limit are passed
     * through as given.
     */
    fun mGetPublications(rxObservable: RxObservable<ResponsePublicationModel>, token: String?, publicType: String
                         , ownerId: String?, following: Boolean?, industries: List<String?>?, onlyPublication: Boolean
                         , query: String?, skip: Int, limit: Int, showInPlatform: Boolean): Unit {
        apiService().getPublications(token, publicType, ownerId
                , following?.toString()
                , industries, onlyPublication, query, skip, limit
                , showInPlatform)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * Same pipeline as mGetPublications, but only type, owner and query are sent, so there are no
     * paging or platform values.
     */
    fun mSearchPublications(rxObservable: RxObservable<ResponsePublicationModel>, token: String?
                            , publicType: String, ownerId: String?, query: String?) {
        apiService().searchPublications(token, publicType, ownerId, query)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * The caller's sort list, coordinates, paging values and showInPlatform are forwarded. The
     * literal true placed before showInPlatform cannot be changed by callers.
     */
    fun mGetNearbyPublications(rxObservable: RxObservable<ResponsePublicationModel>, token: String?
                               , publicType: String, sort: List<String>, lat: Double, lon: Double, query: String?
                               , skip: Int, limit: Int, showInPlatform: Boolean): Unit {
        // Nearby results are always sorted by distance
        apiService().getNearbyPublications(token, publicType, sort, lat, lon, query, skip, limit, true, showInPlatform)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * The body map is sent exactly as the caller built it. The observer is typed Any?, so no
     * response model is parsed for it.
     */
    fun mCreatePublications(rxObservable: RxObservable<Any?>, token: String, body: HashMap<String, Any?>) {
        apiService().createPublication(token, body)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    fun mDeletePublication(rxObservable: RxObservable<Any?>, token: String, publicationId: String) {
        apiService().deletePublication(token, publicationId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * A single publication comes back in the same ResponsePublicationModel wrapper that the list
     * calls use.
     */
    fun mGetPublication(rxObservable: RxObservable<ResponsePublicationModel>, token: String, publicationId: String) {
        apiService().getPublication(token, publicationId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * Filters arrive as one string-to-string map, so the caller chooses every query key.
     */
    fun mGetPublicationActivities(rxObservable: RxObservable<ResponsePublicationActivity>, token: String
                                  , queries: HashMap<String, String>) {
        apiService().getPublicationActivities(token, queries)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    fun mSetPublicationActivity(rxObservable: RxObservable<Any?>, token: String, body: HashMap<String, Any>) {
        apiService().setPublicationActivity(token, body)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    fun mDeletePublicationActivity(rxObservable: RxObservable<Any?>, token: String, publicationActivityId: String) {
        apiService().deletePublicationActivity(token, publicationActivityId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * Sends no token, unlike every other call here.
     */
    fun mGetIndustries(rxObservable: RxObservable<Any>) {
        apiService().getIndustries()
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * canAccessMyFriendPublication travels as its own argument beside the queries map, not inside
     * it.
     */
    fun getProvider(rxObservable: RxObservable<MutableList<ProviderModel>>, token: String, canAccessMyFriendPublication: Boolean
                    , queries: HashMap<String, String>) {
        apiService().getMyProvider(token, canAccessMyFriendPublication, queries)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * The query map takes Any values, unlike the string-only maps used by getProvider and
     * mGetPublicationActivities.
     */
    fun getPermissions(rxObservable: RxObservable<ResponsePermissionModel>, token: String
                       , query: HashMap<String, Any>): Unit {
        apiService().getPermissions(token, query)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    fun setFollow(rxObservable: RxObservable<Any?>, token: String, body: HashMap<String, Any>): Unit {
        apiService().setFollow(token, body)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    fun setUnFollow(rxObservable: RxObservable<Any?>, token: String, dstId: String) {
        apiService().setUnFollow(token, dstId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }


    fun blocPublications(rxObservable: RxObservable<Any?>, token: String, params: HashMap<String, Any>) {
        apiService().blockPublications(token, params)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    fun getOtherComments(rxObservable: RxObservable<ResponsePublicationActivity>, token: String) {
        apiService().getOtherComments(token)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * blockPublicType chooses which blocked list the service returns.
     */
    fun getBlockedPublications(rxObservable: RxObservable<ResponseBlockListModel>, token: String
                               , blockPublicType: String) {
        apiService().getBlockedPublications(token, blockPublicType)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * dstId names the block entry to remove; the result reaches an Any? observer with no typed
     * body.
     */
    fun deleteBlockedPublications(rxObservable: RxObservable<Any?>, token: String, dstId: String) {
        apiService().deleteBlockedPublications(token, dstId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    fun collectCoupon(rxObservable: RxObservable<Any?>, token: String, body: HashMap<String, Any>): Unit {
        // Token and body are passed by position, so the order must match the order of the
        // service method's parameters.
        apiService().collectCoupon(token, body)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }
}
