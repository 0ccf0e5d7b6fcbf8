package com.enterprise.bizq.mvp.attribute.new_atribute_product.adapter

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupContentModel
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.VariantGroupModel

/**
 * One row per attribute of the product's variants: its saved values are ticked in place, and new
 * values typed in the row's field (confirmed with the keyboard's done key) are kept in the model's
 * newAttribute list. The colour attribute (named "color", as the picture step names its group) is
 * handed to the picture step apart from the others.
 */
class AttributeCreateAdapter : BaseQuickAdapter<AttributeModel, BaseViewHolder>(R.layout.item_attribute_create) {

    override fun convert(helper: BaseViewHolder, item: AttributeModel?) {
        val edtNewItem = helper.getView<EditText>(R.id.edt_new_item)
        item?.let { model ->
            helper.getView<TextView>(R.id.tv_title).text = model.name

            val oldAdapter = AttributeCreatorContentAdapter()
            helper.getView<RecyclerView>(R.id.rcv_old).adapter = oldAdapter
            oldAdapter.setNewData(model.contents ?: emptyList())

            val newValues = model.newAttribute?.toMutableList() ?: mutableListOf()
            model.newAttribute = newValues
            val newAdapter = AttributeCreatorContentNewAdapter()
            helper.getView<RecyclerView>(R.id.rcv_new).adapter = newAdapter
            // The adapter removes from this same list, so deletions reach the model.
            newAdapter.setNewData(newValues)

            edtNewItem.setOnEditorActionListener { _, actionId, _ ->
                val value = edtNewItem.text.toString().trim()
                if (actionId == EditorInfo.IME_ACTION_DONE && value.isNotEmpty()) {
                    newAdapter.addData(value)
                    edtNewItem.setText("")
                }
                false
            }
        }
    }

    private fun isColor(model: AttributeModel) = model.name.equals(COLOR, ignoreCase = true)

    /**
     * The colour attribute, or null when the list has none.
     */
    fun getAttributeColor(): AttributeModel? = data.firstOrNull { isColor(it) }

    /**
     * One group per attribute with at least one ticked or new value; the colour attribute is
     * left out unless withColor.
     */
    fun getVariantGroups(withColor: Boolean): MutableList<VariantGroupModel> =
        data.filter { withColor || !isColor(it) }.mapNotNull { model ->
            val name = model.name ?: ""
            val contents = model.contents.orEmpty().filter { it.isChecked }
                .map { VariantGroupContentModel(name, it.name ?: "", null, id = it.id) } +
                model.newAttribute.orEmpty().map { VariantGroupContentModel(name, it, null) }
            if (contents.isEmpty()) null else VariantGroupModel(name, contents, model.id)
        }.toMutableList()

    companion object {
        private const val COLOR = "color"
    }
}
