/*
 * Shows one publication passed in the intent. The user can like it, add comments and replies, like
 * or delete comments, delete the post if they own it, collect coupons and open the author's page.
 * setupView fills the header, the content list and the like list from the post, connects every
 * click to a presenter call and finally loads the comments. Each action shows the loading
 * indicator, and its callback either reloads comments through getComments, whose callback hides
 * the indicator, or hides it directly on failure. The post's like state lives only in likeIcon and
 * the shown count, which callbackLike flips locally instead of fetching again.
 */
package com.enterprise.bizq.mvp.publications

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.bean.PublicationContentType
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.ActivityVDetailPublicationsBinding
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.home.module.news.bean.LikeBean
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.publications.adapter.CommentDetailAdapter
import com.enterprise.bizq.mvp.publications.adapter.CouponPostAdapter
import com.enterprise.bizq.mvp.publications.adapter.ImagePostAdapter
import com.enterprise.bizq.mvp.publications.adapter.LikeAdapter
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.ImagePostModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil

/**
 * getIntentData reads the extra with the same literal string, so the two must stay equal.
 */
const val INTENT_POST_DETAIL = "INTENT_POST_DETAIL"

class VDetailPublicationsActivity :
    KBaseActivity<ActivityVDetailPublicationsBinding, PPublicationsImpl>(),
    CPublications.IVPublications {

    /**
     * Set by setupView; the click listeners use the parameter captured there, not this field.
     */
    private var post: PostModel? = null

    /**
     * Index 0 is the liked icon and index 1 the unliked one; changeLike and isLike both depend on
     * this order.
     */
    private val likeResources = intArrayOf(R.drawable.ic_like_select, R.drawable.ic_like_unselect)
    /**
     * Starts as the unliked icon and also serves as the like state that isLike reads back.
     */
    var likeIcon: Int = likeResources.get(1)
    private val commentAdapter by lazy { CommentDetailAdapter() }
    private val likeAdapter by lazy { LikeAdapter() }
    /**
     * Empty until setupView runs; comment, reply, comment-like and comment reload requests all
     * send it.
     */
    private var publicationId = ""
    /**
     * Id of the comment being replied to, where empty means a top-level comment. The adapter's
     * reply listener sets it, and it is cleared after a send or when the comment bar is tapped.
     */
    private var publicCommentId = ""

    override fun createPresenter() {
        this.set_mPresenter(PPublicationsImpl(mContext, this))
    }

    override fun inflateBinding(): ActivityVDetailPublicationsBinding {
        return ActivityVDetailPublicationsBinding.inflate(layoutInflater)
    }

    /**
     * The switcher factory is installed before getIntentData, which leads to changeLike calling
     * setImageResource on the switcher.
     */
    override fun initView() {
        binding.ivSwitcher.setFactory {
            val myView = ImageView(applicationContext)
            myView.scaleType = ImageView.ScaleType.FIT_XY
            myView
        }
        getIntentData()
    }

    private fun getIntentData() {
        intent?.let {
            // A missing extra gives null, so setupView is skipped and no comments are loaded.
            val mainPost = it.getSerializableExtra("INTENT_POST_DETAIL") as PostModel?
            mainPost?.let {
                setupView(it)
            }

        }
    }

    private fun setupView(post: PostModel) {

        this.post = post
        // A post without an id gives an empty string, which is then sent in comment and
        // comment-like requests.
        publicationId = post.id ?: ""

        // The delete button is visible only when the post's owner id equals the logged-in account
        // id.
        binding.tvDelete.visibility =
            if (post.ownerId == AccountUtil.getAccountId()) View.VISIBLE else View.GONE

        // Shop owners show their logo with rounded corners; every other owner type shows the head
        // image as a circle.
        if (post.ownerType == UserType.shop) {
            binding.ivLogo.loadCornersImg(post.owner?.logo)
        } else {
            binding.ivLogo.loadCircleUrl(post.owner?.headImg)
        }
        binding.tvName.text = post.owner?.name
        binding.tvContent.text = post.contentText

        // The owner's status string is matched against each PublicStatusType's type value. An
        // unknown or missing status gives null, and a missing allowedShop gives 0.
        val accessPermission = BQShopAccess(
            post.owner?.id,
            when (post.owner?.status) {
                PublicStatusType.PUBLIC.type -> PublicStatusType.PUBLIC
                PublicStatusType.LIMIT.type -> PublicStatusType.LIMIT
                PublicStatusType.PRIVATE.type -> PublicStatusType.PRIVATE
                else -> null
            },
            post.allowedShop ?: 0
        )

        post.contentArray.orEmpty().let { vContentArray ->
            if (vContentArray.isNotEmpty() || !post.coupons.isNullOrEmpty()) {
                // The list is shown when contentArray or the coupons have entries.
                binding.rcvPhoto.visibility = View.VISIBLE
                // Only POST and COUPON content get an adapter. For PRODUCT or any other type the
                // list is made visible but no adapter is set here.
                when (post.contentType) {
                    PublicationContentType.POST.value -> {
                        val imageAdapter = ImagePostAdapter(
                            null,
                            vContentArray,
                            vContentArray.map {
                                // Every image is marked MULTI_IMAGE when there is more than one.
                                // For example, two images give two MULTI_IMAGE items, while one
                                // image gives a single SINGLE_IMAGE item.
                                ImagePostModel(
                                    type = if (vContentArray.size > 1) ImagePostModel.ImagePostType.MULTI_IMAGE else ImagePostModel.ImagePostType.SINGLE_IMAGE,
                                    image = it
                                )
                            },
                            accessPermission,
                            post.owner?.type
                        )
                        binding.rcvPhoto.adapter = imageAdapter
                    }
                    PublicationContentType.COUPON.value -> {
                        val couponAdapter = CouponPostAdapter()
                        // The collect listener passes the clicked value to collectCoupon without
                        // showing loading; the result arrives in callbackCollectCoupon.
                        couponAdapter.setOnCollectListener {
                            mPresenter.collectCoupon(it)
                        }
                        binding.rcvPhoto.adapter = couponAdapter
                        couponAdapter.setNewData(post.coupons ?: listOf())
                    }
                    PublicationContentType.PRODUCT.value -> {
                    }
                    else -> {}
                }
            } else {
                binding.rcvPhoto.visibility = View.GONE
            }
        }

        binding.rcvLikes.adapter = likeAdapter
        // A null likes list shows 0. callbackLike later parses this text to update the count.
        binding.tvNumLikes.text = "${post.likes?.size ?: 0}"
        if (!post.likes.isNullOrEmpty()) {
            likeAdapter.setNewData(post.likes?.map {
                // Operators with type "shop" show their logo and all others their head image;
                // missing values become empty strings.
                LikeBean(
                    image = if (it.operatorType == "shop") it.operator?.logo ?: "" else it.operator?.headImg
                    ?: "",
                    name = it.operator?.name ?: ""

                )
            }?.toMutableList())
        } else {
            likeAdapter.setNewData(arrayListOf())
        }

        // After the user confirms, the comment is deleted with loading shown;
        // callbaclDeleteComment then reloads the comments or hides loading.
        commentAdapter.deleteListener {
            AlertUtil.showMessagePositive(
                mContext,
                getString(R.string.alert_ask_delete_comment)
            ) { dialog, _ ->
                showLoading()
                mPresenter.deleteComment(it)
            }
        }

        commentAdapter.setLikeListener {
            showLoading()
            mPresenter.setLikeComment(
                publicationId = publicationId,
                publicationActivityId = it
            )
        }

        // A reply stores the target comment's id and puts "@name" as the input hint, so the next
        // send posts a reply.
        commentAdapter.setCommentListener { vCommentId, name ->

            publicCommentId = vCommentId
            binding.edtComment.hint = "@${name}"
            binding.edtComment.requestFocus()
            showKeyboard(binding.edtComment)
        }


        binding.rcvComment.adapter = commentAdapter

        // The adapter is told whether the viewer owns the post, using the same owner check as the
        // delete button.
        commentAdapter.isMyPost = post.ownerId == AccountUtil.getAccountId()

        // iLiked equal to 1 shows the liked icon; any other value, including null, shows the
        // unliked one.
        changeLike(post.iLiked == 1)

        // Empty text does nothing beyond hiding the keyboard. A reply is sent when publicCommentId
        // is set, otherwise a top-level comment. The input, hint and reply target are reset as
        // soon as the request is started, not when it succeeds.
        binding.tvSetComment.setSafeOnClickListener {
            hideKeyboard()
            if (AccountUtil.isLogin()) {
                val comment = binding.edtComment.text.toString()
                if (comment.isNotEmpty()) {
                    showLoading()
                    if (publicCommentId.isNotEmpty()) {
                        mPresenter.setCommentComment(
                            publicationId = publicationId,
                            publicationActivityId = publicCommentId,
                            content = comment
                        )
                    } else {
                        mPresenter.setComment(publicationId, comment)
                    }
                    binding.edtComment.text.clear()
                    binding.edtComment.hint = ""
                    binding.edtComment.clearFocus()
                    publicCommentId = ""
                }
            } else {
                AlertUtil.askLogin(mContext)
            }
        }

        // Tapping the comment bar drops any pending reply target so the next send is a top-level
        // comment.
        binding.lyComment.setSafeOnClickListener {
            if (AccountUtil.isLogin()) {
                publicCommentId = ""
                binding.edtComment.hint = ""
                binding.edtComment.requestFocus()
                showKeyboard(binding.edtComment)
            } else {
                AlertUtil.askLogin(mContext)
            }
        }

        // Only the post id and the fixed second argument are sent; callbackLike flips the local
        // state when the response arrives.
        binding.lyLike.setSafeOnClickListener {
            if (AccountUtil.isLogin()) {
                showLoading()
                mPresenter.changeLike(post.id ?: "", -1)
            } else {
                AlertUtil.askLogin(mContext)
            }
        }

        binding.tvDelete.setSafeOnClickListener {
            AlertUtil.showMessagePositive(
                mContext,
                getString(R.string.alert_ask_delete_post)
            ) { dialog, _ ->
                showLoading()
                mPresenter.deletePublication(post.id ?: "", 0)
            }
        }

        // Logged-out taps do nothing here, unlike the other actions, which ask for login. Owners
        // of type user open the contact detail, and all other owner types open the shop detail.
        binding.lyAccount.setSafeOnClickListener {
            if (AccountUtil.isLogin()) {
                if (post.ownerType == UserType.user) {
                    val intent = Intent(mContext, VContactUserDetailActivity::class.java)
                    intent.putExtra("INTENT_CONTACT_DETAIL", post.ownerId)
                    mContext.startActivity(intent)
                } else {
                    val intent = Intent(mContext, VShopDetailActivity::class.java)
                    intent.putExtra("INTENT_SHOP_ID", post.ownerId)
                    mContext.startActivity(intent)
                }
            }
        }

        // The comment load is started last, and callbackGetComments hides the loading indicator
        // shown here.
        showLoading()
        mPresenter.getComments(publicationId)
    }

    /**
     * true maps to index 0, the liked icon, and false to index 1. The choice is stored in likeIcon
     * and then displayed.
     */
    private fun changeLike(isLike: Boolean) {

        val index = if (isLike) 0 else 1
        likeIcon = likeResources.get(index)

        binding.ivSwitcher.setImageResource(likeIcon)
    }

    private fun isLike(): Boolean {
        return likeIcon == likeResources.get(0)
    }

    /**
     * On success the state is flipped from the current icon, not from server data. The count is
     * parsed from the label text, uses 0 when the text is not a number, and never drops below 0.
     * For example, label "3" while liked becomes unliked with "2".
     */
    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {

            val like = !isLike()
            changeLike(like)

            var counter = binding.tvNumLikes.text.toString().toIntOrNull() ?: 0

            if (like) {
                counter++
            } else {
                if (counter > 0) {
                    counter--
                }
            }
            binding.tvNumLikes.text = counter.toString()
            likeAdapter.changeMyLike(like)
        } else {
            msg?.let { mContext.showToast(it) }
        }
        hideLoading()
    }

    override fun callbackProviders(code: Int, providers: List<ProviderModel>, msg: String?) {
    }

    override fun callbackCreatePublication(code: Int, msg: String?) {
    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackGetMyComments(code: Int, comments: List<CommentModel>, msg: String?) {
    }

    override fun callbackBlockPublications(code: Int, msg: String?) {
    }

    override fun callbackAcceptedUsers(
        code: Int,
        permissions: List<PermissionModel>,
        msg: String?
    ) {
    }

    override fun callbackImage(code: Int, sImages: List<String>, msg: String?) {
    }

    override fun callbackPublications(code: Int, posts: List<PostModel>, msg: String?) {
    }

    /**
     * Replaces the count and list with the server's likes and shows msg whenever it is not null.
     * An empty result also resets the icon to unliked, while a non-empty one leaves the icon
     * unchanged.
     */
    override fun callbackGetLikes(code: Int, likes: List<CommentModel>, msg: String?) {

        msg?.let { showToast(it) }
        binding.tvNumLikes.text = "${likes.size}"

        if (!likes.isNullOrEmpty()) {
            likeAdapter.setNewData(likes.map {
                val isShop = it.operatorType == "shop"
                LikeBean(
                    image = if (isShop) it.operator?.logo ?: "" else it.operator?.headImg ?: "",
                    name = it.operator?.name ?: ""
                )
            })
        } else {
            changeLike(false)
            likeAdapter.setNewData(listOf())
        }
        hideLoading()
    }

    override fun callbackSearchPublication(code: Int, posts: List<PostModel>, msg: String?) {
    }

    /**
     * Success shows the deletion-confirmed alert through showMessageFinish; failure shows the
     * message. Loading is hidden in both cases.
     */
    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {
            AlertUtil.showMessageFinish(
                mContext,
                getString(R.string.alert_info_post_delete_ok)
            )
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    /**
     * The comments are applied whatever the code is, and any non-null message is shown.
     */
    override fun callbackGetComments(code: Int, comments: List<CommentModel>, msg: String?) {
        msg?.let { showToast(it) }
        commentAdapter.setNewData(comments)
        hideLoading()
    }

    override fun callbackSetComment(code: Int, msg: String?) {
        // Only code 999 is treated as a refusal: it shows an alert and a toast and hides loading.
        // Every other code reloads the comments, and that callback hides loading.
        if (code == 999) {
            AlertUtil.showMessage(mContext, getString(R.string.alert_info_can_not_comment))
            showToast(msg)
            hideLoading()
        } else {
            mPresenter.getComments(publicationId)
        }
    }

    /**
     * Success reloads the comments, leaving loading to callbackGetComments; failure hides it here.
     */
    override fun callbaclDeleteComment(code: Int, msg: String?) {
        if (code == 200) {
            mPresenter.getComments(publicationId)
        } else {
            showToast(msg)
            hideLoading()
        }
    }

    override fun callbackSetLikeComment(code: Int, msg: String?) {
        if (code == 200) {
            mPresenter.getComments(publicationId)
        } else {
            showToast(msg)
            hideLoading()
        }
    }

    override fun callbackSetCommentComment(code: Int, msg: String?) {
        if (code == 200) {
            mPresenter.getComments(publicationId)
        } else {
            showToast(msg)
            hideLoading()
        }
    }

    override fun callbackGetBlockedPublications(
        code: Int,
        listBlocked: List<BlockedList>,
        msg: String?
    ) {
    }

    /**
     * Loading is not touched here, because the coupon request was started without showLoading.
     */
    override fun callbackCollectCoupon(code: Int, msg: String?) {
        if (code == 200) {
            AlertUtil.showMessage(mContext, getString(R.string.coupon_collected))
        } else {
            showToast(msg)
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
}
