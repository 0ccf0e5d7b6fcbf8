/*
 * Lists the SKU statuses that SkuOrderModel.getShipmentStatus maps one by one to localized history
 * labels.
 */
package com.enterprise.bizq.mvp.order.model

enum class StatusSku {
    unconfirmed,
    confirmed,
    pickUpPending,
    pickedUp,
    transferPending,
    departed,
    checkPending,
    checkedOK,
    canceledByBuyer,
    canceledBySeller,checkedError,
    canceled,
    recved,
    pending,
    done,
    refunding,
    refunded,
    rejected
}
