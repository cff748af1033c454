package statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Status bar helpers: the page draws under a transparent status bar. */
object ImmersiveHelper {
    fun setImmersive(act: Activity) {
        act.window.statusBarColor = Color.TRANSPARENT
        act.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setStatusBar(act: Activity) = setImmersive(act)

    fun setImmerseStatusBar(act: Activity) = setImmersive(act)

    /** Dark status bar icons over a light title area. */
    fun setImmerseTitle(act: Activity) {
        val decor = act.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
