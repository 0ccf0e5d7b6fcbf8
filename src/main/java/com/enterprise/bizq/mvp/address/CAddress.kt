/*
 * Defines the contract between the address screen and its presenter. The presenter side lists the
 * address and area requests. The view side has one callback per request, which the presenter calls
 * when that request ends, passing a status code, a message and, where the call returns data, the
 * result list.
 */
package com.enterprise.bizq.mvp.address

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.AreaModel

interface CAddress{
    interface IVAddress: IBaseView{
        fun callbackGetAddress(code: Int, addressLIst: List<AddressModel>, msg: String?)
        /**
         * isCountry is handed back unchanged from the matching getArea call, so the view can tell
         * which request a given area list answers.
         */
        fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean)
        fun callbackCreateAddress(code: Int, msg: String?)
        fun callbackUpdateAddress(code: Int, msg: String?)
        fun callbackDeleteAddress(code: Int, msg: String?)
    }

    interface IPAddress: IBasePresenter{
        fun getAddress()
        fun getArea(parentId: String?, isCountry: Boolean)
        fun createAddress(type: String,
                          recvName: String, areaCode: String, phone: Long,
                          countryId: String, provinceId: String, city: String,
                          street: String, nif: String?, zipcode: String,
                          isDefault: Boolean, remark: String? = null, companyName: String? = null,
                          isDefaultInvoice: Boolean? = null)
        /**
         * Every field after addressId is nullable with a null default, and the presenter still
         * sends each one, null included.
         */
        fun updateAddress(type: String, addressId: String,
                          recvName: String? = null, areaCode: String? = null, phone: String? = null,
                          countryId: String? = null, provinceId: String? = null, city: String? = null,
                          street: String? = null, nif: String? = null, zipcode: String? = null,
                          isDefault: Boolean? = null, remark: String? = null, companyName: String? = null,
                          isDefaultInvoice: Boolean? = null)
        fun deleteAddress(addressId: String)
    }
}
