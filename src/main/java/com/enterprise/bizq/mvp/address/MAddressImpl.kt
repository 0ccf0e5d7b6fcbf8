/*
 * Wraps the remote address API. Each method takes a token and request data from the presenter,
 * calls the matching apiService endpoint, applies RxTransformer.switchSchedulers to the stream and
 * subscribes the caller's RxObservable. Results therefore arrive only through that observer's
 * callbacks. The class holds no state of its own, and none of its methods returns a value.
 */
package com.enterprise.bizq.mvp.address

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ResponseAddressModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

class MAddressImpl: BaseModel(){
    fun getMyAddress(rxObservable: RxObservable<ResponseAddressModel>, token: String){
        this.apiService().getMyAddress(token)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * The type argument is forwarded as given, and the presenter in this package always passes
     * null for it.
     */
    fun getAreas(rxObservable: RxObservable<List<AreaModel>>, token: String, parentId: String?, type: String?){
        this.apiService().getAreas(token, parentId, type)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    fun createAddress(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any?>){
        this.apiService().createAddress(token, body)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    /**
     * addressId is sent as its own argument, separate from the body map.
     */
    fun updateAddress(rxObservable: RxObservable<Any>, token: String, addressId: String, body: HashMap<String, Any?>){
        this.apiService().updateAddress(token, addressId, body)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }

    fun deleteAddress(rxObservable: RxObservable<Any>, token: String, addressId: String){
        this.apiService().deleteAddress(token, addressId)
                .compose(RxTransformer.switchSchedulers(this))
                .subscribe(rxObservable)
    }
}
