/*
 * Lets the user slide one row at a time and keeps at most one row open. onInterceptTouchEvent
 * records where a touch starts and closes any other open row. Once a move goes sideways past the
 * touch slop on a row that has a menu, it claims the gesture. onTouchEvent then scrolls that row's
 * content and, on release, snaps the row fully open or fully shut. Dragging the list itself also
 * closes the open row, through onScrollStateChanged.
 */
package com.enterprise.bizq.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * RecyclerView whose rows slide left to reveal their menu, the row's last child (e.g. a delete
 * button laid out past the right edge). A row opens when slid past half the menu; touching
 * another row or scrolling closes it.
 */
class SlideRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var openRow: View? = null
    private var touchedRow: View? = null
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var sliding = false

    /**
     * The row must be a ViewGroup with at least two children, otherwise the width is 0. A width of
     * 0 means the row cannot slide.
     */
    private fun menuWidth(row: View?): Int =
        (row as? ViewGroup)?.takeIf { it.childCount > 1 }?.let { it.getChildAt(it.childCount - 1).width } ?: 0

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x; downY = e.y; lastX = e.x
                sliding = false
                touchedRow = findChildViewUnder(e.x, e.y)
                // Touching the row that is already open leaves it open.
                if (openRow != null && openRow != touchedRow) {
                    openRow?.scrollTo(0, 0)
                    openRow = null
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                // The horizontal distance must beat the vertical one, so vertical drags still
                // scroll the list.
                if (dx > touchSlop && dx > abs(e.y - downY) && menuWidth(touchedRow) > 0) {
                    sliding = true
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val row = touchedRow
        // A touch not claimed as a slide is handled as an ordinary list touch.
        if (!sliding || row == null) return super.onTouchEvent(e)
        val width = menuWidth(row)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // A finger moving left raises scrollX, and the clamp holds it between 0 (closed)
                // and the menu width (open). Example: width 200, scrollX 150, finger moves 80 px
                // left gives 230, clamped to 200.
                row.scrollTo((row.scrollX + (lastX - e.x).toInt()).coerceIn(0, width), 0)
                lastX = e.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With a 200 px menu the row opens only when scrollX is above 100; at exactly 100
                // it closes.
                val open = row.scrollX > width / 2
                row.scrollTo(if (open) width else 0, 0)
                openRow = if (open) row else null
                sliding = false
            }
        }
        return true
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_DRAGGING) {
            openRow?.scrollTo(0, 0)
            openRow = null
        }
    }
}
