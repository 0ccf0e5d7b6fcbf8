/*
 * Serializable price breakdown of tax base, subtotal and tax percentage, each nullable and
 * defaulting to null.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ProductPriceSummary(
    // 计税基数
    val taxBase: Double? = null,
    // 小计
    val subtotal: Double? = null,
    // 税率
    val taxPct: Double? = null
) : Serializable
