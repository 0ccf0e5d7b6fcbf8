/*
 * Serializable wrapper around one nullable Boolean flag, which defaults to null when not supplied.
 */
package com.enterprise.bizq.bean

import java.io.Serializable

data class ResponseCheckBind(
    // 判断当前账号是否已经存在
    val accountExists: Boolean? = null,
): Serializable
