/*
 * Loads a source into an ImageView with Glide; ImageLoader forwards to the extension.
 */
package image

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(path: Any?) {
    Glide.with(this).load(path).into(this)
}

object ImageLoader {
    fun load(view: ImageView, path: Any?) = view.loadImage(path)
}
