/*
 * Binds each permission row to a list item, showing the other party of the request: the requester
 * (src) when the adapter lists requests made to the current account, otherwise the recipient
 * (dst). That party is drawn as a shop (logo and subcategories) or a user (head image), and
 * tapping it opens the matching detail screen. For incoming requests, a pending row shows an
 * accept button. An allowed row can be swiped to reveal a right panel. Both actions first ask for
 * confirmation in a dialog, then call the callbacks registered through the two setters. Those
 * callbacks should be registered before the list is shown.
 */
package com.enterprise.bizq.mvp.permissions.adapter

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.PermissionsTypeStatus
import com.enterprise.bizq.bean.SizeImage
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.contact.VContactUserDetailActivity
import com.enterprise.bizq.mvp.permissions.model.PermissionModel
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.utils.AlertUtil
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout

/**
 * isRequestToMe is fixed when the adapter is built. It picks which side of every PermissionModel
 * is shown and whether accept or review actions are wired at all.
 */
class PermissionsListAdapter(private val isRequestToMe: Boolean) : BaseQuickAdapter<PermissionModel, BaseViewHolder>(R.layout.item_permission) {

    /**
     * Set by setOnAcceptListener. While it is null, confirming the accept dialog does nothing.
     */
    private var listenerAccept: ((idPermission: String?, owner: OwnerModel?) -> Unit)? = null
    /**
     * Set by setOnReviewAgainListener. While it is null, confirming the review dialog does
     * nothing.
     */
    private var listenerReviewAgain: ((idPermission: String?, owner: OwnerModel?) -> Unit)? = null

    /**
     * The item may be null. The optional chaining then skips the owner fields, and the date comes
     * from toDateOrEmpty on null.
     */
    override fun convert(helper: BaseViewHolder, item: PermissionModel?) {
        val swipeLayout: EasySwipeMenuLayout = helper.getView(R.id.easySwipe)
        val clLeft: ConstraintLayout = helper.getView(R.id.cl_left)
        val frRight: FrameLayout = helper.getView(R.id.fr_right)
        val ivProfile: ImageView = helper.getView(R.id.iv_profile)
        val txtName: TextView = helper.getView(R.id.tv_name)
        val txtSubCategory: TextView = helper.getView(R.id.tv_subcategory)
        val txtDate: TextView = helper.getView(R.id.tv_date)
        val btn: Button = helper.getView(R.id.button)

        if (isRequestToMe) {
            item?.src?.let { owner ->
                if (item?.srcType == UserType.shop.name) {
                    ivProfile.loadShopLogo(owner.logo, SizeImage.SMALL)
                    ivProfile.setSafeOnClickListener { goToShop(owner.id ?: "") }
                } else {
                    ivProfile.loadUserHeadImg(owner.headImg, SizeImage.SMALL)
                    ivProfile.setSafeOnClickListener { goToUser(owner.id ?: "") }
                }
                txtName.text = owner.name
                owner.phone
                // Shops show their subcategories joined by commas, with null entries as empty
                // text, so ["a", null, "b"] becomes "a,,b". Users get an empty string.
                val phone = (if (item?.srcType == UserType.shop.name) owner.subCategory?.joinToString(",") { it ?: "" } else "")
                txtSubCategory.text = phone
            }
            txtDate.text = item?.updatedAt.toDateOrEmpty()
            // The status is matched against the enum's value field, not its name.
            if (item?.status == PermissionsTypeStatus.PENDING.value) {
                // Pending rows cannot be swiped open, so the button is their only action.
                swipeLayout.setCanLeftSwipe(false)
                btn.visibility = View.VISIBLE
                btn.setOnClickListener {
                    // The accept callback runs only from the positive choice of the confirmation
                    // dialog. It passes the permission id, or "" when the id is missing.
                    AlertUtil.showMessagePositive(mContext, mContext.getString(R.string.alert_ask_accept_request)) { dialog, which ->
                        listenerAccept?.invoke(item?.id ?: "", if (isRequestToMe) item?.src else item?.dst)
                    }
                }
            } else if (item?.status == PermissionsTypeStatus.ALLOWED.value) {
                // Allowed rows enable left swipe, which exposes fr_right. Tapping it and
                // confirming hands the id and src to the review-again callback.
                swipeLayout.setCanLeftSwipe(true)
                btn.visibility = View.GONE
                frRight.setOnClickListener {
                    AlertUtil.showMessagePositive(mContext, mContext.getString(R.string.alert_ask_change_request_to_pending)) { dialog, which ->
                        listenerReviewAgain?.invoke(item?.id ?: "", item?.src)
                    }
                }
            }
            // The left area navigates only when srcType is exactly "shop" or "user". This differs
            // from the image tap, which treats every non-shop type as a user.
            clLeft.setOnClickListener {
                if (item?.srcType == UserType.shop.name) {
                    goToShop(item?.src?.id ?: "")
                } else if (item?.srcType == UserType.user.name) {
                    goToUser(item?.src?.id ?: "")
                }
            }
        } else {
            // Outgoing requests never show the accept button. Here the recipient comes from dst
            // and dstType, and no swipe or review action is wired.
            btn.visibility = View.GONE
            item?.dst?.let { owner ->
                if (item?.dstType == UserType.shop.name) {
                    ivProfile.loadShopLogo(owner.logo, SizeImage.SMALL)
                    ivProfile.setSafeOnClickListener { goToShop(owner.id ?: "") }
                } else {
                    ivProfile.loadUserHeadImg(owner.headImg, SizeImage.SMALL)
                    ivProfile.setSafeOnClickListener { goToUser(owner.id ?: "") }
                }
                txtName.text = owner.name
                val phone = (if (item?.dstType == UserType.shop.name) owner.subCategory?.joinToString(",") { it ?: "" } else "")
                txtSubCategory.text = phone
            }
            txtDate.text = item?.updatedAt.toDateOrEmpty()

            clLeft.setOnClickListener {
                if (item?.dstType == UserType.shop.name) {
                    goToShop(item?.dst?.id ?: "")
                } else if (item?.dstType == UserType.user.name) {
                    goToUser(item?.dst?.id ?: "")
                }
            }
        }
    }

    /**
     * Opens the shop detail screen with the id under "INTENT_SHOP_ID". Callers pass "" when the
     * owner id is null.
     */
    private fun goToShop(shopId: String) {
        val intent = Intent(mContext, VShopDetailActivity::class.java)
        intent.putExtra("INTENT_SHOP_ID", shopId)
        mContext.startActivity(intent)
    }

    /**
     * Opens the contact detail screen with the id under "INTENT_CONTACT_DETAIL". Callers pass ""
     * when the owner id is null.
     */
    private fun goToUser(userId: String) {
        val intent = Intent(mContext, VContactUserDetailActivity::class.java)
        intent.putExtra("INTENT_CONTACT_DETAIL", userId)
        mContext.startActivity(intent)
    }

    fun setOnAcceptListener(listener: (idPermission: String?, owner: OwnerModel?) -> Unit) {
        this.listenerAccept = listener
    }

    fun setOnReviewAgainListener(listener: (idPermission: String?, owner: OwnerModel?) -> Unit) {
        this.listenerReviewAgain = listener
    }

}
