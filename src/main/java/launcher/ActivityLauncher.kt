package launcher

import android.content.Context
import android.content.Intent
import ext.toast
import org.koin.core.context.GlobalContext

/** Starts screens from places that hold no Activity (view models, callbacks), through the app context. */
object ActivityLauncher {
    private val app get() = GlobalContext.get().get<Context>()

    fun start(cls: Class<*>, block: Intent.() -> Unit = {}) =
        app.startActivity(Intent(app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply(block))

    fun showToast(msg: String) = app.toast(msg)
}

fun launchActivity(cls: Class<*>) = ActivityLauncher.start(cls)
