/*
 * Declares the contract between the attribute screen and its presenter. The view calls IPAttribute
 * methods, and the presenter answers each one later through the matching IVAttribute callback.
 * Each callback carries a status code, an optional message and, for reads, the attributes loaded.
 */
package com.enterprise.bizq.mvp.attribute_new

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.attribute_new.model.EBQAttributeType

import java.util.HashMap

interface CAttributeNew {
    interface IPAttribute : IBasePresenter {
        /**
         * queries may be null; the implementation then sends an empty map.
         */
        fun getAttributes(type: EBQAttributeType, queries: HashMap<String, Any>? = null)
        /**
         * Defaults declared here reach callers only through the interface; implementations inherit
         * them and cannot restate them.
         */
        fun getAttributeContent(attributeId: String, shopId: String?, type: String = "shop")
        fun deleteAttributeContent(attributeId: String, position: Int)
        fun getSystemAttributeContent(attributeId: String, type: String = "system")
        fun createAttributeContent(attributeId: String, name: String, esName: String, zhName: String, colorPanel: String?, relatedSysId: String?)
        fun updateAttributeContent(id: String, name: String, esName: String, zhName: String, colorPanel: String?, relatedSysId: String?)
        fun updateAttributePosition(id: String, position: Double)
    }

    /**
     * Each callback reports code first; on failure, lists arrive empty and msg carries the error
     * text.
     */
    interface IVAttribute : IBaseView {
        fun callbackGetAttribute(code: Int, attributes: List<BQAttributeModel>, msg: String?)
        fun callbackGetAttributeContent(code: Int, attributes: List<BQAttributeModel>, msg: String?)
        fun callbackDeleteAttrContent(code: Int, msg: String?, position: Int)
        fun callbackGetSystemAttributeContent(code: Int, attributes: List<BQAttributeModel>, msg: String?)
        fun callbackCreateAttributeContent(code: Int, msg: String?)
        fun callbackUpdateAttributeContent(code: Int, msg: String?)
        fun callbackUpdatePosition(code: Int, msg: String?)
    }
}
