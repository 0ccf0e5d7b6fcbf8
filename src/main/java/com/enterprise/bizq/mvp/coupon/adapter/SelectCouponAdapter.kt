/*
 * Shows coupon and voucher rows for selection and keeps a running payable total as rows are
 * checked. Each row's view type picks a voucher layout with a checkbox or a coupon layout with a
 * radio button. The mode in type decides whether that control is visible and which click handler
 * is wired to it. Clicks update each model's isChecked flag and posSelected, then
 * recalculateAmountWithDiscount sums the checked rows through CouponHelper and writes
 * amountChangeable, whose observer forwards the total to the amount listener. Checking a row whose
 * position is 1 first opens a confirmation dialog and passes the row's id and position to the
 * onCheckOkupaListener callback, and changeOkupaStatus is the public call that then marks such a
 * row idle and selects it.
 */
package com.enterprise.bizq.mvp.coupon.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.coupon.CouponHelper
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.coupon.model.CouponUseStatus
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoneyOrZero
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton

import kotlin.properties.Delegates

/**
 * summaryAmount is the total with shipping included, and shipmentCost is subtracted from it to get
 * the goods amount that coupon discounts apply to. orderId keeps rows already used on this same
 * order in colour.
 */
class SelectCouponAdapter(
    private val orderId: String,
    data: MutableList<CouponModel>,
    private val summaryAmount: Double,
    private val shipmentCost: Double
) :
    BaseMultiItemQuickAdapter<CouponModel, BaseViewHolder>(data) {

    /**
     * Stays null until setOnAmountChangedListener is called, so totals computed before that are
     * not delivered.
     */
    private var onAmountChangedListener: ((Double) -> Unit)? =
        null
    /**
     * Starts at summaryAmount. The observable delegate fires the listener on every assignment,
     * including outside ones and ones that repeat the same value.
     */
    var amountChangeable: Double by Delegates.observable(summaryAmount) { _, _, newValue ->
        onAmountChangedListener?.invoke(newValue) }
    /**
     * Receives the coupon id, or an empty string when the id is null, and the row's layout
     * position once the user confirms in the dialog.
     */
    private var onCheckOkupaListener: ((String, Int) -> Unit)? = null
    /**
     * A value of -1 means nothing is selected, and getCouponSelected then returns null.
     */
    private var posSelected = -1 // Guarda posicion del cupon elegido desde la lista
    // 0 -> QUERY_COUPONS_AVAILABLES
    // 1 -> QUERY_COUPONS_OCUPATES
    // 2 -> SHOW_PAYMENT_MODE
    // 3 -> SHOW_POST_DELIVERY_MODE
    var type = -1

    /**
     * View type 0 binds the voucher layout and view type 1 the coupon layout. Any other view type
     * gets no binding in convert.
     */
    init {
        addItemType(0, R.layout.item_select_voucher)
        addItemType(1, R.layout.item_select_coupon)
    }

    override fun convert(helper: BaseViewHolder, item: CouponModel?) {
        item?.let {
            when (helper.itemViewType) {
                0 -> setupVoucherView(helper, item)
                1 -> setupCouponView(helper, item)
            }
        }
    }

    private fun setupVoucherView(helper: BaseViewHolder, coupon: CouponModel) {
        val myPos = helper.layoutPosition
        val ivBackground = helper.getView<ImageView>(R.id.iv_background)
        // The background is in colour when position is 0, or when position is 1 and usedOnOrderId
        // equals this orderId. Position 1 on another order shows grey.
        ivBackground.setImageDrawable(
            ResourcesCompat.getDrawable(
                mContext.getResources(),
                if (coupon.position == 0 || (coupon.position == 1 && coupon.usedOnOrderId == orderId)) R.drawable.bg_img_voucher else R.drawable.bg_img_gray_voucher,
                null
            )
        )
        val rbItem = helper.getView<MaterialCheckBox>(R.id.rb_item)
        rbItem.visibility = if (type == 1) View.GONE else View.VISIBLE
        val tvQuantity = helper.getView<TextView>(R.id.tv_value)
        val tvVoucher = helper.getView<TextView>(R.id.tv_type_value)
        val tvMinAmountoUse = helper.getView<TextView>(R.id.tv_min_amount)
        val tvValidAt = helper.getView<TextView>(R.id.tv_redeem)
        val tvNumber = helper.getView<TextView>(R.id.tv_num)

        // Modes 0 and 3 allow a single selection driven by posSelected. Mode 2 reads each
        // voucher's own isChecked, so several vouchers can be checked together.
        when (type) {
            0 -> {
                handlePostChecked(rbItem, myPos)
            }
            1 -> {
                rbItem.visibility = View.GONE
            }
            2 -> {
                handlePaymentChecked(rbItem, coupon, myPos)
            }
            3 -> {
                handlePostChecked(rbItem, myPos)
            }
        }
        tvMinAmountoUse.text =
            mContext.getString(R.string.coupon_min_amount) + " " + coupon.minAmount2Use + "€"
        tvValidAt.text =
            mContext.getString(R.string.redeem_before) + " " + coupon.useExpiredDate.toDateOrEmpty()
        // setAmount chooses between a euro amount and a percentage for the value text.
        setAmount(tvQuantity, tvVoucher, coupon)
        tvNumber.text = "Nº ${coupon.number}"
    }


    private fun setupCouponView(helper: BaseViewHolder, coupon: CouponModel) {
        val myPos = helper.layoutPosition
        val ivBackground = helper.getView<ImageView>(R.id.iv_background)
        ivBackground.setImageDrawable(
            ResourcesCompat.getDrawable(
                mContext.getResources(),
                if (coupon.position == 0 || (coupon.position == 1 && coupon.usedOnOrderId == orderId)) R.drawable.bg_img_coupon else R.drawable.bg_img_gray_coupon,
                null
            )
        )
        val rbItem = helper.getView<MaterialRadioButton>(R.id.rb_item)
        rbItem.visibility = if (type == 1) View.GONE else View.VISIBLE
        val tvQuantity = helper.getView<TextView>(R.id.tv_value)
        val tvVoucher = helper.getView<TextView>(R.id.tv_type_value)
        val tvAction = helper.getView<TextView>(R.id.tv_remark)
        val tvMinAmountoUse = helper.getView<TextView>(R.id.tv_min_amount)
        val tvValidAt = helper.getView<TextView>(R.id.tv_redeem)
        val tvNumber = helper.getView<TextView>(R.id.tv_num)
        when (type) {
            0 -> {
                handlePostChecked(rbItem, myPos)
            }
            1 -> {
                rbItem.visibility = View.GONE
            }
            2 -> {
                // In payment mode the radio button is hidden when summaryAmount is below the
                // minimum, with a null minimum counted as 0. For example, a total of 20 with a
                // minimum of 25 hides the button.
                rbItem.visibility =
                    if (summaryAmount < (coupon.minAmount2Use ?: 0.0)) View.GONE else View.VISIBLE
                handlePaymentChecked(rbItem, coupon, myPos)
            }
            3 -> {
                handlePostChecked(rbItem, myPos)
            }
        }
        tvAction.text = coupon.remark
        tvMinAmountoUse.text =
            mContext.getString(R.string.coupon_min_amount) + " " + coupon.minAmount2Use + "€"
        tvValidAt.text =
            mContext.getString(R.string.redeem_before) + " " + coupon.useExpiredDate.toDateOrEmpty()
        setAmount(tvQuantity, tvVoucher, coupon)
        tvNumber.text = "Nº ${coupon.number}"
    }

    /**
     * A click records this row only if the control ends up checked. notifyDataSetChanged then
     * rebinds every row, so all other rows are recomputed against the new posSelected and appear
     * unchecked.
     */
    private fun handlePostChecked(rbItem: MaterialRadioButton, myPos: Int) {
        rbItem.isChecked = myPos == posSelected
        rbItem.setOnClickListener {
            if (rbItem.isChecked) posSelected = myPos
            notifyDataSetChanged()
        }
    }

    /**
     * Same single-selection rule as the radio button version, used for voucher rows in modes 0 and
     * 3.
     */
    private fun handlePostChecked(rbItem: MaterialCheckBox, myPos: Int) {
        rbItem.isChecked = myPos == posSelected
        rbItem.setOnClickListener {
            if (rbItem.isChecked) posSelected = myPos
            notifyDataSetChanged()
        }
    }

    /**
     * The checked state comes from the model itself, so each voucher is independent of
     * posSelected.
     */
    private fun handlePaymentChecked(
        rbItem: MaterialCheckBox,
        coupon: CouponModel,
        myPos: Int
    ) {
        rbItem.isChecked = coupon.isChecked
        rbItem.setOnClickListener {
            // This branch runs only when the control has just been checked on a row with position
            // 1. The positive button leaves isChecked unchanged and hands the decision to the
            // listener, while the negative button reverts both the view and the model.
            if (rbItem.isChecked && coupon.position == 1) {
                AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_generic))
                    .setMessage(mContext.getString(R.string.ask_use_coupon_is_ocupated))
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.btn_use_here)) { dialog, _ ->
                        onCheckOkupaListener?.invoke(coupon.id.orEmpty(), myPos)
                    }
                    .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialog, _ ->
                        rbItem.isChecked = false
                        coupon.isChecked = false
                        dialog?.dismiss()
                    }
                    .show()
            } else {
                // Only this row changes, so the total is recomputed without a rebind.
                coupon.isChecked = rbItem.isChecked
                recalculateAmountWithDiscount()
            }
        }
    }

    private fun handlePaymentChecked(
        rbItem: MaterialRadioButton,
        coupon: CouponModel,
        myPos: Int
    ) {
        // The model flag is overwritten from posSelected on every bind, so a rebind after
        // posSelected changes unchecks every other coupon.
        coupon.isChecked =
            (myPos == posSelected)
        rbItem.isChecked = coupon.isChecked
        rbItem.setOnClickListener {
            if (rbItem.isChecked && coupon.position == 1) {
                AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_generic))
                    .setMessage(mContext.getString(R.string.ask_use_coupon_is_ocupated))
                    .setCancelable(false)
                    .setPositiveButton(mContext.getString(R.string.btn_use_here)) { dialog, _ ->
                        onCheckOkupaListener?.invoke(coupon.id.orEmpty(), myPos)
                    }
                    .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialog, _ ->
                        rbItem.isChecked = false
                        coupon.isChecked = false
                        dialog?.dismiss()
                    }
                    .show()
            } else {
                handlerClickCheckCoupon(rbItem, coupon, myPos)
            }
        }
    }

    /**
     * There are three cases. If no coupon is checked, this row is selected. If this row is already
     * the selection, it is cleared. If another coupon is selected, resetAllExcept moves the
     * selection here. For example, with row 2 selected, a click on row 5 leaves only row 5 checked
     * and sets posSelected to 5.
     */
    private fun handlerClickCheckCoupon(
        rbItem: MaterialRadioButton,
        coupon: CouponModel,
        myPos: Int
    ) {
        if (areNotCouponsChecked()) {
            posSelected = myPos
            coupon.isChecked = true
            rbItem.isChecked = true
            recalculateAmountWithDiscount()
        } else if (myPos == posSelected) {
            posSelected = -1
            coupon.isChecked = false
            rbItem.isChecked = false
            recalculateAmountWithDiscount()
        } else {
            resetAllExcept(coupon)
        }
    }

    /**
     * The position is a data index. A voucher is only checked and the total refreshed, without a
     * rebind, while a coupon goes through resetAllExcept, which also rebinds. Nothing happens when
     * getItem returns null.
     */
    fun changeOkupaStatus(position: Int) {
        getItem(position)?.apply {
            useStatus = CouponUseStatus.idle.name
            if (this.type == "voucher") {
                this.isChecked = true
                recalculateAmountWithDiscount()
            } else {
                resetAllExcept(this)
            }
        }
    }

    /**
     * Items whose type is neither coupon nor voucher are ignored. Example: summary 50 with
     * shipping 5 gives a cart amount of 45; a coupon discount of 4.5 and a voucher of 10 give 45 −
     * 4.5 + 5 − 10 = 35.5. A voucher of 60 would give a negative result, which is clamped to 0.
     */
    private fun recalculateAmountWithDiscount() {
        val couponsSelected = mutableListOf<CouponModel>()
        val vouchersSelected = mutableListOf<CouponModel>()
        data.forEach { row ->
            if (row.isChecked) {
                if (row.type == "coupon") {
                    couponsSelected.add(row)
                } else if (row.type == "voucher") {
                    vouchersSelected.add(row)
                }
            }
        }
        val cartAmount = summaryAmount - shipmentCost
        val couponDiscount = CouponHelper.getCouponDiscount(couponsSelected, cartAmount)
        val voucherDiscount = CouponHelper.getVoucherDiscount(vouchersSelected)
        val amountChanger = (cartAmount - couponDiscount + shipmentCost - voucherDiscount)
        amountChangeable = if (amountChanger < 0.0) 0.0 else amountChanger
    }


    /**
     * Only coupon-type rows count here, so checked vouchers do not block a new coupon selection.
     */
    private fun areNotCouponsChecked(): Boolean {
        return data.filter { it.type == "coupon" && it.isChecked }.isEmpty()
    }

    /**
     * Al eligir un cupon, se resetea los demas
     */
    private fun resetAllExcept(coupon: CouponModel) {
        // Coupons are matched by id and vouchers are left alone. posSelected takes the index of
        // the matching coupon, or of the last one if ids repeat, and stays unchanged if none
        // match.
        data.forEachIndexed { pos, item ->
            if (item.type == "coupon") {
                item.isChecked = item.id == coupon.id
                if (item.isChecked) posSelected = pos
            }
        }
        recalculateAmountWithDiscount()
        notifyDataSetChanged()
    }


    private fun setAmount(
        tvQuantity: TextView,
        tvVoucher: TextView,
        coupon: CouponModel
    ) {
        // A positive deductionValue wins and is shown in euros; otherwise a positive discountValue
        // is shown as a percentage. When neither is positive, placeholder text is shown.
        when {
            (coupon.deductionValue ?: 0.0) > 0 -> {
                tvQuantity.text =
                    coupon.deductionValue.toMoneyOrZero("")
                tvVoucher.text = "€"
            }
            (coupon.discountValue ?: 0.0) > 0 -> {
                tvQuantity.text = coupon.discountValue.toMoneyOrZero("")
                tvVoucher.text = "%"
            }
            else -> {
                tvQuantity.text = "Null"
                tvVoucher.text = "..."
            }
        }
    }


    fun getCouponSelected(): CouponModel? {
        return if (posSelected > -1) getItem(posSelected) else null
    }


    /**
     * Covers both coupons and vouchers, in list order.
     */
    fun getCouponListSelected(): List<CouponModel> {
        return data.filter { it.isChecked }
    }


    fun setOnAmountChangedListener(listener: (Double) -> Unit) {
        this.onAmountChangedListener = listener
    }

    fun setOnCheckOkupaListener(listener: (idCoupon: String, position: Int) -> Unit) {
        this.onCheckOkupaListener = listener
    }

    /**
     * Only adds checks and never clears existing ones. For coupon rows, posSelected ends on the
     * last matching coupon index.
     */
    fun setPreselectedCoupons(couponListPreselected: List<CouponModel>) {
        var hasBeenTouchedSomething = false
        data.forEachIndexed { pos, coupon ->
            couponListPreselected.forEach {
                if (coupon.id == it.id) {
                    hasBeenTouchedSomething = true
                    coupon.isChecked = true
                    if (coupon.type == "coupon") {
                        posSelected = pos
                    }
                }
            }
        }
        // With no id match, the total and the views are left as they were.
        if (hasBeenTouchedSomething) {
            recalculateAmountWithDiscount()
            notifyDataSetChanged()
        }
    }

}
