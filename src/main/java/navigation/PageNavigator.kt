package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.welsalia.base.util.Router

/** Opens a page of the app (an Activity or a hosted Fragment class) or a web link. */
object PageNavigator {
    fun navigate(target: Class<*>, ctx: Context) = Router.from(ctx).start(target)

    fun open(link: String, ctx: Context) = ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}
