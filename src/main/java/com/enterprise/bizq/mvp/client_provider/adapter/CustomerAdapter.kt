/*
 * Binds each CustomerModel to an item_customer row: profile picture, name, address, order totals,
 * discount and last-order date. The selection checkbox and the delete icon share one slot, which
 * is chosen on each bind from enableModeSelect. Tapping delete opens a one-entry bottom menu
 * through PickerUtil, and choosing that entry passes the customer id to the callback stored by
 * setOnDeleteListener.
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
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.client_provider.model.CustomerModel
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDate
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.utils.PickerUtil

class CustomerAdapter(private val supportFragmentManager: FragmentManager) :
    BaseQuickAdapter<CustomerModel, BaseViewHolder>(R.layout.item_customer) {
    /**
     * Set only through setOnDeleteListener. Because the property is lateinit, invoking it before
     * that call throws UninitializedPropertyAccessException.
     */
    private lateinit var deleteListener: ((id: String) -> Unit)
    /**
     * With its initial false, every row shows the delete icon and hides the checkbox.
     */
    private var enableModeSelect: Boolean = false

    override fun convert(helper: BaseViewHolder, item: CustomerModel?) {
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

        item?.let { _customer ->
            val enableSelect = enableModeSelect
            cbSelect.visibility = if (enableSelect) View.VISIBLE else View.GONE
            cbSelect.isChecked = _customer.isSelected
            // Taken from the checkbox, so the two never show together: checkbox VISIBLE means icon
            // GONE, and the reverse.
            ivDelete.visibility = if (cbSelect.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            // With a null client, these three views keep whatever the recycled holder last showed.
            _customer.client?.let {
                // Only a clientType equal to the enum name of UserType.shop counts as a shop. Null
                // or anything else shows the head image and the address-not-available text.
                val isShop = _customer.clientType == UserType.shop.name
                when (isShop) {
                    true -> ivProfile.loadShopLogo(it.logo)
                    false -> ivProfile.loadUserHeadImg(it.headImg)
                }
                tvProfile.text = it.name

                tvAddress.text = when (isShop) {
                    true -> "${it.street}, ${it.zipcode}, ${it.city}"
                    else -> mContext.getString(R.string.address_not_available)
                }
            }

            // A null orderStat renders the same zeros as null fields inside it. For example,
            // orderCount 12 gives 12 followed by the orders string.
            _customer.orderStat
                ?.let {
                    tvTotalAmountOrder.text = toMoney(it.orderAmount ?: 0.0)
                    tvTotalQtyOrder.text = "${it.orderCount ?: 0L} ${mContext.getString(R.string.orders)}"
                }
                ?: run {
                    tvTotalAmountOrder.text = toMoney(0.0)
                    tvTotalQtyOrder.text = "0 ${mContext.getString(R.string.orders)}"
                }

            // A null discount shows 0%, and a discount of 15 shows 15%.
            tvDiscount.text = "${_customer.discount ?: 0}%"
            // The unknown-date text is used when either lastOrder or its createdAt is null.
            tvLastOrderDate.text = "${mContext.getString(R.string.last_order_prefix)} ${
                _customer.lastOrder?.createdAt?.toDate()
                    ?: mContext.getString(R.string.date_unknow)
            }"

            ivDelete.setSafeOnClickListener {
                PickerUtil.showBottomOption(supportFragmentManager, arrayOf(mContext.getString(R.string.menu_delete))) { pos ->
                    when (pos) {
                        // Position 0 is the only entry in the menu. A null customer id is passed
                        // on as an empty string.
                        0 -> deleteListener.invoke(_customer.id ?: "")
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
