package util

import android.content.Context
import androidx.fragment.app.Fragment
import com.rainy.ktx.putSp

/** Stores a setting in the app's preferences (the file com.rainy.ktx reads); [owner] is a Context or a Fragment. */
object SharedPrefs {
    fun put(owner: Any, key: String, value: Any) {
        val context = if (owner is Fragment) owner.requireContext() else owner as Context
        context.putSp(key, value)
    }
}
