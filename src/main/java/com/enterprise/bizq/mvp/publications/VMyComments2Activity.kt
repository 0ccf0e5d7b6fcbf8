/*
 * Shows the current account's own comments together with the publications they belong to, in a
 * vertical list where tapping a post opens its detail screen and a comment can be deleted after
 * confirmation. initView requests the comments through the presenter. callbackGetMyComments resets
 * the three lists and stores the new comments, then getIdList asks once for each distinct
 * publication. Every callbackPublications reply appends one post and rebuilds the adapter over
 * publicationList and unreadList. A successful delete re-runs the comments request, so the whole
 * chain repeats from a cleared state; the remaining interface callbacks do nothing.
 */
package com.enterprise.bizq.mvp.publications

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityUnreadBinding
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.publications.adapter.MyCommentsItemAdapter
import com.enterprise.bizq.mvp.publications.adapter.OnMyCommentsItemClickListener
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import java.io.Serializable

class VMyComments2Activity : KBaseActivity<ActivityUnreadBinding, PPublicationsImpl>(), CPublications.IVPublications,
    View.OnClickListener {

    /**
     * Holds the INTENT_TYPE extra as read by getIntentData, or null when the intent lacks it.
     */
    private var type: String? = null
    /**
     * Created anew by every setAdapter call; being lateinit, it is checked with isInitialized in
     * callbackGetMyComments, because the first comments reply comes before any publication reply
     * has built an adapter.
     */
    private lateinit var myCommentsAdapter: MyCommentsItemAdapter
    /**
     * Replaced by a fresh copy on each successful comments reply, so an adapter built earlier
     * keeps its reference to the old, cleared list.
     */
    private var unreadList = mutableListOf<CommentModel>()
    /**
     * Filled with one post per publication reply, in the order the replies arrive, and handed with
     * unreadList to each new adapter.
     */
    private var publicationList = mutableListOf<PostModel>()
    /**
     * Holds one id per comment, so it may contain repeats; getIdList removes duplicates only when
     * sending requests.
     */
    private var idList = mutableListOf<String>()
    override fun createPresenter() {
        set_mPresenter(PPublicationsImpl(getMContext(), this))
    }

    override fun onClick(v: View?) {
        // Only the exit frame in the included header is handled; any other view passed here is
        // ignored.
        if (v == getBinding().include.frExit) {
            finish()
        }
    }

    override fun inflateBinding(): ActivityUnreadBinding {
        return ActivityUnreadBinding.inflate(layoutInflater)
    }

    override fun initView() {

        getIntentData()
        getBinding().include.frExit.setOnClickListener(this)
        getBinding().include.tvMainTitle.text = getString(R.string.btn_my_comments)
        // The history link of the shared unread layout is hidden on this screen.
        getBinding().unreadHistoryTV.visibility = View.GONE
        showLoading()
        // An unknown account id is sent as an empty string rather than skipping the request; the
        // reply lands in callbackGetMyComments.
        getMPresenter().getMyComments(AccountUtil.getAccountId() ?: "")
    }

    private fun getIntentData() {
        intent?.let {
            type = it.getStringExtra(INTENT_TYPE)
        }

    }


    /**
     * Appends each comment's publicationId as text, then issues one getPublication per distinct
     * id: comments on publications 5, 5 and 7 give idList ["5", "5", "7"] and two requests, for
     * "5" and "7".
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
        // Runs after every publication reply, so with three distinct publications the adapter is
        // replaced three times, each time over the lists as filled so far.
        myCommentsAdapter = MyCommentsItemAdapter(getMContext(), publicationList, unreadList)
        getBinding().unreadRV.adapter = myCommentsAdapter
        getBinding().unreadRV.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter reports taps through two overloads: one carries the tapped post, the other a
        // comment id.
        myCommentsAdapter.onMyCommentsItemClickListener = object : OnMyCommentsItemClickListener {
            override fun myCommentsItemClicked(view: View, position: Int, entity: PostModel) {
                // Only a logged-in user may open the detail screen, which receives the post as a
                // Serializable extra; otherwise a login prompt is shown.
                if (AccountUtil.isLogin()) {
                    val intent = Intent(getMContext(), VDetailPublicationsActivity::class.java)
                    intent.putExtra("INTENT_POST_DETAIL", entity as Serializable)
                    getMContext().startActivity(intent)
                } else {
                    AlertUtil.askLogin(getMContext())
                }
            }

            override fun myCommentsItemClicked(view: View, position: Int, commentId: String) {
                val msg = getString(R.string.alert_ask_delete_comment)
                // The delete request is sent only from the dialog's confirm callback; its result
                // comes back in callbaclDeleteComment.
                AlertUtil.showMessage(getMContext(), msg){dialog, which ->
                    getMPresenter().deleteComment(commentId)
                }
            }

        }
    }

    companion object {
        const val INTENT_TYPE: String = "INTENT_TYPE"
    }


    override fun callbackProviders(code: Int, providers: MutableList<ProviderModel>, msg: String?) {
        //no action
    }

    override fun callbackAcceptedUsers(code: Int, permissions: MutableList<PermissionModel>, msg: String?) {
        //no action
    }

    /**
     * Called once per getPublication request. Only the first post of each reply is kept. An empty
     * result adds nothing but still rebuilds the adapter, and loading is hidden after every reply.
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
        //no action
    }

    override fun callbackCreatePublication(code: Int, msg: String?) {
        //no action
    }

    override fun callbackBlockPublications(code: Int, msg: String?) {
        //no action
    }

    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {
        //no action
    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {
        //no action
    }

    override fun callbackImage(code: Int, sImages: MutableList<String>, msg: String?) {
        //no action
    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
        //no action
    }

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
        //no action
    }

    override fun callbackSetLikeComment(code: Int, msg: String?) {
        //no action
    }

    override fun callbackSetComment(code: Int, msg: String?) {
        //no action
    }

    override fun callbackSetCommentComment(code: Int, msg: String?) {
        //no action
    }

    override fun callbackGetComments(code: Int, comments: MutableList<CommentModel>, msg: String?) {
        //no action
    }

    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {
        //no action
    }

    override fun callbackGetMyComments(code: Int, comments: MutableList<CommentModel>, msg: String?) {
        if (code == 200) {
            // All three lists are emptied and any existing adapter notified before the new
            // comments go in, so a reload after a delete starts fresh instead of appending
            // duplicate posts.
            idList.clear()
            publicationList.clear()
            unreadList.clear()
            if (::myCommentsAdapter.isInitialized) {
                myCommentsAdapter.notifyDataSetChanged()
            }
            // toMutableList copies the reply, making unreadList a new object separate from the
            // list the presenter passed.
            unreadList = comments.toMutableList()
            getIdList()
        } else {
            showToast(msg)
        }
        hideLoading()
    }

    override fun callbaclDeleteComment(code: Int, msg: String?) {
        // On success the full list is fetched again, which clears and rebuilds everything in
        // callbackGetMyComments; no loading indicator is started for this reload.
        if (code == 200){
            getMPresenter().getMyComments(AccountUtil.getAccountId() ?: "")
        }else{
            showToast(msg)
        }
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }

    override fun callbackGetLikes(code: Int, likes: MutableList<CommentModel>, msg: String?) {
        //no action
    }

    override fun callbackGetBlockedPublications(code: Int, listBlocked: MutableList<BlockedList>, msg: String?) {
        //no action
    }
}
