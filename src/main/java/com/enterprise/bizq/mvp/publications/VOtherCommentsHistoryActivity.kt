/*
 * Shows a history of the user's comments as a list of the posts they were made on. initView asks
 * the presenter for the comments, and callbackGetMyComments keeps them and requests each distinct
 * publication once. Every callbackPublications reply appends its post to publicationList, then
 * setAdapter passes publicationList and unreadList to a new UnreadItemAdapter.
 */
package com.enterprise.bizq.mvp.publications

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityUnreadBinding
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.publications.adapter.UnreadItemAdapter
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel

class VOtherCommentsHistoryActivity: KBaseActivity<ActivityUnreadBinding, PPublicationsImpl>(), CPublications.IVPublications, View.OnClickListener {

    private lateinit var unreadAdapter: UnreadItemAdapter
    /**
     * Replaced as a whole by each successful comments reply; it is not appended to.
     */
    private var unreadList: MutableList<CommentModel> = ArrayList()
    private val publicationList = mutableListOf<PostModel>()
    /**
     * Holds one publication id string per comment, so it can contain repeats; getIdList removes
     * duplicates only when sending requests and never clears it.
     */
    private val idList = mutableListOf<String>()

    override fun createPresenter() {
        _mPresenter = PPublicationsImpl(mContext, this@VOtherCommentsHistoryActivity)
    }

    override fun onClick(v: View?) {
        when(v){
            binding.include.frExit ->{
                finish()
            }
        }
    }

    override fun inflateBinding() = ActivityUnreadBinding.inflate(layoutInflater)

    override fun initView() {
        binding.include.frExit.setOnClickListener(this@VOtherCommentsHistoryActivity)
        binding.include.tvMainTitle.text = getString(R.string.history)
        // The empty-state text is hidden here, and nothing in this activity shows it again.
        binding.unreadHistoryTV.visibility = View.GONE
        showLoading()
        mPresenter.getHistoryComments()
    }
    /**
     * Sends one getPublication request per distinct id: comments on publications 5, 5 and 7 give
     * idList ["5","5","7"] and two requests. The replies arrive through callbackPublications.
     */
    fun getIdList(){
        for( i in unreadList)
            idList.add(i.publicationId.toString())
        for(i in idList.distinct())
            mPresenter.getPublication(i)
    }
    /**
     * Builds a fresh adapter and layout manager on every call, so each publication reply redraws
     * the whole list from the current publicationList.
     */
    fun setAdapter(){
        unreadAdapter = UnreadItemAdapter(mContext, publicationList, unreadList)
        binding.unreadRV.adapter = unreadAdapter
        binding.unreadRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    override fun callbackGetMyComments(code: Int, comments: List<CommentModel>, msg: String?) {
        if(code == 200) {
            // Publication requests are started only when the comments request succeeds.
            unreadList = comments.toMutableList()
            getIdList()

        }else showToast(msg)
        // Loading stops here even though the publication requests started by getIdList may still
        // be pending.
        hideLoading()
    }

    override fun callbackPublications(code: Int, posts: List<PostModel>, msg: String?) {
        if(code == 200){
            // Only the first returned post is used. An empty reply adds nothing but still rebuilds
            // the adapter.
            val post = posts as MutableList<PostModel>
            if(post.isNotEmpty())
                publicationList.add(post[0])
            setAdapter()
        }else showToast(msg)
        hideLoading()
    }

    override fun showLoading() {
        startLoading()
    }

    override fun hideLoading() {
        stopLoading()
    }
    /*Nothing*/
    override fun callbackCreatePublication(code: Int, msg: String?) {

    }
    override fun callbackSearchPublication(code: Int, posts: List<PostModel>, msg: String?) {

    }
    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {

    }
    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {

    }
    override fun callbackGetLikes(code: Int, likes: List<CommentModel>, msg: String?) {

    }
    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {

    }
    override fun callbackProviders(code: Int, providers: List<ProviderModel>?, msg: String?) {

    }
    override fun callbackGetComments(code: Int, comments: List<CommentModel>, msg: String?) {

    }
    override fun callbackSetComment(code: Int, msg: String?) {

    }
    override fun callbackSetLikeComment(code: Int, msg: String?) {

    }
    override fun callbackSetCommentComment(code: Int, msg: String?) {

    }
    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {

    }
    override fun callbaclDeleteComment(code: Int, msg: String?) {

    }
    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {

    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {

    }

    override fun callbackGetBlockedPublications(code: Int, listBlocked: List<BlockedList>, msg: String?) {

    }
    override fun callbackBlockPublications(code: Int, msg: String?) {

    }
    override fun callbackAcceptedUsers(code: Int, permissions: List<PermissionModel>, msg: String?) {

    }

}
