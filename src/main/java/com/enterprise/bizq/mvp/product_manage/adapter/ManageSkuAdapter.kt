/*
 * Shows each product SKU as a card with its image, name, attribute, stock-control text, status
 * badge, first price tier, stock and additional-discount checkbox. Tapping the status badge opens
 * a two-option bottom menu that offers the two statuses other than the current one. The chosen
 * status is not applied here. It is passed, together with the SKU id and the row position, to the
 * callback registered through setOnStatusChanged. The FragmentManager given to the constructor
 * hosts that menu, while the picture viewer uses the activity's own support FragmentManager.
 */
package com.enterprise.bizq.mvp.product_manage.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.cart.adapter.CartSkuAdapter
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil

class ManageSkuAdapter(private val fm: FragmentManager) :
    BaseQuickAdapter<MySku, BaseViewHolder>(R.layout.item_manage_sku) {

    /**
     * Set by setOnStatusChanged; while it is null, menu choices have no effect.
     */
    private var listenerStatus: ((String, CartSkuAdapter.SkuStatus, position: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: MySku?) {
        // Captured when the row is bound and carried into the click handlers, where it is the
        // position reported to the status callback.
        val position = helper.layoutPosition
        val ivSku = helper.getView<ImageView>(R.id.iv_sku)
        val tvSku = helper.getView<TextView>(R.id.tv_sku)
        val tvSkuMain = helper.getView<TextView>(R.id.tv_sku_main)
        val tvMi2buy = helper.getView<TextView>(R.id.tv_mi2buy)
        val tvMin2buy = helper.getView<TextView>(R.id.tv_min2buy)
        val tvAlertStock = helper.getView<TextView>(R.id.tv_alert_stock)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvStock = helper.getView<TextView>(R.id.tv_stock)
        val tvDiscount = helper.getView<TextView>(R.id.tv_discount)
        val tvCommision = helper.getView<TextView>(R.id.tv_commision)
        val tvRelatedOrders = helper.getView<TextView>(R.id.tv_related_orders)
        val cbAd = helper.getView<CheckBox>(R.id.cb_ad)
        item?.run {
            val photo = skuImage
            ivSku.loadUrl(photo)
            // The image click handler is replaced on every bind, and cleared when there is no
            // photo, so a recycled view does not keep the handler of an earlier SKU.
            if (photo.isNullOrEmpty().not()) {
                ivSku.setOnClickListener {
                    // Requires the adapter's context to be a FragmentActivity; with any other
                    // context this cast throws ClassCastException when the image is tapped.
                    AlertUtil.showPictures(
                        (mContext as FragmentActivity).supportFragmentManager,
                        listOf(photo)
                    )
                }
            } else {
                ivSku.setOnClickListener(null)
            }
            tvSku.text = name
            tvSkuMain.text = attribute
            // A null message from getStockControlMsg falls back to the without_information string.
            val stockControlMsg =
                SettingAdapterModel.StockControl.getStockControlMsg(mContext, stockControl)
            tvAlertStock.text =
                if (stockControlMsg == null) mContext.getString(R.string.without_information) else stockControlMsg

            // Each known status sets both the label and the badge colour: red for BOOK, green for
            // AVAILABLE, black for UNAVAILABLE.
            when (myStatus) {
                CartSkuAdapter.SkuStatus.BOOK -> {
                    tvStatus.text = mContext.getString(R.string.to_book)
                    tvStatus.background = ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.bg_corner_solid_red,
                        null
                    )
                }
                CartSkuAdapter.SkuStatus.AVAILABLE -> {
                    tvStatus.text = mContext.getString(R.string.available)
                    tvStatus.background = ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.bg_corner_solid_green,
                        null
                    )

                }
                CartSkuAdapter.SkuStatus.UNAVAILABLE -> {
                    tvStatus.text = mContext.getString(R.string.unavailable)
                    tvStatus.background = ResourcesCompat.getDrawable(
                        mContext.resources,
                        R.drawable.bg_corner_solid_black,
                        null
                    )
                }
                else -> {}
            }

            // Only the level1 tier is shown. minToBuy appears twice, once alone and once after the
            // min2buy label. The price gets a euro sign and the discount and commission a percent
            // sign; a null commission renders as its prefix followed by 0.0%.
            priceInfo?.run {
                level1?.run {
                    tvMi2buy.text = "x $minToBuy"
                    tvMin2buy.text = "${mContext.getString(R.string.min2buy)} x $minToBuy"
                    tvPrice.text = "${mContext.getString(R.string.tv_price_prefix)} $price€"
                    tvDiscount.text = "${mContext.getString(R.string.tv_discount_prefix)} $discount%"
                    tvCommision.text =
                        "${mContext.getString(R.string.tv_commision_prefix)} ${commission ?: 0.0}%"
                    // A null aditionalDiscount leaves the box unchecked.
                    cbAd.isChecked = aditionalDiscount ?: false
                }
            }

            // The handler reads myStatus when tapped, so the menu always matches the status of the
            // item currently bound to this row.
            tvStatus.setOnClickListener {
                // A null SKU id is still reported, as an empty string, rather than skipping the
                // callback.
                val skuId = id ?: ""
                when (myStatus) {
                    // In each branch the index returned by the menu picks the target status in the
                    // order the labels are listed; here 0 gives AVAILABLE and 1 gives UNAVAILABLE.
                    CartSkuAdapter.SkuStatus.BOOK -> {//预订 -> 可销售；零售
                        PickerUtil.showBottomOption(
                            fm,
                            arrayOf(
                                mContext.getString(R.string.menu_cancel_book),
                                mContext.getString(R.string.menu_retail)
                            )
                        ) { pos ->
                            when (pos) {
                                0 -> {
                                    listenerStatus?.invoke(
                                        skuId,
                                        CartSkuAdapter.SkuStatus.AVAILABLE,
                                        position
                                    )
                                }
                                1 -> {
                                    listenerStatus?.invoke(
                                        skuId,
                                        CartSkuAdapter.SkuStatus.UNAVAILABLE,
                                        position
                                    )
                                }
                            }
                        }
                    }
                    // Here 0 gives BOOK and 1 gives UNAVAILABLE.
                    CartSkuAdapter.SkuStatus.AVAILABLE -> {//可销售 -> 预订；零售
                        PickerUtil.showBottomOption(
                            fm,
                            arrayOf(
                                mContext.getString(R.string.menu_book),
                                mContext.getString(R.string.menu_retail)
                            )
                        ) { pos ->
                            when (pos) {
                                0 -> {
                                    listenerStatus?.invoke(
                                        skuId,
                                        CartSkuAdapter.SkuStatus.BOOK,
                                        position
                                    )
                                }
                                1 -> {
                                    listenerStatus?.invoke(
                                        skuId,
                                        CartSkuAdapter.SkuStatus.UNAVAILABLE,
                                        position
                                    )
                                }
                            }
                        }
                    }
                    // Here 0 gives BOOK and 1 gives AVAILABLE, so each of the three statuses can
                    // be changed to either of the other two.
                    CartSkuAdapter.SkuStatus.UNAVAILABLE -> {//不可销售 -> 预订；可销售
                        PickerUtil.showBottomOption(
                            fm,
                            arrayOf(
                                mContext.getString(R.string.menu_book),
                                mContext.getString(R.string.menu_on_sale)
                            )
                        ) { pos ->
                            when (pos) {
                                0 -> {
                                    listenerStatus?.invoke(
                                        skuId,
                                        CartSkuAdapter.SkuStatus.BOOK,
                                        position
                                    )
                                }
                                1 -> {
                                    listenerStatus?.invoke(
                                        skuId,
                                        CartSkuAdapter.SkuStatus.AVAILABLE,
                                        position
                                    )
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

            tvRelatedOrders.setSafeOnClickListener {
                //相关订单 only display
            }

            // Stock is shown as the plain value after its prefix, with no unit.
            tvStock.text = "${mContext.getString(R.string.tv_stock_prefix)} $stock"
        }
    }

    /**
     * Holds a single callback, so each call replaces the one before. It receives the SKU id, the
     * requested status and the row position captured at bind time.
     */
    fun setOnStatusChanged(listener: (skuId: String, CartSkuAdapter.SkuStatus, position: Int) -> Unit) {
        listenerStatus = listener
    }

}
