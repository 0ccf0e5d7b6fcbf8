/*
 * Lists an order's three lock states: seller-locked, buyer-locked or unlocked.
 */
package com.enterprise.bizq.mvp.order

enum class LockStatus {
    lockedBySeller,
    lockedByBuyer,
    unlock
}
