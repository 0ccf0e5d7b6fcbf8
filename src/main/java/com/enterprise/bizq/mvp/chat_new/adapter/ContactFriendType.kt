/*
 * Gson TypeToken that captures List<ContactMessageModel> for parsing a JSON array.
 */
package com.enterprise.bizq.mvp.chat_new.adapter

import com.enterprise.bizq.mvp.chat_new.model.ContactMessageModel
import com.google.gson.reflect.TypeToken

class ContactFriendType: TypeToken<List<ContactMessageModel>>() {
}
