/*
 * Defines the contract between a presenter and its view: each presenter request has a matching
 * view callback that carries an integer code, a message and, where there is one, the result. The
 * requests cover categories, shop tags, shop collections and their detail, image upload and a
 * synced category tree. All request methods return Unit, so their results are reported back
 * through the view callbacks.
 */
package com.enterprise.bizq.mvp.category_new

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import java.io.File

interface CCategoryNew {
    interface IPCategoryNew : IBasePresenter {
        fun getCategories(lang: String, shopId: String, hasProduct: Boolean?)
        fun getShopTags(shopId: String)
        fun createTag(name: String)
        fun deleteTag(tagId: String)
        fun updateTag(tagId: String, name: String)
        fun getShopCategories(shopId: String)
        /**
         * With the default of -1, no list row is named; the detail callback also takes a position,
         * so the value can be handed back with the reply.
         */
        fun getShopCategoryDetail(shopCategoryId: String, position : Int = -1)
        fun createShopCategory(category: ShopCollectionModel)
        fun updateShopCategory(category: ShopCollectionModel)
        fun deleteShopCategory(shopCategoryId: String, position: Int)
        fun uploadImage(image: File)
        fun syncCategoryTree(shopId: String, value: List<ParentCategoryModel>?)
        fun getSyncCategoryTree(shopId: String)
    }

    interface IVCategoryNew : IBaseView {
        fun callbackGetCategories(code: Int, categories: List<ParentCategoryModel>, msg: String)
        fun callbackGetTags(code: Int, tags: List<BQTagModel>, msg: String)
        fun callbackCreateTag(code: Int, msg: String)
        fun callbackDeleteTag(code: Int, msg: String)
        fun callbackUpdateTag(code: Int, msg: String)
        fun callbackGetShopCategories(code: Int, collections: List<ShopCollectionModel>, msg: String)
        fun callbackGetShopCategoryDetail(code: Int, collection: ShopCollectionModel?, msg: String, position: Int)
        fun callbackCreateShopCategory(code: Int, msg: String)
        fun callbackUpdateShopCategory(code: Int, msg: String)
        fun callbackDeleteShopCategory(code: Int, msg: String, position: Int)
        fun callbackUploadImage(code: Int, url: String?, msg: String?)
        fun callbackSyncCategoryTree(code: Int, msg: String?)
        /**
         * This is the reply to the presenter's getSyncCategoryTree request, shaped like the other
         * callbacks, with the tree typed as nullable.
         */
        fun getSyncCategoryTree(code: Int, value: List<ParentCategoryModel>?, msg: String?)

    }
}
