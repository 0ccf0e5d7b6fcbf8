/*
 * Declares one method through which implementers return a possibly null title, given an Android
 * Context.
 */
package com.enterprise.bizq.bean

import android.content.Context

interface Listable {
    /**
     * 获取标题
     */
    fun getTitleItem(context: Context): String?
}
