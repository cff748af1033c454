// Stand-in for com.rainy.ktx of the maker's helper library: dp/sp conversions, SharedPreferences, toast and LiveData helpers.
package com.rainy.ktx

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue
import android.widget.Toast
import androidx.lifecycle.MutableLiveData

val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density

fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun Context.sp2px(sp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), resources.displayMetrics).toInt()

/** The one preferences file all helpers share. */
fun Context.sp(): SharedPreferences = getSharedPreferences("app_sp", Context.MODE_PRIVATE)

fun Context.spGetBoolean(key: String, default: Boolean = false): Boolean = sp().getBoolean(key, default)

fun Context.getSpBoolean(key: String, default: Boolean = false): Boolean = spGetBoolean(key, default)

fun Context.getSpInt(key: String, default: Int = 0): Int = sp().getInt(key, default)

fun Context.putSp(key: String, value: Any) {
    val e = sp().edit()
    when (value) {
        is Boolean -> e.putBoolean(key, value)
        is Int -> e.putInt(key, value)
        is Long -> e.putLong(key, value)
        is Float -> e.putFloat(key, value)
        else -> e.putString(key, value.toString())
    }
    e.apply()
}

fun Context.showToast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun MutableLiveData<Boolean>.toggle() {
    value = !(value ?: false)
}
