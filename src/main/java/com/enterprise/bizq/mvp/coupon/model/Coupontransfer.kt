/*
 * Serializable record of a coupon moving from one account id to another, with a status and
 * timestamps; every field is nullable and defaults to null.
 */
package com.enterprise.bizq.mvp.coupon.model

import java.io.Serializable

data class Coupontransfer(
         var _id: String? = null,
         var id: String? = null,
         var isDeleted: Boolean? = null,
         var couponId: String? = null,
         var fromId: String? = null,
         var toId: String? = null,
         var status: String? = null,
         var createdAt: String? = null,
         var updatedAt: String? = null,
         var __v: Int? = null    ) :Serializable
