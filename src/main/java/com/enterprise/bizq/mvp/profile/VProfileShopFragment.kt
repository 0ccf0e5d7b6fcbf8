/*
 * Shows the signed-in shop's profile screen: a menu list chosen by shop type, follower and
 * following counts, a cart badge and coupon counts, plus buttons that open other screens and a QR
 * scanner. The presenter made in createPresenter is asked for follow numbers once per view
 * creation and for cart and coupon counts on every resume. It answers through the callback
 * methods, which write into the binding and into couponNum and voucherNum, which are later passed
 * on to the coupon screen. Menu taps map each ProfileBean.Type to an activity launch. The scanner
 * is started for a result, and onActivityResult parses the returned text to open either a shop or
 * a contact detail.
 */
package com.enterprise.bizq.mvp.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.bean.TypeShop
import com.enterprise.bizq.databinding.FragmentVprofileShopBinding
import com.enterprise.bizq.mvp.MainActivity
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.coupon.VMyCouponActivity
import com.enterprise.bizq.mvp.follow.VFollowActivity
import com.enterprise.bizq.mvp.order_history.VOrderHistoryActivity
import com.enterprise.bizq.mvp.order_history.my_customer.VMyCustomerOrderActivity
import com.enterprise.bizq.mvp.permissions.VPermissionsActivity
import com.enterprise.bizq.mvp.product_create_v2.VCreateProductNewActivity
import com.enterprise.bizq.mvp.profile.adapter.ProfileAdapter
import com.enterprise.bizq.mvp.profile.bean.ProfileBean
import com.enterprise.bizq.mvp.publications.VPublicPublicationsActivity
import com.enterprise.bizq.mvp.qr.MyQRActivity
import com.enterprise.bizq.mvp.qr.MyScanQrActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_settings.VSettingShopActivity
import com.enterprise.bizq.socket.SocketManager
import com.enterprise.bizq.tools.hasPermission
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.google.android.material.snackbar.Snackbar

class VProfileShopFragment :
    KBaseFragment<FragmentVprofileShopBinding, PProfileImpl>(FragmentVprofileShopBinding::inflate),
    CProfile.IVProfile {

    /**
     * Holds the counts from the last callbackCouponNum with code 200. They stay 0 until then and
     * are sent as extras when MY_COUPONS opens.
     */
    private var couponNum = 0
    private var voucherNum = 0

    /**
     * This same permission string is used both for the hasPermission check and for the launcher
     * request.
     */
    val CAMERA = Manifest.permission.CAMERA
    val SCAN_RESULT = 1120

    private val adapter: ProfileAdapter by lazy {
        ProfileAdapter()
    }
    /**
     * Built lazily because getString needs an attached fragment; it is first read in
     * onViewCreated. Used only when the account shop's type is Wholesaler.
     */
    private val dataWholesaler by lazy {
        listOf(
            ProfileBean(R.drawable.ic_change, getString(R.string.change_account), ProfileBean.Type.CHANGE_ACCOUNT),
            ProfileBean(R.drawable.ic_order_client, getString(R.string.my_clients_orders), ProfileBean.Type.CLIENTS_ORDERS),
            ProfileBean(R.drawable.ic_my_order, getString(R.string.my_orders), ProfileBean.Type.MY_ORDERS),
            ProfileBean(R.drawable.ic_my_coupons, getString(R.string.my_coupons), ProfileBean.Type.MY_COUPONS),
            ProfileBean(R.drawable.ic_manage_coupon, getString(R.string.manage_coupon), ProfileBean.Type.MANAGE_COUPONS),
            ProfileBean(R.drawable.ic_public_post_good, getString(R.string.public_wall), ProfileBean.Type.PUBLIC_WALL),
            ProfileBean(R.drawable.ic_private_post_good, getString(R.string.private_wall), ProfileBean.Type.PRIVATE_WALL),
            ProfileBean(R.drawable.ic_member_shop, getString(R.string.requests_to_me), ProfileBean.Type.REQUEST_TO_ME),
            ProfileBean(R.drawable.ic_personal_info, getString(R.string.my_requests), ProfileBean.Type.MY_REQUEST),
        )
    }
    /**
     * Used for every other case, including a null accountShop.
     */
    private val dataRetailer by lazy {
        listOf(
            ProfileBean(R.drawable.ic_change, getString(R.string.change_account), ProfileBean.Type.CHANGE_ACCOUNT),
            ProfileBean(R.drawable.ic_order_client, getString(R.string.my_clients_orders), ProfileBean.Type.CLIENTS_ORDERS),
            ProfileBean(R.drawable.ic_my_order, getString(R.string.my_orders), ProfileBean.Type.MY_ORDERS),
            ProfileBean(R.drawable.ic_my_coupons, getString(R.string.my_coupons), ProfileBean.Type.MY_COUPONS),
            ProfileBean(R.drawable.ic_manage_coupon, getString(R.string.manage_coupon), ProfileBean.Type.MANAGE_COUPONS),
            ProfileBean(R.drawable.ic_public_post_good, getString(R.string.public_wall), ProfileBean.Type.PUBLIC_WALL),
            ProfileBean(R.drawable.ic_private_post_good, getString(R.string.private_wall), ProfileBean.Type.PRIVATE_WALL),
            ProfileBean(R.drawable.ic_member_shop, getString(R.string.requests_to_me), ProfileBean.Type.REQUEST_TO_ME),
            ProfileBean(R.drawable.ic_personal_info, getString(R.string.my_requests), ProfileBean.Type.MY_REQUEST),
        )
    }

    /**
     * The presenter gets this fragment as its view, so its results arrive through the callback
     * methods below.
     */
    override fun createPresenter() {
        mPresenter = PProfileImpl(mContext, this)
    }

    override fun initView() {

    }

    /**
     * Wires all click listeners first, then fills the list, requests follow numbers and seeds
     * unread badges from the socket map.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens order history in cart mode, selected through the INTENT_IS_CART flag.
        binding.frCart.setOnClickListener {
            val intent = Intent(mContext, VOrderHistoryActivity::class.java)
            intent.putExtra("INTENT_IS_CART", true)
            startActivity(intent)
        }
        binding.imageView2.setSafeOnClickListener {
            // With permission granted, the scanner opens directly. Otherwise the system prompt is
            // requested, and a denial shows the snackbar offering the app settings screen.
            if (hasPermission(CAMERA)) checkCamera()
            else {
                requestCameraPermissionLauncher.launch(CAMERA)
            }
        }
        // Opens MyQRActivity with INTENT_QR set to false.
        binding.imageView3.setSafeOnClickListener {
            val intent = Intent(mContext, MyQRActivity::class.java)
            intent.putExtra("INTENT_QR", false)
            startActivity(intent)
        }

        // Followers and following share VFollowActivity; the INTENT_FOLLOWERS boolean chooses
        // which list it shows.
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
        binding.lySetting.setSafeOnClickListener {
            startActivity(VSettingShopActivity::class.java)
        }
        binding.lyAdd.setSafeOnClickListener {
            startActivity(VCreateProductNewActivity::class.java)
        }
        // Opens the shop detail screen for the current account's own id.
        binding.ivProfile.setSafeOnClickListener {
            val intent = Intent(mContext, VShopDetailActivity::class.java)
            intent.putExtra("INTENT_SHOP_ID", AccountUtil.accountId)
            startActivity(intent)
        }
        // If the item or its type is null, the listener returns without acting.
        adapter.setOnItemClickListener { _, _, position ->
            clickHandler(adapter.getItem(position)?.type ?: return@setOnItemClickListener)
        }

        binding.rcvProfile.adapter = adapter
        // The list is picked only here, so a change of shop type while this view exists is not
        // reflected until the view is created again.
        adapter.setNewData(if (AccountUtil.accountShop?.type == TypeShop.Wholesaler) dataWholesaler else dataRetailer)
        mPresenter.getFollowNumber()
        // Unread badges come from the socket map as it stands at this moment.
        adapter.setManyUnread(SocketManager.mapSocketResponse)
    }

    /**
     * MY_COUPONS and MANAGE_COUPONS open the same activity and differ only in their extras; the
     * same holds for the two wall entries and the two request entries. Types not listed fall into
     * the empty else branch.
     */
    private fun clickHandler(type: ProfileBean.Type) {
        when (type) {
            ProfileBean.Type.MY_ORDERS -> startActivity(VOrderHistoryActivity::class.java)
            ProfileBean.Type.CHANGE_ACCOUNT -> startActivity(VChangeAccountActivity::class.java)
            ProfileBean.Type.CLIENTS_ORDERS -> startActivity(VMyCustomerOrderActivity::class.java)
            ProfileBean.Type.MY_COUPONS -> {
                val intent = Intent(mContext, VMyCouponActivity::class.java)
                // These are still 0 if no successful coupon callback has arrived yet.
                intent.putExtra("INTENT_COUPON_NUM", couponNum)
                intent.putExtra("INTENT_VOUCHER_NUM", voucherNum)
                startActivity(intent)
            }
            ProfileBean.Type.MANAGE_COUPONS -> {
                val intent = Intent(mContext, VMyCouponActivity::class.java)
                intent.putExtra("INTENT_MANAGE_COUPON", true)
                startActivity(intent)
            }
            ProfileBean.Type.PRIVATE_WALL -> {
                val intent = Intent(mContext, VPublicPublicationsActivity::class.java)
                intent.putExtra("INTENT_IS_PUBLIC", false)
                startActivity(intent)
            }
            ProfileBean.Type.PUBLIC_WALL -> {
                val intent = Intent(mContext, VPublicPublicationsActivity::class.java)
                intent.putExtra("INTENT_IS_PUBLIC", true)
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
            else -> {
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * A non-null msg is toasted whatever the code, and the counts are written in either case.
     */
    override fun callbackFollowNumber(code: Int, fans: Int, following: Int, msg: String?) {
        if (msg != null)
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
        binding.tvFollowing.text = "$following"
        binding.tvFollowers.text = "$fans"
    }

    override fun callbackCart(code: Int, items: List<CartModel>) {
        // The badge shows only on code 200 with items. For example, 3 items shows "3"; an empty
        // list or any other code hides it.
        if (code == 200 && items.isNotEmpty()) {
            binding.tvBadge.visibility = View.VISIBLE
            binding.tvBadge.text = items.size.toString()
        } else {
            binding.tvBadge.visibility = View.GONE
        }
    }

    /**
     * On a non-200 code, the stored counts and the adapter badge keep their previous values. For
     * example, 2 coupons and 1 voucher give an unread value of 3.
     */
    override fun callbackCouponNum(code: Int, couponNum: Int, voucherNum: Int) {
        if (code == 200) {
            this.couponNum = couponNum
            this.voucherNum = voucherNum
            adapter.setUnreadCoupon(couponNum + voucherNum)
        }
    }

    override fun onResume() {
        super.onResume()
        // With a shop, the header is refreshed and cart and coupon counts are requested on every
        // resume. Without one, the header is blanked and no requests are made, so the cart badge
        // keeps its last state.
        if (AccountUtil.accountShop != null) {
            handlerShopInfoView(AccountUtil.accountShop?.name ?: "", AccountUtil.accountShop?.logo ?: "")
            mPresenter.getCart()
            mPresenter.getCouponNum()
        } else
            handlerShopInfoView("", "")
    }

    override fun onPause() {
        super.onPause()
    }

    private fun imCurrentFragment(): Boolean {
        // Requires mContext to be a MainActivity; otherwise the cast throws.
        return (mContext as MainActivity)?.currentFragment is VProfileShopFragment
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * Callers pass empty strings when there is no shop.
     */
    private fun handlerShopInfoView(name: String, url: String) {
        binding.ivProfile.loadShopLogo(url, SizeImage.SMALL)
        binding.tvName.text = name
    }

    override fun callbackGetShop(code: Int, shops: List<ShopAccountBean>, msg: String?) {
    }

    override fun callbackSwitchAccount(
        code: Int,
        token: String?,
        msg: String?,
        isShop: Boolean,
        shop: ShopAccountBean?
    ) {
    }

    /**
     * Started with request code 0. onActivityResult does not check the request code, so any OK
     * result reaching it is treated as a scan.
     */
    private fun checkCamera() {
        val intent = Intent(mContext, MyScanQrActivity::class.java)
        intent.action = "com.google.zxing.client.android.SCAN"
        startActivityForResult(intent, 0)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than RESULT_OK, such as a cancelled scan, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            val result = data?.getStringExtra("SCAN_RESULT")

            // The scanned code carries the target id and whether it points to a shop or a contact
            if (result != null && result.contains("isShop=true")) {
                val intent = Intent(mContext, VShopDetailActivity::class.java)
                // Takes the text after the last "id=" up to the next "&". For example,
                // "x?id=42&isShop=true" gives "42". If id comes last, as in "isShop=false&id=7",
                // substringBefore finds no "&" and returns "7".
                intent.putExtra("INTENT_SHOP_ID", result.substringAfterLast("id=").substringBefore("&"))
                intent.putExtra("INTENT_TO_INFO_DETAIL", true)
                mContext.startActivity(intent)
            } else if (result != null && result.contains("isShop=false")) {
                val intent = Intent(mContext, VContactUserDetailActivity::class.java)
                intent.putExtra("INTENT_CONTACT_DETAIL", result.substringAfterLast("id=").substringBefore("&"))
                mContext.startActivity(intent)
            } else {
                // Any other text, including a missing extra, shows the format error toast.
                mContext.showToast(getString(R.string.toast_error_qr_format))
            }
        }
    }

    /**
     * Lazy, so binding exists when the snackbar is first shown. It is used after a camera denial,
     * and its action opens this app's system details page through a package URI, where the
     * permission can be granted.
     */
    private val snackBarLocationPermission: Snackbar by lazy {
        Snackbar.make(
            binding.root,
            getString(R.string.snackbar_info_permissions_location),
            Snackbar.LENGTH_LONG
        ).setActionTextColor(mContext.resources.getColor(R.color.text_button_snackbar, null))
            .setAction(getString(R.string.snackbar_btn_settings)) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                startActivity(intent)
            }
    }

    /**
     * Registered in a property initializer, so registration happens at fragment construction,
     * before the STARTED state as AndroidX requires.
     */
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) checkCamera()
            else {
                snackBarLocationPermission.show()
            }
        }
}
