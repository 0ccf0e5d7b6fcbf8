/*
 * Presenter that turns the view's review requests into model calls and reports the outcome back
 * through the view. Each method builds an anonymous observer and then calls the model with the
 * stored account token, which falls back to an empty string when none is stored. Success maps to
 * code 200. Failure maps to 999 with the error handler's message, or a generic unknown-error
 * string when the handler is null, so the view always gets a non-null message on failure.
 */
package com.enterprise.bizq.mvp.review

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.review.model.ReviewOrderModel
import com.enterprise.bizq.mvp.review.model.ReviewOrderResponse
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

class PReviewImpl(
    mContext: Context,
    mView: CReview.IVReview
) : BasePresenter<CReview.IVReview, MReviewImpl>(mContext, mView, MReviewImpl()), CReview.IPReview {
    override fun getReviewOfOrder(orderHistoryId: String) {
        val rxObservable: RxObservable<ReviewOrderResponse> = object : RxObservable<ReviewOrderResponse>() {
            override fun onSuccess(response: ReviewOrderResponse?) {
                // A null response becomes an empty list, so the view never receives null comments.
                mView.callbackGetReviewOfOrder(200, response?.orderComments ?: mutableListOf(), null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetReviewOfOrder(
                    999,
                    mutableListOf(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        mModel.getReviewOfOrder(rxObservable, AccountUtil.getToken() ?: "", orderHistoryId)
    }

    override fun postReview(orderHistoryId: String, reviews: List<ReviewOrderModel>) {
        // The key is seeded with null and then overwritten just below, so the body always holds
        // exactly one "comments" entry.
        val body = hashMapOf<String, Any?>("comments" to null)
        // Each review is copied into a fresh model that sets only these five fields; any other
        // fields keep their constructor defaults.
        body["comments"] = reviews.map { review ->
            val isAnonymous = review.isAnonymous
            // A review without text takes the helper's name for its score as its comment.
            val comment = review.comment ?: ReviewHelper.getRatingName(mContext, review.score)
            val score = review.score
            val type = review.type
            val typeId = review.typeId
            ReviewOrderModel(isAnonymous = isAnonymous, comment = comment, score = score, type = type, typeId = typeId)
        }
        val rxObservable = object : RxObservable<Any>() {
            override fun onSuccess(response: Any?) {
                mView.callbackPostReview(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackPostReview(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        mModel.postReview(rxObservable, AccountUtil.getToken() ?: "", orderHistoryId, body)
    }

    override fun deleteReview(reviewId: String) {
        val rxObservable = object : RxObservable<Any>() {
            override fun onSuccess(response: Any?) {
                mView.callbackDeleteReview(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeleteReview(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }
        mModel.deleteReview(rxObservable, AccountUtil.getToken() ?: "", reviewId)
    }
}
