/*
 * Paints each color string as the background of the one swatch view in its row.
 */
package com.enterprise.bizq.widget.bottomsheet.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R

class BsColorAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bs_color) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        val view = helper.getView<View>(R.id.view)
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for strings it cannot parse.
        view.setBackgroundColor(Color.parseColor(item))
    }
}
