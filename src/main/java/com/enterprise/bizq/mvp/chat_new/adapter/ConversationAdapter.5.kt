package com.enterprise.bizq.mvp.chat_new.adapter

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.cart.bean.ProductBean
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.model.PaymentStatus
import com.enterprise.bizq.tools.isExpired
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoney
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.utils.AccountUtil
import com.enterprise.bizq.utils.AlertUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ConversationAdapter : BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder>()
      , SeekBar.OnSeekBarChangeListener {

  private var onPhoneCallListener: ((String) -> Unit)? = null
  private var onReloadAudioListener: (() -> Unit)? = null
  private var onPlayAudioListener: ((String) -> Unit)? = null
  private var onSeekbarListener: ((Int) -> Unit)? = null
  private var onCopyListener: ((MessageEntity) -> Unit)? = null
  private var onDeleteListener: ((MessageEntity) -> Unit)? = null
  private var onReplyListener: ((MessageEntity) -> Unit)? = null
  private var onReTransListener: ((MessageEntity, Int) -> Unit)? = null
  private var onSelectListener: ((MessageEntity, Int) -> Unit)? = null
  private var onForwardListener: ((MessageEntity) -> Unit)? = null
  private var onAgentAudioClickListener: ((MessageEntity, Int) -> Unit)? = null
  private var onDownloadClickListener: ((MessageEntity) -> Unit)? = null
  private var onVoucherClickListener: ((String) -> Unit)? = null
  private var onBuyVoucherClickListener: ((String) -> Unit)? = null


  /**
   * The resource must hold a color string that Color.parseColor accepts, or every selected bind
   * throws.
   */
  private val colorSelected: String = mContext.getString(R.string.color_chat_selected)

  private val colorUnselect = Color.TRANSPARENT

  private fun setupVoucherFriendClick(b: Boolean?, voucher: CouponModel , adapter: ConversationAdapter , view : View?) {
    // The checks run in order: the caller's expired flag first, then the collect expiry date. Only
    // when both pass is the listener called, with an empty string if the id is null.
    if (b == true)
      AlertUtil.showMessage(
          adapter.mContext,
          adapter.mContext.getString(R.string.voucher_expired)
      )
    else if (voucher.collectExpiredDate.isExpired() == true) {
      AlertUtil.showMessage(
          adapter.mContext,
          adapter.mContext.getString(R.string.voucher_already_unavailable)
      )
    } else
      adapter.onVoucherClickListener?.invoke(voucher.id ?: "")
  }

  private fun setupVoucherMe(helper: BaseViewHolder, message: MessageEntity) {
    val root = helper.getView<RelativeLayout>(R.id.root)
    val tvDate = helper.getView<TextView>(R.id.tv_date)
    val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
    val ivAvatar = helper.getView<ImageView>(R.id.imageView4)
    val tvShop = helper.getView<TextView>(R.id.tv_shop)
    val tvRemark = helper.getView<TextView>(R.id.tv_remark)
    val tvLimitTime = helper.getView<TextView>(R.id.tv_limit_time)
    val tvValue = helper.getView<TextView>(R.id.tv_value)
    val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
    val tvInvalid = helper.getView<TextView>(R.id.tv_invalid)
    val tvNum = helper.getView<TextView>(R.id.tv_num)

    root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)
    handlerColorStatus(message.status ?: "", tvDate, ivLoading)
    tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()

    // With null content, only the background, status and date are bound.
    if(message.content != null) {
      val type = object : TypeToken<CouponModel>() {}.type
      // The parsed voucher is cached on the message. Malformed JSON makes Gson throw here.
      val voucher: CouponModel = Gson().fromJson<CouponModel>(message.content, type)
      message.contentCoupon = voucher

      // isExpired can return null, so there are three outcomes: expired is gray, valid is colored,
      // and unknown falls back to loadDrawable.
      val expired = voucher.useExpiredDate.isExpired()
      if (expired == true) {
        ivAvatar.setImageResource(R.drawable.bg_img_gray_voucher)
      } else if (expired == false) {
        ivAvatar.setImageResource(R.drawable.bg_img_voucher)
      } else ivAvatar.loadDrawable()
      tvShop.text = voucher.shop?.name
      tvRemark.text = voucher.remark ?: ""
      tvLimitTime.text = voucher.useExpiredDate.toDateOrEmpty()
      // Only a positive deduction shows an amount. Null, zero or negative values show the invalid
      // label.
      if (voucher.deductionValue != null && voucher.deductionValue!! > 0) {
        tvInvalid.isVisible = false
        tvValue.text = voucher.deductionValue.toMoneyOrZero(sign = "")
        tvTypeValue.text = "€"
      } else {
        tvInvalid.isVisible = true
      }
      tvNum.text = voucher.number

      helper.itemView.setOnClickListener {

      }
    }
  }

  private fun setupPaymentOrderFriend(helper: BaseViewHolder, message: MessageEntity) {
    val position = helper.layoutPosition
    val root = helper.getView<RelativeLayout>(R.id.root)
    val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
    val tvOrderId = helper.getView<TextView>(R.id.tv_order_id)
    val rcvImages = helper.getView<RecyclerView>(R.id.rcvImages)
    val tvPay = helper.getView<Button>(R.id.tv_pay)
    val tvTotal = helper.getView<TextView>(R.id.tvTotal)
    val tvTotalQty = helper.getView<TextView>(R.id.tv_total_qty)
    val tvPayStatus = helper.getView<TextView>(R.id.tv_pay_status)
    val tvDate = helper.getView<TextView>(R.id.tv_date)
    val viewClick = helper.getView<View>(R.id.view_click)


    root.setBackgroundColor(if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect)

    checkLoadOrder(message, position)
    loadFriendImg(ivAvatar)


    if(message.contentOrder != null) {
      message.contentOrder?.apply {
        val textPrefix = mContext.getString(R.string.content_reply_order)
        val orderId = this?.orderNumber
        // A missing order number leaves the prefix with a trailing space.
        tvOrderId.text = "$textPrefix ${orderId ?: ""}"

        // A new photo adapter is set on every bind, so a recycled row starts with no images from
        // an earlier order.
        val adapter = ChatPhotoAdapter(3, isUseAdjustSizeReceive = true)
        rcvImages.adapter = adapter
        if(!this?.orderDetails.isNullOrEmpty()){
          val listImages = mutableListOf<String>()
          this?.orderDetails?.let {
            for(item in it){
              // Only the first picture of each order detail is shown, and details without pictures
              // add nothing, so three details may yield fewer than three images.
              if(!item.productPictures.isNullOrEmpty()){
                listImages.add(item.productPictures!![0])
              }
            }
          }

          adapter.setNewData(listImages)
        } else {
          adapter.setNewData(mutableListOf())
        }

        when (this?.payStatus) {
          // Both paid states show the completed label and hide the click area.
          PaymentStatus.paid, PaymentStatus.setAsPaid -> {
            tvPay.text = mContext.getString(R.string.tv_coompleted_payment)
            viewClick.isVisible=false
          }
          else -> {
            // The seller sees a waiting-for-client label, and everyone else sees the pay prompt.
            tvPay.text =
              if(this?.sellerHandler?.id == AccountUtil.accountId) mContext.getString(R.string.tv_waiting_client_pay) else mContext.getString(R.string.tv_pay_order)
            // The pay area is clickable only when the current account is not the order's seller,
            // so a seller can never open the payment summary from their own order.
            viewClick.isVisible=this?.sellerHandler?.id != AccountUtil.accountId

          }
        }

        tvTotal.text = (this?.amount ?: 0.0).toMoney()
        // A null count shows as "0 PCS".
        tvTotalQty.text = "${this?.totalCount ?: 0} PCS"
        tvPayStatus.text = this.getPayStatus(mContext)

        viewClick.setOnClickListener {
          // Only the buyer of the order can go on to the payment summary
          if (this?.buyerHandler?.id == AccountUtil.accountId) {
            val listProductQuantity = mutableListOf<ProductBean>()
            this.orderDetails?.forEach { item ->
              item.skus?.forEach {
                listProductQuantity.add(
                    ProductBean(
                        idOrder = it.skuId ?: "",
                        quantity = it.quantity ?: 0,
                    )
                )

              }
            }
            // The invoice address is passed only when the delivery address is marked as the
            // default invoice; otherwise it is null.
            goToSummary(
              address = this.address,
              addressInvoice = if(this.address?.isDefaultInvoice==true)this.address else null,
              shopSellerId = this.sellerHandler?.id ?: "",
              shopSellerName = this.sellerHandler?.name ?: "",
              shopSellerLogo = this.sellerHandler?.logo ?: "",
              orderId = this.id ?: "",
              orderAmount = this.amount ?: 0.0,
              orderNumber = orderId ?: "",
              products = listProductQuantity
            )
          }
        }


      }

    }
    tvDate.text = message.timestamp.millisToTimeFormatOrEmpty()
  }

  /**
   * From 2 on, each message kind has a pair of types: even for the user's own messages and odd for
   * the other party's.
   */
  companion object {
    const val EMPTY = 0
    const val SYSTEM = 1
    const val TEXT_ME = 2
    const val TEXT_FRIEND = 3
    const val EMOJI_ME = 4
    const val EMOJI_FRIEND = 5
    const val IMAGE_ME = 6
    const val IMAGE_FRIEND = 7
    const val VIDEO_ME = 8
    const val VIDEO_FRIEND = 9
    const val PRODUCT_ME = 10
    const val PRODUCT_FRIEND = 11
    const val ORDER_ME = 12
    const val ORDER_FRIEND = 13
    const val VOUCHER_ME = 14
    const val VOUCHER_FRIEND = 15
    const val FILE_ME = 16
    const val FILE_FRIEND = 17


  }


}
