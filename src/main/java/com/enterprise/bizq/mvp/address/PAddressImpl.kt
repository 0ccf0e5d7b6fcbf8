/*
 * Turns address requests from the view into model calls and maps each outcome back to a view
 * callback. Each method builds an anonymous RxObservable and passes it to MAddressImpl with the
 * current token. Its onSuccess reports code 200, and its onFail reports code 999 with the
 * handler's localized message, or with a generic unknown-error string when the handler is null.
 * Callbacks that carry a list always get a non-null one.
 */
package com.enterprise.bizq.mvp.address

import android.content.Context
import com.enterprise.bizq.R
import com.enterprise.bizq.base.BasePresenter
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ResponseAddressModel
import com.enterprise.bizq.error.ApiErrorHandler
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.rxhelper.RxObservable

/**
 * mContext, mView and mModel come from BasePresenter, and a new MAddressImpl is built for each
 * presenter instance.
 */
class PAddressImpl(mContext: Context, mView: CAddress.IVAddress):
        BasePresenter<CAddress.IVAddress, MAddressImpl>(mContext, mView, MAddressImpl()), CAddress.IPAddress{
    override fun getAddress() {
        mModel.getMyAddress(
                object: RxObservable<ResponseAddressModel>(){
                    override fun onSuccess(t: ResponseAddressModel?) {
                        // A null response or a null addresses field becomes an empty list, so a
                        // success callback never receives null.
                        mView.callbackGetAddress(200, t?.addresses ?: emptyList(), null)
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        mView.callbackGetAddress(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
                    }
                },
                AccountUtil.getToken() ?: ""
        )
    }

    override fun getArea(parentId: String?, isCountry: Boolean) {
        mModel.getAreas(
                object : RxObservable<List<AreaModel>>(){
                    override fun onSuccess(t: List<AreaModel>?) {
                        // isCountry is captured from the enclosing getArea call rather than taken
                        // from the response, so it matches the request that produced this list.
                        mView.callbackGetArea(200, t ?: emptyList(), null, isCountry)
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        mView.callbackGetArea(999, emptyList(), error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow), isCountry)
                    }
                },
                AccountUtil.getToken() ?: "",
                parentId,
                null
        )
    }

    override fun createAddress(type: String, recvName: String, areaCode: String, phone: Long, countryId: String, provinceId: String, city: String, street: String, nif: String?, zipcode: String, isDefault: Boolean, remark: String?, companyName: String?, isDefaultInvoice: Boolean?) {
        // The body keeps every key even when its value is null. The nif parameter is sent under
        // the key NIF, and phone goes as a Long here.
        val map = hashMapOf<String, Any?>(
                "type" to type,
                "recvName" to recvName,
                "areaCode" to areaCode,
                "phone" to phone,
                "countryId" to countryId,
                "provinceId" to provinceId,
                "city" to city,
                "street" to street,
                "NIF" to nif,
                "zipcode" to zipcode,
                "isDefault" to isDefault,
                "remark" to remark,
                "companyName" to companyName,
                "isDefaultInvoice" to isDefaultInvoice
        )
        mModel.createAddress(
                object: RxObservable<Any>(){
                    override fun onSuccess(t: Any?) {
                        // The response body is ignored, and only success or failure reaches the
                        // view.
                        mView.callbackCreateAddress(200, null)
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        mView.callbackCreateAddress(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
                    }

                },
                AccountUtil.getToken() ?: "",
                map)
    }

    override fun updateAddress(type: String, addressId: String, recvName: String?, areaCode: String?, phone: String?, countryId: String?, provinceId: String?, city: String?, street: String?, nif: String?, zipcode: String?, isDefault: Boolean?, remark: String?, companyName: String?, isDefaultInvoice: Boolean?) {
        // Uses the same keys as createAddress, but phone is a String here. Every unset field is
        // still put in the map with a null value, and addressId travels separately rather than in
        // the body.
        val map = hashMapOf<String, Any?>(
                "type" to type,
                "recvName" to recvName,
                "areaCode" to areaCode,
                "phone" to phone,
                "countryId" to countryId,
                "provinceId" to provinceId,
                "city" to city,
                "street" to street,
                "NIF" to nif,
                "zipcode" to zipcode,
                "isDefault" to isDefault,
                "remark" to remark,
                "companyName" to companyName,
                "isDefaultInvoice" to isDefaultInvoice
        )
        mModel.updateAddress(
                object: RxObservable<Any>(){
                    override fun onSuccess(t: Any?) {
                        mView.callbackUpdateAddress(200, null)
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        mView.callbackUpdateAddress(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
                    }

                },
                AccountUtil.getToken() ?: "", addressId, map
        )
    }

    /**
     * Deletion sends only the token and addressId, and no body map is built.
     */
    override fun deleteAddress(addressId: String) {
        mModel.deleteAddress(
                object: RxObservable<Any>(){
                    override fun onSuccess(t: Any?) {
                        mView.callbackDeleteAddress(200, null)
                    }

                    override fun onFail(error: ApiErrorHandler?) {
                        // The message uses the same fallback as the other calls, so msg is
                        // non-null whenever code is 999.
                        mView.callbackDeleteAddress(999, error?.getErrorMessage(mContext) ?: mContext.getString(R.string.error_handler_exception_unknow))
                    }

                },
                AccountUtil.getToken() ?: "", addressId
        )
    }
}
