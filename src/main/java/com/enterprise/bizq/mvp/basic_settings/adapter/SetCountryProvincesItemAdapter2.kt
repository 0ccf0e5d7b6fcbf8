/*
 * Shows one row per continent, each with a checkbox and a collapsible nested list of its countries
 * built by SelectProvincesItemAdapter. Every row and every nested adapter shares one mutable area
 * list of selected ids, and that list is the selection state. A row's checkbox is checked when all
 * of its country ids are in area. Toggling it adds or removes those ids, refreshes the nested list
 * and reports to SetCountryProvincesItemClickListener2. Clicks inside a nested list go to the same
 * listener together with the row's country list.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AllAreaModel
import com.enterprise.bizq.databinding.AdapterSetCountryProvincesItemBinding

class SetCountryProvincesItemAdapter2(
    private val context: Context,
    mItemData: List<AllAreaModel>,
    area: MutableList<String?>
) :
    RecyclerView.Adapter<SetCountryProvincesItemAdapter2.ItemViewHolder>() {
    var mItemData: List<AllAreaModel> = mItemData
    var area: MutableList<String?> = area

    /**
     * Overwritten on each bind whose entity has a country list and read right after, so a row
     * whose country is null gets the adapter left by the previous bind.
     */
    private lateinit var setProvincesItemAdapter: SelectProvincesItemAdapter

    var onSetCountryProvincesItemClickListener: SetCountryProvincesItemClickListener2? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterSetCountryProvincesItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The absolute position is the index the bind closures later use to re-read mItemData when
        // a click arrives.
        holder.bind(mItemData[position], holder.absoluteAdapterPosition, position)
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }

    inner class ItemViewHolder(
        private val binding: AdapterSetCountryProvincesItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("NotifyDataSetChanged")
        fun bind(
            entity: AllAreaModel,
            absolutePosition: Int,
            position: Int
        ) {
            // The old listener is detached first, because setting isChecked below on a recycled
            // view would otherwise run it, add or remove ids in area and fire the callback.
            binding.selectItem2TV.setOnCheckedChangeListener(null)
            binding.selectItemTV.text = entity.continent?.name
            // Checked only for a non-empty country list whose ids are all in area: with ids 1 and
            // 2, area [1] gives false, [1, 2, 7] gives true, and a null or empty list gives false.
            binding.selectItem2TV.isChecked = mItemData[absolutePosition].country?.let { c ->
                c.isNotEmpty() && c.all { area.find { a -> a == it.id } != null }
            } == true
            entity.country?.let { countrys ->
                setProvincesItemAdapter =
                    SelectProvincesItemAdapter(context, countrys, area)
            }
            binding.provincesCL.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.provincesCL.adapter = setProvincesItemAdapter

            setProvincesItemAdapter.onSelectProvincesItemClickListener = object :
                SelectProvincesItemClickListener {
                override fun SelectProvincesItemChecked(
                    view: View,
                    position2: Int,
                    checked: Boolean
                ) {
                    // position2 is relative to the nested list, so the row's whole country list is
                    // passed with it for the listener to resolve the item.
                    mItemData[absolutePosition].country?.let { country ->
                        onSetCountryProvincesItemClickListener?.setProvincesItemChecked(view,
                            position2,
                            country,
                            checked)
                    }
                }

            }

            // Checking puts every country id of this row into area. Unchecking removes this
            // row's ids from area, keeping ids from other rows.
            binding.selectItem2TV.setOnCheckedChangeListener { btn, isChecked ->
                val entity = mItemData[absolutePosition]
                entity.country?.let { ent ->
                    if (isChecked){
                        // area is mutated in place, so every nested adapter keeps sharing it.
                        ent.forEach { c -> if (area.none { a -> a == c.id }) area.add(c.id) }
                    } else {
                        // With ids 1 and 2 in this row and area [1, 2, 9], area becomes [9].
                        area.removeAll { a -> ent.any { it.id == a } }
                    }
                    (binding.provincesCL.adapter as? SelectProvincesItemAdapter)?.let { rowAdapter ->
                        rowAdapter.area = area
                        // The nested rows read area when they are bound, so a full refresh is
                        // needed for their checkboxes to follow the row's new state.
                        rowAdapter.notifyDataSetChanged()
                    }
                    // 回调时机
                    onSetCountryProvincesItemClickListener?.setCountryItemChecked(
                        btn,
                        position,
                        ent,
                        isChecked
                    )
                }
            }


            // 下拉点击事件
            binding.selectItemTV.setOnClickListener {
                // Toggles the nested list; the up arrow marks a collapsed row and the down arrow
                // an expanded one.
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
