/*
 * Delivery method; the constants match the pickupAtHome and send2Office fields of TransferModel.
 */
package com.enterprise.bizq.bean

enum class Way2Send {
    pickupAtHome,
    send2Office
}
