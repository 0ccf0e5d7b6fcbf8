/*
 * One titled option with a mutable isChecked flag that starts false.
 */
package com.enterprise.bizq.bean

class BsMultiOptionModel(val title: String, var isChecked: Boolean = false)
