package toast

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short toasts for a screen; [owner] is a Context or a Fragment. */
object DialogToast {
    fun show(owner: Any, msg: String) {
        val ctx = if (owner is Fragment) owner.requireContext() else owner as Context
        Toast.makeText(ctx.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    fun showSuccess(owner: Any, msg: String) = show(owner, msg)

    fun showError(owner: Any, msg: String) = show(owner, msg)
}
