/*
 * Routes a title tap to its target page. The tap either navigates at once or first goes through
 * AhzyVipFragment.checkVip. One checkVip branch shows the free dialog with a countdown, and the
 * countdown plays a reward ad before navigating. The job field links that countdown coroutine to
 * the dialog buttons, so any button can stop the automatic ad.
 */
package com.welsalia.vsqc.ui.act

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import navigation.PageNavigator
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.util.AdPolicy
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.DialogFreeBinding
import com.welsalia.vsqc.ui.dto.RyLjTitleDTO
import com.welsalia.vsqc.utils.AdRewardHelper
import com.rainy.dialog.BindDialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Title 点击处理器。
 * 根据广告策略决定是否弹出免费引导弹窗，或直接跳转页面。
 */
class TitleClickHandler(private val act: FragmentActivity) {
    /**
     * Holds only the countdown of the most recently bound dialog. A later bind overwrites it, so
     * the buttons cancel that newest countdown.
     */
    private var job: Job? = null

    fun onTitleClick(dto: RyLjTitleDTO) {
        if (AdPolicy.isVipRequired()) {
            // Of the two lambdas, the first builds and shows the free dialog, and the trailing one
            // navigates straight to dto.target().
            AhzyVipFragment.checkVip(
                act,
                BuyAct::class.java,
                null,
                null,
                {
                    BindDialogFactory.bindDialog<DialogFreeBinding> {
                        setLayout(R.layout.dialog_free)
                        // The countdown starts when the view is bound, so the dialog begins
                        // counting as soon as it is shown.
                        setOnBind { binding: DialogFreeBinding, dialog: Dialog? ->
                            // 倒计时结束后自动关闭弹窗并播放激励视频
                            var countDownSeconds = 3
                            // The job is kept so the close, open and video buttons can
                            // stop the countdown.
                            job = this@bindDialog.lifecycleScope.launch {
                                // Starting at 3, the text reads 3, 2, 1, 0, each for about one
                                // second. After roughly four seconds the loop ends at -1.
                                while (countDownSeconds >= 0) {
                                    withContext(Dispatchers.Main) {
                                        binding.tvCountDown.text = countDownSeconds.toString()
                                    }
                                    countDownSeconds--
                                    delay(1000)
                                }
                                // The dialog is dismissed before the ad is shown. The page opens
                                // only from the ad callback, not directly here.
                                dialog?.dismiss()
                                AdRewardHelper.showRewardAd(this@bindDialog.requireActivity(), "free_reward") {
                                    PageNavigator.navigate(dto.target(), act)
                                }
                            }
                            binding.imgClose.setOnClickListener {
                                dialog?.dismiss()
                                // Cancelling the job stops the countdown, so no reward ad plays
                                // after a manual close.
                                job?.cancel()
                            }
                            binding.btnOpen.setOnClickListener {
                                // The countdown is cancelled first so the automatic ad cannot also
                                // fire while BuyAct opens.
                                job?.cancel()
                                dialog?.dismiss()
                                BuyAct.start(this@bindDialog.requireActivity(), false)
                            }
                            binding.watchVideo.setOnClickListener {
                                // The job is cancelled here to avoid two reward ads: this manual
                                // one and the one the countdown would start.
                                job?.cancel()
                                dialog?.dismiss()
                                AdRewardHelper.showRewardAd(this@bindDialog.requireActivity(), "free_reward") {
                                    PageNavigator.navigate(dto.target(), act)
                                }
                            }
                        }
                    }.show(act)
                }
            ) {
                PageNavigator.navigate(dto.target(), act)
            }
        } else {
            // When isVipRequired() is false, navigation happens at once with no dialog or ad.
            PageNavigator.navigate(dto.target(), act)
        }
    }
}
