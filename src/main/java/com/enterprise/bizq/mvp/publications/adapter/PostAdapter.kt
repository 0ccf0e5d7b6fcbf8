/*
 * Binds each publication record into a feed row: owner avatar and name, optional distance, body
 * text, a content strip, the like toggle with its list of likers, recent comments and an overflow
 * menu. The content strip gets a nested adapter chosen by the content type: product cards, images,
 * coupons or one invitation. Each user action is either handled here or forwarded to a callback
 * that the host registers through a setter. Actions handled here open the detail, report, profile
 * or shop screens, or ask a signed-out user to log in. A tap on the like switcher first calls
 * changeLike, which edits the item's likes and iLiked in place and rebinds the row, and only then
 * forwards the post id. getOptions builds the overflow menu from ownership, wall type and follow
 * state.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.PublicStatusType
import com.enterprise.bizq.bean.PublicationContentType
import com.enterprise.bizq.bean.PublicationType
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.home.module.news.bean.LikeBean
import com.enterprise.bizq.mvp.publications.VDetailPublicationsActivity
import com.enterprise.bizq.mvp.publications.model.Comment
import com.enterprise.bizq.mvp.publications.model.ImagePostModel
import com.enterprise.bizq.mvp.publications.model.PostModel
import com.enterprise.bizq.mvp.report.VReportActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.store_view.BQShopAccess
import com.enterprise.bizq.tools.fromMToKm
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenuPost
import java.io.Serializable

/**
 * supportFragmentManager is used only to show the post menu bottom sheet from the overflow button.
 */
class PostAdapter(val supportFragmentManager: FragmentManager) :
    BaseQuickAdapter<PostModel, BaseViewHolder>(R.layout.item_post_publication) {

    /**
     * Receives the post id, or an empty string when the id is null, together with the position
     * captured when the row was bound.
     */
    private var deletePostListener: ((postId: String, position: Int) -> Unit)? = null
    /**
     * isFollow is true for the FOLLOW menu option and false for UNFOLLOW; the account id is the
     * post's ownerId or an empty string.
     */
    private var followAccountListener: ((isFollow: Boolean, accountId: String, userType: UserType?, position: Int) -> Unit)? = null
    /**
     * publicType tells the host which wall, public or private, the owner's publications should be
     * hidden from.
     */
    private var blockPublicationsListener: ((ownerId: String, ownerType: UserType?, publicType: PublicationType?) -> Unit)? = null
    /**
     * Relays collect taps coming from the nested CouponPostAdapter with the coupon id.
     */
    private var onCollectListener: ((couponId: String) -> Unit)? = null

    /**
     * Order matters: index 0 is shown when iLiked equals 1, index 1 in every other case, including
     * null.
     */
    private val likeResources =
        listOf(R.drawable.ic_like_select, R.drawable.ic_like_unselect)
    /**
     * Starts as an empty lambda, so until likeListener replaces it a like tap only changes the
     * local state.
     */
    private var listener: ((postId: String, position: Int) -> Unit)? =
        { _: String, _: Int ->
        }

    /**
     * Runs on each bind of a recycled row, so most views get both their visible and their hidden
     * state and their listeners reset here. When item is null, only the menu visibility and the
     * switcher factory are set, and the rest of the row keeps what it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: PostModel?) {
        // Captured at bind time and used later by the delete and follow callbacks; the like tap
        // reads helper.layoutPosition again when the click happens.
        val position = helper.layoutPosition
        val profileLayout = helper.getView<LinearLayout>(R.id.ly_profile)
        val distance: TextView = helper.getView(R.id.tv_distance)
        val logo: ImageView = helper.getView(R.id.iv_logo)
        val name: TextView = helper.getView(R.id.tv_name)
        val content: TextView = helper.getView(R.id.tv_content)
        val recyclerView: RecyclerView = helper.getView(R.id.rcv_photo)
        val switcher: ImageSwitcher = helper.getView(R.id.iv_switcher)
        val tvNumberLike: TextView = helper.getView(R.id.tv_num_likes)
        val rcvLikes: RecyclerView = helper.getView(R.id.rcv_likes)
        val tvNumComments: TextView = helper.getView(R.id.tv_num_comment)
        val frMore: FrameLayout = helper.getView(R.id.fr_more)
        // With the menu hidden for signed-out users, none of the delete, report, hide or follow
        // actions can start without a login.
        frMore.visibility = if (AccountUtil.isLogin()) {
            View.VISIBLE
        } else View.GONE

        val commentLayout: LinearLayout = helper.getView(R.id.ly_comment)
        val shareBtn: ImageView = helper.getView(R.id.iv_share)
        val rcvComment: RecyclerView = helper.getView(R.id.rcv_comment)
        val tvPublishedDate: TextView = helper.getView(R.id.tv_date)
        val tvLastComment: TextView = helper.getView(R.id.tv_las_comment)
        val tvCity: TextView = helper.getView(R.id.tv_city)

        // setFactory makes the ViewSwitcher create its two child views, and a switcher cannot take
        // more than two. The childCount check therefore installs the factory only once per view
        // holder, however often the row is rebound.
        if (switcher.childCount == 0) {
            switcher.setFactory {
                val imgView = ImageView(mContext.applicationContext)
                imgView.scaleType = ImageView.ScaleType.FIT_XY
                return@setFactory imgView
            }
        }
        item?.run {
            // The owner's raw publicStatus is matched against each enum's type, and an unknown or
            // null value becomes null. allowedShop falls back to 0. The same access info is passed
            // to the product and the image adapters.
            val bqAccessInfo = BQShopAccess(
                shopId = this.owner?.id,
                publicStatus = when (this.owner?.publicStatus) {
                    PublicStatusType.PUBLIC.type -> PublicStatusType.PUBLIC
                    PublicStatusType.LIMIT.type -> PublicStatusType.LIMIT
                    PublicStatusType.PRIVATE.type -> PublicStatusType.PRIVATE
                    else -> null
                },
                allowedShop = this.allowedShop ?: 0
            )
            // Only owners of type user get the user head image loader; every other ownerType, null
            // included, gets the shop logo loader.
            if (this.ownerType == UserType.user) logo.loadUserHeadImg(
                this.owner?.profileImage,
                SizeImage.SMALL
            ) else logo.loadShopLogo(this.owner?.profileImage, SizeImage.SMALL)
            // The distance label is shown only when the record carries a distance, and it is
            // formatted by fromMToKm.
            if (this.distance != null) {
                distance.visibility = View.VISIBLE
                distance.text = this.distance.fromMToKm()
            } else distance.visibility = View.GONE
            name.text = this.owner?.name ?: ""
            content.text = (this.contentText ?: "")
            tvCity.text = (this.city)

            // The branch is picked by comparing contentType with each enum's value. A contentType
            // that matches none of the four leaves the strip, the comment bar and the body click
            // listener as the recycled row had them.
            when (this.contentType) {
                // Product posts hide the comment bar, and clearing the body listener stops a click
                // handler set by an earlier binding from surviving on this row.
                PublicationContentType.PRODUCT.value -> {
                    commentLayout.visibility = View.GONE
                    content.setOnClickListener(null)
                    if (!this.products.isNullOrEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        // One ImagePostModel is built per product. For example, 3 products give
                        // three MULTI_PRODUCT cells, and 1 product gives one SINGLE_PRODUCT cell.
                        // The image is the first picture or an empty string, and both prices come
                        // from level1.
                        recyclerView.adapter = ImagePostAdapter(
                            listProducts = this.products,
                            data = this.products.map {
                                ImagePostModel(
                                    type = when (this.products.size > 1) {
                                        true -> ImagePostModel.ImagePostType.MULTI_PRODUCT
                                        false -> ImagePostModel.ImagePostType.SINGLE_PRODUCT
                                    },
                                    image = it.pictures?.getOrNull(0) ?: "",
                                    productId = it.id,
                                    productName = it.name,
                                    productPrice = it.priceInfo?.level1?.price,
                                    ownerId = item.ownerId,
                                    productPriceBefore = it.priceInfo?.level1?.originalPrice,
                                    isDeleted = it.isDeleted,
                                    isBook = it.needBook,
                                    isAvailable = it.isAvailable

                                )
                            },
                            bqShopAccess = bqAccessInfo,
                            type = this.owner?.type
                        )
                    } else {
                        recyclerView.visibility = View.GONE
                    }
                }

                // POST is the only content type that shows the comment bar. Its body text opens
                // the detail screen with the whole item under "INTENT_POST_DETAIL" for signed-in
                // users, and asks signed-out users to log in.
                PublicationContentType.POST.value -> {
                    commentLayout.visibility = View.VISIBLE
                    content.setOnClickListener {
                        if (AccountUtil.isLogin()) {
                            val intent = Intent(
                                mContext,
                                VDetailPublicationsActivity::class.java
                            )
                            // The cast needs PostModel to implement Serializable; otherwise the
                            // tap throws ClassCastException.
                            intent.putExtra("INTENT_POST_DETAIL", item as Serializable)
                            mContext.startActivity(intent)
                        } else {
                            AlertUtil.askLogin(mContext)
                        }
                    }
                    if (!this.contentArray.isNullOrEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        // Each image URL becomes one cell: two or more URLs give MULTI_IMAGE
                        // cells, and exactly one URL gives a single SINGLE_IMAGE cell.
                        recyclerView.adapter = ImagePostAdapter(
                            listImages = this.contentArray,
                            data = this.contentArray.map {
                                ImagePostModel(
                                    type = when (this.contentArray.size > 1) {
                                        true -> ImagePostModel.ImagePostType.MULTI_IMAGE
                                        false -> ImagePostModel.ImagePostType.SINGLE_IMAGE
                                    },
                                    image = it
                                )
                            },
                            bqShopAccess = bqAccessInfo,
                            type = this.owner?.type
                        )
                    } else {
                        recyclerView.visibility = View.GONE
                    }
                }
                // Coupon posts hide the comment bar, but their body text still opens the detail
                // screen.
                PublicationContentType.COUPON.value -> {
                    commentLayout.visibility = View.GONE
                    content.setOnClickListener {
                        if (AccountUtil.isLogin()) {
                            val intent = Intent(
                                mContext,
                                VDetailPublicationsActivity::class.java
                            )
                            intent.putExtra("INTENT_POST_DETAIL", item as Serializable)
                            mContext.startActivity(intent)
                        } else {
                            AlertUtil.askLogin(mContext)
                        }
                    }
                    if (!this.coupons.isNullOrEmpty()) {
                        recyclerView.visibility = View.VISIBLE

                        // A new coupon adapter is made on each bind. Its callback reads
                        // onCollectListener at tap time, so a listener registered after binding
                        // still gets the coupon id.
                        val couponAdapter = CouponPostAdapter()
                        couponAdapter.setOnCollectListener {
                            onCollectListener?.invoke(it)
                        }
                        recyclerView.adapter = couponAdapter
                        couponAdapter.setNewData(this.coupons ?: emptyList())

                    } else {
                        recyclerView.visibility = View.GONE
                    }
                }
                // Invitation posts behave like coupons for the comment bar and the body tap, but
                // show the single invitation through ReferralPostAdapter.
                PublicationContentType.INVITATION.value -> {
                    commentLayout.visibility = View.GONE
                    content.setOnClickListener {
                        if (AccountUtil.isLogin()) {
                            val intent = Intent(
                                mContext,
                                VDetailPublicationsActivity::class.java
                            )
                            intent.putExtra("INTENT_POST_DETAIL", item as Serializable)
                            mContext.startActivity(intent)
                        } else {
                            AlertUtil.askLogin(mContext)
                        }
                    }
                    if (item.invitation != null) {
                        recyclerView.visibility = View.VISIBLE
                        val referralAdapter = ReferralPostAdapter()
                        recyclerView.adapter = referralAdapter
                        // The list always holds exactly one element, item.invitation.
                        referralAdapter.setNewData(listOf(item.invitation))
                    } else {
                        recyclerView.visibility = View.GONE
                    }
                }
            }
            // The icon is picked from likeResources by iLiked, so a value of 0 or null shows the
            // unselected drawable.
            switcher.setImageResource(if (item.iLiked == 1) likeResources[0] else likeResources[1])

            // A new LikeAdapter is made per bind. The count shown is the size of the local likes
            // list, not a server total; for example, 4 entries show "4".
            val likeAdapter =
                LikeAdapter()
            rcvLikes.adapter = likeAdapter
            if (!item.likes.isNullOrEmpty()) {
                tvNumberLike.text = (item.likes?.size ?: 0).toString()
                likeAdapter.setNewData(
                    item.likes?.map { comment ->
                        LikeBean(
                            image = when (comment.operatorType == UserType.shop.name) {
                                true -> comment.operator?.logo ?: ""
                                false -> comment.operator?.headImg ?: ""
                            },
                            name = comment.operator?.name ?: ""
                        )
                    }
                )
            } else {
                tvNumberLike.text = "0"
                likeAdapter.setNewData(emptyList())
            }
            // The last-comment label uses the createdAt of the final element in the list. The
            // number label comes from commentCount, not from the list size.
            if (!this.comments.isNullOrEmpty()) {
                rcvComment.visibility = View.VISIBLE
                tvLastComment.text =
                    this.comments[this.comments.size - 1].createdAt.toDateOrEmpty()
                tvNumComments.text = (this.commentCount?.toString() ?: "0")
                val commentAdapter = CommentAdapter()
                // Tapping any comment opens the whole post detail instead of acting on that one
                // comment; the comment position is not used.
                commentAdapter.setOnItemClickListener { adapter, view, commentPosition ->
                    if (AccountUtil.isLogin()) {
                        val intent = Intent(
                            mContext,
                            VDetailPublicationsActivity::class.java
                        )
                        intent.putExtra("INTENT_POST_DETAIL", item as Serializable)
                        mContext.startActivity(intent)
                    } else {
                        AlertUtil.askLogin(mContext)
                    }
                }
                rcvComment.adapter = commentAdapter
                commentAdapter.setNewData(this.comments)
            } else {
                // Hiding the list and clearing both labels keeps a recycled row from showing
                // another post's comments.
                rcvComment.visibility = View.GONE
                tvLastComment.text = ""
                tvNumComments.text = ("0")
            }
            // The date line is the localized "published" string, a colon and the formatted
            // createdAt.
            tvPublishedDate.text =
                (mContext.getString(R.string.published) + ": " + this.createdAt.toDateOrEmpty())

            // The menu options are computed on each tap from the item's current fields. Any
            // publicType other than the PUBLIC value is treated as PRIVATE, and inFollowing counts
            // as followed only when it equals 1.
            frMore.setSafeOnClickListener {
                PickerUtil.showPostMenu(
                    fragmentManager = supportFragmentManager,
                    options = getOptions(
                        if (this.owner?.id == AccountUtil.getAccountId()) true else false,
                        if (this.publicType == PublicationType.PUBLIC.value) PublicationType.PUBLIC else PublicationType.PRIVATE,
                        this.inFollowing == 1
                    )
                ) { type ->
                    when (type) {
                        BottomSheetMenuPost.MenuOptions.DELETE -> {
                            // Deletion is left to the host, which gets the id and the bind-time
                            // position to remove the row.
                            deletePostListener?.invoke(this.id ?: "", position)
                        }
                        BottomSheetMenuPost.MenuOptions.REPORT -> {
                            val intent2 = Intent(mContext, VReportActivity::class.java)
                            // The report screen gets the post id and the fixed type string
                            // "Publication".
                            intent2.putExtra("INTENT_ORIGIN_ID", item.id)
                            intent2.putExtra("INTENT_TYPE", "Publication")
                            mContext.startActivity(intent2)
                        }
                        // The hide actions block the owner, not this single post, on the wall
                        // named by the option.
                        BottomSheetMenuPost.MenuOptions.HIDE_PUBLIC -> {
                            blockPublicationsListener?.invoke(
                                this.ownerId ?: "",
                                this.ownerType,
                                PublicationType.PUBLIC
                            )

                        }
                        BottomSheetMenuPost.MenuOptions.HIDE_PRIVATE -> {
                            blockPublicationsListener?.invoke(
                                this.ownerId ?: "",
                                this.ownerType,
                                PublicationType.PRIVATE
                            )
                        }
                        // FOLLOW and UNFOLLOW share one callback, told apart by the boolean first
                        // argument.
                        BottomSheetMenuPost.MenuOptions.FOLLOW -> {
                            followAccountListener?.invoke(
                                true,
                                this.ownerId ?: "",
                                this.ownerType,
                                position
                            )

                        }
                        BottomSheetMenuPost.MenuOptions.UNFOLLOW -> {

                            followAccountListener?.invoke(
                                false,
                                this.ownerId ?: "",
                                this.ownerType,
                                position
                            )

                        }
                        else -> {}
                    }
                }
            }

            // Tapping the comment bar follows the same login-gated path as a body tap and opens
            // the detail screen.
            commentLayout.setSafeOnClickListener {
                if (AccountUtil.isLogin()) {
                    val intent = Intent(mContext, VDetailPublicationsActivity::class.java)
                    intent.putExtra("INTENT_POST_DETAIL", item as Serializable)
                    mContext.startActivity(intent)
                } else {
                    AlertUtil.askLogin(mContext)
                }
            }
            shareBtn.setSafeOnClickListener {

            }
            // Order of steps: changeLike updates the item and redraws the row first, then the host
            // gets the post id and the position read at click time.
            switcher.setSafeOnClickListener {
                changeLike(helper.layoutPosition)
                listener?.invoke(this.id ?: "", helper.layoutPosition)
            }

            // Users open the contact detail screen; every other owner type opens the shop detail
            // screen. Both receive ownerId.
            profileLayout.setSafeOnClickListener {
                if (AccountUtil.isLogin()) {
                    if (this.ownerType == UserType.user) {
                        val intent = Intent(mContext, VContactUserDetailActivity::class.java)
                        intent.putExtra("INTENT_CONTACT_DETAIL", this.ownerId)
                        mContext.startActivity(intent)
                    } else {
                        val intent = Intent(mContext, VShopDetailActivity::class.java)
                        intent.putExtra("INTENT_SHOP_ID", this.ownerId)
                        mContext.startActivity(intent)
                    }
                } else {
                    AlertUtil.askLogin(mContext)
                }
            }
        }
    }

    /**
     * Toggles the like state of the item at postPosition locally. A null or any value other than 1
     * counts as not liked. Liking appends a Comment for the current account, and unliking removes
     * every entry whose operatorId matches the account id. Nothing changes when getItem returns
     * null. Example: with iLiked 0 and 2 likes, the call leaves 3 likes and iLiked 1, and the
     * rebind shows the selected icon and "3".
     */
    fun changeLike(postPosition: Int) {
        getItem(postPosition)?.let { item ->
            if (item.iLiked == null || item.iLiked != 1) {
                // likes may be null, so a new mutable list is created when it is null or empty
                // instead of calling add.
                if (!item.likes.isNullOrEmpty()) {
                    item.likes?.add(
                        Comment(
                            operatorType = if (AccountUtil.isShop()) UserType.shop.name else UserType.user.name,
                            operator = OwnerModel(
                                logo = when (AccountUtil.isShop()) {
                                    // The avatar is stored in logo for shop accounts and in
                                    // headImg for users, which matches how convert picks the image
                                    // for each like.
                                    true -> AccountUtil.getAccountAvatar()
                                    false -> null
                                },
                                headImg = when (!AccountUtil.isShop()) {
                                    true -> AccountUtil.getAccountAvatar()
                                    false -> null
                                },
                                name = AccountUtil.getAccountName(),
                                id = AccountUtil.getAccountId()
                            ),
                            operatorId = AccountUtil.getAccountId()
                        )
                    )
                } else {
                    item.likes = mutableListOf(
                        Comment(
                            operatorType = if (AccountUtil.isShop()) UserType.shop.name else UserType.user.name,
                            operator = OwnerModel(
                                logo = when (AccountUtil.isShop()) {
                                    true -> AccountUtil.getAccountAvatar()
                                    false -> null
                                },
                                headImg = when (!AccountUtil.isShop()) {
                                    true -> AccountUtil.getAccountAvatar()
                                    false -> null
                                },
                                name = AccountUtil.getAccountName(),
                                id = AccountUtil.getAccountId()
                            ),
                            operatorId = AccountUtil.getAccountId()
                        )
                    )
                }
            } else {
                if (!item.likes.isNullOrEmpty()) {
                    // The match is by operatorId alone, so duplicate entries for the same account
                    // are all removed in one go.
                    item.likes?.removeIf { it.operatorId == AccountUtil.getAccountId() }
                }
            }
            // The flip mirrors the test above: null or 0 becomes 1, and 1 becomes 0.
            item.iLiked = if (item.iLiked == null || item.iLiked != 1) {
                1
            } else {
                0
            }
            // Rebinding through convert redraws the switcher icon, the like count and the liker
            // list from the changed item.
            notifyItemChanged(postPosition)
        }
    }

    /**
     * Replaces the default no-op; only the most recently set listener is kept.
     */
    fun likeListener(likeListener: (postId: String, position: Int) -> Unit) {
        this.listener = likeListener
    }

    /**
     * The poster's own posts get only Delete. For other posts, Report comes first, then the one
     * hide option that matches the wall type, then Follow or Unfollow. Example: not mine, PUBLIC
     * and followed gives REPORT, HIDE_PUBLIC, UNFOLLOW.
     */
    private fun getOptions(
        isMine: Boolean,
        publicType: PublicationType,
        imFollowing: Boolean
    ): List<BottomSheetMenuPost.MenuModel> {

        if (isMine) return listOf(
            BottomSheetMenuPost.MenuModel(
                BottomSheetMenuPost.MenuOptions.DELETE,
                mContext.getString(R.string.delete)
            )
        )


        val models = mutableListOf(
            BottomSheetMenuPost.MenuModel(
                BottomSheetMenuPost.MenuOptions.REPORT,
                mContext.getString(R.string.report)
            )
        )

        // The caller passes only PUBLIC or PRIVATE, so exactly one of these two hide options is
        // added.
        if (publicType == PublicationType.PRIVATE) {
            models.add(
                BottomSheetMenuPost.MenuModel(
                    BottomSheetMenuPost.MenuOptions.HIDE_PRIVATE,
                    mContext.getString(R.string.hide_private_wall)
                )
            )
        }

        if (publicType == PublicationType.PUBLIC) {
            models.add(
                BottomSheetMenuPost.MenuModel(
                    BottomSheetMenuPost.MenuOptions.HIDE_PUBLIC,
                    mContext.getString(R.string.hide_public_wall)
                )
            )
        }

        if (imFollowing) {
            models.add(


                BottomSheetMenuPost.MenuModel(
                    BottomSheetMenuPost.MenuOptions.UNFOLLOW,
                    mContext.getString(R.string.unfollow)
                )
            )

        } else {
            models.add(
                BottomSheetMenuPost.MenuModel(
                    BottomSheetMenuPost.MenuOptions.FOLLOW,
                    mContext.getString(R.string.follow)
                )
            )
        }

        // toList returns a read-only copy of the menu list.
        return models.toList()
    }

    /**
     * Each setter overwrites the earlier callback; with no callback set, the matching menu action
     * does nothing.
     */
    fun setOnDeletePostListener(listener: (postId: String, position: Int) -> Unit) {
        this.deletePostListener = listener
    }

    fun setOnFollowAccountListener(listener: (isFollow: Boolean, accountId: String, userType: UserType?, position: Int) -> Unit) {
        this.followAccountListener = listener
    }

    /**
     * The stored callback is invoked for both HIDE_PUBLIC and HIDE_PRIVATE, with the wall given as
     * the third argument.
     */
    fun setOnBlockPostsListener(listener: (ownerId: String, ownerType: UserType?, publicType: PublicationType?) -> Unit) {
        this.blockPublicationsListener = listener
    }

    /**
     * Used by every CouponPostAdapter made in convert, since each one looks up this field when a
     * coupon is collected.
     */
    fun setOnCollectListener(listener: (couponId: String) -> Unit) {
        this.onCollectListener = listener
    }
}
