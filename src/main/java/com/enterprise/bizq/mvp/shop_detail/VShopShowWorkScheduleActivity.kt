/*
 * Lists a shop's opening hours, taken from a serializable list passed in the intent under
 * INTENT_WORK_SCHEDULE. onCreate sets the title and attaches the adapter before getIntentData
 * fills it. A missing or empty list shows a toast instead of rows.
 */
package com.enterprise.bizq.mvp.shop_detail

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.bean.WorkSchedule
import com.enterprise.bizq.databinding.ActivityVshopShowWorkScheduleBinding
import com.enterprise.bizq.tools.toHour

class VShopShowWorkScheduleActivity :
    KSimpleBaseActivity<ActivityVshopShowWorkScheduleBinding>() {
    companion object {
        const val INTENT_WORK_SCHEDULE = "INTENT_WORK_SCHEDULE"
    }

    override fun inflateBinding() =
        ActivityVshopShowWorkScheduleBinding.inflate(layoutInflater)

    private val adapter: Adapter by lazy {
        Adapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.include.tvMainTitle.text = getString(R.string.title_shop_show_work_schedule)
        binding.rcvSchedule.adapter = adapter
        getIntentData()
    }

    private fun getIntentData() {
        intent?.getSerializableExtra(INTENT_WORK_SCHEDULE)?.let {
            // The extra must be a List, or this cast throws ClassCastException; its elements are
            // not checked here.
            val list = it as List<WorkSchedule>
            if (list.isNotEmpty())
                adapter.setNewData(list)
            else
                showToast(getString(R.string.toast_info_store_hours_unavailable))
        } ?: kotlin.run {
            showToast(getString(R.string.toast_info_store_hours_unavailable))
        }
    }

    internal class Adapter :
        BaseQuickAdapter<WorkSchedule, BaseViewHolder>(R.layout.item_work_schedule) {
        /**
         * Each field is written only when item is non-null, so for a null item the views keep
         * whatever text they held.
         */
        override fun convert(helper: BaseViewHolder, item: WorkSchedule?) {
            helper.apply {
                getView<TextView>(R.id.tv_day).run {
                    item?.run {
                        text = weekDay
                    }
                }
                getView<TextView>(R.id.tv_start_end).run {
                    item?.run {
                        // Only amStart and pmEnd are shown, so a row spans from the morning start
                        // to the afternoon end. A missing value shows "xx", e.g. a set start with
                        // no end reads "<start> -- xx".
                        val start = amStart?.let { toHour(it) } ?: ("xx")
                        val end = pmEnd?.let { toHour(it) } ?: ("xx")
                        text = "$start -- $end"
                    }
                }
                getView<TextView>(R.id.tv_is_open).run {
                    item?.run {
                        // mContext is the context held by BaseQuickAdapter.
                        text = isOpenText(mContext)
                    }
                }
            }
        }
    }
}
