/*
 * Callbacks the bank list raises for switch taps and row taps.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

interface PayItemClickListener {
    fun PayItemChecked(isOpen:Boolean)
    fun BankItemChecked(position:Int)
}
