/*
 * Shows a paged feed of posts for one tab, which is coordinates, public or following. It asks the
 * presenter for pages of 10 and puts the results into the adapter when the callbacks return.
 * onCreate reads the arguments that newInstance stored. onViewCreated then wires the adapter
 * actions, scroll paging, the industry filter, search and pull-to-refresh, and loads the first
 * page. The field skip is shared state: 0 means the next response replaces the list, and -1 means
 * the last page was reached. Every reload sets skip back to 0 first. The callbacks for
 * publications, delete, follow, unfollow, block and coupon all end with hideLoading.
 */
package com.enterprise.bizq.mvp.publications

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseFragment
import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.bean.PublicationTab
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.databinding.FragmentVHomePublicationsBinding
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel
import com.enterprise.bizq.mvp.home.adapter.CategoryAdapter
import com.enterprise.bizq.mvp.home.adapter.FilterAdapter
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.publications.adapter.PostAdapter
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.mvp.publications.model.CommentModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.socket.SocketManager
import com.enterprise.bizq.tools.MyLocationManager2
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.showToast
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.MyViewUtils
import com.enterprise.bizq.utils.PickerUtil
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

class VPublicationsFragment : KBaseFragment<FragmentVHomePublicationsBinding, PPublicationsImpl>(FragmentVHomePublicationsBinding::inflate), CPublications.IVPublications {
    override fun createPresenter() {
        _mPresenter = PPublicationsImpl(mContext, this)
    }

    /**
     * Read from ARG_PARAM_SHOP_ID and sent with the PUBLIC and FOLLOWING requests; it stays null
     * when no shop id was given.
     */
    private var ownerId: String? = null
    /**
     * Replaced in onCreate by the argument; it picks the request in getPublications and the kind
     * of empty view.
     */
    var typeTab: PublicationTab = PublicationTab.PUBLIC
    /**
     * Offset of the next page. With limit 10, a full first page moves it from 0 to 10, and a later
     * page of 4 posts sets it to -1, which stops scroll paging.
     */
    var skip = 0
    private val limit = 10
    private val categoryAdapter by lazy { CategoryAdapter() }
    private val postAdapter by lazy { PostAdapter(parentFragmentManager) }
    internal val industryAdapter by lazy { FilterAdapter() }
    private val isQueryMode = true
    /**
     * Set by a non-200 publications response; while true, scrolling to the bottom sends no
     * request, but refresh, search, filter and block still reload.
     */
    private var isResponseError = false
    /**
     * Only created for the COORDINATES tab when the fragment has an activity; while null, that
     * tab's load just hides the loader.
     */
    private var myLocation: MyLocationManager2? = null
    /**
     * Filled from the arguments; when empty, the filter row is hidden and no filter listeners are
     * set.
     */
    private var industryList = mutableListOf<IndustryModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancel.visibility = View.GONE
        // The cast needs mContext to be a FragmentActivity.
        if (typeTab == PublicationTab.COORDINATES && activity != null) myLocation = MyLocationManager2(mContext as FragmentActivity, binding.root)

        // Liking needs a logged-in user and shows no loader; callbackLike handles the result.
        postAdapter.likeListener { postId, position ->
            if (AccountUtil.isLogin()) {
                mPresenter.changeLike(postId, position)
            } else {
                AlertUtil.askLogin(mContext)
            }
        }

        // The adapter position is passed through so callbackDeletePublication can remove that row.
        postAdapter.setOnDeletePostListener { postId, position ->
            showLoading()
            mPresenter.deletePublication(postId, position)
        }

        // Actualizar Row Item.FOLLOW ACCOUNT
        postAdapter.setOnFollowAccountListener { isFollow, dstId, dstType, post_pos ->
            if (isFollow) {
                // Following needs the target type; without it only a toast is shown and no request
                // is sent.
                if (dstType != null) {
                    showLoading()
                    mPresenter.follow(dstType, dstId, post_pos)
                } else showToast(mContext, getString(R.string.toast_cant_do_action))
            } else {
                // Unfollowing needs only the target id.
                showLoading()
                mPresenter.unFollow(dstId, post_pos)
            }
        }

        // Both type and origin are required; on success callbackBlockPublications reloads from the
        // first page.
        postAdapter.setOnBlockPostsListener { dstId, dstType, origin ->
            if (dstType != null && origin != null) {
                showLoading()
                mPresenter.blockPublications(dstId, dstType, origin)
            } else showToast(mContext, getString(R.string.toast_cant_do_action))
        }

        postAdapter.setOnCollectListener { couponId ->
            showLoading()
            mPresenter.collectCoupon(couponId)
        }

        // Manejar texto vacio
        when (typeTab) {
            // Only these two tabs get an empty view with a tap action, which shows the loader and
            // calls getPublications for the tab.
            PublicationTab.COORDINATES,
            PublicationTab.NEARBY_SHOPS, -> {
                postAdapter.setEmptyView(MyViewUtils.generateEmptyView(layoutInflater, binding.rcvPost, R.drawable.ic_cv_post, getString(R.string.empty_posts)) {
                    showLoading()
                    getPublications(typeTab)
                })
            }

            else -> {
                // Other tabs get an empty view with no action.
                postAdapter.setEmptyView(MyViewUtils.generateEmptyView(layoutInflater, binding.rcvPost, R.drawable.ic_cv_post, getString(R.string.empty_posts)))
            }
        }

        binding.rcvPost.adapter = postAdapter
        binding.rcvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false at the bottom of the list, so the next page is
                // requested with the current skip unless paging has ended (-1) or the last
                // response failed.
                if (!recyclerView.canScrollVertically(1) && skip != -1) {
                    if (!isResponseError) {
                        showLoading()
                        getPublications(typeTab)
                    }
                }
            }
        })
        // ------------------------------------------------------------
        if (industryList.isNotEmpty()) {
            // Changing the chosen industries restarts from the first page.
            industryAdapter.setOnIndustryChangeListener {
                skip = 0
                getPublications(typeTab)
            }

            binding.rcvFilters.adapter = industryAdapter
            industryAdapter.setQueryMode(isQueryMode)
            // The adapter holds only the selected industries; its getSelectedToQuery feeds the
            // PUBLIC and FOLLOWING requests.
            industryAdapter.setNewData(industryList.filter { it.isSelected() }.toMutableList())
            binding.ivFilter.setSafeOnClickListener {
                // The dialog returns the whole list. Only the selected entries are shown, the
                // whole list is saved locally under the tab name, and the feed reloads from page
                // one.
                AlertUtil.showPostFilter(mContext, false, false, childFragmentManager, industryList) { selectedIndustries, _ ->
                    industryAdapter.setNewData(selectedIndustries.filter { mIndustry -> mIndustry.isSelected() }.toMutableList())
                    AccountUtil.updateLocalIndustries(typeTab.name, selectedIndustries)
                    skip = 0
                    getPublications(typeTab)
                }
            }
        } else {
            binding.frIndustries.visibility = View.GONE
        }

        // SearchView
        binding.searchBar.setOnClickListener {
            // Search needs login. The query becomes the hint, the cancel button appears, and the
            // query is sent with this first-page request.
            if (AccountUtil.isLogin()) {
                PickerUtil.showSearchView(parentFragmentManager) { query ->
                    binding.cancel.visibility = View.VISIBLE
                    binding.searchBar.hint = query
                    skip = 0
                    getPublications(typeTab, query = query)
                }
            } else {
                AlertUtil.askLogin(mContext)
            }
        }
        // Clears the search state and reloads page one without a query.
        binding.cancel.setOnClickListener {
            binding.cancel.visibility = View.GONE
            binding.searchBar.hint = mContext.getString(R.string.search)
            skip = 0
            getPublications(typeTab)
        }

        // hideLoading turns off the refresh spinner once the response arrives.
        binding.refreshLayout.setOnRefreshListener {
            skip = 0
            getPublications(typeTab)
        }

        // First load when the view is created.
        getPublications(typeTab)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, the unread map from SocketManager is pushed into
        // categoryAdapter.
        if (!hidden) categoryAdapter.setManyUnread(SocketManager.getMapSocketResponse())
    }

    /**
     * showLoading is true by default. Each tab takes its own branch: COORDINATES needs permission
     * and a location fix, FOLLOWING needs login, and any other tab sends nothing.
     */
    private fun getPublications(type: PublicationTab, showLoading: Boolean = true, query: String? = null) {
        if (showLoading) showLoading()
        when (type) {
            PublicationTab.COORDINATES -> {
                // If there is no location manager or no permission, the loader is hidden and no
                // request is made.
                if (myLocation != null && myLocation!!.hasLocationPermissions()) {
                    myLocation!!.getCurrentLocation(object : MyLocationManager2.Callback<LatLng> {
                        override fun onSuccess(result: LatLng?) {
                            if (result != null) {
                                // Sends the position together with the query and the current
                                // paging values.
                                mPresenter.getNearbyPublications(result.latitude, result.longitude, query, limit, skip)
                            } else {
                                hideLoading()
                                showToast(mContext, getString(R.string.toast_cant_get_location))
                            }
                        }

                        override fun onFail(error: Exception, msg: String?) {
                            hideLoading()
                            Log.d(TAG, "Location error: $error")
                            // Uses the location manager's message when it has one, and the generic
                            // string otherwise.
                            if (!msg.isNullOrEmpty()) showToast(mContext, msg)
                            else showToast(mContext, getString(R.string.toast_cant_get_location))
                        }
                    })
                } else hideLoading()
            }

            PublicationTab.PUBLIC -> {
                // Public feed filtered by the selected industries and ownerId; the following
                // argument is null.
                mPresenter.getPublications(showInPlatform = false, industryAdapter.getSelectedToQuery(), PublicationType.PUBLIC, ownerId, null, query = query, limit, skip)
            }

            PublicationTab.FOLLOWING -> {
                if (AccountUtil.isLogin()) {
                    // Same request with following = true; guests get no request and only the
                    // loader is hidden.
                    mPresenter.getPublications(showInPlatform = false, industryAdapter.getSelectedToQuery(), PublicationType.PUBLIC, ownerId, following = true, query = query, limit, skip)
                } else {
                    hideLoading()
                }
            }
            else -> {}
        }
    }

    // CALLBACK ---------------------------------------------------------------------------------------------------------------------------
    override fun callbackLike(code: Int, msg: String?, postPosition: Int) {
        // Only code 999 has an effect here: it calls changeLike on that row and shows msg. Other
        // codes change nothing in this fragment.
        if (code == 999) {
            postAdapter.changeLike(postPosition)
            showToast(mContext, msg)
        }
    }

    override fun callbackPublications(code: Int, posts: MutableList<PostModel>, msg: String?) {
        if (code == 200) {
            isResponseError = false
            // Taken before skip is updated; otherwise a page arriving at skip 0 would be appended
            // instead of replacing the list.
            val isFirstPage = skip == 0
            // A short page ends paging. At skip 20, 7 posts give -1, and 10 posts give 30. If the
            // last page is exactly full, one more request is sent and its empty result sets -1.
            skip = if (posts.size < limit) -1 else skip + limit
            if (isFirstPage) postAdapter.setNewData(posts.toMutableList()) else postAdapter.addData(posts.toMutableList())
        } else {
            // Blocks scroll paging until a later request succeeds.
            isResponseError = true
            showToast(mContext, msg)
        }
        hideLoading()
    }

    override fun callbackDeletePublication(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {
            // Removes the row at the position captured when the delete was started.
            postAdapter.remove(postPosition)
        } else {
            showToast(mContext, msg)
        }
        hideLoading()
    }

    override fun callbackFollow(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {
            // getItem may return null, in which case nothing changes; otherwise only this row is
            // redrawn, with inFollowing set to 1.
            postAdapter.getItem(postPosition)?.let {
                it.inFollowing = 1
                postAdapter.notifyItemChanged(postPosition)
            }
        } else showToast(mContext, msg)
        hideLoading()
    }

    override fun callbackUnFollow(code: Int, msg: String?, postPosition: Int) {
        if (code == 200) {
            postAdapter.getItem(postPosition)?.let {
                // Same as callbackFollow, but sets inFollowing to 0.
                it.inFollowing = 0
                postAdapter.notifyItemChanged(postPosition)
            }
        } else showToast(mContext, msg)
        hideLoading()
    }

    override fun callbackBlockPublications(code: Int, msg: String?) {
        if (code == 200) {
            // Blocked content may be spread across loaded pages, so the feed reloads from page
            // one.
            skip = 0
            getPublications(typeTab)
        } else showToast(mContext, msg)
        hideLoading()
    }

    override fun callbackCollectCoupon(code: Int, msg: String?) {
        if (code == 200) {
            // Success shows a dialog and failure a toast.
            AlertUtil.showMessage(mContext, getString(R.string.coupon_collected))
        } else showToast(mContext, msg)
        hideLoading()
    }

    override fun showLoading() {
        // The loader takes the place of the list while a request runs.
        binding.frLoading.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.frLoading.visibility = View.GONE
        binding.refreshLayout.visibility = View.VISIBLE
        // Also ends a pull-to-refresh started by the user.
        binding.refreshLayout.isRefreshing = false
    }

    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a PublicationTab under ARG_PARAM_PUBLICATION, because the
        // non-null cast throws if the value is missing.
        arguments?.let {
            ownerId = it.getString(ARG_PARAM_SHOP_ID)
            typeTab = it.getSerializable(ARG_PARAM_PUBLICATION) as PublicationTab
            // A missing industry list becomes empty, which hides the filter row.
            industryList.addAll(it.getSerializable(ARG_PARAM_INDUSTRIES) as List<IndustryModel>? ?: emptyList())
        }
    }

    /**
     * This and the callbacks below are presenter results that this fragment does not use; they do
     * nothing.
     */
    override fun callbackProviders(code: Int, providers: MutableList<ProviderModel>, msg: String?) {}


    override fun callbackAcceptedUsers(code: Int, permissions: MutableList<PermissionModel>, msg: String?) {}

    override fun callbackCreatePublication(code: Int, msg: String?) {}
    override fun callbackSearchPublication(code: Int, posts: List<PostModel>, msg: String?) {}
    override fun callbackImage(code: Int, sImages: List<String>, msg: String?) {}
    override fun callbackGetBlockedPublications(code: Int, listBlocked: MutableList<BlockedList>, msg: String?) {}

    override fun callbackGetMyComments(code: Int, comments: List<CommentModel>, msg: String?) {}
    override fun callbaclDeleteComment(code: Int, msg: String?) {}
    override fun callbackSetComment(code: Int, msg: String?) {}
    override fun callbackGetComments(code: Int, comments: List<CommentModel>, msg: String?) {}
    override fun callbackSetCommentComment(code: Int, msg: String?) {}
    override fun callbackGetLikes(code: Int, likes: List<CommentModel>, msg: String?) {}
    override fun callbackSetLikeComment(code: Int, msg: String?) {}

    companion object {
        private const val ARG_PARAM_SHOP_ID = "ARG_PARAM_SHOP_ID"
        private const val ARG_PARAM_INDUSTRIES = "ARG_PARAM_INDUSTRIES"
        private const val ARG_PARAM_PUBLICATION = "ARG_PARAM_PUBLICATION"

        @JvmStatic
        fun newInstance(shopId: String?, type: PublicationTab, industries: List<IndustryModel>?) = VPublicationsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM_SHOP_ID, shopId)
                putSerializable(ARG_PARAM_PUBLICATION, type)
                putSerializable(ARG_PARAM_INDUSTRIES, (industries ?: emptyList<IndustryModel>()) as Serializable)
            }
        }
    }
}
