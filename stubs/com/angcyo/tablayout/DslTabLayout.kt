// Stand-in for angcyo's DslTabLayout (com.angcyo.tablayout, not served): a horizontal row of the tab views added to it,
// each at its own width, scrolled sideways by drag when wider than the row, one selected at a time (scrolled into
// view), an indicator under the selected tab, and a selection callback. Member names are the ones the app calls on the
// library (MainAct).
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val tabIndicator = DslTabIndicator()
    private var config = DslTabLayoutConfig()
    private var selectedIndex = 0
    private var contentWidth = 0
    private var lastX = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setWillNotDraw(false)
    }

    fun setTabLayoutConfig(block: DslTabLayoutConfig.() -> Unit) {
        config = DslTabLayoutConfig().apply(block)
        updateTabs()
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        child.setOnClickListener { select(indexOfChild(it)) }
        updateTabs()
    }

    /** Tabs keep their own widths; the row keeps the width it is given and scrolls over the rest. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec)
        contentWidth = measuredWidth
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), measuredHeight)
    }

    override fun scrollTo(x: Int, y: Int) = super.scrollTo(x.coerceIn(0, maxOf(0, contentWidth - width)), 0)

    /** A sideways drag past the touch slop takes the gesture from the tab under the finger. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = ev.x; dragging = false }
            MotionEvent.ACTION_MOVE -> if (!dragging && Math.abs(ev.x - lastX) > touchSlop) { dragging = true; lastX = ev.x }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = ev.x
            MotionEvent.ACTION_MOVE -> { scrollBy((lastX - ev.x).toInt(), 0); lastX = ev.x }
        }
        return true
    }

    /** A tap on a tab: selects it (or reselects it) and reports (fromIndex, [index], reselect, fromUser = true). */
    private fun select(index: Int) {
        val from = selectedIndex
        selectedIndex = index
        updateTabs()
        getChildAt(index).let { tab -> scrollTo(scrollX.coerceAtLeast(tab.right - width).coerceAtMost(tab.left), 0) }
        config.onSelectIndexChange?.invoke(from, listOf(index), from == index, true)
    }

    private fun updateTabs() {
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            tab.isSelected = i == selectedIndex
            if (tab !is TextView) continue
            if (config.enableTextColor) tab.setTextColor(if (tab.isSelected) config.selectColor else config.deselectColor)
            if (config.enableTextSize && config.textMaxSize > 0) {
                val size = if (tab.isSelected) config.textMaxSize else config.textMinSize
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = getChildAt(selectedIndex) ?: return
        if (!tabIndicator.enabled) return
        val center = (tab.left + tab.right) / 2f
        val half = (if (tabIndicator.width > 0) tabIndicator.width else tab.width) / 2f
        // style 2: under the tab; otherwise above it.
        val top = if (tabIndicator.style == 2) height - tabIndicator.height.toFloat() else 0f
        tabIndicator.paint.color = tabIndicator.color
        canvas.drawRect(center - half, top, center + half, top + tabIndicator.height, tabIndicator.paint)
    }
}

class DslTabIndicator {
    internal val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    internal var width = 0
    internal var height = 0
    internal var enabled = false
    internal var style = 2
    internal var color = 0

    /** Indicator width, px. */
    fun y1(value: Int) { width = value }

    /** Indicator height, px. */
    fun v1(value: Int) { height = value }

    /** Whether the indicator is drawn. */
    fun s1(value: Boolean) { enabled = value }

    /** Indicator style: 2 = under the tab. */
    fun x1(value: Int) { style = value }

    /** Indicator colour. */
    fun m1(value: Int) { color = value }
}

class DslTabLayoutConfig {
    internal var enableTextColor = false
    internal var enableTextSize = false
    internal var selectColor = 0
    internal var deselectColor = 0
    internal var textMinSize = 0
    internal var textMaxSize = 0
    internal var onSelectIndexChange: ((Int, List<Int>, Boolean, Boolean) -> Unit)? = null

    /** Tab text takes the select/deselect colours. */
    fun c0(value: Boolean) { enableTextColor = value }

    /** Animated colour change between tabs: colours switch at once here, so the flag has no effect. */
    @Suppress("UNUSED_PARAMETER")
    fun a0(value: Boolean) {}

    /** Tab text size changes between deselected (min) and selected (max). */
    fun g0(value: Boolean) { enableTextSize = value }

    /** Selected text colour. */
    fun o0(value: Int) { selectColor = value }

    /** Deselected text colour. */
    fun Z(value: Int) { deselectColor = value }

    /** Deselected text size, px. */
    fun q0(value: Int) { textMinSize = value }

    /** Selected text size, px. */
    fun p0(value: Int) { textMaxSize = value }

    /** Selection callback: (fromIndex, selectIndexList, reselect, fromUser). */
    fun k(action: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit) {
        onSelectIndexChange = action
    }
}
