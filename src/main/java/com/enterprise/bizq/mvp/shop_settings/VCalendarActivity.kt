/*
 * Shows a calendar spanning ten months either side of the current one, where dates can be selected
 * and holiday dates are marked. The holiday list is loaded once per activity, and its dates seed a
 * shared list of selected dates. A checkbox adds or removes all holiday dates, and tapping a day
 * toggles that date and shows its holiday name. The day binder reads the same list to draw each
 * cell, so every change is followed by a rebind of one date or of the whole calendar.
 */
package com.enterprise.bizq.mvp.shop_settings

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.core.view.children
import com.enterprise.bizq.R
import com.enterprise.bizq.base.KSimpleBaseActivity
import com.enterprise.bizq.databinding.ActivityVcalendarBinding
import com.enterprise.bizq.databinding.CalendarDayLegendBinding
import com.enterprise.bizq.databinding.Example5CalendarDayBinding
import com.enterprise.bizq.tools.setSafeOnClickListener
import com.enterprise.bizq.utils.generateFlights
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import unnamed.daysOfWeekFromLocale
import unnamed.setTextColorRes

class VCalendarActivity : KSimpleBaseActivity<ActivityVcalendarBinding>() {
    private var selectedDate: LocalDate? = null

    /**
     * Selected dates are shared by the checkbox, the tap handler and the day binder. Both add
     * paths check contains first, so they never add a date that is already present.
     */
    val selectedList: MutableList<LocalDate> = mutableListOf()

    private val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM")

    /**
     * Each entry's dateTime is a LocalDate that is added to selectedList and matched with ==
     * against calendar day dates.
     */
    private var holidays: List<NationalHoliday> = generateFlights()

    override fun inflateBinding(): ActivityVcalendarBinding {
        return ActivityVcalendarBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All holiday dates start out selected, before any user action.
        selectedList.addAll(holidays.map { it.dateTime })

        // Checking adds each holiday date that is not yet present. Unchecking removes each holiday
        // date, including ones the user selected by tapping. notifyCalendarChanged rebinds every
        // day so backgrounds follow the list.
        binding.cbAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                for (date in holidays) {
                    if (!selectedList.contains(date.dateTime)) {
                        selectedList.add(date.dateTime)
                    }
                }
                binding.calendar.notifyCalendarChanged()
            } else {
                // When nothing is selected there is nothing to remove, so the full rebind is
                // skipped.
                if (selectedList.isNotEmpty()) {
                    for (date in holidays) {
                        if (selectedList.contains(date.dateTime)) {
                            selectedList.remove(date.dateTime)
                        }
                    }
                    binding.calendar.notifyCalendarChanged()
                }
            }
        }

        val daysOfWeek = daysOfWeekFromLocale()

        val currentMonth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            YearMonth.now()
        } else {
            TODO("VERSION.SDK_INT < O")
        }
        // For a current month M, the calendar covers M-10 through M+10, 21 months in all, and
        // opens on M.
        val startMonth = currentMonth.minusMonths(10)
        val endMonth = currentMonth.plusMonths(10)
        binding.calendar.apply {
            // The first entry of daysOfWeek becomes the first column. The header binder labels
            // columns by the same index, so day cells and labels stay aligned.
            setup(startMonth, endMonth, daysOfWeek.first())
            scrollToMonth(currentMonth)
        }

        // Holds the views of one day cell. Containers are reused, so day is reassigned on every
        // bind, and the click handler reads that current value.
        class DayViewContainer(view: View) : ViewContainer(view) {
            lateinit var day: CalendarDay

            val exampleBinding = Example5CalendarDayBinding.bind(view)

            val textView = exampleBinding.exFiveDayText
            val layout = exampleBinding.exFiveDayLayout

            val flightBottomView = exampleBinding.exFiveDayFlightBottom

            init {
                // Tapping a day shows its holiday name and toggles its selection
                view.setSafeOnClickListener {
                    // The holiday label updates for any tapped cell, including days of adjacent
                    // months. Only after that does the owner check limit toggling to days of the
                    // shown month.
                    updateAdapterForDate(day.date)
                    if (day.owner == DayOwner.THIS_MONTH) {
                        // In every branch exactly one date is added or removed, and only that cell
                        // is rebound.
                        if (selectedList.isNotEmpty()) {
                            if (selectedList.contains(day.date)) {
                                selectedList.remove(day.date)
                                binding.calendar.notifyDateChanged(day.date)
                            } else {
                                selectedList.add(day.date)
                                binding.calendar.notifyDateChanged(day.date)
                            }
                        } else {
                            selectedList.add(day.date)
                            binding.calendar.notifyDateChanged(day.date)
                        }

                    }
                }
            }
        }

        binding.calendar.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            // Each bind resets every property it may set, because a reused container keeps
            // whatever an earlier day left. Days of this month get the selected background when
            // listed and a red bottom strip when they are a holiday. Adjacent-month days get light
            // text and no background, so they never look selected.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.textView
                val layout = container.layout

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    textView.text = day.date.dayOfMonth.toString()
                } else {
                    TODO("VERSION.SDK_INT < O")
                }

                val bottomView = container.flightBottomView
                // The strip is cleared before the holiday check so a red strip does not carry over
                // to a non-holiday day.
                bottomView.background = null
                if (day.owner == DayOwner.THIS_MONTH) {
                    textView.setTextColorRes(R.color.example_5_text_grey)
                    layout.setBackgroundResource(if (selectedList.contains(day.date)) R.drawable.example_5_selected_bg else 0)

                    val holiday: NationalHoliday? = holidays.find { it.dateTime == day.date }
                    if (null != holiday) {
                        bottomView.setBackgroundColor(Color.RED)
                    }
                } else {
                    textView.setTextColorRes(R.color.example_5_text_grey_light)
                    layout.background = null
                }
            }
        }

        class MonthViewContainer(view: View) : ViewContainer(view) {
            val monthBinding = CalendarDayLegendBinding.bind(view)

            val legendLayout: LinearLayout = monthBinding.legendLayout
        }

        binding.calendar.monthHeaderBinder =
            object : MonthHeaderFooterBinder<MonthViewContainer> {
                override fun create(view: View) = MonthViewContainer(view)
                override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                    // The tag marks a header whose weekday labels are already filled, so they are
                    // written once per container. Weekday names do not depend on the month, so a
                    // reused header stays correct.
                    if (container.legendLayout.tag == null) {
                        container.legendLayout.tag = month.yearMonth
                        // Every legend child is cast to TextView, and child i gets daysOfWeek[i].
                        // The layout must therefore hold only TextViews and no more of them than
                        // daysOfWeek has entries.
                        container.legendLayout.children.map { it as TextView }
                            .forEachIndexed { index, tv ->
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                    TODO("VERSION.SDK_INT < O")
                                }
                                tv.text =
                                    daysOfWeek[index].getDisplayName(
                                        TextStyle.SHORT,
                                        Locale.getDefault()
                                    ).uppercase(Locale.getDefault())
                                tv.setTextColorRes(R.color.example_5_text_grey)
                                tv.setTextSize(Dimension.SP, 12f)
                            }
                        month.yearMonth
                    }
                }
            }

        // Rewrites the title with the month name and year of the month the calendar reports.
        binding.calendar.monthScrollListener = {
            val monthTitle = "${monthTitleFormatter.format(it.yearMonth)} ${it.yearMonth.year}"
            binding.exFiveMonthYearText.text = monthTitle
        }

        binding.exFiveNextMonthImage.setSafeOnClickListener {
            // Navigation is relative to the first visible month. When none is found, the tap does
            // nothing.
            binding.calendar.findFirstVisibleMonth()?.let {
                binding.calendar.smoothScrollToMonth(it.yearMonth.next)
            }
        }

        binding.exFivePreviousMonthImage.setSafeOnClickListener {
            binding.calendar.findFirstVisibleMonth()?.let {
                binding.calendar.smoothScrollToMonth(it.yearMonth.previous)
            }
        }
    }

    /**
     * Looks up the holiday whose dateTime equals the given date. It shows that holiday's name or
     * clears the label, so a non-holiday tap never leaves a previous name on screen.
     */
    internal fun updateAdapterForDate(date: LocalDate?) {
        val holidayCurrent = holidays.find {
            it.dateTime == date
        }
        if (null != holidayCurrent) {
            binding.tvDayoff.text =  holidayCurrent.nameHoliday
        }else{
            binding.tvDayoff.text = ""
        }
    }
}
