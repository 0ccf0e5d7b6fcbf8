package com.enterprise.bizq.mvp.contact.bean

/**
 * The payload of a supplier or an order handler has the same shape as an operator's payload, so
 * it is that class under this name.
 */
typealias Payload = com.enterprise.bizq.bean.Payload
