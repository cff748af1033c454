/*
 * Builds and shows a new AlertDialog on each call. The cancel button has no listener, so it only
 * dismisses.
 */
package com.welsalia.vsqc.ui.dialog

import android.app.Activity
import android.app.AlertDialog

/** A yes/no question; [onConfirm] runs on "确定". */
class ConfirmDialog {
    fun show(act: Activity, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(act)
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .show()
    }
}
