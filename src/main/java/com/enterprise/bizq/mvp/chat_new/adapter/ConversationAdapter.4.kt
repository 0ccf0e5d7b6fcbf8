package com.enterprise.bizq.mvp.chat_new.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.tools.loadDrawable
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.tools.isExpired
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.tools.toMoneyOrZero
import com.enterprise.bizq.utils.AlertUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Adapter for paint list data to Ui
 */
class ConversationAdapter : BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder>(), SeekBar.OnSeekBarChangeListener {

    private val colorSelected: String

    private val colorUnselect: Int

    /**
     * Receives the coupon id and the adapter position; while null, Accept closes the dialog
     * without collecting.
     */
    private var onCollectCoupon: ((String, Int) -> Unit)? = null

    /**
     * setup layout message friend type promotion
     */
    private fun setupCouponFriend(helper: BaseViewHolder, message: MessageEntity) {
        val rootLayout = helper.getView<RelativeLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvTime = helper.getView<TextView>(R.id.tv_date)
        val ivBackground = helper.getView<ImageView>(R.id.ivBackground)
        val tvShopName = helper.getView<TextView>(R.id.tv_name)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)
        val tvUseDate = helper.getView<TextView>(R.id.tv_limit_time)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
        val tvInvalid = helper.getView<TextView>(R.id.tv_invalid)

        // The selected colour is stored as a string and parsed on each bind; a malformed value
        // throws IllegalArgumentException here.
        val colorSelecting = if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect
        rootLayout.setBackgroundColor(colorSelecting)

        loadFriendImg(ivAvatar)
        tvTime.text = message.timestamp.millisToTimeFormatOrEmpty()

        // Rows without content stop here, after the selection colour, avatar and time are set; the
        // coupon views are left as they were.
        val contentJson = message.content ?: return
        val couponType = object : TypeToken<CouponModel>() {}.type
        // Content is parsed again on every bind, and malformed JSON throws out of the bind.
        val couponFriend: CouponModel = Gson().fromJson(contentJson, couponType)
        // Each bind overwrites contentCoupon on the entity with the freshly parsed model.
        message.contentCoupon = couponFriend

        // check whether the coupon can no longer be used
        val isExpired = couponFriend.useExpiredDate.isExpired()
        // isExpired has three outcomes; on null only the background is loaded and the text colours
        // are not touched.
        when (isExpired) {
            true -> {
                ivBackground.setImageResource(R.drawable.bg_img_gray_coupon)
                tvValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
                tvTypeValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
            }
            false -> {
                ivBackground.setImageResource(R.drawable.ic_coupon_2)
                tvValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_coupon_use, null))
                tvTypeValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_coupon_use, null))
            }
            null -> ivBackground.loadDrawable()
        }

        tvShopName.text = couponFriend.shop?.name
        // Builds two lines, e.g. remark "Free drink" gives "Free drink\n<collect label>: <collect
        // date>".
        tvRemark.text = couponFriend.remark.orEmpty() + "\n" + mContext.getString(R.string.coupon_collect_before) + ": " + couponFriend.collectExpiredDate.toDateOrEmpty()
        tvUseDate.text = mContext.getString(R.string.time_limit_date) + ": " + couponFriend.useExpiredDate.toDateOrEmpty()

        // Deduction wins over discount. If both are above zero, only the euro amount is shown. If
        // neither is above zero, the invalid label is shown and the value texts are left
        // unchanged.
        when {
            couponFriend.deductionValue != null && couponFriend.deductionValue!! > 0.0 -> {
                tvInvalid.visibility = View.GONE
                tvValue.text = couponFriend.deductionValue.toMoneyOrZero("")
                tvTypeValue.text = "€"
            }
            couponFriend.discountValue != null && couponFriend.discountValue!! > 0.0 -> {
                tvInvalid.visibility = View.GONE
                tvValue.text = couponFriend.discountValue.toMoneyOrZero("")
                tvTypeValue.text = "%"
            }
            else -> tvInvalid.visibility = View.VISIBLE
        }

        // The use date is checked before the collect date, so a coupon past its use date always
        // shows coupon_expired. A null result from either check counts as not expired and can open
        // the dialog.
        helper.itemView.setOnClickListener {
            if (isExpired == true) {
                // This local shadows the message parameter for the rest of the block.
                val message = mContext.getString(R.string.coupon_expired)
                AlertUtil.showMessage(mContext, message)
            } else if (couponFriend.collectExpiredDate.isExpired() != true) {
                val dialog = AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.alert_title_coupon))
                    .setMessage(mContext.getString(R.string.ask_wanna_add_coupon_wallet, couponFriend.discountValue_2, couponFriend.discountValueType, couponFriend.remark))
                    .setPositiveButton(mContext.getString(R.string.btn_accept)) { _, _ ->
                        onCollectCoupon?.invoke(couponFriend.id.orEmpty(), helper.layoutPosition)
                    }
                    .setNegativeButton(mContext.getString(R.string.btn_cancel)) { dialogInterface, _ ->
                        dialogInterface?.dismiss()
                    }
                dialog.show()
            } else {
                val message = mContext.getString(R.string.coupon_already_unavailable)
                AlertUtil.showMessage(mContext, message)
            }
        }
    }

    /**
     * setup layout message type promotion for me
     */
    private fun setupCouponMe(helper: BaseViewHolder, message: MessageEntity) {
        val rootLayout = helper.getView<RelativeLayout>(R.id.root)
        val tvTime = helper.getView<TextView>(R.id.tv_date)
        val ivLoading = helper.getView<ProgressBar>(R.id.iv_loading)
        val ivBackground = helper.getView<ImageView>(R.id.ivBackground)
        val tvShopName = helper.getView<TextView>(R.id.tv_name)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)
        val tvUseDate = helper.getView<TextView>(R.id.tv_limit_time)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
        val tvInvalid = helper.getView<TextView>(R.id.tv_invalid)

        val colorSelecting = if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect
        rootLayout.setBackgroundColor(colorSelecting)

        handlerColorStatus(message.status.orEmpty(), tvTime, ivLoading)
        tvTime.text = message.timestamp.millisToTimeFormatOrEmpty()

        val contentJson = message.content ?: return
        val couponType = object : TypeToken<CouponModel>() {}.type
        val couponMe: CouponModel = Gson().fromJson(contentJson, couponType)
        message.contentCoupon = couponMe

        // Same three-way expiry handling as the friend coupon, with null falling to the loaded
        // drawable.
        val isExpired = couponMe.useExpiredDate.isExpired()
        when (isExpired) {
            true -> {
                ivBackground.setImageResource(R.drawable.bg_img_gray_coupon)
                tvValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
                tvTypeValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_gray_coupon, null))
            }
            false -> {
                ivBackground.setImageResource(R.drawable.ic_coupon_2)
                tvValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_coupon_use, null))
                tvTypeValue.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.txt_coupon_use, null))
            }
            else -> ivBackground.loadDrawable()
        }

        tvShopName.text = couponMe.shop?.name
        tvRemark.text = couponMe.remark.orEmpty() + "\n" + mContext.getString(R.string.coupon_collect_before) + ": " + couponMe.collectExpiredDate.toDateOrEmpty()
        tvUseDate.text = mContext.getString(R.string.time_limit_date) + ": " + couponMe.useExpiredDate.toDateOrEmpty()

        // Same priority as the friend coupon: the euro deduction first, then the percentage
        // discount, else the invalid label.
        when {
            couponMe.deductionValue != null && couponMe.deductionValue!! > 0.0 -> {
                tvInvalid.visibility = View.GONE
                tvValue.text = couponMe.deductionValue.toMoneyOrZero("")
                tvTypeValue.text = "€"
            }
            couponMe.discountValue != null && couponMe.discountValue!! > 0.0 -> {
                tvInvalid.visibility = View.GONE
                tvValue.text = couponMe.discountValue.toMoneyOrZero("")
                tvTypeValue.text = "%"
            }
            else -> tvInvalid.visibility = View.VISIBLE
        }
    }

    /**
     * setup layout message friend type voucher
     */
    private fun setupVoucherFriend(helper: BaseViewHolder, message: MessageEntity) {
        val rootLayout = helper.getView<RelativeLayout>(R.id.root)
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvTime = helper.getView<TextView>(R.id.tv_date)
        val imageViewBackground = helper.getView<ImageView>(R.id.imageView4)
        val tvShopName = helper.getView<TextView>(R.id.tv_shop)
        val tvRemark = helper.getView<TextView>(R.id.tv_remark)
        val tvUseDate = helper.getView<TextView>(R.id.tv_limit_time)
        val tvValue = helper.getView<TextView>(R.id.tv_value)
        val tvTypeValue = helper.getView<TextView>(R.id.tv_type_value)
        val tvInvalid = helper.getView<TextView>(R.id.tv_invalid)
        val tvNumber = helper.getView<TextView>(R.id.tv_num)

        val colorSelecting = if (message.isSelected) Color.parseColor(colorSelected) else colorUnselect
        rootLayout.setBackgroundColor(colorSelecting)

        loadFriendImg(ivAvatar)
        tvTime.text = message.timestamp.millisToTimeFormatOrEmpty()

        val contentJson = message.content ?: return
        val voucherType = object : TypeToken<CouponModel>() {}.type
        val voucherFriend: CouponModel = Gson().fromJson(contentJson, voucherType)
        message.contentCoupon = voucherFriend

        // check whether the voucher can no longer be used
        val isExpired = voucherFriend.useExpiredDate.isExpired()
        // Vouchers only swap the background on expiry; text colours are never changed here.
        when (isExpired) {
            true -> imageViewBackground.setImageResource(R.drawable.bg_img_gray_voucher)
            false -> imageViewBackground.setImageResource(R.drawable.bg_img_voucher)
            else -> imageViewBackground.loadDrawable()
        }

        tvShopName.text = voucherFriend.shop?.name
        tvRemark.text = voucherFriend.remark.orEmpty()
        // Unlike coupons, the use date is shown without a label prefix.
        tvUseDate.text = voucherFriend.useExpiredDate.toDateOrEmpty()

        // Vouchers read only deductionValue; a discount-only voucher shows the invalid label.
        when {
            voucherFriend.deductionValue != null && voucherFriend.deductionValue!! > 0.0 -> {
                tvInvalid.visibility = View.GONE
                tvValue.text = voucherFriend.deductionValue.toMoneyOrZero("")
                tvTypeValue.text = "€"
            }
            else -> tvInvalid.visibility = View.VISIBLE
        }

        tvNumber.text = voucherFriend.number

        helper.itemView.setOnClickListener {
            // The possibly null expiry result and the clicked view are passed on unchanged.
            handleVoucherClick(isExpired, voucherFriend, this@ConversationAdapter, it)
        }
    }

}
