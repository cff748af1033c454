/*
 * Wires the three buttons of the free-trial dialog. Close dismisses it and open starts BuyAct. The
 * video button shows a reward ad and, in its callback, dismisses the dialog, shows a toast and
 * stores the free_one flag.
 */
package com.welsalia.vsqc.ui.act

import android.app.Dialog

import com.welsalia.vsqc.databinding.DialogFreeBinding
import com.welsalia.vsqc.utils.AdRewardHelper
import com.rainy.dialog.CommonBindDialog

import util.SharedPrefs
import ext.toast

/**
 * Free 引导弹窗的视图绑定逻辑。
 * 设置关闭、开通会员、看视频按钮的点击事件。
 */
class FreeDialogBinder(private val bindDialog: CommonBindDialog<DialogFreeBinding>, private val act: MainAct) {

    fun bindViews(binding: DialogFreeBinding, dialog: Dialog?) {
        binding.imgClose.setOnClickListener {
            dialog?.dismiss()
        }
        binding.btnOpen.setOnClickListener {
            BuyAct.start(bindDialog, false)
        }
        binding.watchVideo.setOnClickListener {
            // The flag is written only inside the ad callback, so closing the dialog or leaving
            // the ad without the callback running leaves free_one unset.
            AdRewardHelper.showRewardAd(act, "free_reward") {
                dialog?.dismiss()
                bindDialog.toast("成功解锁可免费试用1次")
                SharedPrefs.put(bindDialog, "free_one", true)
            }
        }
    }
}
