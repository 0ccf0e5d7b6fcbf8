/*
 * Mutable morning and afternoon opening hours for one weekday, with an isFree flag.
 */
package com.enterprise.bizq.mvp.shop_settings.bean

data class TimeBean(var amStart:String?,
                    var amEnd:String?,
                    var pmStart:String?,
                    var pmEnd:String?,
                    var isFree:Boolean,
                    var weekDay:String)
