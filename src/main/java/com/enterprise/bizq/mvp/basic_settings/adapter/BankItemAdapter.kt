/*
 * Shows a list of banks, each row with an image, a name and a switch, and passes switch and row
 * taps to an optional PayItemClickListener. A tap never changes the switch by itself: the host
 * gets the requested state and, if it agrees, pushes it back through setSwitchListener, which
 * changes the data of the first row and redraws it.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.databinding.AdapterBankItemBinding
import com.enterprise.bizq.mvp.basic_settings.model.Bank

class BankItemAdapter(private val context:Context, var mItemData:MutableList<Bank>)
    : RecyclerView.Adapter<BankItemAdapter.ItemViewHolder>(){

    /**
     * Optional; while null, taps on the switch or the row do nothing beyond the visual revert.
     */
    var onPayItemClickListener:PayItemClickListener? = null

    inner class ItemViewHolder(private val binding: AdapterBankItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity:Bank,position:Int){
            binding.bankIV.setImageResource(entity.image)
            binding.bankTV.text = entity.name
            binding.switchIV.isChecked = entity.checked
            binding.switchIV.setOnClickListener {
                // Undo the click's toggle and report the requested state to the listener
                val check = binding.switchIV.isChecked
                binding.switchIV.isChecked =!check
                // Example: a switch shown on is tapped, becomes off, is set back to on, and the
                // listener receives false.
                onPayItemClickListener?.PayItemChecked(check)
            }
            binding.bankCL.setOnClickListener {
                // The position is captured when the row is bound, so it is only current until rows
                // move without a rebind.
                onPayItemClickListener?.BankItemChecked(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val binding = AdapterBankItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val entity = mItemData[position]
        holder.bind(entity,position)
    }

    /**
     * Always writes row 0, so an empty list throws; the adapter never calls this itself.
     */
    fun setSwitchListener(isOpen:Boolean){
        mItemData[0].checked = isOpen
        notifyItemChanged(0)
    }
    override fun getItemCount(): Int {
        return mItemData.size
    }
}
