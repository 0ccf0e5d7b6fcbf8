/*
 * Lists the blocked entries for one block type and lets the user unblock them one row at a time.
 * initView reads the type from the intent and requests the list only when the type is present.
 * callbackGetBlockedPublications stores the rows, builds the adapter and wires a click that asks
 * for confirmation before sending an unblock request. callbackBlockPublications pairs each result
 * with the oldest queued row, removes that row on success and refreshes the adapter. Every other
 * IVPublications callback has an empty body.
 */
package com.enterprise.bizq.mvp.publications

import android.view.View

import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityBlockedBinding
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.publications.adapter.BlockedItemAdapter
import com.enterprise.bizq.mvp.publications.adapter.BlockedItemClickListener
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.utils.AlertUtil

/**
 * Only the two blocked-list callbacks do work; the rest are empty bodies that the interface
 * requires.
 */
class VBlockedActivity : KBaseActivity<ActivityBlockedBinding, PPublicationsImpl>(), CPublications.IVPublications, View.OnClickListener {

    /**
     * Assigned only in callbackGetBlockedPublications on code 200. It must be set before
     * callbackBlockPublications reads it.
     */
    private lateinit var blockedAdapter: BlockedItemAdapter
    // Rows whose unblock requests are pending, in the order they were sent
    private val pendingUnblocks: MutableList<BlockedList> = mutableListOf()
    /**
     * Stays null when the intent has no INTENT_TYPE extra, and then no list is ever requested.
     */
    private var type: String? = null
    /**
     * Replaced with a new mutable copy on each successful load and handed to a new adapter;
     * unblock results remove rows from it.
     */
    private var blockedList: MutableList<BlockedList> = arrayListOf()

    companion object {
        // Extra key under which callers pass the block type that getIntentData reads.
        const val INTENT_TYPE = "INTENT_TYPE"
    }

    override fun createPresenter() {
        set_mPresenter(PPublicationsImpl(mContext, this))
    }

    /**
     * Only the title bar's exit frame is handled; clicks on any other view do nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.include.frExit) {
            finish()
        }
    }

    override fun inflateBinding(): ActivityBlockedBinding {
        return ActivityBlockedBinding.inflate(layoutInflater)
    }

    /**
     * getIntentData must run before the request below, because the request is skipped while type
     * is still null.
     */
    override fun initView() {
        binding.include.tvMainTitle.text = getString(R.string.title_block_list)
        getIntentData()
        with(binding) {
            include.frExit.setOnClickListener(this@VBlockedActivity)
            type?.let {
                mPresenter.getBlockedPublications(blockPublicType = it)
            }
        }
    }

    private fun getIntentData() {
        intent?.let { intent ->
            type = intent.getStringExtra(INTENT_TYPE)
        }
    }

    /**
     * Any code other than 200 keeps the previous list and adapter and only shows the message.
     */
    override fun callbackGetBlockedPublications(code: Int, listBlocked: List<BlockedList>, msg: String?) {
        if (code == 200) {
            this.blockedList = listBlocked.toMutableList()
            blockedAdapter = BlockedItemAdapter(mItemData = this@VBlockedActivity.blockedList)
            binding.blockedRV.adapter = blockedAdapter
            blockedAdapter.onBlockedItemClickListener = object : BlockedItemClickListener {
                // The message names the clicked row's dst; a null name is passed to String.format
                // as it is.
                override fun desBlockedItemClicked(view: View, position: Int) {
                    val message = String.format(getString(R.string.ask_no_blocked),
                            blockedList[position].dst?.name
                    )
                    // position is read again inside the confirm lambda, so it indexes whatever row
                    // holds that position when the user confirms.
                    AlertUtil.showMessage(mContext,
                            message) { _, _ ->
                        if (blockedList.isNotEmpty()) {
                            // The row is recorded before the request so the result callback
                            // knows which row to drop. Each confirmed row is queued.
                            pendingUnblocks.add(blockedList[position])
                            // The row's id is turned into a string and sent as dstId.
                            this@VBlockedActivity.mPresenter.deleteBlockedPublications(
                                    dstId = blockedList[position].id.toString())
                        }
                    }
                }
            }
        } else {
            showToast(msg = msg)
        }
    }

    /**
     * On success, this drops the oldest pending row from the shared list. On failure, the
     * list is left unchanged.
     */
    override fun callbackBlockPublications(code: Int, msg: String?) {
        // A queued row is popped on every result, success or failure, so each response uses up
        // exactly one pending row. If the queue is empty, nothing is popped and nothing is
        // removed.
        val pending = if (pendingUnblocks.isNotEmpty()) pendingUnblocks.removeAt(0) else null
        if (code == 200) {
            pending?.let { blockedList.remove(it) }
            // The removed row's index is not kept, so the whole adapter is refreshed.
            blockedAdapter.notifyDataSetChanged()
        } else {
            // On failure the popped row is dropped from the queue but stays in the list, and the
            // server message is shown.
            showToast(msg = msg)
        }
    }

    /**
     * This and the following callbacks, up to and including showLoading and hideLoading, are
     * empty, so those results and loading changes are ignored on this screen.
     */
    override fun callbackAcceptedUsers(code: Int, permissions: List<PermissionModel>, msg: String?) {
    }

    override fun callbackPublications(code: Int, posts: List<PostModel>, msg: String?) {
    }

    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {
    }

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackSetComment(code: Int, msg: String?) {
    }

    override fun callbackGetComments(code: Int, comments: List<CommentModel>, msg: String?) {
    }

    override fun callbackGetLikes(code: Int, likes: List<CommentModel>, msg: String?) {
    }

    override fun callbackSetCommentComment(code: Int, msg: String?) {
    }

    override fun callbackSetLikeComment(code: Int, msg: String?) {
    }

    override fun callbackGetMyComments(code: Int, comments: List<CommentModel>, msg: String?) {
    }

    override fun callbackCreatePublication(code: Int, msg: String?) {
    }

    override fun callbackSearchPublication(code: Int, posts: List<PostModel>, msg: String?) {
    }

    override fun callbaclDeleteComment(code: Int, msg: String?) {
    }

    override fun callbackProviders(code: Int, providers: List<ProviderModel>?, msg: String?) {
    }

    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
}
