package count

import android.widget.ImageView

object CountBindings {
    /** Shows the drawable [resId] (the selected overlay); 0 leaves the view as it is. */
    @JvmStatic
    fun bindCount(view: ImageView, resId: Int) {
        if (resId != 0) view.setImageResource(resId)
    }
}
