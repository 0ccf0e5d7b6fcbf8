/*
 * Shows one row per TimeBean in a weekly hours table. Each row has a Spanish weekday label, a
 * checkbox set from isFree, and four times cut from timestamp strings: morning start and end, then
 * afternoon start and end. Taps are passed, with the row position, to the
 * OnTimetableItemClickListener set on the adapter. The adapter never changes mItemData, so the
 * listener must update the list and notify a change before a row redraws.
 */
package com.enterprise.bizq.mvp.shop_settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.enterprise.bizq.R
import com.enterprise.bizq.databinding.AdapterTimetableItemBinding
import com.enterprise.bizq.mvp.shop_settings.bean.TimeBean

class TimetableItemAdapter(private val context: Context, private val mItemData: List<TimeBean>) :
    RecyclerView.Adapter<TimetableItemAdapter.ItemViewHolder>() {

    /**
     * Nullable; while it is unset, taps on rows are ignored.
     */
    var onTimetableItemClickListener: OnTimetableItemClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TimetableItemAdapter.ItemViewHolder {
        return ItemViewHolder(
            AdapterTimetableItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val entity = mItemData[position]
        holder.bind(entity, position)
    }

    override fun getItemCount() = mItemData.size

    inner class ItemViewHolder(private val binding: AdapterTimetableItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: TimeBean, position: Int) {
            binding.timeItemChooseCB.isChecked = entity.isFree
            // Any other weekDay value leaves whatever label this recycled holder showed before.
            when (entity.weekDay) {
                "monday" -> binding.timeItemWeekTV.text = "Lun"
                "tuesday" -> binding.timeItemWeekTV.text = "Mar"
                "wednesday" -> binding.timeItemWeekTV.text = "Mié"
                "thursday" -> binding.timeItemWeekTV.text = "Jue"
                "friday" -> binding.timeItemWeekTV.text = "Vie"
                "saturday" -> binding.timeItemWeekTV.text = "Sáb"
                "sunday" -> binding.timeItemWeekTV.text = "Dom"
            }

            //判空，防止因为数据不完整而崩掉
            val amStart = entity.amStart
            // In a yyyy-MM-dd HH:mm:ss string, indices 11 to 15 are HH:mm, so the field shows e.g.
            // 08:30. A non-empty string shorter than 16 characters throws
            // StringIndexOutOfBoundsException. Empty text is written explicitly so a recycled row
            // keeps no old time.
            if (!amStart.isNullOrEmpty()) {
                binding.timeItem1TV.text = amStart.substring(11, 16)
            } else binding.timeItem1TV.text = ""

            val amEnd = entity.amEnd
            if (!amEnd.isNullOrEmpty()){
                binding.timeItem2TV.text = amEnd.substring(11, 16)
            }else binding.timeItem2TV.text = ""

            val pmStart = entity.pmStart
            if (!pmStart.isNullOrEmpty()){
                binding.timeItem3TV.text = pmStart.substring(11, 16)
            }else binding.timeItem3TV.text = ""

            val pmEnd = entity.pmEnd
            if (!pmEnd.isNullOrEmpty()){
                binding.timeItem4TV.text = pmEnd.substring(11, 16)
            }else binding.timeItem4TV.text = ""

            //勾选时禁用时间选择并置灰
            if(binding.timeItemChooseCB.isChecked){
                binding.timeItem1TV.isEnabled = false
                binding.timeItem2TV.isEnabled = false
                binding.timeItem3TV.isEnabled = false
                binding.timeItem4TV.isEnabled = false
                binding.timeItemDayCL.setBackgroundResource(R.color.gray)

            }else {
                binding.timeItem1TV.isEnabled = true
                binding.timeItem2TV.isEnabled = true
                binding.timeItem3TV.isEnabled = true
                binding.timeItem4TV.isEnabled = true
                binding.timeItemDayCL.setBackgroundResource(R.color.transparent)
            }


            //设置每个条目的时间点击事件
            binding.timeItemChooseCB.setOnClickListener { v ->
                onTimetableItemClickListener?.timeTableItemCheckboxClicked(v, position)
            }

            // The callbacks are numbered in display order: morning start, morning end, afternoon
            // start, afternoon end.
            binding.timeItem1TV.setOnClickListener { v ->
                onTimetableItemClickListener?.timeTableItem1Clicked(v, position)
            }
            binding.timeItem2TV.setOnClickListener { v ->
                onTimetableItemClickListener?.timeTableItem2Clicked(v, position)
            }
            binding.timeItem3TV.setOnClickListener { v ->
                onTimetableItemClickListener?.timeTableItem3Clicked(v, position)
            }
            binding.timeItem4TV.setOnClickListener { v ->
                onTimetableItemClickListener?.timeTableItem4Clicked(v, position)
            }
        }
    }
}
