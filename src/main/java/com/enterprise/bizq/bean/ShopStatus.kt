/*
 * Two shop states, normal and reviewing, whose constant names are already lowercase.
 */
package com.enterprise.bizq.bean

enum class ShopStatus{
    normal,
    reviewing,
}
