/*
 * Binds one row per variant group, such as color or size, and gives each row its own inner list of
 * choices. When a choice is picked in any row, it is stored in one map shared by the whole
 * adapter. Once every group has a stored choice, the complete-combination listener fires with that
 * map. A picked choice that carries images is reported separately through the image listener. Both
 * listeners must be set by the caller before choices are tapped, or those events are dropped.
 */
package com.enterprise.bizq.mvp.product_user.product_detail_retailer.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel

class ProductSkuAdapter :
    BaseQuickAdapter<VariantGroupModel, BaseViewHolder>(R.layout.item_product_retailer_sku) {

    /**
     * Receives the map of choices each time the pick count matches the group count, so it can fire
     * again on every later change.
     */
    private var onCompleteCombinationListener: ((HashMap<String, VariantGroupContentModel>) -> Unit)? =
        null

    private var onImageCombinationListener: ((images: List<String>) -> Unit)? = null

    fun setOnCompleteCombinationListener(listener: (HashMap<String, VariantGroupContentModel>) -> Unit) {
        onCompleteCombinationListener = listener
    }

    fun setOnImageCombinationListener(listener: (images: List<String>) -> Unit) {
        onImageCombinationListener = listener
    }

    /**
     * Shared across all rows and never cleared; a new pick with the same key replaces the earlier
     * one, so its size counts distinct keys.
     */
    private val combinationMap = hashMapOf<String, VariantGroupContentModel>()

    override fun convert(helper: BaseViewHolder, item: VariantGroupModel?) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val rcvItem = helper.getView<RecyclerView>(R.id.rcv_item)

        item?.let {

            tvTitle.text = it.name.uppercase()

            // New models with isSelected false are built on every bind, so a rebound row draws
            // with no choice highlighted.
            val variantList = it.contents.map { variantContent ->
                MultiVariantGroupContentModel(
                    variantContent.name,
                    variantContent.content,
                    variantContent.colorPanel,
                    variantContent.images
                )
            }

            val productSkuVariantAdapter = ProductSkuVariantAdapter(variantList)
            productSkuVariantAdapter.setOnVariantSelectListener {
                // Only color swatches update the label, since a text choice already shows its
                // content on the chip.
                if (it.colorPanel != null) {
                    tvName.text = it.content
                }

                combinationMap[it.name] = it

                if (!it.images.isNullOrEmpty()) {
                    onImageCombinationListener?.invoke(it.images)
                }

                // With two groups (color, size), picking a color gives size 1 and nothing fires;
                // picking a size then gives 2 == data.size and the same live map is passed on.
                if (combinationMap.size == data.size) {
                    onCompleteCombinationListener?.invoke(combinationMap)
                }
            }
            rcvItem.adapter = productSkuVariantAdapter
        }
    }
}
