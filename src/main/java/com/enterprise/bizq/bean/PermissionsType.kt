/*
 * Pairs each permission kind with a string value; PUBLICATION's value differs from its name.
 */
package com.enterprise.bizq.bean

enum class PermissionsType(val value: String) {
    SHOP("shop"),
    PUBLICATION("privatePublication")
}
