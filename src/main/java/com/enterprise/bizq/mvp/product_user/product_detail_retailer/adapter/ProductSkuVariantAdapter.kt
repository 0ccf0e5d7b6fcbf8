/*
 * Shows the choices of one variant group as either text chips or color swatches, chosen by each
 * item's type. Tapping an unselected item marks it as the only selected one, reports it through
 * the select listener, and redraws the whole list. Selection lives in each model's isSelected
 * flag, which every bind reads back to style its row. Positions are captured when a row is bound,
 * so clicks act on the index the row had at that moment.
 */
package com.enterprise.bizq.mvp.product_user.product_detail_retailer.adapter

import android.graphics.Color
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.tools.loadCornersImg

class ProductSkuVariantAdapter(data: List<MultiVariantGroupContentModel>) :
    BaseMultiItemQuickAdapter<MultiVariantGroupContentModel, BaseViewHolder>(data) {

    /**
     * Called once per tap, only for the newly selected item; tapping the item that is already
     * selected never calls it.
     */
    private var onVariantSelected: ((item: MultiVariantGroupContentModel) -> Unit)? = null

    fun setOnVariantSelectListener(listener: (item: MultiVariantGroupContentModel) -> Unit) {
        onVariantSelected = listener
    }

    /**
     * Type keys must match getItemType on the model: 0 for text, 1 for a color swatch.
     */
    init {
        addItemType(0, R.layout.item_product_retailer_sku_variant)
        addItemType(1, R.layout.item_product_retailer_sku_variant_color_panel)
    }

    override fun convert(helper: BaseViewHolder, item: MultiVariantGroupContentModel?) {
        item?.let {
            // Any other view type binds nothing.
            when (helper.itemViewType) {
                0 -> setupNoImageView(helper, it)
                1 -> setupColorPanel(helper, it)
            }
        }
    }

    // Setup imageview
    private fun setupImageView(helper: BaseViewHolder, item: MultiVariantGroupContentModel) {
        val position = helper.layoutPosition
        val rootView = helper.getView<FrameLayout>(R.id.root)
        val ivVariant = helper.getView<ImageView>(R.id.imageView)

        // The root's selected state lets a state-list drawable in the layout show the highlight.
        rootView.isSelected = item.isSelected

        val imageUrl = item.images?.getOrNull(0)
        ivVariant.loadCornersImg(imageUrl)

        helper.itemView.setOnClickListener {
            if (!item.isSelected) setItemSelected(position)
        }
    }

    // Setup colorpanelview
    private fun setupColorPanel(helper: BaseViewHolder, item: MultiVariantGroupContentModel) {
        val position = helper.layoutPosition
        val rootView = helper.getView<FrameLayout>(R.id.root)
        val cardColor = helper.getView<CardView>(R.id.card_color)

        rootView.isSelected = item.isSelected

        // A string Color.parseColor rejects is only logged, and the card keeps whatever background
        // it had before.
        try {
            cardColor.setCardBackgroundColor(Color.parseColor(item.colorPanel))
        } catch (e: Exception) {
           Log.e(TAG, "setupColorPanel: ", e)
        }

        helper.itemView.setOnClickListener {
            if (!item.isSelected) setItemSelected(position)
        }
    }

    /**
     * Text chips show selection through both the view's selected state and the text color.
     */
    private fun setupNoImageView(helper: BaseViewHolder, item: MultiVariantGroupContentModel) {
        val position = helper.layoutPosition
        val tvText = helper.getView<TextView>(R.id.tv_item)

        tvText.text = item.content
        setTextViewColor(item.isSelected, tvText)

        helper.itemView.setOnClickListener {
            if (!item.isSelected) setItemSelected(position)
        }
    }

    private fun setTextViewColor(isChecked: Boolean, textView: TextView) {
        textView.isSelected = isChecked
        textView.setTextColor(
            if (isChecked) Color.WHITE else Color.BLACK
        )
    }

    /**
     * Walks every item, so exactly one ends up selected; for example, a tap on index 2 of [true,
     * false, false] gives [false, false, true].
     */
    private fun setItemSelected(selectedPosition: Int) {

        data.forEachIndexed { index, productVariantEntry ->
            if (index == selectedPosition) {
                productVariantEntry.isSelected = true
                onVariantSelected?.invoke(productVariantEntry)
            } else
                productVariantEntry.isSelected = false

        }
        // A full refresh is needed because the row that lost its selection must also be redrawn.
        notifyDataSetChanged()
    }
}
