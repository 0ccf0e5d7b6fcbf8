/*
 * Shows a list of coupons and vouchers in one of four modes chosen by an integer extra, and then
 * either hands the user's choice back to the caller or collects a shop coupon. initView reads the
 * extras and wires the adapter callbacks. It then calls getIntentData, which sets the mode and
 * lays out the screen, and doRequest, which asks the presenter for data. The presenter answers
 * through the callback overrides, which filter the entries and fill the adapter. typeRequest is
 * shared state that drives the layout, the requests, the confirm button and how callbacks are
 * routed, while initRequest keeps the starting mode so handlerExit can return to it.
 */
package com.enterprise.bizq.mvp.coupon

import android.app.Activity
import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVselectCouponBinding
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.coupon.adapter.SelectCouponAdapter
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.tools.isExpired
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AccountUtil
import java.io.Serializable
import kotlin.properties.Delegates

class VSelectCouponActivity : KBaseActivity<ActivityVselectCouponBinding, PCouponImpl>(), CCoupon.IVCoupon {

    companion object {
        /**
         * Mode keys matched against the INTENT_TYPE extra; any other value, including the -1
         * default, matches no branch in setupView or doRequest.
         */
        private const val KEY_MY_COUPONS = 0
        private const val KEY_CART_COUPONS = 1
        private const val KEY_CHECKOUT_COUPONS = 2
        private const val KEY_SHOP_COUPON_DISCOUNTS = 3

        const val INTENT_TYPE = "INTENT_TYPE"
        const val INTENT_SHOP_SELLER_ID = "INTENT_SHOP_SELLER_ID"
        const val INTENT_AMOUNT_OF_ORDER = "INTENT_AMOUNT_OF_ORDER"
        const val INTENT_COUPON_PRESELECTED = "INTENT_COUPON_PRESELECTED"
        const val INTENT_SHIPMENT_COST = "INTENT_SHIPMENT_COST"
        const val INTENT_CALCULATE_TOTAL="INTENT_CALCULATE_TOTAL"
    }

    /**
     * Built on first access, which happens in initView after the order id, amount and shipment
     * cost are read from the intent, so the adapter gets those values rather than the defaults.
     */
    private val adapter: SelectCouponAdapter by lazy { SelectCouponAdapter(orderId, ticketDiscountList, amountToPay, shipmentCost) }
    private var ticketDiscountList = mutableListOf<CouponModel>()
    private var shopSellerId = ""
    /**
     * Number of ticket-discount replies still expected in the cart and checkout modes; it is -1
     * until a merged request is sent.
     */
    private var countRequest = -1

    /**
     * Every assignment redraws the total label, showing negatives as zero; for example -5.0 is
     * displayed as 0.0 formatted, while the stored value stays -5.0.
     */
    private var amountToPay: Double by Delegates.observable(0.0) { _, _, newValue ->
        binding.tvTotal.text = (if (newValue<0) 0.0 else newValue).toMoneyOrZero()
    }
     private var shipmentCost: Double = 0.0
    private var couponListPreselected: List<CouponModel> = emptyList()
    private var orderId: String = ""

    private var typeRequest = -1
    private var initRequest = -1

    override fun createPresenter() {
        _mPresenter = PCouponImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVselectCouponBinding = ActivityVselectCouponBinding.inflate(layoutInflater)
    override fun initView() {
        orderId = intent?.getStringExtra("INTENT_ORDER_ID").orEmpty()
        // Falls back to an empty list when the extra is missing or is not a list.
        couponListPreselected = (intent?.getSerializableExtra(INTENT_COUPON_PRESELECTED) as? List<CouponModel>)?: emptyList()
        amountToPay = intent?.getDoubleExtra(INTENT_AMOUNT_OF_ORDER, 0.0) ?: 0.0
        shipmentCost = intent?.getDoubleExtra(INTENT_SHIPMENT_COST, 0.0) ?: 0.0

        // The adapter reports a recalculated amount, and assigning it refreshes the total label
        // through the observable delegate.
        adapter.setOnAmountChangedListener {
            amountToPay = it

        }

        // The outcome arrives in callbackRecallCouponUse with the same position, which then
        // updates that row.
        adapter.setOnCheckOkupaListener { couponId, position ->
            showLoading()
            mPresenter.recallCouponUse(couponId, position)

        }
        binding.rcvCoupon.adapter = adapter
        // Must run before doRequest below, because it sets typeRequest, which decides what is
        // requested.
        getIntentData()
        binding.btnConfirm.setOnClickListener {

            // In shop-discount mode, confirming collects the selected coupon instead of returning
            // a result; callbackCollectCoupon then exits through handlerExit.
            if (typeRequest == KEY_SHOP_COUPON_DISCOUNTS) {
                showLoading()
                mPresenter.collectCoupon(adapter.getCouponSelected()?.id.orEmpty())
            } else {
                val i = Intent()
                // Checkout mode returns the whole selected list under "data", and the other modes
                // return the single selected coupon, which may be null.
                if (typeRequest == KEY_CHECKOUT_COUPONS) {
                    i.putExtra("data", adapter.getCouponListSelected() as Serializable)
                } else i.putExtra("data", adapter.getCouponSelected() as Serializable?)
                setResult(Activity.RESULT_OK, i)
                finish()
            }
        }
        binding.fabCoupon.setOnClickListener {
            typeRequest = KEY_SHOP_COUPON_DISCOUNTS
            setupView()
            doRequest()
        }
        doRequest()
    }

    private fun doRequest() {
        when (typeRequest) {
            KEY_MY_COUPONS -> {
                showLoading()
                mPresenter.getMyCoupons(true)
            }
            KEY_CART_COUPONS, KEY_CHECKOUT_COUPONS -> {
                showLoading()
                // Collected coupons and vouchers are requested separately and merged once both have answered
                countRequest = 2
                // Runs with i = 1 and then i = 0, so the coupon request is sent before the voucher
                // request; both answer in callbackGetTicketDiscount.
                for (i in countRequest - 1 downTo 0) {
                    when (i) {
                        1 -> mPresenter.getTicketDiscount(hashMapOf("source" to "collected", "belongToId" to AccountUtil.getAccountId(), "type" to "coupon"))
                        0 -> mPresenter.getTicketDiscount(hashMapOf("source" to "collected", "belongToId" to AccountUtil.getAccountId(), "type" to "voucher"))
                    }
                }
            }

            KEY_SHOP_COUPON_DISCOUNTS -> {
                showLoading()
                mPresenter.getTicketDiscount(hashMapOf("type" to "coupon", "source" to "created", "shopId" to shopSellerId, "isDeleted" to false))
            }


        }
    }


    private fun getIntentData() {
        shopSellerId = intent?.getStringExtra(INTENT_SHOP_SELLER_ID).orEmpty()
        typeRequest = intent?.getIntExtra(INTENT_TYPE, -1) ?: -1
        initRequest = typeRequest
        setupView()
    }

    private fun setupView() {
        // The adapter receives the mode before the layout for that mode is applied.
        adapter.type = typeRequest
        when (typeRequest) {
            KEY_MY_COUPONS, KEY_SHOP_COUPON_DISCOUNTS -> {
                setupPostView()
            }
            KEY_CART_COUPONS -> {
                setupCartView()

            }
            KEY_CHECKOUT_COUPONS -> {
                setupPaymentView()

            }

        }


    }

    private fun setupPostView() {
        binding.include.tvMainTitle.text = getString(R.string.title_coupons)
        binding.frInfo.visibility = View.GONE
        binding.frTotal.visibility = View.GONE

        binding.btnConfirm.visibility = View.VISIBLE

        binding.fabCoupon.visibility = View.GONE

    }

    private fun setupCartView() {
        binding.include.tvMainTitle.text = getString(R.string.title_coupons_availables)
        binding.frInfo.visibility = View.VISIBLE
        binding.frTotal.visibility = View.GONE

        binding.btnConfirm.visibility = View.GONE

        binding.fabCoupon.visibility = View.GONE


    }

    private fun setupPaymentView() {
        binding.include.tvMainTitle.text = getString(R.string.title_coupons)
        binding.frInfo.visibility = View.GONE
        binding.frTotal.visibility = View.VISIBLE

        binding.btnConfirm.visibility = View.VISIBLE

        binding.fabCoupon.visibility = View.GONE
    }


    override fun callbackGetMyCoupon(code: Int, coupons: List<CouponModel>, msg: String?) {
        if (code == 200) {
            adapter.setNewData(coupons.filter { it.useExpiredDate.isExpired() == false })
        } else showToast(msg)
        hideLoading()
    }

    override fun callbackGetMyVoucher(code: Int, coupons: List<CouponModel>, msg: String?) {

    }

    override fun callbackGetTicketDiscount(code: Int, coupons: List<CouponModel>, msg: String?) {
        // Shop-discount replies go straight to the adapter, while the other modes take part in the
        // two-reply merge.
        if (typeRequest == KEY_SHOP_COUPON_DISCOUNTS) {
            handlerCallbackShopDiscountList(code, coupons, msg)
        } else {
            // Decremented even on error, so the merge still happens once both replies are in: 2
            // becomes 1 after the first reply and 0 after the second.
            countRequest--
            if (code == 200) {
                // A reply that arrives after the merge drives the count below zero, and its
                // entries are then ignored.
                if (countRequest >= 0) {
                    ticketDiscountList.addAll(coupons)
                }
            } else showToast(msg)

            if (countRequest == 0) {
                // Replaces the accumulated raw entries with the filtered, ordered list that the
                // adapter shows.
                ticketDiscountList = getListFilteredAndSorted().toMutableList()
                adapter.setNewData(ticketDiscountList)
                // Preselection is applied only after the new data is set, so it matches against
                // the merged list.
                if (couponListPreselected.isNotEmpty()) adapter.setPreselectedCoupons(couponListPreselected)
                hideLoading()
            }

        }
    }

    private fun getListFilteredAndSorted(): List<CouponModel> {
        // Keeps entries whose expiry check is false and whose shop id equals shopSellerId, then
        // groups them by type; types other than "coupon" and "voucher" are dropped below.
        val list = ticketDiscountList.filter { it.useExpiredDate.isExpired() == false && it.shop?.id == shopSellerId }
            .groupBy { it.type }
        // Only positions 0 and 1 survive, in ascending order, and coupons come before vouchers;
        // for example coupon pos1, voucher pos0, coupon pos0 and coupon pos2 become coupon0,
        // coupon1, voucher0.
        val couponList = list["coupon"].orEmpty().asSequence().filter { it.position == 0 || it.position == 1 }.sortedBy { it.position }.toList()
        val voucherList = list["voucher"].orEmpty().asSequence().filter { it.position == 0 || it.position == 1 }.sortedBy { it.position }.toList()
        return couponList + voucherList
    }

    private fun handlerCallbackShopDiscountList(code: Int, shopDiscountList: List<CouponModel>, msg: String?) {
        if (code == 200) {
            // Shop discounts skip the shop and position filters and drop only expired entries.
            adapter.setNewData(shopDiscountList.filter { it.useExpiredDate.isExpired() == false })
        } else showToast(msg)
        hideLoading()

    }

    override fun deleteCouponVoucher(code: Int, msg: String?, position: Int) {

    }

    override fun callbackSendVoucher(code: Int, msg: String?, contactChatBean: ContactChatBean) {

    }
    override fun callbackCreateCoupon(code: Int, msg: String?) {

    }

    override fun callbackCreateVoucher(code: Int, msg: String?) {

    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {
        hideLoading()
        if (code == 200) {
            // After a successful collect, handlerExit returns to the starting mode if the screen
            // was opened in another mode.
            handlerExit()
        } else showToast(msg)
    }

    override fun callbackRecallCouponUse(code: Int, msg: String?, position: Int) {
        if (code == 200) {
            // The row at this position is updated only when the server reports success.
            adapter.changeOkupaStatus(position)
        } else showToast(msg)
        hideLoading()

    }

    override fun showLoading() {
        startLoading()

    }

    override fun hideLoading() {
        stopLoading()
    }

    /**
     * Back goes through handlerExit, so from shop-discount mode it first returns to the starting
     * mode instead of closing.
     */
    override fun onBackPressed() {
        handlerExit()
    }

    override fun exitArrow(view: View?) {
        handlerExit()
    }

    /**
     * Finishing here never calls setResult, so the caller receives the default cancelled result.
     */
    private fun handlerExit() {
        if( typeRequest == KEY_SHOP_COUPON_DISCOUNTS && initRequest != KEY_SHOP_COUPON_DISCOUNTS){
            typeRequest=initRequest
            // Cleared so the merge that follows does not add the new replies on top of the old
            // entries.
            ticketDiscountList.clear()
            setupView()
            doRequest()
        } else finish()
    }
}
