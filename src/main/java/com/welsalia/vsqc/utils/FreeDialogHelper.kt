/*
 * Shows optional "free" offer dialogs and runs a caller's action, either at once when AdPolicy
 * disables rewards or through a reward ad started from the dialog. Each show function hands a
 * binder object to BindDialogFactory. The binder sets the layout and a button binder that wires
 * the close, buy and watch-video clicks. The home variant also shows a native ad and runs
 * startCountdown. Its Job sits in a variable shared with the dismiss listener, so closing the
 * dialog stops the countdown, while a finished countdown dismisses the dialog and starts the
 * reward ad without a tap.
 */
package com.welsalia.vsqc.utils

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welsalia.common.topon.AhzyNativeAdHelper
import com.welsalia.common.util.AdPolicy
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.DailogFreeHomeBinding
import com.welsalia.vsqc.databinding.DialogFreeBinding
import com.welsalia.vsqc.ui.act.BuyAct
import com.rainy.dialog.BindDialogFactory
import com.rainy.dialog.CommonBindDialog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

object FreeDialogHelper {
    /**
     * Default onError for startCountdown, which drops any error passed to it.
     */
    private object IgnoreErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {}
    }

    /** Emits total, total - 1, ..., 0 one second apart and reports each value on the main thread. */
    fun startCountdown(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        onError: (Throwable) -> Unit = IgnoreErrorHandler,
        scope: CoroutineScope
    ): Job {
        // The builder runs on Dispatchers.Default, and the later flowOn(Main) moves onEach,
        // onCompletion and catch to the main thread so the callbacks may touch views.
        return flow {
            // Emits total + 1 values and waits a second after each one, including 0, so for total
            // = 5 the ticks are 5, 4, 3, 2, 1, 0 and onFinish runs about six seconds after launch.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Default)
            .onEach { onTick(it) }
            .onCompletion { error ->
                if (error == null) {
                    // Only normal completion reaches onFinish, so a cancelled Job never triggers
                    // the finish action.
                    onFinish()
                } else if (error !is CancellationException) {
                    onError(error)
                }
            }
            .catch { e ->
                onError(e)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    /**
     * Shows the dialog_free dialog when rewards are enabled. Otherwise it runs action straight
     * away with no dialog.
     */
    fun showFreeRewardDialog(fragmentActivity: FragmentActivity, action: () -> Unit) {
        if (AdPolicy.isRewardEnabled()) {
            BindDialogFactory.bindDialog(FreeDialogBinder(fragmentActivity, action))
                .show(fragmentActivity)
        } else {
            action()
        }
    }

    /**
     * Uses the same gating as showFreeRewardDialog, but with the home layout, a native ad and a
     * countdown that starts by itself.
     */
    fun showFreeHomeDialog(fragmentActivity: FragmentActivity, action: () -> Unit) {
        if (AdPolicy.isRewardEnabled()) {
            BindDialogFactory.bindDialog(FreeHomeDialogBinder(fragmentActivity, action))
                .show(fragmentActivity)
        } else {
            action()
        }
    }

    private class FreeDialogBinder(
        private val fragmentActivity: FragmentActivity,
        private val action: () -> Unit,
    ) : (CommonBindDialog<DialogFreeBinding>) -> Unit {
        override fun invoke(bindDialog: CommonBindDialog<DialogFreeBinding>) {
            bindDialog.setLayout(R.layout.dialog_free)
            // The button binder gets the inflated binding and a dialog that may be null, hence the
            // safe-call dismissals.
            bindDialog.setOnBind(FreeDialogButtonBinder(fragmentActivity, action))
        }

        private class FreeDialogButtonBinder(
            private val fragmentActivity: FragmentActivity,
            private val action: () -> Unit,
        ) : (DialogFreeBinding, Dialog?) -> Unit {
            override fun invoke(dialogFreeBinding: DialogFreeBinding, dialog: Dialog?) {
                // Every button dismisses first, and the close button does nothing more.
                dialogFreeBinding.imgClose.setOnClickListener { dialog?.dismiss() }
                dialogFreeBinding.btnOpen.setOnClickListener {
                    dialog?.dismiss()
                    // The buy route opens BuyAct and never runs action.
                    BuyAct.start(fragmentActivity, false)
                }
                dialogFreeBinding.watchVideo.setOnClickListener {
                    dialog?.dismiss()
                    // action runs only through the reward helper's callback, after the ad flow
                    // that helper controls.
                    AdRewardHelper.showRewardAd(fragmentActivity, "free_reward", FreeDialogActionRunner(action))
                }
            }

            /**
             * Wraps action as the reward callback without adding behaviour.
             */
            private class FreeDialogActionRunner(private val action: () -> Unit) : () -> Unit {
                override fun invoke() {
                    action()
                }
            }
        }
    }

    private class FreeHomeDialogBinder(
        private val fragmentActivity: FragmentActivity,
        private val action: () -> Unit,
    ) :
        (CommonBindDialog<DailogFreeHomeBinding>) -> Unit {
        override fun invoke(bindDialog: CommonBindDialog<DailogFreeHomeBinding>) {
            // Shared between the dismiss listener and the countdown setter, it stays null until
            // onBind stores the countdown Job.
            var job: Job? = null
            // Any dismissal, including those from the buttons, cancels the countdown and so
            // prevents the automatic reward ad.
            bindDialog.setOnDismiss { job?.cancel() }
            bindDialog.setLayout(R.layout.dailog_free_home)
            // The lambda lets the button binder hand the Job back without owning the dialog's
            // dismiss hook.
            bindDialog.setOnBind(HomeDialogButtonBinder(fragmentActivity, { job = it }, action))
        }

        private class HomeDialogButtonBinder(
            private val fragmentActivity: FragmentActivity,
            private val setJob: (Job) -> Unit,
            private val action: () -> Unit,
        ) : (DailogFreeHomeBinding, Dialog?) -> Unit {
            override fun invoke(dialogFreeBinding: DailogFreeHomeBinding, dialog: Dialog?) {
                // Loads a native ad into adContainer each time the dialog binds.
                val nativeAdHelper = AhzyNativeAdHelper(fragmentActivity, "YOUR_TOPON_PLACEMENT_ID", "my_ad")
                nativeAdHelper.show(dialogFreeBinding.adContainer)
                dialogFreeBinding.imgClose.setOnClickListener { dialog?.dismiss() }
                dialogFreeBinding.btnOpen.setOnClickListener {
                    dialog?.dismiss()
                    BuyAct.start(fragmentActivity, false)
                }
                dialogFreeBinding.btnWatch.setOnClickListener {
                    dialog?.dismiss()
                    AdRewardHelper.showRewardAd(fragmentActivity, "free_reward", HomeActionRunner(action))
                }
                // Rewrites the watch button label on every tick with the seconds left.
                val setCountdownText: (Int) -> Unit = { count ->
                    dialogFreeBinding.btnWatch.text = "立即体验（${count}S视频解锁）"
                }
                // When the countdown runs out, the reward flow starts by itself
                setJob(
                    startCountdown(
                        total = 5,
                        onTick = setCountdownText,
                        onFinish = DismissAndRewardAction(dialog, fragmentActivity, action),
                        scope = fragmentActivity.lifecycleScope,
                    )
                )
            }

            /**
             * Reward callback for the manual watch button, which just invokes action.
             */
            private class HomeActionRunner(private val action: () -> Unit) : () -> Unit {
                override fun invoke() {
                    action()
                }
            }

            /**
             * Serves as onFinish for the countdown and repeats the watch button's steps, so the
             * reward ad starts when time runs out.
             */
            private class DismissAndRewardAction(
                private val dialog: Dialog?,
                private val fragmentActivity: FragmentActivity,
                private val action: () -> Unit,
            ) : () -> Unit {
                override fun invoke() {
                    dialog?.dismiss()
                    AdRewardHelper.showRewardAd(fragmentActivity, "free_reward", RewardActionRunner(action))
                }

                /**
                 * Callback given to the reward helper, which runs the caller's action.
                 */
                private class RewardActionRunner(private val action: () -> Unit) : () -> Unit {
                    override fun invoke() {
                        action()
                    }
                }
            }
        }
    }
}
