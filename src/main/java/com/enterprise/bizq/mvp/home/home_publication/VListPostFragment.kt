/*
 * Shows one of two scrolling lists, posts or nearby shops, and forwards user actions from their
 * adapters to a view model shared with the enclosing parent fragment. onCreateView wires the
 * adapter listeners, empty views and scroll-to-bottom paging. onViewCreated then subscribes to the
 * view model's live data and callbacks, which push new lists, removals and like or follow results
 * back into the adapters. A boolean tab flag from the view model decides which of the two lists is
 * visible.
 */
package com.enterprise.bizq.mvp.home.home_publication

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.home.home_publication.viewmodel.ListPostViewModel
import com.enterprise.bizq.mvp.home.module.nearby_shops.adapter.ShopNearbyAdapter
import com.enterprise.bizq.mvp.publications.adapter.PostAdapter
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.utils.MyViewUtils

class VListPostFragment : Fragment() {

    private lateinit var rcvPost: RecyclerView
    private lateinit var rcvShops: RecyclerView
    /**
     * Scoped to the parent fragment so both fragments read and write the same state;
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val viewModel: ListPostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Lazy adapters are created on first use in onCreateView and then kept for the fragment's
     * lifetime, so they survive view recreation along with their data.
     */
    private val postAdapter: PostAdapter by lazy { PostAdapter(parentFragmentManager) }
    private val shopAdapter: ShopNearbyAdapter by lazy { ShopNearbyAdapter(parentFragmentManager) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.v_list_post_fragment, container, false)
        with(view) {
            rcvPost = findViewById(R.id.rcvPost)
            rcvShops = findViewById(R.id.rcvShops)
        }
        // Each listener only relays its arguments to the view model; outcomes return through the
        // callbacks registered in onViewCreated.
        postAdapter.likeListener { userId, postId ->
            viewModel.actionLike(userId, postId)
        }
        postAdapter.setOnDeletePostListener { postId, position ->
            viewModel.actionDeletePost(postId, position)
        }
        postAdapter.setOnFollowAccountListener { clientId, accId, accType, position ->
            viewModel.actionFollow(clientId, accId, accType, position)
        }
        postAdapter.setOnBlockPostsListener { postId, blockPos, blockType ->
            viewModel.actionBlock(postId, blockPos, blockType)
        }
        postAdapter.setOnCollectListener { couponId ->
            viewModel.actionCollectCoupon(couponId)
        }
        shopAdapter.setOnFollowAccountListener { follow, shopId, type, position ->
            viewModel.actionFollow(follow, shopId, type, position)
        }
        // This first empty view's button reloads nearby posts; each post data update later
        // replaces it with one built by MyViewUtils.
        postAdapter.setEmptyView(generateEmptyPostAdapterView())
        shopAdapter.setEmptyView(MyViewUtils.generateEmptyView(
            layoutInflater,
            rcvShops,
            R.drawable.ic_nearby_shop_dark,
            getString(R.string.empty_shops)
        ) {
            viewModel.updateNearbyShop()
        })

        rcvPost.adapter = postAdapter
        // canScrollVertically(1) is false once the list cannot move further down, so reaching the
        // bottom, or a list too short to scroll, requests more data whenever the scroll state
        // changes.
        rcvPost.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    Log.i("VListPostFragment", "onScrollStateChanged: Counter:I")
                    viewModel.activeLoadMore()
                }
            }
        })

        rcvShops.adapter = shopAdapter
        // Both lists call the same activeLoadMore, and setOnLoadMoreResponse routes the returned
        // batch to one adapter.
        rcvShops.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.activeLoadMore()
                }
            }
        })

        return view
    }

    private fun generateEmptyPostAdapterView(): View {
        return layoutInflater.inflate(R.layout.empty_view_list, rcvPost, false).apply {
            findViewById<ImageView>(R.id.imageview).apply {
                loadDrawable(R.drawable.ic_cv_post)
            }
            findViewById<TextView>(R.id.textView).apply {
                text = getString(R.string.empty_posts)
            }
            findViewById<TextView>(R.id.tv_btn_update).setOnClickListener {
                viewModel.updateNearbyPost()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // true shows the shop list and false shows the post list.
        viewModel.onChangeTab().observe(viewLifecycleOwner, {
            changeAdapter(it)
        })
        // The following, public and coordinate feeds all fill the same post adapter, so whichever
        // emits last is what is displayed; the empty view is rebuilt before each new list is set.
        viewModel.getPublicationFollowing().observe(viewLifecycleOwner, {
            MyViewUtils.generateEmptyView(
                layoutInflater,
                rcvPost,
                R.drawable.ic_cv_post,
                getString(R.string.empty_posts)
            ).let { postAdapter.setEmptyView(it) }
            postAdapter.setNewData(it)
        })
        viewModel.getPublicationPublic().observe(viewLifecycleOwner, {
            MyViewUtils.generateEmptyView(
                layoutInflater,
                rcvPost,
                R.drawable.ic_cv_post,
                getString(R.string.empty_posts)
            ).let { postAdapter.setEmptyView(it) }
            postAdapter.setNewData(it)
        })
        viewModel.getPublicationCoordinate().observe(viewLifecycleOwner, {
            MyViewUtils.generateEmptyView(layoutInflater, rcvPost, R.drawable.ic_cv_post, getString(R.string.empty_posts)) {}.let { postAdapter.setEmptyView(it) }
            postAdapter.setNewData(it)
        })
        viewModel.getShops().observe(viewLifecycleOwner, {
            shopAdapter.setNewData(it)
        })
        viewModel.callbackLike { isSuccess, position ->
            // A failed like request toggles the like state back
            if (isSuccess) return@callbackLike
            postAdapter.changeLike(position)
        }
        viewModel.callbackDeletePost { isSuccess, position ->
            if (isSuccess) postAdapter.remove(position)
        }
        // The result is applied to whichever list is visible, since the position is only
        // meaningful in that adapter; a null item from getItem leaves the list unchanged.
        viewModel.callbackFollow { success, position, isFollow ->
            if (success && rcvShops.visibility == View.VISIBLE) shopAdapter.getItem(position)?.apply {
                inFollowing = isFollow
                shopAdapter.notifyItemChanged(position)
            } else if (success) {
                postAdapter.getItem(position)?.apply {
                    inFollowing = isFollow
                    postAdapter.notifyItemChanged(position)
                }
            }
        }
        // Shops take priority: posts are appended only when the shop batch is null or empty, so a
        // response carrying both adds only the shops.
        viewModel.setOnLoadMoreResponse { shops, posts ->
            if (!shops.isNullOrEmpty()) shopAdapter.addData(shops)
            else if (!posts.isNullOrEmpty()) postAdapter.addData(posts)
        }
    }

    private fun changeAdapter(isShops: Boolean) {
        // Exactly one list is visible at a time; GONE also removes the hidden list from layout,
        // which the follow callback relies on to pick the adapter.
        rcvPost.visibility = if (isShops) View.GONE else View.VISIBLE
        rcvShops.visibility = if (isShops) View.VISIBLE else View.GONE
    }
}
