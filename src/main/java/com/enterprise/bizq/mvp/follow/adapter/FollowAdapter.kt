/*
 * Binds each FollowModel to an item_follow row and shows the other party of the follow, picked by
 * the FollowType fixed at construction. FOLLOWING reads the dst fields and FOLLOWERS reads the src
 * fields. The avatar loader depends on whether the type string equals UserType.user.name; any
 * other value loads a shop logo. The row and delete views are registered as child clicks, so the
 * activity's setOnItemChildClickListener receives taps on them.
 */
package com.enterprise.bizq.mvp.follow.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.follow.model.FollowModel
import com.enterprise.bizq.mvp.publications.model.FollowType
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.toDateOrEmpty

/**
 * One instance serves one mode; the activity builds it from isFollowers.
 */
class FollowAdapter(private val status: FollowType) :
    BaseQuickAdapter<FollowModel, BaseViewHolder>(R.layout.item_follow) {

    override fun convert(helper: BaseViewHolder, item: FollowModel?) {
        val itemLayout = helper.getView<LinearLayout>(R.id.itemFollowCL)
        val ivProfile = helper.getView<ImageView>(R.id.iv_profile)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvMood = helper.getView<TextView>(R.id.tv_mood)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvDelete = helper.getView<TextView>(R.id.txt_delete)

        // Without these registrations, taps on the row or the delete view would never reach the
        // activity's child-click listener.
        helper.addOnClickListener(R.id.itemFollowCL)
        helper.addOnClickListener(R.id.txt_delete)


        // A null item skips all binding.
        item?.let {
            when (status) {
                FollowType.FOLLOWING -> {
                    val dst = it.dst
                    // Calling equals on a nullable String gives false for a null dstType, so a
                    // missing type loads the shop logo.
                    if (it.dstType.equals(UserType.user.name))
                        ivProfile.loadUserHeadImg(dst?.headImg)
                    else
                        ivProfile.loadShopLogo(dst?.logo)
                    tvName.text = dst?.name
                    tvMood.text = dst?.description
                    tvDate.text = it.createdAt.toDateOrEmpty()
                    // The delete view doubles as a label whose text and background color mark the
                    // mode; the color is parsed from a hex string.
                    tvDelete.text = mContext.getString(R.string.stop_follow)
                    tvDelete.setBackgroundColor(Color.parseColor("#FF6955"))
                }
                FollowType.FOLLOWERS -> {
                    val src = it.src
                    if (it.srcType.equals(UserType.user.name))
                        ivProfile.loadUserHeadImg(src?.headImg)
                    else
                        ivProfile.loadShopLogo(src?.logo)
                    tvName.text = src?.name
                    tvMood.text = src?.description
                    tvDate.text = it.createdAt.toDateOrEmpty()
                    tvDelete.text = mContext.getString(R.string.followed)
                    tvDelete.setBackgroundColor(Color.parseColor("#8A8A8A"))
                }
                else -> {
                }
            }

        }
    }


}
