/*
 * Shows a list of blocked entries, each with its target's logo and name and a delete control whose
 * taps are forwarded, with the row position, to an optional BlockedItemClickListener.
 * onCreateViewHolder inflates a row binding and onBindViewHolder hands the entry at that index to
 * ItemViewHolder.bind. The list passed in is read directly, so its size sets the row count.
 */
package com.enterprise.bizq.mvp.publications.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.databinding.AdapterBlockedItemBinding
import com.enterprise.bizq.mvp.publications.model.BlockedList
import com.enterprise.bizq.tools.loadShopLogo

class BlockedItemAdapter(private val mItemData: List<BlockedList>):
    RecyclerView.Adapter<BlockedItemAdapter.ItemViewHolder>() {

    /**
     * Read at tap time, so it can be set after rows are bound; while it is null, taps on delete do
     * nothing.
     */
    var onBlockedItemClickListener: BlockedItemClickListener? = null

    inner class ItemViewHolder(private val binding: AdapterBlockedItemBinding):
        RecyclerView.ViewHolder(binding.root){

        fun bind(entity: BlockedList, position: Int){

            binding.blockedLogoIV.loadShopLogo(entity.dst?.logo)
            binding.blockedLogoTV.text = entity.dst?.name

            binding.txtDelete.setBackgroundColor(Color.parseColor("#FF6955"))

            //handle delete
            binding.txtDelete.setOnClickListener {
                onBlockedItemClickListener?.desBlockedItemClicked(it, position = position)
            }


        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val binding = AdapterBlockedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mItemData[position], position)
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }

}
