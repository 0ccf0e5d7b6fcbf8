/*
 * Pairs the allowed, pending and denied permission states with lowercase string values.
 */
package com.enterprise.bizq.bean

enum class PermissionsTypeStatus(val value: String) {
    ALLOWED("allowed"),
    PENDING("pending"),
    DENIED("denied"),
}
