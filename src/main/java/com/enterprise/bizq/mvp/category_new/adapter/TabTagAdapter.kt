/*
 * Renders sort tabs. The tab at selectedPosition shows its current direction instead of its name.
 * Tapping a tab selects it, flips that tab's own ascending flag, reports the tab and the new
 * direction to the listener and rebinds all tabs.
 */
package com.enterprise.bizq.mvp.category_new.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.category_new.model.ETab
import com.enterprise.bizq.mvp.category_new.model.TabTagModel

class TabTagAdapter : BaseQuickAdapter<TabTagModel, BaseViewHolder>(R.layout.item_tab) {

    private var onTabClickListener: ((ETab, Boolean) -> Unit)? = null
    /**
     * -1 means no tab is selected yet, so every tab shows its plain name.
     */
    var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: TabTagModel?) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val position = helper.layoutPosition

        item?.apply {
            isSelected = selectedPosition == position
            tvTitle.isSelected = isSelected
            if (isSelected) {
                tvTitle.text = when(eTab) {
                    // For example, an alphabet tab with isAscending true reads "A-Z", and with
                    // false reads "Z-A".
                    ETab.alphabet -> if(isAscending) "A-Z" else "Z-A"
                    ETab.time -> if(isAscending) "Recientes" else "Antiguos"
                }
            } else {
                tvTitle.text = name
            }

            tvTitle.setOnClickListener {
                selectedPosition = position
                // The direction is stored per model and flips on every tap, including the tap that
                // first selects a tab. A tab starting at false therefore becomes ascending on its
                // first tap.
                isAscending = !isAscending
                onTabClickListener?.invoke(eTab, isAscending)
                // A full refresh is needed because the previously selected tab must revert to its
                // name.
                notifyDataSetChanged()
            }
        }
    }

    fun setOnTabClickListener(listener: (ETab, Boolean) -> Unit) {
        onTabClickListener = listener
    }
}
