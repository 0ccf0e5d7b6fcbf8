/*
 * Declares the contract between the product create/edit screen and its presenter. The presenter
 * side takes requests to load a product, save a new or changed product, fetch common or category
 * attributes, taxes and shop settings, and upload images. The view side receives results as
 * callbacks whose names pair with those requests. Each callback carries a status code and a
 * nullable message, and most also carry a nullable payload, so a view implementation has to cope
 * with a null payload.
 */
package com.enterprise.bizq.mvp.product_create_v2

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.TaxModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean

import java.io.File

interface CCreateProduct {

    interface IVCreateProduct : IBaseView {
        fun callbackUpdateProduct(code: Int, msg: String?)
        fun callbackGetProductDetail(code: Int, product: DetailMerchantBean?, msg: String?)
        fun callbackCreateProduct(code: Int, msg: String?)

        fun callbackGetCommonAttribute(code: Int, attributes: List<BQAttributeModel>?, msg: String?)
        /**
         * Besides the result, this callback returns the category ids, so the view can match the
         * attributes to the categories it asked with.
         */
        fun callbackGetAttributeQuery(
            code: Int,
            attributes: List<BQAttributeModel>?,
            msg: String?,
            catIds: List<String>
        )

        fun callbackImage(code: Int, pictures: List<String>?, msg: String?)
        fun callbackGetTaxes(code: Int, taxes: List<TaxModel>?, msg: String?)
        fun callbackShopSetting(code: Int, settings: SettingModel?, msg: String?)
    }

    interface IPCreateProduct : IBasePresenter {
        /**
         * Takes the same fields as createProduct, plus the id of the product to change.
         */
        fun updateProduct(
            id: String,
            pictures: List<String>,
            serialNumber: String,
            priceInfo: Prices,
            description: String,
            tagDetails: List<BQTagModel>?,
            categories: List<ChildrenCategoryModel>?,
            characteristicGroup: List<BQAttributeModel>?,
            name: String,
            variantGroup: List<VariantGroupModel>?,
            tax: Int,
            shopId: String,
            skus: List<MySku>
        )
        fun getProductDetail(productId: String)
        /**
         * Both save requests take nullable lists for tags, categories, characteristics and
         * variants, but require non-null pictures and skus.
         */
        fun createProduct(
            pictures: List<String>,
            serialNumber: String,
            priceInfo: Prices,
            description: String,
            tagDetails: List<BQTagModel>?,
            categories: List<ChildrenCategoryModel>?,
            characteristicGroup: List<BQAttributeModel>?,
            name: String,
            variantGroup: List<VariantGroupModel>?,
            tax: Int,
            shopId: String,
            skus: List<MySku>
        )

        fun getCommonAttributes()
        fun getAttributesQuery(type: String, catIds: List<String>)
        fun getTax(countries: List<String>)
        fun getShopSettings(shopId: String)

        fun uploadImages(images: List<File>)
    }
}
