/*
 * Serializable form grouping an enabled flag, area ids, an Increased and a Range, all nullable but
 * defaulted.
 */
package com.enterprise.bizq.mvp.basic_settings.model

import java.io.Serializable

data class ByThreeForm @JvmOverloads constructor(
    var enabled: Boolean? = false,
    var enabledAreas: List<String>? = emptyList(),
    var increased: Increased? = Increased(),
    var range: Range? = Range(),
) : Serializable
