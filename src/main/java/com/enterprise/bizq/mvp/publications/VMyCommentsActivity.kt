/*
 * Lists the current account's comments with an adapter that holds the comment list itself and
 * reports delete taps. initView wires the delete listener to the presenter, attaches the adapter,
 * shows loading and requests the comments. callbackGetMyComments replaces the adapter's data, and
 * a successful delete requests the list again so the screen reloads. Apart from the two comment
 * callbacks and the loading hooks, the interface callbacks are empty.
 */
package com.enterprise.bizq.mvp.publications

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityMyCommentsBinding
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.publications.adapter.MyCommentAdapter
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.utils.AccountUtil

class VMyCommentsActivity : KBaseActivity<ActivityMyCommentsBinding, PPublicationsImpl>(),
    CPublications.IVPublications {
    override fun createPresenter() {
        set_mPresenter(PPublicationsImpl(getMContext(), this))
    }

    override fun inflateBinding(): ActivityMyCommentsBinding {
        return ActivityMyCommentsBinding.inflate(layoutInflater)
    }

    /**
     * Built on first use in initView, then reused by every later access through the lazy delegate,
     * including callbackGetMyComments.
     */
    private val adapter: MyCommentAdapter by lazy { MyCommentAdapter() }
    override fun initView() {
        getBinding().include.tvMainTitle.text = getString(R.string.title_my_comments)
        // Whatever the adapter reports for a delete tap is passed straight to deleteComment, with
        // no confirmation dialog on this screen.
        adapter.setDeleteListener {
            getMPresenter().deleteComment(it)
        }
        getBinding().rcvMyComment.adapter = adapter
        showLoading()
        // An unknown account id is sent as an empty string; the reply arrives in
        // callbackGetMyComments.
        getMPresenter().getMyComments(AccountUtil.getAccountId() ?: "")
    }

    override fun callbackProviders(code: Int, providers: MutableList<ProviderModel>, msg: String?) {
        //no action
    }

    override fun callbackAcceptedUsers(code: Int, permissions: MutableList<PermissionModel>, msg: String?) {
        //no action
    }

    override fun callbackPublications(code: Int, posts: MutableList<PostModel>, msg: String?) {
        //no action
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

    override fun callbaclDeleteComment(code: Int, msg: String?) {
        if (code == 200) {
            // Success reloads the whole list from the presenter rather than removing the row
            // locally.
            getMPresenter().getMyComments(AccountUtil.getAccountId() ?: "")
        } else {
            showToast(msg)
        }
    }

    override fun callbackGetMyComments(code: Int, comments: MutableList<CommentModel>, msg: String?) {
        // The message is shown whenever it is non-null, even on success, and the adapter receives
        // the comments whatever the code is.
        msg?.let { showToast(it) }
        adapter.setNewData(comments)
        hideLoading()
    }


}
