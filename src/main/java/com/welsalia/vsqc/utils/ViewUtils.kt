package com.welsalia.vsqc.utils

import android.view.View

object ViewUtils {
    /** Records the user's privacy-policy answer, given where login and purchase rows are bound. */
    @JvmStatic
    fun submitPrivacyGrantResult(view: View, granted: Boolean) {
        view.context.getSharedPreferences("privacy", 0).edit().putBoolean("privacy_grant_result", granted).apply()
    }
}
