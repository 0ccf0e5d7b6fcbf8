/*
 * Gson TypeToken whose captured type, ShipmentMessageContentModel, is used when parsing JSON
 * content.
 */
package com.enterprise.bizq.mvp.chat_new.adapter

import com.enterprise.bizq.mvp.chat_new.model.ShipmentMessageContentModel
import com.google.gson.reflect.TypeToken

class ShipmentFriendType: TypeToken<ShipmentMessageContentModel>(){

}
