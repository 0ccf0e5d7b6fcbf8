/*
 * Shows a list of Ship entries as radio-button rows and keeps at most one entry checked after each
 * button click. Each row's bind sets the button from the entry's checked flag and sets up two
 * click handlers. A button click clears the flags in the shared mItemData list, marks the clicked
 * entry from the button's state, stores its index in mSelectedPos and passes the whole list to the
 * listener. A background click only reports the position.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.databinding.AdapterShippingItemBinding
import com.enterprise.bizq.mvp.basic_settings.model.Ship
import com.enterprise.bizq.mvp.basic_settings.model.ShipmentSetting

class ShippingItemAdapter(private val context: Context, var mItemData: List<Ship>, var shipmentSetting: ShipmentSetting?) :
    RecyclerView.Adapter<ShippingItemAdapter.ItemViewHolder>() {
    var onShippingItemClickListener: ShippingItemClickListener? = null
    /**
     * Index of the entry checked by the last button click, or -1 when none; it starts at -1 even
     * if the data passed in already has a checked entry.
     */
    private var mSelectedPos: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            AdapterShippingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mItemData[position], position)
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }


    inner class ItemViewHolder(private val binding: AdapterShippingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: Ship, position: Int) {
            binding.shippingItemRB.text = entity.name
            binding.shippingItemRB.isChecked = entity.checked
            binding.shippingItemRB.setOnClickListener {
                // Runs later on the view's message queue. Example: with B at 1 checked and C at 2
                // clicked, every flag is cleared, B's index is cleared again, C takes the button's
                // state (true) and mSelectedPos becomes 2.
                it.post {
                    for (item in mItemData) {
                        if (item.checked) {
                            item.checked = false;
                        }
                        notifyDataSetChanged();
                    }
                    if (mSelectedPos != -1) {
                        mItemData[mSelectedPos].checked = false
                        notifyDataSetChanged()
                    }
                    entity.checked = binding.shippingItemRB.isChecked
                    mSelectedPos = if (binding.shippingItemRB.isChecked) position else -1
                    if (null != onShippingItemClickListener)
                        // position is the index captured when this row was last bound, not looked
                        // up at click time.
                        onShippingItemClickListener!!.ShippingItemChecked(it, position, mItemData)
                }
            }
            binding.bgV.setOnClickListener {
                if (null != onShippingItemClickListener)
                    onShippingItemClickListener!!.ShippingItemClicked(it, position)
            }
        }
    }
}
