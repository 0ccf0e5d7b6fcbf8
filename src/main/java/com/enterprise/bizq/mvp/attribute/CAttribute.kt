/*
 * Defines the view and presenter contract for managing product attributes and the content values
 * under them. Each presenter method starts one operation, and its result comes back to the view
 * through a matching callback that takes a result code, the data if any, and a message. Some
 * callbacks also carry a position or an attribute id next to the data, so the view can tell which
 * row or attribute a result belongs to.
 */
package com.enterprise.bizq.mvp.attribute

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel
import java.io.File

interface CAttribute {

    interface IVAttribute : IBaseView {

        fun callbackAttributeModel(code: Int, list: List<AttributeModel>?, msg: String?)

        fun callbackAttributeBean(code: Int, list: List<AttributeBean>?, msg: String?)

        /**
         * The position is nullable, matching updateImage, where position defaults to null.
         */
        fun callbackImage(code: Int, pictures: List<String>?, msg: String?, position: Int?)

        /**
         * The position here pairs with the one passed to getAttributeContentToCreate, so the
         * fetched content can be placed in the right row.
         */
        fun callbackGetAttributeContentToCreate(
            code: Int,
            attributeContent: List<AttributeBean>?,
            msg: String?,
            position: Int
        )

        fun callbackUpdateAttribute(code: Int, msg: String?)
        fun callbackCreateAttribute(code: Int, msg: String?)
        fun callbackDeleteAttribute(code: Int, msg: String?)

        /**
         * The attributeId tells the view which attribute the returned contents belong to.
         */
        fun callbackAttributeContent(code: Int, attributeContent: List<AttributeBean>?, msg: String?, attributeId: String)
        fun callbackUpdateAttributeContent(code: Int, msg: String?)
        fun callbackCreateAttributeContent(code: Int, msg: String?)
        fun callbackDeleteAttributeContent(code: Int, msg: String?)
    }

    interface IPAttribute : IBasePresenter {

        /**
         * isAttributeModel chooses between the two list shapes, AttributeModel and AttributeBean,
         * which match the two list callbacks on the view; withContent defaults to null.
         */
        fun getAttributes(isAttributeModel: Boolean, withContent: Boolean? = null)

        fun getAttributeContentToCreate(attributeId:String, position: Int)

        //Call del upload
        fun updateImage(
            images: List<File>,
            position: Int? = null
        )

        //Atributes
        fun createAttribute(name: String)
        /**
         * newName and newPosition are both nullable, and position is a Double rather than an
         * index.
         */
        fun updateAttribute(idAttribute:String, newName:String?, newPosition:Double?)
        fun deleteAttributes(idAttribute: String)

        //Atribute content
        fun getAttributeContent(attributeId: String)
        fun createAttributeContent(attributeId: String, picture: String, name: String)
        fun updateAttributeContent(attributeId: String, order:Double,newName:String, picture: String)
        fun deleteAttributeContent(attributeId: String)
        /**
         * Takes a whole list of contents for one attribute in a single call, unlike the
         * single-item methods above.
         */
        fun updateListAttributeContent(attributeId:String, list: List<AttributeBean>)
    }

}
