/*
 * Binds product attribute rows in one of two layouts: a single SKU with its own quantity counter,
 * or a parent SKU that opens a nested list of child SKUs. convert picks the layout from item.type,
 * then setupUniqueView or setupParentView fills it from the row's skuParent. Quantity changes
 * update the row's num (and subtotal for single rows) and go to the shared ICounterListener.
 * onResult gets the step and unit price, and onAddProduct/onRemoveProduct get the SKU's new
 * quantity. canAddToCart decides whether the single-row counter is shown. For parent rows, the
 * parent's level1 price holds a running total that the nested adapter's callbacks add to and
 * subtract from.
 */
package com.enterprise.bizq.mvp.product_user.product_detail.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.basic_settings.model.SettingAdapterModel
import com.enterprise.bizq.mvp.cart.adapter.CartSkuAdapter
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.product_create.model.LevelPrice
import com.enterprise.bizq.mvp.product_create.model.MySku
import com.enterprise.bizq.mvp.product_create.model.Prices
import com.enterprise.bizq.mvp.product_user.product_detail.ICounterListener
import com.enterprise.bizq.mvp.product_user.product_detail.bean.ProductAttribute
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.tools.toHidePrice
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.SysUtils

/**
 * listener receives every quantity change from both row kinds, including changes forwarded from
 * nested child adapters. When bqShopAccess.hidePrice is set, every price shown here is passed
 * through toHidePrice.
 */
@SuppressLint("SetTextI18n")
class ProductAttributeAdapter(
    private val listener: ICounterListener,
    var bqShopAccess: BQShopAccess
) : BaseQuickAdapter<ProductAttribute, BaseViewHolder>(R.layout.item_product_attribute_top) {

    /**
     * These values are matched against ProductAttribute.type in convert. A row with any other type
     * changes neither layout's visibility, so it keeps whatever the reused view last showed.
     */
    companion object {
        const val TYPE_PRODUCT_SKU_UNIQUE = 0
        const val TYPE_PRODUCT_SKU_PARENT = 1
    }

    /**
     * A null value is treated as allowed by canAddToCart. It is handed to the nested adapter each
     * time a parent row is bound.
     */
    var allowBuyProducts: Boolean? = null

    override fun convert(helper: BaseViewHolder, item: ProductAttribute?) {
        val clParent = helper.getView<ConstraintLayout>(R.id.cl_parent)
        val clUnique = helper.getView<ConstraintLayout>(R.id.cl_unique)

        item?.apply {
            // There is no else branch, so an unknown type leaves the row's views unbound.
            when(item.type) {
                TYPE_PRODUCT_SKU_UNIQUE -> {
                    clParent.visibility = View.GONE
                    clUnique.visibility = View.VISIBLE
                    setupUniqueView(helper, item)
                }
                TYPE_PRODUCT_SKU_PARENT -> {
                    clParent.visibility = View.VISIBLE
                    clUnique.visibility = View.GONE
                    setupParentView(helper, item)
                }
            }
        }
    }

    /**
     * Every value comes from item.skuParent, so nothing is bound when it is null. The click
     * handlers capture item and the level price, and they change item.num in place.
     */
    private fun setupUniqueView(helper: BaseViewHolder, item: ProductAttribute) {
        val ivSku = helper.getView<ImageView>(R.id.iv_item)
        val controller = helper.getView<LinearLayout>(R.id.fr_num_control)
        val tvNum = helper.getView<TextView>(R.id.tv_num)
        val tvNeedBook = helper.getView<TextView>(R.id.tv_book)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvMinToBuy = helper.getView<TextView>(R.id.tv_minbuy)
        val tvMinus = helper.getView<TextView>(R.id.tv_minus)
        val tvPlus = helper.getView<TextView>(R.id.tv_plus)
        item.skuParent?.apply sku@{
            // canAddToCart runs before the price block and may write minToBuy = 1 into the model.
            // It can also show a toast.
            controller.visibility = if (canAddToCart(this)) View.VISIBLE else View.GONE

            if (!skuImage.isNullOrEmpty()) {
                ivSku.visibility = View.VISIBLE
                ivSku.loadUrl(skuImage, scaleType = ImageView.ScaleType.CENTER_CROP)
            } else {
                ivSku.visibility = View.GONE
            }

            tvNum.text = item.num.toString()
            // A null needBook hides the booking label.
            tvNeedBook.visibility = if ((needBook ?: false) == true) View.VISIBLE else View.GONE

            tvName.text = name ?: attribute
            tvName.setOnClickListener {
                mContext.showToast(name ?: attribute)
            }

            // The price text and the minus, plus and quantity handlers are only set when priceInfo
            // and level1 both exist.
            priceInfo?.level1?.apply {
                // This default is written back into the model, and the handlers below rely on it
                // through p.minToBuy!!.
                minToBuy = minToBuy ?: 1
                tvPrice.text = if (bqShopAccess.hidePrice)
                    price.toMoneyOrZero().toHidePrice()
                else price.toMoneyOrZero()
                tvMinToBuy.text = "x$minToBuy"

                // The handlers read minToBuy and price through this reference when they are
                // clicked, not when the row is bound.
                val p = this

                tvMinus.setOnClickListener {
                    // A step only happens if a full minimum remains, so the count cannot drop
                    // below zero here. With minToBuy 3, a count of 5 becomes 2, and the next press
                    // does nothing.
                    if (item.num >= p.minToBuy!!) {
                        item.num = item.num - p.minToBuy!!
                        tvNum.text = item.num.toString()
                        item.subtotal =
                            item.num.toDouble() * p.price!!
                        listener.onResult(p.minToBuy!!, p.price!!, false)
                        // The removal reports the SKU's new total quantity, read back from tvNum,
                        // not the amount removed.
                        listener.onRemoveProduct(
                            ProductBean(
                                skuId = this@sku.id ?: "",
                                quantity = tvNum.text.toString().toIntOrNull() ?: 0,
                                price = p.price
                            )
                        )
                    }
                }
                // Each press adds one minimum step. With minToBuy 3, a count of 0 becomes 3 and
                // then 6, and onResult reports 3 each time.
                tvPlus.setOnClickListener {
                    item.num += p.minToBuy!!
                    tvNum.text = item.num.toString()
                    item.subtotal = item.num.toDouble() * p.price!!
                    listener.onResult(p.minToBuy!!, p.price!!, true)
                    listener.onAddProduct(
                        ProductBean(
                            skuId = this@sku.id ?: "",
                            quantity = tvNum.text.toString().toIntOrNull() ?: 0,
                            price = p.price
                        )
                    )
                }
                // Tapping the count opens a numeric input prefilled with the current count. The
                // entry replaces the count and is not added to it.
                tvNum.setOnClickListener {
                    AlertUtil.showAlertWithEditText(
                        mContext,
                        mLayoutInflater,
                        title = mContext.getString(R.string.msg_quantity_purchase),
                        message = item.num.toString(),
                        inputType = EditorInfo.TYPE_CLASS_NUMBER,
                        hint = mContext.getString(R.string.title_quantity_purchase)
                    ) {
                        it?.apply {
                            // Empty or non-numeric input becomes 0, which below clears the row's
                            // quantity.
                            val newQuantity = it.toIntOrNull() ?: 0

                            // Round the entered quantity down to a multiple of the minimum purchase
                            val number = if (newQuantity < (p.minToBuy ?: 1))
                                // With minToBuy 3, an entry of 2 gives 0, an entry of 3 stays 3,
                                // and an entry of 10 gives 3 * (10 / 3) = 9 by integer division.
                                0
                            else if (newQuantity == (p.minToBuy ?: 1))
                                newQuantity
                            else
                                (p.minToBuy ?: 1) *
                                    (newQuantity / (p.minToBuy ?: 1))

                            // The entered value is compared with the row's count, and only the
                            // difference is reported. With count 4 and number 10, the change is
                            // 6.
                            if (number > item.num) {
                                val change = number - item.num
                                item.num += change
                                tvNum.text = item.num.toString()
                                item.subtotal = item.num.toDouble() * p.price!!
                                listener.onResult(change, p.price!!, true)
                                // onAddProduct receives the new total quantity, while onResult
                                // above receives only the difference.
                                listener.onAddProduct(
                                    ProductBean(
                                        skuId = this@sku.id ?: "",
                                        quantity = item.num,
                                        price = p.price
                                    )
                                )
                            } else if (number < item.num) {
                                if (number >= 0) {
                                    // With a count of 10 and a rounded entry of 6, the change is 4
                                    // and is reported as a removal. An entry equal to the count
                                    // reports nothing.
                                    val change = item.num - number
                                    item.num -= change
                                    tvNum.text = item.num.toString()
                                    item.subtotal = item.num.toDouble() * p.price!!
                                    listener.onResult(change, p.price!!, false)
                                    listener.onRemoveProduct(
                                        ProductBean(
                                            skuId = this@sku.id ?: "",
                                            quantity = item.num,
                                            price = p.price
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The image tap casts mContext to FragmentActivity to reach its fragment manager. A
            // null image is passed to the viewer as an empty string.
            setSafeOnClickListener(ivSku) {
                AlertUtil.showPictures(
                    (mContext as FragmentActivity).supportFragmentManager,
                    listOf(skuImage ?: "")
                )
            }
        }
    }

    /**
     * Binds the parent summary and builds a nested list of child SKUs. The children's count
     * changes are folded into this row's num and into the parent's displayed level price.
     */
    private fun setupParentView(helper: BaseViewHolder, item: ProductAttribute) {
        val ivSkuParent = helper.getView<ImageView>(R.id.iv_item_parent)
        val tvNum = helper.getView<TextView>(R.id.tv_num_parent)
        val tvName = helper.getView<TextView>(R.id.tv_name_parent)
        val tvPrice = helper.getView<TextView>(R.id.tv_price_parent)
        val rcvChild = helper.getView<RecyclerView>(R.id.rcv_child)
        item.skuParent?.apply {
            // A missing image uses INVISIBLE rather than GONE, so the image's space is kept in the
            // layout.
            if (!skuImage.isNullOrEmpty()) {
                ivSkuParent.visibility = View.VISIBLE
                ivSkuParent.loadUrl(skuImage, scaleType = ImageView.ScaleType.CENTER_CROP)
                ivSkuParent.setOnClickListener {
                    AlertUtil.showPictures(
                        (mContext as FragmentActivity).supportFragmentManager,
                        listOfNotNull(skuImage)
                    )
                }
            } else ivSkuParent.visibility = View.INVISIBLE

            tvNum.text = item.num.toString()

            tvName.text = name
            tvName.setOnClickListener {
                mContext.showToast(name)
            }

            // Creating an empty Prices gives the running total below a place to live, and the
            // priceInfo!! further down depends on it.
            if (priceInfo == null) priceInfo = Prices(level1 = LevelPrice())

            priceInfo?.apply {
                level1?.apply {
                    tvPrice.text = if (bqShopAccess.hidePrice)
                        price.toMoneyOrZero().toHidePrice()
                    else price.toMoneyOrZero()
                }
            }
        }

        item.skusChild?.apply {
            rcvChild.setHasFixedSize(true)

            // A null parent price is set to 0.0 because the callbacks use price?.plus and
            // price?.minus, which would leave a null total unchanged forever.
            item.skuParent?.priceInfo?.level1?.price =
                if (item.skuParent?.priceInfo?.level1?.price == null) 0.0f.toDouble() else item.skuParent?.priceInfo?.level1?.price
            // This level1 object is the parent's running total, and the child callbacks change it
            // in place.
            val priceInfo = item.skuParent?.priceInfo!!.level1

            // The layout manager is created once per recycled view and reused on later binds.
            if (rcvChild.layoutManager == null) {
                rcvChild.layoutManager = LinearLayoutManager(
                    mContext,
                    RecyclerView.VERTICAL,
                    false
                )
            }

            // Every bind creates the child adapter with this row's SKUs and callback, so a recycled
            // view shows and updates the product it is now bound to.
            run {
                val adapter = NestProductSkuAdapter(
                    allowBuyProducts = allowBuyProducts,
                    object : ICounterListener {
                        // total is the number of units changed in a child and priceSku is its unit
                        // price. With total 2 and priceSku 1.5, the parent's price rises by the
                        // rounded 3.0, and num rises by 2.
                        override fun onResult(total: Int, priceSku: Double, isAdd: Boolean) {
                            if (isAdd) {
                                item.num += total
                                val t = total * priceSku
                                priceInfo?.apply {
                                    priceInfo.price = priceInfo.price?.plus(SysUtils.getDoubleRound(t))
                                }
                                listener.onResult(total, priceSku, true)
                            } else {
                                item.num -= total
                                val t = total * priceSku
                                priceInfo?.apply {
                                    priceInfo.price =
                                        priceInfo.price?.minus(SysUtils.getDoubleRound(t))
                                }
                                listener.onResult(total, priceSku, false)
                            }
                            // The displayed price is the running total after the change, shown
                            // empty if it is null.
                            tvPrice.text =
                                if (priceInfo?.price != null) (if (bqShopAccess.hidePrice) priceInfo.price!!.toMoney().toHidePrice() else priceInfo.price!!.toMoney()) else ""
                            tvNum.text = item.num.toString()
                        }

                        // Child onSetResult calls are ignored and not forwarded.
                        override fun onSetResult(bean: ProductBean) {}

                        // Add and remove events from children pass through unchanged, so the outer
                        // listener sees child SKU quantities directly.
                        override fun onRemoveProduct(bean: ProductBean) {
                            listener.onRemoveProduct(bean)
                        }

                        override fun onAddProduct(bean: ProductBean) {
                            listener.onAddProduct(bean)
                        }
                    },
                    bqShopAccess.hidePrice,
                )
                rcvChild.adapter = adapter

                // The child adapter is filled with this row's skusChild list.
                adapter.setNewData(this)
            }
        }

        // Tapping anywhere on the row toggles the child list. The open/closed state is stored on
        // the item as isVisible.
        setSafeOnClickListener(helper.itemView) {
            rcvChild.visibility = if (item.isVisible) View.GONE else View.VISIBLE
            item.isVisible =
                !item.isVisible
        }
    }

    /**
     * Decides whether a SKU's counter is shown. It returns false when buying is disallowed or no
     * level1 price exists. It writes minToBuy = 1 into the model when that is missing. Stock above
     * zero allows buying; otherwise the SKU status and stock control decide.
     */
    private fun canAddToCart(sku: MySku): Boolean {
        val allowBuy: Boolean = allowBuyProducts ?: true

        if (!allowBuy)
            return false

        val minToBuyExists = (sku.priceInfo?.level1?.minToBuy != null)

        if (!minToBuyExists) sku.priceInfo?.level1?.minToBuy = 1

        val priceExists = (sku.priceInfo?.level1?.price != null)

        if (!priceExists) return false

        val priceAfter = sku.priceInfo?.level1?.price
        val minToBuyAfter = sku.priceInfo?.level1?.minToBuy
        val lookCart: Boolean

        // After the earlier returns, both values are normally present, so the else branch is a
        // guard.
        if (priceAfter != null && minToBuyAfter != null) {
            // A null stock is treated as zero, which sends the SKU to the status check.
            if ((sku.stock ?: 0) <= 0) {
                when (sku.myStatus) {
                    CartSkuAdapter.SkuStatus.AVAILABLE -> {
                        when (sku.stockControl) {
                            // With no stock, an AVAILABLE SKU whose stock control is unlimit or
                            // needBook still gets a counter. For example, stock 0 with needBook
                            // returns true.
                            SettingAdapterModel.StockControl.unlimit, SettingAdapterModel.StockControl.needBook -> {
                                lookCart = true
                            }
                            SettingAdapterModel.StockControl.notAllowedToBuy -> {
                                // This toast is shown each time such a row is bound, not only when
                                // the user taps it.
                                mContext.showToast(mContext.getString(R.string.error_order_032))
                                lookCart = false
                            }
                            SettingAdapterModel.StockControl.unavailable -> {
                                lookCart = false
                            }
                            // A missing stock control setting is treated as allowing purchase.
                            null -> lookCart = true
                        }
                    }
                    // A SKU with BOOK status can be added even without stock.
                    CartSkuAdapter.SkuStatus.BOOK -> {
                        lookCart = true
                    }
                    else -> {
                        // Any other status hides the counter when stock is zero or below.
                        lookCart = false
                    }
                }
            } else lookCart = true

        } else lookCart = false

        return lookCart
    }
}
