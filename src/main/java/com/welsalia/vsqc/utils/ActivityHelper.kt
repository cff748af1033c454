package com.welsalia.vsqc.utils

import android.app.Activity

object ActivityHelper {
    /** Runs [block] only while [activity] is alive (not finishing or destroyed). */
    fun runChecked(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing && !activity.isDestroyed) block()
    }
}
