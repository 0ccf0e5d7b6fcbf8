/*
 * Serializable report entry whose fields are all optional; isChecked is a transient selection
 * flag, so serialization skips it and a deserialized copy reads false.
 */
package com.enterprise.bizq.mvp.report.bean

import java.io.Serializable

data class ReportModel(
    val reportType: String? = null,
    val type: String? = null,
    val attachments: List<String>? = null,
    val originId: String? = null,
    val description: String? = null,
    @Transient
    var isChecked: Boolean = false
) : Serializable
