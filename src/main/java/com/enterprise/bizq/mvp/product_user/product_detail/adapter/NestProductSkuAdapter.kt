/*
 * Binds one row per SKU in a product's detail list, showing its image, name, level1 price and
 * minimum pack, and lets the buyer change the quantity in steps of minToBuy by plus, minus or a
 * typed number. Every change is written into the MySku's own quantity, shown in tv_num, and
 * reported to the ICounterListener twice: first onResult with the change and the unit price, then
 * onAddProduct or onRemoveProduct with a ProductBean holding the new total. canAddToCart decides
 * whether the quantity controls are shown at all.
 */
package com.enterprise.bizq.mvp.product_user.product_detail.adapter

import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.cart.adapter.CartSkuAdapter
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_user.product_detail.ICounterListener
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.tools.toHidePrice
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil

/**
 * Only an explicit false in allowBuyProducts blocks buying; null is treated like true by
 * canAddToCart.
 */
class NestProductSkuAdapter( val allowBuyProducts: Boolean?,
                             private val listener: ICounterListener,
                             private val hidePrice: Boolean = false
) : BaseQuickAdapter<MySku, BaseViewHolder>(R.layout.item_product_sku_unique) {

    /**
     * Runs on every bind of a recycled row, so each text and click listener is set again here and
     * captures the current sku and priceBean.
     */
    override fun convert(helper: BaseViewHolder, item: MySku?) {
        val ivItem = helper.getView<ImageView>(R.id.iv_item)
        val llQuantity = helper.getView<LinearLayout>(R.id.fr_num_control)
        val tvNum = helper.getView<TextView>(R.id.tv_num)
        val tvBook = helper.getView<TextView>(R.id.tv_book)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvMinBuy = helper.getView<TextView>(R.id.tv_minbuy)
        val tvMinus = helper.getView<TextView>(R.id.tv_minus)
        val tvPlus = helper.getView<TextView>(R.id.tv_plus)

        item?.let { sku ->
            val priceBean = sku.priceInfo?.level1
            // Writing the default back into the bean before canAddToCart runs lets the !! reads
            // below succeed and every bind pass the minToBuy check.
            priceBean?.let { it.minToBuy = it.minToBuy ?: 1 }
            // With minToBuy already defaulted, this mainly turns on allowBuyProducts, a present
            // price, stock and status.
            llQuantity.visibility = if (canAddToCart(sku)) View.VISIBLE else View.GONE
            sku.skuImage?.let { ivItem.loadUrl(it, scaleType = ImageView.ScaleType.CENTER_CROP) }
            // A null or empty image URL hides the image view instead of leaving the previous row's
            // picture.
            if (!sku.skuImage.isNullOrEmpty()) {
                ivItem.visibility = View.VISIBLE
                ivItem.loadUrl(sku.skuImage, scaleType = ImageView.ScaleType.CENTER_CROP)
            } else {
                ivItem.visibility = View.GONE
            }
            tvNum.text = sku.quantity.toString()
            tvBook.visibility = if (sku.needBook == true) View.VISIBLE else View.GONE
            tvName.text = sku.name
            tvName.setOnClickListener {
                mContext.showToast(sku.name)
            }

            // Cleared first so that a SKU without level1 pricing shows blanks rather than text
            // left over from a recycled row.
            tvPrice.text = ""
            tvMinBuy.text = ""
            priceBean?.let {
                // With hidePrice set, the formatted amount is passed through toHidePrice before
                // display.
                tvPrice.text = if (hidePrice) it.price.toMoneyOrZero().toHidePrice() else it.price.toMoneyOrZero()

                tvMinBuy.text = "x" + it.minToBuy

                tvPlus.setOnClickListener {
                    // Adds one pack: with minToBuy 5, quantity 10 becomes 15; there is no upper
                    // limit here.
                    sku.quantity = sku.quantity + priceBean.minToBuy!!

                    tvNum.text = sku.quantity.toString()

                    // onResult gets the step and the unit price, with true meaning an increase,
                    // while onAddProduct gets the new total, not the step.
                    listener.onResult(
                        priceBean.minToBuy!!,
                        priceBean.price!!, true
                    )

                    listener.onAddProduct(
                        ProductBean(
                            sku.id ?: "",
                            sku.quantity,
                            priceBean.price
                        )
                    )
                }

                tvMinus.setOnClickListener {
                    // A tap is ignored when less than one pack remains, so quantity cannot go
                    // below zero: with minToBuy 5, quantity 5 drops to 0 and quantity 3 stays 3.
                    if (sku.quantity >= priceBean.minToBuy!!) {
                        sku.quantity = sku.quantity - priceBean.minToBuy!!

                        tvNum.text = sku.quantity.toString()

                        listener.onResult(
                            priceBean.minToBuy!!,
                            priceBean.price!!, false
                        )

                        listener.onRemoveProduct(
                            ProductBean(
                                sku.id ?: "",
                                sku.quantity,
                                priceBean.price
                            )
                        )
                    }
                }

                // Opens a numeric input dialog filled with the current quantity; the entered value
                // is applied in the callback below.
                tvNum.setOnClickListener { view ->
                    AlertUtil.showAlertWithEditText(
                        mContext,
                        mLayoutInflater,
                        mContext.getString(R.string.msg_quantity_purchase),
                        sku.quantity.toString(),
                        InputType.TYPE_CLASS_NUMBER,
                        title = mContext.getString(R.string.title_quantity_purchase)

                    ) { input ->
                        val quantity = input.toIntOrNull() ?: 0
                        // Non-numeric input has already become 0 above, which the rounding below
                        // turns into an empty quantity.
                        val min = priceBean.minToBuy ?: 1

                        // Validate quantity: round down to a multiple of the minimum
                        val validQuantity = when {
                            // With min 5: input 3 gives 0, input 5 gives 5, input 12 gives 10 and
                            // input 15 gives 15.
                            quantity < min -> 0
                            quantity == min -> quantity
                            else -> min * (quantity / min)
                        }

                        when {
                            // For example, current 5 and input 12 give valid 10, so onResult gets
                            // 5 as an increase and onAddProduct gets the total 10.
                            validQuantity > sku.quantity -> {
                                val increaseValue = validQuantity - sku.quantity
                                sku.quantity += increaseValue
                                tvNum.text = sku.quantity.toString()
                                listener.onResult(increaseValue, priceBean.price!!, true)
                                listener.onAddProduct(ProductBean(sku.id ?: "",sku.quantity, priceBean.price))
                            }
                            validQuantity < sku.quantity -> {
                                if(validQuantity >= 0) {
                                    // For example, current 10 and input 3 give valid 0, so
                                    // onResult gets 10 as a decrease and onRemoveProduct gets the
                                    // total 0.
                                    val decrease = sku.quantity - validQuantity
                                    sku.quantity -= decrease
                                    tvNum.text = sku.quantity.toString()
                                    listener.onResult(decrease, priceBean.price!!, false)
                                    listener.onRemoveProduct(ProductBean(sku.id ?: "",sku.quantity, priceBean.price))

                                }

                            }
                            else -> {
                                // Quantity unchanged, do nothing
                            }
                        }
                    }
                }
            }

            // Opens a picture viewer with this single image; mContext must be a FragmentActivity
            // for the cast to succeed.
            ivItem.setSafeOnClickListener {
                AlertUtil.showPictures((mContext as  FragmentActivity).supportFragmentManager, listOf(sku.skuImage ?: ""))
            }
        }
    }

    /**
     * Checks run in order: an explicit false in allowBuyProducts, then a missing price or
     * minToBuy, then positive stock, and finally the SKU status.
     */
    private fun canAddToCart(sku: MySku): Boolean {
        if (allowBuyProducts == false) return false
        // Kiểm tra các điều kiện cũ
        if (sku.priceInfo?.level1?.price == null || sku.priceInfo?.level1?.minToBuy == null)
            return false
        // Null stock counts as zero, so the decision falls through to the status.
        if ((sku.stock ?: 0) > 0)
            return true
        return when (sku.myStatus) {
            // An available SKU that is out of stock stays buyable unless stockControl forbids it;
            // null stockControl allows it.
            CartSkuAdapter.SkuStatus.AVAILABLE -> sku.stockControl?.let {
                when (it) {
                    SettingAdapterModel.StockControl.notAllowedToBuy, SettingAdapterModel.StockControl.unavailable -> false
                    SettingAdapterModel.StockControl.unlimit, SettingAdapterModel.StockControl.needBook -> true
                }
            } ?: true

            // A bookable SKU is buyable whatever its stockControl.
            CartSkuAdapter.SkuStatus.BOOK -> true
            else -> false
        }
    }
}
