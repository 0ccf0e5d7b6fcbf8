/*
 * Gives the values accepted for Transfer.transferType.
 */
package com.enterprise.bizq.mvp.order_history.model

enum class TransportType {
    /**
     * Gson matches these lowercase names exactly.
     */
    user, shop, string, contracts
}
