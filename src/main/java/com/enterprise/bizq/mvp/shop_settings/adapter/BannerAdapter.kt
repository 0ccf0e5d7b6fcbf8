/*
 * Binds each banner to a row that shows its picture with rounded corners. Tapping the row opens a
 * picture viewer for that one image. Tapping the delete button only hands the banner to the
 * callback set through deleteListener, and the adapter removes nothing itself.
 */
package com.enterprise.bizq.mvp.shop_settings.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.Banner
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.AlertUtil

class BannerAdapter(private val supportFragmentManager: FragmentManager) :
    BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_banner) {

    /**
     * Starts as a no-op, so delete taps do nothing until deleteListener is called.
     */
    private var deleteListener: (Banner) -> Unit = {}

    override fun convert(helper: BaseViewHolder, item: Banner?) {
        val ivBanner = helper.getView<ImageView>(R.id.iv_banner)
        val container = helper.getView<ConstraintLayout>(R.id.cl_out)
        val btnDelete = helper.getView<FrameLayout>(R.id.fr_menu_delete)
        item?.let { data ->
            ivBanner.loadCornersImg(url = data.picture)
            btnDelete.setSafeOnClickListener {
                deleteListener.invoke(data)
            }
            container.setOnClickListener {
                // The viewer gets a one-item list, and a null picture is passed as an empty
                // string.
                AlertUtil.showPictures(
                    supportFragmentManager,
                    listOf(data.picture ?: "")
                )
            }
        }
    }

    fun deleteListener(listener: (Banner) -> Unit) {
        deleteListener = listener
    }
}
