/*
 * Identifies a contact by id, name and avatar, with a mutable shop flag.
 */
package com.enterprise.bizq.mvp.chat_new.model

import java.io.Serializable

data class ContactMessageModel(
    val id : String,
    val name : String,
    val avatar : String,
    var isShop : Boolean,
): Serializable
