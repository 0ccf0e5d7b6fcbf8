/*
 * Binds each TransferModel into an item_agency row, loading its logo and showing its name. Unless
 * the adapter is built with onlyShow, it also wires the row's switch and the swipe menu's edit and
 * delete buttons to callbacks that the host supplies through the three setters. The callbacks sit
 * in nullable fields, so a click before the matching setter has been called does nothing.
 */
package com.enterprise.bizq.mvp.basic_settings.shipping.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.tools.loadUrl
import com.google.android.material.switchmaterial.SwitchMaterial
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout

class AgencyAdapter(private val onlyShow: Boolean = false) : BaseQuickAdapter<TransferModel, BaseViewHolder>(R.layout.item_agency) {

    private var onSwitchListener: ((TransferModel, position: Int) -> Unit)? = null
    private var onEditListener: ((TransferModel) -> Unit)? = null
    private var onDeleteListener: ((serviceId: String, position: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: TransferModel?) {
        val sm = helper.getView<EasySwipeMenuLayout>(R.id.easySwipe)
        val sw = helper.getView<SwitchMaterial>(R.id.switch_view)
        val imageView = helper.getView<ImageView>(R.id.imageview)
        val name = helper.getView<TextView>(R.id.tv_name)
        val editContent = helper.getView<FrameLayout>(R.id.fr_menu_edit)
        val deleteContent = helper.getView<FrameLayout>(R.id.fr_menu_delete)

        item?.let { transporter ->

            imageView.loadUrl(transporter.transportLogo)

            name.text = transporter.name

            // In show-only mode the switch is hidden and left swipe is turned off, and no click
            // listeners are attached to the row.
            if (onlyShow) {
                sw.visibility = View.GONE
                sm.setCanLeftSwipe(false)
            } else {
                // A null enabled value shows as off.
                sw.isChecked = transporter.enabled == true

                // The switch toggles itself before this listener runs, so isChecked already holds
                // the new state; it is written back into the bound item before the callback is
                // told. The position is read at click time, not at bind time.
                sw.setOnClickListener {
                    transporter.enabled = sw.isChecked
                    onSwitchListener?.invoke(transporter, helper.layoutPosition)
                }

                editContent.setOnClickListener {
                    onEditListener?.invoke(transporter)
                }

                deleteContent.setOnClickListener {
                    // A null id is passed on as an empty string, together with the row's current
                    // layout position.
                    onDeleteListener?.invoke(transporter.id ?: "", helper.layoutPosition)
                }
            }
        }
    }

    fun setOnSwitchListener(listener: (TransferModel, position: Int) -> Unit) {
        onSwitchListener = listener
    }

    fun setOnDeleteListener(listener: (serviceId: String, position: Int) -> Unit) {
        onDeleteListener = listener
    }

    fun setOnEditListener(listener: (TransferModel) -> Unit) {
        onEditListener = listener
    }
}
