/*
 * Wraps the remote attribute endpoints for the presenter. Each method starts a request from
 * apiService(), moves it onto the schedulers chosen by RxTransformer.switchSchedulers, and
 * subscribes the caller's RxObservable, which receives the result. Nothing is returned or cached
 * here, so the caller supplies the token and all parameters on every call.
 */
package com.enterprise.bizq.mvp.attribute_new

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeResponse
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

import java.util.HashMap

class MAttributeNewImpl : BaseModel() {
    /**
     * Create and update observe Any because the presenter does not read the response body.
     */
    fun createAttributes(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any?>) {
        apiService().createAttributeContent(token, body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun updateAttributes(rxObservable: RxObservable<Any>, token: String, id: String, body: HashMap<String, Any?>) {
        apiService().updateAttributeContent(token, id , body).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun getAttributes(rxObservable: RxObservable<BQAttributeResponse>, token: String, type: String, queries: HashMap<String, Any>, catsIds: List<String>) {
        apiService().getAttributes(token, type, queries, catsIds).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun getAttributeContent(rxObservable: RxObservable<BQAttributeResponse>, token: String, type: String, shopId: String?, attributeId: String) {
        // Always passes the fixed sort argument order_asc, which callers cannot change.
        apiService().getAttributeContent(token, type, shopId ,attributeId, "order_asc").compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }

    fun deleteAttributeContent(rxObservable: RxObservable<Any>, token: String, attributeId: String) {
        apiService().deleteAttrContentNew(token, attributeId).compose(RxTransformer.switchSchedulers(this)).subscribe(rxObservable)
    }
}
