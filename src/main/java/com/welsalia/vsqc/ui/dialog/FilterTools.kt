/*
 * Filter catalogue and strength control for the camera. Each entry pairs a name with a factory, so
 * every pick builds a new filter instance. A chosen filter is reported through
 * OnFilterChosenListener, and FilterAdjuster maps a slider percentage linearly onto the parameter
 * range of the filter it wraps.
 */
package com.welsalia.vsqc.ui.dialog

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/** The camera's filters (GPUImage), the listener that hears a choice, and the strength adjuster. */
object FilterTools {
    /** Name and factory of each filter LvJingDialog lists, in order. */
    val filters: List<Pair<String, () -> GPUImageFilter>> = listOf(
        "默认" to { GPUImageFilter() },
        "对比度" to { GPUImageContrastFilter() },
        "亮度" to { GPUImageBrightnessFilter() },
        "饱和度" to { GPUImageSaturationFilter() },
        "怀旧" to { GPUImageSepiaToneFilter() },
        "色调" to { GPUImageHueFilter() },
        "暗角" to { GPUImageVignetteFilter() },
        "黑白" to { GPUImageGrayscaleFilter() },
        "素描" to { GPUImageSketchFilter() }
    )

    /**
     * Receives the chosen filter and its name, either of which may be null.
     */
    interface OnFilterChosenListener {
        fun filterChange(filter: GPUImageFilter?, filterName: String?)
    }

    /** Sets [filter]'s strength from a 0..100 slider value; filters without a strength ignore it. */
    class FilterAdjuster(private val filter: GPUImageFilter) {
        /**
         * Each call sets the value outright from percentage, with no memory of earlier calls.
         */
        fun adjust(percentage: Int) {
            when (filter) {
                is GPUImageContrastFilter -> filter.setContrast(range(percentage, 0f, 2f))
                is GPUImageBrightnessFilter -> filter.setBrightness(range(percentage, -1f, 1f))
                is GPUImageSaturationFilter -> filter.setSaturation(range(percentage, 0f, 2f))
                is GPUImageSepiaToneFilter -> filter.setIntensity(range(percentage, 0f, 2f))
                is GPUImageHueFilter -> filter.setHue(range(percentage, 0f, 360f))
                is GPUImageVignetteFilter -> filter.setVignetteStart(range(percentage, 0f, 1f))
            }
        }

        /**
         * The mapping is linear and unclamped: 50 gives brightness 0 (-1 + 2 × 0.5) and contrast
         * 1, hue at 25 gives 90, and 120 would push contrast to 2.4.
         */
        private fun range(percentage: Int, start: Float, end: Float) = start + (end - start) * percentage / 100f
    }
}
