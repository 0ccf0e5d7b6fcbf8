/*
 * Serializable shipping settings; nested objects default to fresh instances, and supportShipment
 * defaults to false.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class National @JvmOverloads constructor(
    var byWeight: ByThreeForm? = ByThreeForm(),
    var byDistance: ByThreeForm? = ByThreeForm(),
    var byPrice: ByThreeForm? = ByThreeForm(),
    var flatRate: FlatRate? = FlatRate(),
    var freeShipFrom: FreeShipFrom? = FreeShipFrom(),
    var supportShipment: Boolean? = false
) : Serializable
