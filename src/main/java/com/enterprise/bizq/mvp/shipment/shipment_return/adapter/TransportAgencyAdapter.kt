/*
 * Shows a list of transport agencies in which one row can be chosen by its radio button; the
 * chosen row expands to show package limits and the delivery options the agency enables, pickup at
 * home and send to office. The selection lives in adapter fields: globalPosition marks the chosen
 * row and way2Send the chosen delivery method, and each bind recomputes every item's isSelected
 * from globalPosition. The change-address button records its row and opens the address screen.
 * changeAddress then stores the picked address and redraws that row, and unSelectedAll clears the
 * selection and any pending address row.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AddressModel
import com.enterprise.bizq.bean.TransferModel
import com.enterprise.bizq.bean.Way2Send
import com.enterprise.bizq.mvp.address.VAddressActivity
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.tools.toMoneyOrZero
import com.google.android.material.radiobutton.MaterialRadioButton

class TransportAgencyAdapter : BaseQuickAdapter<TransferModel, BaseViewHolder>(R.layout.item_transport_agency) {

    var way2Send: Way2Send? = null
    var customerAddress: AddressModel? = null
    /**
     * Holds -1 when no row is chosen, and is public so callers can preselect a row before binding.
     */
    var globalPosition = -1
    /**
     * Set by the change-address click and reset to -1 by changeAddress, so each address result
     * applies to at most one request.
     */
    private var itemPositionChangeAddress = -1
    private var onItemSelect: (() -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: TransferModel?) {
        // Captured at bind time. The click listeners below close over this value, so they act on
        // the row's position as of its last bind.
        val position = helper.layoutPosition
        val cb_item = helper.getView<MaterialRadioButton>(R.id.cb_item)
        val iv_item = helper.getView<ImageView>(R.id.iv_item)
        val tv_item = helper.getView<TextView>(R.id.tv_item)
        val ly_info = helper.getView<LinearLayout>(R.id.ly_info)
        val cv_pickup = helper.getView<CardView>(R.id.cv_pickup)
        val cb_pickup = helper.getView<MaterialRadioButton>(R.id.cb_pickup)
        val tv_pickup = helper.getView<TextView>(R.id.tv_pickup)
        val tv_address = helper.getView<TextView>(R.id.tv_address)
        val btn_change = helper.getView<Button>(R.id.btn_change)
        val cv_office = helper.getView<CardView>(R.id.cv_office)
        val cb_office = helper.getView<MaterialRadioButton>(R.id.cb_office)
        val tv_delivery = helper.getView<TextView>(R.id.tv_delivery)
        val tv_web_transfer = helper.getView<TextView>(R.id.tv_web_transfer)
        val tv_dimen = helper.getView<TextView>(R.id.tv_dimen)
        item?.run {
            iv_item.loadUrl(transportLogo)
            tv_item.text = this.name

            // Derived on every bind, so only the item at globalPosition stays selected. For
            // example, with globalPosition 2, row 2 becomes true and all other rows become false,
            // whatever they held before.
            item.isSelected = position == globalPosition
            cb_item.isChecked = item.isSelected
            cb_item.setOnClickListener {
                this@TransportAgencyAdapter.globalPosition = position
                item.isSelected = true
                // Clearing the delivery method stops a choice made under the previous agency from
                // carrying over. The full refresh then collapses the old row and expands the new
                // one.
                this@TransportAgencyAdapter.way2Send = null
                onItemSelect?.invoke()
                notifyDataSetChanged()
            }

            if (item.isSelected) {
                ly_info.visibility = View.VISIBLE

                // Check states are restored from the adapter field rather than the item, because
                // row views are recycled between items.
                cb_pickup.isChecked = this@TransportAgencyAdapter.way2Send == Way2Send.pickupAtHome
                cb_office.isChecked = this@TransportAgencyAdapter.way2Send == Way2Send.send2Office

                val strWeightLimit = mContext.getString(R.string.weight_less_than)
                val strVolumeLimit = mContext.getString(R.string.volume_info_less_than)
                val weightLimit = item.packageLimitation?.weight
                val lengthLimit = item.packageLimitation?.length
                val widthLimit = item.packageLimitation?.width
                val heightLimit = item.packageLimitation?.height
                val strLimitLocation = mContext.getString(R.string.limit_area)
                val locationTips = item.packageLimitation?.locationTips
                // For example, weight 5 and dimensions 30, 20 and 10 give the weight label
                // followed by 5Kg, the volume label followed by 30x20x10, and then the area label
                // with the location tips, each on its own line.
                tv_dimen.text = "$strWeightLimit ${weightLimit}Kg\n$strVolumeLimit ${lengthLimit}x${widthLimit}x${heightLimit}\n$strLimitLocation $locationTips"

                if (item.pickupAtHome?.enabled == true) {
                    cv_pickup.visibility = View.VISIBLE
                    tv_pickup.text = item.pickupAtHome?.fee.toMoneyOrZero()

                    // With no address, the text is emptied so a recycled view does not keep
                    // another row's address.
                    this@TransportAgencyAdapter.customerAddress?.run {
                        val info = "${recvName}\n" +
                                "${phone}\n" +
                                "${street}," +
                                "${zipcode}," +
                                "${city}," +
                                "${province?.name}," +
                                "${country?.name}"
                        tv_address.text = info
                    } ?: run { tv_address.text = "" }

                    // Unchecking the office button from here fires the office listener, which
                    // writes send2Office. The write that follows runs after that call returns, so
                    // pickupAtHome is the value that remains.
                    cb_pickup.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) cb_office.isChecked = false
                        this@TransportAgencyAdapter.way2Send = Way2Send.pickupAtHome
                        // The change-address button is usable only while pickup is checked.
                        btn_change.isEnabled = isChecked
                    }

                    btn_change.setOnClickListener {
                        itemPositionChangeAddress = position
                        val intent = Intent(mContext, VAddressActivity::class.java)
                        // The result comes back under request code 20 to the activity that hosts
                        // this adapter's context.
                        intent.putExtra("INTENT_ADDRESS_RESULT", true)
                        (mContext as Activity).startActivityForResult(intent, 20)
                    }
                } else {
                    cv_pickup.visibility = View.GONE
                }

                if (item.send2Office?.enabled == true) {
                    cv_office.visibility = View.VISIBLE
                    tv_delivery.text = item.send2Office?.fee?.toMoneyOrZero()
                    tv_web_transfer.text = item.officeLocationUrl

                    // This mirrors the pickup listener: unchecking pickup fires that listener and
                    // disables the change button, and the line after the uncheck leaves
                    // send2Office as the stored method.
                    cb_office.setOnCheckedChangeListener { buttonView, isChecked ->
                        if (isChecked) cb_pickup.isChecked = false
                        this@TransportAgencyAdapter.way2Send = Way2Send.send2Office
                    }
                } else {
                    cv_office.visibility = View.GONE
                }
            } else {
                ly_info.visibility = View.GONE
            }
        }
    }

    fun changeAddress(addressModel: AddressModel?) {
        // An address is accepted only when it is non-null and a pending row index is still inside
        // the list. Otherwise a toast is shown and nothing is redrawn.
        if (addressModel != null && itemPositionChangeAddress in 0 until data.size) {
            customerAddress = addressModel
            notifyItemChanged(itemPositionChangeAddress)
        } else {
            mContext.showToast(mContext.getString(R.string.info_can_not_update_address_info))
        }
        // Cleared in both branches, so a second result without a new button tap always shows the
        // toast.
        itemPositionChangeAddress = -1
    }

    fun unSelectedAll() {
        globalPosition = -1
        itemPositionChangeAddress = -1
        data.forEach { it.isSelected = false; way2Send = null }
        notifyDataSetChanged()
    }

    /**
     * A single listener is kept, and setting a new one replaces the old. It is called after a
     * row's radio is tapped and before the list refreshes.
     */
    fun setOnItemSelect(listener: () -> Unit) {
        onItemSelect = listener
    }
}
