/*
 * A FrameLayout that builds its own children in the constructor: a centered title read from
 * android:text, and a back image header_height wide along the start edge. Callers can hook only
 * the back image's click.
 */
package com.welsalia.vsqc.ui.base

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.welsalia.vsqc.R

/** Title bar: a back image at the start and the title (android:text) in the middle. */
class HeaderLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val leftImageView = ImageView(context)

    init {
        // Only android:text is requested, so index 0 of the typed array is that attribute. recycle
        // follows once the text is read.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        addView(TextView(context).apply {
            text = a.getText(0)
            textSize = 17f
            setTextColor(Color.BLACK)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        a.recycle()
        leftImageView.setImageResource(R.drawable.ic_header_back)
        leftImageView.scaleType = ImageView.ScaleType.CENTER
        // Added after the title, so it draws above the title where they overlap.
        addView(leftImageView, LayoutParams(resources.getDimensionPixelSize(R.dimen.header_height), LayoutParams.MATCH_PARENT))
    }

    fun setOnLeftImageViewClickListener(listener: View.OnClickListener) = leftImageView.setOnClickListener(listener)
}
