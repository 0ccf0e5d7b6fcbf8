/*
 * Binds cart rows, each a product with its variant list, and chooses for each row whether that
 * list is interactive. Rows with at least one operable variant get a SkuController whose callbacks
 * update the row's quantity and total labels, forward deletions and cart-wide quantity and amount
 * changes to the shared CartController, and track which rows are fully selected. Other rows get a
 * variant adapter with no controller that reports deletions through deleteListener. selectedItems
 * and spuOperableSize together set CartController.isAllSpuSelected, and restarController resets
 * both along with the adapter maps. allSelectedSkus and calculateIva read selection flags from the
 * model data, not from the views.
 */
package com.enterprise.bizq.mvp.cart.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.cart.CartController
import com.enterprise.bizq.mvp.cart.SkuController
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.cart.model.CartItemModel
import com.enterprise.bizq.mvp.cart.model.CartSpuModel
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil

class CartAdapter(
    private val isCartBook : Boolean,
    private val cartController: CartController,
    private val deleteListener: ((String, Int, Int) -> Unit)? = null,
) : BaseQuickAdapter<CartSpuModel, BaseViewHolder>(R.layout.item_cart) {


    /**
     * Incremented on every setupOperableViews call. It is compared with selectedItems.size to
     * decide whether every operable row is selected.
     */
    private var spuOperableSize = 0

    /**
     * Serial numbers of rows currently marked selected. Because it is a set, adding the same
     * serial number twice still counts once.
     */
    internal val selectedItems = mutableSetOf<String>()
    /**
     * Keyed by serialNumber, so binding a row with the same serial number replaces the earlier
     * adapter. setAllSkusSelected iterates these.
     */
    private val allOperableAdapters = hashMapOf<String, CartSkuAdapter>()
    private val allNoOperableAdapters = hashMapOf<String, CartSkuAdapter>()


    override fun convert(helper: BaseViewHolder, item: CartSpuModel?) {
        val cbAll = helper.getView<CheckBox>(R.id.cb_all)
        val ivProduct = helper.getView<ImageView>(R.id.ivProduct)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvSerialNum = helper.getView<TextView>(R.id.tvSerialNum)
        val tvQty = helper.getView<TextView>(R.id.tvQty)
        val tvTotal = helper.getView<TextView>(R.id.tvTotal)
        val rcvSkus = helper.getView<RecyclerView>(R.id.rcvSkus)
        // The views are looked up before this check, so a null item leaves the holder's previous
        // content untouched.
        if(item == null) return
        val existOperableItems = findOperableValue(item.skus)
        if (item.image.isNotEmpty()) {
            ivProduct.loadUrl(item.image, scaleType = ImageView.ScaleType.CENTER_CROP)
            ivProduct.setOnClickListener {
                AlertUtil.showPictures(
                    (mContext as FragmentActivity).supportFragmentManager, listOf(item.image)
                )
            }
        } else {
            ivProduct.loadDrawable()
            ivProduct.setOnClickListener(null)
        }
        tvName.text = item.name
        tvSerialNum.text = item.serialNumber
        if (existOperableItems) {
            cbAll.visibility = View.GONE
            setupOperableViews(item, cbAll, rcvSkus, tvQty, tvTotal, helper.layoutPosition)
        } else {
            cbAll.visibility = View.GONE
            if (!item.skus.isNullOrEmpty()) {
                // The deletion callback reads helper.layoutPosition when it fires, not when the
                // row was bound.
                val adapter = CartSkuAdapter(isCartBook, null) { cartItemId, quantity ->
                    deleteListener?.invoke(cartItemId, helper.layoutPosition, quantity)
                }
                allNoOperableAdapters[item.serialNumber] = adapter
                rcvSkus.adapter = adapter
                adapter.setNewData(item.skus)
            }
        }
        tvName.setOnLongClickListener {
            mContext.showToast(item.name)
            return@setOnLongClickListener false
        }
    }

    private fun setupOperableViews(
        spu: CartSpuModel,
        cbAll: CheckBox,
        rcvSkus: RecyclerView,
        tvQty: TextView,
        tvTotal: TextView,
        position: Int
    ) {
        // Runs on every bind of an operable row, including rebinds of a row already counted.
        spuOperableSize++
        val controller = SkuController()
        controller.onPcsChanged = { count ->
            tvQty.text = "$count PCS"
        }
        controller.onAmountChanged = { amount ->
            tvTotal.text = amount.toMoneyOrZero()
        }

        // The controller reports whether all of this row's variants are selected. The result is
        // mirrored into the checkbox, the model and selectedItems before the all-selected flag is
        // recomputed.
        controller.onSpuSelectedChanged = {selected->
            cbAll.isChecked = selected
            spu.selected = selected
            if (selected) {
                selectedItems.add(spu.serialNumber)
            } else {
                selectedItems.remove(spu.serialNumber)
            }
            notifyCartSelectedChanges()
        }
        // position is the layoutPosition captured when this row was bound. It can differ from the
        // row's current position after later inserts or removals.
        controller.onDeleteSku = { cartItemId, amount ->
            cartController.onDeleteSku?.invoke(cartItemId, position, amount)
        }

        controller.onDeleteSkuBooked = { orderDetailsId, quantity ->
            cartController.onDeleteSkuBooked?.invoke(orderDetailsId, position, quantity)
        }

        // isPlus chooses the direction. For example, (2, true) calls addQty(2) and (2, false)
        // calls subtractQty(2).
        controller.onCartPcsChanged = { count, isPlus ->
            if (isPlus) {
                cartController.addQty(count)
            } else {
                cartController.subtractQty(count)
            }
        }

        controller.onCartAmountChanged = { count, isPlus ->
            if (isPlus) {
                cartController.addAmount(count)
            } else {
                cartController.subtractAmount(count)
            }
        }
        val adapter = CartSkuAdapter(isCartBook,controller)
        rcvSkus.adapter = adapter
        adapter.setNewData(spu.skus)
        allOperableAdapters[spu.serialNumber] = adapter
        // Reassigned by each operable bind, so the last bound row's lambda is kept. It still
        // applies the change to every adapter in allOperableAdapters.
        cartController.onChangeAllSelected = {
            setAllSkusSelected(it)
        }
        // A click selects or clears every variant in this row. It also updates selectedItems and
        // the cart-wide flag.
        cbAll.setOnClickListener {
            spu.selected = cbAll.isChecked
            if (cbAll.isChecked) {
                selectedItems.add(spu.serialNumber)
                adapter.setAllSkusSelected()
            } else {
                selectedItems.remove(spu.serialNumber)
                adapter.setAllSkusUnselect()
            }
            notifyCartSelectedChanges()
        }
    }


    /**
     * Returns true if any variant's status counts as operable. In cart-book mode that is AVAILABLE
     * or BOOK_SELLER, checked for the current account; otherwise it is AVAILABLE or BOOK from
     * myStatus. A null sku yields a null status, so it never matches, and an empty list returns
     * false.
     */
    private fun findOperableValue(skus : List<CartItemModel>) : Boolean {
        return skus.any {
            if(isCartBook){
                val status = it.sku?.getStatus(AccountUtil.accountId ?: "")
                status == CartSkuAdapter.SkuStatus.AVAILABLE || status == CartSkuAdapter.SkuStatus.BOOK_SELLER
            }else{
                val status = it.sku?.myStatus
                status == CartSkuAdapter.SkuStatus.AVAILABLE || status == CartSkuAdapter.SkuStatus.BOOK
            }
        }
    }
    internal fun notifyCartSelectedChanges() {
        // For example, 3 operable rows with 3 selected gives true. With no operable rows and
        // nothing selected, 0 == 0 also gives true.
        cartController.isAllSpuSelected = selectedItems.size == spuOperableSize
    }

    private fun setAllSkusSelected(isSelect: Boolean) {
        allOperableAdapters.forEach {
            val adapter = it.value
            if (isSelect) {
                adapter.setAllSkusSelected()

            } else {
                adapter.setAllSkusUnselect()
            }
        }
    }

    /**
     * Collects one ProductBean per variant whose sku.isSelect is true, across all rows in list
     * order, carrying that variant's quantity.
     */
    val allSelectedSkus: List<ProductBean> get() {
        val productsBean = mutableListOf<ProductBean>()
        this.data.forEach {
            it.skus?.forEach { productShoppingCart ->
                if (productShoppingCart.sku?.isSelect == true) {
                    val productBean = ProductBean(
                        skuId = productShoppingCart.sku?.id ?: "",
                        quantity = productShoppingCart.quantity
                    )
                    productsBean.add(productBean)
                }
            }
        }
        return productsBean
    }

    /**
     * Resets the shared CartController and all selection and adapter tracking. spuOperableSize
     * goes back to zero so later binds count from scratch.
     */
    fun restarController() {
        cartController.restart()
        selectedItems.clear()
        allNoOperableAdapters.clear()
        allOperableAdapters.clear()
        spuOperableSize = 0
    }

    /**
     * Sums each selected variant's calculateTotalAmount multiplied by its tax percentage divided
     * by 100. For example, a total of 200 with tax 16 adds 32. A missing tax counts as 0.
     */
    fun calculateIva(): Double {
        var totalIva = 0.0
        mData.forEach {
            it.skus?.forEach { sku ->
                if(sku.sku?.isSelect == true){
                    val value = sku.sku?.product?.tax?.div(100.0) ?: 0.0
                    totalIva += (sku.calculateTotalAmount() * value)
                }
            }
        }
        return totalIva
    }



}
