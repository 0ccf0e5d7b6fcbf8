/*
 * Presenter that turns view requests about access permissions into model calls and reports each
 * outcome back to the view. Each call reads the stored token, using an empty string when it is
 * absent, and passes an anonymous RxObservable to MPermissionImpl. It forwards code 200 on
 * success, or 999 with an error message on failure. Accepting and reviewing again differ only in
 * the status value sent and the view callback used, and both hand the caller's user back
 * unchanged.
 */
package com.enterprise.bizq.mvp.permissions

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.PermissionsTypeStatus
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.permissions.model.ResponsePermissionModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable
import java.util.HashMap

class PPermissionImpl(mContext: Context, mView: CPermission.IvPermission) :
        BasePresenter<CPermission.IvPermission, MPermissionImpl>(mContext, mView, MPermissionImpl()), CPermission.IPPermission {
    /**
     * doing action on read list permission
     * @param queries
     */
    override fun getPermissions(queries: HashMap<String, Any?>) {
        // Mutates the caller's map, replacing any existing sort entry with the updatedAt_desc
        // sort.
        queries["sort[]"] = "updatedAt_desc"
        mModel.getPermissions(object : RxObservable<ResponsePermissionModel>() {
            override fun onSuccess(t: ResponsePermissionModel?) {
                // A null response or a missing list is reported as success with an empty list.
                val listPermission = t?.accessRequests ?: emptyList()
                mView.callbackPermissions(200, listPermission, null)
            }

            // The handler's own message is preferred, falling back to the generic unknown-error
            // string when the handler or its message is null.
            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackPermissions(999, emptyList(),
                        error?.getErrorMessage(mContext)
                                ?: mContext.getString(R.string.error_handler_exception_unknow))
            }
        }, AccountUtil.getToken() ?: "", queries)
    }

    /**
     * doing action when accept a request
     * @param id
     */
    override fun acceptRequestPermission(id: String, user: OwnerModel?) {
        // Sets the request status to ALLOWED, and the user is passed back with either result.
        mModel.updatePermission(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackAcceptRequestPermission(200, null, user)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackAcceptRequestPermission(999,
                        error?.getErrorMessage(mContext)
                                ?: mContext.getString(R.string.error_handler_exception_unknow),
                        user)
            }
        }, AccountUtil.getToken() ?: "", id, hashMapOf("status" to PermissionsTypeStatus.ALLOWED.value))
    }

    /**
     * doing action when review again a request
     * @param id
     */

    override fun reviewAgainRequest(id: String, user: OwnerModel?) {
        // Sets the request back to PENDING through the same update call that acceptance uses.
        mModel.updatePermission(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackReviewAgainRequest(200, null, user)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackReviewAgainRequest(999,
                        error?.getErrorMessage(mContext)
                                ?: mContext.getString(R.string.error_handler_exception_unknow),
                        user)
            }
        }, AccountUtil.getToken() ?: "", id, hashMapOf("status" to PermissionsTypeStatus.PENDING.value))

    }

    /**
     * make as read list of notifications that finished reading
     */
    override fun makeAsReadNotifications(items: List<String>) {
        // An empty list returns before any network call, so callbackMakeAsRead is not fired for
        // it.
        if (items.isEmpty()) {
            return
        }
        val map = HashMap<String, Any>()
        // The ids are sent under the itemIds key.
        map["itemIds"] = items
        mModel.makeAsReadNotification(object : RxObservable<Any>() {
            override fun onSuccess(t: Any?) {
                mView.callbackMakeAsRead(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                mView.callbackMakeAsRead(999,
                        error?.getErrorMessage(mContext)
                                ?: mContext.getString(R.string.error_handler_exception_unknow)
                )
            }
        }, AccountUtil.getToken() ?: "", map)
    }
}
