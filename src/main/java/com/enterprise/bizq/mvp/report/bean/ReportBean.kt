/*
 * Immutable report payload that pairs a description and attachment list with its origin and type.
 */
package com.enterprise.bizq.mvp.report.bean

data class ReportBean(
    val attachments: List<String>,
    val description: String,
    val reportOrigin: ReportOrigin,
    val reportType: String
)
