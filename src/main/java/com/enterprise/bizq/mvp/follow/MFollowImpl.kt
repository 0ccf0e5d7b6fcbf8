/*
 * Model layer that sends follow requests, applies RxTransformer's scheduler switch bound to this
 * model, and hands results to the caller's RxObservable.
 */
package com.enterprise.bizq.mvp.follow

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.follow.model.ResponseFollowModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MFollowImpl: BaseModel(){

    /**
     * The query map is passed unchanged to getFollow, so one call serves both followers and
     * following, depending on its keys.
     */
    fun getFollowers(rxObservable: RxObservable<ResponseFollowModel>,token:String,query:HashMap<String,String>){
        apiService().getFollow(token,query)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }
    /**
     * Subscribing starts the request at once; the body is typed Any? because callers only learn
     * success or failure.
     */
    fun setUnFollow(rxObservable: RxObservable<Any?>,token:String,dstId:String){
        apiService().setUnFollow(token,dstId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }
}
