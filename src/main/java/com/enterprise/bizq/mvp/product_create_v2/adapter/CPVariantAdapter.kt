/*
 * Shows each attribute by name, with its chosen values as wrapping chips in a nested list run by
 * CpVariantChildrenAdapter. Tapping the name opens VAttributeNewActivity in shop selection mode
 * with this attribute, for a result. setDataToItem stores the returned values on the attribute
 * with a matching id and returns its index, or -1 when none matches. It does not notify, so the
 * caller must refresh that row itself.
 */
package com.enterprise.bizq.mvp.product_create_v2.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.attribute_new.EAttributeMode
import com.enterprise.bizq.mvp.attribute_new.VAttributeNewActivity
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeModel
import com.enterprise.bizq.mvp.product_create_v2.VCreateProductNewActivity
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class CPVariantAdapter(private val isVariant : Boolean) : BaseQuickAdapter<BQAttributeModel, BaseViewHolder>(R.layout.item_cp_variant) {
    override fun convert(helper: BaseViewHolder, item: BQAttributeModel?) {
        val tvParent = helper.getView<TextView>(R.id.tv_parent)
        val rcvChildren = helper.getView<RecyclerView>(R.id.rcv_children)

        item?.let {v->
            tvParent.text = v.nameLanguage

            // A fresh layout manager and child adapter are made on every bind, so a recycled row
            // never keeps the chips of a former item.
            if(!v.variantContentList.isNullOrEmpty()){
                rcvChildren.visibility = View.VISIBLE
                rcvChildren.layoutManager = FlexboxLayoutManager(mContext).apply {
                    flexWrap = FlexWrap.WRAP
                }
                val childrenAdapter = CpVariantChildrenAdapter()
                rcvChildren.adapter = childrenAdapter
                childrenAdapter.setNewData(item.variantContentList)
            }else rcvChildren.visibility = View.GONE

            tvParent.setOnClickListener {
                var intent = Intent(mContext, VAttributeNewActivity::class.java)
                intent.apply {
                    putExtra("INTENT_ATTR_MODE", EAttributeMode.SELECTION_SHOP)
                    putExtra("INTENT_VARIANT_SHOP_ATTR", item)
                }
                // request code 31 for variant attributes, 14 otherwise
                (mContext as VCreateProductNewActivity).startActivityForResult(intent,
                    if (isVariant) 31 else 14)
            }
        }
    }

    /**
     * Only the first attribute with an equal id is changed. For example, ids [a, b, c] with id b
     * return 1.
     */
    fun setDataToItem(id: String, children : List<BQAttributeModel>): Int {
        mData.forEachIndexed {i, v->
            if(v.id == id) {
                v.variantContentList = children
                return i
            }
        }
        return -1
    }
}
