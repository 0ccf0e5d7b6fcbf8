package com.enterprise.bizq.mvp.permissions

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import java.util.HashMap

interface CPermission {
    interface IvPermission : IBaseView {
        /**
         * The presenter sends code 200 on success and 999 on failure. On failure the list is empty
         * and msg holds the error text.
         */
        fun callbackPermissions(code: Int, permissions: List<PermissionModel>, msg: String?)

        /**
         * user is handed back unchanged from the matching presenter call, so the view knows which
         * request the result belongs to.
         */
        fun callbackAcceptRequestPermission(code: Int, msg: String?, user: OwnerModel?)

        /**
         * review again the request
         * @param code
         * @param msg
         */
        fun callbackReviewAgainRequest(code: Int, msg: String?, user: OwnerModel?)

        /**
         * make as read list of notifications that finished reading
         */
        fun callbackMakeAsRead(code: Int, msg: String?)
    }

    /**
     * Each call reports back through the matching IvPermission callback.
     */
    interface IPPermission : IBasePresenter {
        /**
         * doing action on read list permission
         * @param queries
         */
        fun getPermissions(queries: HashMap<String, Any?>)

        /**
         * doing action when accept a request
         * @param id
         */
        fun acceptRequestPermission(id: String, user: OwnerModel?)

        /**
         * doing action when review again a request
         * @param id
         */
        fun reviewAgainRequest(id: String, user: OwnerModel?)

        /**
         * make as read list of notifications that finished reading
         */
        fun makeAsReadNotifications(items: List<String>)
    }
}
