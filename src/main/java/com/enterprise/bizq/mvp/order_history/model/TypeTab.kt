/*
 * Names the order-history tabs: one constant per order state, plus one for all orders.
 */
package com.enterprise.bizq.mvp.order_history.model

enum class TypeTab {
    ORDER_HISTORY_BOOKED, ORDER_HISTORY_CART, ORDER_HISTORY_PENDING, ORDER_HISTORY_CONFIRM, ORDER_HISTORY_SHIPPED, ORDER_HISTORY_RECEIVED, ORDER_HISTORY_CANCELED, ORDER_HISTORY_ALL, ORDER_HISTORY_RETURNED
}
