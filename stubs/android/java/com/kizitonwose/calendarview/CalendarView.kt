// Stand-in for kizitonwose CalendarView 1.0 (com.github.kizitonwose:CalendarView), class
// CalendarView: a RecyclerView with one item per month between setup's start and end months. Each
// month shows the cv_monthHeaderResource view (bound by monthHeaderBinder) over week rows of seven
// square cv_dayViewResource cells (bound by dayBinder), starting on the given first day of week,
// the neighbouring months' dates filling the first and last rows; the months scroll vertically.
// Only the members the app calls.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

open class CalendarView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            monthAdapter?.notifyDataSetChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            monthAdapter?.notifyDataSetChanged()
        }

    /** Called with the first visible month once scrolling settles on a month other than the last one reported. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    private val dayViewResource: Int
    private val monthHeaderResource: Int

    private var months: List<CalendarMonth> = emptyList()
    private var monthAdapter: MonthAdapter? = null
    private var lastReportedMonth: CalendarMonth? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        dayViewResource = a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        // Only the two layout resources are read; the library's cv_orientation, cv_scrollMode,
        // cv_inDateStyle, cv_outDateStyle and cv_maxRowCount are ignored, so months always scroll
        // vertically with leading in-dates and end-of-row out-dates.
        monthHeaderResource = a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
        a.recycle()
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrollListenerIfNeeded()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val list = ArrayList<CalendarMonth>()
        var month = startMonth
        while (month <= endMonth) {
            list.add(buildMonth(month, firstDayOfWeek))
            month = month.plusMonths(1)
        }
        months = list
        lastReportedMonth = null
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
        val current = monthAdapter
        if (current == null) {
            monthAdapter = MonthAdapter().also { adapter = it }
        } else {
            current.notifyDataSetChanged()
        }
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index < 0) return
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
            ?: scrollToPosition(index)
        post { notifyMonthScrollListenerIfNeeded() }
    }

    fun smoothScrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index < 0) return
        // LinearLayoutManager's smooth scroll stops once the month is fully in view, so scrolling
        // forward leaves it at the bottom, not snapped to the top as the library's own smooth
        // scroller does.
        smoothScrollToPosition(index)
    }

    fun findFirstVisibleMonth(): CalendarMonth? {
        val position = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: NO_POSITION
        return months.getOrNull(position)
    }

    /** Rebinds every month whose grid shows this date. */
    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { index, month ->
            if (month.weekDays.any { week -> week.any { it.date == date } }) {
                // Unlike the library, whose notifyDateChanged takes a day owner that defaults to
                // this month and rebinds only the matching cell, this rebinds whole months,
                // including a neighbouring month where the date shows as a filler day.
                monthAdapter?.notifyItemChanged(index)
            }
        }
    }

    fun notifyCalendarChanged() {
        monthAdapter?.notifyDataSetChanged()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (scrollState == SCROLL_STATE_IDLE && monthScrollListener != null &&
            findFirstVisibleMonth() != lastReportedMonth
        ) {
            post { notifyMonthScrollListenerIfNeeded() }
        }
    }

    private fun notifyMonthScrollListenerIfNeeded() {
        val listener = monthScrollListener ?: return
        val month = findFirstVisibleMonth() ?: return
        if (month != lastReportedMonth) {
            lastReportedMonth = month
            listener(month)
        }
    }

    private fun buildMonth(month: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
        val first = month.atDay(1)
        val leading = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        val cells = ArrayList<CalendarDay>()
        for (i in leading downTo 1) {
            cells.add(CalendarDay(first.minusDays(i.toLong()), DayOwner.PREVIOUS_MONTH))
        }
        for (d in 1..month.lengthOfMonth()) {
            cells.add(CalendarDay(month.atDay(d), DayOwner.THIS_MONTH))
        }
        val last = month.atEndOfMonth()
        var next = 1L
        while (cells.size % 7 != 0) {
            cells.add(CalendarDay(last.plusDays(next++), DayOwner.NEXT_MONTH))
        }
        return CalendarMonth(month, cells.chunked(7))
    }

    /** A day cell: as high as it is wide. */
    private class DayCell(context: Context, val dayView: View) : FrameLayout(context) {
        var container: ViewContainer? = null

        init {
            addView(dayView)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val square = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            super.onMeasure(square, square)
        }
    }

    private class MonthHolder(
        root: LinearLayout,
        val header: View?,
        val weeks: List<LinearLayout>,
        val cells: List<List<DayCell>>
    ) : ViewHolder(root) {
        var headerContainer: ViewContainer? = null
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val header = if (monthHeaderResource != 0) inflater.inflate(monthHeaderResource, root, false) else null
            header?.let { root.addView(it) }
            val weeks = ArrayList<LinearLayout>()
            val cells = ArrayList<List<DayCell>>()
            repeat(6) {
                val week = LinearLayout(parent.context)
                week.orientation = LinearLayout.HORIZONTAL
                val row = ArrayList<DayCell>()
                repeat(7) {
                    val cell = DayCell(parent.context, inflater.inflate(dayViewResource, week, false))
                    week.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    row.add(cell)
                }
                root.addView(week, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
                weeks.add(week)
                cells.add(row)
            }
            return MonthHolder(root, header, weeks, cells)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (holder.header != null && headerBinder != null) {
                val container = holder.headerContainer ?: headerBinder.create(holder.header)
                holder.headerContainer = container
                headerBinder.bind(container, month)
            }
            val binder = dayBinder as DayBinder<ViewContainer>?
            holder.weeks.forEachIndexed { row, week ->
                val days = month.weekDays.getOrNull(row)
                week.visibility = if (days == null) View.GONE else View.VISIBLE
                if (days == null) return@forEachIndexed
                holder.cells[row].forEachIndexed { column, cell ->
                    val day = days[column]
                    if (binder == null) {
                        cell.visibility = View.INVISIBLE
                    } else {
                        cell.visibility = View.VISIBLE
                        val container = cell.container ?: binder.create(cell.dayView)
                        cell.container = container
                        binder.bind(container, day)
                    }
                }
            }
        }
    }
}
