/*
 * Wires up the sticker bottom dialog's binding. The more button opens the sticker center from the
 * dialog, and a horizontal list is configured by StickerListSetup.
 */
package com.welsalia.vsqc.ui.act

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.vsqc.databinding.DailogStickerBinding
import com.welsalia.vsqc.ui.stickers.StickersCenterFragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.rainy.dialog.buttom.CommonBottomDialog

internal class StickerDialogBinder(
    private val act: MainAct,
    private val bottomDialog: CommonBottomDialog<DailogStickerBinding>
) : (DailogStickerBinding, Dialog?) -> Unit {
    override fun invoke(binding: DailogStickerBinding, dialog: Dialog?) {
        binding.tvMore.setOnClickListener {
            //进入贴纸图集界面
            StickersCenterFragment.start(bottomDialog)
        }
        // Models are read once from stickerList.value when this runs, and later changes to
        // stickerList are not observed here.
        binding.recyclerView.linear(RecyclerView.HORIZONTAL).setup(
            StickerListSetup(act, bottomDialog)
        ).models = act.mViewModel.stickerList.value
    }
}
