/*
 * Serializable banner record with two id fields, a product id and a picture, all nullable.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

class Banner(
    val _id: String? = null,
    val id: String? = null,
    val productId: String? = null,
    val picture: String? = null
) : Serializable
