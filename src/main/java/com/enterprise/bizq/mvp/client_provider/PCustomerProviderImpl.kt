/*
 * Connects the customer and provider screens to MCustomerProviderImpl. Each view request calls one
 * model method with an RxObservable callback, the account token and the request's argument; the
 * token is an empty string when AccountUtil.token is null. A success result goes to the matching
 * view callback with code 200. A failure goes with code 999 and a message, so views only need to
 * branch on the code.
 */
package com.enterprise.bizq.mvp.client_provider

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.mvp.client_provider.model.CustomerModel
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

/**
 * The model instance is created here and handed to BasePresenter, and the methods below use it
 * through mModel, together with mView and mContext.
 */
class PCustomerProviderImpl(mContext: Context, mView: CCustomerProvider.IVCustomerProvider) :
    BasePresenter<CCustomerProvider.IVCustomerProvider, MCustomerProviderImpl>(
        mContext,
        mView, MCustomerProviderImpl()
    ),
    CCustomerProvider.IPCustomerProvider {

    override fun getMyClients(queryMap: HashMap<String, String>) {
        // The observer is typed Any?, so the override below casts the result to a customer list
        // and passes it to the typed onSuccess overload.
        mModel.getMyClients(object : RxObservable<Any?>() {
            // This is an overload, not an override: it runs only when onSuccess(Any?) calls it
            // after the cast.
            fun onSuccess(clients: MutableList<CustomerModel>) {
                mView!!.callbackGetMyClients(200, clients, null)
            }

            override fun onSuccess(t: Any?) {
                onSuccess(t as MutableList<CustomerModel>)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // The handler's own message is used first; a null handler, or a null message from
                // it, falls back to the generic unknown-error string.
                val errorMessage =
                    error?.getErrorMessage(mContext!!)
                        ?: mContext!!.getString(R.string.error_handler_exception_unknow)
                mView!!.callbackGetMyClients(999, null, errorMessage)
            }
        }, AccountUtil.token ?: "", queryMap)
    }

    override fun deleteClient(clientId: String) {
        // A delete returns no payload, so success sends only code 200 with a null message.
        mModel.getDeleteClient(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView!!.callbackDeleteClient(
                    200,
                    null
                )
            }

            override fun onFail(error: ApiErrorHandler?) {
                val errorMessage =
                    error?.getErrorMessage(mContext!!)
                        ?: mContext!!.getString(R.string.error_handler_exception_unknow)
                mView!!.callbackDeleteClient(999, errorMessage)
            }
        }, AccountUtil.token ?: "", clientId)
    }

    override fun getMyProvider(queryMap: HashMap<String, String>) {
        // Unlike getMyClients, this model call also passes a fixed true between the token and the
        // query map.
        mModel.getMyProvider(object : RxObservable<Any?>() {
            fun onSuccess(providers: MutableList<ProviderModel>?) {
                mView!!.callbackGetMyProvider(
                    200,
                    providers,
                    null
                )
            }

            override fun onSuccess(t: Any?) {
                onSuccess(t as MutableList<ProviderModel>)
            }

            override fun onFail(error: ApiErrorHandler?) {
                // The same fallback rule as the other failures applies, and the provider list is
                // sent as null.
                val errorMessage =
                    error?.getErrorMessage(mContext!!)
                        ?: mContext!!.getString(R.string.error_handler_exception_unknow)
                mView!!.callbackGetMyProvider(999, null, errorMessage)
            }
        }, AccountUtil.token ?: "", true, queryMap)
    }

    override fun deleteProvider(providerId: String) {
        mModel.getDeleteProvider(object : RxObservable<Any?>() {
            override fun onSuccess(t: Any?) {
                mView!!.callbackDeleteProvider(200, null)
            }

            override fun onFail(error: ApiErrorHandler?) {
                val errorMessage =
                    error?.getErrorMessage(mContext!!)
                        ?: mContext!!.getString(R.string.error_handler_exception_unknow)
                mView!!.callbackDeleteProvider(999, errorMessage)
            }
        }, AccountUtil.token ?: "", providerId)
    }
}
