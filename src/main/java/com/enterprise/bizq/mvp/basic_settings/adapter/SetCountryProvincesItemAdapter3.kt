/*
 * Read-only counterpart of the continent list: each continent row shows its name and a collapsible
 * nested list of its countries. The nested SetProvincesItemAdapter gets no others value and an
 * empty detail list, so it renders plain country names from mItemData. No checkboxes or item
 * listeners are wired up here, so the only interaction is expanding and collapsing rows.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AllAreaModel
import com.enterprise.bizq.databinding.AdapterShowCountryProvincesItemBinding
import com.enterprise.bizq.mvp.basic_settings.model.DetailArea

class SetCountryProvincesItemAdapter3(
    private val context: Context,
    var mItemData: List<AllAreaModel>
) :
    RecyclerView.Adapter<SetCountryProvincesItemAdapter3.ItemViewHolder>() {

    private lateinit var setProvincesItemAdapter: SetProvincesItemAdapter
    /**
     * Stays empty and is shared by every nested adapter, which makes SetProvincesItemAdapter take
     * its name-only branch.
     */
    private var useless: List<DetailArea> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterShowCountryProvincesItemBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mItemData[position], position)
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }

    inner class ItemViewHolder(
        private val binding: AdapterShowCountryProvincesItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            entity: AllAreaModel,
            position: Int
        ) {
            binding.selectItemTV.text = entity.continent?.name
            // A row whose country is null gets the nested adapter built for the previously bound
            // row.
            entity.country?.let { countrys ->
                setProvincesItemAdapter =
                    SetProvincesItemAdapter(context, null, countrys, useless)
            }
            binding.provincesCL.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.provincesCL.adapter = setProvincesItemAdapter

            // 下拉点击事件
            binding.selectItemTV.setOnClickListener {
                // Same toggle as in the editable list: GONE pairs with the up arrow, VISIBLE with
                // the down arrow.
                if (binding.provincesCL.visibility == View.VISIBLE) {
                    binding.provincesCL.visibility = View.GONE
                    binding.arrowIV.setImageResource(R.drawable.ic_keyboard_arrow_up_white_24dp)
                } else {
                    binding.provincesCL.visibility = View.VISIBLE
                    binding.arrowIV.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp)
                }
            }
        }
    }

}
