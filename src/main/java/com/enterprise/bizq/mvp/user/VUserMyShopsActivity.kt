/*
 * Lists the user's shops and offers a fixed "create shop" row plus swipe deletion. getMyShops runs
 * in initView and again on onRestart, and callbackGetMyShops replaces the adapter data. A delete
 * request carries the row position through the presenter, and callbackDeleteShop removes that row
 * on code 200. The create row opens VCreateShopActivity only while the list is empty and otherwise
 * shows an alert.
 */
package com.enterprise.bizq.mvp.user

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVUserMyShopsBinding
import com.enterprise.bizq.mvp.shop_settings.VCreateShopActivity
import com.enterprise.bizq.mvp.user.adapter.MyShopAdapter
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.utils.AlertUtil

class VUserMyShopsActivity : KBaseActivity<ActivityVUserMyShopsBinding, PUserImpl>(), CUser.IVUser {
    /**
     * Created on first access, which is in initView.
     */
    private val adapter: MyShopAdapter by lazy { MyShopAdapter() }

    override fun createPresenter() {
        _mPresenter = PUserImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVUserMyShopsBinding =
        ActivityVUserMyShopsBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.business_account)
        binding.itemCreateShop.ivShop.loadDrawable(R.drawable.ic_create_shop)
        binding.itemCreateShop.tvName.text = getString(R.string.create_shop)
        // Left swipe is turned off so the create row cannot be swiped like a shop row.
        binding.itemCreateShop.easySwipe.setCanLeftSwipe(false)
        binding.itemCreateShop.clOut.setOnClickListener {
            // Checks the adapter, not the server, so a tap before the first load finishes also
            // counts as empty.
            if (adapter.data.isEmpty())
                startActivity(VCreateShopActivity::class.java)
            else
                AlertUtil.showMessage(mContext, getString(R.string.alert_info_create_more_shops))
        }

        // The position goes to the presenter and comes back in callbackDeleteShop to pick the row
        // to remove.
        adapter.setOnDeleteShop { shopId, position ->
            mPresenter.deleteShop(shopId, position)
        }

        binding.rcvShops.adapter = adapter
        mPresenter.getMyShops()
    }

    override fun onRestart() {
        super.onRestart()
        // Returning from another screen, such as create shop, reloads the list.
        mPresenter.getMyShops()
    }

    override fun callbackGetMyShops(code: Int, shops: List<ShopAccountBean>, msg: String?) {
        if (code == 200) {
            // Replaces all rows with a mutable copy, since the adapter later removes items.
            adapter.setNewData(shops.toMutableList())
        } else
            showToast(msg)
    }

    override fun callbackDeleteShop(code: Int, msg: String?, position: Int) {
        if (code == 200)
            // Removes the row by the position sent with the delete request.
            adapter.remove(position)
        else
            showToast(msg)
    }


    /**
     * No-op: this screen only uses the shop callbacks.
     */
    override fun callbackUserInfo(code: Int, user: UserAccountBean?, msg: String?) {
    }

    override fun callbackUpdateInfo(code: Int, msg: String?) {
    }

    override fun callbackImage(code: Int, sImage: String?, msg: String?) {
    }


    /**
     * Empty, so this screen shows no loading indicator.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun callbackGetArea(code: Int, areaList: List<AreaModel>, msg: String?, isCountry: Boolean) {
    }

    override fun callbackDelete(code: Int, msg: String?) {
    }
}
