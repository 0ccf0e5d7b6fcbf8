/*
 * Shows an order summary in a full-height bottom sheet: per-product price lines, discounts,
 * shipping, surcharge, applied coupons and the final amount. The summary and coupon list are read
 * from the fragment arguments in onCreateView, before onViewCreated fills the views from them. A
 * fresh CouponHelper receives the summary and the coupons, and its discount and real amount then
 * fill the coupon and total rows. When no summary was passed, the views keep their layout
 * defaults.
 */
package com.enterprise.bizq.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.SummaryModel
import com.enterprise.bizq.databinding.BsSummaryBinding
import com.enterprise.bizq.mvp.coupon.CouponHelper
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.adapter.ProductPriceSummaryAdapter
import com.enterprise.bizq.mvp.order.adapter.SummaryCouponPaymentAdapter
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.BottomSheetHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetSummary(): BottomSheetDialogFragment() {

    companion object {
        const val BS_SUMMARY = "BS_SUMMARY"
        const val BS_COUPON = "BS_COUPON"
    }

    /**
     * Lazy adapters are created on first access in onCreateView and then fed data in
     * onViewCreated.
     */
    private val adapter by lazy { ProductPriceSummaryAdapter() }
    private val couponAdapter by lazy { SummaryCouponPaymentAdapter() }
    private var summaryModel: SummaryModel? = null
    private lateinit var binding: BsSummaryBinding
    private var couponList: List<CouponModel>? = null
    private lateinit var couponHelper: CouponHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BsSummaryBinding.inflate(inflater, container, false)
        // Missing arguments or keys leave both fields null, so the summary block in onViewCreated
        // is skipped entirely.
        arguments?.let {
                summaryModel = it.getSerializable(BS_SUMMARY) as? SummaryModel
                couponList = it.getSerializable(BS_COUPON) as? List<CouponModel>
        }

        binding.rcvTax.adapter = adapter
        binding.rcvCoupon.adapter = couponAdapter

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        couponHelper = CouponHelper()

        summaryModel?.apply {
            couponHelper.summary = this
            adapter.setNewData(productPriceSummary)
            // A null or empty coupon list hides the coupon card and leaves the helper's
            // ticketDiscountList unassigned.
            if(!couponList.isNullOrEmpty()) {
                couponAdapter.setNewData(couponList?: emptyList())
                couponHelper.ticketDiscountList = couponList?: emptyList()
            } else {
                binding.cardCoupon.visibility = View.GONE
            }

            binding.tvTotalProductDisc.text = "-" + totalProductDisc.toMoneyOrZero()

            binding.tvTotalCustomerDisc.text = "-" + totalCustomerDisc.toMoneyOrZero()

            // Copying the property into a local val lets the null check smart-cast it for the
            // comparison; null or 0 hides both views, 3.5 shows them.
            val totalMoreDisc = this.totalMoreDisc
            binding.tvMoreDisc.isVisible = totalMoreDisc != null && totalMoreDisc > 0
            binding.tvTitleMoreDiscount.isVisible = totalMoreDisc != null && totalMoreDisc > 0

            binding.tvMoreDisc.text = "-" + totalMoreDisc.toMoneyOrZero()

            val shipNoTax = shipCostNoTax
            val shipTax = shipCostTax

            // Valida se há valores negativos em shipCostNoTax ou shipCostTax
            if ((shipNoTax != null && shipNoTax < 0.0) || (shipTax != null && shipTax < 0.0)) {
                // Only the error layout changes here; the base and tax texts keep whatever the
                // layout set.
                binding.lyShippingError.visibility = View.VISIBLE
            } else {
                binding.lyShippingError.visibility = View.GONE
                binding.tvBaseValue.text = shipNoTax.toMoneyOrZero()
                binding.tvTaxValue.text = shipTax.toMoneyOrZero()
            }

            // Both parts present gives their sum, so 4.0 and 0.84 show as the formatted 4.84; if
            // either is null the row shows "???" instead.
            binding.tvSubtotalValue.text = if (shipNoTax != null && shipTax != null) {
                (shipNoTax + shipTax).toMoneyOrZero()
            } else {
                "???"
            }

            binding.cbShipping.isChecked = payForShipment == true.not()

            binding.cbSurcharge.text = getString(R.string.tv_title_equivalence_surcharge) + " 5.2%"
            // A null flag leaves the surcharge box unchecked.
            binding.cbSurcharge.isChecked = payForRetentionTax ?: false
            binding.tvSurchargeValue.text = retentionTaxAmount.toMoneyOrZero()

            if (!couponList.isNullOrEmpty()) {
                binding.tvTitleCoupon.visibility = View.VISIBLE
                binding.tvDiscountCoupon.visibility = View.VISIBLE
                // The helper already holds the summary and coupon list from above, so its discount
                // is read only after both are assigned.
                binding.tvDiscountCoupon.text = "-${couponHelper.getDiscount().toMoneyOrZero()}"
            } else {
                binding.tvTitleCoupon.visibility = View.GONE
                binding.tvDiscountCoupon.visibility = View.GONE            }

            // Runs whether or not coupons exist, so the total always comes from the helper.
            binding.tvAmountValue.text = couponHelper.getRealAmount().toMoneyOrZero()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Full height is applied in the show listener because the sheet is only laid out once the
        // dialog is displayed.
        dialog.setOnShowListener { dialogInterface ->
            BottomSheetHelper.setupFullHeight(dialogInterface as BottomSheetDialog, requireActivity(), false)
        }
        return dialog
    }
}
