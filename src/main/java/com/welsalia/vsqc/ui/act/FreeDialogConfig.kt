/*
 * Sets up the free-trial dialog at 85% of the screen width, using its layout. Touch-outside and
 * back cancelling are both off, so only the handlers wired by FreeDialogContent can close it.
 */
package com.welsalia.vsqc.ui.act

import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.DialogFreeBinding
import com.rainy.dialog.CommonBindDialog

object FreeDialogConfig : (CommonBindDialog<DialogFreeBinding>) -> Unit {
    override fun invoke(bindDialog: CommonBindDialog<DialogFreeBinding>) {
        bindDialog.setWidthScale(0.85f)
        bindDialog.setLayout(R.layout.dialog_free)
        bindDialog.setCancelOnTouchOutside(false)
        bindDialog.setCancelOnBack(false)
        bindDialog.setOnBind(FreeDialogContent(bindDialog))
    }
}
