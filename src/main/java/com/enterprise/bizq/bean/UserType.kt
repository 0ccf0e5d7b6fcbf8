/*
 * Separates an ordinary user account from a shop account.
 */
package com.enterprise.bizq.bean

enum class UserType {
    user,shop
}
