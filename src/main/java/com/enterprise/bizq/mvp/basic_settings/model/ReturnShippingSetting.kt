/*
 * Switch plus value, both null by default; ReturnSetting uses it for amount thresholds.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class ReturnShippingSetting(val enabled: Boolean? = null, val value: Double? = null) :
    Serializable
