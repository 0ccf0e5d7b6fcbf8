/*
 * One menu row: drawable resource id, label and action type, serializable into a Bundle.
 */
package com.enterprise.bizq.widget.bottomsheet

import java.io.Serializable

data class BsMenuModel(val img: Int, val title: String, val type: BsMenuType) : Serializable
