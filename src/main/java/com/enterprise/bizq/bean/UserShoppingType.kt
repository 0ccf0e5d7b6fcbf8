/*
 * Marks whether a user takes part in shopping as a buyer or a seller.
 */
package com.enterprise.bizq.bean

enum class UserShoppingType {
    buyer, seller
}
