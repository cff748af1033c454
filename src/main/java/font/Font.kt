package font

import android.graphics.Typeface
import android.widget.TextView

/** Sets the typeface read from the asset at [path]. */
fun TextView.setFont(path: String) {
    typeface = Typeface.createFromAsset(context.assets, path)
}
