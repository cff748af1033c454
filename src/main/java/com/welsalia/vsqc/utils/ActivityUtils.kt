/*
 * Gets an activity's support fragment manager; the activity must be a FragmentActivity or the cast
 * throws.
 */
package com.welsalia.vsqc.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object ActivityUtils {
    fun fragmentManagerOf(activity: Activity): FragmentManager = (activity as FragmentActivity).supportFragmentManager
}
