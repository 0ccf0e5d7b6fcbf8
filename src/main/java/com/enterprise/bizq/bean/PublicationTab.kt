/*
 * Publication tab choices, identified only by constant name and ordinal, without string values.
 */
package com.enterprise.bizq.bean

enum class PublicationTab {
    PUBLIC, FOLLOWING, COORDINATES, NEARBY_SHOPS
}
