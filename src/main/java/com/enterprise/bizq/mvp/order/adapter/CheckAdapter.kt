/*
 * Shows a checked order as product rows, each holding a nested list of its SKUs that the user can
 * tick or open in an editor. The outer convert builds a new InnerSkuAdapter for each product row,
 * passing the row position and the current hasCheckedOrderId flag, which picks quantityBefore or
 * quantity. The edit button starts VEditCheckOrderActivity with one SKU and its two positions;
 * setSkuChange takes the same two positions to swap in an edited SKU.
 */
package com.enterprise.bizq.mvp.order.adapter

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.VEditCheckOrderActivity
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.tools.toMoney
import java.io.Serializable

class CheckAdapter : BaseQuickAdapter<OrderDetailModel, BaseViewHolder>(R.layout.item_check_order) {

    /**
     * Copied into each InnerSkuAdapter when its row is bound, so rows already on screen keep the
     * old value until they are bound again.
     */
    private var hasCheckedOrderId = false

    override fun convert(helper: BaseViewHolder, item: OrderDetailModel?) {
        val index = helper.layoutPosition
        val ivProduct = helper.getView<ImageView>(R.id.ivProduct)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvSerialNum = helper.getView<TextView>(R.id.tvSerialNum)
        val rcvSkus = helper.getView<RecyclerView>(R.id.rcvSkus)

        item?.let {
            // Picks the product's first picture; getOrNull gives null when
            // the list is empty.
            ivProduct.loadUrl(it.productPictures?.getOrNull(0))
            tvName.text = it.productName
            tvSerialNum.text = it.productSerialNumber

            // A null or empty SKU list clears the adapter so a recycled row does not keep showing
            // another product's SKUs.
            if (!item.skus.isNullOrEmpty()) {
                val innerAdapter = InnerSkuAdapter(helper.layoutPosition, hasCheckedOrderId)
                rcvSkus.layoutManager = LinearLayoutManager(mContext)
                rcvSkus.adapter = innerAdapter
                innerAdapter.setNewData(item.skus)
            } else rcvSkus.adapter = null
        }

    }

    /**
     * Replaces one SKU and rebinds every row, which also rebuilds each nested adapter. If either
     * index is out of range, getItem or getOrNull yields null, so the user gets an error toast and
     * nothing changes.
     */
    fun setSkuChange(parentPosition: Int, skuPosition: Int, skuOrderModel: SkuOrderModel) {
        val itemAtPos = getItem(parentPosition)
        if (itemAtPos != null) {
            val itemSkuAtPos = itemAtPos.skus?.getOrNull(skuPosition)
            if (itemSkuAtPos != null) {
                // The swap happens only if the list is mutable at runtime; otherwise the safe cast
                // yields null and set is skipped, though the rows are still rebound.
                @Suppress("UNCHECKED_CAST")
                (itemAtPos.skus as? MutableList<SkuOrderModel>)?.set(skuPosition, skuOrderModel)
                notifyDataSetChanged()
            } else {
                mContext.showToast(mContext.getString(R.string.toast_unexpected_erro_try_again))
                Log.d(TAG, "CheckAdapter - setSkuChange -> skuItem is null")
            }
        } else {
            mContext.showToast(mContext.getString(R.string.toast_unexpected_erro_try_again))
            Log.d(TAG, "CheckAdapter - setSkuChange -> item is null")
        }
    }

    /**
     * Any non-empty id switches SKU rows to quantityBefore; null or empty switches them back to
     * quantity.
     */
    fun setHasCheckedOrderId(checkedOrderId: String?) {
        hasCheckedOrderId = !checkedOrderId.isNullOrEmpty()
    }


    class InnerSkuAdapter(val parentPosition: Int, val hasCheckedOrderId: Boolean) :
        BaseQuickAdapter<SkuOrderModel, BaseViewHolder>(R.layout.item_check_order_inner) {

        override fun convert(helper: BaseViewHolder, item: SkuOrderModel?) {
            val childPosition = helper.layoutPosition
            val ivSku = helper.getView<ImageView>(R.id.ivSku)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvQtyTop = helper.getView<TextView>(R.id.tv_qty_top)
            val tvMinQty = helper.getView<TextView>(R.id.tv_minbuy)
            val tvQty = helper.getView<TextView>(R.id.tv_qty)
            val tvPrice = helper.getView<TextView>(R.id.tv_price)
            val tvTotal = helper.getView<TextView>(R.id.tv_total)
            val cbSelect = helper.getView<CheckBox>(R.id.cb_select)
            val tvEdit = helper.getView<TextView>(R.id.tvEdit)
            val lyReceived = helper.getView<LinearLayout>(R.id.ly_recived)
            val tvNumReceived = helper.getView<TextView>(R.id.tv_num_recived)

            item?.let { bean ->

                ivSku.loadUrl(bean.skuInfo?.skuImage)
                tvName.text = bean.skuInfo?.name
                // Falls back to 1 when the SKU info, its price info or its level1 entry is
                // missing.
                val minBuyQty = bean.skuInfo?.priceInfo?.level1?.minToBuy ?: 1
                tvMinQty.text = "$minBuyQty"

                // A missing quantity counts as 0. For example, qty 3 and price 2.5 give "3 x ",
                // "2.5 €" and a total formatted from 7.5.
                val qty = (if (hasCheckedOrderId) bean.quantityBefore else bean.quantity) ?: 0

                tvQtyTop.text = "$qty x "
                tvQty.text = "$qty"
                val price = bean.price ?: 0.0
                tvPrice.text = "$price €"
                tvTotal.text = (qty * price).toMoney()
                // The recycled CheckBox still holds the listener for the SKU it showed before, and
                // setting isChecked would write that value into the wrong bean.
                cbSelect.setOnCheckedChangeListener(null)
                cbSelect.isChecked = bean.isSelected

                cbSelect.setOnCheckedChangeListener { compoundButton, b ->
                    bean.isSelected = b
                }

                tvEdit.setSafeOnClickListener {
                    val intent = Intent(mContext, VEditCheckOrderActivity::class.java)
                    intent.putExtra("INTENT_EDIT_CHECK_ORDER", bean as Serializable)
                    intent.putExtra("INTENT_EDIT_CHECK_ORDER_ID", hasCheckedOrderId)
                    // Parent position comes first, matching the argument order of setSkuChange; 25
                    // is the request code the result comes back with.
                    intent.putExtra("INTENT_EDIT_CHECK_ORDER_POSITION", intArrayOf(parentPosition, childPosition))
                    (mContext as Activity).startActivityForResult(intent, 25)
                }


            }
        }
    }
}
