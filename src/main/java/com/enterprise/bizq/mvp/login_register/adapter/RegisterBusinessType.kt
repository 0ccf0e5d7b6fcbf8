/*
 * Names the four registration steps, which rows and setInfo match by type.
 */
package com.enterprise.bizq.mvp.login_register.adapter

enum class RegisterBusinessType {
    TYPE_BUSINESS,
    NAME,
    ADDRESS_CONTACT,
    USER_ACCOUNT
}
