/*
 * Shows a weekly opening-hours editor: seven day rows, each with a day-off box and morning and
 * afternoon start and end times. The activity builds the rows in getData and hands them to
 * ScheduleAdapter. The adapter binds the rows and opens a CustomTimePicker when a time field is
 * tapped, writes the chosen time into the row's TimeBean and rebinds the list. While binding, it
 * remembers the last row whose morning start and afternoon end are both set and asks the activity
 * to show the copy button. copyAll then spreads that row's four times to every row.
 */
package com.enterprise.bizq.mvp.shop_settings

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVscheduleBinding
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.tools.to2DigitsString
import com.enterprise.bizq.widget.CustomTimePicker
import java.util.Calendar

class VScheduleActivity : KSimpleBaseActivity<ActivityVscheduleBinding>() {

    override fun inflateBinding(): ActivityVscheduleBinding {
        return ActivityVscheduleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.include.tvMainTitle.text = getString(R.string.title_schedule)

        binding.rlHolidays.setSafeOnClickListener {
            startActivity(VCalendarActivity::class.java)
        }

        // The adapter is created before the copy listener so the click handler can reach it;
        // setNewData runs last, after the RecyclerView has its layout manager.
        val adapter = ScheduleAdapter()

        binding.tvCopy.setSafeOnClickListener {
            adapter.copyAll()
        }

        binding.rcvSchedule.layoutManager = LinearLayoutManager(mContext)
        binding.rcvSchedule.adapter = adapter
        adapter.setNewData(getData())
    }

    /**
     * Builds a fresh list of seven days, Monday first. Saturday and Sunday start as days off and
     * every time starts unset (-1), so no row can be copied until the user sets times.
     */
    private fun getData(): List<ScheduleBean> {
        val beans = arrayOf(
            ScheduleBean(getString(R.string.day_monday), false),
            ScheduleBean(getString(R.string.day_tuesday), false),
            ScheduleBean(getString(R.string.day_wendsday), false),
            ScheduleBean(getString(R.string.day_thursday), false),
            ScheduleBean(getString(R.string.day_friday), false),
            ScheduleBean(getString(R.string.day_saturday), true),
            ScheduleBean(getString(R.string.sunday), true),
        )

        return listOf(*beans)
    }

    /**
     * Called from ScheduleAdapter.convert by casting the adapter's context, so the adapter needs
     * this activity as its context. The shown code only passes true, so once the button is visible
     * it stays visible.
     */
    fun showCopy(needShow: Boolean) {
        binding.tvCopy.visibility = if (needShow) View.VISIBLE else View.GONE
    }

    /**
     * One list row; its fields are var because the adapter edits rows in place rather than
     * replacing them.
     */
    private data class ScheduleBean(
        val day: String,
        var isDayOff: Boolean = false,
        var morningSchedule: TimeSchedule = TimeSchedule(),
        var afternoonSchedule: TimeSchedule = TimeSchedule(),
    )

    /**
     * A start and end time pair; isEmpty needs both times unset, so a half-filled pair counts as
     * not empty.
     */
    private data class TimeSchedule(
        var startHour: TimeBean = TimeBean(-1, -1),
        var endHour: TimeBean = TimeBean(-1, -1),
    ) {
        fun isEmpty() = startHour.isEmpty() && endHour.isEmpty()
        fun isNotEmpty() = !isEmpty()
        /**
         * Returns the latest set value, checking end before start, and serves as a lower bound for
         * afternoon times. For example, morning 08:00–12:00 gives 12:00, and a morning with only
         * 08:00 gives 08:00.
         */
        fun getLastValue(): TimeBean? {
            if (endHour.isNotEmpty()) return endHour
            else if (startHour.isNotEmpty()) return startHour
            return null
        }

        /**
         * Returns the earliest set value, checking start before end, and serves as an upper bound
         * for morning times. For example, an afternoon with only its end of 18:00 set gives 18:00.
         */
        fun getNextValue(): TimeBean? {
            if (startHour.isNotEmpty()) return startHour
            else if (endHour.isNotEmpty()) return endHour
            return null
        }
    }

    // An hour of -1 marks a time that has not been set yet
    private class TimeBean(var hour: Int, var min: Int) {
        /**
         * Only the hour is checked, because an unset time has the hour -1.
         */
        fun isEmpty() = hour == -1
        fun isNotEmpty() = !isEmpty()
        override fun toString(): String {
            // An unset time renders as an empty string, and convert tests these texts rather than
            // the beans to decide whether a row can be copied.
            return if (hour == -1) "" else "${hour.to2DigitsString()}:${min.to2DigitsString()}"
        }
    }

    /**
     * This is not an inner class, so getData inside it is BaseQuickAdapter's own list accessor,
     * not the activity's getData.
     */
    private class ScheduleAdapter :
        BaseQuickAdapter<ScheduleBean, BaseViewHolder>(R.layout.item_schedule) {

        // Row whose times are copied to all days, -1 while no row qualifies
        private var fromCopyPosition = -1

        /**
         * Runs on every bind, so the listeners are attached again each time a view is reused. A
         * null item leaves the row's views untouched.
         */
        override fun convert(helper: BaseViewHolder, item: ScheduleBean?) {
            helper.apply {
                val tvName = getView<TextView>(R.id.tv_name)
                val rlContainer = getView<RelativeLayout>(R.id.rl_container)
                val tvStartAM = getView<TextView>(R.id.edt_start_am)
                val tvEndAM = getView<TextView>(R.id.edt_end_am)
                val tvStartPM = getView<TextView>(R.id.edt_start_pm)
                val tvEndPM = getView<TextView>(R.id.edt_end_pm)
                val cbDayOff = getView<CheckBox>(R.id.cb_day_off)
                item?.let { itm ->

                    tvName.text = itm.day
                    if (itm.isDayOff)
                        rlContainer.setBackgroundColor(mContext.resources.getColor(R.color.gray, null))
                    else
                        rlContainer.setBackgroundColor(mContext.resources.getColor(R.color.white, null))

                    tvStartAM.text = itm.morningSchedule.startHour.toString()
                    tvEndAM.text = itm.morningSchedule.endHour.toString()
                    tvStartPM.text = itm.afternoonSchedule.startHour.toString()
                    tvEndPM.text = itm.afternoonSchedule.endHour.toString()
                    // Clears the old listener first, because a recycled row still holds the
                    // previous item's listener, and setting isChecked would otherwise write that
                    // state into the wrong item.
                    cbDayOff.setOnCheckedChangeListener(null)
                    cbDayOff.isChecked = itm.isDayOff

                    if (!itm.isDayOff) {
                        // A working day with both morning start and afternoon end filled becomes
                        // the copy source. Each such bound row overwrites fromCopyPosition, so the
                        // source is whichever qualifying row was bound last.
                        if (tvStartAM.text.isNotEmpty() && tvEndPM.text.isNotEmpty()) {
                            (mContext as VScheduleActivity).showCopy(true)
                            fromCopyPosition = helper.layoutPosition
                        }
                    }

                    // Each handler reads isDayOff at click time, so ticking the box blocks editing
                    // at once, without a rebind.
                    tvStartAM.setSafeOnClickListener {
                        if (!itm.isDayOff)
                            showPicker(itm, ETimeType.START_AM)
                    }

                    tvEndAM.setSafeOnClickListener {
                        if (!itm.isDayOff)
                            showPicker(itm, ETimeType.END_AM)
                    }

                    tvStartPM.setSafeOnClickListener {
                        if (!itm.isDayOff)
                            showPicker(itm, ETimeType.START_PM)
                    }

                    tvEndPM.setSafeOnClickListener {
                        if (!itm.isDayOff)
                            showPicker(itm, ETimeType.END_PM)
                    }

                    // Updates the item and background directly without notifying the adapter, so
                    // fromCopyPosition and the copy button are checked again only on the next
                    // bind.
                    cbDayOff.setOnCheckedChangeListener { _, isChecked ->
                        itm.isDayOff = isChecked
                        if (isChecked)
                            rlContainer.setBackgroundColor(mContext.resources.getColor(R.color.gray, null))
                        else
                            rlContainer.setBackgroundColor(mContext.resources.getColor(R.color.white, null))
                    }
                }
            }
        }

        /**
         * Takes the picker's bounds from the row's other times, keeping the order morning start,
         * morning end, afternoon start, afternoon end. The callback changes the existing TimeBean
         * in place and then rebinds every row.
         */
        fun showPicker(item: ScheduleBean, type: ETimeType) {
            val calendar = Calendar.getInstance()
            // Calendar.HOUR is the 12-hour-clock hour (0–11); together with the current minute it
            // sets the picker's starting position.
            val hour = calendar.get(Calendar.HOUR)
            val min = calendar.get(Calendar.MINUTE)
            val picker = CustomTimePicker(mContext, { view, hour, minute ->
                when (type) {
                    ETimeType.START_AM -> {
                        item.morningSchedule.startHour.apply {
                            this.hour = hour
                            this.min = minute
                        }
                    }
                    ETimeType.END_AM -> {
                        item.morningSchedule.endHour.apply {
                            this.hour = hour
                            this.min = minute
                        }
                    }
                    ETimeType.START_PM -> {
                        item.afternoonSchedule.startHour.apply {
                            this.hour = hour
                            this.min = minute
                        }
                    }
                    ETimeType.END_PM -> {
                        item.afternoonSchedule.endHour.apply {
                            this.hour = hour
                            this.min = minute
                        }
                    }
                }
                notifyDataSetChanged()
            }, hour, min, true)

            // START_AM is capped by the morning end if that is set, otherwise by the earliest
            // afternoon value. For example, with no morning end and an afternoon start of 14:00,
            // the cap is 14:00.
            when (type) {
                ETimeType.START_AM -> {
                    if (item.morningSchedule.endHour.isNotEmpty())
                        picker.setMax(
                            item.morningSchedule.endHour.hour,
                            item.morningSchedule.endHour.min
                        )
                    else
                        if (item.afternoonSchedule.isNotEmpty())
                            item.afternoonSchedule.getNextValue()
                                ?.let { picker.setMax(it.hour, it.min) }
                }
                ETimeType.END_AM -> {
                    if (item.morningSchedule.startHour.isNotEmpty())
                        picker.setMin(
                            item.morningSchedule.startHour.hour,
                            item.morningSchedule.startHour.min
                        )
                    if (item.afternoonSchedule.isNotEmpty())
                        // The earliest afternoon value set becomes an upper bound, not a lower one.
                        item.afternoonSchedule.getNextValue()
                            ?.let { picker.setMax(it.hour, it.min) }
                }
                // START_PM lies between the latest morning value and the afternoon end. For
                // example, a morning end of 12:00 and an afternoon end of 18:00 limit it to
                // 12:00–18:00.
                ETimeType.START_PM -> {
                    if (item.morningSchedule.isNotEmpty())
                        item.morningSchedule.getLastValue()
                            ?.let { picker.setMin(it.hour, it.min) }
                    if (item.afternoonSchedule.endHour.isNotEmpty()) picker.setMax(
                        item.afternoonSchedule.endHour.hour,
                        item.afternoonSchedule.endHour.min
                    )
                }
                // END_PM's minimum is the afternoon start, otherwise the latest morning value; it
                // has no upper bound.
                ETimeType.END_PM -> {
                    if (item.afternoonSchedule.startHour.isNotEmpty())
                        picker.setMin(
                            item.afternoonSchedule.startHour.hour,
                            item.afternoonSchedule.startHour.min
                        )
                    else
                        if (item.morningSchedule.isNotEmpty())
                            item.morningSchedule.getLastValue()
                                ?.let { picker.setMin(it.hour, it.min) }
                }
            }

            picker.show()
        }

        /**
         * Does nothing until a bind has chosen a source row. The copy reaches day-off rows and the
         * source row itself, and moves only the time values; isDayOff stays as it is on each row.
         */
        fun copyAll() {
            if (fromCopyPosition == -1) return
            val item = getItem(fromCopyPosition)
            item?.let { itm ->
                getData().forEach {
                    // Each day gets its own copies so later edits stay on one day
                    it.morningSchedule.startHour = TimeBean(itm.morningSchedule.startHour.hour, itm.morningSchedule.startHour.min)
                    it.morningSchedule.endHour = TimeBean(itm.morningSchedule.endHour.hour, itm.morningSchedule.endHour.min)
                    it.afternoonSchedule.startHour = TimeBean(itm.afternoonSchedule.startHour.hour, itm.afternoonSchedule.startHour.min)
                    it.afternoonSchedule.endHour = TimeBean(itm.afternoonSchedule.endHour.hour, itm.afternoonSchedule.endHour.min)
                }
                // A full rebind is needed because every row's times may have changed.
                notifyDataSetChanged()
            }
        }
    }
}
