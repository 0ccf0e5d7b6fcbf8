/*
 * Presenter that turns contact-screen actions into calls on MContactImpl and reports each outcome
 * back to the view. Each method builds its request data (a body map, query map, id or multipart
 * form), adds the current token from AccountUtil, and passes an RxObservable. On success that
 * observable calls the matching view callback with code 200; on failure it passes 999 and a
 * localized message, or the unknown-error string when the handler is null or returns null. No
 * state is kept between calls. uploadImage alone runs in a coroutine, compressing the file before
 * calling the model.
 */
package com.enterprise.bizq.mvp.contact

import android.content.Context

import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.ResponseSearchModel
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.contact.model.ResponseContactGroupModel
import com.enterprise.bizq.mvp.contact.model.ResponseContactModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.BizQSystemUtils
import com.enterprise.bizq.utils.CompressUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

import java.io.File
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The model instance is created here and handed to BasePresenter, which exposes it as mModel
 * alongside mContext and mView for every method below.
 */
class PContactImpl(mContext: Context,mView: CContact.IVContact) : BasePresenter<CContact.IVContact, MContactImpl>(mContext,mView,MContactImpl()),CContact.IPContact{
    /**
     * The body fixes dstType to "shop" and type to "privatePublication", so only dstId varies
     * between calls.
     */
    override fun requestPrivateWall(dstId: String,user: UserEntity, userAreaCode: String) {
        mModel.mRequestPermissions(
            object : RxObservable<Any>() {
                // The view gets 200 first, then a MESSAGE_SEND_REQUEST_PRIVATE_WALL system chat
                // message goes to user with userAreaCode; no chat message is sent on failure.
                override fun onSuccess(t: Any?) {
                    mView.callbackRequestPermissions(200,null)
                    BizQSystemUtils.sendChatMessage(
                        mContext,
                        BizQSystemUtils.MessageSystemType.MESSAGE_SEND_REQUEST_PRIVATE_WALL,
                        null, user, userAreaCode
                    )
                }

                // Success passes null and failure passes the error text, so the view can tell the
                // outcome from either the code or the null check.
                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackRequestPermissions(
                        999,
                        error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
                }

            },
            token = AccountUtil.getToken() ?: "",
            body = hashMapOf(
                "dstType" to "shop",
                "type" to "privatePublication",
                "dstId" to dstId
            )
        )
    }

    /**
     * Token and userId are passed by position. On success the bean is forwarded as received, even
     * if null.
     */
    override fun getUserDetail(userId: String) {
        mModel.getUserDetail(object: RxObservable<UserAccountBean>(){
            override fun onSuccess(t: UserAccountBean?) {
                mView.callbackGetUserDetail(200,t,null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // Failure sends a null bean together with the error text.
                mView.callbackGetUserDetail(999,null,error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }

        },AccountUtil.getToken() ?: "",userId)
    }

    /**
     * params is forwarded unchanged as the query map, so any filtering or paging keys come from
     * the caller.
     */
    override fun getContacts(params: HashMap<String, String>) {
        mModel.getContacts(object : RxObservable<ResponseContactModel>() {
            override fun onSuccess(t: ResponseContactModel?) {
                // A missing contacts list becomes an empty list, so the view always receives a
                // non-null list, on failure too.
                mView.callbackGetContacts(
                    200,
                    if (t?.contacts == null) listOf() else t.contacts as List<MyContactModel>, null
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetContacts(
                    999,
                    listOf(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, token = AccountUtil.getToken() ?: "",queries = params)
    }

    override fun addContact(
        friendType: String,
        friendId: String,
        remark: String?,
        groupIds: List<String>,
        requestAccessMoments: String?,
        note: String?
    ) {
        // Nullable remark, note and requestAccessMoments go into the map as null entries rather
        // than being left out. groupIds is sent as a list inside the same body.
        val map = hashMapOf(
            "friendType" to friendType,
            "friendId" to friendId,
            "remark" to remark,
            "note" to note,
            "groupIds" to groupIds,
            "requestAccessMoments" to requestAccessMoments
        )
        // Only success or failure is reported; the response payload is ignored.
        mModel.addContact(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackAddContact(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackAddContact(
                    999, error?.getErrorMessage(
                        mContext
                    ) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, token = AccountUtil.getToken() ?: "", body = map)
    }

    /**
     * contactPosition is not sent to the server; it is only passed back in both callbacks so the
     * view knows which row the result belongs to.
     */
    override fun deleteContact(contactId: String, contactPosition: Int) {
        mModel.getDeleteContact(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackDeleteContact(200, null,contactPosition)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeleteContact(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow),contactPosition)
            }
        }, token = AccountUtil.getToken() ?: ""
            , contactId = contactId)
    }

    /**
     * contactId is passed to the model separately from the body, which holds only the editable
     * fields.
     */
    override fun updateContact(
        contactId: String,
        remark: String?,
        groupsIds: List<String>,
        note: String?
    ) {
        // The parameter groupsIds is sent under the key "groupIds", the same key addContact uses.
        // Null remark or note stay as null entries.
        val map = hashMapOf(
            "remark" to remark,
            "note" to note,
            "groupIds" to groupsIds
        )
        mModel.updateContact(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateContact(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateContact(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, token = AccountUtil.getToken() ?: ""
            , contactId = contactId,body = map)
    }

    /**
     * Takes no arguments; the token alone selects whose groups are returned.
     */
    override fun getContacsGroups() {
        mModel.getContactsGroups(object : RxObservable<ResponseContactGroupModel>() {
            override fun onSuccess(t: ResponseContactGroupModel?) {
                // A null contactGroups becomes an empty list, matching the failure branch, so the
                // view never gets null.
                mView.callbackGetContacsGroups(
                    200,
                    if (t?.contactGroups == null) listOf() else t.contactGroups!!, null
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackGetContacsGroups(
                    999,
                    listOf(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, token = AccountUtil.getToken() ?: "")
    }

    /**
     * All three fields are non-null here, so the body always carries image, name and friendIds.
     */
    override fun createContactGroup(image: String, name: String, friendIds: List<String>) {
        val map = hashMapOf(
            "image" to image,
            "name" to name,
            "friendIds" to friendIds
        )
        mModel.createContactGroup(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackCreateContactGroup(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackCreateContactGroup(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, token = AccountUtil.getToken() ?: "", body = map)
    }

    /**
     * As in deleteContact, position is only passed back to the view and never sent.
     */
    override fun deleteContactGroup(groupId: String, position: Int) {
        mModel.getDeleteContactsGroup(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackDeleteContactGroup(200, null,position)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackDeleteContactGroup(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow),position)
            }
        }, token = AccountUtil.getToken() ?: ""
            , groupId = groupId)
    }

    /**
     * groupId goes to the model separately; image, name and friendIds are optional edits.
     */
    override fun updateContactGroup(
        groupId: String,
        image: String?,
        name: String?,
        friendIds: List<String>?
    ) {
        // A null friendIds becomes an empty list, while null image and name stay as null entries
        // in the body.
        val map = hashMapOf(
            "image" to image,
            "name" to name,
            "friendIds" to (friendIds ?: listOf())
        )
        mModel.updateContactsGroup(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackUpdateContactGroup(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUpdateContactGroup(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, token = AccountUtil.getToken() ?: ""
            , groupId = groupId,body = map)
    }

    /**
     * The coroutine runs on GlobalScope with the Main dispatcher. Only compression is moved to
     * Default; building the body and calling the model start on the main thread.
     */
    override fun uploadImage(image: File) {
        GlobalScope.launch (Dispatchers.Main){
            // Compress off the main thread before building the upload body
            val imageCompressFile = withContext(Dispatchers.Default){
                // The compressed file, not the original, is what gets uploaded.
                CompressUtil.compressImage(mContext,image)
            }
            // Takes the text after the last dot of the original name. For example, "photo.jpg"
            // gives "jpg", so the part is named "0image.jpg" with media type "image/jpg". A name
            // with no dot yields the whole name.
            val fileExtension = image.name.substringAfterLast(".")
            // A form with a "files" part holding the compressed image and an "isPublic" field set
            // to "true".
            val body: MultipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "files",
                    "0image."+fileExtension,
                    imageCompressFile.asRequestBody(
                        "image/$fileExtension".toMediaTypeOrNull()
                    )
                )
                .addFormDataPart("isPublic","true")
                .build()
            mModel.mUploadImage(object : RxObservable<List<String>>() {
                override fun onSuccess(t: List<String>?) {
                    // Only the first entry of the returned list is reported. A null or empty list
                    // gives "" with code 200.
                    val media = t?.getOrNull(0) ?: ""
                    mView.callbackUploadImage(
                        200,
                        media,
                        null
                    )
                }
                // On failure the media value is null instead of "", unlike the success path.
                override fun onFail(error: ApiErrorHandler?) {
                    mView.callbackUploadImage(
                        999,
                        null,
                        error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                    )
                }
            }, token = AccountUtil.getToken()
                , data = body)
        }
    }

    /**
     * dstType is sent as the enum constant's name, so renaming a UserType constant changes the
     * value sent to the server.
     */
    override fun follow(dstType: UserType, dstId: String) {
        val map = hashMapOf<String, Any>(
            "dstType" to dstType.name,
            "dstId" to dstId
        )
        // Success and failure both reach the same callback, with the code telling them apart.
        mModel.setFollow(object: RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackFollow(200,null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackFollow(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, token = AccountUtil.getToken() ?: "", body = map)
    }

    /**
     * dstId is passed to the model as followId; no type is needed here, unlike follow.
     */
    override fun unFollow(dstId: String) {
        mModel.setUnFollow(object: RxObservable<Any>(){
            override fun onSuccess(t: Any?) {
                mView.callbackUnFollow(200,null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackUnFollow(
                    999,
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, token = AccountUtil.getToken() ?: "", followId = dstId)
    }

    /**
     * The search term is sent with an "eq_" prefix; for example, "Ann" is sent as "eq_Ann".
     */
    override fun searchUser(name: String) {
        mModel.searchUsers(object : RxObservable<ResponseSearchModel>() {
            override fun onSuccess(t: ResponseSearchModel?) {
                // Only the users field of the search response is used; null becomes an empty list.
                mView.callbackSearchUser(
                    200,
                    t?.users ?: listOf(), null
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSearchUser(
                    999,
                    listOf(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, token = AccountUtil.getToken() ?: "","eq_$name" )
    }

    /**
     * Same flow as searchUser, but the term gets a "like_" prefix ("Ann" becomes "like_Ann") and
     * the shops field is read.
     */
    override fun searchShops(name: String) {
        mModel.searchShops(object : RxObservable<ResponseSearchModel>() {
            override fun onSuccess(t: ResponseSearchModel?) {
                mView.callbackSearchShops(
                    200,
                    t?.shops ?: listOf(), null
                )
            }

            // Failure sends an empty list plus the message, so the view can clear earlier results.
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackSearchShops(
                    999,
                    listOf(),
                    error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, token = AccountUtil.getToken() ?: "","like_$name" )
    }
}
