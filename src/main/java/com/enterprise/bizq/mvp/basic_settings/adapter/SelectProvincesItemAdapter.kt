/*
 * Shows selectable areas as check boxes and marks each one whose id appears in the area list.
 * Toggles go to an optional SelectProvincesItemClickListener; the adapter never edits area itself,
 * so a toggle survives a rebind only if the listener changes area.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.databinding.AdapterSelectProvincesItemBinding

class SelectProvincesItemAdapter(private val context:Context, var mItemData:List<AreaModel>, var area:MutableList<String?>)
    : RecyclerView.Adapter<SelectProvincesItemAdapter.ItemViewHolder>(){

    var onSelectProvincesItemClickListener:SelectProvincesItemClickListener? = null

    inner class ItemViewHolder(private val binding: AdapterSelectProvincesItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: AreaModel, position:Int){
            // The recycled view still holds the previous row's listener, and setting isChecked
            // below would fire it with a stale position.
            binding.selectItemCB.setOnCheckedChangeListener(null)
            binding.selectItemCB.text = entity.name
            // Example: area holds "a" and "b" and the entity id is "b", so the box is checked;
            // with an empty area list nothing is checked.
            val check = area.any{
                it == entity.id
            }
            binding.selectItemCB.isChecked = check
            // The lambda's check shadows the computed one and carries the box's new state;
            // position is the one captured at bind time.
            binding.selectItemCB.setOnCheckedChangeListener { view,check ->
                onSelectProvincesItemClickListener?.SelectProvincesItemChecked(view,position,check)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val binding = AdapterSelectProvincesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val entity = mItemData[position]
        holder.bind(entity,position)
    }


    override fun getItemCount(): Int {
        return mItemData.size
    }
}
