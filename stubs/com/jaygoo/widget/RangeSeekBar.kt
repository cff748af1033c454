// Stand-in for Jay-Goo's RangeSeekBar (com.jaygoo.widget, not served): a single-thumb seek bar over 0..100 whose
// listener hears each change; VerticalRangeSeekBar lays the track out vertically (top = 100).
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

interface OnRangeChangedListener {
    fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean)
    fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean)
    fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean)
}

open class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var listener: OnRangeChangedListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    fun setProgress(value: Float) {
        change(value, false)
    }

    private fun change(value: Float, fromUser: Boolean) {
        // The range is fixed at 0..100 in this stub, whereas the library's bar takes its bounds
        // from setRange or its layout attributes.
        progress = value.coerceIn(0f, 100f)
        invalidate()
        listener?.onRangeChanged(this, progress, progress, fromUser)
    }

    /** Fraction 0..1 of the track at the touch point. */
    protected open fun fractionAt(event: MotionEvent) = event.x / width

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, true)
                change(fractionAt(event) * 100f, true)
            }
            MotionEvent.ACTION_MOVE -> change(fractionAt(event) * 100f, true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                change(fractionAt(event) * 100f, true)
                listener?.onStopTrackingTouch(this, true)
            }
        }
        return true
    }

    /** Draws the track from (x0,y0) to (x1,y1) with the thumb at the current progress. */
    protected fun drawTrack(canvas: Canvas, x0: Float, y0: Float, x1: Float, y1: Float) {
        val f = progress / 100f
        paint.strokeWidth = 6f
        paint.color = Color.LTGRAY
        canvas.drawLine(x0, y0, x1, y1, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, minOf(width, height) / 3f, paint)
    }

    override fun onDraw(canvas: Canvas) {
        drawTrack(canvas, 0f, height / 2f, width.toFloat(), height / 2f)
    }
}

class VerticalRangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RangeSeekBar(context, attrs) {

    override fun fractionAt(event: MotionEvent) = 1f - event.y / height

    override fun onDraw(canvas: Canvas) {
        drawTrack(canvas, width / 2f, height.toFloat(), width / 2f, 0f)
    }
}
