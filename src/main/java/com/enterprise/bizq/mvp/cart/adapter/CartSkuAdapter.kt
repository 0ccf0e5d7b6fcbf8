/*
 * Binds each cart line to a swipeable row that shows its status, image, name, unit price, buy
 * step, quantity and line total, and lets the user step the quantity, tick the line or delete it.
 * Quantity and selection changes go to the shared SkuController as deltas, so the controller keeps
 * running totals for the selected lines. When there is no controller, or the status is UNAVAILABLE
 * or BOOK_CLIENT, the row gets no quantity or tick handlers, and deletion goes to deleteListener
 * instead. setAllSkusSelected and setAllSkusUnselect change selection across all loaded items,
 * report each change to the controller, zero its skuListSize and rebind every row.
 */
package com.enterprise.bizq.mvp.cart.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.cart.SkuController
import com.enterprise.bizq.mvp.cart.model.CartItemModel
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout

/**
 * isBookCart decides which controller delete callback a row uses and which id it passes: the order
 * detail id for a booked cart, otherwise the sku id. deleteListener handles deletion for rows that
 * have no controller handlers.
 */
@SuppressLint("SetTextI18n")
class CartSkuAdapter(
    private val isBookCart: Boolean,
    private var skuController: SkuController?,
    private var deleteListener: ((skuId: String, index: Int) -> Unit)? = null
) : BaseQuickAdapter<CartItemModel, BaseViewHolder>(R.layout.item_cart_sku) {

    /**
     * Computes the status once per bind, then sets up the status views. Prices and handlers are
     * wired only when the item has a sku whose priceInfo has a level1 entry. Any other row falls
     * through to the fallback delete handler at the end.
     */
    override fun convert(helper: BaseViewHolder, item: CartItemModel?) {
        val easySwipe = helper.getView<EasySwipeMenuLayout>(R.id.easySwipe)
        val lyOperator = helper.getView<LinearLayout>(R.id.ly_operator)
        val frRight = helper.getView<FrameLayout>(R.id.fr_right)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val cbSku = helper.getView<CheckBox>(R.id.cb_item)
        val ivSku = helper.getView<ImageView>(R.id.ivSku)
        val tvSkuName = helper.getView<TextView>(R.id.tv_name)
        val tvQtyTop = helper.getView<TextView>(R.id.tv_qty_top)
        val tvQty = helper.getView<TextView>(R.id.tv_qty)
        val tvMinBuy = helper.getView<TextView>(R.id.tv_minbuy)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvTotal = helper.getView<TextView>(R.id.tv_total)
        val tvMinus = helper.getView<TextView>(R.id.tvMinus)
        val tvPlus = helper.getView<TextView>(R.id.tvPlus)

        item?.let {
            // STATUS SKU
            val sku = it.sku
            // A missing sku, or no account id (passed as an empty string), still yields a status.
            // A null sku counts as UNAVAILABLE, which hides the checkbox and the operator layout.
            val statusSku: SkuStatus = sku?.getStatus(AccountUtil.accountId ?: "")
                ?: SkuStatus.UNAVAILABLE
            setupStatusView(
                easySwipe,
                statusSku,
                tvStatus,
                cbSku,
                null,
                it.sku?.isSelect == true,
                lyOperator
            )
            // LOAD SKU IMAGE
            var isSkuLoaded = false
            sku?.let {
                val skuImage = sku.skuImage
                // Rows are recycled, so the click listener is removed here; otherwise a row
                // without an image would still open the previous item's picture.
                if (skuImage.isNullOrEmpty()) {
                    ivSku.loadDrawable()
                    ivSku.setOnClickListener(null)
                } else {
                    ivSku.loadUrl(skuImage, scaleType = ImageView.ScaleType.CENTER_CROP)
                    ivSku.setOnClickListener {
                        // The picture dialog needs a fragment manager, so the adapter's context
                        // must be a FragmentActivity; if it is not, this cast throws when the
                        // image is tapped.
                        val activity = mContext as FragmentActivity
                        AlertUtil.showPictures(activity.supportFragmentManager, listOf(skuImage))
                    }
                }
                tvSkuName.text = sku.name
                // Returning false leaves the long press unconsumed after the toast is shown.
                tvSkuName.setOnLongClickListener {
                    mContext.showToast(sku.name)
                    false
                }
                // PRICE
                var price2 = sku.priceInfo
                price2?.let { prices ->
                    prices.level1?.let {
                        // VALIDATE VALUE
                        if (it.price == null) {
                            // The defaults are written back into the model, not just used for
                            // display. The `!!` reads of price and minToBuy in the click handlers
                            // below depend on this.
                            it.price = 0.0
                        }
                        if (it.minToBuy == null) {
                            it.minToBuy = 1
                        }

                        // SET MIN BUY, PRICE, QTY
                        tvMinBuy.text = "x${it.minToBuy}"
                        tvPrice.text = it.price.toMoneyOrZero()
                        tvTotal.text = item.calculateTotalAmount().toMoneyOrZero()

                        // CHECKED SKU CHANGE LISTENER
                        val statusNotAccess = when (statusSku) {
                            // Lines in these two states are view-only: they get no quantity or
                            // tick handlers, and only the delete path through deleteListener.
                            SkuStatus.UNAVAILABLE, SkuStatus.BOOK_CLIENT -> {
                                true
                            }
                            else -> false
                        }
                        if (skuController != null && !statusNotAccess) {
                            // Counts each accessible row as it binds. The bulk selection methods
                            // set this to zero before notifyDataSetChanged, so the count starts
                            // again from that rebind.
                            skuController!!.skuListSize += 1
                            cbSku.isChecked = sku.isSelect

                            // Plus adds one buy step. Example: minToBuy 6, price 2.5, quantity 12,
                            // line selected. The controller gets +6 quantity and +15.0 amount, the
                            // quantity becomes 18, and the top text shows 3.
                            tvPlus.setOnClickListener { _ ->
                                // RECALCULATE
                                // LISTENER ALL UPDATE QTY & AMOUNT
                                if (sku.isSelect) {
                                    // Only selected lines feed the controller's totals. On an
                                    // unselected line a step changes only the row's own quantity
                                    // and total.
                                    val minToBuySku = it.minToBuy!!
                                    val priceSku = it.minToBuy!! * it.price!!

                                    addSku(minToBuySku, priceSku)
                                }

                                // LISTENER ONLY UPDATE QTY
                                item.quantity = item.quantity + it.minToBuy!!

                                setQtyText(item.quantity, it.minToBuy!!, tvQtyTop, tvQty)
                                tvTotal.text = item.calculateTotalAmount().toMoneyOrZero()
                            }
                            // Minus removes one step only while more than one step remains.
                            // Example: with quantity 6 and minToBuy 6, it asks to delete the line
                            // instead of going to 0.
                            tvMinus.setOnClickListener { _ ->
                                if (item.quantity > it.minToBuy!!) {
                                    // RECALCULATE
                                    // LISTENER ALL UPDATE QTY & AMOUNT
                                    if (sku.isSelect) {
                                        val minToBuySku = it.minToBuy!!
                                        val priceSku = it.price!! * it.minToBuy!!

                                        subtractSku(minToBuySku, priceSku)
                                    }

                                    // LISTENER ONLY UPDATE QTY
                                    item.quantity = item.quantity - it.minToBuy!!

                                    setQtyText(item.quantity, it.minToBuy!!, tvQtyTop, tvQty)
                                    tvTotal.text = item.calculateTotalAmount().toMoneyOrZero()
                                } else {
                                    // confirm delete shopping list
                                    mContext.apply {
                                        val messageAlert =
                                            getString(R.string.alert_ask_delete_product)
                                        AlertUtil.showMessagePositive(
                                            this,
                                            messageAlert
                                        ) { _, _ ->
                                            if (isBookCart) {
                                                // layoutPosition is read when the dialog is
                                                // confirmed, not when the row was bound, so the
                                                // index matches the row's current position.
                                                skuController!!.onDeleteSkuBooked?.invoke(
                                                    item.orderDetailId.orEmpty(),
                                                    helper.layoutPosition
                                                )
                                            } else {
                                                skuController!!.onDeleteSku?.invoke(
                                                    sku.id.orEmpty(),
                                                    helper.layoutPosition
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                            // CHECKED CHANGE LISTENER
                            cbSku.setOnClickListener { _ ->
                                // SKU chua duoc them
                                if (cbSku.isChecked) {
                                    // Ticking a line whose quantity is 0 first gives it one buy
                                    // step, so the whole-line amount sent to the controller is not
                                    // zero.
                                    if (item.quantity == 0) {
                                        item.quantity = item.quantity + it.minToBuy!!
                                    }
                                }
                                sku.isSelect = cbSku.isChecked
                                if (sku.isSelect) {
                                    // Toggling the tick moves the whole line, both its quantity
                                    // and its calculated total, into or out of the controller's
                                    // totals through the checked-mode call.
                                    addSku(item.quantity, item.calculateTotalAmount(), true)
                                } else {
                                    subtractSku(item.quantity, item.calculateTotalAmount(), true)
                                }
                            }

                            // DELETE SKU LISTENER
                            frRight.setOnClickListener {
                                // The delete control asks for confirmation, then uses the same
                                // callback and id choice as the minus path.
                                mContext.apply {
                                    val messageAlert = getString(R.string.alert_ask_delete_product)
                                    AlertUtil.showMessagePositive(
                                        mContext,
                                        messageAlert
                                    ) { _, _ ->
                                        if (isBookCart) {
                                            // delete booked sku
                                            skuController!!.onDeleteSkuBooked?.invoke(
                                                item.orderDetailId.orEmpty(),
                                                helper.layoutPosition
                                            )
                                        } else {
                                            skuController!!.onDeleteSku?.invoke(
                                                sku.id.orEmpty(),
                                                helper.layoutPosition
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // Clears the handlers a recycled row may still hold from an earlier
                            // accessible item, so a view-only line cannot change the controller's
                            // totals.
                            tvPlus.setOnClickListener(null)
                            tvMinus.setOnClickListener(null)
                            cbSku.setOnClickListener(null)
                            // DELETE SKU LISTENER
                            frRight.setOnClickListener {
                                mContext.apply {
                                    val messageAlert = getString(R.string.alert_ask_delete_product)
                                    AlertUtil.showMessagePositive(
                                        mContext,
                                        messageAlert
                                    ) { _, _ ->
                                        if (deleteListener != null) {
                                            // In this branch deletion always passes the sku id to
                                            // deleteListener, whatever isBookCart is.
                                            val deleteBooked =
                                                deleteListener as (skuId: String, index: Int) -> Unit
                                            deleteBooked(sku.id.orEmpty(), helper.layoutPosition)
                                        }
                                    }
                                }
                            }
                        }

                        // Runs for both the accessible and the view-only branch, so every row with
                        // level1 pricing shows its step count and quantity.
                        setQtyText(item.quantity, it.minToBuy!!, tvQtyTop, tvQty)

                        isSkuLoaded = true
                    }
                }
            }

            // Fallback when the sku or its level1 price is missing: only deletion is wired. The id
            // is item.id, or skuId when item.id is null.
            if (!isSkuLoaded) {
                // DELETE SKU LISTENER
                frRight.setOnClickListener {
                    mContext.apply {
                        val messageAlert = getString(R.string.alert_ask_delete_product)
                        AlertUtil.showMessagePositive(mContext, messageAlert) { _, _ ->
                            if (deleteListener != null) {
                                deleteListener!!.invoke(
                                    item.id ?: item.skuId.orEmpty(),
                                    helper.layoutPosition
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checked mode sends a whole line to controller.addSku, for a tick or a bulk select. Otherwise
     * a single buy step is sent through the separate addQty and addAmount calls.
     */
    private fun addSku(skuQty: Int, skuAmount: Double, ischeckedMode: Boolean = false) {
        if (ischeckedMode) {
            skuController!!.addSku(skuQty, skuAmount)
        } else {
            skuController!!.addQty(skuQty)
            skuController!!.addAmount(skuAmount)
        }
    }

    /**
     * Mirrors addSku for removal: a whole line goes through controller.subtractSku, a single step
     * through subtractQty and subtractAmount.
     */
    private fun subtractSku(skuQty: Int, skuAmount: Double, ischeckedMode: Boolean = false) {
        if (ischeckedMode) {
            skuController!!.subtractSku(skuQty, skuAmount)
        } else {
            skuController!!.subtractQty(skuQty)
            skuController!!.subtractAmount(skuAmount)
        }
    }

    /**
     * Selects every unselected item that is allowed for this cart type and adds its whole line to
     * the controller. Lines that are already selected are skipped, so they are not counted twice.
     */
    fun setAllSkusSelected() {
        // update checked item
        val accountId = AccountUtil.accountId ?: ""
        mData.forEach {
            if (it.sku?.isSelect == false) {
                if (isBookCart) {
                    // client book direct
                    if (it.sku?.getStatus(accountId) == SkuStatus.AVAILABLE
                        || it.sku?.getStatus(accountId) == SkuStatus.BOOK_SELLER
                    ) {
                        // used default value in min_buy
                        if (it.quantity == 0) {
                            // A zero quantity becomes the level1 minToBuy, or 1 when that is
                            // missing, so the selected line contributes a nonzero amount.
                            it.quantity = it.sku!!.priceInfo?.level1?.minToBuy ?: 1
                        }

                        it.sku!!.isSelect = true
                        val slQty = it.quantity
                        val slAmount = it.calculateTotalAmount()

                        // Runs after isSelect and the quantity are set, so the controller receives
                        // the final quantity and the total calculated from it.
                        addSku(it.quantity, it.calculateTotalAmount(), true)
                    }
                } else {
                    // seller book
                    if (it.sku?.myStatus == SkuStatus.AVAILABLE || it.sku?.myStatus == SkuStatus.BOOK) {
                        // used default value in min_buy
                        if (it.quantity == 0) {
                            // The seller branch checks myStatus instead of getStatus(accountId);
                            // it accepts AVAILABLE or BOOK rather than AVAILABLE or BOOK_SELLER.
                            it.quantity = it.sku!!.priceInfo?.level1?.minToBuy ?: 1
                        }

                        it.sku!!.isSelect = true
                        val slQty = it.quantity
                        val slAmount = it.calculateTotalAmount()

                        addSku(it.quantity, it.calculateTotalAmount(), true)
                    }
                }
            }
        }

        // RESET skuListSize & replay AMOUNT, QTY
        skuController!!.skuListSize = 0
        // Rebinds all rows so the checkboxes show the new selection and convert counts skuListSize
        // again from zero.
        notifyDataSetChanged()
    }

    /**
     * Subtracts each selected line's whole quantity and total from the controller, then clears the
     * line's selection.
     */
    fun setAllSkusUnselect() {
        val accountId = AccountUtil.accountId ?: ""
        mData.forEach {
            if (it.sku?.isSelect == true && (it.sku!!.getStatus(accountId) != SkuStatus.UNAVAILABLE || it.sku!!.getStatus(
                    accountId
                ) != SkuStatus.BOOK_CLIENT)
            ) {
                it.sku!!.isSelect = false
                val slQty = it.quantity
                val slAmount = it.calculateTotalAmount()

                // isSelect is already false here, but the subtraction uses the quantity and total,
                // which this method leaves unchanged, so exactly what was added is removed.
                subtractSku(it.quantity, it.calculateTotalAmount(), true)
            }
        }

        // RESET skuListSize & replay AMOUNT, QTY
        skuController!!.skuListSize = 0
        // As in setAllSkusSelected, the count restarts at zero and every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * The top text is the number of whole buy steps (integer division); the bottom text is the raw
     * quantity. Example: quantity 20 with minToBuy 6 shows 3 and 20.
     */
    private fun setQtyText(
        quantity: Int,
        min2Buy: Int,
        tvQtyTop: TextView,
        tvQty: TextView
    ) {
        // SET TOP QTY TEXT
        val qtyTxt = quantity / min2Buy
        tvQtyTop.text = "$qtyTxt"

        // SET BOTTOM QTY TEXT
        val qtyDetailTxt = "$quantity"
        tvQty.text = qtyDetailTxt
    }

    private fun setupStatusView(
        easySwipe: EasySwipeMenuLayout,
        statusSku: SkuStatus,
        tvStatus: TextView,
        cbSku: CheckBox,
        tvBookInfo: TextView?,
        isSelect: Boolean,
        lyOperator: LinearLayout
    ) {
        // The when covers all five SkuStatus values. UNAVAILABLE shows the status label and hides
        // the operator layout and checkbox; every other status does the opposite.
        when (statusSku) {
            SkuStatus.UNAVAILABLE -> {
                lyOperator.visibility = View.GONE
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = mContext.getString(R.string.cart_unavailable_sku)
                cbSku.visibility = View.GONE
            }
            SkuStatus.BOOK_CLIENT, SkuStatus.BOOK_SELLER, SkuStatus.BOOK, SkuStatus.AVAILABLE -> {
                lyOperator.visibility = View.VISIBLE
                tvStatus.visibility = View.GONE
                // The checked state is set before the click listeners are attached. Because the
                // listeners are click handlers, not checked-change handlers, this line never sends
                // anything to the controller.
                cbSku.isChecked = isSelect
                cbSku.visibility = View.VISIBLE
            }
        }
    }

    /**
     * In convert, only UNAVAILABLE and BOOK_CLIENT block editing. Which statuses select-all
     * accepts depends on isBookCart.
     */
    enum class SkuStatus {
        BOOK, UNAVAILABLE, AVAILABLE, BOOK_CLIENT, BOOK_SELLER
    }
}
