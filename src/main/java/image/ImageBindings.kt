package image

import android.widget.ImageView

object ImageBindings {
    /** Shows the drawable [resId]; 0 keeps the layout's own image. */
    @JvmStatic
    fun bindImage(view: ImageView, resId: Int) {
        if (resId != 0) view.setImageResource(resId)
    }
}
