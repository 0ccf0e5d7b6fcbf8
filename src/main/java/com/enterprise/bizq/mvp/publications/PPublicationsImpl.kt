/*
 * Presenter for the publications screen: it turns view requests into calls on an MPublicationsImpl
 * model and sends each result back to the view through a matching callback. Nearly every method
 * follows one pattern: build the request arguments, often a hash map of filter or body fields,
 * attach the account token, and pass an anonymous RxObservable whose onSuccess and onFail report
 * to the view. Results use status code 200 on success and 999 on failure. On failure, the message
 * is the handler's localized text, or a generic string resource when none is given. Methods share
 * no state of their own beyond the context, view and model held by BasePresenter, so calls can be
 * made in any order.
 */
package com.enterprise.bizq.mvp.publications

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.PublicationContentType
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.permissions.model.ResponsePermissionModel
import com.enterprise.bizq.mvp.publications.model.ResponseBlockListModel
import com.enterprise.bizq.mvp.publications.model.ResponsePublicationActivity
import com.enterprise.bizq.mvp.publications.model.ResponsePublicationModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.CompressUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The model is created here and handed to BasePresenter, which exposes it as mModel alongside
 * mView. Every call goes through ?., so if either is null the request is skipped or the callback
 * dropped, with no error surfaced.
 */
class PPublicationsImpl(mContext: Context, mView: CPublications.IVPublications) :
    BasePresenter<CPublications.IVPublications, MPublicationsImpl>(
        mContext,
        mView,
        MPublicationsImpl()
    ), CPublications.IPPublications {

    /**
     * Uploads images as one multipart form. Each file is compressed, then added as a "files" part,
     * and one "isPublic" field is appended at the end. The server's list of image strings, or a
     * failure message, comes back through callbackImage.
     */
    override fun updateImage(images: MutableList<File>) {
        // A coroutine on the main dispatcher lets the loop suspend for compression and still build
        // the request and call the model on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            // An empty list returns here with no request and no callback, so the view gets no
            // reply at all for it.
            if (images.isEmpty()) return@launch
            for (index in images.indices) {
                val file = images[index]
                // Compress each image off the main thread before adding it as a form part
                val body = withContext(Dispatchers.Default) {
                    CompressUtil.compressImage(mContext, file)
                }
                // The extension is whatever follows the last dot. For "photo.jpg" at index 0 this
                // gives the part filename "0image.jpg" and media type "image/jpg". A name with no
                // dot yields the whole name as the extension.
                val ext = file.name.substringAfterLast(".")
                builder.addFormDataPart(
                    "files",
                    "${index}image.${ext}",
                    body.asRequestBody("image/${ext}".toMediaTypeOrNull())
                )
            }
            builder.addFormDataPart("isPublic", "true")
            val requestBody = builder.build()
            // A null token is replaced with an empty string here and in most other calls. On
            // success the server's strings are passed through unchanged, null included.
            mModel?.mUploadImage(object : RxObservable<MutableList<String>>() {
                override fun onSuccess(sImages: MutableList<String>?) {
                    mView?.callbackImage(200, sImages, "")
                }

                override fun onFail(error: ApiErrorHandler?) {
                    mView?.callbackImage(
                        999,
                        null,
                        error?.getErrorMessage(mContext)
                            ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            }, AccountUtil.token ?: "", requestBody)
        }
    }

    /**
     * Loads a page of publications filtered by type, owner, following, industries and query. A
     * null or empty result list is normalised to an empty list so the view always gets a non-null
     * list with code 200.
     */
    override fun getPublications(
        showInPlatform: Boolean,
        industries: List<String?>?,
        publicType: PublicationType,
        ownerId: String?,
        following: Boolean?,
        query: String?,
        limit: Int,
        skip: Int
    ) {
        // The model receives skip before limit, the reverse of this method's parameter order,
        // along with a literal true between the industries and the query. Unlike most methods
        // here, the token is passed as is and may be null.
        mModel?.mGetPublications(object : RxObservable<ResponsePublicationModel>() {
            override fun onSuccess(t: ResponsePublicationModel?) {
                val publications = t?.publications
                if (publications.isNullOrEmpty())
                    mView?.callbackPublications(200, emptyList(), null)
                else
                    mView?.callbackPublications(200, publications, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackPublications(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token, publicType.value, ownerId, following, industries, true, query, skip, limit, showInPlatform)
    }

    /**
     * Same normalising as getPublications, but the query is required and results go to
     * callbackSearchPublication. This lets the view keep search results apart from feed results.
     * The token is again passed without an empty-string fallback.
     */
    override fun searchPublication(
        publicType: PublicationType,
        ownerId: String?,
        query: String
    ) {
        mModel?.mSearchPublications(object : RxObservable<ResponsePublicationModel>() {
            override fun onSuccess(t: ResponsePublicationModel?) {
                val publications = t?.publications
                if (publications.isNullOrEmpty())
                    mView?.callbackSearchPublication(200, emptyList(), null)
                else
                    mView?.callbackSearchPublication(200, publications, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackSearchPublication(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token, publicType.value, ownerId, query)
    }

    /**
     * Loads public publications near a point. The type is always PUBLIC and the sort keys are
     * fixed: newest first, then nearest.
     */
    override fun getNearbyPublications(
        lat: Double,
        lon: Double,
        query: String?,
        limit: Int,
        skip: Int
    ) {
        // Results go to callbackPublications, the same callback as getPublications and
        // getPublication. The view cannot tell by callback alone which request a list answers.
        mModel?.mGetNearbyPublications(object : RxObservable<ResponsePublicationModel>() {
            override fun onSuccess(t: ResponsePublicationModel?) {
                val publications = t?.publications
                if (publications.isNullOrEmpty())
                    mView?.callbackPublications(200, emptyList(), null)
                else
                    mView?.callbackPublications(200, publications, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackPublications(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", PublicationType.PUBLIC.value, listOf("createdAt_desc", "distance_asc"), lat, lon, query, skip, limit, true)
    }

    /**
     * Builds the create-publication body as a map and posts it. Null arguments such as contentText
     * stay in the map as null values rather than being left out.
     */
    override fun createPublication(
        publicType: PublicationType,
        contentType: PublicationContentType,
        contentArray: List<String?>,
        contentText: String?,
        location: DoubleArray,
        blockList: List<String>?,
        shareList: List<String>?,
        industries: List<IndustryModel>,
        showInPlatform: Boolean
    ) {
        // The location is sent only for PUBLIC publications with a non-empty coordinate array, as
        // a map with type "Point" and the array as coordinates. For example, a PUBLIC post with
        // two coordinates sends that point. Any other type, or an empty array, sends null.
        var hashMap = hashMapOf(
            "publicType" to publicType.value,
            "contentType" to contentType.value,
            "contentArray" to contentArray,
            "contentText" to contentText,
            "location" to if (publicType == PublicationType.PUBLIC && location.isNotEmpty()) hashMapOf(
                "type" to "Point",
                "coordinates" to location
            ) else null,
            "blockList" to blockList,
            "shareList" to shareList,
            "catIds" to industries.mapNotNull { it.catId },
            "showInPlatform" to showInPlatform
        )
        // catIds keeps only non-null category ids. Industries with catIds "a", null and "b" send
        // ["a", "b"]. The success callback carries an empty message and no created object.
        mModel?.mCreatePublications(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView?.callbackCreatePublication(200, "")
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackCreatePublication(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * postPosition is not sent to the server. It is echoed back in both callbacks so the view can
     * find the list row the deletion was for.
     */
    override fun deletePublication(publicationId: String, postPosition: Int) {
        mModel?.mDeletePublication(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView?.callbackDeletePublication(200, null, postPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackDeletePublication(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), postPosition
                )
            }
        }, AccountUtil.token ?: "", publicationId)
    }

    /**
     * Fetches one publication by id, but the response is read as a list. It is reported through
     * callbackPublications with the same null-to-empty handling as the feed methods.
     */
    override fun getPublication(publicationId: String) {
        mModel?.mGetPublication(object : RxObservable<ResponsePublicationModel>(){
            override fun onSuccess(t: ResponsePublicationModel?) {
                val publications = t?.publications
                if (publications.isNullOrEmpty())
                    mView?.callbackPublications(200, emptyList(), null)
                else
                    mView?.callbackPublications(200, publications, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackPublications(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", publicationId)
    }

    /**
     * Posts a "like" activity for the whole publication, with no publicationActivityId. The row
     * position is echoed back through callbackLike on success and on failure.
     */
    override fun changeLike(publicationId: String, postPosition: Int) {
        val hashMap = hashMapOf<String, Any>(
            "publicationId" to publicationId,
            "type" to "like"
        )
        mModel?.mSetPublicationActivity(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView?.callbackLike(200, null, postPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackLike(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), postPosition
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * Lists the publication's "like" activities using a string filter map. A missing or empty list
     * becomes an empty list.
     */
    override fun getLikes(publicationId: String) {
        val hashMap = hashMapOf(
            "publicationId" to publicationId,
            "type" to "like"
        )
        mModel?.mGetPublicationActivities(object : RxObservable<ResponsePublicationActivity>() {
            override fun onSuccess(t: ResponsePublicationActivity?) {
                val publicationActivities = t?.publicationActivities
                if (publicationActivities.isNullOrEmpty())
                    mView?.callbackGetLikes(200, emptyList(), null)
                else
                    mView?.callbackGetLikes(200, publicationActivities, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackGetLikes(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * Adding publicationActivityId aims the like at one activity, such as a comment, rather than
     * at the publication. It uses the same model call as changeLike.
     */
    override fun setLikeComment(publicationId: String, publicationActivityId: String) {
        val hashMap = hashMapOf<String, Any>(
            "publicationId" to publicationId,
            "publicationActivityId" to publicationActivityId,
            "type" to "like"
        )
        mModel?.mSetPublicationActivity(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView?.callbackSetLikeComment(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackSetLikeComment(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * Lists "comment" activities for one publication, normalising null or empty results to an
     * empty list.
     */
    override fun getComments(publicationId: String) {
        val hashMap = hashMapOf(
            "publicationId" to publicationId,
            "type" to "comment"
        )
        mModel?.mGetPublicationActivities(object : RxObservable<ResponsePublicationActivity>() {
            override fun onSuccess(t: ResponsePublicationActivity?) {
                val activities = t?.publicationActivities
                if (activities.isNullOrEmpty())
                    mView?.callbackGetComments(200, emptyList(), null)
                else
                    mView?.callbackGetComments(200, activities, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackGetComments(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * A top-level comment has only publicationId, type and content. setCommentComment below also
     * sends the parent activity id.
     */
    override fun setComment(publicationId: String, content: String) {
        val hashMap = hashMapOf<String, Any>(
            "publicationId" to publicationId,
            "type" to "comment",
            "content" to content
        )
        mModel?.mSetPublicationActivity(object : RxObservable<Any?>(){
            override fun onSuccess(t: Any?) {
                mView?.callbackSetComment(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackSetComment(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * A reply carries the parent activity's id in publicationActivityId next to the publication
     * id. Without it, the same call would post a top-level comment.
     */
    override fun setCommentComment(
        publicationId: String,
        publicationActivityId: String,
        content: String
    ) {
        val hashMap = hashMapOf<String, Any>(
            "publicationId" to publicationId,
            "publicationActivityId" to publicationActivityId,
            "type" to "comment",
            "content" to content
        )
        mModel?.mSetPublicationActivity(object : RxObservable<Any?>(){
            override fun onSuccess(t: Any?) {
                mView?.callbackSetCommentComment(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackSetCommentComment(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * Deletion needs only the activity id. The result is reported through callbaclDeleteComment,
     * named as it stands in the view contract.
     */
    override fun deleteComment(publicationActivityId: String) {
        mModel?.mDeletePublicationActivity(object : RxObservable<Any?>(){
            override fun onSuccess(t: Any?) {
                mView?.callbaclDeleteComment(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbaclDeleteComment(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", publicationActivityId)
    }

    /**
     * Filters comment activities by operatorId, presumably the commenter's id as supplied by the
     * caller.
     */
    override fun getMyComments(operatorId: String) {
        val hashMap = hashMapOf(
            "operatorId" to operatorId,
            "type" to "comment"
        )
        mModel?.mGetPublicationActivities(object : RxObservable<ResponsePublicationActivity>(){
            override fun onSuccess(t: ResponsePublicationActivity?) {
                val activities = t?.publicationActivities
                if (activities.isNullOrEmpty())
                    mView?.callbackGetMyComments(200, emptyList(), null)
                else
                    mView?.callbackGetMyComments(200, activities, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackGetMyComments(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * Asks for comments from others by sending "fromOthers" as the string "true", not a boolean.
     * Results share callbackGetMyComments with getMyComments and getOtherComments.
     */
    override fun getHistoryComments() {
        val hashMap = hashMapOf(
            "type" to "comment",
            "fromOthers" to "true"
        )
        mModel?.mGetPublicationActivities(object : RxObservable<ResponsePublicationActivity>(){
            override fun onSuccess(t: ResponsePublicationActivity?) {
                val activities = t?.publicationActivities
                if (activities.isNullOrEmpty())
                    mView?.callbackGetMyComments(200, emptyList(), null)
                else
                    mView?.callbackGetMyComments(200, activities, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackGetMyComments(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * Sends an empty filter map and a literal true flag. On success the provider list is passed on
     * unchanged, null included, with no normalising to an empty list.
     */
    override fun getProviders() {
        val hashMap = hashMapOf<String, String>(
        )
        mModel?.getProvider(object : RxObservable<MutableList<ProviderModel>>(){
            override fun onSuccess(t: MutableList<ProviderModel>?) {
                mView?.callbackProviders(200, t, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackProviders(
                    999,
                    null,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", true, hashMap)
    }

    /**
     * Queries "shop" permissions with status "allowed" whose dstId is the current account. If no
     * account id is available, an empty string is sent as dstId. A missing accessRequests list is
     * reported as empty.
     */
    override fun getAcceptedUsers() {
        val hashMap = hashMapOf<String, Any>(
            "dstId" to (AccountUtil.getAccountId() ?: ""),
            "type" to "shop",
            "status" to "allowed"
        )
        mModel?.getPermissions(object : RxObservable<ResponsePermissionModel>(){
            override fun onSuccess(t: ResponsePermissionModel?) {
                val accessRequests = t?.accessRequests ?: listOf()
                mView?.callbackAcceptedUsers(200, accessRequests, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackAcceptedUsers(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * The target type is sent as the enum constant's name string. The row position is echoed back
     * through callbackFollow.
     */
    override fun follow(dstType: UserType, dstId: String, postPosition: Int) {
        val hashMap = hashMapOf<String, Any>(
            "dstType" to dstType.name,
            "dstId" to dstId
        )
        mModel?.setFollow(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView?.callbackFollow(200, null, postPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackFollow(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), postPosition
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * Unfollowing needs only the target id, not its type. The position is echoed back as in
     * follow.
     */
    override fun unFollow(dstId: String, postPosition: Int) {
        mModel?.setUnFollow(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView?.callbackUnFollow(200, null, postPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackUnFollow(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow), postPosition
                )
            }
        }, AccountUtil.token ?: "", dstId)
    }

    /**
     * Unlike follow, dstType is put in the map as the enum value itself rather than its name. How
     * it is serialised is left to the model. blockPublicType is sent as the PublicationType's
     * value.
     */
    override fun blockPublications(dstId: String, dstType: UserType, blockPublicType: PublicationType) {
        val hashMap = hashMapOf<String, Any>(
            "dstId" to dstId,
            "dstType" to dstType,
            "blockPublicType" to blockPublicType.value
        )
        mModel?.blocPublications(object : RxObservable<Any?>(){
            override fun onSuccess(t: Any?) {
                mView?.callbackBlockPublications(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackBlockPublications(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }

    /**
     * A missing list is already replaced with an empty one before the emptiness check, so both
     * branches report code 200 with an empty or filled list.
     */
    override fun getBlockedPublications(blockPublicType: String) {
        mModel?.getBlockedPublications(object : RxObservable<ResponseBlockListModel>() {
            override fun onSuccess(t: ResponseBlockListModel?) {
                val list = t?.list ?: listOf()
                if (list.isNullOrEmpty())
                    mView?.callbackGetBlockedPublications(200, emptyList(), null)
                else
                    mView?.callbackGetBlockedPublications(200, list, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackGetBlockedPublications(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", blockPublicType)
    }

    /**
     * Unblocking reports through callbackBlockPublications, the same callback as blocking. The
     * view sees both results the same way.
     */
    override fun deleteBlockedPublications(dstId: String) {
        mModel?.deleteBlockedPublications(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView?.callbackBlockPublications(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackBlockPublications(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", dstId)
    }

    /**
     * Loads comments by others with only the token, then reports them through
     * callbackGetMyComments like getHistoryComments. A missing list is sent as empty.
     */
    override fun getOtherComments() {
        mModel?.getOtherComments(object : RxObservable<ResponsePublicationActivity>() {
            override fun onSuccess(t: ResponsePublicationActivity?) {
                val publicationComments = t?.publicationActivities ?: listOf()
                if (publicationComments.isNullOrEmpty())
                    mView?.callbackGetMyComments(200, emptyList(), null)
                else
                    mView?.callbackGetMyComments(200, publicationComments, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackGetMyComments(
                    999,
                    emptyList(),
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }

        }, AccountUtil.token ?: "")
    }

    /**
     * Sends the coupon id in a one-entry map. Success and failure are reported through
     * callbackCollectCoupon with codes 200 and 999.
     */
    override fun collectCoupon(couponId: String) {
        val hashMap = hashMapOf<String, Any>(
            "couponId" to couponId
        )
        mModel?.collectCoupon(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView?.callbackCollectCoupon(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView?.callbackCollectCoupon(
                    999,
                    error?.getErrorMessage(mContext)
                        ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.token ?: "", hashMap)
    }
}
