/*
 * Visibility levels, each paired with a type string; LIMIT's string is noShowPrice.
 */
package com.enterprise.bizq.bean

enum class PublicStatusType(val type: String) {
    PUBLIC("public"), LIMIT("noShowPrice"), PRIVATE("private")
}
