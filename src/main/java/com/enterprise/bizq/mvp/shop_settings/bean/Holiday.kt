/*
 * Immutable holiday entry pairing a date and a name with a customerized flag.
 */
package com.enterprise.bizq.mvp.shop_settings.bean

data class Holiday(val customerized:Boolean,
                   val date:String,
                   val name:String)
