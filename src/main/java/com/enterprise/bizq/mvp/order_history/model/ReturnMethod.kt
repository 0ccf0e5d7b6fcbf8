/*
 * Defines the two possible return methods as fixed enum constants.
 */
package com.enterprise.bizq.mvp.order_history.model

enum class ReturnMethod{
    pickupAtHome,
    send2Office
}
