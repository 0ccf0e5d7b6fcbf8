package com.enterprise.bizq.mvp.chat_new.model

import com.enterprise.bizq.mvp.chat.bean.TypeMessage

/**
 * Kind of a shipment card; getMsgValue gives the chat message type it is sent as.
 */
enum class TypeShipmentMessage {
    shipment, outofstock, return_;

    fun getMsgValue(): String = when (this) {
        shipment -> TypeMessage.SHIPMENT(false).sValue
        outofstock -> TypeMessage.OUT_STOCK(false).sValue
        return_ -> TypeMessage.RETURN(false).sValue
    }
}
