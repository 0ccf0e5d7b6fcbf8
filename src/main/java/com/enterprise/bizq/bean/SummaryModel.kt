/*
 * Holds an order's computed totals as one immutable value: tax amounts, shipping cost with and
 * without tax, discount totals, payment flags, per-product price summaries and order lines.
 */
package com.enterprise.bizq.bean

import com.enterprise.bizq.mvp.order.model.OrderDetailModel

import java.io.Serializable

/**
 * Every field defaults to null, so any subset may be given; serializing the lists also needs their
 * element types to be serializable.
 */
data class SummaryModel(
        val productTaxAmount: Double? = null,
        val retentionTaxAmount: Double? = null,
        val payForRetentionTax: Boolean? = null,
        val payForShipment: Boolean? = null,
        val payForTax: Boolean? = null,
        val shipCostNoTax: Double? = null,
        val shipCostTax: Double? = null,
        val taxBaseAmount: Double? = null,
        val totalCount: Double? = null,
        val totalAmount: Double? = null,
        val totalCustomerDisc: Double? = null,
        val totalProductDisc: Double? = null,
        val totalMoreDisc: Double? = null,
        val moreDiscPct: Double? = null,
        val productPriceSummary: List<ProductPriceSummary>? = null,
        val automaticPay: Boolean? = null,
        val orderDetails: List<OrderDetailModel>? = null) : Serializable
