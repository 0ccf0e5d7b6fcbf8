/*
 * Serializable data holder pairing an optional picture string with a product id.
 */
package com.enterprise.bizq.mvp.publications.model

import java.io.Serializable

data class Banner(val picture: String? = null,
                  val productId: String? = null) : Serializable
