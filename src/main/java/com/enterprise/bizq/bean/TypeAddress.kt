/*
 * Separates plain and invoice addresses, each with a matching header entry.
 */
package com.enterprise.bizq.bean

enum class TypeAddress {
    normal,
    invoice,
    header_normal,
    header_invoice
}
