/*
 * Serializable holder for a single image string.
 */
package com.enterprise.bizq.mvp.product_create.bean

import java.io.Serializable

data class AddImageBean(
    val image: String
) : Serializable
