/*
 * Builds the profile screen: a header with avatar, id, follower counts, a cart badge and QR
 * shortcuts, above a fixed menu list. initView wires the header clicks and asks the presenter for
 * follow counts. onViewCreated fills the menu list, and its row taps are routed through
 * clickHandler. The presenter answers through the callback* methods, which update counts, badges
 * and the coupon totals kept in fields. The QR scan runs in order: camera permission check or
 * request, the scanner activity, then onActivityResult parses the scanned text.
 */
package com.enterprise.bizq.mvp.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.databinding.FragmentProfileBinding
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.coupon.VMyCouponActivity
import com.enterprise.bizq.mvp.follow.VFollowActivity
import com.enterprise.bizq.mvp.order_history.VOrderHistoryActivity
import com.enterprise.bizq.mvp.permissions.VPermissionsActivity
import com.enterprise.bizq.mvp.profile.adapter.ProfileAdapter
import com.enterprise.bizq.mvp.profile.bean.ProfileBean
import com.enterprise.bizq.mvp.publications.VBlockedActivity
import com.enterprise.bizq.mvp.publications.VPublicPublicationsActivity
import com.enterprise.bizq.mvp.qr.MyQRActivity
import com.enterprise.bizq.mvp.qr.MyScanQrActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_settings.VCreateShopActivity
import com.enterprise.bizq.mvp.user.VUserSettingActivity
import com.enterprise.bizq.socket.SocketManager
import com.enterprise.bizq.tools.hasPermission
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.google.android.material.snackbar.Snackbar

class VProfileFragment : KBaseFragment<FragmentProfileBinding, PProfileImpl>(FragmentProfileBinding::inflate),
    CProfile.IVProfile {

    /**
     * Set only by a successful callbackCouponNum and passed to the coupon screen; it stays 0 until
     * that callback arrives.
     */
    private var couponNum: Int = 0
    private var voucherNum: Int = 0

    /**
     * Lazy, so the adapter is created on first use in onViewCreated and then reused for the
     * callbacks that update its counts.
     */
    private val adapter by lazy { ProfileAdapter() }
    /**
     * Lazy because getString needs an attached context; list order is the row order on screen.
     */
    private val data by lazy {
        listOf<ProfileBean>(
            ProfileBean(R.drawable.ic_change, getString(R.string.change_account), ProfileBean.Type.CHANGE_ACCOUNT),
            ProfileBean(R.drawable.ic_my_order, getString(R.string.my_orders), ProfileBean.Type.MY_ORDERS),
            ProfileBean(R.drawable.ic_my_coupons, getString(R.string.my_coupons), ProfileBean.Type.MY_COUPONS),
            ProfileBean(R.drawable.ic_private_post_good, getString(R.string.private_wall), ProfileBean.Type.PRIVATE_WALL),
            ProfileBean(R.drawable.ic_placeholder_visibility, getString(R.string.blocklist_public_wall), ProfileBean.Type.BLOCKLIST_PUBLIC_WALL),
            ProfileBean(R.drawable.ic_member_shop, getString(R.string.requests_to_me), ProfileBean.Type.REQUEST_TO_ME),
            ProfileBean(R.drawable.ic_personal_info, getString(R.string.my_requests), ProfileBean.Type.MY_REQUEST),
            ProfileBean(R.drawable.ic_create_shop, getString(R.string.create_shop_profile), ProfileBean.Type.CREATE_SHOP, info= "Asesorate con nuestro Servicio Técnico +34600000000"),
        )
    }

    override fun createPresenter() {
        mPresenter = PProfileImpl(mContext, this)
    }

    override fun initView() {
        binding.frCart.setOnClickListener {
            val intent = Intent(mContext, VOrderHistoryActivity::class.java)
            intent.putExtra("INTENT_IS_CART", true)
            startActivity(intent)
        }
        binding.imageView2.setSafeOnClickListener {
            // The permission request is launched whenever the permission is missing; if it ends
            // denied, the snackbar sends the user to the app settings screen.
            if (hasPermission(Manifest.permission.CAMERA))
                checkCamera()
            else requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
        binding.imageView3.setSafeOnClickListener {
            val intent = Intent(mContext, MyQRActivity::class.java)
            intent.putExtra("INTENT_QR", true)
            startActivity(intent)
        }
        binding.ivProfile.setSafeOnClickListener { startActivity(VContactUserDetailActivity::class.java) }

        binding.lyEdit.setSafeOnClickListener { startActivity(VUserSettingActivity::class.java) }

        binding.lyFollowers.setSafeOnClickListener {
            val intent = Intent(mContext, VFollowActivity::class.java)
            intent.putExtra("INTENT_FOLLOWERS", true)
            startActivity(intent)
        }

        binding.lyFollowing.setSafeOnClickListener {
            val intent = Intent(mContext, VFollowActivity::class.java)
            intent.putExtra("INTENT_FOLLOWERS", false)
            startActivity(intent)
        }
        // Follow counts are requested here, once per view setup, unlike cart and coupons, which
        // refresh in onResume.
        mPresenter.getFollowNumber()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap whose position yields no item or no type does nothing.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.type?.let { clickHandler(it) } }
        binding.rcvProfile.adapter = adapter
        adapter.setNewData(data)
        // The unread map from SocketManager is read once, when the view is created.
        adapter.setManyUnread(SocketManager.mapSocketResponse)
    }

    private fun clickHandler(type: ProfileBean.Type) {
        when (type) {
            ProfileBean.Type.MY_ORDERS -> {
                startActivity(VOrderHistoryActivity::class.java)
            }
            ProfileBean.Type.PRIVATE_WALL -> {
                val intent = Intent(mContext, VPublicPublicationsActivity::class.java)
                intent.putExtra("INTENT_IS_PUBLIC", false)
                startActivity(intent)
            }
            ProfileBean.Type.REQUEST_TO_ME -> {
                val intent = Intent(mContext, VPermissionsActivity::class.java)
                intent.putExtra("INTENT_REQUEST_TO_ME", true)
                startActivity(intent)
            }
            ProfileBean.Type.MY_REQUEST -> {
                val intent = Intent(mContext, VPermissionsActivity::class.java)
                intent.putExtra("INTENT_REQUEST_TO_ME", false)
                startActivity(intent)
            }
            ProfileBean.Type.CREATE_SHOP -> {

                // No screen opens here; the presenter fetches the user's shops and callbackGetShop
                // decides what to show.
                mPresenter.getShops()
            }
            ProfileBean.Type.MY_COUPONS -> {
                val intent = Intent(mContext, VMyCouponActivity::class.java)
                intent.putExtra("INTENT_COUPON_NUM",couponNum)
                intent.putExtra("INTENT_VOUCHER_NUM",voucherNum)
                startActivity(intent)
            }
            ProfileBean.Type.BLOCKLIST_PUBLIC_WALL -> {
                val intent = Intent(mContext, VBlockedActivity::class.java)
                intent.putExtra("INTENT_TYPE","public")
                startActivity(intent)
            }
            ProfileBean.Type.CHANGE_ACCOUNT -> {
                startActivity(VChangeAccountActivity::class.java)
            }
            else -> {}
        }
    }

    /**
     * Any non-null msg is shown as a toast, and the counts are written whatever the code is.
     */
    override fun callbackFollowNumber(code: Int, fans: Int, following: Int, msg: String?) {
        msg?.let { mContext.showToast(msg) }
        binding.tvFollowing.text = following.toString()
        binding.tvFollowers.text = fans.toString()
    }

    override fun callbackSwitchAccount(code : Int, token: String?, msg: String?, isShop : Boolean, shop: ShopAccountBean?){

    }
    /**
     * The badge shows the number of cart entries, not quantities: a 200 result with 3 items shows
     * "3"; an empty list or any other code hides it.
     */
    override fun callbackCart(code: Int, items: List<CartModel>) {
        if (code == 200 && items.isNotEmpty()) {
            binding.tvBadge.visibility = View.VISIBLE
            binding.tvBadge.text = items.size.toString()
        } else {
            binding.tvBadge.visibility = View.GONE
        }
    }

    /**
     * On a non-200 code the fields and the adapter keep their previous values. Example: 2 coupons
     * and 1 voucher mark the coupon row with 3 unread.
     */
    override fun callbackCouponNum(code: Int, couponNum: Int, voucherNum: Int) {
        if (code == 200) {
            this.couponNum = couponNum
            this.voucherNum = voucherNum
            adapter.setUnreadCoupon(couponNum + voucherNum)
        }
    }

    /**
     * A successful call with no shops opens shop creation; one or more shops leads to an alert
     * instead. Any other code shows an alert and logs msg.
     */
    override fun callbackGetShop(code: Int, shops: List<ShopAccountBean>, msg: String?) {
        if (code == 200) {
            if (shops.isEmpty())
                startActivity(VCreateShopActivity::class.java)
            else AlertUtil.showMessage(mContext, getString(R.string.alert_info_create_more_shops))
        } else {
            AlertUtil.showMessage(mContext, getString(R.string.alert_cant_create_shop))
            Log.d(TAG, "callbackGetShop Error -> $msg")
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * Avatar and id refresh on every resume, so changes made in the settings screens show on
     * return.
     */
    override fun onResume() {
        super.onResume()
        binding.ivProfile.loadUserHeadImg(AccountUtil.getAccountAvatar(), SizeImage.SMALL)
        // A missing user or outId leaves only the prefix text.
        binding.tvId.text = "BizQ Id: " + (AccountUtil.getAccountUser()?.outId ?: "")
        // When logged out, the cart badge and coupon counts keep whatever the last callbacks set.
        if (AccountUtil.isLogin()) {
            mPresenter.getCart()
            mPresenter.getCouponNum()
        }
    }

    /**
     * Reached only with the camera permission granted, either directly from the click or from the
     * permission launcher.
     */
    private fun checkCamera() {
        val qrScanIntent = Intent(mContext, MyScanQrActivity::class.java)
        qrScanIntent.action = "com.google.zxing.client.android.SCAN"
        // Request code 0; the result comes back through onActivityResult.
        startActivityForResult(qrScanIntent, 0)
    }

    /**
     * The result is handled by resultCode alone; a cancelled scan does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val qrCode: String? = intent?.getStringExtra("SCAN_RESULT")
            // The scanned code tells shop or user apart and carries the target id in "id="
            if (qrCode != null && qrCode.contains("isShop=true")) {
                // For "isShop=true&id=42&x=1", substringAfterLast("id=") gives "42&x=1" and
                // substringBefore("&") gives "42". With no "id=" present, the text from the start
                // up to the first "&" is used.
                val intent = Intent(mContext, VShopDetailActivity::class.java)
                intent.putExtra(
                    "INTENT_SHOP_ID", qrCode.substringAfterLast("id=").substringBefore("&")
                )
                intent.putExtra("INTENT_TO_INFO_DETAIL",true)
                // Started through mContext rather than the fragment, so no result comes back here.
                mContext.startActivity(intent)
            } else if (qrCode != null && qrCode.contains("isShop=false")) {
                // The user id is cut out the same way as the shop id above.
                val intent = Intent(mContext, VContactUserDetailActivity::class.java)
                intent.putExtra(
                    "INTENT_CONTACT_DETAIL", qrCode.substringAfterLast("id=").substringBefore("&")
                )
                mContext.startActivity(intent)
            } else mContext.showToast(getString(R.string.toast_error_qr_format))
        }
    }
    /**
     * Built once, on the first denied request, and reused after that. Its action opens this app's
     * system details page through a "package:" URI, where the permission can be granted by hand.
     */
    private val snackBarLocationPermission by lazy {
        Snackbar.make(
            binding.root,
            getString(R.string.snackbar_info_permissions_location),
            Snackbar.LENGTH_LONG
        )
            .setActionTextColor(
                mContext.resources.getColor(
                    R.color.text_button_snackbar,
                    null
                )
            )
            .setAction(getString(R.string.snackbar_btn_settings)) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts(
                    "package", requireContext().packageName,
                    null
                )
                intent.data = uri
                startActivity(intent)
            }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires. A grant goes straight to
     * the scanner; a denial shows the settings snackbar.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                checkCamera()
            } else {
                snackBarLocationPermission.show()
            }
        }
}
