/*
 * Lists the user's shops with logo and name, and gives each row a delete action. Tapping delete
 * opens a phone-number input dialog, and the entered text is compared with the shop's phone. The
 * registered listener is called with the shop id and row position only on a match; otherwise a
 * wrong-phone message is shown. The host registers the listener through setOnDeleteShop, and with
 * none set a confirmed delete does nothing.
 */
package com.enterprise.bizq.mvp.user.adapter

import android.app.Activity
import android.text.InputType
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.ShopAccountBean
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.utils.AlertUtil

class MyShopAdapter : BaseQuickAdapter<ShopAccountBean, BaseViewHolder>(R.layout.item_my_shops) {

    /**
     * Receives the shop id and row position; it stays null until setOnDeleteShop is called.
     */
    private var deleteListener: ((String, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: ShopAccountBean?) {
        val iv = helper.getView<ImageView>(R.id.iv_shop)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val viewDelete = helper.getView<FrameLayout>(R.id.fr_menu_delete)
        item?.let {
            iv.loadShopLogo(it.logo)
            tvName.text = it.name

            viewDelete.setOnClickListener {

                // Deletion is confirmed only when the entered phone matches the shop's phone
                AlertUtil.showAlertWithEditText(
                    mContext,
                    (mContext as Activity).layoutInflater,
                    mContext.getString(R.string.alert_msg_delete_shop),
                    mContext.getString(R.string.alert_hint_delete_shop),
                    InputType.TYPE_CLASS_PHONE,
                    mContext.getString(R.string.alert_title_delete_shop)
                ) {
                    // The comparison is exact, so input with extra spaces or different formatting
                    // counts as a mismatch.
                    if (it == item.phone) {
                        // A null id is passed as an empty string. layoutPosition is read when the
                        // user confirms, so it reflects the row's current index even if rows above
                        // it were removed after binding.
                        deleteListener?.invoke(item.id ?: "", helper.layoutPosition)
                    } else {
                        AlertUtil.showMessage(
                            mContext,
                            mContext.getString(R.string.alert_msg_phone_wrong_delete_shop)
                        )
                    }
                }
            }
        }

    }

    fun setOnDeleteShop(listener: (id: String, position: Int) -> Unit) {
        deleteListener = listener
    }

}
