package com.enterprise.bizq.mvp.report.bean

/**
 * What a report is about: the kind of thing reported (post, user or shop) and its id, the two
 * values a report request sends as type and originId.
 */
data class ReportOrigin(
    val type: String,
    val originId: String
)
