/*
 * Shows a read-only price-band list, with no click handling. Each row shows start, end and cost to
 * two decimals, plus a unit suffix picked by form. mItemData may be null, and the adapter then
 * reports zero rows.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.databinding.AdapterWeightItemBinding
import com.enterprise.bizq.mvp.basic_settings.model.Detail

class WeightItemAdapter(private val context: Context, var form: String?, var mItemData: List<Detail>?) :
    RecyclerView.Adapter<WeightItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            AdapterWeightItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // A null list gives a count of 0, so this is only asked for when a list exists.
        val detail = mItemData?.get(position)
        if (detail != null)
            holder.bind(detail, position)
    }

    override fun getItemCount(): Int {
        return if (mItemData == null) 0 else mItemData!!.size
    }


    inner class ItemViewHolder(private val binding: AdapterWeightItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: Detail, position: Int) {

            // Uses the same mapping as the editable rows: amount gives €, weight kg, distance km;
            // any other form leaves the labels unchanged.
            when (form) {
                "amount" -> {

                    binding.euro11TV.text = "€"
                    binding.euro22TV.text = "€"
                }
                "weight" -> {

                    binding.euro11TV.text = "kg"
                    binding.euro22TV.text = "kg"
                }
                "distance" -> {

                    binding.euro11TV.text = "km"
                    binding.euro22TV.text = "km"
                }
            }

            // For example, start 0.0 and end 10.0 show as 0.00 and 10.00, with the default
            // locale's decimal separator.
            binding.euro1TV.text = String.format("%.2f",entity.start)
            binding.euro2TV.text = String.format("%.2f",entity.end)
            binding.euro3TV.text = String.format("%.2f",entity.cost)
        }
    }
}
