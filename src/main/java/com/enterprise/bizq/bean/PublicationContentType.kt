/*
 * Pairs publication content kinds with string values; POST pairs with graphic rather than post.
 */
package com.enterprise.bizq.bean

enum class PublicationContentType(val value: String) {
    PRODUCT("product"),
    POST("graphic"),
    COUPON("coupon"),
    INVITATION("invitation"),
}
