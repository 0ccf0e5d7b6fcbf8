/*
 * Holds a product request together with a spec type, an optional SKU list and an optional
 * position. It can combine that SKU list with a list of sub-specs into new SKUs. Each parent and
 * child pair makes one SKU that copies the parent's fields, with both names joined by a space. The
 * result either becomes the aux SKUs of the product SKU at position, or is added to the product's
 * own SKU list.
 */
package com.enterprise.bizq.mvp.product_create.bean

import com.enterprise.bizq.mvp.product_create.ETypeSpec
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.ProductRequestModel
import java.io.Serializable

data class MySpecBean(
    var productRequest: ProductRequestModel,
    var type: ETypeSpec,
    var skuList: MutableList<MySku>? = null,
    var hasImage: Boolean? = null,
    var position: Int? = null,
) : Serializable {

    /**
     * Does nothing when subSpecList or skuList is empty. For example, parents A and B with
     * children S and M give four SKUs named "A S", "A M", "B S" and "B M", in that order.
     */
    fun setSkuListWithSubSpec(subSpecList: List<MySku>, isAux: Boolean) {
        if (subSpecList.isNotEmpty()) {
            if (!skuList.isNullOrEmpty()) {
                val tempSkuList: MutableList<MySku> = mutableListOf()
                skuList!!.forEach { parentSku ->

                    subSpecList.forEach { childSpec ->
                        tempSkuList.add(
                            MySku(
                                id = parentSku.id,
                                image = parentSku.skuImage,
                                name = "${parentSku.name} ${childSpec.name}",
                                attribute = parentSku.attribute,
                                priceInfo = parentSku.priceInfo,
                                cost = parentSku.cost,
                                stock = parentSku.stock,
                                tempImage = parentSku.tempImage,
                                auxSkus = parentSku.auxSkus,
                                weight = parentSku.weight,
                            )
                        )
                    }
                }

                // The aux branch needs position to be set, because it is unwrapped with !!. If the
                // product has no SKU at that index, getOrNull returns null and the combined list
                // is not stored.
                if (isAux) {
                    //Para sub variantes del SKU
                    val auxList = productRequest.skus?.getOrNull(position!!)?.auxSkus
                    if (auxList.isNullOrEmpty()) {
                        productRequest.skus?.getOrNull(position!!)?.auxSkus = tempSkuList
                    } else {
                        // The existing aux list is replaced with a new list, then filled.
                        productRequest.skus?.getOrNull(position!!)?.auxSkus = mutableListOf()
                        tempSkuList.let {
                            productRequest.skus?.getOrNull(position!!)?.auxSkus!!.addAll(it)
                        }
                    }

                } else {
                    //Para variantes del producto
                    if (productRequest.skus.isNullOrEmpty()) {
                        // When the product has no SKUs yet, the combined list itself becomes its
                        // SKU list. Otherwise it is appended after the existing SKUs.
                        productRequest.skus = tempSkuList
                    } else {
                        productRequest.skus!!.addAll(tempSkuList)
                    }

                }
            }
        }

    }

}
