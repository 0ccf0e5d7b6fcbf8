/*
 * Binds a list of Supplier rows, each showing a logo, a name and a checkbox, and keeps each
 * Supplier's isSelect flag in step with its checkbox, so getAllSelected can later collect the
 * ticked suppliers from the adapter's data in list order.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.client_provider.model.Supplier
import com.enterprise.bizq.tools.loadShopLogo

class BsProviderAdapter : BaseQuickAdapter<Supplier, BaseViewHolder>(R.layout.item_bs_providers) {
    override fun convert(helper: BaseViewHolder, item: Supplier?) {
        val ivLogo = helper.getView<ImageView>(R.id.imageview)
        val tvTitle = helper.getView<TextView>(R.id.tv_name)
        val cbSelect = helper.getView<CheckBox>(R.id.checkBox2)
        item?.let {
            ivLogo.loadShopLogo(it.logo)
            tvTitle.text = it.name
            // Detach the listener left by a recycled row first, or setting isChecked would write
            // this value into the previously bound Supplier.
            cbSelect.setOnCheckedChangeListener(null)
            cbSelect.isChecked = it.isSelect
            cbSelect.setOnCheckedChangeListener { buttonView, isChecked ->
                it.isSelect = isChecked
            }
        }
    }

    fun getAllSelected(): List<Supplier> {
        val list = ArrayList<Supplier>()
        mData.forEach {
            if (it.isSelect)
                list.add(it)
        }
        return list
    }
}
