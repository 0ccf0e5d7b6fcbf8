/*
 * Contract between a review screen and its presenter. Each presenter request (load, post, delete)
 * answers through the matching view callback, where code 200 marks success and 999 marks failure
 * with a message.
 */
package com.enterprise.bizq.mvp.review

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.mvp.review.model.ReviewOrderModel

interface CReview {
    interface IVReview : IBaseView {

        fun callbackGetReviewOfOrder(code: Int, review: MutableList<ReviewOrderModel>, msg: String?)

        fun callbackPostReview(code: Int, msg: String?)

        fun callbackDeleteReview(code: Int, msg: String?)
    }

    interface IPReview : IBasePresenter {

        fun getReviewOfOrder(orderHistoryId: String)

        fun postReview(orderHistoryId: String, reviews: List<ReviewOrderModel>)

        fun deleteReview(reviewId: String)
    }
}
