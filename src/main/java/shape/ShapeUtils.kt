/*
 * Binding helpers for views: rounded-corner clipping through an outline provider, and a switch
 * between gone and visible.
 */
package shape

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object ShapeUtils {
    /** Clips [view] to rounded corners of [radiusDp] dp. */
    @JvmStatic
    fun setRadius(view: View, radiusDp: Float) {
        // Converts dp to pixels, e.g. 8 dp at density 2.75 gives a 22 px radius.
        val radius = radiusDp * view.resources.displayMetrics.density
        view.outlineProvider = object : ViewOutlineProvider() {
            // Reads the view's size at each outline query, so the rounding follows later resizes.
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius)
        }
        view.clipToOutline = true
    }

    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }
}
