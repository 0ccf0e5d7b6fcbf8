/*
 * Sends requests to list or delete customers and providers through the inherited apiService, and
 * hands each result to the caller's RxObservable. Every method builds the call, composes
 * RxTransformer.switchSchedulers(this), then subscribes.
 */
package com.enterprise.bizq.mvp.client_provider

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.client_provider.model.CustomerModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import java.util.HashMap

class MCustomerProviderImpl : BaseModel() {

    /**
     * The in-projection lets an observer typed for a supertype, such as List<Any>, receive the
     * customer list.
     */
    fun getMyClients(
        rxObservable: RxObservable<in List<CustomerModel>>,
        token: String,
        queries: HashMap<String, String>
    ) {
        apiService().getMyCustomer(token, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The observer is typed Any?, so no response shape is assumed here.
     */
    fun getDeleteClient(rxObservable: RxObservable<Any?>, token: String, clientId: String) {
        apiService().deleteClient(token, clientId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * canAccessMyFriendPublication goes to the API call unchanged, next to the token and query
     * map.
     */
    fun getMyProvider(
        rxObservable: RxObservable<in List<ProviderModel>>,
        token: String,
        canAccessMyFriendPublication: Boolean,
        queries: HashMap<String, String>
    ) {
        apiService().getMyProvider(token, canAccessMyFriendPublication, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Same chain as client deletion, keyed by providerId.
     */
    fun getDeleteProvider(rxObservable: RxObservable<Any?>, token: String, providerId: String) {
        apiService().deleteProvider(token, providerId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
