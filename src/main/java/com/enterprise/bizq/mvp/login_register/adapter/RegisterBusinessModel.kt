/*
 * Holds one step row, and isInfoOk stays null until that step is validated.
 */
package com.enterprise.bizq.mvp.login_register.adapter

data class RegisterBusinessModel (
    val title: String,
    val type: RegisterBusinessType,
    var isInfoOk: Boolean? = null
)
