/*
 * Builds a filter picker in code: a horizontally scrolling row with one label per
 * FilterTools.filters entry, above a 0..100 slider. Tapping a label creates a fresh filter from
 * its factory and passes it with the name to onFilter, and slider moves go to onProgress. The
 * shown dialog is returned so the caller can dismiss it.
 */
package com.welsalia.vsqc.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** The filter dialog: a row of filter names and a strength slider (0..100, starting at 50). */
class LvJingDialog {
    fun show(activity: Activity, onFilter: (GPUImageFilter?, String?) -> Unit, onProgress: (Int) -> Unit): AlertDialog {
        // 12 dp in pixels, e.g. 36 at density 3.
        val pad = (12 * activity.resources.displayMetrics.density).toInt()
        val row = LinearLayout(activity)
        for ((name, create) in FilterTools.filters) {
            row.addView(TextView(activity).apply {
                text = name
                setPadding(pad, pad, pad, pad)
                setOnClickListener { onFilter(create(), name) }
            })
        }
        val slider = SeekBar(activity).apply {
            max = 100
            // The start value 50 is set before the listener is attached, so it is never reported
            // to onProgress.
            progress = 50
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar, value: Int, fromUser: Boolean) = onProgress(value)
                override fun onStartTrackingTouch(bar: SeekBar) {}
                override fun onStopTrackingTouch(bar: SeekBar) {}
            })
        }
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(HorizontalScrollView(activity).apply { addView(row) })
            addView(slider)
        }
        return AlertDialog.Builder(activity).setTitle("滤镜").setView(content).show()
    }
}
