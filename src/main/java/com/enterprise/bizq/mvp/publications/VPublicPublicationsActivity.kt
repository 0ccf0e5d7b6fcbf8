/*
 * Shows a paged feed of posts for either the public wall or the private wall, chosen by a boolean
 * intent extra read when the screen starts. initView reads that flag, shows the new-comment badge
 * and wires the buttons, search bar and PostAdapter listeners. Each user action calls the
 * PPublicationsImpl presenter, and the result comes back through one of the IVPublications
 * callbacks, which updates the adapter and hides the loading indicator. The paging state (skip,
 * limit, myPublications, isResponseError) is shared by onResume, the load-more listener and the
 * callbacks. A search swaps the shown list for its results until the close button puts the paged
 * list back.
 */
package com.enterprise.bizq.mvp.publications

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SearchView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.bean.PublicationContentType
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.databinding.ActivityVPublicPublicationsBinding
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.publications.adapter.PostAdapter
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.socket.NotificationChannelType
import com.enterprise.bizq.socket.NotifyInfoModel
import com.enterprise.bizq.socket.SocketManager
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.MyViewUtils
import com.enterprise.bizq.utils.PickerUtil
import java.io.Serializable
import java.util.EnumMap

/**
 * Acts as the view of the presenter. Every presenter call made here is answered by one of the
 * override callbacks below.
 */
class VPublicPublicationsActivity :
    KBaseActivity<ActivityVPublicPublicationsBinding, PPublicationsImpl>(), CPublications.IVPublications {

    companion object {
        /**
         * Intent key for the wall flag that getIntentData reads into isPublic.
         */
        const val INTENT_IS_PUBLIC = "INTENT_IS_PUBLIC"
    }

    /**
     * Stays null only if the activity has no intent. Checks differ on null: the title test uses ==
     * false, so null shows the public title, while request types use == true, so null asks for
     * PRIVATE.
     */
    var isPublic: Boolean? = null

    override fun createPresenter() {
        // The presenter gets this activity as its view, and that is how its results reach the
        // callback methods.
        _mPresenter = PPublicationsImpl(mContext, this)
    }

    override fun inflateBinding(): ActivityVPublicPublicationsBinding {
        return ActivityVPublicPublicationsBinding.inflate(layoutInflater)
    }

    private var canPostPrivateProduct = false
    override fun initView() {
        getIntentData()
        setNotificationInfo(SocketManager.mapSocketResponse)
        val accountShop = AccountUtil.getAccountShop()
        // False only when the shop's publicStatus is PRIVATE and this is the public wall.
        // Otherwise it is true, including when there is no account shop.
        canPostPrivateProduct = !(accountShop?.publicStatus == PublicStatusType.PRIVATE.type && isPublic == true)

        binding.include36.tvMainTitle.text =
            getString(if (isPublic == false) R.string.title_publications_private else R.string.title_publications_public)
        // One Intent is built per click and gets its extras from whichever branch runs.
        binding.tvCreate.setSafeOnClickListener {
            val intent = Intent(mContext, VCreatePostActivity::class.java)
            // Shop accounts choose a content type first. Other accounts go straight to the create
            // screen with only the wall flag and no INTENT_PUBLICATION_TYPE.
            if (AccountUtil.isShop()) {
                val ss = arrayOf(
                    getString(R.string.menu_product),
                    getString(R.string.menu_photo),
                    getString(R.string.menu_coupon)
                )
                // The picker index follows the order of ss: 0 is product, 1 is photo (sent as
                // POST), 2 is coupon.
                PickerUtil.showBottomOption(supportFragmentManager, ss) { i ->
                    if (i == 0) {
                        intent.putExtra(
                            "INTENT_PUBLICATION_TYPE",
                            PublicationContentType.PRODUCT as java.io.Serializable
                        )
                        // Product posts on the public wall from a shop whose status is LIMIT or
                        // PRIVATE wait for the user to confirm an alert first. Only the positive
                        // button starts the create screen.
                        if (isPublic == true) {
                            intent.putExtra("INTENT_PUBLICATION_IS_PUBLIC", true)
                            val shop = AccountUtil.getAccountShop()
                            val publicStatus = shop?.publicStatus
                            if (publicStatus == PublicStatusType.LIMIT.type) {
                                AlertUtil.showMessagePositive(
                                    mContext,
                                    mContext.getString(R.string.alert_msg_ask_shop_limit_public_product_post)
                                ) { _, _ ->
                                    startActivity(intent)
                                }
                            } else if (publicStatus == PublicStatusType.PRIVATE.type) {
                                AlertUtil.showMessagePositive(
                                    mContext,
                                    mContext.getString(R.string.alert_msg_ask_shop_private_public_product_post)
                                ) { _, _ ->
                                    startActivity(intent)
                                }
                            } else {
                                startActivity(intent)
                            }
                        } else {
                            // On the private wall a product post always goes out as not public,
                            // with no alert.
                            intent.putExtra("INTENT_PUBLICATION_IS_PUBLIC", false)
                            startActivity(intent)
                        }
                    } else if (i == 1) {
                        intent.putExtra(
                            "INTENT_PUBLICATION_TYPE",
                            PublicationContentType.POST as java.io.Serializable
                        )
                        // The nullable cast lets a null isPublic go into the extra as is.
                        intent.putExtra("INTENT_PUBLICATION_IS_PUBLIC", isPublic as java.io.Serializable?)
                        startActivity(intent)
                    } else if (i == 2) {
                        intent.putExtra(
                            "INTENT_PUBLICATION_TYPE",
                            PublicationContentType.COUPON as java.io.Serializable
                        )
                        intent.putExtra("INTENT_PUBLICATION_IS_PUBLIC", isPublic as java.io.Serializable?)
                        startActivity(intent)
                    }
                }
            } else {
                intent.putExtra("INTENT_PUBLICATION_IS_PUBLIC", isPublic as Serializable?)
                startActivity(intent)
            }
        }

        binding.btnNewComment.setSafeOnClickListener {
            val intent = Intent(mContext, VOtherCommentsActivity::class.java)
            // A null isPublic takes the "friend" branch here, the same as on the private wall.
            if (isPublic == true) {
                intent.putExtra("INTENT_TYPE", "public")
            } else {
                intent.putExtra("INTENT_TYPE", "friend")
            }
            startActivity(intent)
        }

        binding.btnMyComment.setSafeOnClickListener {
            val intent = Intent(mContext, VMyComments2Activity::class.java)
            if (isPublic == true) {
                intent.putExtra("INTENT_TYPE", "public")
            } else {
                intent.putExtra("INTENT_TYPE", "friend")
            }
            startActivity(intent)
        }

        binding.btnMyCommentIV.setSafeOnClickListener {
            val intent = Intent(mContext, VBlockedActivity::class.java)
            if (isPublic == true) {
                intent.putExtra("INTENT_TYPE", "public")
            } else {
                intent.putExtra("INTENT_TYPE", "friend")
            }
            startActivity(intent)
        }

        binding.include32.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                showLoading()
                // Results arrive in callbackSearchPublication. A null query is sent as an empty
                // string.
                mPresenter.searchPublication(
                    if (isPublic == true) PublicationType.PUBLIC else PublicationType.PRIVATE,
                    AccountUtil.getAccountId(),
                    query ?: ""
                )
                // Returning false leaves SearchView's default submit handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        // Closing the search clears the text and puts back the paged list kept in myPublications,
        // without a new request.
        binding.include32.searchBar.findViewById<View>(R.id.search_close_btn)
            .setOnClickListener {
                binding.include32.searchBar.setQuery("", false)
                binding.include32.searchBar.clearFocus()
                adapter.setNewData(myPublications)
            }

        adapter.setEmptyView(
            MyViewUtils.generateEmptyView(
                layoutInflater,
                binding.rcvPost,
                R.drawable.ic_package_empty,
                getString(R.string.empty_publications)
            )
        )
        // The adapter hands over the post id and the new like state. callbackLike then uses a row
        // position to undo the change on failure.
        adapter.likeListener { postId, isLike ->
            showLoading()
            mPresenter.changeLike(postId, isLike)
        }
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            if (item != null) {
                val intent = Intent(mContext, VDetailPublicationsActivity::class.java)
                // The whole PostModel is passed to the detail screen as a Serializable extra.
                intent.putExtra("INTENT_POST_DETAIL", item as java.io.Serializable)
                startActivity(intent)
            }
        }
        adapter.setOnDeletePostListener { postId, i ->
            showLoading()
            // The row index goes through the presenter, so callbackDeletePublication can remove
            // that same row.
            mPresenter.deletePublication(postId, i)
        }
        adapter.setOnFollowAccountListener { isFollow, dstAccountId, type, i ->
            if (isFollow) {
                //Follow
                if (type != null) {
                    showLoading()
                    mPresenter.follow(type, dstAccountId, i)
                } else {
                    showToast(getString(R.string.toast_info_could_not_done_action))
                }
            } else {
                //UnFollow
                showLoading()
                mPresenter.unFollow(dstAccountId, i)
            }
        }
        // A block needs both a type and a block key, or only a toast is shown.
        adapter.setOnBlockPostsListener { dstId, type, blockKey ->
            if (type != null && blockKey != null) {
                showLoading()
                mPresenter.blockPublications(dstId, type, blockKey)
            } else {
                showToast(getString(R.string.toast_info_could_not_done_action))
            }
        }
        adapter.setOnCollectListener { couponId ->
            showLoading()
            mPresenter.collectCoupon(couponId)
        }
        adapter.setOnLoadMoreListener({
            // Another page is asked for only while skip is not -1 (more pages may exist) and no
            // page request has failed. Nothing in this class sets isResponseError back to false.
            if (skip != -1 && !isResponseError) {
                showLoading()
                mPresenter.getPublications(
                    false,
                    null,
                    if (isPublic == true) PublicationType.PUBLIC else PublicationType.PRIVATE,
                    AccountUtil.getAccountId(),
                    null,
                    null,
                    limit,
                    skip
                )
            }
        }, binding.rcvPost)
        binding.rcvPost.setAdapter(adapter)
    }


    /**
     * Reads the unread-comment count for the current wall from the socket notification map. A
     * missing entry or a null model counts as 0. It needs isPublic set first, which is why
     * initView calls getIntentData before it.
     */
    private fun setNotificationInfo(data: EnumMap<NotificationChannelType, NotifyInfoModel?>) {
        val tvNoti: Int = if (isPublic == false) {
            data[NotificationChannelType.friend_newcomment]?.value ?: 0
        } else {
            data[NotificationChannelType.public_newcomment]?.value ?: 0
        }
        // For example, a count of 3 shows the badge with "3". A count of 0 or less hides it with
        // GONE, so it takes up no space.
        if (tvNoti > 0) {
            binding.tvNotification.visibility = View.VISIBLE
            binding.tvNotification.text = tvNoti.toString()
        } else {
            binding.tvNotification.visibility = View.GONE
        }
    }

    private fun getIntentData() {
        if (intent != null) {
            // getBooleanExtra returns false when the extra is missing, so a screen opened without
            // it shows the private wall.
            isPublic = intent.getBooleanExtra(INTENT_IS_PUBLIC, false)
        }
    }

    /**
     * Offset of the next page to request. It goes up by limit after each full page and becomes -1
     * once a short page shows the end was reached.
     */
    private var skip = 0
    /**
     * Built on first use, which is in initView, so every listener is attached to this one
     * instance.
     */
    private val adapter: PostAdapter by lazy {
        PostAdapter(
            supportFragmentManager,
        )
    }

    private val limit = 10

    /**
     * The list of posts loaded through paging. It is kept apart from the search results so closing
     * the search can put it back.
     */
    private var myPublications: MutableList<PostModel> = mutableListOf()
    override fun callbackPublications(code: Int, posts: List<PostModel>, msg: String?) {
        if (code == 200) {
            // With limit 10 and skip 0, a response of 10 posts sets skip to 10. A response of 7
            // posts sets it to -1, which ends load-more and makes the next onResume start over.
            skip = if (posts.size < limit) -1 else (skip + limit)
            // Results are appended to the paged list, so each response extends it rather than
            // replacing it.
            if (adapter.data !== myPublications) adapter.setNewData(myPublications)
            adapter.addData(posts.toMutableList())
            if (skip == -1) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
            // Keeps the adapter's current list so the identity check above and the search close
            // button both refer to the list on screen.
            myPublications = adapter.data
        } else {
            // Any failed page stops later load-more requests through the check in the load-more
            // listener.
            isResponseError = true
            adapter.loadMoreFail()
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackSearchPublication(code: Int, posts: List<PostModel>, msg: String?) {
        if (code == 200) {
            adapter.setNewData(posts)
            // Marking load-more as ended stops paging from adding pages to the search results.
            adapter.loadMoreEnd()
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackAcceptedUsers(code: Int, permissions: List<PermissionModel>, msg: String?) {
    }

    private var isResponseError = false
    override fun onResume() {
        super.onResume()
        if (isPublic != null) {
            // When more pages may exist, this requests the page at the current skip (the first
            // page on the first resume). Otherwise it starts over from offset 0.
            if (skip > -1) {
                showLoading()
                mPresenter.getPublications(
                    false,
                    null,
                    if (isPublic == true) PublicationType.PUBLIC else PublicationType.PRIVATE,
                    AccountUtil.getAccountId(),
                    null,
                    null,
                    limit,
                    skip
                )
            } else {
                // Both lists are cleared before the request, so the first page is not added after
                // stale rows.
                skip = 0
                showLoading()
                myPublications.clear()
                adapter.data.clear()
                mPresenter.getPublications(
                    false,
                    null,
                    if (isPublic == true) PublicationType.PUBLIC else PublicationType.PRIVATE,
                    AccountUtil.getAccountId(),
                    null,
                    null,
                    limit,
                    skip
                )
            }
        }
    }

    /**
     * The message is shown whatever the result. Code 999 is the only code that flips the row back.
     */
    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {
        msg?.let { mContext.showToast(it) }
        // Only the liked row changes, as on the other walls: the adapter flipped it already, a
        // failure flips it back (re-requesting the page at skip appended it again).
        if (code == 999) adapter.changeLike(postPosition)
        hideLoading()
    }

    override fun callbackCreatePublication(code: Int, msg: String?) {
    }

    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {
            // postPosition is the index that was sent with the delete request. Removing it moves
            // every row below it up by one.
            adapter.remove(postPosition)
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {
            // If there is no item at that position, nothing changes. Otherwise only that row's
            // follow state is updated and redrawn.
            adapter.getItem(postPosition)?.let {
                it.inFollowing = 1
                adapter.notifyItemChanged(postPosition)
            }
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {
            adapter.getItem(postPosition)?.let {
                it.inFollowing = 0
                adapter.notifyItemChanged(postPosition)
            }
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackBlockPublications(code: Int, msg: String?) {
        if (code == 200) {
            // After a successful block, the list is cleared and paging restarts from offset 0
            // through callbackPublications.
            skip = 0
            // A new empty list is made instead of clearing the old one, so the adapter and
            // myPublications share it again before the reload adds to it.
            myPublications = mutableListOf()
            adapter.setNewData(myPublications)
            // The reload starts without a new showLoading, and the hideLoading below runs as soon
            // as the request is sent.
            mPresenter.getPublications(
                false,
                null,
                if (isPublic == true) PublicationType.PUBLIC else PublicationType.PRIVATE,
                AccountUtil.getAccountId(),
                null,
                null,
                limit,
                skip
            )
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {
        if (code == 200) {
            // A successful collect shows an alert dialog, while a failure shows the server message
            // as a toast.
            AlertUtil.showMessage(mContext, getString(R.string.coupon_collected))
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackGetComments(code: Int, comments: List<CommentModel>, msg: String?) {
    }

    override fun callbackGetMyComments(code: Int, comments: List<CommentModel>, msg: String?) {
    }

    override fun callbackSetComment(code: Int, msg: String?) {
    }

    override fun callbackGetLikes(code: Int, likes: List<CommentModel>, msg: String?) {
    }

    override fun callbaclDeleteComment(code: Int, msg: String?) {
    }

    override fun callbackSetLikeComment(code: Int, msg: String?) {
    }

    override fun callbackGetBlockedPublications(
        code: Int,
        listBlocked: List<BlockedList>,
        msg: String?
    ) {
    }

    override fun callbackSetCommentComment(code: Int, msg: String?) {
    }

    override fun callbackImage(code: Int, sImages: List<String>, msg: String?) {
    }

    override fun callbackProviders(code: Int, providers: List<ProviderModel>, msg: String?) {
    }

    /**
     * Most presenter requests are preceded by this, and each handled callback ends with
     * hideLoading.
     */
    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

}
