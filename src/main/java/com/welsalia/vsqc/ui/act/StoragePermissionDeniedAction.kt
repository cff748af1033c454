/*
 * Shows a toast from the sticker dialog when storage permission has been denied for good.
 */
package com.welsalia.vsqc.ui.act

import com.welsalia.vsqc.databinding.DailogStickerBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import ext.toast

internal class StoragePermissionDeniedAction(
    private val dialog: CommonBottomDialog<DailogStickerBinding>
) : () -> Unit {
    override fun invoke() {
        dialog.toast("拒绝将无法正常使用该功能,需要手动开启")
    }
}
