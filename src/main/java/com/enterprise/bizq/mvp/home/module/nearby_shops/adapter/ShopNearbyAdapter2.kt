package com.enterprise.bizq.mvp.home.module.nearby_shops.adapter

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
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.map_multi_tags.model.MyMaker
import com.enterprise.bizq.mvp.report.VReportActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.mvp.shop_detail.info_view.adapter.ShopPictureHorizontalAdapter
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.enterprise.bizq.utils.PickerUtil
import com.enterprise.bizq.widget.bottomsheet.BottomSheetMenuPost

/**
 * ShopNearbyAdapter for the map screens: the same shop card, bound from the map markers (MyMaker)
 * of the shops the user tapped on the map.
 */
class ShopNearbyAdapter2(private val supportFragmentManager: FragmentManager) :
    BaseQuickAdapter<MyMaker, BaseViewHolder>(R.layout.item_nearby_shop2) {
    /**
     * When no listener is set, choosing Follow or Unfollow does nothing.
     */
    private var followAccountListener: ((following: Boolean, id: String, type: UserType?, position: Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: MyMaker?) {
        val position = helper.layoutPosition
        val ivShop: ImageView = helper.getView(R.id.iv_shop)
        val tvName: TextView = helper.getView(R.id.tv_name)
        val tvLabel: TextView = helper.getView(R.id.tv_label)
        val frMore: FrameLayout = helper.getView(R.id.fr_more)
        val tvDistance: TextView = helper.getView(R.id.tv_distance)
        val tvAddress: TextView = helper.getView(R.id.tv_address)
        val tvPhone: TextView = helper.getView(R.id.tv_phone)
        val tvInfo: TextView = helper.getView(R.id.tv_info)
        val frInfo: FrameLayout = helper.getView(R.id.fr_info)
        val rcvImage: RecyclerView = helper.getView(R.id.rcv_image)

        item?.let { item ->
            ivShop.loadShopLogo(item.logo)
            tvName.text = item.title
            // As in ShopNearbyAdapter: the industry names show only when there is no subcategory.
            tvLabel.text = if (item.subCategory.isNotEmpty()) "" else item.industriesDetail.joinToString { it.getLanguageName() }
            tvDistance.text = item.distance
            tvAddress.text = item.address
            tvPhone.text = item.phone

            if (item.allowSocial == true) {
                tvInfo.setTextColor(Color.parseColor("#2BD83F"))
                frInfo.setBackgroundResource(R.drawable.bg_rounded_green)
                tvInfo.text = if (item.shopSettings.paymentSetting?.automaticPay == true) "Compra convencional"
                else "Compra pendiente de revisión"
            } else {
                tvInfo.setTextColor(Color.parseColor("#666666"))
                frInfo.setBackgroundResource(R.drawable.bg_rounded_gray)
                tvInfo.text = "No dispone de tienda online en BizQ"
            }

            if (!item.pictures.isNullOrEmpty()) {
                rcvImage.visibility = View.VISIBLE
                val adapter = ShopPictureHorizontalAdapter(supportFragmentManager)
                rcvImage.adapter = adapter
                adapter.setNewData(item.pictures)
            } else {
                rcvImage.visibility = View.GONE
            }

            frMore.setOnClickListener {
                PickerUtil.showPostMenu(supportFragmentManager, ShopNearbyAdapter.getMenuOptions(mContext, item.iFollowThisShop)) {
                    when (it) {
                        BottomSheetMenuPost.MenuOptions.REPORT -> {
                            val intent = Intent(mContext, VReportActivity::class.java)
                            intent.putExtra("INTENT_ORIGIN_ID", item.shopId)
                            intent.putExtra("INTENT_TYPE", "Shop")
                            mContext.startActivity(intent)
                        }
                        BottomSheetMenuPost.MenuOptions.FOLLOW ->
                            followAccountListener?.invoke(true, item.shopId, UserType.shop, position)
                        BottomSheetMenuPost.MenuOptions.UNFOLLOW ->
                            followAccountListener?.invoke(false, item.shopId, UserType.shop, position)
                        else -> {
                        }
                    }
                }
            }

            helper.itemView.setSafeOnClickListener {
                if (AccountUtil.isLogin()) {
                    val intent = Intent(mContext, VShopDetailActivity::class.java)
                    intent.putExtra("INTENT_SHOP_ID", item.shopId)
                    mContext.startActivity(intent)
                } else {
                    AlertUtil.askLogin(mContext)
                }
            }
        }
    }

    fun setOnFollowAccountListener(listener: (following: Boolean, id: String, type: UserType?, position: Int) -> Unit) {
        followAccountListener = listener
    }
}
