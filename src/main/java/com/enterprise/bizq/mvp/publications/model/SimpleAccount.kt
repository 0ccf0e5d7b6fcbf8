/*
 * Minimal account used for share choices; isSelect is the only mutable field, and rightId always
 * returns accountId.
 */
package com.enterprise.bizq.mvp.publications.model

import java.io.Serializable

class SimpleAccount(val accountId: String,
                    val contactId : String?,
                    val image : String,
                    val name : String,
                    val isShop : Boolean,
                    var isSelect : Boolean) : Serializable{
    val rightId :String
    get() = accountId
}
