/*
 * Wraps the home screen's API calls. Each method builds a request from apiService(), moves it onto
 * schedulers through RxTransformer.switchSchedulers(this), and subscribes the caller's
 * RxObservable. The methods return nothing, so the result reaches the caller only through that
 * observer.
 */
package com.enterprise.bizq.mvp.home

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ResponseIndustryModel
import com.enterprise.bizq.bean.ResponseMeModel
import com.enterprise.bizq.bean.ResponseNearbyShopsModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MHomeImpl : BaseModel() {

    fun mGetMyInfo(rxObservable: RxObservable<ResponseMeModel>, token: String?) {
        apiService().getMyInformation(token)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * sort defaults to "distance_asc" and query to an empty string. distance is a ready-made
     * filter string such as "lte_5000", or null for no filter, as the presenter builds it.
     */
    fun mGetNearbyShops(rxObservable: RxObservable<ResponseNearbyShopsModel>, token: String?, lat: Double, lon:Double, industries :List<String>? ,distance :String?,  sort :String ="distance_asc",query :String? ="") {
        apiService().getNearbyMyShop(token, lat, lon, industries, distance, sort, query, 9999)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getIndustries(rxObservable: RxObservable<ResponseIndustryModel>){
        apiService().getIndustries()
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The body is sent as given; the presenter fills it with dstType and dstId.
     */
    fun setFollow(rxObservable: RxObservable<Any>, token: String, body : HashMap<String, Any>) {
        apiService().setFollow(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun setUnFollow(rxObservable: RxObservable<Any>, token: String, dstId : String) {
        apiService().setUnFollow(token, dstId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

}
