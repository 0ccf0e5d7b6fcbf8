/*
 * Builds a three-tab sort bar in which each tab is a layout holding a title and an arrow image.
 * Tapping a tab that is not selected highlights it. Tapping the tab that is already selected flips
 * its arrow between -90° (ascending) and 90° (descending). The state lives in selectedTab and in
 * the arrows' own rotation, which isAsc reads back. Every selection change and every flip is
 * reported to the listener stored in the companion object, which all OrderBar instances share.
 */
package com.enterprise.bizq.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.enterprise.bizq.R

class OrderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * NONE leaves every tab unhighlighted; it is used only when the needSelected attribute is
     * false.
     */
    private enum class TabPosition {
        NONE, LEFT, MIDDLE, RIGHT,
    }

    private lateinit var lyLeft: LinearLayout
    private lateinit var ivLeft: ImageView
    private lateinit var tvLeft: TextView
    private lateinit var lyMiddle: LinearLayout
    private lateinit var ivMiddle: ImageView
    private lateinit var tvMiddle: TextView
    private lateinit var lyRight: LinearLayout
    private lateinit var ivRight: ImageView
    private lateinit var tvRight: TextView

    var titleLeft: String = ""
    var titleMiddle: String = ""
    var titleRight: String = ""
    /**
     * Both colours are overwritten by setXmlValues during init: selectColor falls back to gray,
     * and unSelectColor falls back to white in place of -1.
     */
    var selectColor = resources.getColor(R.color.gray, null)
    var unSelectColor = -1

    /**
     * Starts at LEFT, so initViews highlights the left tab unless needSelectedTab turns it into
     * NONE.
     */
    private var selectedTab: TabPosition = TabPosition.LEFT
    private var needSelectedTab = true

    init {
        // The order matters: initViews uses the titles and colours read here and the lateinit
        // views bound by inflateViews, and touching those views earlier would throw.
        val a = context.obtainStyledAttributes(attrs, R.styleable.OrderBar)
        setXmlValues(a)
        inflateViews()
        initViews()
    }

    private fun setXmlValues(a: TypedArray) {
        titleLeft = a.getString(R.styleable.OrderBar_titleLeft) ?: ""
        titleMiddle = a.getString(R.styleable.OrderBar_titleMiddle) ?: ""
        titleRight = a.getString(R.styleable.OrderBar_titleRight) ?: ""
        selectColor =
            a.getInt(R.styleable.OrderBar_selectedColor, resources.getColor(R.color.gray, null))
        unSelectColor = a.getInt(R.styleable.OrderBar_unSelectedColor, Color.WHITE)
        needSelectedTab = a.getBoolean(R.styleable.OrderBar_needSelected, true)
        // The TypedArray is recycled after the last read and must not be used afterwards.
        a.recycle()
    }

    /**
     * Set the initial data of the components inside the view,
     * As well as set the click listeners
     */
    private fun initViews() {
        tvLeft.text = titleLeft
        tvMiddle.text = titleMiddle
        tvRight.text = titleRight

        lyLeft.setOnClickListener(this)
        lyMiddle.setOnClickListener(this)
        lyRight.setOnClickListener(this)

        // With needSelected false the state becomes NONE, so all three tabs get unSelectColor and
        // no callback fires during construction.
        selectedTab = if (needSelectedTab) selectedTab else TabPosition.NONE
        setSelectedTab(selectedTab)
    }

    private fun inflateViews() {
        // Inflating with this as the root attaches the layout to the bar, so the lookups below
        // search the bar's own children.
        val view = inflate(context, R.layout.title_order_bar, this)
        lyLeft = view.findViewById(R.id.ly_left)
        tvLeft = view.findViewById(R.id.tv_title_left)
        ivLeft = view.findViewById(R.id.iv_left)
        lyMiddle = view.findViewById(R.id.ly_middle)
        tvMiddle = view.findViewById(R.id.tv_title_middle)
        ivMiddle = view.findViewById(R.id.iv_middle)
        lyRight = view.findViewById(R.id.ly_right)
        tvRight = view.findViewById(R.id.tv_title_right)
        ivRight = view.findViewById(R.id.iv_right)
    }

    /**
     * An arrow's rotation is its sort direction: -90 means ascending.
     */
    private fun setAsc(imageView: ImageView) {
        imageView.animate()
            .setDuration(250)
            .rotation(-90f)
            .start()
    }

    /**
     * 90 means descending, and both turns animate over 250 ms.
     */
    private fun setDesc(imageView: ImageView) {
        imageView.animate()
            .setDuration(250)
            .rotation(90f)
            .start()
    }

    /**
     * Exact float comparison, so an arrow at 0 or caught mid-animation (for example at -45) counts
     * as not ascending, and the next tap sends it to ascending.
     */
    private fun isAsc(imageView: ImageView): Boolean {
        return imageView.rotation == -90f
    }

    /**
     * if tab clicked is selected then change the direction and call listener
     * Other case only change color adn call listener
     */
    override fun onClick(v: View?) {
        // Example: with left selected and its arrow at -90, tapping left animates it to 90 and
        // reports false. Tapping middle instead only selects middle, leaves its arrow as it is,
        // and reports that arrow's current direction.
        when (v?.id) {
            R.id.ly_left -> {
                if (selectedTab == TabPosition.LEFT) {
                    if (isAsc(ivLeft)) {
                        setDesc(ivLeft)
                        listener?.onLeftTabClicked(false)
                    } else {
                        setAsc(ivLeft)
                        listener?.onLeftTabClicked(true)
                    }
                } else {
                    setSelectedTab(TabPosition.LEFT)
                }
            }
            R.id.ly_middle -> {
                if (selectedTab == TabPosition.MIDDLE) {
                    if (isAsc(ivMiddle)) {
                        setDesc(ivMiddle)
                        listener?.onMiddleTabClicked(false)
                    } else {
                        setAsc(ivMiddle)
                        listener?.onMiddleTabClicked(true)
                    }
                } else {
                    setSelectedTab(TabPosition.MIDDLE)
                }
            }
            R.id.ly_right -> {
                if (selectedTab == TabPosition.RIGHT) {
                    if (isAsc(ivRight)) {
                        setDesc(ivRight)
                        listener?.onRightTabClicked(false)
                    } else {
                        setAsc(ivRight)
                        listener?.onRightTabClicked(true)
                    }
                } else {
                    setSelectedTab(TabPosition.RIGHT)
                }
            }
        }
    }

    /**
     * Stores the tab, repaints all three backgrounds and then reports the chosen tab with its
     * arrow's present direction; NONE repaints without a callback.
     */
    private fun setSelectedTab(tab: TabPosition) {
        selectedTab = tab
        when (tab) {
            TabPosition.LEFT -> {
                lyLeft.setBackgroundColor(selectColor)
                lyMiddle.setBackgroundColor(unSelectColor)
                lyRight.setBackgroundColor(unSelectColor)
                listener?.onLeftTabClicked(isAsc(ivLeft))
            }
            TabPosition.MIDDLE -> {
                lyLeft.setBackgroundColor(unSelectColor)
                lyMiddle.setBackgroundColor(selectColor)
                lyRight.setBackgroundColor(unSelectColor)
                listener?.onMiddleTabClicked(isAsc(ivMiddle))
            }
            TabPosition.RIGHT -> {
                lyLeft.setBackgroundColor(unSelectColor)
                lyMiddle.setBackgroundColor(unSelectColor)
                lyRight.setBackgroundColor(selectColor)
                listener?.onRightTabClicked(isAsc(ivRight))
            }
            TabPosition.NONE -> {
                lyLeft.setBackgroundColor(unSelectColor)
                lyMiddle.setBackgroundColor(unSelectColor)
                lyRight.setBackgroundColor(unSelectColor)
            }
        }
    }

    /**
     * tab click listener interface
     */
    interface OnTabClickListener {
        fun onLeftTabClicked(isAsc: Boolean)

        fun onMiddleTabClicked(isAsc: Boolean)

        fun onRightTabClicked(isAsc: Boolean)
    }

    /**
     * Writes to the companion field, so the last OrderBar to call this replaces the listener for
     * every instance.
     */
    fun setOnTabClickListener(tabListener: OnTabClickListener) {
        listener = tabListener
    }

    fun reset() {
        // Selection runs first, so the callback reports the left arrow's rotation from before the
        // animations below; needSelectedTab is not consulted here.
        setSelectedTab(TabPosition.LEFT)
        setAsc(ivLeft)
        setAsc(ivMiddle)
        setAsc(ivRight)
    }

    companion object {
        /**
         * Kept in the companion object, so one listener serves all instances, and it is also
         * notified during a later bar's construction.
         */
        var listener: OnTabClickListener? = null
    }
}
