/*
 * Wraps the attribute network endpoints. Each method builds one request, applies
 * RxTransformer.switchSchedulers with this model, and subscribes the caller's RxObservable, so
 * results and errors reach the caller only through that observer. The methods return nothing and
 * keep no state, so the caller supplies the token and ids on every call. Image upload goes through
 * fileApiService, while every other call uses apiService.
 */
package com.enterprise.bizq.mvp.attribute

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer
import okhttp3.RequestBody

class MAttributeImpl : BaseModel() {

    //------------------------------------ Calls ------------------------------------

    fun mUploadImage(
        rxObservable: RxObservable<List<String>>, token: String?, data: RequestBody?
    ) {
        // The token and body may be null and are passed on unchanged; the observer's type means
        // the response is handled as a list of strings.
        fileApiService().uploadFile(
            token, data
        ).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }


    fun getAttributesModel(
        rxObservable: RxObservable<List<AttributeModel>>,
        token: String,
        shopId: String,
        withContent: Boolean?
    ) {
        // withContent is forwarded as given, including null, so what a null value returns depends
        // on the endpoint.
        apiService().getAttributesModel(token, shopId, withContent).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }

    fun getAttributesBean(
        rxObservable: RxObservable<List<AttributeBean>>,
        token: String,
        shopId: String,
        withContent: Boolean?
    ) {
        // Takes the same inputs as getAttributesModel, but this endpoint's result is typed as
        // AttributeBean items.
        apiService().getAttributesBean(token, shopId, withContent).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }


    fun createAttributes(rxObservable: RxObservable<Any>, token: String, map: HashMap<String,Any?>){
        // The map is the request payload exactly as the caller built it, and its values may be
        // null; the observer is typed Any, so no response shape is assumed.
        apiService().createAttribute(token, map).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }

    fun updateAttributes(rxObservable: RxObservable<Any>, token: String,idAttribute: String, map: HashMap<String,Any?>){
        // The attribute id is sent next to the map, so the payload only needs the fields being
        // changed.
        apiService().updateAttribute(token,idAttribute, map).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }

    fun deleteAttributes(rxObservable: RxObservable<Any>, token: String, idAttribute: String){
        // Deletes by id alone and sends no body.
        apiService().deleteAttribute(token,idAttribute).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }

    fun getAttributeContent(rxObservable: RxObservable<List<AttributeBean>>,token: String, attributeId: String){
        // Contents for the given attribute id arrive as AttributeBean items.
        apiService().getAttributeContent(token,attributeId).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }

    fun createAttributeContent(rxObservable: RxObservable<Any>,token: String, map: HashMap<String,Any?>){
        // Takes no id argument, so any ids must travel inside the map.
        apiService().createAttributeContent(token,map).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }

    fun updateAttributeContent(rxObservable: RxObservable<Any>,token: String, idAttributeContent: String, map: HashMap<String,Any?>){
        // Here the id names a content item, not an attribute, unlike updateAttributes.
        apiService().updateAttributeContent(token,idAttributeContent, map).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }


    fun deleteAttributeContent(rxObservable: RxObservable<Any>,token: String, idAttributeContent: String){
        // Deletes one content item by its own id and sends no body.
        apiService().deleteAttributeContent(token,idAttributeContent).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }

    fun updateListAttributeContent(rxObservable: RxObservable<Any>,token:String, idAttributeContent: String, attributes:List<PAttributeImpl.AttributeListRequest>){
        // Sends the whole list of PAttributeImpl.AttributeListRequest in one request; an empty
        // list is forwarded as is.
        apiService().updateListAttributeContent(token,idAttributeContent,attributes).compose(
            RxTransformer.switchSchedulers(
                this@MAttributeImpl
            )
        )
            .subscribe(rxObservable)
    }

}
