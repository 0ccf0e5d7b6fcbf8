/*
 * Groups shipment options: both regions default to new National objects, while customerHandle and
 * sendAddress start null. @JvmOverloads generates shorter Java constructors.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import com.enterprise.bizq.bean.AddressModel
import java.io.Serializable

data class ShipmentSetting @JvmOverloads constructor(
    var international: National? = National(),
    var national: National? = National(),
    var customerHandle: Boolean? = null,
    var sendAddress: AddressModel? = null
) : Serializable
