/*
 * Binds product rows to a list and routes row taps according to a three-way mode held in
 * isModeSelect. When it is true, a tap toggles selection and reports it to a ProductInteractor,
 * with an optional cap tracked by counter. When it is false, a tap opens the manage screen for a
 * result, and when it is null a tap opens a detail screen chosen by type. Callers set the
 * listener, mode, cap and shop id before use, and push bulk edits back through the manage and
 * update methods, which rebind rows.
 */
package com.enterprise.bizq.mvp.product_user.product_list.adapter

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.bus.RxBus
import com.enterprise.bizq.mvp.product_manage.VManageDetailProductActivity
import com.enterprise.bizq.mvp.product_user.ProductInteractor
import com.enterprise.bizq.mvp.product_user.product_detail.VProductDetailActivity
import com.enterprise.bizq.mvp.product_user.product_detail_retailer.VProductRetailerDetailActivity
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.tools.toHidePrice
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.tools.toTagOrEmpty
import jp.shts.android.library.TriangleLabelView

class DetailMerchantAdapter(
    var bqShopAccess: BQShopAccess
) :
    BaseQuickAdapter<DetailMerchantBean, BaseViewHolder>(R.layout.item_detail_merchant) {

    /**
     * Null and false both give browsing behaviour on tap, but differ: false opens the manage
     * screen, null opens the detail screen. Only true shows the checkbox.
     */
    private var isModeSelect: Boolean? = null
    /**
     * When null there is no cap and counter is never touched.
     */
    private var maxSelect: Int? = null
    /**
     * Number of rows selected while a cap is set; decrementCounter lets outside code release a
     * slot when a selection is removed elsewhere.
     */
    private var counter = 0
    var type: TypeShop? = null
    /**
     * Must be set through initSelectListener before any tap in selection mode, or the lateinit
     * access throws.
     */
    private lateinit var listener: ProductInteractor
    private var shopId: String = ""
    override fun convert(helper: BaseViewHolder, item: DetailMerchantBean?) {
        val cbSelect = helper.getView<CheckBox>(R.id.cb_select)
        cbSelect.visibility = if (isModeSelect == true) VISIBLE else GONE
        // The checkbox does not take taps itself; the whole row toggles it in the click listener.
        cbSelect.isClickable = false
        if (item == null) return

        val ivProduct = helper.getView<ImageView>(R.id.iv_product)
        val imgUrl = item.pictures?.getOrNull(0) ?: ""
        ivProduct.loadCornersImg(imgUrl)

        val tvName = helper.getView<TextView>(R.id.tv_name)
        tvName.text = item.name

        val tvSerialNum = helper.getView<TextView>(R.id.tv_serial_num)
        tvSerialNum.text = item.serialNumber

        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvMinToBuy = helper.getView<TextView>(R.id.tv_minbuy)

        // Price and minimum quantity are only shown for products that have SKUs
        if (!item.skus.isNullOrEmpty()) {
            // Reads the minimum from the first SKU's level1 price; a null minimum gives an empty
            // string.
            val minToBuy = item.skus!![0].priceInfo?.level1?.minToBuy?.let { item.skus!![0].priceInfo?.level1?.minToBuy.toString() } ?: ""

            // The price comes from the item's own priceInfo, not from the SKU.
            val price = item.priceInfo?.level1?.price.toMoneyOrZero()
            val spanPrice = SpannableString(mContext.getString(R.string.from) + " " + (if (bqShopAccess.hidePrice) price.toHidePrice() else price))
            // Colours characters 0 to 4 of the text, which starts with the localized prefix.
            spanPrice.setSpan(
                ForegroundColorSpan(mContext.resources.getColor(R.color.bg_checked_filter, null)),
                0,
                5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPrice.text = spanPrice
            // The view is cleared when no minimum exists.
            if (minToBuy.isNotEmpty()) {
                // For example, a minimum of 3 shows as "x3".
                tvMinToBuy.text = "x$minToBuy"
            } else {
                tvMinToBuy.text = ""
            }
        } else {
            tvPrice.text = ""
            tvMinToBuy.text = ""
        }

        val triangleLabelView = helper.getView<TriangleLabelView>(R.id.triangle_label)
        val availableText: String
        availableText = if (item.tags.isNullOrEmpty()) {
            ""
        } else {
            // Only the first tag is used; if it maps to empty, the label is hidden below.
            item.tags?.get(0).toTagOrEmpty(mContext)
        }
        triangleLabelView.primaryText = availableText
        triangleLabelView.visibility = if (triangleLabelView.primaryText.isNullOrEmpty()) GONE else VISIBLE
        val tvTag = helper.getView<TextView>(R.id.tv_tag)
        // Unavailability wins over needBook when both apply.
        tvTag.text = when {
            item.isAvailable == false -> {
                mContext.getString(R.string.tv_info_unavailable)
            }
            item.needBook == true -> {
                mContext.getString(R.string.tv_product_info_to_book)
            }
            else -> {
                ""
            }
        }
        tvTag.visibility = if (tvTag.text.isNullOrEmpty()) GONE else VISIBLE

        // Restores the stored selection because rows are recycled between items.
        cbSelect.isChecked = item.isSelected

        helper.itemView.setOnClickListener {
            if (isModeSelect == true) {
                // The new checkbox state is read right after the flip, so it decides whether this
                // tap selects or deselects.
                cbSelect.isChecked = !cbSelect.isChecked
                if (maxSelect == null) {
                    if (cbSelect.isChecked) {
                        item.isSelected = true
                        // Records where the item was when selected so the listener can refer back
                        // to the row.
                        item.localPosition = helper.layoutPosition
                        listener.selectedProduct(item)
                    } else {
                        item.isSelected = false
                        listener.removeProduct(item)
                    }
                } else {
                    if (cbSelect.isChecked) {
                        // With maxSelect 3 and counter 3, a further tap reverts the check and
                        // shows the limit toast instead of selecting.
                        if (counter < maxSelect!!) {
                            counter += 1
                            item.isSelected = true
                            item.localPosition = helper.layoutPosition
                            listener.selectedProduct(item)
                        } else {
                            cbSelect.isChecked = false
                            mContext.showToast(mContext.getString(R.string.toast_info_choose_max, maxSelect))
                        }
                    } else {
                        // Unchecking always frees one slot.
                        counter -= 1
                        item.isSelected = false
                        listener.removeProduct(item)
                    }
                }
            } else if (isModeSelect == false) {
                val intent = Intent(mContext, VManageDetailProductActivity::class.java)
                intent.putExtra("INTENT_MANAGE_DETAIL_PRODUCT", item)
                intent.putExtra("INTENT_MANAGE_DETAIL_PRODUCT_POSITION", helper.layoutPosition)
                (mContext as Activity).startActivityForResult(intent, 2)
            } else {
                if (type == TypeShop.Retailer) {
                    val intent = Intent(mContext, VProductRetailerDetailActivity::class.java)
                    // The id is looked up by layout position rather than taken from item; a
                    // missing row yields an empty id.
                    val productId = mData.getOrNull(helper.layoutPosition)?.id ?: ""
                    intent.putExtra("INTENT_PRODUCT_ID", productId)
                    intent.putExtra("INTENT_OWNER_ID", shopId)
                    intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
                    mContext.startActivity(intent)
                } else {
                    // The position and the whole list are posted before the detail activity
                    // starts.
                    RxBus.setEvents(Pair(helper.layoutPosition, mData))
                    val intent = Intent(mContext, VProductDetailActivity::class.java)
                    intent.putExtra("INTENT_PRODUCT_DETAIL_2_SHOP_ID", shopId)
                    intent.putExtra("INTENT_CONTROL_ACCESS", bqShopAccess)
                    mContext.startActivity(intent)
                }
            }
        }
    }

    fun initSelectListener(listener: ProductInteractor) {
        this.listener = listener
    }

    fun setModeSelect(isModeSelect: Boolean) {
        this.isModeSelect = isModeSelect
        // Rebinds every row so checkbox visibility and tap behaviour follow the new mode.
        notifyDataSetChanged()
    }

    fun setMaxSelect(value: Int) {
        // Does not reset counter, so earlier selections still count toward the new cap.
        maxSelect = value
    }

    fun decrementCounter() {
        if (maxSelect != null) counter -= 1
    }

    fun setShopId(id: String) {
        this.shopId = id
    }

    fun manageDeleteProducts(productIds: List<String>) {
        // Works on a copy and replaces the data, so rows whose id is in productIds disappear; an
        // empty id list leaves the list unchanged.
        val listDetailMerchant = mData.toMutableList()
        listDetailMerchant.removeIf { productIds.contains(it.id) }
        setNewData(listDetailMerchant)
    }

    fun manageUpdateCategory(
        productsId: List<String>,
        categoryIds: List<String>,
        replace: Boolean
    ) {
        for (item in mData) {
            if (productsId.contains(item.id)) {
                // Matching products lose their selection state, so the caller's selection
                // bookkeeping is expected to be reset alongside.
                item.localPosition = null
                item.localSelectedPosition = null
                item.isSelected = false
                if (replace) {
                    item.categoryIds = categoryIds
                } else {
                    val newCategoryIds = if (item.categoryIds.isNullOrEmpty()) {
                        categoryIds
                    } else {
                        // Appends without dropping repeats, e.g. [a] plus [a, b] gives [a, a, b].
                        item.categoryIds!! + categoryIds
                    }
                    item.categoryIds = newCategoryIds
                }
            }
        }
        notifyDataSetChanged()
    }

    fun manageUpdateTags(productIds: List<String>, replace: Boolean?, tags: List<String>?) {
        for (item in mData) {
            if (productIds.contains(item.id)) {
                item.localPosition = null
                item.localSelectedPosition = null
                item.isSelected = false
                // A null or false replace leaves the tags unchanged but still clears the selection
                // state.
                if (replace == true) {
                    item.tags = tags
                }
            }
        }
        notifyDataSetChanged()
    }

    fun updateProduct(product: DetailMerchantBean?, productPosition: Int) {
        product?.let {
            // A negative position, such as a missing result extra, leaves the list untouched; the
            // position must be within mData.
            if (productPosition > -1) {
                mData[productPosition] = it
                notifyItemChanged(productPosition)
            }
        }
    }
}
