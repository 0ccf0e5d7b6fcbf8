/*
 * Shows comments fetched with getOtherComments next to the publications they belong to, with a
 * link to a history screen. initView requests the comments, and callbackGetMyComments stores them.
 * getIdList then asks once for each distinct publication id. Each successful callbackPublications
 * appends the first returned post and rebuilds an UnreadItemAdapter over both lists. Nothing here
 * deletes or reloads comments, and idList and publicationList are only appended to, never cleared.
 */
package com.enterprise.bizq.mvp.publications

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityUnreadBinding
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.publications.adapter.UnreadItemAdapter
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel

class VOtherCommentsActivity : KBaseActivity<ActivityUnreadBinding, PPublicationsImpl>(),
    CPublications.IVPublications, View.OnClickListener {

    /**
     * Rebuilt by each setAdapter call, that is after every successful publication reply.
     */
    private lateinit var unreadAdapter: UnreadItemAdapter
    /**
     * Replaced by a copy on each successful comments reply, not cleared in place.
     */
    private var unreadList = mutableListOf<CommentModel>()
    private var publicationList = mutableListOf<PostModel>()
    /**
     * May hold the same id more than once; duplicates are dropped only when requests are sent.
     */
    private var idList = mutableListOf<String>()
    /**
     * Holds the INTENT_TYPE extra as read by getIntentData, or null when the intent lacks it.
     */
    private var type: String? = null
    override fun createPresenter() {
        set_mPresenter(PPublicationsImpl(getMContext(), this))
    }

    override fun onClick(v: View?) {
        if (v == getBinding().include.frExit) {
            finish()
        } else if (v == getBinding().unreadHistoryTV) {
            // Uses the base class startActivity overload that takes the target activity class.
            startActivity(VOtherCommentsHistoryActivity::class.java)
        }
    }

    override fun inflateBinding(): ActivityUnreadBinding {
        return ActivityUnreadBinding.inflate(layoutInflater)
    }

    override fun initView() {
        getIntentData()
        getBinding().include.frExit.setOnClickListener(this)
        getBinding().unreadHistoryTV.setOnClickListener(this)
        getBinding().include.tvMainTitle.text = getString(R.string.btn_new_comments2)
        showLoading()
        // The comments come back through callbackGetMyComments, the only comment callback with
        // code in this class.
        getMPresenter().getOtherComments()
    }

    private fun getIntentData() {
        intent?.let {
            type = it.getStringExtra(INTENT_TYPE)
        }

    }

    companion object {
        const val INTENT_TYPE: String = "INTENT_TYPE"
    }

    /**
     * Ids can repeat in idList, but distinct keeps it to one getPublication per publication:
     * comments on publications 3, 8 and 3 give two requests, for "3" and "8".
     */
    fun getIdList() {
        unreadList.forEach {
            idList.add("${it.publicationId}")
        }
        idList.distinct().forEach {
            getMPresenter().getPublication(it)
        }

    }

    fun setAdapter() {

        // No click listener is attached to this adapter here.
        unreadAdapter = UnreadItemAdapter(getMContext(), publicationList, unreadList)
        getBinding().unreadRV.adapter = unreadAdapter
        getBinding().unreadRV.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun callbackProviders(code: Int, providers: MutableList<ProviderModel>, msg: String?) {
    }

    override fun callbackAcceptedUsers(code: Int, permissions: MutableList<PermissionModel>, msg: String?) {
    }

    /**
     * Each reply contributes at most its first post. An empty result still rebuilds the adapter
     * and hides loading.
     */
    override fun callbackPublications(code: Int, posts: MutableList<PostModel>, msg: String?) {
        if (code == 200) {
            if (posts.isNotEmpty()) {
                publicationList.add(posts[0])
            }
            setAdapter()
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbackSearchPublication(code: Int, posts: MutableList<PostModel>, msg: String?) {
    }

    override fun callbackCreatePublication(code: Int, msg: String?) {
    }

    override fun callbackBlockPublications(code: Int, msg: String?) {
    }

    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {
    }

    override fun callbackImage(code: Int, sImages: MutableList<String>, msg: String?) {
    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackSetLikeComment(code: Int, msg: String?) {
    }

    override fun callbackSetComment(code: Int, msg: String?) {
    }

    override fun callbackSetCommentComment(code: Int, msg: String?) {
    }

    override fun callbackGetComments(code: Int, comments: MutableList<CommentModel>, msg: String?) {
    }

    override fun callbackGetMyComments(code: Int, comments: MutableList<CommentModel>, msg: String?) {
        if (code == 200) {
            // toMutableList copies the reply list before the per-publication requests go out.
            unreadList = comments.toMutableList()
            getIdList()
        } else {
            showToast(msg)
        }
        // Loading is hidden here while publication requests may still be pending; each later
        // publication reply hides it again.
        hideLoading()

    }

    override fun callbaclDeleteComment(code: Int, msg: String?) {
    }

    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackGetLikes(code: Int, likes: MutableList<CommentModel>, msg: String?) {
    }

    override fun callbackGetBlockedPublications(code: Int, listBlocked: MutableList<BlockedList>, msg: String?) {
    }
}
