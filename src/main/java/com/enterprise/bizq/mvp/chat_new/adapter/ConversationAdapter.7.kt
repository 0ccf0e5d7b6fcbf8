package com.enterprise.bizq.mvp.chat_new.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bus.RxBus
import com.enterprise.bizq.mvp.cart.VBookCartActivity
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.product_user.product_detail.VProductDetailActivity
import com.enterprise.bizq.mvp.product_user.product_detail_retailer.VProductRetailerDetailActivity
import com.enterprise.bizq.mvp.shop_detail.VShopDetailActivity
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty

/**
 * Binds chat messages of several item types, sent by either side. Rows for the other side also
 * load that user's avatar, and rows for this user also show a send status.
 */
class ConversationAdapter(
) : BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder>(), SeekBar.OnSeekBarChangeListener {
    /**
     * Stays null until set; while null, product taps open no screen.
     */
    private var isRetailerShop: Boolean? = null
    private val colorSelected: String
    private val colorUnselect: Int

    private fun setupBookFriend(helper: BaseViewHolder, message: MessageEntity) {
        // The adapter position of this row is passed on with the message when its order content is
        // checked.
        val myPosition = helper.layoutPosition

        val rootView = helper.getView<RelativeLayout>(R.id.root)

        // friend
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)

        // order
        val tvBooked = helper.getView<TextView>(R.id.tv_size_booked)
        val tvContent = helper.getView<TextView>(R.id.tv_list_items)
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        // colorSelected is a color string parsed on every bind, while colorUnselect is already a
        // color int. Selected messages get the highlight background.
        rootView.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        checkLoadOrder(message, myPosition)
        loadFriendImg(ivAvatar)
        message.contentOrder?.let {
            // A null orderDetails counts as zero booked products. Three details give "3 " followed
            // by the booked-products text.
            tvBooked.text = (it.orderDetails?.size ?: 0).toString() + " " + mContext.getString(R.string.booked_products)
            if (!it.orderDetails.isNullOrEmpty()) {
                tvContent.text = it.orderDetails.map { product -> product.productName }.joinToString(", ")
            } else {
                tvContent.text = mContext.getString(R.string.empty_products)
            }

            // The click is set only when the order content is present; message.content is passed
            // as the order id.
            helper.itemView.setOnClickListener {
                val intent = Intent(mContext, VBookCartActivity::class.java)
                intent.putExtra("INTENT_ORDER_ID_BOOK", message.content)
                mContext.startActivity(intent)
            }
        }

        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    private fun setupBookMe(helper: BaseViewHolder, message: MessageEntity) {
        val myPosition = helper.layoutPosition

        val rootView = helper.getView<RelativeLayout>(R.id.root)

        // order
        val tvBooked = helper.getView<TextView>(R.id.tv_size_booked)
        val tvContent = helper.getView<TextView>(R.id.tv_list_items)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        rootView.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        checkLoadOrder(message, myPosition)
        message.contentOrder?.let {
            tvBooked.text = (it.orderDetails?.size ?: 0).toString() + " " + mContext.getString(R.string.booked_products)
            if (!it.orderDetails.isNullOrEmpty()) {
                tvContent.text = it.orderDetails.map { product -> product.productName }.joinToString(", ")
            } else {
                tvContent.text = mContext.getString(R.string.empty_products)
            }

            helper.itemView.setOnClickListener {
                val intent = Intent(mContext, VBookCartActivity::class.java)
                intent.putExtra("INTENT_ORDER_ID_BOOK", message.content)
                mContext.startActivity(intent)
            }
        }

        // A null status is passed as an empty string. This call gets the same date view whose text
        // is set on the next line.
        handlerColorStatus(message.status.orEmpty(), tvDate, ivLoading)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }


    private fun setupProductFriend(helper: BaseViewHolder, message: MessageEntity) {
        val myPosition = helper.layoutPosition

        val rootView = helper.getView<RelativeLayout>(R.id.root)
        val lyPrivateProduct = helper.getView<LinearLayout>(R.id.ly_private_product)

        // friend
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)

        val rcvProducts = helper.getView<RecyclerView>(R.id.rcvProducts)
        val btnVisitShop = helper.getView<Button>(R.id.btn_permissions)

        // footer
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        rootView.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        // The returned shop id is used for the product adapter, detail screens and the visit-shop
        // button.
        val shopId = checkLoadProduct(message, myPosition)
        loadFriendImg(ivAvatar)

        message.contentProduct?.let { listContent ->
            val productAdapter = ChatProductAdapter(shopId)
            productAdapter.setOnItemClickListener { _, _, pos ->
                if (listContent.isNotEmpty()) {
                    // While isRetailerShop is still null neither branch matches, so tapping a
                    // product opens nothing.
                    when (isRetailerShop) {
                        true -> {
                            val intent = Intent(mContext, VProductRetailerDetailActivity::class.java)
                            // getOrNull keeps a stale or out-of-range position from throwing; the
                            // product id is then sent as an empty string.
                            intent.putExtra("INTENT_PRODUCT_ID", listContent.getOrNull(pos)?.id.orEmpty())
                            intent.putExtra("INTENT_OWNER_ID", shopId)
                            mContext.startActivity(intent)
                        }
                        false -> {

                            // The tapped position and a new copy of the product list go through
                            // RxBus, not the intent, and are set before the detail screen starts.
                            // The intent carries only the shop id.
                            RxBus.setEvents(pos to listContent.toMutableList())
                            val intent = Intent(mContext, VProductDetailActivity::class.java)
                            intent.putExtra("INTENT_PRODUCT_DETAIL_2_SHOP_ID", shopId)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
            rcvProducts.adapter = productAdapter

            // An empty product list shows the private-product panel in place of the list, with a
            // button leading to the shop.
            if (listContent.isNotEmpty()) {
                rcvProducts.visibility = View.VISIBLE
                lyPrivateProduct.visibility = View.GONE
                productAdapter.setNewData(listContent)
            } else {
                lyPrivateProduct.visibility = View.VISIBLE
                rcvProducts.visibility = View.GONE
                btnVisitShop.setOnClickListener {
                    // An empty shop id makes the visit-shop button do nothing instead of opening a
                    // shop screen without an id.
                    if (shopId.isNotEmpty()) {
                        val intent = Intent(mContext, VShopDetailActivity::class.java)
                        intent.putExtra("INTENT_SHOP_ID", shopId)
                        mContext.startActivity(intent)
                    }
                }
                productAdapter.setNewData(ArrayList())
            }
        }

        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    private fun setupProductMe(helper: BaseViewHolder, message: MessageEntity) {
        val myPosition = helper.layoutPosition

        val rootView = helper.getView<RelativeLayout>(R.id.root)
        val lyPrivateProduct = helper.getView<LinearLayout>(R.id.ly_private_product)

        // my
        val rcvProducts = helper.getView<RecyclerView>(R.id.rcvProducts)
        val btnVisitShop = helper.getView<Button>(R.id.btn_permissions)

        // footer
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        rootView.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        val shopId = checkLoadProduct(message, myPosition)
        message.contentProduct?.let { listContent ->
            val productAdapter = ChatProductAdapter(shopId)
            productAdapter.setOnItemClickListener { _, _, pos ->
                if (listContent.isNotEmpty()) {
                    when (isRetailerShop) {
                        true -> {
                            val intent = Intent(mContext, VProductRetailerDetailActivity::class.java)
                            intent.putExtra("INTENT_PRODUCT_ID", listContent.getOrNull(pos)?.id.orEmpty())
                            intent.putExtra("INTENT_OWNER_ID", shopId)
                            mContext.startActivity(intent)
                        }
                        false -> {

                            RxBus.setEvents(pos to listContent.toMutableList())
                            val intent = Intent(mContext, VProductDetailActivity::class.java)
                            intent.putExtra("INTENT_PRODUCT_DETAIL_2_SHOP_ID", shopId)
                            mContext.startActivity(intent)
                        }
                    }
                }
            }
            rcvProducts.adapter = productAdapter

            if (listContent.isNotEmpty()) {
                rcvProducts.visibility = View.VISIBLE
                lyPrivateProduct.visibility = View.GONE
                productAdapter.setNewData(listContent)
            } else {
                lyPrivateProduct.visibility = View.VISIBLE
                rcvProducts.visibility = View.GONE
                btnVisitShop.setOnClickListener {
                    val intent = Intent(mContext, VShopDetailActivity::class.java)
                    mContext.startActivity(intent)
                }
                productAdapter.setNewData(ArrayList())
            }
        }

        handlerColorStatus(message.status.orEmpty(), tvDate, ivLoading)
        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

    private fun setupLocationFriend(helper: BaseViewHolder, message: MessageEntity) {

        val rootView: RelativeLayout = helper.getView(R.id.root)

        // friend
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)

        val ivMap = helper.getView<ImageView>(R.id.iv_map)
        val tvAddress = helper.getView<TextView>(R.id.tv_address)

        // footer
        val tvDate = helper.getView<TextView>(R.id.tv_date)

        rootView.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

        loadFriendImg(ivAvatar)
        // The map image is loaded from filePath, cropped to fill the view.
        ivMap.loadUrl(message.filePath, scaleType = ImageView.ScaleType.CENTER_CROP)
        // content holds the address and the location separated by "$"
        message.content?.split("$").let { list ->
            if (list.isNullOrEmpty()) return@let

            tvAddress.text = list[0]
            val location = list.getOrNull(1).orEmpty()
            // The map screen opens only when a non-empty location follows the "$".
            if (location.isNotEmpty()) {

                helper.itemView.setOnClickListener {
                    val intent = Intent(mContext, VMapActivity::class.java)
                    intent.putExtra("INTENT_MAP_LOCATION", location)
                    mContext.startActivity(intent)
                }
            }
        }

        tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
    }

}
