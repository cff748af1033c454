// Stand-in for com.welsalia.common.AhzyLib of the maker's SDK: the signed-in user (kept on the device, no server) and
// the VIP state, which billing never grants here (off unless a test sets it).
package com.welsalia.common

import android.content.Context
import com.google.gson.Gson
import com.welsalia.common.data.bean.User

object AhzyLib {
    private const val KEY_USER = "ahzy_user"
    private var vip = false

    /** For tests only. */
    fun setVip(on: Boolean) {
        vip = on
    }

    fun isVip(context: Context): Boolean = vip

    fun isLoggedIn(context: Context): Boolean = getUserInfo(context) != null

    fun getUserInfo(context: Context): User? =
        prefs(context).getString(KEY_USER, null)?.let { Gson().fromJson(it, User::class.java) }

    fun saveUser(context: Context, user: User) {
        prefs(context).edit().putString(KEY_USER, Gson().toJson(user)).apply()
    }

    /** Ends the server session; the local sign-in stand-in keeps none. */
    suspend fun logout() {}

    fun clearUser(context: Context) {
        prefs(context).edit().remove(KEY_USER).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences("ahzy_lib", Context.MODE_PRIVATE)
}
