/*
 * Opens the image picker for a single image, with camera capture enabled, sorted by newest
 * modification first and locked to portrait.
 */
package com.welsalia.vsqc.ui.act

import android.content.pm.ActivityInfo
import capture.CaptureConfig
import com.zhihu.matisse.MimeType
import picker.ImagePickerLauncher

internal class OpenImagePickerAction(
    private val act: MainAct
) : () -> Unit {
    override fun invoke() {
        // The picker's result comes back under request code 1105, so the result handling must
        // check for that same code.
        ImagePickerLauncher.from(act)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(1)
            .captureStrategy(CaptureConfig(true, "com.hfssy.peeloffcamerafilter"))
            .capture(true)
            .orderBy("date_modified DESC")
            .orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .forResult(1105)
    }
}
