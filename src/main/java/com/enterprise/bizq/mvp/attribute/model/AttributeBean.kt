/*
 * Holds one attribute or attribute value as a Serializable record. getZoneDateTime turns createdAt
 * into a ZonedDateTime, or returns null when createdAt is null or empty.
 */
package com.enterprise.bizq.mvp.attribute.model

import java.io.Serializable
import java.time.ZonedDateTime

data class AttributeBean(var order: Double?, val attributeId: String?, var isDefault: Boolean = false,
                         val shopId: String?, val name: String?,
                         val createdAt: String?, val __v: Int?, val id: String?,
                         val picture: String? = null, var isSelected: Boolean = false) : Serializable {

    fun getZoneDateTime(): ZonedDateTime? {
        // A non-empty but malformed createdAt makes ZonedDateTime.parse throw
        // DateTimeParseException.
        return if (createdAt.isNullOrEmpty()) null else ZonedDateTime.parse(createdAt)
    }
}
