/*
 * Shows a shop's detail screen: a three-tab pager (shop, posts, information) for the shop id read
 * from the launching intent, a cart button with an item-count badge, and a bottom menu whose
 * options depend on whether the shop is the signed-in account's own. initView reads the intent
 * first, so shopId, isMyShop, canCallCart and menuOptions are set before the pager, tabs and click
 * handlers use them. If no id can be found, initView returns early. Each onResume asks the
 * presenter for the cart of another account's shop, and callbackGetCart turns the reply into the
 * badge count.
 */
package com.enterprise.bizq.mvp.shop_detail

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.databinding.ActivityVShopDetailBinding
import com.enterprise.bizq.mvp.cart.CartUtils
import com.enterprise.bizq.mvp.cart.VCartActivity
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.product_manage.VShowcaseActivity
import com.enterprise.bizq.mvp.report.VReportActivity
import com.enterprise.bizq.mvp.shop_detail.info_view.VMerchantInfoFragment
import com.enterprise.bizq.mvp.shop_detail.publication_view.VMerchantWallFragment
import com.enterprise.bizq.mvp.shop_detail.store_view.VMerchantShopFragment
import com.enterprise.bizq.mvp.shop_settings.VEditShopActivity
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDp
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil

class VShopDetailActivity : KBaseActivity<ActivityVShopDetailBinding, PShopDetailImpl>(),
    CShopDetail.IVShopDetail {
    companion object {
        const val INTENT_TO_INFO_DETAIL = "INTENT_TO_INFO_DETAIL"
    }

    override fun createPresenter() {
        _mPresenter = PShopDetailImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVShopDetailBinding {
        return ActivityVShopDetailBinding.inflate(layoutInflater)
    }

    private lateinit var menuOptions: Array<String>
    /**
     * Set only in getIntentData; the pager's fragments and the cart and report intents all pass it
     * on, so it must be set before any of them is built.
     */
    internal lateinit var shopId: String

    /**
     * Built on first access, which happens in initView after shopId has been checked.
     */
    private val adapter: ShopDetailAdapter by lazy {
        ShopDetailAdapter(this.supportFragmentManager)
    }

    /**
     * True from the INTENT_TO_INFO_DETAIL extra; it opens the pager on tab 2 (information) instead
     * of tab 0.
     */
    private var goShopInfo = false
    /**
     * True only for a shop that is not the account's own; it gates the cart request in onResume.
     */
    private var canCallCart = false

    override fun initView() {
        binding.include45.tvMainTitle.setPadding(toDp(70), 0, toDp(70), 0)
        binding.include45.tvMainTitle.maxLines = 1
        binding.include45.tvMainTitle.ellipsize = TextUtils.TruncateAt.END
        binding.include45.tvMainTitle.text = getString(R.string.title_detail_merchant)
        getIntentData()
        // On the alert path shopId stays unset, so returning here keeps the pager and listeners
        // from reading it.
        if (!::shopId.isInitialized) return
        binding.vpMerchant.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.vpMerchant)
        // Must follow setupWithViewPager so the tabs exist; index 2 matches adapter position 2,
        // the information fragment.
        binding.tabLayout.getTabAt(if (goShopInfo) 2 else 0)?.select()
        binding.frCart.setSafeOnClickListener {
            val intent = Intent(mContext, VCartActivity::class.java)
            intent.putExtra("INTENT_SHOP_ID", shopId)
            startActivity(intent)
        }

        binding.frMenu.setOnClickListener {
            // The callback gets the index of the chosen entry in menuOptions: for the account's
            // own shop 0 opens the showcase and 1 opens the shop editor, otherwise 0 opens the
            // report screen. Reordering menuOptions means changing these branches too.
            PickerUtil.showBottomOption(supportFragmentManager, menuOptions) {
                if (isMyShop) {
                    when (it) {
                        0 -> {
                            startActivity(VShowcaseActivity::class.java)
                        }
                        1 -> {
                            startActivity(VEditShopActivity::class.java)
                        }
                    }
                } else {
                    when (it) {
                        0 -> {
                            val intent = Intent(mContext, VReportActivity::class.java)
                            intent.putExtra("INTENT_ORIGIN_ID", shopId)
                            intent.putExtra("INTENT_TYPE", "Shop")
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    private fun getIntentData() {
        goShopInfo = intent.getBooleanExtra(INTENT_TO_INFO_DETAIL, false)
        // Without a shop id, the signed-in account's own shop is shown
        (intent?.getStringExtra("INTENT_SHOP_ID") ?: AccountUtil.getAccountId())?.let {
            shopId = it
            // With no extra the fallback is this same account id, so the shop also counts as the
            // account's own then.
            if (it == AccountUtil.getAccountId()) {
                isMyShop = true
                binding.frCart.visibility = View.GONE
                menuOptions = arrayOf(
                    getString(R.string.menu_setting_showcase),
                    getString(R.string.menu_edit_shop)
                )
            } else {
                binding.frCart.visibility = View.VISIBLE
                canCallCart = true
                menuOptions = arrayOf(getString(R.string.menu_report_shop))
            }
        } ?: kotlin.run {
            // Reached only when both the extra and the account id are null.
            AlertUtil.showMessageFinish(mContext, getString(R.string.alert_can_not_find_shop))
        }
    }

    /**
     * Only code 200 changes the badge, and other codes leave it as it was. Only the first cart in
     * the list is counted; a null or empty list sets the badge to 0.
     */
    override fun callbackGetCart(code: Int, carts: List<CartModel>?, msg: String?) {
        when (code) {
            200 -> {
                if (!carts.isNullOrEmpty()) {
                    val cart = carts[0]
                    setBadge(CartUtils.countSpuInCart(cart.items))
                } else {
                    setBadge(0)
                }
            }
        }
    }

    /**
     * Zero or a negative value hides the badge, but the text is still updated.
     */
    private fun setBadge(value: Int) {
        if (value > 0) {
            binding.tvBadge.visibility = View.VISIBLE
        } else {
            binding.tvBadge.visibility = View.GONE
        }
        binding.tvBadge.text = value.toString()
    }

    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {

    }

    /**
     * Set in getIntentData and read by the menu callback each time an option is picked.
     */
    var isMyShop = false

    /**
     * Index of the tab being shown, 0 to 2 as laid out by ShopDetailAdapter.
     */
    val currentViewpager
        get() = binding.vpMerchant.currentItem

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun callbackFollow(code: Int, msg: String?) {

    }

    override fun callbackUnFollow(code: Int, msg: String?) {

    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {

    }

    /**
     * Runs on every resume, so the badge refreshes after returning from the cart screen. It is
     * skipped for the account's own shop and when no id was found, so shopId is never read while
     * unset.
     */
    override fun onResume() {
        super.onResume()
        if (canCallCart)
            mPresenter.getCart(shopId)
    }

    /**
     * Only the visible fragment is moved to the resumed state. Positions in getItem must match
     * getPageTitle and the tab index chosen in initView.
     */
    inner class ShopDetailAdapter(fm: FragmentManager) :
        androidx.fragment.app.FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> getString(R.string.title_tab_shop)
                1 -> getString(R.string.title_tab_posts)
                2 -> getString(R.string.title_tab_shop_information)
                else -> ""
            }
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> VMerchantShopFragment.newInstance(shopId)
                1 -> VMerchantWallFragment.newInstance(shopId, true)
                else -> VMerchantInfoFragment.newInstance(shopId)
            }
        }

        override fun getCount() = 3
    }
}
