/*
 * Carries one product's fields (identity, pricing, SKUs, stock, pictures, visibility lists, tags
 * and categories) in a single Serializable data class with no behaviour of its own. Almost every
 * property is nullable, so readers must handle missing values, and the vars and defaulted
 * properties can be left out at construction or changed afterwards.
 */
package com.enterprise.bizq.mvp.product_user.product_list.bean

import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import com.enterprise.bizq.mvp.product_user.product_detail.bean.ProductAttribute
import java.io.Serializable

/**
 * Because this is a data class, equals, hashCode and copy cover every constructor property,
 * including the mutable isSelected and position fields, so changing a selection changes equality.
 * Java serialization also needs each non-null nested value, including those typed Any, to be
 * serializable itself.
 */
data class DetailMerchantBean(
    val allow: Any?,
    val privateSetting: String?,
    val deny: Any?,
    val serialNumber: String?,
    val skus: List<MySku>?,
    val priceInfo: Prices?,
    val available: Boolean?,
    val description: String?,
    val recommend: Boolean?,
    val pictures: List<String>?,
    val blockStranger: Boolean?,
    val isPublic: Boolean?,
    val shareList: List<String>?,
    val blockList: List<String>?,
    val createdAt: String?,
    val updatedAt: String?,
    var categoryIds: List<String>?,
    val supplierId: List<String>?,
    val _v: Int?,
    val name: String?,
    val details: String?,
    val id: String?,
    val storageId: String?,
    var tags: List<String>?,
    val isAvailable: Boolean?,
    val needBook: Boolean?,
    var customSkus: List<ProductAttribute>? = null,
    var localPosition: Int? = null,
    var localSelectedPosition: Int? = null,
    var isSelected: Boolean = false,
    val isDeleted: Boolean? = null,
    val icons: List<Any?>? = null,
    val isRecommend: Boolean? = null,
    val statusInfo: String? = null,
    val variantGroup: MutableList<VariantGroupModel>? = null,
    val tax: Long? = null,
    val shopId: String? = null,
    val supplier: List<Any?>? = null,
    val productIds: List<String>? = null,
    val stock: Long? = null,
    var tagDetails: List<BQTagModel>? = null,
    var characteristicGroup: MutableList<BQAttributeModel>? = null,
    var categories: List<ChildrenCategoryModel>? = null,
) : Serializable {
}
