/*
 * Shows either the accounts that follow the user or the accounts the user follows, picked by a
 * boolean intent extra that initView reads before anything else. initView sets the title and the
 * adapter mode, wires row taps, then asks the presenter for the matching list. The presenter
 * answers through callbackFollowers or callbackFollowing, which replace followList and give it to
 * the adapter. Tapping a row opens a shop or user detail screen. In following mode the delete view
 * asks for confirmation, saves the row index in myPosition and calls setUnFollow; callbackUnFollow
 * then drops that row unless a message came back.
 */
package com.enterprise.bizq.mvp.follow

import android.content.Intent
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KBaseActivity
import com.enterprise.bizq.databinding.ActivityFollowersBinding
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.follow.adapter.FollowAdapter
import com.enterprise.bizq.mvp.follow.model.FollowModel
import com.enterprise.bizq.mvp.publications.model.FollowType
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.utils.AlertUtil

class VFollowActivity : KBaseActivity<ActivityFollowersBinding, PFollowImpl>(), CFollow.IVFollow {

    /**
     * Assigned in initView before any presenter request is made, so the callbacks can use it.
     */
    private lateinit var adapter: FollowAdapter
    /**
     * Holds the row index from the confirmed unfollow until callbackUnFollow, which gets only a
     * code and a message and not the position.
     */
    private var myPosition: Int = 0
    /**
     * Click handlers index this list by adapter position, so it must hold the same rows the
     * adapter shows.
     */
    private var followList: MutableList<FollowModel> = ArrayList()
    /**
     * Stays true when the extra is missing, so the default screen is the followers list.
     */
    private var isFollowers = true

    override fun createPresenter() {
        _mPresenter = PFollowImpl(mContext, this)
    }

    override fun inflateBinding() = ActivityFollowersBinding.inflate(layoutInflater)

    override fun initView() {
        // Must run first, because the title, the adapter mode and the request choice below all
        // read isFollowers.
        getIntentData()
        binding.include.tvMainTitle.text =
            getString(if (isFollowers) R.string.title_follow_followers else R.string.title_follow_following)
        adapter = FollowAdapter(if (isFollowers) FollowType.FOLLOWERS else FollowType.FOLLOWING)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.itemFollowCL -> {
                    // The other party is the follow's destination in following mode and its source
                    // in followers mode; for example, a following row with dstType "shop" opens
                    // shop detail with its dstId.
                    val intent = if (!isFollowers) {
                        // Any type other than exactly "shop", null included, opens the contact
                        // detail screen.
                        if (followList[position].dstType == "shop") {
                            Intent(mContext, VShopDetailActivity::class.java).apply {
                                putExtra("INTENT_SHOP_ID", followList[position].dstId)
                            }
                        } else {
                            Intent(mContext, VContactUserDetailActivity::class.java).apply {
                                putExtra("INTENT_CONTACT_DETAIL", followList[position].dstId)
                            }
                        }
                    } else {
                        if (followList[position].srcType == "shop") {
                            Intent(mContext, VShopDetailActivity::class.java).apply {
                                putExtra("INTENT_SHOP_ID", followList[position].srcId)
                            }
                        } else {
                            Intent(mContext, VContactUserDetailActivity::class.java).apply {
                                putExtra(
                                    "INTENT_CONTACT_DETAIL",
                                    followList[position].srcId
                                )
                            }
                        }
                    }
                    startActivity(intent)
                }
                R.id.txt_delete -> {
                    // Only following mode reacts to the delete view; in followers mode the tap
                    // does nothing.
                    if (!isFollowers) {
                        AlertUtil.showMessage(
                            mContext,
                            String.format(
                                getString(R.string.alert_ask_desfollow),
                                (followList[position].dst)?.name
                            )
                        ) { dialog, which ->
                            if (followList.isNotEmpty()) {
                                // Saved only when the dialog's listener runs, so a cancelled
                                // dialog leaves the earlier value in place.
                                myPosition = position
                                mPresenter.setUnFollow(followList[position].dstId.toString())
                            }
                        }
                    }
                }
            }

        }
        binding.rcvFollow.run {
            adapter = this@VFollowActivity.adapter
        }
        // The answer comes back asynchronously through one of the two callbacks below.
        if (isFollowers) {
            mPresenter.getFollowers()
        } else {
            mPresenter.getFollowing()
        }
    }

    private fun getIntentData() {
        intent?.run {
            isFollowers = getBooleanExtra(INTENT_FOLLOWERS, true)
        }
    }

    override fun callbackFollowers(code: Int, followers: List<FollowModel>, msg: String?) {
        msg?.let { showToast(it) }
        // The list is copied into a mutable one so that removeAt in callbackUnFollow can work
        // whatever list type the presenter passes.
        followList = followers.toMutableList()
        adapter.setNewData(followList)
    }

    override fun callbackFollowing(code: Int, listFollowing: List<FollowModel>, msg: String?) {
        msg?.let { showToast(it) }
        followList = listFollowing.toMutableList()
        adapter.setNewData(followList)
    }

    override fun callbackUnFollow(code: Int, msg: String?) {
        // A message means the unfollow failed, so the row stays.
        msg?.let {
            showToast(it)
            return
        }
        // Drops the row saved before the request and then redraws every row.
        followList.removeAt(myPosition)
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    companion object {
        /**
         * Key that getIntentData reads; callers put a boolean under it.
         */
        const val INTENT_FOLLOWERS = "INTENT_FOLLOWERS"
    }

}
