package com.enterprise.bizq.mvp.chat_new.adapter

import android.graphics.Color
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.chat.entity.MessageEntity
import com.enterprise.bizq.mvp.chat_new.VMapActivity
import com.enterprise.bizq.mvp.chat_new.model.ContactMessageModel
import com.enterprise.bizq.mvp.chat_new.model.ShipmentMessageContentModel
import com.enterprise.bizq.mvp.contact.VSelectContactsActivity
import com.enterprise.bizq.mvp.contact.model.FriendModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel
import com.enterprise.bizq.tools.loadCircleUrl
import com.enterprise.bizq.tools.loadCornersImg
import com.enterprise.bizq.tools.loadUrl
import com.enterprise.bizq.tools.millisToTimeFormatOrEmpty
import com.enterprise.bizq.utils.AccountUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * Binds each chat message type to its row. colorSelected must be a string Color.parseColor
 * accepts, such as "#RRGGBB", or binding a row throws; colorUnselect is already a color int.
 */
class ConversationAdapter(
    private val colorSelected: String,
    private val colorUnselect: Int
) : BaseMultiItemQuickAdapter<MessageEntity, BaseViewHolder>(null), SeekBar.OnSeekBarChangeListener {
    
    private fun setupLocationMe(helper: BaseViewHolder, item: MessageEntity){
        val root = helper.getView<RelativeLayout>(R.ViewIds.root)
        val ivMap = helper.getView<ImageView>(R.ViewIds.iv_map)
        val tvAddress = helper.getView<TextView>(R.ViewIds.tv_address)
        val ivLoading = helper.getView<ProgressBar>(R.ViewIds.iv_loading)
        val tvDate = helper.getView<TextView>(R.ViewIds.tv_date)
        // Rows are recycled, so the background is set on every bind in both states. Otherwise a
        // previously selected row would keep its highlight.
        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect )

        // get map image
        ivMap.loadUrl(item.filePath,
            scaleType = ImageView.ScaleType.CENTER_CROP,
        )

        // get map content
        val content = item.content?.split("$")
        // split on a non-null string never returns an empty list, so this only guards a null
        // content.
        if (!content.isNullOrEmpty()){
            // The text before the first "$" is shown as the address. The text after it is handed
            // to the map screen. For example, "Main St$abc" shows "Main St" and passes "abc" as
            // INTENT_MAP_LOCATION.
            tvAddress.text = content[0]

            val address = content[1] ?: ""
            // The tap-to-open-map listener is attached only when the second part is non-empty.
            if (address.isNotEmpty()){
                helper.itemView.setOnClickListener {
                    val intent = Intent(mContext, VMapActivity::class.java)
                    intent.putExtra("INTENT_MAP_LOCATION", address)
                    mContext.startActivity(intent)
                }
            }
        }

        // call handler color of status
        handlerColorStatus(item.status.orEmpty(), tvDate, ivLoading)
    
        // get time and set
        val date = item.timestamp.millisToTimeFormatOrEmpty()
        tvDate.text = date
    
    }
    
    private fun setupContactFriend(helper: BaseViewHolder, item: MessageEntity){
        val ivAvatar = helper.getView<ImageView>(R.ViewIds.iv_avatar)

        val lyAvatars = helper.getView<LinearLayout>(R.ViewIds.ly_avatars)
        val iv1 = helper.getView<ImageView>(R.ViewIds.iv1)
        val iv2 = helper.getView<ImageView>(R.ViewIds.iv2)
        val iv3 = helper.getView<ImageView>(R.ViewIds.iv3)
        val tvSizeList = helper.getView<TextView>(R.ViewIds.tv_size_list)
        val ivs = listOf(iv1, iv2, iv3)
    
        val contacts = mutableListOf<MyContactModel>()
        
        val tvName = helper.getView<TextView>(R.ViewIds.tv_name)
        val tvDate = helper.getView<TextView>(R.ViewIds.tv_date)
    
        // set friend logo
        loadFriendImg(ivAvatar)
        
        // get content
        item.content?.let { content ->
            val itemType = object : TypeToken<MutableList<ContactMessageModel>>(){}.type
            // content is a JSON array of ContactMessageModel. The whole list is parsed, even
            // though at most three avatars are drawn.
            val contact: MutableList<ContactMessageModel> = Gson().fromJson(content, itemType)
    
            // if list is not empty
            if (!contact.isNullOrEmpty()){
                // One contact shows its name. Two or more hide the name and show the avatar strip
                // with a count. For example, 5 contacts show "5 " plus the contacs string and the
                // first three avatars.
                if (contact.size == 1){
                    tvName.visibility = View.VISIBLE
                    lyAvatars.visibility = View.GONE
                    tvName.text = contact[0].name
                }else{
                    tvName.visibility = View.GONE
                    lyAvatars.visibility = View.VISIBLE
                    tvSizeList.text = "${contact.size} ${mContext.getString(R.string.contacs)}"

                    contact.forEachIndexed { index, contactModel ->

                        // add contact to list
                        val type = if (contactModel.isShop) UserType.shop else UserType.user
                
                        val friend = FriendModel(
                            rfc = contactModel.id,
                            name = contactModel.name,
                            shopImage = if (contactModel.isShop) contactModel.avatar else null,
                            image = if (contactModel.isShop) null else contactModel.avatar,
                        )
                
                        contacts.add(
                            MyContactModel(
                                userType = type,
                                friend = friend
                            )
                        )

                        // Only three avatar slots exist (iv1 to iv3). Later contacts are counted
                        // in the text but get no image.
                        if (index < 3){
                            // Shops get a rounded-corner image with a shop placeholder. People get
                            // a circular image with a person placeholder.
                            if (contactModel.isShop == true){
                                ivs[index].loadCornersImg(
                                    url = contactModel.avatar, // logo of shop
                                    placeholder = R.drawable.ic_shop, // default image
                                )
                            }else{
                                ivs[index].loadCircleUrl(
                                    url = contactModel.avatar,
                                    placeholder = R.drawable.ic_placeholder_person,
                                )
                            }

                        }
                    }
                }

                // The listener receives the full parsed list, not just the contacts shown.
                helper.itemView.setOnClickListener {
                    goToDetailContact(contact)
                }
            }
        }

        val date = item.timestamp.millisToTimeFormatOrEmpty()
        tvDate.text = date
    }
    
    /**
     * Same layout rules as setupContactFriend, but with no avatar and with the delivery status
     * shown on the date.
     */
    private fun setupContactMe(helper: BaseViewHolder, item: MessageEntity){

        val lyAvatars = helper.getView<LinearLayout>(R.ViewIds.ly_avatars)
        val iv1 = helper.getView<ImageView>(R.ViewIds.iv1)
        val iv2 = helper.getView<ImageView>(R.ViewIds.iv2)
        val iv3 = helper.getView<ImageView>(R.ViewIds.iv3)
        val tvSizeList = helper.getView<TextView>(R.ViewIds.tv_size_list)
        val ivs = listOf(iv1, iv2, iv3)

        val contacts = mutableListOf<MyContactModel>()

        val tvName = helper.getView<TextView>(R.ViewIds.tv_name)
        val ivLoading = helper.getView<ProgressBar>(R.ViewIds.iv_loading)
        val tvDate = helper.getView<TextView>(R.ViewIds.tv_date)
    
        // get content
        item.content?.let { content ->
            val itemType = object : TypeToken<MutableList<ContactMessageModel>>(){}.type
            val contact: MutableList<ContactMessageModel> = Gson().fromJson(content, itemType)
    
            // if list is not empty
            if (!contact.isNullOrEmpty()){
                if (contact.size == 1){
                    tvName.visibility = View.VISIBLE
                    lyAvatars.visibility = View.GONE
                    tvName.text = contact[0].name
                }else{
                    tvName.visibility = View.GONE
                    lyAvatars.visibility = View.VISIBLE
                    tvSizeList.text = "${contact.size} ${mContext.getString(R.string.contacs)}"
    
                    contact.forEachIndexed { index, contactModel ->
    
                        // add contact to list
                        val type = if (contactModel.isShop) UserType.shop else UserType.user
                
                        val friend = FriendModel(
                            rfc = contactModel.id,
                            name = contactModel.name,
                            shopImage = if (contactModel.isShop) contactModel.avatar else null,
                            image = if (contactModel.isShop) null else contactModel.avatar,
                        )
                
                        contacts.add(
                            MyContactModel(
                                userType = type,
                                friend = friend
                            )
                        )
    
                        if (index < 3){
                            if (contactModel.isShop == true){
                                ivs[index].loadCornersImg(
                                    url = contactModel.avatar, // logo of shop
                                    placeholder = R.drawable.ic_shop, // default image
                                )
                            }else{
                                ivs[index].loadCircleUrl(
                                    url = contactModel.avatar,
                                    placeholder = R.drawable.ic_placeholder_person,
                                )
                            }
                        }
                    }
                }
    
                helper.itemView.setOnClickListener {
                    goToDetailContact(contact)
                }
            }
        }

        // call handler color of status
        handlerColorStatus(item.status.orEmpty(), tvDate, ivLoading)

        val date = item.timestamp.millisToTimeFormatOrEmpty()
        tvDate.text = date

    }
    
    /**
     * Opens the contact screen in SHOW mode. The extra requires the list to be Serializable at
     * runtime, or the cast throws.
     */
    private fun goToDetailContact(contacts: List<ContactMessageModel>){
        // go to view
        val intent = Intent(mContext, VSelectContactsActivity::class.java)
        intent.putExtra(
            "INTENT_MODE_SELECT_CHAT",
            VSelectContactsActivity.ShowMode.SHOW
        )
        intent.putExtra("INTENT_CONTACTS", contacts as Serializable)
        
        mContext.startActivity(intent)
    }
    
    private fun setupShipmentFriend(helper: BaseViewHolder, item: MessageEntity){

        val root = helper.getView<RelativeLayout>(R.ViewIds.root)
        val ivAvatar = helper.getView<ImageView>(R.ViewIds.iv_avatar)
        val tvDate = helper.getView<TextView>(R.ViewIds.tv_date)
        val tvQty = helper.getView<TextView>(R.ViewIds.tv_qty)
        val tvOrderNum = helper.getView<TextView>(R.ViewIds.tv_order_num)
        val tvNumber = helper.getView<TextView>(R.ViewIds.tv_number)
        val tvDateShipment = helper.getView<TextView>(R.ViewIds.tv_date_shipment)
        val tvStatus = helper.getView<TextView>(R.ViewIds.tv_status)
    
        // Reset on every bind for the same reason as in setupLocationMe.
        root.setBackgroundColor(if (item.isSelected) Color.parseColor(colorSelected) else colorUnselect )
        
        // get content
        item.content?.let { content ->
            val itemType = object : TypeToken<ShipmentMessageContentModel>(){}.type
            val shipment: ShipmentMessageContentModel = Gson().fromJson(content, itemType)
            
            // The parsed shipment is cached on the item so other code can read it without parsing
            // the JSON again.
            item.contentShipment = shipment
            
            // number of shipment
            tvNumber.text = mContext.getString(R.string.shipping_number_prefix, shipment.number)
            tvDateShipment.text = "${mContext.getString(R.string.date_prefix)} ${shipment.timeStamp.millisToTimeFormatOrEmpty(isText = true)}"
    
            // assign quantity
            tvQty.text =  "${mContext.getString(R.string.tv_quantity_prefix)} ${shipment.quantity?.toInt() ?: 0} Uds"
    
            // order numbers to string
            tvOrderNum.text = mContext.getString(R.string.order_number_preffix_set, shipment.orderNumbers?.joinToString(
                ", ", transform = { it }) ?: "")
    
            // assign status to view
            val background = shipment.getStatusName(mContext, shipment.creatorId == AccountUtil.getAccountId())
            tvStatus.text = background
    
            // set listener to root
            helper.itemView.setOnClickListener {
                goToShipmentDetail(shipment)
            }
            
        }
        
        // set friend logo
        loadFriendImg(ivAvatar)
    
        // get time and set
        val date = item.timestamp.millisToTimeFormatOrEmpty()
        tvDate.text = date
        
    }

}
