/*
 * Binds each ProviderModel into the same item_customer row layout used for customers, filling it
 * from the supplier: shop logo, name and street, plus order totals, the client's discount and the
 * last-order date. The selection checkbox and the delete icon exclude each other and are chosen on
 * each bind from enableModeSelect. Choosing the single delete entry in the PickerUtil bottom menu
 * hands the provider id to the callback from setOnDeleteListener.
 */
package com.enterprise.bizq.mvp.client_provider.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDate
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.utils.PickerUtil

class ProviderAdapter(private val supportFragmentManager: FragmentManager) :
    BaseQuickAdapter<ProviderModel, BaseViewHolder>(R.layout.item_customer) {
    /**
     * Must be set through setOnDeleteListener before a delete is chosen. Reading this lateinit
     * property earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var deleteListener: ((id: String) -> Unit)
    private var enableModeSelect: Boolean = false

    override fun convert(helper: BaseViewHolder, item: ProviderModel?) {
        val cbSelect = helper.getView<CheckBox>(R.id.cb_select)
        val lyProfile = helper.getView<LinearLayout>(R.id.ly_profile)
        val ivProfile = helper.getView<ImageView>(R.id.iv_profile)
        val tvProfile = helper.getView<TextView>(R.id.tv_profile)
        val ivBtnLeft = helper.getView<ImageView>(R.id.iv_btn_left)
        val ivBtnRight = helper.getView<ImageView>(R.id.iv_btn_right)
        val tvAddress = helper.getView<TextView>(R.id.tv_address)
        val tvTotalAmountOrder = helper.getView<TextView>(R.id.tv_total_amount_order)
        val tvTotalQtyOrder = helper.getView<TextView>(R.id.tv_total_qty_order)
        val tvDiscount = helper.getView<TextView>(R.id.tv_discount)
        val tvLastOrderDate = helper.getView<TextView>(R.id.tv_last_order_date)
        val ivDelete = helper.getView<ImageView>(R.id.iv_delete)

        item?.let { _provider ->
            val enableSelect = enableModeSelect
            cbSelect.visibility = if (enableSelect) View.VISIBLE else View.GONE
            cbSelect.isChecked = _provider.isSelected
            // Follows the checkbox, so only one of the two is visible: checkbox VISIBLE means icon
            // GONE, and the reverse.
            ivDelete.visibility = if (cbSelect.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            // Suppliers are always drawn as shops, and only the street fills the address line. A
            // null supplier leaves these views as they were last bound.
            _provider.supplier?.let {
                ivProfile.loadShopLogo(it.logo)
                tvProfile.text = it.name
                tvAddress.text = it.street
            }

            // A null orderStat and null fields inside it both render a zero amount and 0 orders.
            _provider.orderStat
                ?.let {
                    tvTotalAmountOrder.text = toMoney(it.orderAmount ?: 0.0)
                    tvTotalQtyOrder.text = "${it.orderCount ?: 0L} ${mContext.getString(R.string.orders)}"
                }
                ?: run {
                    tvTotalAmountOrder.text = toMoney(0.0)
                    tvTotalQtyOrder.text = "0 ${mContext.getString(R.string.orders)}"
                }

            // Falls back to the Double 0.0, so a missing client or discount shows "0.0%".
            tvDiscount.text = "${_provider.client?.discount ?: 0.0}%"
            // Without a lastOrder the line is cleared. With a lastOrder but no createdAt, it shows
            // the prefix and the unknown-date text.
            _provider.lastOrder
                ?.let {
                    tvLastOrderDate.text = "${mContext.getString(R.string.last_order_prefix)} ${
                        it.createdAt?.toDate()
                            ?: mContext.getString(R.string.date_unknow)
                    }"
                }
                ?: run { tvLastOrderDate.text = "" }

            ivDelete.setSafeOnClickListener {
                PickerUtil.showBottomOption(supportFragmentManager, arrayOf(mContext.getString(R.string.menu_delete))) { pos ->
                    when (pos) {
                        // A null provider id reaches the listener as an empty string.
                        0 -> deleteListener.invoke(_provider.id ?: "")
                        else -> null
                    }
                }
            }
        }
    }

    fun setOnDeleteListener(listener: (id: String) -> Unit) {
        deleteListener = listener
    }
}
