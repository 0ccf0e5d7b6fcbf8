package com.enterprise.bizq.mvp.order_import.adapter

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.toMoneyOrZero

/**
 * SKUs of my product to stock in from a bought order: the quantity to stock in is typed in each row
 * and kept in the SKU's quantity. Once the order is warehoused the quantities can no longer change.
 */
class SkusAdapter : BaseQuickAdapter<MySku, BaseViewHolder>(R.layout.item_import_bottom) {
    private var isWareHouse = false

    override fun convert(helper: BaseViewHolder, item: MySku?) {
        val edtQty = helper.getView<EditText>(R.id.edt_qty)
        helper.getView<View>(R.id.checkBox).visibility = View.GONE
        helper.getView<View>(R.id.tv_qty).visibility = View.GONE
        item?.let {
            helper.getView<ImageView>(R.id.iv_product).loadUrl(it.skuImage)
            helper.getView<TextView>(R.id.tv_name).text = it.name
            helper.getView<TextView>(R.id.tv_attribute).text = it.attribute ?: ""
            helper.getView<TextView>(R.id.tv_price).text = it.priceInfo?.level1?.price.toMoneyOrZero()
            // The tag keeps the watcher of a recycled row from writing into the new item.
            edtQty.tag = null
            edtQty.setText(it.quantity.toString())
            edtQty.tag = it
            edtQty.isEnabled = !isWareHouse
            edtQty.doAfterTextChanged { text ->
                (edtQty.tag as? MySku)?.quantity = text?.toString()?.toIntOrNull() ?: 0
            }
        }
    }

    fun changeImportStatus(isWareHouse: Boolean) {
        this.isWareHouse = isWareHouse
        notifyDataSetChanged()
    }
}
