/*
 * Declares the view and presenter contract for creating, importing and updating a product. The
 * presenter side, IPProduct, takes requests for settings, taxes, image upload, providers,
 * categories and product writes. The view side, IVProduct, exposes callbacks for the matching
 * results. Presenter methods return Unit, so every outcome must reach the view through these
 * callbacks.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category.bean.CategoryBean
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.order_import.bean.request.SkuCreateImportRequest
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import java.io.File
import java.util.HashMap

/**
 * CProductCreate has no members of its own and only groups the two nested interfaces.
 */
interface CProductCreate {

    /**
     * Every callback takes an Int code first and a nullable message, and any payload is nullable
     * too. Implementations must therefore handle a result that carries neither data nor text.
     */
    interface IVProduct: IBaseView{
        /**
         * The create, import and update callbacks carry only a code and a message, with no product
         * payload, so a view that needs the saved product cannot get it from these calls.
         */
        fun callbackUpdateProduct(code :Int , message : String?)
        fun callbackImportProduct(code :Int , message : String?)

        /**
         * Receives image references as strings, in contrast to the File list that updateImage
         * takes.
         */
        fun callbackImage(code :Int ,  sImage : List<String>? ,message : String?)
        fun callbackGetMyProviders(code: Int , providers:List<ProviderModel>? ,message : String? )
        fun callbackCreateProduct(code :Int , message : String?)
        /**
         * The setting is nullable independently of the code, so the view must not assume it is
         * present.
         */
        fun callbackBasicSettings(code :Int , setting : SettingModel? , message : String?)
        fun callbackGetTaxList(code: Int, taxes: List<TaxModel>?, msg: String?)

        fun callbackGetCategories(code: Int, list: List<CategoryBean>?, msg: String?)
    }

    /**
     * Overriding functions inherit the default values declared here, and Kotlin forbids restating
     * them. Defaults for createProduct2 and updateProduct2 can only be changed in this interface.
     */
    interface IPProduct: IBasePresenter {
        /**
         * Lấy cấu hình page settings
         * */
        fun getBasicSettings()
        /**
         * lấy danh sách thuế
         * */
        fun getTaxList(countryId:List<String>)

        /**
         * update ảnh lên server
         * */
        fun updateImage(images: List<File>)
        /**
         * Get danh sách provider
         * */
        fun getMyProvider(queryMap: HashMap<String, String>)
        /**
         * Tạo mới sản phẩm
         * */
        fun createProduct2(
            shopId:String,
            name:String,
            pictures:List<String>,
            serialNumber:String,
            categoryIds:List<String>?,
            supplierId:List<String>?,
            isPublic:Boolean,
            shareList:List<String>?,
            blockList:List<String>?,
            description:String?,
            tags:List<String>?,
            details:String?,
            isAvailable:Boolean?,
            blockStranger:Boolean?,
            priceInfo: Prices?,
            skus:List<MySku>?,
            cost:Double?,
            stock:Int?,
            weight:Double?,
            originProductId:String? = null ,
            orderHistoryId:String? = null,
            tax:Double? = null,
            variantGroup: List<VariantGroupModel>? = null
        )
        /**
         *
         * Tạo mới product bằng cách import đơn hàng
         *
         * */
        fun importProduct(
            weight: String,priceInfo: Prices,
            shopId: String,originProductId:String,
            skus:List<SkuCreateImportRequest>,
            pictures: List<String>,orderHistoryId: String,
            cost: String,stock: String,
            serialNumber: String,name: String,
            description: String?,details: String?)

        /**
         *
         * Cập nhật sản phẩm
         * */
        fun updateProduct(isAvailable: Boolean,
                          storageId: String,priceInfo: Prices?,
                          orderHistoryId: String? ,
                          categoryIds: List<String>, cost: String, privateSetting: String?,
                          pictures: List<String>, blockStranger: Boolean?, id: String,
                          name: String, description: String?, details: String?, skus: List<MySku>,
                          serialNumber: String,supplierId: List<String>?
        )
        fun getCategories()
        /**
         * Takes the same arguments as createProduct2 but with the product id first and no
         * originProductId or orderHistoryId. Because id and shopId are both String, swapping them
         * in a positional call still compiles.
         */
        fun updateProduct2(
            id:String,
            shopId:String,
            name:String,
            pictures:List<String>,
            serialNumber:String,
            categoryIds:List<String>?,
            supplierId:List<String>?,
            isPublic:Boolean,
            shareList:List<String>?,
            blockList:List<String>?,
            description:String?,
            tags:List<String>?,
            details:String?,
            isAvailable:Boolean?,
            blockStranger:Boolean?,
            priceInfo: Prices?,
            skus:List<MySku>?,
            cost:Double?,
            stock:Int?,
            weight:Double?,
            tax:Double? = null,
            variantGroup: List<VariantGroupModel>? = null)
    }

}
