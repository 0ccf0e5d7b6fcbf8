/*
 * Callback fired when a bank row is ticked, with its view, position and bank list.
 */
package com.enterprise.bizq.mvp.order.adapter

import android.view.View
import com.enterprise.bizq.mvp.basic_settings.model.Bank

interface PayItemClickListener {

    fun BankItemChecked(view: View, position:Int, mItemData: List<Bank>)
}
