/*
 * Binds nearby-shop records to cards in a RecyclerView list. Each card shows a logo, name, label,
 * distance, address, phone, a status chip and an optional horizontal strip of pictures. The card's
 * more button opens a bottom-sheet menu built by getMenuOptions. Report starts VReportActivity
 * with the shop id. Follow and Unfollow go to the listener registered through
 * setOnFollowAccountListener, along with the card's bound position. Tapping the card opens
 * VShopDetailActivity for logged-in users and asks others to log in.
 */
package com.enterprise.bizq.mvp.home.module.nearby_shops.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.NearbyShopAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.report.VReportActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.info_view.adapter.ShopPictureHorizontalAdapter
import com.enterprise.bizq.tools.fromMToKm
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenuPost

class ShopNearbyAdapter(private val supportFragmentManager: FragmentManager) : BaseQuickAdapter<NearbyShopAccountBean, BaseViewHolder>(R.layout.item_nearby_shop) {
    /**
     * Stays null until setOnFollowAccountListener is called; the FOLLOW and UNFOLLOW branches
     * invoke it with a safe call, so those choices do nothing while it is null.
     */
    private var followAccountListener: ((following: Boolean, id: String, type: UserType, position: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: NearbyShopAccountBean?) {
        // Read once at bind time, so the follow listener receives the position the card had when
        // it was bound, even if the list shifts before the menu is used.
        val position = helper.layoutPosition
        val iv_shop: ImageView = helper.getView(R.id.iv_shop)
        val tv_name: TextView = helper.getView(R.id.tv_name)
        val tv_label: TextView = helper.getView(R.id.tv_label)
        val fr_more: FrameLayout = helper.getView(R.id.fr_more)
        val tv_distance: TextView = helper.getView(R.id.tv_distance)
        val tv_address: TextView = helper.getView(R.id.tv_address)
        val tv_phone: TextView = helper.getView(R.id.tv_phone)
        val tv_info: TextView = helper.getView(R.id.tv_info)
        val fr_info: FrameLayout = helper.getView(R.id.fr_info)
        val rcv_image: RecyclerView = helper.getView(R.id.rcv_image)

        item?.let { item ->
            iv_shop.loadShopLogo(item.logo)
            tv_name.text = item.name
            // Industry names show only when subCategory is null or empty; otherwise the label is
            // blank. For example, two industries A and B with no subCategory give "A, B" through
            // joinToString's default separator.
            tv_label.text = if (!item.subCategory.isNullOrEmpty()) "" else item.industriesDetail?.joinToString { it.getLanguageName() } ?: ""
            tv_distance.text = fromMToKm(item.distance)
            tv_address.text = item.street ?: ""
            // Built by string template, so areaCode 34 and phone 600111222 display as "+34
            // 600111222".
            tv_phone.text = "+${item.areaCode} ${item.phone}"


            // A null allowSocial is treated like false and gives the gray chip. Both allowed
            // branches use the same green colour and background and differ only in text, chosen by
            // automaticPay being exactly true.
            if (item.allowSocial == true) {
                //允许使用BizQ
                if (item.shopSettings.paymentSetting?.automaticPay == true) {
                    //允许自动下单
                    tv_info.setTextColor(Color.parseColor("#2BD83F"))
                    fr_info.setBackgroundResource(R.drawable.bg_rounded_green)
                    tv_info.text = "Compra convencional"
                } else {
                    //不允许自动下单
                    tv_info.setTextColor(Color.parseColor("#2BD83F"))
                    fr_info.setBackgroundResource(R.drawable.bg_rounded_green)
                    tv_info.text = "Compra pendiente de revisión"
                }
            } else {
                //不允许使用BizQ 此时就不管自动下单不下单了
                tv_info.setTextColor(Color.parseColor("#666666"))
                fr_info.setBackgroundResource(R.drawable.bg_rounded_gray)
                tv_info.text = "No dispone de tienda online en BizQ"
            }

            // A fresh ShopPictureHorizontalAdapter is made on every bind, so a recycled card shows
            // only the current shop's pictures; a null or empty list hides the strip instead.
            if (!item.pictures.isNullOrEmpty()) {
                rcv_image.visibility = View.VISIBLE
                val adapter = ShopPictureHorizontalAdapter(supportFragmentManager)
                rcv_image.adapter = adapter
                adapter.setNewData(item.pictures)
            } else {
                rcv_image.visibility = View.GONE
            }

            // Reassigned on each bind so the closure refers to this item and position, not to a
            // shop that the recycled view showed earlier. The menu options are built inside the
            // click, so iFollowThisShop is read when the button is tapped.
            fr_more.setOnClickListener {
                PickerUtil.showPostMenu(
                        supportFragmentManager,
                        getMenuOptions(mContext, item.iFollowThisShop())
                ) {
                    when (it) {
                        BottomSheetMenuPost.MenuOptions.REPORT -> {
                            val intent = Intent(mContext, VReportActivity::class.java)
                            intent.putExtra("INTENT_ORIGIN_ID", item.id)
                            intent.putExtra("INTENT_TYPE", "Shop")
                            mContext.startActivity(intent)
                        }
                        BottomSheetMenuPost.MenuOptions.FOLLOW -> {
                            // A null shop id is passed on as an empty string, both here and for
                            // UNFOLLOW.
                            followAccountListener?.invoke(true, item.id ?: "", UserType.shop, position)
                        }
                        BottomSheetMenuPost.MenuOptions.UNFOLLOW -> {
                            followAccountListener?.invoke(false, item.id ?: "",UserType.shop, position)
                        }
                        else -> {
                        }
                    }
                }
            }

            helper.itemView.setSafeOnClickListener {
                // Login state is checked on each tap, not when the card is bound.
                if (AccountUtil.isLogin()) {
                    val intent = Intent(mContext, VShopDetailActivity::class.java)
                    intent.putExtra("INTENT_SHOP_ID", item.id)
                    mContext.startActivity(intent)
                } else {
                    AlertUtil.askLogin(mContext)
                }
            }
        }
    }

    companion object {
        /**
         * Always returns two entries: Report, then either Unfollow or Follow. ShopNearbyAdapter2's
         * card menu is the same.
         */
        internal fun getMenuOptions(mContext: Context, imFollowing: Boolean): List<BottomSheetMenuPost.MenuModel> {
            return listOf(
                    BottomSheetMenuPost.MenuModel(BottomSheetMenuPost.MenuOptions.REPORT, mContext.getString(R.string.report)),
                    if (imFollowing) {
                        BottomSheetMenuPost.MenuModel(BottomSheetMenuPost.MenuOptions.UNFOLLOW, mContext.getString(R.string.unfollow))
                    } else {
                        BottomSheetMenuPost.MenuModel(BottomSheetMenuPost.MenuOptions.FOLLOW, mContext.getString(R.string.follow))
                    }
            )
        }
    }

    /**
     * 设置关注事件监听
     */
    fun setOnFollowAccountListener(listener: (following: Boolean, id: String, type: UserType, position: Int) -> Unit) {
        // Only one listener is held; calling this again replaces the previous one.
        followAccountListener = listener
    }
}
