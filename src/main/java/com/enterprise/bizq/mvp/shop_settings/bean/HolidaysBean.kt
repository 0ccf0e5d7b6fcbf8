/*
 * Holiday record where every field has a default, so it can be built from partial data.
 */
package com.enterprise.bizq.mvp.shop_settings.bean

/**
 * Only __v and isActive are nullable, so just these two can hold null instead of their default.
 */
data class HolidaysBean(val __v: Int? = 0,
                        val createdAt: String = "",
                        val customerized: Boolean = true,
                        val date: String = "",
                        val id: String = "",
                        val isActive: Boolean? = true,
                        val name: String = "",
                        val shopId: String = "")
