/*
 * Shows one shop's profile in a fragment. onCreate reads the shop id from the arguments, and
 * onViewCreated wires the click handlers, then asks the presenter for the shop. The presenter's
 * callbackGetShop stores shopAccount, fills the views and requests the map, and onMapReady then
 * places a marker at the shop's coordinates. Most handlers do nothing until a successful load has
 * set shopAccount. Follow, unfollow and add-contact results update both that object and the
 * buttons, and the MapView receives each host lifecycle call it needs.
 */
package com.enterprise.bizq.mvp.shop_detail.info_view

import android.animation.Animator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.BQBuildType
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.FragmentVmerchantInfoBinding
import com.enterprise.bizq.mvp.cart.model.CartModel
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.contact.VAddFriendActivity
import com.enterprise.bizq.mvp.shop_detail.CShopDetail
import com.enterprise.bizq.mvp.shop_detail.PShopDetailImpl
import com.enterprise.bizq.mvp.shop_detail.VShopShowWorkScheduleActivity
import com.enterprise.bizq.mvp.shop_detail.info_view.adapter.ShopPictureAdapter
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.SysUtils
import com.enterprise.bizq.utils.ZoomImage
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.io.Serializable
import java.net.URL
import java.util.Locale

/**
 * A simple [KBaseFragment] subclass.
 * Use the [VMerchantInfoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VMerchantInfoFragment : KBaseFragment<FragmentVmerchantInfoBinding, PShopDetailImpl>(
        FragmentVmerchantInfoBinding::inflate), CShopDetail.IVShopDetail, OnMapReadyCallback {

    /**
     * Set in onCreate from the arguments, and stays null when there are none; it is sent to
     * getShop as "" in that case.
     */
    private var shopId: String? = null
    /**
     * Stays null until callbackGetShop gets code 200 with a non-null shop, so the follow, chat,
     * contact, website and schedule handlers do nothing before that.
     */
    private var shopAccount: ShopAccountBean? = null

    /**
     * Assigned only when the shop has allowSocial true; on the staging build type it becomes an
     * empty string.
     */
    private var shopDomain: String? = null
    private var shopLogo: String? = null
    /**
     * Looked up in the host activity during onViewCreated; callbackGetShop writes to it, which
     * works because getShop is only requested after this assignment.
     */
    private lateinit var mainTitle: TextView
    /**
     * Passed unchanged to every ZoomImage; this fragment never reassigns it or
     * shortAnimationDuration, so each zoom receives null and 0.
     */
    private var currentAnimator: Animator? = null


    private var shortAnimationDuration = 0

    override fun createPresenter() {
        // The presenter gets this fragment as its view, and its answers come back through the
        // callback methods below.
        mPresenter = PShopDetailImpl(mContext, this)
    }

    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets a long, comma-joined industry list scroll inside the text view's own bounds.
        binding.tvSubIndustry.movementMethod = ScrollingMovementMethod()
        // These views belong to the host activity, not to this fragment's binding; requireActivity
        // throws if the fragment is not attached.
        val expandedImageView: ImageView = requireActivity().findViewById(R.id.expanded_image)
        val container: View = requireActivity().findViewById(R.id.container)
        mainTitle = requireActivity().findViewById(R.id.tv_main_title)
        binding.tvDescription.setOnClickListener {
            // isSelected serves as the expanded flag: a tap on a collapsed text removes the line
            // limit, and a tap on an expanded one cuts it back to 3 lines.
            if (binding.tvDescription.isSelected) {
                binding.tvDescription.maxLines = 3
            } else {
                binding.tvDescription.maxLines = Integer.MAX_VALUE
            }
            binding.tvDescription.isSelected = !binding.tvDescription.isSelected
        }
        binding.lyPhone.setOnLongClickListener {
            val phoneNumber = binding.edtPhone.text.toString()
            if (phoneNumber.isNotEmpty()) {
                SysUtils.copyTextToClipboard(phoneNumber, mContext)
                showToast(mContext, getString(R.string.toast_text_copied))
            }
            // Returning true consumes the long press, so the plain click handler below does not
            // also open the dialer.
            true
        }
        binding.lyPhone.setOnClickListener {
            val phoneNumber = binding.edtPhone.text.toString()
            if (phoneNumber.isNotEmpty()) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, for example
                    // "+84 912345", and places no call; any failure to start it is logged.
                    val intent = Intent(
                            Intent.ACTION_DIAL, Uri.fromParts(
                            "tel",
                            phoneNumber, null
                    )
                    )
                    mContext.startActivity(intent)
                } catch (e: Exception) {
                    Log.w(TAG, "onViewCreated: ", e)
                }

            }
        }

        binding.lyWebSiteBizQ.setSafeOnClickListener {
            try {
                val i = Intent(Intent.ACTION_VIEW)
                // shopDomain can be null, or empty on staging; any exception from parsing or from
                // a missing browser is caught and logged.
                i.data = Uri.parse(shopDomain)
                startActivity(i)
            } catch (e: Exception) {
                Log.w(TAG, "On website clicked: ", e)
            }
        }

        binding.lyWebSite.setSafeOnClickListener {
            shopAccount?.website?.let { url ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val webUrl = if (url.contains("http://") || url.contains("https://")) {
                        URL(url)
                    } else {
                        URL("http://$url")
                    }
                    intent.data = Uri.parse("$webUrl")
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.w(TAG, "On website clicked: ", e)
                }
            }
        }

        binding.btnFollow.setSafeOnClickListener {
            shopAccount?.let {
                // Unfollowing asks for confirmation first, while following is sent at once; the
                // outcome comes back in callbackUnFollow or callbackFollow.
                if (it.iFollowThisShop()) {
                    AlertUtil.showMessagePositive(mContext, getString(R.string.alert_ask_unfollow)) { _, _ ->
                        mPresenter.unFollow(shopAccount?.id ?: "")
                    }
                } else {
                    mPresenter.follow(UserType.shop, shopAccount?.id ?: "")
                }
            }
        }

        binding.ivLogo.setOnClickListener {
            // Zooming only works once a loaded shop has supplied a logo.
            shopLogo?.let { logo ->
                val zoomImage = ZoomImage(shortAnimationDuration, currentAnimator,
                        expandedImageView,
                        container)
                zoomImage.zoomImageFromThumb(binding.ivLogo, logo)
            }
        }

        binding.btnChat.setOnClickListener {
            // The current account forms one side of the chat and the shop forms the other;
            // getAccountId must be non-null here or the !! throws.
            shopAccount?.let { shop ->
                val contactChatBean: ContactChatBean = ContactChatBean(
                        AccountUtil.getAccountId()!!,
                        AccountUtil.getAccountAvatar() ?: "",
                        AccountUtil.getAccountName() ?: "",
                        AccountUtil.isShop(),
                        shop.id ?: "",
                        shop.logo ?: "",
                        shop.name ?: "",
                        true,
                        "",
                        0,
                        ""
                )
                val intent = Intent(mContext, VConversationChatActivity::class.java)
                intent.putExtra("INTENT_CONTACT", contactChatBean)
                startActivity(intent)
            }
        }

        binding.btnAddContact.setOnClickListener {
            shopAccount?.let { shop ->
                if (AccountUtil.isLogin() && !shop.isMyContact) {
                    val intent = Intent(mContext, VAddFriendActivity::class.java)
                    intent.putExtra("INTENT_ADD_CONTACT_SHOP", shop)
                    intent.putExtra("INTENT_NEED_RESULT", true)
                    startActivityForResult(intent, REQUEST_ADD_CONTACT)
                }
            }

        }

        binding.frSchedule.setOnClickListener {
            // return@setOnClickListener leaves only this lambda when no shop is loaded yet.
            val shop = shopAccount ?: return@setOnClickListener
            val intent = Intent(mContext, VShopShowWorkScheduleActivity::class.java)
            // The cast selects the Serializable overload of putExtra for the formatted
            // opening-time list.
            intent.putExtra("INTENT_WORK_SCHEDULE", shop.calculateOpenTimeListFormated() as Serializable)
            startActivity(intent)
        }

        // MapView needs the host lifecycle forwarded to it, starting with onCreate and the saved
        // state. onResume, onPause, onSaveInstanceState, onLowMemory and onDestroy are forwarded
        // further down, and the map only draws while these calls arrive.
        binding.mapView.onCreate(savedInstanceState)
        // Any picture tap opens the whole picture list, and the tapped position is ignored.
        adapter.setOnItemClickListener { _, _, _ ->
            AlertUtil.showPictures((mContext as FragmentActivity).supportFragmentManager, adapter.data)
        }
        binding.rcvPictures.adapter = adapter
        // Viewing one's own shop hides the social buttons. If both ids are null, they compare
        // equal and the buttons are hidden as well.
        if (shopId == AccountUtil.getAccountId()) {
            binding.btnFollow.visibility = View.GONE
            binding.btnAddContact.visibility = View.GONE
            binding.btnChat.visibility = View.GONE
        }
        // Called last, so all listeners and the adapter exist before callbackGetShop fills the
        // views.
        mPresenter.getShop(shopId ?: "")
    }

    /**
     * Used by the long press on the platform domain row; it requires mContext to be an Activity,
     * or the cast throws.
     */
    fun textCopyThenPost(textCopied: String) {
        val clipboard: ClipboardManager = (mContext as Activity).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("", textCopied)
        clipboard.setPrimaryClip(clip)
        showToast(mContext, "copied!")

    }

    /**
     * Runs after the getMapAsync call in callbackGetShop, so shopAccount is normally set; without
     * both coordinates, no marker is added and the camera stays where it is.
     */
    override fun onMapReady(map: GoogleMap) {
        if (shopAccount != null
                && shopAccount?.location?.lat != null
                && shopAccount?.location?.long != null) {
            // Both values are non-null at this point because of the check above, so the !! below
            // has a LatLng to use.
            val sydney = shopAccount?.location?.lat?.let {
                shopAccount?.location?.long?.let { it1 ->
                    LatLng(it,
                            it1)
                }
            }
            map.addMarker(MarkerOptions().position(sydney!!).title(shopAccount?.name
                    ?: ""))
            // A close street-level zoom of 16 with a 30 degree tilt, animated rather than jumped
            // to.
            val cameraPosition = CameraPosition.Builder()
                    .target(sydney)
                    .zoom(16f)
                    .tilt(30f)
                    .build()
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            map.setOnMapClickListener {
                // Checked again at tap time because a later load can replace shopAccount.
                if (shopAccount != null
                        && shopAccount?.location?.lat != null
                        && shopAccount?.location?.long != null) {
                    val lat = shopAccount?.location?.lat
                    val long = shopAccount?.location?.long
                    // For example, lat 10.5 and long 106.7 give "geo:10.5,106.7".
                    val gmmIntentUri = Uri.parse("geo:$lat,$long")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // Limiting the intent to the Google Maps package means that when the app is
                    // absent, resolveActivity returns null and the tap does nothing.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    if (mapIntent.resolveActivity(mContext.packageManager) != null) {
                        try {
                            startActivity(mapIntent)
                        } catch (e: ActivityNotFoundException) {
                            showToast(mContext, "Activity not found")
                        }
                    }
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK replies to REQUEST_ADD_CONTACT are handled; a null data intent is
        // ignored, and a missing extra counts as false.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQUEST_ADD_CONTACT -> {
                        data?.let {
                            val isAddedSuccess = it.getBooleanExtra("RESULT_ADD_FRIEND", false)
                            setupContactButton(isAddedSuccess)
                        }
                    }
                }
            }
        }
    }

    /**
     * isSelected drives the button's selected style, and the text matches it.
     */
    private fun setupContactButton(isAddedSuccess: Boolean) {
        if (isAddedSuccess) {
            binding.btnAddContact.text = getString(R.string.btn_added)
            binding.btnAddContact.isSelected = true
        } else {
            binding.btnAddContact.text = getString(R.string.btn_add)
            binding.btnAddContact.isSelected = false
        }
    }

    /**
     * A non-200 code shows msg as a toast; a 200 code with a null shop changes nothing.
     */
    override fun callbackGetShop(code: Int, shopInfo: ShopAccountBean?, msg: String?) {
        if (code == 200) {
            shopInfo?.let {
                shopAccount = it
                shopLogo = it.logo
                // Requested after shopAccount is assigned so that onMapReady can read the
                // coordinates.
                binding.mapView.getMapAsync(this)
                mainTitle.text = it.name
                binding.ivLogo.loadShopLogo(it.logo)
                binding.tvName.text = it.name
                // Industry names are joined by commas, and null names become empty, so ["Food",
                // null, "Retail"] gives "Food,,Retail".
                binding.tvSubIndustry.text = it.industries?.joinToString(",") { industry ->
                    industry.name ?: ""
                } ?: ""
                binding.tvId.text = "Id: ${it.outId ?: ""}"
                binding.tvDescription.text = it.description
                binding.edtAddress.setText(it.street)
                binding.edtPhone.setText("+${it.areaCode} " + it.phone)
                binding.edtMail.setText(it.email)
                binding.edtWeb.text = it.website
                // Comparing with true makes a null allowSocial behave like false.
                if (it.allowSocial == true) {
                    binding.lyWebSiteBizQ.visibility = View.VISIBLE
                    shopDomain = when (BQBuildType.buildType) {
                        BQBuildType.debug -> "http://${it.subDomain?.lowercase(Locale.ROOT)
                                ?: ""}.dev.bizq.com"
                        BQBuildType.staging -> ""
                        BQBuildType.release -> "https://${it.subDomain?.lowercase(Locale.ROOT)
                                ?: ""}.bizq.com"
                    }
                    binding.tvWebBizq.text = shopDomain
                    // Returns false when the domain is null, so the long press is not consumed;
                    // this listener is set again each time a shop loads.
                    binding.lyWebSiteBizQ.setOnLongClickListener {
                        shopDomain?.let { domain ->
                            textCopyThenPost(domain)
                            true
                        } ?: false
                    }
                } else {
                    binding.lyWebSiteBizQ.visibility = View.GONE
                }
                // The external website row appears only when the website is non-empty.
                binding.lyWebSite.visibility = if (shopAccount?.website.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.tvSchedule.text = getString(R.string.tv_info_click_to_see_business_hour)
                if (it.iFollowThisShop()) {
                    binding.btnFollow.text = getString(R.string.btn_following)
                    binding.btnFollow.isSelected = true
                } else {
                    binding.btnFollow.text = getString(R.string.btn_follow)
                    binding.btnFollow.isSelected = false
                }
                setupContactButton(it.isMyContact)
                val listPictures = it.pictures
                // An empty or null list hides the picture section, and a later non-empty load does
                // not make it visible again.
                if (!listPictures.isNullOrEmpty()) {
                    adapter.setNewData(listPictures)
                } else {
                    binding.frPictures.visibility = View.GONE
                }
            }
        } else {
            showToast(mContext, msg)
        }
    }

    override fun callbackGetCart(code: Int, carts: List<CartModel>?, msg: String?) {
        // not used
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun callbackFollow(code: Int, msg: String?) {
        if (code == 200) {
            // The local flag is updated instead of reloading the shop, so the next follow-button
            // tap sees the new state through iFollowThisShop.
            shopAccount?.inFollowing = 1
            binding.btnFollow.text = getString(R.string.btn_following)
            binding.btnFollow.isSelected = true
        } else {
            showToast(mContext, msg)
        }
    }

    override fun callbackUnFollow(code: Int, msg: String?) {
        if (code == 200) {
            // Mirrors callbackFollow: the flag is cleared locally and the button returns to its
            // unselected text.
            shopAccount?.inFollowing = 0
            binding.btnFollow.text = getString(R.string.btn_follow)
            binding.btnFollow.isSelected = false
        } else {
            showToast(mContext, msg)
        }
    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {
        // not used
    }

    /**
     * Created lazily on first use in onViewCreated, with the parent fragment manager.
     */
    private val adapter: ShopPictureAdapter by lazy {
        ShopPictureAdapter(parentFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // The map is resumed after the fragment, and onPause below pauses it before the fragment,
        // which keeps the two in reverse order.
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwarded only while a view exists, because mapView lives in the view binding.
        if (view != null) {
            binding.mapView.onSaveInstanceState(outState)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (view != null) {
            binding.mapView.onLowMemory()
        }
    }

    override fun onDestroyView() {
        // The map is destroyed before super.onDestroyView, while the binding still holds it.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onViewCreated, so shopId is ready when getShop is called.
        arguments?.let {
            shopId = it.getString(ARG_PARAM_SHOP_ID)
        }
    }

    companion object {
        const val ARG_PARAM_SHOP_ID = "ARG_PARAM_SHOP_ID"
        /**
         * Ties the add-contact screen's result back to the branch in onActivityResult.
         */
        private const val REQUEST_ADD_CONTACT = 42

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment VMerchantInfoFragment.
         */
        @JvmStatic
        fun newInstance(shopId: String) =
                VMerchantInfoFragment().apply {
                    // Keeping the id in the arguments rather than in a field means the system
                    // restores it when it recreates the fragment.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM_SHOP_ID, shopId)
                    }
                }
    }
}
