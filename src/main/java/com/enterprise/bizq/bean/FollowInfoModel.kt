/*
 * Holds nullable fan and following counts, both null by default, and is Java-serializable.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class FollowInfoModel(
    val fans: Int? = null,
    val following: Int? = null
) : Serializable
