/*
 * Binds a list of MySku variants to editable rows and writes every edit straight back into the
 * bound MySku objects. Cost and stock text, the stock-control picker, the name dialog and a
 * per-row PriceHorizontalItemAdapter all write into the bound item, so mData always holds the
 * current input. The host registers image and remove callbacks and gets back only the SKU and its
 * position; it does the actual removal or image handling. The bulk methods copy top-level values
 * into every SKU or only into its empty fields and then rebind. checkMinPriceSku validates all
 * rows before the summary price is used.
 */
package com.enterprise.bizq.mvp.product_create.adapter

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute.VAuxiliarImportActivity
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.product_create.ETypeSpec
import com.enterprise.bizq.mvp.product_create.INTENT_MY_SPEC
import com.enterprise.bizq.mvp.product_create.bean.MySpecBean
import com.enterprise.bizq.mvp.product_create.model.ItemLevelPrice
import com.enterprise.bizq.mvp.product_create.model.LevelPrice
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import com.enterprise.bizq.mvp.product_create.model.ProductRequestModel
import com.enterprise.bizq.mvp.product_create.model.TypeItemLevelPrice
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import kotlin.properties.Delegates

/**
 * The inflater is used only to build the rename dialog.
 */
class SkuCreateAdapter(private val inflater: LayoutInflater) :
    BaseQuickAdapter<MySku, BaseViewHolder>(R.layout.item_edit_product) {

    /**
     * Called only after the delete dialog is confirmed; the adapter itself never removes the row.
     */
    private var onRemoveListener: ((MySku, Int) -> Unit)? = null
    private var isImportMode: Boolean = false
    /**
     * Receives the position captured when the row was bound.
     */
    private var imageListener: ((Int) -> Unit)? = null

    /**
     * Toggling the mode re-renders every row, which passes the mode to its price columns.
     */
    var isModeEditProduct: Boolean by Delegates.observable(false) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Row views are recycled, so every listener and watcher is set again on each bind for the item
     * now shown.
     */
    override fun convert(helper: BaseViewHolder, item: MySku?) {
        // The image click uses this bind-time value, while delete and aux import read
        // helper.layoutPosition again at click time.
        val position = helper.layoutPosition

        val llAuxImport = helper.getView<LinearLayout>(R.id.ly_aux_import)

        val llStockManage = helper.getView<LinearLayout>(R.id.ly_stock_manage)
        val tvStockManageValue = helper.getView<TextView>(R.id.tv_stock_manage)

        val imgSpec: ImageView = helper.getView(R.id.ivSpec)
        val ivDelete: ImageView = helper.getView(R.id.ivDelete)
        val edtName: TextView = helper.getView(R.id.edtColor)
        val edtCost: EditText = helper.getView(R.id.edtCost)
        val edtStock: EditText = helper.getView(R.id.edtStock)
        val rcv: RecyclerView = helper.getView(R.id.rcv_prices)
        (edtCost.getTag(R.id.edtCost) as? TextWatcher)?.let { edtCost.removeTextChangedListener(it) }
        (edtStock.getTag(R.id.edtStock) as? TextWatcher)?.let { edtStock.removeTextChangedListener(it) }

        // The previous bind's watchers were detached above, so these setText calls do not write
        // into the SKU the recycled view showed before. The new watchers are attached only at the
        // end of this block.
        if (item != null) {
            imgSpec.loadUrl(
                url = item.skuImage,
                placeholder = com.enterprise.bizq.R.drawable.ic_placeholder_image2,
                scaleType = ImageView.ScaleType.CENTER_CROP
            )

            edtName.text = item.name

            // A null value shows an empty field; the watcher parses empty text back to null.
            if (item.cost != null) {
                edtCost.setText(item.cost.toMoneyOrZero())
            } else {
                edtCost.setText("")
            }

            if (item.stock != null) {
                edtStock.setText(item.stock.toString())
            } else {
                edtStock.setText("")
            }

            val stockMsg =
                SettingAdapterModel.StockControl.getStockControlMsg(mContext, item.stockControl)
            // Falls back to the generic text when getStockControlMsg finds no message.
            tvStockManageValue.text = stockMsg ?: mContext.getText(R.string.no_information)

            imgSpec.setOnClickListener {
                imageListener?.invoke(position)
            }

            // Each row view keeps its own PriceHorizontalItemAdapter, created on its first bind.
            // Its six columns keep this fixed order.
            val rowAdapter = rcv.adapter as? PriceHorizontalItemAdapter
                ?: PriceHorizontalItemAdapter(
                    items = listOf(
                        ItemLevelPrice(TypeItemLevelPrice.Price()),
                        ItemLevelPrice(TypeItemLevelPrice.Min2Buy()),
                        ItemLevelPrice(TypeItemLevelPrice.OriginalPrice()),
                        ItemLevelPrice(TypeItemLevelPrice.Discount()),
                        ItemLevelPrice(TypeItemLevelPrice.Commission()),
                        ItemLevelPrice(TypeItemLevelPrice.Weight()),

                    )
                )
            // The mode is pushed again on every bind, so a reused row adapter picks up a change to
            // isModeEditProduct.
            rowAdapter.setEditProductMode(isModeEditProduct)

            // The listener is replaced on each bind so weight edits reach the SKU now shown, not
            // one the reused adapter served before.
            rowAdapter.setOnWeightChangeListener { weight ->
                item.weight = weight
            }

            rcv.adapter = rowAdapter
            // Prices are pushed only when the SKU has level1 data.
            item.priceInfo?.level1?.let { rowAdapter.setLevelPrice(it) }

            edtName.setOnClickListener {
                AlertUtil.showFormNameVariant(item.name, mContext, inflater) {
                    item.name = it
                    edtName.text = item.name
                }
            }

            llStockManage.setOnClickListener {
                // Options with no message are dropped, and i below is the index in this array.
                val optionsList = SettingAdapterModel.StockControl.values().mapNotNull { option ->
                    SettingAdapterModel.StockControl.getStockControlMsg(mContext, option)
                }.toTypedArray()
                PickerUtil.showBottomOption(
                    (mContext as FragmentActivity).supportFragmentManager,
                    optionsList
                ) { i ->
                    if (i > -1) {
                        val control = SettingAdapterModel.StockControl.findByPosition(i)
                        item.stockControl = control

                        val s = SettingAdapterModel.StockControl.getStockControlMsg(
                            mContext,
                            control
                            )

                        tvStockManageValue.text = s ?: mContext.getString(R.string.no_information)
                    }
                }
            }

            ivDelete.setSafeOnClickListener {
                AlertUtil.showMessagePositive(
                    mContext,
                    mContext.getString(R.string.alert_ask_delete_spec)
                ) { _, _ ->
                    onRemoveListener?.invoke(item, helper.layoutPosition)
                }
            }

            // The extra carries a new list holding the current SKU objects and this row's position
            // within it.
            llAuxImport.setSafeOnClickListener {
                val intent = Intent(mContext, VAuxiliarImportActivity::class.java)
                // The screen shows the aux SKUs of this row, found by its position in the SKU list.
                intent.putExtra(
                    INTENT_MY_SPEC,
                    MySpecBean(ProductRequestModel(skus = mData.toMutableList()), ETypeSpec.AUX_SPEC, position = helper.layoutPosition)
                )
                mContext.startActivity(intent)
            }

            // Each watcher is stored in a tag keyed by its view id so the next bind can find and
            // detach it.
            edtCost.addTextChangedListener(GenericTextWatcher(edtCost, item).also { edtCost.setTag(R.id.edtCost, it) })
            edtStock.addTextChangedListener(GenericTextWatcher(edtStock, item).also { edtStock.setTag(R.id.edtStock, it) })
        }
    }

    /**
     * Every SKU gets its own copy of level1, so editing one row's prices does not change the
     * others. Cost, stock and weight overwrite only when they are non-null and non-zero. For
     * example, cost 0.0 keeps each SKU's cost, while cost 5.0 sets all of them to 5.0.
     */
    fun replaceAll(priceBean: Prices, cost: Double?, stock: Int?, weight: Double?) {
        for (sku in mData) {
            sku.priceInfo = Prices(level1 = priceBean.level1?.copy())

            if (cost != null && cost != 0.0) sku.cost = cost //si puso algo se modifica, otro modo deja el cost
            if (stock != null && stock != 0) sku.stock = stock
            if (weight != null && weight != 0.0) sku.weight = weight
        }

        notifyDataSetChanged()
    }

    /**
     * Fills a field only where the SKU's value is null or zero; aditionalDiscount counts as empty
     * only when it is null. For example, a SKU price of 0.0 with a top price of 12.5 becomes 12.5,
     * and 8.0 stays 8.0. If priceBean has no level1, empty price fields are set to null, so a 0.0
     * becomes null. A SKU without level1 skips the price fields but still gets cost, weight and
     * stock.
     */
    fun fillEmptyFields(priceBean: Prices, cost: Double?, stock: Int?, weight: Double?) {

        for (sku in mData) {

            val level1Sku = sku.priceInfo?.level1
            val level1Top = priceBean.level1?.copy()


            if (level1Sku?.price == null || level1Sku.price == 0.0)
                level1Sku?.price = level1Top?.price

            if (level1Sku?.minToBuy == null || level1Sku.minToBuy == 0)
                level1Sku?.minToBuy = level1Top?.minToBuy

            if (level1Sku?.originalPrice == null || level1Sku.originalPrice == 0.0)
                level1Sku?.originalPrice = level1Top?.originalPrice

            if (level1Sku?.discount == null || level1Sku.discount == 0.0)
                level1Sku?.discount = level1Top?.discount

            if (level1Sku?.aditionalDiscount == null)
                level1Sku?.aditionalDiscount = level1Top?.aditionalDiscount

            if (level1Sku?.commission == null || level1Sku.commission == 0.0)
                level1Sku?.commission = level1Top?.commission


            // The inner if is the body of the outer one: a top value of null or zero never
            // replaces anything.
            if (sku.cost == null || sku.cost == 0.0)
                if (cost != null && cost != 0.0) sku.cost = cost // si puso algo se actualiza si esta vacio no se opdifica


            if (sku.weight == null || sku.weight == 0.0)
                if (weight != null && weight != 0.0) sku.weight = weight // si puso algo se actualiza si esta vacio no se opdifica


            if (sku.stock == null || sku.stock == 0)
                if (stock != null && stock != 0) sku.stock = stock
        }
        notifyDataSetChanged()
    }

    fun setImportMode(isImport: Boolean) {
        isImportMode = isImport
    }

    fun setOnImageClickListener(listener: (Int) -> Unit) {
        imageListener = listener
    }

    /**
     * -1 is ignored, and a missing item returns without notifying.
     */
    fun setImageToSku(img: String, position: Int) {
        if (position == -1) return
        val item = getItem(position) ?: return
        item.image = img
        notifyItemChanged(position)
    }

    /**
     * Flags every SKU that has no level1 price and returns null after rebinding so the flags show.
     * Otherwise it returns the lowest price, that SKU's originalPrice and the highest discount.
     * For example, A (10, orig 12, disc 5) and B (8, orig 9, disc 3) give price 8, orig 9,
     * discount 5. An empty list returns a Prices whose fields are all null.
     */
    fun checkMinPriceSku(): Prices? {
        var isValid = true
        var lowerValue: Double? = null
        var lowerOriginalPrice: Double? = null
        var higherDiscount: Double? = null


        for (sku in mData) {
            val price = sku.priceInfo?.level1?.price
            if (price == null) {
                sku.hasError = true
                isValid = false
            } else {
                // The first priced SKU seeds all three values; later SKUs are compared against
                // them.
                if (lowerValue == null) {
                    lowerValue = sku.priceInfo?.level1?.price ?: 0.0
                }

                if (higherDiscount == null) {
                    higherDiscount = sku.priceInfo?.level1?.discount ?: 0.0
                }

                if (lowerOriginalPrice == null) {
                    lowerOriginalPrice = sku.priceInfo?.level1?.originalPrice
                }

                // The comparison is strict, so on a tie the earlier SKU keeps its originalPrice.
                if ((sku.priceInfo?.level1?.price ?: 0.0) < lowerValue) {
                    lowerValue = sku.priceInfo?.level1?.price
                    lowerOriginalPrice = sku.priceInfo?.level1?.originalPrice
                }

                if ((sku.priceInfo?.level1?.discount ?: 0.0) > higherDiscount) {
                    higherDiscount = sku.priceInfo?.level1?.discount
                }

                // Clears a flag left by an earlier failed check.
                sku.hasError = false
            }
        }

        return if (!isValid) {
            notifyDataSetChanged()
            null
        } else {
            Prices(
                level1 = LevelPrice(
                    price = lowerValue,
                    originalPrice = lowerOriginalPrice,
                    discount = higherDiscount
                )
            )
        }
    }

    fun setOnRemoveItemListener(listener: (MySku, Int) -> Unit) {
        onRemoveListener = listener
    }

    /**
     * Parses the field text into the bean, choosing the field by the view id.
     */
    private class GenericTextWatcher(
        private val view: View, private val bean: MySku
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * Text that does not parse becomes null. For example, "12a" as cost is null, and "3.5" as
         * stock is null because toIntOrNull accepts only whole numbers.
         */
        override fun afterTextChanged(s: Editable?) {
            val text = s.toString()

            when (view.id) {
                R.id.edtCost -> bean.cost = text.toDoubleOrNull()
                R.id.edtStock -> bean.stock = text.toIntOrNull()
            }
        }
    }
}
