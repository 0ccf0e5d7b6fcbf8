/*
 * Lists the five field groups a share option can belong to; declaration order fixes the ordinals.
 */
package com.enterprise.bizq.mvp.publications.model

enum class TypeFieldShare {
    HEADER,
    PROVIDER,
    APPROVED_USERS,
    CONTACTS,
    SELECTED_LIST
}
