/*
 * Extension forms of rounded-corner clipping and of switching between gone and visible, for any
 * View.
 */
package viewext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view to a rounded rectangle of [radiusDp] dp. */
fun View.setCorner(radiusDp: Float) {
    // dp to pixels: 4 dp at density 3 gives a 12 px radius.
    val radius = radiusDp * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
    clipToOutline = true
}

fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}
