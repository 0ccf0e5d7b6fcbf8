/*
 * One switch choice: its label, key, value and selected state.
 */
package com.enterprise.bizq.widget.filter

import java.io.Serializable

class MyTriple(
    val title: String,
    val key: String,
    var valueResult: String,
    var isSelect: Boolean = false
) : Serializable
