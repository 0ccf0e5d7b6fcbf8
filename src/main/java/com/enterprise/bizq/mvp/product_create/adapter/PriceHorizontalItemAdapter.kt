/*
 * Each column type binds its field to one private LevelPrice working copy, with weight held apart,
 * through bindNumber, whose watcher writes every edit straight back. A price or discount edit
 * recomputes the other through ProductCreateHelper only when an original price is set, then
 * redraws that other column with a posted notifyItemChanged. The original price is edited in a
 * dialog, after which the discount is recomputed and every row redrawn. setLevelPrice loads values
 * and redraws; getLevelPrice hands them out; setEditProductMode does not redraw, so it only
 * reaches rows bound after it.
 */
package com.enterprise.bizq.mvp.product_create.adapter

import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_create.ProductCreateHelper
import com.enterprise.bizq.mvp.product_create.model.ItemLevelPrice
import com.enterprise.bizq.mvp.product_create.model.LevelPrice
import com.enterprise.bizq.mvp.product_create.model.TYPE_ITEM_COMMISSION
import com.enterprise.bizq.mvp.product_create.model.TYPE_ITEM_DISCOUNT
import com.enterprise.bizq.mvp.product_create.model.TYPE_ITEM_MIN_2_BUY
import com.enterprise.bizq.mvp.product_create.model.TYPE_ITEM_ORIGINAL_PRICE
import com.enterprise.bizq.mvp.product_create.model.TYPE_ITEM_PRICE
import com.enterprise.bizq.mvp.product_create.model.TYPE_ITEM_WEIGHT
import com.enterprise.bizq.mvp.product_create.model.TypeItemLevelPrice
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil

/**
 * The price columns of a product or of a SKU: price, minimum to buy, original price, discount %,
 * commission and weight, all kept in one LevelPrice (weight goes to the weight listener). Price and
 * discount follow each other through the original price (ProductCreateHelper). When an existing
 * product is edited, price, original price and discount are read only. In SKU mode the product's
 * own price is not required, so its red point is hidden.
 */
class PriceHorizontalItemAdapter(items: List<ItemLevelPrice>) :
    BaseMultiItemQuickAdapter<ItemLevelPrice, BaseViewHolder>(items.toMutableList()) {

    /**
     * The working values every column reads and writes; setLevelPrice replaces the whole object,
     * and the click and watcher closures read this property, so they see the new object.
     */
    private var price = LevelPrice()
    /**
     * Kept outside LevelPrice and reported only through onWeightChangeListener; getLevelPrice does
     * not carry it.
     */
    private var weight: Double? = null
    private var isSkuMode = false
    /**
     * When true, the price and discount fields are disabled and the original price dialog is
     * blocked, while min to buy, commission and weight stay editable.
     */
    private var isEditProductMode = false
    private var onWeightChangeListener: ((Double?) -> Unit)? = null

    /** The current values, as SkuFillToggleListener reads them. */
    val levelPrice: LevelPrice @JvmName("levelPriceValue") get() = getLevelPrice()

    /**
     * notifyType finds rows by these item types, so a Price item is expected to carry
     * TYPE_ITEM_PRICE, a Discount item TYPE_ITEM_DISCOUNT, and so on.
     */
    init {
        addItemType(TYPE_ITEM_PRICE, R.layout.item_price)
        addItemType(TYPE_ITEM_MIN_2_BUY, R.layout.item_min_2_buy)
        addItemType(TYPE_ITEM_ORIGINAL_PRICE, R.layout.item_original_price)
        addItemType(TYPE_ITEM_DISCOUNT, R.layout.item_discount)
        addItemType(TYPE_ITEM_COMMISSION, R.layout.item_commission)
        addItemType(TYPE_ITEM_WEIGHT, R.layout.item_weight)
    }

    override fun convert(helper: BaseViewHolder, item: ItemLevelPrice) {
        // The branch is chosen by the item's TypeItemLevelPrice, while layouts and notifyType go
        // by itemType.
        when (val type = item.type) {
            is TypeItemLevelPrice.Price -> {
                // INVISIBLE rather than GONE keeps the row's layout in place when the point is
                // hidden.
                helper.getView<View>(R.id.view_point).visibility =
                    if (type.showRedPoint && !isSkuMode) View.VISIBLE else View.INVISIBLE
                // Empty or unparsable text stores null as the price; the discount is then still
                // recomputed from that null when an original price is set.
                bindNumber(helper.getView(R.id.editText), price.price?.toString(), !isEditProductMode) {
                    price.price = it?.toDoubleOrNull()
                    // With no original price there is nothing to derive from, so the discount
                    // keeps its value.
                    if (price.originalPrice != null) {
                        price.discount = ProductCreateHelper.calculateDiscount(price.price, price.originalPrice)
                        // Only the discount row is redrawn, not the field being typed; that redraw
                        // goes through bindNumber, which removes the discount watcher before
                        // setting the text, so the derived value does not feed back into the
                        // price.
                        notifyType(TYPE_ITEM_DISCOUNT)
                    }
                }
            }
            is TypeItemLevelPrice.Min2Buy -> {
                val editText = helper.getView<EditText>(R.id.editText)
                // Integer-only input; an unset minimum shows as 1, and empty text stores null,
                // which the buttons also count as 1.
                bindNumber(editText, (price.minToBuy ?: 1).toString(), true, InputType.TYPE_CLASS_NUMBER) {
                    price.minToBuy = it?.toIntOrNull()
                }
                helper.getView<View>(R.id.tv_minus).setOnClickListener {
                    val current = price.minToBuy ?: 1
                    // Never goes below 1: 3 becomes 2, 1 stays 1. The new text reaches
                    // price.minToBuy through the field's watcher, not directly.
                    if (current > 1) editText.setText((current - 1).toString())
                }
                helper.getView<View>(R.id.tv_plus).setOnClickListener {
                    // A null minimum counts as 1, so the first tap gives 2.
                    editText.setText(((price.minToBuy ?: 1) + 1).toString())
                }
            }
            is TypeItemLevelPrice.OriginalPrice -> {
                val textView = helper.getView<TextView>(R.id.textView)
                textView.text = price.originalPrice.toMoneyOrZero()
                textView.setOnClickListener {
                    // Matches the read-only price and discount fields of edit mode.
                    if (isEditProductMode) return@setOnClickListener
                    // A non-number entry sets the original price to null, and the discount is
                    // recomputed even then; every row is redrawn because both the original price
                    // and the discount rows show changed values.
                    AlertUtil.showAlertWithEditText(
                        mContext, mLayoutInflater, mContext.getString(R.string.message_enter_new_value),
                        price.originalPrice?.toString() ?: "", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        mContext.getString(R.string.hint_enter_value), listener = { value ->
                            price.originalPrice = value?.toDoubleOrNull()
                            price.discount = ProductCreateHelper.calculateDiscount(price.price, price.originalPrice)
                            notifyDataSetChanged()
                        })
                }
            }
            is TypeItemLevelPrice.Discount -> {
                val checkbox = helper.getView<CheckBox>(R.id.checkbox)
                // Cleared first, so setting the restored state below does not fire the previous
                // listener of a recycled view; a null aditionalDiscount shows unchecked.
                checkbox.setOnCheckedChangeListener(null)
                checkbox.isChecked = price.aditionalDiscount == true
                checkbox.setOnCheckedChangeListener { _, checked -> price.aditionalDiscount = checked }
                // Mirror of the price column: a discount edit recomputes the price from the
                // original price and redraws the price row.
                bindNumber(helper.getView(R.id.editText), price.discount?.toString(), !isEditProductMode) {
                    price.discount = it?.toDoubleOrNull()
                    if (price.originalPrice != null) {
                        price.price = ProductCreateHelper.calculatePrice(price.discount, price.originalPrice)
                        notifyType(TYPE_ITEM_PRICE)
                    }
                }
            }
            is TypeItemLevelPrice.Commission -> {
                bindNumber(helper.getView(R.id.editText), price.commission?.toString(), true) {
                    price.commission = it?.toDoubleOrNull()
                }
            }
            is TypeItemLevelPrice.Weight -> {
                // Reported on every keystroke; empty or unparsable text reports null.
                bindNumber(helper.getView(R.id.editText), weight?.toString(), true) {
                    weight = it?.toDoubleOrNull()
                    onWeightChangeListener?.invoke(weight)
                }
            }
        }
    }

    /**
     * Shows value in the field and reports each edit; the watcher of a recycled row is removed
     * first, so it never writes into another column.
     */
    private fun bindNumber(
        editText: EditText,
        value: String?,
        enabled: Boolean,
        inputType: Int = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
        onChange: (String?) -> Unit
    ) {
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // The old watcher is already removed, so neither the input type change nor setText below
        // call onChange during binding.
        editText.inputType = inputType
        editText.isEnabled = enabled
        // Text is replaced only when it differs, so redrawing a field with its current value
        // leaves its cursor where it is.
        if (editText.text.toString() != (value ?: "")) editText.setText(value)
        // The watcher is kept in the tag so the next bind of this view can remove it.
        editText.tag = editText.addTextChangedListener(afterTextChanged = { onChange(it?.toString()) })
    }

    /** Redraws the column of that type once the current edit has been applied. */
    private fun notifyType(type: Int) {
        // indexOfFirst gives -1 when no row has that type, and then nothing is redrawn.
        val position = data.indexOfFirst { it.itemType == type }
        // Posted, as the edit that asks for it is still being dispatched.
        if (position >= 0) Handler(Looper.getMainLooper()).post { notifyItemChanged(position) }
    }

    /**
     * Result of price.copy() with cost and maxToBuy also set from price; the levelPrice property
     * returns this.
     */
    fun getLevelPrice(): LevelPrice = price.copy().also { it.cost = price.cost; it.maxToBuy = price.maxToBuy }

    fun setLevelPrice(levelPrice: LevelPrice) {
        // Result of copy() with cost and maxToBuy set from the argument; the redraw sets each
        // field with its watcher removed, so loading triggers no price or discount derivation.
        price = levelPrice.copy().also { it.cost = levelPrice.cost; it.maxToBuy = levelPrice.maxToBuy }
        notifyDataSetChanged()
    }

    fun changeModeSpu(isSkuMode: Boolean) {
        // Redraws all rows so the price row's red point follows the new mode.
        this.isSkuMode = isSkuMode
        notifyDataSetChanged()
    }

    fun setEditProductMode(isEditProductMode: Boolean) {
        this.isEditProductMode = isEditProductMode
    }

    fun setOnWeightChangeListener(listener: (Double?) -> Unit) {
        // Only one listener is held; a later call replaces the earlier one.
        onWeightChangeListener = listener
    }
}
