/*
 * Shows the selected products as image tiles, each with a remove icon; tapping it unselects the
 * bean, passes the bean's localPosition to the listener and drops the row from the adapter, whose
 * data is read back as ids or beans.
 */
package com.enterprise.bizq.mvp.product_manage.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.product_manage.IProductSelectedInteractor
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener

/**
 * 已选商品列表
 */
class ProductSelectAdapter(private val listener: IProductSelectedInteractor) :
    BaseQuickAdapter<DetailMerchantBean, BaseViewHolder>(R.layout.item_selected_product) {

    override fun convert(helper: BaseViewHolder, item: DetailMerchantBean?) {
        val currentPosition = helper.layoutPosition
        val iv_delete = helper.getView<ImageView>(R.id.iv_remove)
        val iv_product_pic = helper.getView<ImageView>(R.id.iv_product)
        item?.let { bean ->
            bean.localSelectedPosition = currentPosition
            // Only the first picture is shown; getOrNull gives null when the list is empty.
            iv_product_pic.loadUrl(url = bean.pictures?.getOrNull(0), scaleType = ImageView.ScaleType.CENTER_CROP)
            iv_delete.setSafeOnClickListener {
                // 直接移除
                bean.isSelected = false
                listener.remove(bean.localPosition!!)
                // Reads layoutPosition at click time rather than the bound currentPosition,
                // because earlier removals shift rows.
                remove(helper.layoutPosition)
            }
        }
    }

    fun getSelectedSpuIds(): List<String> {
        return if (mData.isNullOrEmpty()) {
            listOf()
        } else {
            mData.map {
                // A null id becomes an empty string, so there is one entry per row.
                it.id ?: ""
            }
        }
    }

    val selectedProducts: List<DetailMerchantBean> get() {
        return if (mData.isNullOrEmpty()) {
            listOf()
        } else {
            mData
        }
    }
}
