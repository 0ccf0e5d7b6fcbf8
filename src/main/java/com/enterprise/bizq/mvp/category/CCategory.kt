/*
 * Declares the contract between the category screen and its presenter. IPCategory lists the
 * requests, and IVCategory lists the callbacks that report each outcome with a status code and a
 * message. PCategoryImpl answers with code 200 and an empty message on success, and with 999 and
 * an error text on failure.
 */
package com.enterprise.bizq.mvp.category

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.mvp.category.bean.CategoryBean
import java.io.File

interface CCategory {
    // callback
    interface IVCategory : IBaseView {
        fun callbackGetCategories(code: Int, list: List<CategoryBean>, msg: String?)
        fun callbackImage(code: Int, sValue: String?, msg: String?)
        fun callbackCreateCategory(code: Int, msg: String?)
        /**
         * The position given to updateCategory or deleteCategory comes back unchanged in these
         * callbacks.
         */
        fun callbackUpdateCategory(code: Int, msg: String?, position: Int)
        fun callbackDeleteCategory(code: Int, msg: String?, position: Int)
    }
    // request
    interface IPCategory : IBasePresenter {
        fun getCategories()
        fun updateImage(image: File)
        fun createCategory(
            name: String,
            picture: String?,
            order: Int?,
            parentId: String?
        )
        fun updateCategory(
            id: String,
            name: String?,
            picture: String?,
            order: Double?,
            parentId: String?,
            position: Int
        )
        fun deleteCategory(
            id: String,
            position: Int
        )
    }
}
