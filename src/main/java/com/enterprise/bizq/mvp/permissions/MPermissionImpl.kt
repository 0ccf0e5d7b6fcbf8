/*
 * Issues the permission API calls: listing access requests, updating one request by id, and
 * marking notifications as read. Each method takes the caller's observer, runs the request through
 * RxTransformer.switchSchedulers and subscribes the observer. Results arrive only through that
 * observer's callbacks, and nothing is returned.
 */
package com.enterprise.bizq.mvp.permissions

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.permissions.model.ResponsePermissionModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import java.util.HashMap

class MPermissionImpl : BaseModel() {
    /**
     * get permission data
     * @param rxObservable
     * @param token
     * @param query
     */
    fun getPermissions(rxObservable: RxObservable<ResponsePermissionModel>, token: String, query: HashMap<String, Any?>) {
        apiService().getPermissions(token, query)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * update permission
     * @param rxObservable
     * @param token
     * @param id
     * @param query
     */
    fun updatePermission(rxObservable: RxObservable<Any>, token: String, id: String, query: HashMap<String, Any>) {
        // The query map is sent along with the id; callers in this package pass a single status
        // entry.
        apiService().updatePermission(token, id, query)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * make as read notifications
     */

    fun makeAsReadNotification(rxObservable: RxObservable<Any>, token: String, items: HashMap<String, Any>) {
        apiService().makeAsRead(token, items)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }
}
