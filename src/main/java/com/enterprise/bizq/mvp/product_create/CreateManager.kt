/*
 * Holds the in-progress state of a product form together with the mode it was opened in: creation,
 * edition, or one of two import modes tied to an order history. The mode is fixed at construction
 * and decides whether orderHistoryId and importPositionSpu return values. The other fields are
 * var, so callers can fill them in any order. Variant groups are collected by name through
 * addVariants, cleared by setVariantEmpty and read back as a list through variants.
 */
package com.enterprise.bizq.mvp.product_create

import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.client_provider.model.Supplier
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import com.enterprise.bizq.mvp.publications.model.SimpleAccount
import java.io.Serializable
import java.util.HashMap

class CreateManager(
    val mode: MODE,
    var id: String?= null,
    var pictures: List<String> = arrayListOf(),
    var serialNumber: String?= null,
    var nameProduct: String?= null,
    var categories: List<String>?= null,
    var providers: List<String> ?= null,
    var description: String?= null,
    var cost: Double?= null,
    var stock: Int? = null,
    var weight: Double?= null,
    var tax:Double?= null,
    var details: String?= null,
    var priceSpu: Prices? = null,
    var skus: MutableList<MySku> = mutableListOf(),
    var listShare: List<SimpleAccount>?= null,
    var listBlock: List<SimpleAccount>? = null,
    var isPublicShare: Boolean = true,
    val variantGroup :HashMap<String,List<VariantGroupContentModel>> = hashMapOf()
): Serializable {

    /**
     * Only ImportNew and ImportCreated carry data, and ImportNew also has an originId. Creation
     * and Edition are objects, and Java deserialization of a Serializable object without
     * readResolve yields a fresh instance. Test the mode with is rather than ==.
     */
    sealed class MODE: Serializable {
        object Creation: MODE()
        object Edition: MODE()
        class ImportNew(val originId:String, val orderHistoryId:String, val provider: Supplier?, val importPositionSpu: Int): MODE()
        class ImportCreated(val orderHistoryId:String, val provider: Supplier?, val importPositionSpu: Int): MODE()
    }

    /**
     * Returns the order history id in both import modes and null for Creation and Edition.
     * importPositionSpu below follows the same split.
     */
    val orderHistoryId: String? get() {
        return when (mode) {
            is MODE.ImportCreated -> {
                mode.orderHistoryId
            }
            is MODE.ImportNew -> {
                mode.orderHistoryId
            }
            else -> {
               null
            }
        }
    }
    val importPositionSpu: Int? get() {
        return when (mode) {
            is MODE.ImportCreated -> mode.importPositionSpu
            is MODE.ImportNew -> mode.importPositionSpu
            else -> null
        }
    }
    /**
     * Removes by index only, so position must be within 0 until skus.size, otherwise removeAt
     * throws IndexOutOfBoundsException.
     */
    fun removeSku(item: MySku, position: Int) {
        skus.removeAt(position)
    }

    fun addVariants(
        vGroups :List<VariantGroupModel>
    ){
        vGroups.forEach { vModel  ->
            if(variantGroup.contains(vModel.name)){
                // distinctBy keeps the first item per content, so existing entries win. For
                // example, old S, M plus new M, L gives S, M, L.
                val oldContent = variantGroup[vModel.name]
                // Merge existing and new contents, dropping duplicates by content
                variantGroup[vModel.name] = oldContent?.toMutableList()?.plus(vModel.contents)?.distinctBy { it.content } ?: emptyList()
            }else{
                // A new name stores its contents as given, so duplicates inside one incoming group
                // are kept.
                variantGroup[vModel.name] = vModel.contents.toMutableList()
            }
        }
    }
    fun setVariantEmpty(){
        variantGroup.clear()
    }
    /**
     * Returns null rather than an empty list when no groups exist. Otherwise it returns one
     * VariantGroupModel per name, in HashMap iteration order rather than insertion order.
     */
    val variants:List<VariantGroupModel>? get() {
        return if(variantGroup.isEmpty()) null
        else{
            variantGroup.map {
                VariantGroupModel(it.key,it.value)
            }
        }
    }
}
