/*
 * Holds a product being created or edited (prices, purchase limits and variant attributes) and
 * expands the variants into SKUs. The limit setters keep a set maximum strictly above the minimum.
 * generateSkus builds one SKU per combination of variant contents through generateSku and
 * generateNewSkuList. Each SKU gets a copy of the current price, cost, limits and stock control,
 * so set these before generating, because the SKUs keep the values read at that moment.
 */
package com.enterprise.bizq.mvp.product_create_v2

import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.category_new.model.BQTagModel
import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import com.enterprise.bizq.mvp.product_create.model.LevelPrice
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import java.io.Serializable

/**
 * The purchase limits are private and changed through setter functions that report whether the
 * change was accepted; min2buy starts at 1, and a null max2buy means no upper limit.
 */
data class ProductManager(
    var name: String? = null,
    var sn: String? = null,//商品编码
    var description: String? = null,
    var pictures: List<String>? = null,
    val categories: MutableList<ChildrenCategoryModel> = ArrayList(),
    val tagDetails: MutableList<BQTagModel> = ArrayList(),
    var characteristicGroup: List<BQAttributeModel> = emptyList(),
    var cost: Double? = null,
    var price: Double? = null,
    var originalPrice: Double? = null,
    var discount: Double? = null,
    var tax: Double? = null,
    private var max2buy: Int? = null,
    private var min2buy: Int = 1,
    var skus: List<MySku>? = null,
    private var variantGroup: List<VariantGroupModel> = emptyList(),
    var stockControl: SettingAdapterModel.StockControl = SettingAdapterModel.StockControl.unlimit,

    val isEdit: Boolean = false,
    val id: String? = null
) : Serializable {

    /**
     * @return
     *      true: 能更新成功
     *      false: 小于最小购买量或为负数, 未更新; 为 0 时清空为不限
     */
    fun setMax2Buy(quantity: Int): Boolean {
        // Zero clears the limit but still returns false. A positive value must exceed min2buy, so
        // with min2buy 1 the value 1 is refused and 2 is stored. A negative value leaves the limit
        // unchanged.
        when {
            quantity == 0 -> max2buy = null
            quantity > 0 -> {
                if (quantity > min2buy) {
                    max2buy = quantity
                    return true
                }
            }
        }
        return false
    }

    fun getMax2Buy() = max2buy


    /**
     * @return
     *      true: 能更新成功
     *      false: 不小于最大购买量, 未更新
     */
    fun setMin2Buy(quantity: Int): Boolean {
        // With no maximum set, any value is stored, including zero or a negative number.
        if (max2buy == null) {
            min2buy = quantity
            return true
        }
        // The new minimum must be strictly below the maximum: with max2buy 5, the value 4 is
        // stored and 5 is refused.
        return if (quantity < max2buy!!) {
            min2buy = quantity
            true
        } else false
    }

    fun getMin2Buy() = min2buy

    /**
     * Builds the cartesian product one variant group at a time: Color [Red, Blue] then Size [S, M]
     * gives four SKUs, the first named "Color-Red,Size-S".
     */
    fun generateSkus(variants: List<BQAttributeModel>): MutableList<MySku> {
        var skus: List<MySku> = emptyList()

        //逐层组合生成skus
        variants.forEachIndexed { i, item ->
            if (i == 0) {
                //add first level content
                skus =
                    item.variantContentList?.map { content ->
                        generateSku(
                            "${item.name}-${content.name}",
                            listOf(
                                VariantGroupContentModel(
                                    item.name ?: "",
                                    content.name ?: "",
                                    content.colorPanel,
                                    id = content.id
                                )
                            )
                        )
                    } ?: emptyList()
            } else {
                // A later group whose content list is null is skipped and the previous list is
                // kept, but an empty content list leaves no SKUs.
                skus =
                    item.variantContentList?.let { contents ->
                        generateNewSkuList(item, skus, contents)
                    } ?: return@forEachIndexed
            }
        }

        // Reached when there are no variants or any layer produced nothing; the result is then one
        // SKU named after the product, with no combinations.
        if (skus.isEmpty()) {
            skus = listOf(generateSku(name ?: "", emptyList()))
        }

        return skus.toMutableList()
    }

    /**
     * For the plain product SKU, both the combinations and the fourth argument are null; otherwise
     * the fourth argument repeats the name.
     */
    private fun generateSku(name: String, combinations: List<VariantGroupContentModel>) =
        MySku(
            null,
            null,
            name,
            if (combinations.isEmpty()) null else name,
            Prices(
                LevelPrice(
                    price,
                    min2buy,
                    originalPrice,
                    discount,
                    false,
                    cost = cost,
                    maxToBuy = max2buy
                )
            ),
            null,
            null,
            null,
            stockControl = stockControl,
            combinations = if (combinations.isEmpty()) null else combinations
        )

    /**
     * The new contents form the outer loop, so the previous SKUs repeat for each new content,
     * giving the order Red,S; Blue,S; Red,M; Blue,M. A previous SKU with null combinations gets an
     * empty list here, not a one-entry list.
     */
    private fun generateNewSkuList(
        parent: BQAttributeModel,
        previousList: List<MySku>,
        children: List<BQAttributeModel>
    ) =
        children.flatMap { content ->
            previousList.map { sku ->
                generateSku(
                    "${sku.name},${parent.name}-${content.name}",
                    sku.combinations?.plus(
                        VariantGroupContentModel(
                            parent.name ?: "",
                            content.name ?: "",
                            content.colorPanel,
                            id = content.id
                        )
                    ) ?: emptyList()
                )
            }
        }

}
