package com.welsalia.vsqc.ui.picture

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** Transparent layer over the canvas that hands its touches to a [GestureHandler]. */
class GestureEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var gestureHandler: GestureHandler? = null

    fun setGestureHandler(handler: GestureHandler) {
        gestureHandler = handler
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureHandler?.onTouch(this, event) ?: super.onTouchEvent(event)
}

/** Maps this point, given in [canvas] coordinates, into [target]'s coordinates in place. */
fun PointF.setToCanvas(canvas: View, target: View) = ViewCoordinates.mapPointBetweenViews(this, canvas, target)
