/*
 * Refreshes the dialog's watch-video button label from a shared IntRef, so each update call shows
 * its current seconds value.
 */
package com.welsalia.vsqc.ui.act

import com.welsalia.vsqc.databinding.DialogFreeBinding
import kotlin.jvm.internal.Ref

internal class CountdownTextUpdater(
    private val dialogFreeBinding: DialogFreeBinding,
    private val countDownSeconds: Ref.IntRef
) {
    fun update() {
        dialogFreeBinding.watchVideo.text = "观看视频解锁 (${countDownSeconds.element}s)"
    }
}
