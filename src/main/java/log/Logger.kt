/*
 * Writes debug and info messages to Logcat under one fixed tag; debug forwards to d.
 */
package log

import android.util.Log

object Logger {
    private const val TAG = "vsqc"

    fun d(msg: String) = Log.d(TAG, msg)

    fun debug(msg: String) = d(msg)

    fun i(msg: String) = Log.i(TAG, msg)
}
