/*
 * Lists provinces in one of two modes. When mSetItemData is non-empty, the rows follow it and
 * their names are looked up in mItemData by areaId. Otherwise the rows are the plain names of
 * mItemData. In the first mode a row's cost is highlighted in red when it differs from others.
 * Every row click is passed to SetProvincesItemClickListener with the bound position.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.bean.AreaModel
import com.enterprise.bizq.databinding.AdapterSetProvincesItemBinding
import com.enterprise.bizq.mvp.basic_settings.model.DetailArea
import com.enterprise.bizq.tools.to2DigitString
import unnamed.setTextColorRes

class SetProvincesItemAdapter(
    private val context: Context,
    others: String?,
    mItemData: List<AreaModel>,
    mSetItemData: List<DetailArea>
) :
    RecyclerView.Adapter<SetProvincesItemAdapter.ItemViewHolder>() {
    /**
     * The setter only stores the value, so rows already on screen keep their colours until the
     * caller refreshes the adapter.
     */
    var others: String? = others
        set(value) {
            field = value
        }

    var mItemData: List<AreaModel> = mItemData
    var mSetItemData: List<DetailArea> = mSetItemData
    var onSetProvincesItemClickListener: SetProvincesItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = AdapterSetProvincesItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // This mode check must match getItemCount, or position would index past the list used
        // here.
        if (mSetItemData.isNotEmpty()) {
            holder.bindSetItemData(mSetItemData[position], position)
        } else {
            holder.bindItemData(mItemData[position], position)
        }
    }

    override fun getItemCount(): Int {
        return if (mSetItemData.isNotEmpty()) mSetItemData.size else mItemData.size
    }

    inner class ItemViewHolder(
        private val binding: AdapterSetProvincesItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bindSetItemData(
            entity: DetailArea,
            position: Int
        ) {
            // A detail entry whose areaId has no match in mItemData leaves the row's text and
            // colours unchanged.
            mItemData.find { it.id == entity.areaId }?.let {
                // cost is compared as text: with others "12.5" and a cost whose string form is
                // "12.5", or with no cost, the row stays plain; any other cost is shown and marked
                // red.
                if (others == entity.cost.toString() || entity.cost == null) {
                    binding.getNumTV.text = ""
                    binding.selectItemTV.setTextColorRes(R.color.black)
                    binding.provinceCL.setBackgroundResource(R.color.transparent)
                } else {
                    binding.getNumTV.text = entity.cost.to2DigitString()
                    binding.selectItemTV.setTextColorRes(R.color.red)
                    binding.provinceCL.setBackgroundResource(R.color.soft_red)
                }

                binding.selectItemTV.text = mItemData.find { it.id == entity.areaId }?.name
            }

            // 点击事件
            binding.provinceCL.setOnClickListener {
                // position is captured at bind time and refers to mSetItemData.
                onSetProvincesItemClickListener?.setProvincesItemChecked(it, position)
            }
        }

        fun bindItemData(
            entity: AreaModel,
            position: Int
        ) {
            // 渲染数据
            binding.selectItemTV.text = entity.name

            // 点击事件
            binding.provinceCL.setOnClickListener {
                onSetProvincesItemClickListener?.setProvincesItemChecked(it, position)
            }
        }
    }

}
