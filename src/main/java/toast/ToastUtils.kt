/*
 * Shows a short toast through the application context that AppContext returns.
 */
package toast

import android.widget.Toast
import com.rainy.utils.AppContext

object ToastUtils {
    fun showShort(msg: String) = Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show()
}
