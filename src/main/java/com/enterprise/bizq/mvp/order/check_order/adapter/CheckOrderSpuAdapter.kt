/*
 * Lists the products of an order, binding a nested CheckOrderSkuAdapter for each one, built with
 * the current isModeCheck, the row position and the product's name and serial.
 * itemsCheckedAndSizeAllSku then walks all products to collect the selected SKUs and all SKUs.
 */
package com.enterprise.bizq.mvp.order.check_order.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.order.model.OrderDetailModel
import com.enterprise.bizq.mvp.order.model.SkuOrderModel
import com.enterprise.bizq.tools.loadUrl

class CheckOrderSpuAdapter : BaseQuickAdapter<OrderDetailModel, BaseViewHolder>(R.layout.item_check_order) {
    /**
     * Read at bind time, so it must be set before the data is bound or refreshed if it is to reach
     * the inner adapters.
     */
    var isModeCheck: Boolean = false

    override fun convert(helper: BaseViewHolder, item: OrderDetailModel?) {
        val ivProduct = helper.getView<ImageView>(R.id.ivProduct)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvSerialNum = helper.getView<TextView>(R.id.tvSerialNum)
        val rcvSkus = helper.getView<RecyclerView>(R.id.rcvSkus)

        item?.let {
            ivProduct.loadUrl(it.productPictures?.getOrNull(0))
            tvName.text = it.productName
            tvSerialNum.text = it.productSerialNumber
            if (!it.skus.isNullOrEmpty()) {
                // A new inner adapter is made on every bind, so selection state lives only on the
                // SkuOrderModel objects.
                val skuAdapter = CheckOrderSkuAdapter(isModeCheck, helper.layoutPosition, it.productName, it.productSerialNumber)
                rcvSkus.adapter = skuAdapter
                skuAdapter.setNewData(it.skus)
            } else {
                rcvSkus.adapter = null
            }
        }
    }

    /**
     * Recomputed on each read: the first list holds SKUs with isSelected, the second all SKUs, in
     * product then SKU order, and products with null skus add nothing. For example, products with
     * 3 and 2 SKUs, one of them selected, give lists of sizes 1 and 5.
     */
    val itemsCheckedAndSizeAllSku: Pair<List<SkuOrderModel>, List<SkuOrderModel>> get() {
        val itemsSelected = arrayListOf<SkuOrderModel>()
        val itemsAll = arrayListOf<SkuOrderModel>()
        mData.forEach {
            itemsAll.addAll(it.skus?: emptyList())
            itemsSelected.addAll((it.skus?.filter {sku -> sku.isSelected })?: emptyList())
        }
        return Pair(itemsSelected.toList(), itemsAll)
    }
}
