/*
 * Shows one tab of publications in a paged list. A presenter fetches each page, and a view model
 * shared with the parent fragment supplies the search text and industry filters. The tab and an
 * optional shop id come in through the arguments built by newInstance, and onCreate reads them.
 * Each change of query or industry resets the offset and schedules a first-page request, while
 * scrolling to the bottom asks for the next page. getPublications picks the request by tab, and
 * the presenter answers through callbackPublications, which replaces or appends the adapter data
 * and advances skip.
 */
package com.enterprise.bizq.mvp.home.newhome

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.PublicationTab
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.databinding.FragmentVPostListBinding
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.publications.CPublications
import com.enterprise.bizq.mvp.publications.PPublicationsImpl
import com.enterprise.bizq.mvp.publications.adapter.PostAdapter
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.tools.MyLocationManager2
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.MyViewUtils
import com.google.android.gms.maps.model.LatLng

class VPostListFragment : KBaseFragment<FragmentVPostListBinding, PPublicationsImpl>(
    FragmentVPostListBinding::inflate
), CPublications.IVPublications {

    private var typePost: PublicationTab? = null
    private var shopId: String? = null
    /**
     * Set by a failed page response and cleared only by a successful one. While it is set, the
     * scroll listener requests no further pages, but a filter change still reloads the first page.
     */
    private var isResponseError = false
    private var myLocation: MyLocationManager2? = null
    /**
     * Scoped to the parent fragment, so every tab fragment under the same parent reads the same
     * search query and industry data.
     */
    private val postViewMode: PostViewModel by viewModels({requireParentFragment()})
    private val postAdapter by lazy {
        PostAdapter(parentFragmentManager)
    }

    /**
     * Category ids sent with each request. Only entries marked isSelectToQuery that have a
     * non-null catId are kept.
     */
    private var industries: List<String> = emptyList()
    private var searchQuery: String? = null
    /**
     * Offset of the next page. 0 means the next response replaces the list, and -1 means the last
     * page was shorter than limit and paging has ended. Any other value is a multiple of limit.
     */
    private var skip = 0
    private var limit = 10
    // Requests the first page once for all filter changes posted in the same pass.
    private val loadFirstPage = Runnable { getPublications(typePost!!, query = searchQuery) }

    override fun createPresenter() {
        val mPresenter =  PPublicationsImpl(mContext, this)
        set_mPresenter(mPresenter)
    }

    override fun initView() {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The cast yields null when the argument is absent. Every later use asserts typePost
            // with !!, so the fragment expects to be built through newInstance.
            typePost = it.getSerializable(ARG_TYPE_POST) as? PublicationTab
            shopId = it.getString(ARG_TYPE_SHOP)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A location manager is created only for the COORDINATES tab, so for other tabs myLocation
        // stays null.
        if (typePost == PublicationTab.COORDINATES) {
            activity?.let {
                myLocation = MyLocationManager2(mContext as FragmentActivity, binding.root)
            }
        }
        // Seeds the filter from the view model's current data before any observer has delivered a
        // value.
        industries = postViewMode.getIndustriesData(typePost!!).filter { it.isSelectToQuery }.mapNotNull { it.catId }
        postViewMode.getSearchQuery().observe(viewLifecycleOwner) { query ->
            searchQuery = if (query.isNullOrEmpty()) null else query
            // An empty query is sent as null. Resetting skip to 0 makes the coming response
            // replace the list rather than append to it.
            skip = 0
            // Removing before posting keeps at most one first-page request queued, even when the
            // query and industry observers both fire close together.
            binding.rcvPost.removeCallbacks(loadFirstPage)
            binding.rcvPost.post(loadFirstPage)
        }
        // getIndustry may return null for a tab, and then no industry observer is registered.
        postViewMode.getIndustry(typePost!!)?.observe(viewLifecycleOwner){ listIndustries ->
            industries = listIndustries.filter { it.isSelectToQuery }.mapNotNull { it.catId }
            // Applies the same filtering as the initial industries, then the same reset and merged
            // reload as a query change.
            skip = 0
            binding.rcvPost.removeCallbacks(loadFirstPage)
            binding.rcvPost.post(loadFirstPage)
        }

        // Only the COORDINATES empty view gets a retry action, and that action restarts from the
        // first page.
        if(typePost == PublicationTab.COORDINATES) {
            postAdapter.setEmptyView(
                MyViewUtils.generateEmptyView(
                    layoutInflater,
                    binding.rcvPost,
                    R.drawable.ic_cv_post,
                    getString(R.string.empty_posts)
                ){
                    // Retry shows loading, goes back to offset 0 and requests again with the
                    // current query.
                    showLoading()
                    skip = 0
                    getPublications(typePost!!, query = searchQuery)
                }
            )
        }else {
            postAdapter.setEmptyView(
                MyViewUtils.generateEmptyView(
                    layoutInflater,
                    binding.rcvPost,
                    R.drawable.ic_cv_post,
                    getString(R.string.empty_posts)
                )
            )
        }
        binding.rcvPost.adapter = postAdapter
        binding.rcvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //Start loading more posts if we have reached to the end of the list
                // (not while a page is loading: each state change of one gesture at the end fired it, appending a page twice)
                if (!recyclerView.canScrollVertically(1) && skip != -1 && !isResponseError && binding.frLoading.visibility != View.VISIBLE) {
                    // Reached only when the list cannot scroll further down, more pages remain,
                    // the last response succeeded and no request is in flight.
                    showLoading()
                    getPublications(typePost!!, query = searchQuery)
                }
            }
        })
        // Initial load. It is queued through the same runnable, so it merges with any reload the
        // observers schedule.
        binding.rcvPost.removeCallbacks(loadFirstPage)
        binding.rcvPost.post(loadFirstPage)
    }

    /**
     * Dispatches one page request by tab, using the current industries, shopId, limit and skip,
     * and the answer comes back through callbackPublications. Paths that send no request hide the
     * loading overlay themselves, so the scroll listener is not left waiting on it.
     */
    private fun getPublications(type: PublicationTab, showLoading: Boolean = true, query: String? = null){
        if (showLoading){
            showLoading()
        }
        when(type){
            PublicationTab.PUBLIC -> {
                mPresenter.getPublications(
                    true,
                    industries,
                    PublicationType.PUBLIC,
                    shopId,
                    following = null,
                    query = query,
                    limit = limit,
                    skip = skip,
                )
            }

            // Same public request limited to followed sources. A logged-out user gets no request,
            // so the list keeps its current content.
            PublicationTab.FOLLOWING -> {
                if (AccountUtil.isLogin()){
                    mPresenter.getPublications(
                        true,
                        industries,
                        PublicationType.PUBLIC,
                        shopId,
                        following = true,
                        query = query,
                        limit = limit,
                        skip = skip,
                    )
                }else{
                    hideLoading()
                }
            }

            // This tab sends no request here; the overlay is only hidden.
            PublicationTab.NEARBY_SHOPS -> {
                hideLoading()
            }

            PublicationTab.COORDINATES -> {
                // Without location permission, no location is requested and nothing is loaded.
                if (myLocation?.hasLocationPermissions() == true) {
                    myLocation?.getCurrentLocation(object : MyLocationManager2.Callback<LatLng> {
                        override fun onSuccess(result: LatLng?) {
                            // A null location ends the load with a toast and leaves skip
                            // unchanged.
                            if (result == null) {
                                hideLoading()
                                mContext.showToast(getString(R.string.toast_cant_get_location))
                            } else {
                                // Nearby posts are filtered by position and query only, so
                                // industries and shopId are not sent.
                                mPresenter.getNearbyPublications(
                                    lat = result.latitude,
                                    lon = result.longitude,
                                    query = query,
                                    limit = limit,
                                    skip = skip
                                )
                            }
                        }

                        // Shows the message from the location manager if there is one, otherwise
                        // the generic location toast.
                        override fun onFail(error: Exception, msg: String?) {
                            hideLoading()
                            Log.d(TAG, "Location error: $error")
                            if (!msg.isNullOrEmpty()) {
                                mContext.showToast(msg)
                            } else {
                                mContext.showToast(getString(R.string.toast_cant_get_location))
                            }
                        }
                    })
                } else {
                    hideLoading()
                }
            }
        }
    }

    private fun getSkip() : Int{
        return postViewMode.getSkip(typePost!!)
    }

    private fun setSkip(skip: Int){
        postViewMode.setSkip(typePost!!, skip)
    }
    /**
     * Handles a page response. Example with limit 10: from skip 0, 10 posts replace the list and
     * skip becomes 10. Then 4 posts are appended and skip becomes -1, which stops paging. On a
     * failure skip stays as it was, so the next request asks for the same page.
     */
    override fun callbackPublications(code: Int, posts: List<PostModel>, msg: String?) {
        /*
        * code == 200 if data is loaded successfully
        * any other code if data is error
        * */
        if (code == 200){

            isResponseError = false
            // Captured before skip is advanced, because the next line overwrites it.
            val isFirstPage = skip == 0
            skip = if (posts.size < limit) -1 else skip + limit
            if (isFirstPage){
                // Scrolls back to the top only when an earlier list was showing, so a new filter
                // starts from its first item.
                if (!postAdapter.data.isNullOrEmpty()) {
                    binding.rcvPost.scrollToPosition(0)
                }
                postAdapter.setNewData(posts.toMutableList())
            }else {
                postAdapter.addData(posts.toMutableList())
            }
        }else{
            // Blocks scroll paging until a later request succeeds.
            isResponseError = true
            mContext.showToast(msg)
        }
        // Runs for both outcomes, which lets the scroll listener's loading check pass again.
        hideLoading()
    }

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {

    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {

    }

    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackBlockPublications(code: Int, msg: String?) {
    }

    override fun callbackGetBlockedPublications(code: Int, listBlocked: List<BlockedList>, msg: String?) {
    }

    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {
    }

    override fun callbackProviders(code: Int, providers: List<ProviderModel>?, msg: String?) {
    }

    override fun callbackSetComment(code: Int, msg: String?) {
    }

    override fun callbackSetLikeComment(code: Int, msg: String?) {
    }

    override fun callbackGetLikes(code: Int, likes: List<CommentModel>, msg: String?) {
    }

    override fun callbackGetComments(code: Int, comments: List<CommentModel>, msg: String?) {
    }

    override fun callbackGetMyComments(code: Int, comments: List<CommentModel>, msg: String?) {
    }

    override fun callbackSetCommentComment(code: Int, msg: String?) {
    }

    override fun callbaclDeleteComment(code: Int, msg: String?) {
    }

    override fun callbackSearchPublication(code: Int, posts: List<PostModel>, msg: String?) {
    }

    /**
     * The overlay's visibility doubles as the in-flight flag that the scroll listener reads.
     */
    override fun showLoading() {
        binding.frLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.frLoading.visibility = View.GONE
    }

    override fun callbackImage(code: Int, sImages: List<String>?, msg: String?) {
    }

    override fun callbackCreatePublication(code: Int, msg: String?) {
    }

    override fun callbackAcceptedUsers(
        code: Int,
        permissions: List<PermissionModel>,
        msg: String?
    ) {
    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {
    }

    companion object {
        private const val ARG_TYPE_POST = "ARG_TYPE_POST"
        private const val ARG_TYPE_SHOP = "ARG_TYPE_SHOP"

        /**
         * Builds the fragment with the tab and shop id in its arguments. A null shopId comes back
         * as null and is passed that way to PUBLIC and FOLLOWING requests.
         */
        @JvmStatic
        fun newInstance(typePost: PublicationTab, shopId: String?) = VPostListFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_TYPE_POST, typePost)
                putString(ARG_TYPE_SHOP, shopId)
            }
        }
    }
}
