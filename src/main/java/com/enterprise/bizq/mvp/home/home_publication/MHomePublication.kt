/*
 * Wraps the home screen's API calls. Each method builds a request from apiService(), composes it
 * with RxTransformer.switchSchedulers(this), and subscribes the caller's RxObservable. Results
 * reach the caller only through that observer, and no method returns a value. Reads take a
 * nullable token and getIndustries takes none, while calls that change follows, publications,
 * blocks, activity or coupons require a non-null token. Arguments are handed positionally to the
 * API methods, so their order must stay in step with those signatures.
 */
package com.enterprise.bizq.mvp.home.home_publication

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ResponseIndustryModel
import com.enterprise.bizq.bean.ResponseMeModel
import com.enterprise.bizq.bean.ResponseNearbyShopsModel
import com.enterprise.bizq.mvp.publications.model.ResponseBlockListModel
import com.enterprise.bizq.mvp.publications.model.ResponsePublicationModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MHomePublication : BaseModel() {
    fun mGetMyInfo(rxObservable: RxObservable<ResponseMeModel>, token: String?) {
        apiService().getMyInformation(token)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * distance and sort arrive already as strings, so any conversion from the presenter's Int
     * distance happens before this call.
     */
    fun mGetNearbyShopsPaging(
        rxObservable: RxObservable<ResponseNearbyShopsModel>,
        token: String?,
        lat: Double,
        lon: Double,
        industries: List<String>?,
        distance: String?,
        sort: String,
        name: String?,
        limit: Int,
        skip: Int
    ) {
        // skip is passed before limit here, the reverse of this method's own parameter order.
        apiService().getNearbyMyShop(token, lat, lon, industries, distance, sort, name, skip, limit)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getIndustries(rxObservable: RxObservable<ResponseIndustryModel>) {
        apiService().getIndustries()
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * body is forwarded unchanged, so the caller must fill in every field the follow request
     * needs.
     */
    fun setFollow(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        apiService().setFollow(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun setUnFollow(
        rxObservable: RxObservable<Any>,
        token: String,
        dstId: String
    ) {
        apiService().setUnFollow(token, dstId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * publicType comes in as a string and following as a nullable Boolean, so the caller converts
     * enums beforehand.
     */
    fun mGetPublications(
        rxObservable: RxObservable<ResponsePublicationModel>,
        token: String?,
        publicType: String,
        ownerId: String?,
        following: Boolean?,
        industries: List<String>?,
        onlyPublication: Boolean,
        query: String?,
        skip: Int,
        limit: Int,
        showInPlatform: Boolean
    ) {
        // following?.toString() sends "true" or "false" for a value and null when absent, e.g.
        // following = null leaves that argument null.
        apiService().getPublications(
            token,
            publicType,
            ownerId,
            following?.toString(),
            industries,
            onlyPublication,
            query,
            skip,
            limit,
            showInPlatform
        )
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Unlike mGetPublications, this has no onlyPublication parameter and takes a sort list plus a
     * position.
     */
    fun mGetNearbyPublications(
        rxObservable: RxObservable<ResponsePublicationModel>,
        token: String?,
        publicType: String,
        sort: List<String>,
        lat: Double,
        lon: Double,
        query: String?,
        skip: Int,
        limit: Int,
        showInPlatform: Boolean
    ) {
        // A fixed true is passed between limit and showInPlatform, so callers of this method
        // cannot change that argument.
        apiService().getNearbyPublications(token, publicType, sort, lat, lon, query, skip, limit, true, showInPlatform)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun mDeletePublication(
        rxObservable: RxObservable<Any>,
        token: String,
        publicationId: String
    ) {
        apiService().deletePublication(token, publicationId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * params is forwarded as-is, and the result arrives only through rxObservable.
     */
    fun blocPublications(
        rxObservable: RxObservable<Any>,
        token: String,
        params: HashMap<String, Any>
    ) {
        apiService().blockPublications(token, params)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * blockPublicType is sent as a string, so the caller converts its PublicationType first.
     */
    fun getBlockedPublications(
        rxObservable: RxObservable<ResponseBlockListModel>,
        token: String,
        blockPublicType: String,
    ) {
        apiService().getBlockedPublications(token, blockPublicType)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun deleteBlockedPublications(
        rxObservable: RxObservable<Any>,
        token: String,
        dstId: String
    ) {
        apiService().deleteBlockedPublications(token, dstId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The activity body is built by the caller, and this method only forwards it with the token.
     */
    fun mSetPublicationActivity(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        apiService().setPublicationActivity(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The coupon body, which presumably holds the coupon id, is assembled by the caller and sent
     * unchanged.
     */
    fun collectCoupon(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        apiService().collectCoupon(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

}
