/*
 * Converts dp to pixels for a context through the ktx dp2px extension.
 */
package display

import android.content.Context
import com.rainy.ktx.dp2px

object DisplayUtil {
    fun dp2px(ctx: Context, dp: Int): Int = ctx.dp2px(dp)
}
