/*
 * Shows a shop's publication walls behind a two-entry category bar, with a pager whose swiping is
 * turned off so that only category clicks change its page. onCreate reads the shop id and origin
 * from the arguments. onViewCreated builds the bars and adapters and asks the presenter for the
 * shop. callbackGetShop then decides whether the viewer may open the private wall. Picking the
 * private entry without access hides the pager and shows a snackbar that either sends an access
 * request or says one is pending; a successful request fetches the shop again so that state
 * refreshes.
 */
package com.enterprise.bizq.mvp.shop_detail.publication_view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.PublicationTab
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.databinding.FragmentVmerchantWallBinding
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.home.adapter.HomePagerAdapter
import com.enterprise.bizq.mvp.home.bean.CategoryBean
import com.enterprise.bizq.mvp.shop_detail.CShopDetail
import com.enterprise.bizq.mvp.shop_detail.PShopDetailImpl
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.SnackBarUtil
import com.google.android.material.snackbar.Snackbar

class VMerchantWallFragment :
    KBaseFragment<FragmentVmerchantWallBinding, PShopDetailImpl>(FragmentVmerchantWallBinding::inflate),
    CShopDetail.IVShopDetail {
    override fun initView() {

    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {
        // On success the shop is fetched again so callbackGetShop can refresh wasSentRequest, and
        // later checks show the pending bar instead of the request bar.
        if (code == 200) {
            AlertUtil.showMessage(
                mContext,
                getString(R.string.alert_request_private_wall_sent)
            )
            mPresenter.getShop(shopId)
        } else mContext.showToast(msg)
    }

    override fun callbackFollow(code: Int, msg: String?) {

    }

    override fun callbackUnFollow(code: Int, msg: String?) {

    }

    override fun callbackGetCart(code: Int, carts: List<CartModel>?, msg: String?) {

    }

    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {
        if (code == 200) {
            if (shopInfo != null) {
                this.shopAccount = shopInfo
                // The owner always sees the private wall; other viewers see it only when
                // allowedPrivatePublication is exactly 1, so 0 or any other value denies access.
                canSeeWall = if (isMyShop) true else {
                    shopInfo.allowedPrivatePublication == 1
                }
                wasSentRequest = shopInfo.isPrivateWallRequestSent()
            }
        } else mContext.showToast(msg)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun createPresenter() {
        mPresenter = PShopDetailImpl(mContext, this)
    }

    companion object {
        /**
         * Keys used by newInstance to write the arguments and by onCreate to read them back.
         */
        const val ARG_PARAM_SHOP_ID = "ARG_PARAM_SHOP_ID"
        const val ARG_FROM_SHOP_SHOWCASE = "ARG_FROM_SHOP_SHOWCASE"

        @JvmStatic
        fun newInstance(shopId: String, fromShopShowCase: Boolean = false) =
            VMerchantWallFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM_SHOP_ID, shopId)
                    putBoolean(ARG_FROM_SHOP_SHOWCASE, fromShopShowCase)
                }
            }
    }


    private lateinit var shopId: String
    private val adapter by lazy { ShopCategoryAdapter() }

    private var shopAccount: ShopAccountBean? = null

    private lateinit var mainTitle: TextView

    private fun setNameTitle(title: String) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title view belongs to the host activity, not to this fragment's binding, so it is
        // set again in onResume.
        mainTitle = requireActivity().findViewById(R.id.tv_main_title)
        // The action builds the request from shopAccount; before callbackGetShop has filled it,
        // logo and name are null and the area code is empty.
        snackbar = SnackBarUtil.getPrivateWall(mContext, binding.root) {
            mPresenter.requestPrivateWall(
                shopId,
                UserEntity(
                    shopId,
                    shopAccount?.logo,
                    shopAccount?.name,
                    true
                ),
                shopAccount?.areaCode ?: ""
            )
        }
        snackbarPending = SnackBarUtil.getSbRequestSended(mContext, binding.root)
        // Swiping is off, so the page changes only through the category click listener below.
        binding.vpHome.setPagingEnabled(false)

        pagerAdapter.setOnTabListener { tab ->
            if (tab == PublicationTab.PUBLIC) {
                snackbar.dismiss()
                snackbarPending.dismiss()
            }
        }
        binding.vpHome.adapter = pagerAdapter
        // The public page is selected first, and any bar is dismissed so that it never covers the
        // public wall.
        binding.vpHome.currentItem = publicPosition
        if (binding.vpHome.currentItem == publicPosition) {
            snackbar.dismiss()
            snackbarPending.dismiss()
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectItem = position
            binding.vpHome.visibility = View.VISIBLE


            // Category index 1 is the private entry in the list set below; any other index falls
            // back to the public page.
            if (position == privatePosition) {
                if (canSeeWall == true) binding.vpHome.currentItem = privatePosition
                else {
                    // canSeeWall stays null until the shop arrives, so an early click is treated
                    // as no access and shows a bar.
                    binding.vpHome.visibility = View.GONE
                    checkPermissionPrivateWall()
                }

            } else {
                snackbar.dismiss()
                snackbarPending.dismiss()
                binding.vpHome.currentItem = publicPosition
            }

        }
        binding.rcvCategory.adapter = adapter
        adapter.setNewData(
            listOf(
                CategoryBean(
                    R.drawable.ic_post_public_select,
                    R.drawable.ic_post_public_unselect,
                    getString(R.string.home_category_public_wall), NotificationChannelType.public_newcomment
                ),
                CategoryBean(
                    R.drawable.ic_post_private_select,
                    R.drawable.ic_post_private_unselect,
                    getString(R.string.home_category_private_wall), NotificationChannelType.newfriendpublication
                )
            )
        )
        // The reply arrives in callbackGetShop, which sets shopAccount, canSeeWall and
        // wasSentRequest.
        mPresenter.getShop(shopId)
    }

    /**
     * This is lazy because it needs shopId and fromShopShowcase, which onCreate sets before
     * onViewCreated first reads it.
     */
    private val pagerAdapter by lazy {
        HomePagerAdapter(
            childFragmentManager,
            HashMap(),
            shopId,
            fromShopShowcase
        )
    }
    /**
     * publicPosition is a pager index, while privatePosition is used both as a category index and
     * as a pager index.
     */
    private val publicPosition = 2
    private val privatePosition = 1
    private lateinit var snackbar: Snackbar
    private lateinit var snackbarPending: Snackbar
    /**
     * null means the shop has not loaded yet; checks compare against true, so null acts like
     * false.
     */
    private var canSeeWall: Boolean? = null
    private var fromShopShowcase: Boolean = false
    private var isMyShop: Boolean = false
    private var wasSentRequest: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing shop id throws here, and it is the only place the lateinit shopId is
            // assigned.
            shopId = it.getString(ARG_PARAM_SHOP_ID)!!
            fromShopShowcase = it.getBoolean(ARG_FROM_SHOP_SHOWCASE, false)
            // Viewing your own shop grants private-wall access in callbackGetShop.
            isMyShop = shopId == AccountUtil.getAccountId()
        }
    }

    override fun onPause() {
        // The bars are attached to this fragment's root, so they are hidden while the fragment is
        // paused; onResume shows one again if the private entry is still selected.
        snackbar.dismiss()
        snackbarPending.dismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mainTitle.text = shopAccount?.name ?: getString(R.string.title_post)
        // Index 1 is the private entry; a returning viewer without access sees the right bar
        // again.
        if (adapter.selectedPosition == 1) checkPermissionPrivateWall()
    }

    // Shows the pending-request bar if access was already requested, otherwise the request bar
    private fun checkPermissionPrivateWall() {
        // Nothing is shown when access is granted.
        if (canSeeWall != true) {
            if (wasSentRequest) snackbarPending.show()
            else snackbar.show()
        }
    }
}
