/*
 * Small top-level helpers for date formatting, starting activities and short toasts.
 */
package ext

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Creates a new formatter on each call, using the device's default locale and time zone.
 */
fun formatTime(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

fun toDateTimeString(time: Long): String = formatTime(time, "yyyy-MM-dd HH:mm:ss")

/**
 * block configures the Intent before the start, e.g. to add extras.
 */
fun Context.startAct(cls: Class<*>, block: Intent.() -> Unit = {}) = startActivity(Intent(this, cls).apply(block))

fun Context.toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Fragment.toast(msg: String) = requireContext().toast(msg)
