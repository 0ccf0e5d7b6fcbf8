/*
 * Screen that lists accounts the user can switch to: the personal account, shown only in shop
 * mode, followed by the shops returned by the presenter. initView starts fetching the Firebase
 * device token, builds the adapter, seeds the list and requests the shops, which callbackGetShop
 * then appends. Tapping an entry asks for confirmation and calls switchAccount.
 * callbackSwitchAccount saves the new token and account and restarts MainActivity in a cleared
 * task. The follow, cart and coupon callbacks do nothing here.
 */
package com.enterprise.bizq.mvp.profile

import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.ActivityVchangeAccountBinding
import com.enterprise.bizq.db.ApplicationDataBase
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.profile.adapter.AccountAdapter
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

class VChangeAccountActivity : KBaseActivity<ActivityVchangeAccountBinding, PProfileImpl>(), CProfile.IVProfile {

    override fun createPresenter() {
        set_mPresenter(PProfileImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityVchangeAccountBinding = ActivityVchangeAccountBinding.inflate(layoutInflater)

    /**
     * The adapter's data: the personal entry, if any, is added in initView, and shops are appended
     * after it in callbackGetShop.
     */
    private val accountList = mutableListOf<ShopAccountBean>()
    /**
     * Stays null until the Firebase task succeeds; a switch confirmed before then sends an empty
     * string.
     */
    private var deviceToken:String? = null
    private lateinit var adapter:AccountAdapter

    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_change_account)

        getDeviceToken()

        val showCurrent = AccountUtil.isShop()
        // This is the active shop's id. The !! throws if getAccountId returns null while in shop
        // mode.
        val id = if (AccountUtil.isShop()) AccountUtil.getAccountId()!! else ""

        adapter = AccountAdapter(showCurrent, id)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as ShopAccountBean
            if (item.isShop){
                // Tapping the shop that is already active does nothing; any other shop asks for
                // confirmation first.
                if (item.id != id){
                    AlertUtil.showMessagePositive(mContext, getString(R.string.alert_ask_change_account),
                        DialogInterface.OnClickListener { _, _ ->
                            mPresenter.switchAccount(UserType.shop.name ,item.id ?: "", deviceToken ?: "", true, item)
                        })
                }
            }else{
                AlertUtil.showMessagePositive(mContext, getString(R.string.alert_ask_change_account),
                    DialogInterface.OnClickListener { _, _ ->
                        mPresenter.switchAccount(UserType.user.name ,AccountUtil.getAccountUser()?.id ?: "", deviceToken ?: "", false, null)
                    })
            }
        }

        binding.rcvShops.layoutManager = LinearLayoutManager(mContext)
        binding.rcvShops.adapter = adapter

        if (showCurrent){
            // The entry is built from the stored user's name, headImg and id, so it sits above all
            // shops.
            accountList.add(ShopAccountBean(name = AccountUtil.getAccountUser()?.name, logo = AccountUtil.getAccountUser()?.headImg, id = AccountUtil.getAccountUser()?.id))
        }

        mPresenter.getShops()
    }

    private fun getDeviceToken(){
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d(TAG, "deviceToken: "+ task.result.toString())
                deviceToken = task.result
            } else {
                Log.d(TAG, "DEVICE TOKEN FAILURE: ")
            }
        })
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun callbackGetShop(code: Int, shops: List<ShopAccountBean>, msg: String?) {
        if (code == 200){
            if (shops.isNotEmpty()){
                shops.forEach {
                    // The flag makes the click handler treat these entries as shops.
                    it.isShop = true
                    accountList.add(it)
                }

                adapter.setNewData(accountList)
            }else{
                // With no shops, the list is emptied and a no-shops alert is shown.
                adapter.setNewData(mutableListOf())
                AlertUtil.showMessageFinish(mContext, getString(R.string.alert_info_no_shops_found))
            }

        }else{
            showToast(msg)
        }
    }

    override fun callbackFollowNumber(code: Int, fans: Int, following: Int, msg: String?) {
        //NO NEED
    }

    override fun callbackSwitchAccount(code: Int, token: String?, msg: String?, isShop:Boolean, shop:ShopAccountBean?) {
        // A failed request and a success without a token end the same way: a toast, with the
        // current account left unchanged.
        if (code != 200){
            Log.d(TAG, "Error callbackSwitchAccount -> "+ msg)
            showToast(getString(R.string.error_switch_account))
            return
        }

        if (token.isNullOrEmpty()){
            Log.d(TAG, "Error callbackSwitchAccount -> Token recived is null")
            showToast(getString(R.string.error_switch_account))
            return
        }

        // In shop mode the shop is saved together with its JSON form. Otherwise the stored user
        // and userinfo are saved again. Both branches then save the new token.
        if (isShop){
            val shopJson = Gson().toJson(shop)
            AccountUtil.setAccountShop(shop, shopJson)
            AccountUtil.setToken(token)
        }else{
            AccountUtil.setAccountUser(AccountUtil.getAccountUser(), AccountUtil.getUserinfo() ?: "")
            AccountUtil.setToken(token)
        }

         // The database instance is destroyed before the relaunch. The flags clear the existing
         // task so MainActivity starts fresh under the new account, and finish closes this screen.
         ApplicationDataBase.destroyInstance()
         val intent = Intent(mContext, MainActivity::class.java)
         intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
         startActivity(intent)
         finish()
    }

    override fun callbackCart(code: Int, items: List<CartModel>) {
        //NO NEED
    }

    override fun callbackCouponNum(code: Int, couponNum: Int, voucherNum: Int) {
        //NO NEED
    }
}
