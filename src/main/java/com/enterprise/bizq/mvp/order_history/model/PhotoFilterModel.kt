/*
 * Pairs a path with a value; as a plain class, equality compares references, not contents.
 */
package com.enterprise.bizq.mvp.order_history.model

class PhotoFilterModel(
    val path: String,
    val value: String
)
