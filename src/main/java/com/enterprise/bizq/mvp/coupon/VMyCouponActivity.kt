/*
 * Shows coupons and vouchers in a tabbed pager that cannot be swiped, in either a plain or a
 * manage mode chosen by an intent extra. initView reads the mode first, then sets the title and
 * the add button, then links the tabs to the pager and attaches the lazily built adapter, which
 * takes that mode. The add button opens VCreateCouponActivity and asks for the voucher form when
 * page 1 is showing. Badge counts on the first two tabs come from intent extras. The presenter
 * callbacks do nothing on this screen.
 */
package com.enterprise.bizq.mvp.coupon

import android.content.Intent
import android.view.View
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityVmyCouponBinding
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.coupon.adapter.TypeCouponPagerAdapter
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayout

class VMyCouponActivity : KBaseActivity<ActivityVmyCouponBinding, PCouponImpl>(),
    CCoupon.IVCoupon {


    /**
     * Built lazily, so it is created at setAdapter after initView has read isManageCouponMode.
     * Building it earlier would capture the default false.
     */
    private val adapter by lazy {
        TypeCouponPagerAdapter(supportFragmentManager, isManageCouponMode)
    }

    private var isManageCouponMode: Boolean = false

    override fun createPresenter() {
        set_mPresenter(PCouponImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityVmyCouponBinding {
        return ActivityVmyCouponBinding.inflate(layoutInflater)

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun initView() {
        // Must run before the adapter is first used, because the adapter captures this value when
        // it is built.
        isManageCouponMode = intent?.getBooleanExtra(INTENT_MANAGE_COUPON, false) ?: false
        binding.include.tvMainTitle.text = getString(
            if (!isManageCouponMode) R.string.title_my_coupon_activity
            else R.string.title_manage_my_coupon_activity
        )
        binding.tvAdd.visibility = if (isManageCouponMode) View.VISIBLE else View.GONE


        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Paging is disabled, so tab selection is the only thing that moves the pager. A
                // null tab falls back to page 3.
                binding.viewPager.currentItem = tab?.position ?: 3
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        binding.viewPager.setPagingEnabled(false)
        binding.viewPager.setAdapter(adapter)


        // Page 1 is treated as the voucher page; any other page opens the coupon form.
        binding.tvAdd.setOnClickListener {
            val intent = Intent(mContext, VCreateCouponActivity::class.java)
            if (binding.viewPager.currentItem == 1)
                intent.putExtra(VCreateCouponActivity.INTENT_VOUCHER, true)
            startActivity(intent)
        }


        // Looks up the same view as binding.tabLayout, by id.
        val tabLay = findViewById<TabLayout>(R.id.tabLayout)
        val couponNum = intent?.getIntExtra(INTENT_COUPON_NUM, 0) ?: 0
        val voucherNum = intent?.getIntExtra(INTENT_VOUCHER_NUM, 0) ?: 0
        setupBadging(tabLay, couponNum, voucherNum)
    }


    /**
     * Tab 0 carries the coupon count and tab 1 the voucher count. A count of zero or less hides
     * the badge rather than showing 0. orCreateBadge adds a badge if the tab has none, and a
     * missing tab leaves badge null so the safe calls skip it.
     */
    private fun setupBadging(tabLayout: TabLayout, couponNum: Int, voucherNum: Int) {
        var badge: BadgeDrawable? = tabLayout.getTabAt(0)?.orCreateBadge

        if (couponNum > 0) {
            badge?.isVisible = true
            badge?.number = couponNum
        } else {
            badge?.isVisible = false
        }
        badge = tabLayout.getTabAt(1)?.orCreateBadge
        if (voucherNum > 0) {
            badge?.isVisible = true
            badge?.number = voucherNum
        } else {
            badge?.isVisible = false
        }
    }

    override fun callbackCreateCoupon(code: Int, msg: String?) {

    }

    override fun callbackCreateVoucher(code: Int, msg: String?) {

    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {

    }

    override fun deleteCouponVoucher(code: Int, msg: String?, position: Int) {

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


    /**
     * Extra keys read in initView: the mode flag and the two badge counts, each defaulting to
     * false or 0 when absent.
     */
    companion object {
        const val INTENT_MANAGE_COUPON = "INTENT_MANAGE_COUPON"
        const val INTENT_COUPON_NUM = "INTENT_COUPON_NUM"
        const val INTENT_VOUCHER_NUM = "INTENT_VOUCHER_NUM"
    }
}
