/*
 * Lists transfer options, each with a logo and a name. With needCheck on, it keeps a single
 * selection by row position, toggles it on tap and rebinds every row. With needCheck off, the
 * checkbox is hidden and taps go to the item listener.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.tools.loadCornersImg

class BSTransfer : BaseQuickAdapter<TransferModel, BaseViewHolder>(R.layout.item_bs_transfer) {
    private var onItemSelectListener: ((TransferModel) -> Unit)? = null
    var needCheck: Boolean = true
    /**
     * -1 means no row is selected.
     */
    private var selectedPosition: Int = -1

    override fun convert(helper: BaseViewHolder, item: TransferModel?) {
        val p = helper.layoutPosition
        helper.getView<CheckBox>(R.id.cb_item).run {
            if(item == null) return
            setVisibility(if (needCheck) View.VISIBLE else View.GONE)
            // The default flag is cleared once it is consumed, so later rebinds do not override
            // the user's tap; if several items carry it, the last one bound wins.
            if (item.isSelectedForDefault == true) {
                selectedPosition = p
                item.isSelectedForDefault = null
            }
            item.isSelected = p == selectedPosition
            isChecked = item.isSelected

            helper.getView<ImageView>(R.id.imageview).loadCornersImg(item.transportLogo)
            helper.getView<TextView>(R.id.tv_name).text = item.name

            helper.itemView.setOnClickListener {
                if (needCheck) {
                    // p is the position captured at bind time; tapping the selected row sets -1
                    // and clears the selection, any other row becomes the only selected one.
                    selectedPosition = if (item.isSelected) -1 else p
                    notifyDataSetChanged()
                } else {
                    onItemSelectListener?.invoke(item)
                }
            }
        }
    }

    fun setOnItemSelectListener(listener: ((TransferModel) -> Unit)) {
        onItemSelectListener = listener
    }
}
