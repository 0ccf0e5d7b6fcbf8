/*
 * Identity mapping that returns the given String unchanged as a CharSequence.
 */
package com.enterprise.bizq.mvp.shipment.shipment_return

val setupBuyerRejectedViewTransform:(String) -> CharSequence = { text -> text }
