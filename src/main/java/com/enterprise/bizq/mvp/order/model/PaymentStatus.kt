/*
 * Lists three payment states as lowercase enum constants.
 */
package com.enterprise.bizq.mvp.order.model

enum class PaymentStatus {
    /**
     * name() and valueOf() use these exact lowercase spellings.
     */
    unpaid, setAsPaid, paid
}
