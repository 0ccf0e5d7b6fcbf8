/*
 * Binds shop collection rows, showing the first picture, the name and a sub-category image for
 * entries whose isLeaf is false. An empty-link notice appears when a collection has no children,
 * system category ids or tag ids. Taps go to two callbacks registered through the setters. A row
 * tap is dropped for empty-link collections, while a tap on the sub-category image is passed on
 * regardless.
 */
package com.enterprise.bizq.mvp.shop_detail.store_view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.model.ShopCollectionModel
import com.enterprise.bizq.tools.loadCornersImg

class AllProductAdapter :
    BaseQuickAdapter<ShopCollectionModel, BaseViewHolder>(R.layout.item_merchant_all_product) {

    private var onCategoryClickListener: ((ShopCollectionModel) -> Unit)? = null
    private var onSubCategoryClickListener: ((ShopCollectionModel) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ShopCollectionModel?) {
        val ivCategoryView = helper.getView<ImageView>(R.id.ivCategory)
        val tvNameView = helper.getView<TextView>(R.id.tv_name)
        val tvEmptyLinkView = helper.getView<TextView>(R.id.tv_empty_link)
        val subCategoryImage = helper.getView<ImageView>(R.id.imageView10)

        // A null item leaves the recycled holder as the previous binding set it. A null isLeaf
        // hides the sub-category image just as true does.
        item?.let { bean ->
            subCategoryImage.visibility =
                if (bean.isLeaf==false) View.VISIBLE else View.GONE

            // getOrNull keeps an empty picture list from throwing and passes a null url instead.
            ivCategoryView.loadCornersImg(
                url = bean.pictures.getOrNull(0),
                placeholder = R.color.white,
            )
            tvEmptyLinkView.visibility = if (isEmptyLink(bean)) View.VISIBLE else View.GONE
            tvNameView.text = bean.name

            // Listeners are re-attached on every bind, so a recycled row reports its current bean.
            // Until a setter is called, taps do nothing.
            subCategoryImage.setOnClickListener {
                onSubCategoryClickListener?.invoke(bean)
            }

            helper.itemView.setOnClickListener {
                if (!isEmptyLink(bean)) {
                    onCategoryClickListener?.invoke(bean)
                }
            }
        }
    }

    /**
     * True only when all three link sources are null or empty. A single tag id is enough to make
     * the row clickable.
     */
    private fun isEmptyLink(bean: ShopCollectionModel): Boolean {
        return bean.children.isNullOrEmpty() && bean.sysCatIds.isNullOrEmpty() && bean.tagIds.isNullOrEmpty()
    }

    fun setOnCategoryClickListener(listener: (ShopCollectionModel) -> Unit) {
        onCategoryClickListener = listener
    }

    fun setOnSubCategoryClickListener(listener: (ShopCollectionModel) -> Unit) {
        onSubCategoryClickListener = listener
    }
}
