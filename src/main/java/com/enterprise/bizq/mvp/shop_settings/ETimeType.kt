/*
 * Four markers: the start and end of an AM period and of a PM period.
 */
package com.enterprise.bizq.mvp.shop_settings

enum class ETimeType { START_AM, END_AM, START_PM, END_PM }
