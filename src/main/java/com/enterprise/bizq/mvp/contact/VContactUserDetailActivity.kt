/*
 * Shows a user's profile screen, either the signed-in account's own profile or another user's,
 * depending on the id passed in the intent. initView wires the buttons and two lists, and
 * getIntentData picks the target id and switches between own-profile and other-profile controls.
 * Each onResume asks the presenter for that user's details. The reply arrives in
 * callbackGetUserDetail, which caches the user in a field that the follow, chat, add-contact and
 * permission handlers read later. Follow, unfollow and private-wall request results change the
 * cached user and the buttons in place, without fetching again.
 */
package com.enterprise.bizq.mvp.contact

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.RequestStatus
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.bean.ShopStatus
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.ActivityVcontactDetailBinding
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.chat_new.VConversationChatActivity
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.user.VUserEditInfoActivity
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

class VContactUserDetailActivity : KBaseActivity<ActivityVcontactDetailBinding, PContactImpl>(),
    CContact.IVContact {
    /**
     * Stays null until callbackGetUserDetail delivers a user; click handlers that run before then
     * send an empty id through orEmpty.
     */
    private var user: UserAccountBean? = null
    /**
     * Both adapters are created lazily, on first access in initView, where they are attached to
     * their RecyclerViews.
     */
    private val adapter: ShopAdapter by lazy { ShopAdapter() }
    private val adapterPost: PostAdapter by lazy { PostAdapter() }

    /**
     * Id of the profile being shown. It is set in getIntentData and compared with
     * AccountUtil.accountId to decide whether this is the viewer's own profile.
     */
    private var reciverId: String? = null

    override fun createPresenter() {
        _mPresenter = PContactImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVcontactDetailBinding {
        return ActivityVcontactDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.include17.tvMainTitle.text = getString(R.string.title_contact_user_detail)
        getIntentData()

        binding.ivMenu.setSafeOnClickListener {
        }

        binding.lyEdit.setSafeOnClickListener {
            startActivity(VUserEditInfoActivity::class.java)
        }

        binding.tvRequestPermission.setSafeOnClickListener {
            val entity = UserEntity(
                user?.id.orEmpty(),
                user?.headImg,
                user?.name,
                false
            )
            // Sends the private-wall request for the cached user; the result comes back through
            // callbackRequestPermissions.
            mPresenter.requestPrivateWall(user?.id.orEmpty(), entity, user?.areaCode.orEmpty())
        }

        binding.btnFollow.setSafeOnClickListener {
            // The follow state comes from the cached user, which callbackFollow and
            // callbackUnFollow keep current. Unfollowing asks for confirmation first, while
            // following happens at once.
            if (user?.iFollowing() == true) {
                AlertUtil.showMessagePositive(
                    mContext,
                    getString(R.string.alert_ask_unfollow_user)
                ) { _, _ ->
                    mPresenter.unFollow(user?.id.orEmpty())
                }
            } else
                mPresenter.follow(UserType.user, user?.id.orEmpty())
        }

        binding.btnChat.setSafeOnClickListener {
            // Chat opens only when there is a receiver id and it differs from the signed-in
            // account, so a user's own profile never starts a chat with itself. The
            // non-short-circuit `and` evaluates both sides.
            if (!reciverId.isNullOrEmpty() and (AccountUtil.accountId != reciverId)) {
                val bean = ContactChatBean(
                    AccountUtil.accountId!!,
                    AccountUtil.accountAvatar.orEmpty(),
                    AccountUtil.accountName.orEmpty(),
                    AccountUtil.isShop(),
                    reciverId!!,
                    user?.headImg.orEmpty(),
                    user?.name.orEmpty(),
                    false,
                    "",
                    0,
                    ""
                )

                val intent = Intent(mContext, VConversationChatActivity::class.java)
                // The chat screen receives the ContactChatBean under the "INTENT_CONTACT" key.
                intent.putExtra("INTENT_CONTACT", bean)
                startActivity(intent)

            }

        }

        binding.btnAddContact.setSafeOnClickListener {
            if (AccountUtil.isLogin()) {
                // If the user has not loaded yet, the check is null == false, which is false, so
                // nothing opens.
                if (user?.isMyContact() == false) {
                    val intent = Intent(mContext, VAddFriendActivity::class.java)
                    intent.putExtra("INTENT_ADD_CONTACT_USER", user as Serializable)
                    startActivity(intent)
                }
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                // Only shops whose status equals the ShopStatus.normal name open the shop detail;
                // any other status shows an alert.
                if (item.status == ShopStatus.normal.name) {
                    val intent = Intent(mContext, VShopDetailActivity::class.java)
                    intent.putExtra("INTENT_SHOP_ID", item.id)
                    startActivity(intent)
                } else {
                    AlertUtil.showMessage(
                        mContext,
                        getString(R.string.info_can_not_see_content_shop_unverified)
                    )
                }
            }
        }
        binding.rcvShops.adapter = adapter

        adapterPost.setOnItemClickListener { _, _, _ ->

        }

        binding.rcvPrivate.adapter = adapterPost


    }

    private fun getIntentData() {
        if (intent != null) {
            // When the extra is missing, the id falls back to the signed-in account, so the screen
            // shows the user's own profile.
            reciverId = intent.getStringExtra(INTENT_CONTACT_DETAIL) ?: AccountUtil.accountId

            // Own profile: the menu and contact options are hidden and the edit row is shown.
            // Anyone else's profile gets the reverse.
            if (reciverId == AccountUtil.accountId) {
                binding.ivMenu.visibility = View.GONE
                binding.lyEdit.visibility = View.VISIBLE
                binding.lyContactOptions.visibility = View.GONE
            } else {
                binding.ivMenu.visibility = View.VISIBLE
                binding.lyEdit.visibility = View.GONE
                binding.lyContactOptions.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here instead of in initView reloads the profile every time the screen returns
        // to the foreground, for example after VUserEditInfoActivity or VAddFriendActivity. A null
        // or empty id skips the request.
        if (!reciverId.isNullOrEmpty()) {
            /**
             * get userDetail
             */
            mPresenter.getUserDetail(reciverId.orEmpty())
        }

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun callbackAddContact(code: Int, msg: String?) {
    }

    override fun callbackCreateContactGroup(code: Int, msg: String?) {
    }

    override fun callbackDeleteContact(code: Int, msg: String?, contactPosition: Int) {
    }

    override fun callbackDeleteContactGroup(code: Int, msg: String?, position: Int) {
    }

    override fun callbackGetContacsGroups(
        code: Int,
        contactGroups: List<ContactGroupModel>,
        msg: String?
    ) {
    }

    override fun callbackGetContacts(
        code: Int,
        contacs: List<MyContactModel>,
        msg: String?
    ) {
    }

    override fun callbackGetUserDetail(code: Int, user: UserAccountBean?, msg: String?) {
        // Any non-null message is toasted, whether or not a user came back.
        if (msg != null) {
            showToast(msg)
        }

        if (user != null) {
            this.user = user
            binding.ivAvatar.loadUserHeadImg(user.headImg)
            binding.tvName.text = user.name.orEmpty()
            binding.tvId.text =
                getString(R.string.bizq_identifier_short) + ": " + user.outId

            binding.tietBiography.setText(user.remark)

            // The region text joins province and country with a comma, province first.
            binding.tietRegion.setText("${user.province?.name},${user.country?.name}")

            user.shops?.let {
                // The shop list is replaced only when it is non-empty; a null or empty list leaves
                // the earlier rows in place.
                if (it.isNotEmpty()) {
                    adapter.setNewData(it)

                }
            }

            val groups = user.groups
            if (groups.isNullOrEmpty()) {
                binding.tilGroup.visibility = View.GONE
            } else {
                binding.tilGroup.visibility = View.VISIBLE
                // For example, groups named "A" and "B" give "A, B", and a group with a null name
                // adds an empty entry.
                val groupName = groups.joinToString(", ") { it.name.orEmpty() }
                binding.tietGroup.setText(groupName)
            }

            //show status follow and add contact for user
            if (user.iFollowing()) {
                binding.btnFollow.text = getString(R.string.btn_following)
                binding.btnFollow.isSelected = true
            } else {
                binding.btnFollow.text = getString(R.string.btn_follow)
                binding.btnFollow.isSelected = false
            }

            if (user.isMyContact()) {
                binding.btnAddContact.text = getString(R.string.btn_added)
                binding.btnAddContact.isSelected = true

            } else {
                binding.btnAddContact.text = getString(R.string.btn_add)
                binding.btnAddContact.isSelected = false
            }

            //show user post
            val isAllowed = if (reciverId == AccountUtil.accountId || user.allowedPrivatePublication == 1) true
            else {

                // The result has three states: true for the viewer's own profile or when
                // allowedPrivatePublication is 1; otherwise it comes from the request list, and a
                // null or empty list gives null, meaning no request exists.
                val requestStatus: List<RequestStatus>? = user.requestStatus
                if (requestStatus.isNullOrEmpty())
                    null
                else {
                    // stays null when no private publication request exists
                    var isAllowedVal: Boolean? = null
                    // Every entry is scanned and the last "privatePublication" entry wins. For
                    // example, a pending request gives false, an "allowed" one gives true, and no
                    // such entry leaves null.
                    requestStatus.forEach {
                        if (it.type == "privatePublication") {
                            isAllowedVal = it.status == "allowed"
                        }
                    }
                    isAllowedVal
                }
            }
            val pictures = user.lastFourFriendPictures
            // A null picture list is passed on as empty.
            setupPrivateWall(isAllowed, pictures ?: emptyList())
        }
    }

    /**
     * true shows the pictures and hides the request button. false means a request was sent but not
     * granted, so the button is disabled and reads request_sent. null means no request yet, so the
     * button is enabled and reads send_request. Both non-true states clear the list.
     */
    private fun setupPrivateWall(isAllowed: Boolean?, pictures: List<String>) {
        when (isAllowed) {
            true -> {
                binding.tvRequestPermission.visibility = View.GONE
                adapterPost.setNewData(pictures)
            }
            false -> {
                binding.tvRequestPermission.visibility = View.VISIBLE
                binding.tvRequestPermission.text = getString(R.string.request_sent)
                binding.tvRequestPermission.isEnabled = false
                adapterPost.setNewData(emptyList())
            }
            null -> {
                binding.tvRequestPermission.visibility = View.VISIBLE
                binding.tvRequestPermission.text = getString(R.string.send_request)
                binding.tvRequestPermission.isEnabled = true
                adapterPost.setNewData(emptyList())
            }
        }
    }

    override fun callbackUpdateContact(code: Int, msg: String?) {
    }

    override fun callbackSearchShops(code: Int, shops: List<OwnerModel>, msg: String?) {
    }

    override fun callbackSearchUser(code: Int, users: List<OwnerModel>, msg: String?) {
    }

    override fun callbackUpdateContactGroup(code: Int, msg: String?) {
    }

    /**
     * On code 200 the cached user is marked as followed, so the next tap on btnFollow takes the
     * unfollow path. Any other code only toasts the message and leaves the button as it was.
     */
    override fun callbackFollow(code: Int, msg: String?) {
        if (code == 200) {
            user?.inFollowing = 1
            binding.btnFollow.text = getString(R.string.btn_following)
            binding.btnFollow.isSelected = true
        } else
            showToast(msg)
    }

    /**
     * Mirrors callbackFollow: on 200 the cached user is marked as not followed, so the next tap
     * follows again.
     */
    override fun callbackUnFollow(code: Int, msg: String?) {
        if (code == 200) {
            user?.inFollowing = 0
            binding.btnFollow.text = getString(R.string.btn_follow)
            binding.btnFollow.isSelected = false
        } else
            showToast(msg)
    }

    override fun callbackUploadImage(code: Int, url: String?, msg: String?) {
    }

    override fun callbackRequestPermissions(code: Int, msg: String?) {
        if (code == 200) {
            // On success the wall switches locally to the sent state without fetching again; the
            // next onResume loads the real status from the server.
            setupPrivateWall(false, emptyList())
        } else showToast(msg)
    }

    private inner class ShopAdapter() :
        BaseQuickAdapter<ShopAccountBean, BaseViewHolder>(
            R.layout.item_contac_detail_shop
        ) {
        /**
         * When the item is null, the recycled row keeps whatever logo and name it showed before.
         */
        override fun convert(helper: BaseViewHolder, item: ShopAccountBean?) {

            val ivShop: ImageView = helper.getView(R.id.iv_shop)
            val tvName: TextView = helper.getView(R.id.tv_name)
            item?.let {
                ivShop.loadShopLogo(it.logo)
                tvName.text = it.name

            }

        }
    }

    private inner class PostAdapter() :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_contac_detail_post
        ) {
        /**
         * Items are image URLs, drawn center-cropped; a null item leaves the recycled view
         * unchanged.
         */
        override fun convert(helper: BaseViewHolder, item: String?) {

            val ivImg: ImageView = helper.getView(R.id.imageview)
            item?.let { ivImg.loadUrl(it, scaleType = ImageView.ScaleType.CENTER_CROP) }

        }
    }

    companion object{
        /**
         * Extra key for the target user's id, read in getIntentData. When it is missing, the
         * screen shows the signed-in account.
         */
        const val INTENT_CONTACT_DETAIL = "INTENT_CONTACT_DETAIL"
    }
}
