/*
 * Renders one row per shipment: its reference, update time, the other party, a nested list of
 * product pictures, the carrier, the status and the manifest state. After showTransfer sets a
 * transfer id, checkboxes appear only on rows whose shipment has that id, and selectedTransfer
 * returns that group. Each checkbox writes its state back onto its model. Tapping a row opens the
 * return detail screen or the shipment detail screen, depending on isReturn.
 */
package com.enterprise.bizq.mvp.order_history.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.mvp.chat.bean.ContactChatBean
import com.enterprise.bizq.mvp.order_history.model.ShipmentModel
import com.enterprise.bizq.mvp.shipment.shipment_process.VShipmentDetailActivity
import com.enterprise.bizq.mvp.shipment.shipment_return.VReturnDetailActivity
import com.enterprise.bizq.tools.loadShopLogo
import com.enterprise.bizq.tools.loadUserHeadImg
import com.enterprise.bizq.tools.toDateOrEmpty
import com.enterprise.bizq.utils.AccountUtil
import com.google.android.material.checkbox.MaterialCheckBox
import java.io.Serializable

class MyShipmentHistoryAdapter(private val isBuyer: Boolean) :
  BaseQuickAdapter<ShipmentModel, BaseViewHolder>(R.layout.item_shipment_history) {

  /**
   * Chooses which detail screen a row tap opens.
   */
  var isReturn = false

  /**
   * When non-empty, names the group whose rows show checkboxes; when null or empty, every checkbox
   * is hidden and selectedTransfer is null.
   */
  private var transferId: String? = null

  override fun convert(helper: BaseViewHolder, item: ShipmentModel?) {
    val viewClick: View = helper.getView(R.id.view_click)
    val cb: MaterialCheckBox = helper.getView(R.id.cb_item)
    val tvNumShipment: TextView = helper.getView(R.id.tv_num_shipment)
    val tvDate: TextView = helper.getView(R.id.tv_date)
    val ivShopSeller: ImageView = helper.getView(R.id.iv_shop_seller)
    val tvNameShopSeller: TextView = helper.getView(R.id.tv_name_shop_seller)
    val rcvProducts: RecyclerView = helper.getView(R.id.rcv_products)
    val ivTransport: ImageView = helper.getView(R.id.iv_transport)
    val tvTransport: TextView = helper.getView(R.id.tv_transport)
    val tvShipmentStatus: TextView = helper.getView(R.id.tvShipmentStatus)
    val tvManifest: TextView = helper.getView(R.id.tv_manifest)
    item?.run {
      // Inside run, a bare transferId is the model's own, so the adapter's field must be
      // qualified.
      cb.isVisible = !this@MyShipmentHistoryAdapter.transferId.isNullOrEmpty() &&
        transferId == this@MyShipmentHistoryAdapter.transferId
      // A visible row defaults to checked on first bind and keeps its earlier choice afterwards. A
      // hidden row resets to null, so showing the group again starts every row as checked.
      isChecked = if (cb.isVisible) (isChecked ?: true) else null
      cb.isChecked = isChecked ?: false

      tvNumShipment.text =
        mContext.resources.getString(R.string.shipping_number) + " : " + shipmentRef
      tvDate.text = updatedAt.toDateOrEmpty(formatOutput = "HH:mm dd-MM-yyyy")

      // Shows the other party: the shop when the account is the buyer, or the buyer when the
      // account is the shop. If neither matches, the recycled views keep their old content.
      if (buyer?.id == AccountUtil.accountId) {
        ivShopSeller.loadShopLogo(shop?.logo)
        tvNameShopSeller.text = shop?.name
      } else if (shop?.id == AccountUtil.accountId) {
        if (buyer?.operatorType == "shop")
          ivShopSeller.loadShopLogo(buyer?.logo)
        else
          ivShopSeller.loadUserHeadImg(buyer?.headImg)

        tvNameShopSeller.text = buyer?.name
      }

      // A fresh inner adapter on each bind keeps a recycled row from showing another shipment's
      // pictures.
      val productPurchasedAdapter = ProductPurchasedAdapter()
      rcvProducts.adapter = productPurchasedAdapter

      // The emptiness test uses skus, but the pictures come from the first picture of each entry
      // in orderDetails; entries with no picture are skipped.
      if (skus.isNullOrEmpty()) {
        productPurchasedAdapter.setNewData(emptyList())
      } else {
        productPurchasedAdapter.setNewData(orderDetails?.mapNotNull { it.productPictures?.getOrNull(0) })
      }

      // Stores the toggle on the model so that rebinding restores it.
      cb.setOnClickListener {
        isChecked = cb.isChecked
      }

      ivTransport.loadShopLogo(transfer?.logo)
      tvTransport.text = transfer?.name
      tvShipmentStatus.text = getShipmentStatus(mContext)

      tvManifest.text = mContext.getString(if (item.manifested == true) R.string.manifested else R.string.not_manifested)

      viewClick.setOnClickListener {
        if (isReturn) {
          val intent = Intent(mContext, VReturnDetailActivity::class.java)
          intent.apply {
            putExtra("INTENT_SHIPMENT_ID", id)
            putExtra("INTENT_IS_BUYER", isBuyer)
            putExtra("INTENT_IS_OUT_OF_STOCK", this@run.type == "outofstock")
          }
          mContext.startActivity(intent)
        } else {
          // This local transfer is the buyer and shadows the model's transfer. A non-empty logo is
          // used as the avatar and sets isShopFriend; otherwise headImg is used.
          val transfer = buyer
          val receiver: ContactChatBean? = if (transfer != null) {
            ContactChatBean(
              senderId = "",
              avatarSender = "",
              nameSender = "",
              isShop = true,
              reciverId = transfer.id ?: "",
              avatarReciver = (if (!transfer.logo.isNullOrEmpty()) transfer.logo else transfer.headImg)
                ?: "",
              nameReciver = transfer.name ?: "",
              isShopFriend = !transfer.logo.isNullOrEmpty(),
              "",
              0L,
              ""
            )
          } else null
          // Request code 55 is started through a cast that requires the context to be an Activity.
          val intent = Intent(mContext, VShipmentDetailActivity::class.java)
          intent.putExtra("INTENT_TRANSFER", item as Serializable)
          intent.putExtra("INTENT_RECEIVER", receiver as Serializable?)
          (mContext as Activity).startActivityForResult(intent, 55)
        }
      }
    }
  }

  fun showTransfer(transfer: String) {
    this.transferId = transfer
    notifyDataSetChanged()
  }

  fun switchOffTransfer() {
    transferId = null
    notifyDataSetChanged()
  }

  /**
   * Includes every row of the group, whether checked or not.
   */
  val selectedTransfer: List<ShipmentModel>? get() {
    return if (transferId.isNullOrEmpty()) null
    else data.filter { it.transferId == transferId }
  }
}
