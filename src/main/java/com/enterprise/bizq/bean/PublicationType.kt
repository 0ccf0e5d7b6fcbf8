/*
 * Two publication audiences with string values; PRIVATE pairs with friend rather than private.
 */
package com.enterprise.bizq.bean

enum class PublicationType(val value: String) {
    PUBLIC("public"), PRIVATE("friend")
}
