/*
 * Thin network layer for order reviews. Each method issues one API call with the caller's token,
 * applies the shared scheduler transformer with this model, and hands the result to the observer
 * it was given.
 */
package com.enterprise.bizq.mvp.review

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.review.model.ReviewOrderResponse
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MReviewImpl : BaseModel() {
    fun getReviewOfOrder(rxObservable: RxObservable<ReviewOrderResponse>, token: String, orderHistoryId: String) {
        apiService().getReviewOfOrder(token, orderHistoryId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The body map is sent exactly as given; the presenter builds it with a single "comments"
     * entry.
     */
    fun postReview(rxObservable: RxObservable<Any>, token: String, orderHistoryId: String, body: HashMap<String, Any?>) {
        apiService().postReview(token, orderHistoryId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun deleteReview(rxObservable: RxObservable<Any>, token: String, reviewId: String) {
        apiService().deleteReview(token, reviewId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
