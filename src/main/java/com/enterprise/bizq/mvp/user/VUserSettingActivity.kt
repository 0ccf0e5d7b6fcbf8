/*
 * Shows the personal settings screen: a header with the cached account's avatar and name, a
 * four-row menu, and a logout button. getData builds the menu rows and SettingAdapter renders
 * them. A tap on a row passes its position to handlerAdapterClick, which opens the matching
 * screen, so the row order and the position cases must change together. Logging out after
 * confirmation, or a successful callbackDelete, clears the account and restarts MainActivity in a
 * fresh task. The presenter gets this activity as its view and reports results through the
 * callback methods.
 */
package com.enterprise.bizq.mvp.user

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.databinding.ActivityVuserSettingBinding
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.address.VAddressActivity
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil

class VUserSettingActivity : KBaseActivity<ActivityVuserSettingBinding, PUserImpl>(), CUser.IVUser {
    override fun createPresenter() {
        // The presenter is given this activity as its view, so its results arrive through the
        // callback overrides further down.
        mPresenter = PUserImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVuserSettingBinding {
        return ActivityVuserSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.personal_information)
        binding.btnLogOut.setSafeOnClickListener {
            AlertUtil.showMessagePositive(
                mContext, getString(R.string.alert_ask_logout)
            ) { _, _ ->

                AccountUtil.logOut()
                val intent = Intent(mContext, MainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops every activity in the back stack, so
                // pressing Back in MainActivity cannot return to this logged-in screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }
        }

        val adapter = SettingAdapter()
        // The position is the adapter index, and it matches the getData order because the list is
        // set once and never reordered.
        adapter.setOnItemClickListener { _, _, position ->
            handlerAdapterClick(position)
        }

        binding.rcvItems.layoutManager = LinearLayoutManager(mContext)
        binding.rcvItems.adapter = adapter

        // Row order here fixes the meaning of each position used by handlerAdapterClick.
        adapter.setNewData(getData())

    }

    private fun handlerAdapterClick(position: Int) {
        // Positions follow the getData order: 0 personal information opens edit info, 1 basic
        // settings, 2 shipping address, and 3 business account opens the shop list. Any other
        // position does nothing.
        when (position) {
            3 -> {
                startActivity(VUserMyShopsActivity::class.java)
            }

            2 -> {
                startActivity(VAddressActivity::class.java)
            }

            1 -> {
                startActivity(VUserBasicSettingsActivity::class.java)
            }

            0 -> {
                startActivity(VUserEditInfoActivity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reading the account in onResume, rather than once in initView, shows changes made on the
        // edit screen when the user returns. A null user leaves the header as it was.
        val user = AccountUtil.getAccountUser()
        user?.let {
            binding.ivProfile.loadUserHeadImg(it.headImg)
            binding.tvName.text = it.name
        }
    }

    private fun getData(): List<ProfileBean> {
        return listOf(
            ProfileBean(R.drawable.ic_personal_info, getString(R.string.personal_information)),
            ProfileBean(R.drawable.ic_setting, getString(R.string.basic_settings)),
            ProfileBean(R.drawable.ic_delivery_transport, getString(R.string.shipping_address)),
            ProfileBean(R.drawable.ic_shop, getString(R.string.business_account))
        )
    }

    override fun callbackDelete(code: Int, msg: String?) {
        // Only code 200 counts as success. It then runs the same logout and task reset as the
        // logout button; any other code shows the server message as a toast.
        if (code == 200) {

            AccountUtil.logOut()
            val intent = Intent(mContext, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()

        } else {
            showToast(msg)
        }
    }

    override fun callbackDeleteShop(code: Int, msg: String?, position: Int) {

    }

    override fun callbackUserInfo(code: Int, user: UserAccountBean?, msg: String?) {

    }

    override fun callbackGetArea(
        code: Int,
        areaList: List<AreaModel>,
        msg: String?,
        isCountry: Boolean
    ) {

    }

    override fun callbackUpdateInfo(code: Int, msg: String?) {

    }

    override fun callbackGetMyShops(code: Int, shops: List<ShopAccountBean>, msg: String?) {

    }

    override fun callbackImage(code: Int, sImage: String?, msg: String?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }


    /**
     * Binds each ProfileBean to the item_profile row, hiding the notification view on every row.
     */
    private class SettingAdapter : BaseQuickAdapter<ProfileBean, BaseViewHolder>(R.layout.item_profile) {
        override fun convert(helper: BaseViewHolder, item: ProfileBean) {
            val imgView = helper.getView<ImageView>(R.id.iv_item)
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            val viewNotification = helper.getView<TextView>(R.id.view_notification)
            viewNotification.visibility = View.GONE

            // No URL: the local drawable is shown as the placeholder image
            imgView.loadCornersImg(null, placeholder = item.image)
            tvTitle.text = item.title
        }
    }

    /**
     * image holds a drawable resource id, not a URL.
     */
    private class ProfileBean(var image: Int, var title: String)
}
