/*
 * Lists payment methods as single-choice rows with an icon, a name, a checkbox and a payment time
 * limit. Each bind fills the tip from the limit that matches the bank's type. A checkbox click
 * keeps at most one Bank checked by clearing every flag before setting the clicked one. The
 * selection lives both in each Bank's checked flag and in mSelectedPos, and the listener hears of
 * each click.
 */
package com.enterprise.bizq.mvp.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.AdapterPayMethodsItemBinding
import com.enterprise.bizq.mvp.basic_settings.model.Bank
import com.enterprise.bizq.mvp.basic_settings.model.BankType
import com.enterprise.bizq.mvp.basic_settings.model.PaymentSetting

class PayMethodsItemAdapter(
    private val context: Context,
    var paymentSetting: PaymentSetting?,
    var mItemData: List<Bank>
): RecyclerView.Adapter<PayMethodsItemAdapter.ItemViewHolder>() {

    /**
     * Index of the checked row, or -1 when none; it indexes mItemData directly, so it must stay
     * below the list size.
     */
    private var mSelectedPos = -1

    var onPayItemClickListener: PayItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            AdapterPayMethodsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mItemData[position], position)
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }


    inner class ItemViewHolder(private val binding: AdapterPayMethodsItemBinding) : RecyclerView.ViewHolder(
        binding.root) {

        fun bind(entity: Bank, position: Int) {
            binding.apply {
                bankIV.setImageResource(entity.image)
                bankTV.text = entity.name
                checkCB.isChecked = entity.checked

                // TRANSFER and PAY_SHOP read their own nested limits, while REDSYS, BIZUM and
                // STRIPE share the top-level one. A null setting turns into the text "null"
                // through toString. Other types keep whatever tip the recycled view had.
                when (entity.type) {
                    BankType.TRANSFER -> {
                        bankTipTV.text = String.format(
                            context.getString(R.string.time_limit_to_pay_s_hours),
                            paymentSetting?.transfer?.timeLimitToPay.toString()
                        )
                    }
                    BankType.REDSYS, BankType.BIZUM -> {
                        bankTipTV.text = String.format(
                            context.getString(R.string.time_limit_to_pay_s_hours),
                            paymentSetting?.timeLimitToPay.toString()
                        )
                    }
                    BankType.STRIPE -> {
                        bankTipTV.text = String.format(
                            context.getString(R.string.time_limit_to_pay_s_hours),
                            paymentSetting?.timeLimitToPay.toString()
                        )
                    }
                    BankType.PAY_SHOP -> {
                        bankTipTV.text = String.format(
                            context.getString(R.string.time_limit_to_pay_s_hours),
                            paymentSetting?.payInShop?.timeLimitToPay.toString()
                        )
                    }
                    else -> {
                    }
                }

                checkCB.setOnClickListener {
                    // Deferred with post so the reset runs after the click has finished and the
                    // CheckBox already shows its new state.
                    binding.checkCB.post {
                        for (bank in mItemData) {
                            if (bank.checked) bank.checked = false
                            notifyDataSetChanged()
                        }
                        if (mSelectedPos != -1) { //如果mSelectedPos不是初始化时的值
                            //让上一次选中的CheckBox变为未选中
                            mItemData[mSelectedPos].checked = false
                            notifyDataSetChanged()
                        }

                        // The flag copies the box, so clicking the checked row unchecks it and
                        // sets mSelectedPos to -1. Example: with row 2 selected, a click on row 0
                        // clears row 2, checks row 0 and stores 0.
                        entity.checked = binding.checkCB.isChecked
                        mSelectedPos = if (binding.checkCB.isChecked) position else -1
                        if (onPayItemClickListener != null) {
                            onPayItemClickListener!!.BankItemChecked(it, position, mItemData)
                        }
                    }
                }
            }
        }
    }
}
