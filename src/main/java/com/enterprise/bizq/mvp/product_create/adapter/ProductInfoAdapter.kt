/*
 * Each ProductInfoBean row shows either an EditText whose watcher writes typed text back into the
 * bean, or a TextView whose value is set from outside, as setProviders and setCategory do. The
 * setters find a row by its ProdInfoTypeItem, change its value and redraw every row; the getters
 * read the beans, so typed text is read with no save step. setError stores a message in the bean
 * at an adapter position and redraws only that row.
 */
package com.enterprise.bizq.mvp.product_create.adapter

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_create.bean.ProductInfoBean
import com.enterprise.bizq.tools.loadUrl

/**
 * The product's main fields (serial number, name, categories, suppliers, description). EDITABLE
 * rows are typed in place; SELECTABLE rows show the chosen value and are opened through the item
 * click. A row's error is shown on its field until the next setError or edit.
 */
class ProductInfoAdapter :
    BaseQuickAdapter<ProductInfoBean, BaseViewHolder>(R.layout.item_product_info_section) {

    override fun convert(helper: BaseViewHolder, item: ProductInfoBean) {
        val edtValue = helper.getView<EditText>(R.id.edt_value)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        helper.getView<TextView>(R.id.tv_title).text = item.title
        helper.getView<View>(R.id.view_point).visibility = if (item.typeItem.showPoint) View.VISIBLE else View.INVISIBLE
        // The image is shown and loaded only for a non-empty URL.
        ivAvatar.visibility = if (item.image.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!item.image.isNullOrEmpty()) ivAvatar.loadUrl(item.image)

        val editable = item.typeField == ProductInfoBean.ProductInfoTypeField.EDITABLE
        edtValue.visibility = if (editable) View.VISIBLE else View.GONE
        tvValue.visibility = if (editable) View.GONE else View.VISIBLE
        helper.getView<View>(R.id.iv_select).visibility = if (editable) View.GONE else View.VISIBLE
        if (editable) {
            // The tag keeps the watcher of a recycled row from writing into another field.
            edtValue.tag = null
            // Without a lengthLimit the filters are emptied, so a recycled row drops a previous
            // row's limit.
            edtValue.filters = item.lengthLimit?.let { arrayOf<InputFilter>(InputFilter.LengthFilter(it)) } ?: arrayOf()
            edtValue.hint = item.hint
            // Set while the tag is null, so any watcher already on this view finds no bean and
            // writes nothing.
            edtValue.setText(item.value)
            edtValue.error = item.error
            edtValue.tag = item
            // Each edit stores the text and clears the bean's error, so the next bind of this row
            // shows no error.
            edtValue.doAfterTextChanged { text ->
                (edtValue.tag as? ProductInfoBean)?.let {
                    it.value = text?.toString()
                    it.error = null
                }
            }
        } else {
            tvValue.hint = item.hint
            tvValue.text = item.value
            tvValue.error = item.error
        }
    }

    /**
     * First row of that type, or null; then setValue changes nothing and the getters return null.
     */
    private fun item(type: ProductInfoBean.ProdInfoTypeItem): ProductInfoBean? = data.firstOrNull { it.typeItem == type }

    private fun setValue(type: ProductInfoBean.ProdInfoTypeItem, value: String?) {
        item(type)?.value = value
    }

    /**
     * All three rows are set before one full redraw.
     */
    fun setMainDataInfo(serialNumber: String?, name: String?, description: String?) {
        setValue(ProductInfoBean.ProdInfoTypeItem.PROD_ID, serialNumber)
        setValue(ProductInfoBean.ProdInfoTypeItem.PROD_NAME, name)
        setValue(ProductInfoBean.ProdInfoTypeItem.PROD_DESCRIPTION, description)
        notifyDataSetChanged()
    }

    fun setProviders(providers: String) {
        setValue(ProductInfoBean.ProdInfoTypeItem.PROD_SUPPLIER, providers)
        notifyDataSetChanged()
    }

    fun setCategory(categories: String) {
        setValue(ProductInfoBean.ProdInfoTypeItem.PROD_CATEGORY, categories)
        notifyDataSetChanged()
    }

    /**
     * Returns the bean's value, which already holds text typed in the field.
     */
    fun getSerialNumber(): String? = item(ProductInfoBean.ProdInfoTypeItem.PROD_ID)?.value

    fun getName(): String? = item(ProductInfoBean.ProdInfoTypeItem.PROD_NAME)?.value

    fun getDescription(): String? = item(ProductInfoBean.ProdInfoTypeItem.PROD_DESCRIPTION)?.value

    /**
     * The error stays in the bean until the field is edited or setError is called again for that
     * position.
     */
    fun setError(msg: String, position: Int) {
        getItem(position)?.error = msg
        notifyItemChanged(position)
    }
}
