/*
 * Holds one chat message both as a Room row in messageTables and as a Firebase database object,
 * and tells a multi-type list adapter which layout to draw. Getters marked Exclude stay out of
 * Firebase; they carry parsed payloads and view state such as loading, playing and selection.
 * getItemType relies on getTypeContent, which combines type with whether senderId differs from
 * AccountUtil.accountId.
 */
package com.enterprise.bizq.mvp.chat.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.enterprise.bizq.mvp.chat.bean.TypeMessage
import com.enterprise.bizq.mvp.chat_new.model.ShipmentMessageContentModel
import com.enterprise.bizq.mvp.coupon.model.CouponModel
import com.enterprise.bizq.mvp.order.model.OrderModel
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean
import com.enterprise.bizq.utils.AccountUtil
import com.google.firebase.database.Exclude
import com.google.firebase.database.PropertyName
import java.io.Serializable
import java.util.UUID

@Entity(tableName = "messageTables")
class MessageEntity : MultiItemEntity, Serializable {

    var content: String? = null

    @get:Exclude
    var contentCoupon: CouponModel? = null

    @get:Exclude
    var contentShipment: ShipmentMessageContentModel? = null

    @get:Exclude
    var contentOrder: OrderModel? = null

    @get:Exclude
    var contentProduct: List<DetailMerchantBean>? = null

    /**
     * Stored under column broadcastID, the same name ConversationEntity uses for its primary key.
     */
    @ColumnInfo(name = "broadcastID")
    var conversationId: String? = null

    var filePath: String? = null

    @get:Exclude
    var header: String? = null

    /**
     * Each new instance gets a fresh random UUID as its key until a loaded value replaces it.
     */
    @PrimaryKey
    @ColumnInfo(name = "messageId")
    var id: String = UUID.randomUUID().toString()

    @get:Exclude
    var isContentOrderShow: Boolean = false

    @get:Exclude
    var isLoading: Boolean = false

    @get:Exclude
    var isPLaying: Boolean = false

    @get:Exclude
    var isSelected: Boolean = false

    @Exclude
    @get:PropertyName("isSender")
    @set:PropertyName("isSender")
    var isSender: Boolean = false

    var realTimestamp: Long? = null

    var recorderTime: Double? = null

    var referenceMessageContent: String? = null

    var referenceMessageId: String? = null

    var referenceMessageSender: String? = null

    var referenceMessageSenderId: String? = null

    var referenceMessageType: String? = null

    var senderId: String? = null

    var status: String? = null

    @ColumnInfo(name = "time")
    var timestamp: String? = null

    var type: String? = null

    @Exclude
    override fun getItemType(): Int = getTypeContent().position

    /**
     * For example, senderId "a" with AccountUtil.accountId "b" passes true, so the message counts
     * as received; equal ids pass false.
     */
    @Exclude
    fun getTypeContent(): TypeMessage =
        TypeMessage.getType(type, senderId != AccountUtil.accountId)
}
