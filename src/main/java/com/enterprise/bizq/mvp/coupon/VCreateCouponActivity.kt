/*
 * Builds either a coupon or a voucher from form input, with the choice fixed by a boolean intent
 * extra that is read in initView. initView decides which layout sections are shown and wires up
 * the save button, the two date pickers and the focus-driven radio selection. Save routes to
 * createCoupon or createVoucher, which check the fields and pass the values to the presenter.
 * Picked dates stay in collectDate and usedDate in picker form and are reformatted only for
 * display and sending. The presenter answers through callbackCreateCoupon or
 * callbackCreateVoucher, which end the loading state; the other view callbacks do nothing here.
 */
package com.enterprise.bizq.mvp.coupon

import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVcreateCouponBinding
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.tools.millisToTimeFormatPattern
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.utils.SysUtils

class VCreateCouponActivity : KBaseActivity<ActivityVcreateCouponBinding, PCouponImpl>(),
    CCoupon.IVCoupon {


    /**
     * Set once in initView, it picks both the visible layout and which create method the save
     * button runs.
     */
    private var isVoucher: Boolean = false


    override fun createPresenter() {
        set_mPresenter(PCouponImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityVcreateCouponBinding {
        return ActivityVcreateCouponBinding.inflate(layoutInflater)

    }


    /**
     * Both hold the raw picker output and stay null until a date is picked; getDateFormat slices
     * them by position, so they are expected to be eight characters in yyyyMMdd order.
     */
    var collectDate: String? = null
    var usedDate: String? = null
    override fun initView() {
        isVoucher = intent?.getBooleanExtra(INTENT_VOUCHER, false) ?: false
        if (isVoucher)
            setupVoucherView()
        else
            setupCouponView()

        binding.tvSave.setOnClickListener {
            if (isVoucher)
                createVoucher()
            else
                createCoupon()
        }

        // Focusing a discount field checks its matching radio button, so the type switch in
        // createCoupon follows the field the user last edited.
        binding.edtDtoPercent.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                binding.radiogroup.check(R.id.rbPercent)
        }
        binding.edtDtoAmount.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                binding.radiogroup.check(R.id.rbAmount)
        }

        binding.tvCollect.setOnClickListener {
            // Today's date, formatted yyyyMMdd, is passed to the picker together with usedDate.
            val current = millisToTimeFormatPattern(SysUtils.getSCurrentTime(), "yyyyMMdd", true, false)
            PickerUtil.showDateDialog(mContext, current, usedDate) {
                this.collectDate = it
                binding.tvCollect.text = getDateFormat(it)
            }
        }

        binding.tvUseBefore.setOnClickListener {
            val current = millisToTimeFormatPattern(SysUtils.getSCurrentTime(), "yyyyMMdd", true, false)

            // The use-before picker starts from the collect date if one is set, and from today
            // otherwise.
            PickerUtil.showDateDialog(
                mContext,
                if (collectDate.isNullOrEmpty()) current else collectDate
            ) {
                this.usedDate = it
                binding.tvUseBefore.text = getDateFormat(it)
            }
        }
    }

    /**
     * Every check runs before returning, so all invalid fields show their errors at once. Only the
     * discount field of the checked type is validated, and the other one is sent as null: with
     * rbPercent checked, percent 10 and amount 5 give percent 10 and amount null.
     */
    private fun createCoupon() {
        val percent = binding.edtDtoPercent.text.toString().toDoubleOrNull()
        val amount = binding.edtDtoAmount.text.toString().toDoubleOrNull()
        val minBuy = binding.edtMinBuy.text.toString().toDoubleOrNull()
        val remark = binding.edtRemark.text.toString()
        var isAmountType = true
        var error = false

        when (binding.radiogroup.checkedRadioButtonId) {
            R.id.rbAmount -> {
                if (amount == null || amount <= 0) {
                    binding.edtDtoAmount.error = getString(R.string.wrong_value)
                    error = true
                } else
                    isAmountType = true
            }
            R.id.rbPercent -> {
                isAmountType = false
                if (percent == null || percent <= 0) {
                    binding.edtDtoPercent.error = getString(R.string.wrong_value)
                    error = true
                }
            }
            else -> {
                showToast(getString(R.string.select_option_percent_or_unit))
                return
            }

        }
        if (minBuy == null || minBuy <= 0) {
            binding.edtMinBuy.error = getString(R.string.wrong_value)
            error = true
        }
        if (collectDate.isNullOrEmpty()) {
            binding.tvCollect.error = getString(R.string.field_mandatory)
            error = true
        }

        if (usedDate.isNullOrEmpty()) {
            binding.tvUseBefore.error = getString(R.string.field_mandatory)
            error = true
        }
        // Any failed check stops here, so no request is sent and no loading is shown.
        if (error)
            return
        showLoading()
        // The non-null assertions depend on the checks above having returned early when minBuy is
        // null or a date is empty.
        mPresenter.createCoupon(
            minBuy!!, //min order
            getDateFormat(collectDate!!), //collectdate
            remark,
            if (isAmountType) null else percent,
            if (isAmountType) amount else null,
            getDateFormat(usedDate!!)

        )
    }

    /**
     * A voucher needs only a positive amount. The expiry is optional and is sent as null if none
     * was picked, and the last argument is a fixed 0.0.
     */
    private fun createVoucher() {
        val amountVoucher = binding.edtDtoAmountVoucher.text.toString().toDoubleOrNull()
        val remark = binding.edtRemark.text.toString()
        if (amountVoucher == null || amountVoucher <= 0) {
            binding.edtDtoAmountVoucher.error = getString(R.string.wrong_value)
            return
        }
        showLoading()
        mPresenter.createVoucher(
            if (usedDate.isNullOrEmpty()) null else getDateFormat(usedDate!!),
            amountVoucher, remark, 0.0
        )
    }

    /**
     * Hides the coupon, collect and minimum-amount sections, leaving the voucher amount and
     * use-before fields.
     */
    private fun setupVoucherView() {
        binding.include.tvMainTitle.text = getString(R.string.title_create_voucher)
        binding.frVoucher.visibility = View.VISIBLE
        binding.frCoupon.visibility = View.GONE
        binding.frCollect.visibility = View.GONE
        binding.frMinAmount.visibility = View.GONE
        binding.edtMinBuy.hint = "0 €"
        binding.tvUseBefore.hint = "2999-12-31"
    }

    private fun setupCouponView() {
        binding.include.tvMainTitle.text = getString(R.string.title_create_coupon)
        binding.frVoucher.visibility = View.GONE
        binding.frCoupon.visibility = View.VISIBLE
        binding.frCollect.visibility = View.VISIBLE
    }

    /**
     * Inserts dashes by position: characters 0-3, 4-5 and 6-7 become year, month and day. An empty
     * string returns empty, and a non-empty string shorter than eight characters throws
     * StringIndexOutOfBoundsException.
     */
    fun getDateFormat(date: String): String {
        if (date.isEmpty())
            return ""
        val year = date.substring(0, 4)
        val month = date.substring(4, 6)
        val day = date.substring(6, 8)
        return "$year-$month-$day"
    }

    /**
     * Code 200 counts as success and shows a message through showMessageFinish. Any other code
     * shows the server message as a toast. Loading is hidden in both cases.
     */
    override fun callbackCreateCoupon(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_info_created_successfuly))
        } else
            showToast(msg)
        hideLoading()
    }

    override fun callbackCreateVoucher(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_info_created_successfuly))
        } else
            showToast(msg)
        hideLoading()
    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {

    }

    override fun deleteCouponVoucher(code: Int, msg: String?, position: Int) {

    }

    /**
     * Maps the view contract's loading hooks onto the base activity's startLoading and
     * stopLoading.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackGetMyCoupon(
        code: Int,
        coupons: List<CouponModel>,
        msg: String?
    ) {

    }

    override fun callbackGetMyVoucher(
        code: Int,
        coupons: List<CouponModel>,
        msg: String?
    ) {
    }

    override fun callbackGetTicketDiscount(
        code: Int,
        coupons: List<CouponModel>,
        msg: String?
    ) {
    }

    override fun callbackSendVoucher(code: Int, msg: String?, contactChatBean: ContactChatBean) {
    }

    override fun callbackRecallCouponUse(code: Int, msg: String?, position: Int) {
    }

    companion object {
        const val INTENT_VOUCHER = "INTENT_VOUCHER"
    }
}
