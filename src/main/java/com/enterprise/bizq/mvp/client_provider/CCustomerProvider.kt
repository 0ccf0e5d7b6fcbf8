/*
 * Pairs a view contract with a presenter contract for listing and deleting providers and clients.
 * Each presenter request, whether a fetch with a query map or a delete by id, has a matching view
 * callback that receives a result code, an optional list and an optional message.
 */
package com.enterprise.bizq.mvp.client_provider

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.mvp.client_provider.model.CustomerModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel

interface CCustomerProvider {
    interface IVCustomerProvider : IBaseView {
        fun callbackGetMyProvider(code: Int, providers: List<ProviderModel>?, msg: String?)
        fun callbackGetMyClients(code: Int, clients: List<CustomerModel>?, msg: String?)
        fun callbackDeleteProvider(code: Int, msg: String?)
        fun callbackDeleteClient(code: Int, msg: String?)
    }

    interface IPCustomerProvider : IBasePresenter {
        fun getMyProvider(queryMap: HashMap<String, String>)
        fun getMyClients(queryMap: HashMap<String, String>)
        fun deleteProvider(providerId: String)
        fun deleteClient(clientId: String)
    }
}
