/*
 * Static adapters that the binding classes call for click wiring, visibility switching and Glide
 * image loading; @JvmStatic lets the Java bindings call them as plain static methods.
 */
package binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/** What the layouts' binding expressions do, called by the binding Impls. */
object BindingAdapters {
    @JvmStatic
    fun bindClick(view: View, listener: View.OnClickListener?, throttle: Any?) = view.setOnClickListener(listener)

    @JvmStatic
    fun bindVisible(view: View, visible: Boolean, invisible: Any?, gone: Any?, anim: Any?) {
        // True gives VISIBLE and false gives GONE.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun bindImageUrl(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
        // A null error drawable falls back to the placeholder, so a failed load shows the same
        // drawable as the wait.
        Glide.with(view).load(url).placeholder(placeholder).error(error ?: placeholder).into(view)
    }
}
