/*
 * Serializable day and hour, both null by default; as it is not a data class, equality is by
 * identity.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

class PickUpExpiredTime(
    var day: Int? = null,
    var hour: Int? = null
) : Serializable
