/*
 * Enumerates the four attribute kinds that BQAttributeModel.type can hold.
 */
package com.enterprise.bizq.mvp.attribute_new.model

enum class EBQAttributeType {
    sell,normal,system,shop
}
