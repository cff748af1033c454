/*
 * Wires the buttons of the bound free-trial dialog, reaching the host activity through
 * bindDialog.requireActivity() each time. Closing shows an interstitial and dismisses the dialog
 * in its callback. The open button starts BuyAct. Watching a rewarded video, once finished,
 * dismisses the dialog, finishes the activity, shows a toast and stores true under "free_one" in
 * shared preferences.
 */
package com.welsalia.vsqc.ui.act

import android.app.Dialog
import com.welsalia.vsqc.databinding.DialogFreeBinding
import com.welsalia.vsqc.utils.AdRewardHelper
import com.rainy.dialog.CommonBindDialog
import toast.DialogToast
import util.SharedPrefs

class FreeDialogContent(private val bindDialog: CommonBindDialog<DialogFreeBinding>) : (DialogFreeBinding, Dialog?) -> Unit {
    override fun invoke(binding: DialogFreeBinding, contentDialog: Dialog?) {
        binding.imgClose.setOnClickListener {
            AdRewardHelper.showInterstitial(bindDialog.requireActivity(), "home_inter") { contentDialog?.dismiss() }
        }

        binding.btnOpen.setOnClickListener {
            BuyAct.start(bindDialog, false)
        }

        binding.watchVideo.setOnClickListener {
            AdRewardHelper.showRewardVideo(bindDialog.requireActivity(), "free_reward") {
                contentDialog?.dismiss()
                bindDialog.requireActivity().finish()

                DialogToast.show(bindDialog, "成功解锁可免费试用1次")
                SharedPrefs.put(bindDialog, "free_one", true)
            }
        }
    }
}
