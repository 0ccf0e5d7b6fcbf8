/*
 * Declares six order status constants, named in lowercase as written.
 */
package com.enterprise.bizq.mvp.order_history.model

enum class StatusOrder {
    unconfirmed,
    confirmed,
    pending,
    done,
    canceled,
    departed
}
