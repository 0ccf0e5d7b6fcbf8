/*
 * Shows one expandable row per continent, each holding a nested SetProvincesItemAdapter for that
 * continent's countries. For each bind it keeps the saved DetailArea entries whose areaId matches
 * a country of that continent, gives the nested adapter a copy of them, and relays the nested
 * list's taps and the header taps to an optional SetCountryProvincesItemClickListener.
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

class SetCountryProvincesItemAdapter(private val context:Context, var others:String?, var mItemData:MutableList<AllAreaModel>, var mSetItemData:MutableList<DetailArea>)
    : RecyclerView.Adapter<SetCountryProvincesItemAdapter.ItemViewHolder>(){

    var onSetCountryProvincesItemClickListener:SetCountryProvincesItemClickListener? = null
    /**
     * Replaced on every bind; it only keeps the adapter most recently built.
     */
    private lateinit var setProvincesItemAdapter: SetProvincesItemAdapter
    /**
     * Shared scratch list that is cleared and refilled on every bind, so each nested adapter gets
     * its own copy from toMutableList.
     */
    private val subAreaList = mutableListOf<DetailArea>()

    inner class ItemViewHolder(private val binding: AdapterShowCountryProvincesItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: AllAreaModel,absolutePosition:Int,position:Int){
            binding.selectItemTV.text = entity.continent?.name
            subAreaList.clear()
            // Example: saved areas with ids 5 and 9, and a continent whose countries include only
            // id 9, gives a list holding only the entry for 9, with its cost.
            mSetItemData.forEach { area->
                val model = entity.country?.find {
                    it.id == area.areaId
                }
                if(model != null){
                    subAreaList.add(DetailArea(area.areaId,area.cost))
                }
            }
            // When country is null, no new adapter is built here, so the one built for a previous
            // bind is attached below.
            mItemData[absolutePosition].country?.apply {
                setProvincesItemAdapter = SetProvincesItemAdapter(context,others,this,subAreaList.toMutableList())
            }
            binding.provincesCL.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            binding.provincesCL.adapter = setProvincesItemAdapter
            setProvincesItemAdapter.onSetProvincesItemClickListener = object :SetProvincesItemClickListener{
                // Only the position inside the nested list is passed on; the continent row is not
                // included, so the listener has to tell continents apart some other way.
                override fun setProvincesItemChecked(view: View, pos: Int) {
                    onSetCountryProvincesItemClickListener?.setProvincesItemChecked(view,pos)
                }
            }
            binding.selectItemTV.setOnClickListener {view->
                if(binding.provincesCL.visibility == View.VISIBLE){
                    binding.provincesCL.visibility = View.GONE
                    binding.arrowIV.setImageResource(R.drawable.ic_keyboard_arrow_up_white_24dp)
                }else{
                    binding.provincesCL.visibility = View.VISIBLE
                    binding.arrowIV.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp)
                }
                // The reported position is the one captured when the row was bound.
                onSetCountryProvincesItemClickListener?.setCountryItemChecked(view,position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        val binding = AdapterShowCountryProvincesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val entity = mItemData[position]
        // The item is read at position, but the nested country list is read at
        // absoluteAdapterPosition; the two normally match for this single adapter.
        holder.bind(entity,holder.absoluteAdapterPosition,position)
    }


    override fun getItemCount(): Int {
        return mItemData.size
    }
}
