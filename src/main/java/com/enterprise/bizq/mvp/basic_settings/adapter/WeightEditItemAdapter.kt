/*
 * Shows editable price bands (start, end, cost) as rows, with a unit suffix chosen by form and a
 * delete icon that can appear on the last row. bind fills each row from a Detail and forwards
 * delete clicks, with the row position, to onWeightEditItemClickListener. The adapter removes
 * nothing itself, so the caller must change the list and notify the adapter.
 */
package com.enterprise.bizq.mvp.basic_settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.databinding.AdapterEditWeightItemBinding
import com.enterprise.bizq.mvp.basic_settings.model.Detail

class WeightEditItemAdapter(private val context: Context, var form: String?, var visibility: Int, private val mItemData: List<Detail>) :
    RecyclerView.Adapter<WeightEditItemAdapter.ItemViewHolder>() {
    var onWeightEditItemClickListener: WeightEditItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            AdapterEditWeightItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mItemData[position], position)
    }

    override fun getItemCount(): Int {
        return mItemData.size
    }


    inner class ItemViewHolder(private val binding: AdapterEditWeightItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: Detail, position: Int) {
            // The icon shows only on the last row, and only while the visibility passed in equals
            // View.GONE. For example, with three rows and GONE only position 2 shows it; with any
            // other value no row does.
            if (mItemData.size - 1 == position && visibility == View.GONE) {

                binding.deleteIV.visibility = View.VISIBLE
            } else {
               // gone
                binding.deleteIV.visibility = View.GONE

            }
            // Both unit labels get the same suffix; any other form, including null, leaves their
            // text as it was.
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

            // Formats with two decimals in the default locale, so 2.5 shows as 2.50 and the
            // separator may be a comma.
            binding.euro1TV.text = String.format("%.2f", entity.start)
            binding.euro2TV.text = String.format("%.2f", entity.end)
            binding.euro3TV.text = String.format("%.2f", entity.cost)
            binding.deleteIV.setOnClickListener {
                if (null != onWeightEditItemClickListener)
                    // Reports the position captured at the last bind.
                    onWeightEditItemClickListener!!.weightEditItemClicked(it, position)
            }
        }
    }
}
