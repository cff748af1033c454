/*
 * Fragment for the sample screen whose layout binds both this page and a SampleViewModel built by
 * the application-level AndroidViewModel factory. Back presses are intercepted so an interstitial
 * ad plays before the activity finishes. The VIP button finishes at once for VIP users. Otherwise
 * it opens the VIP purchase page, whose free option raises the dialog configured by
 * FreeDialogConfig.
 */
package com.welsalia.vsqc.ui.act

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.util.Router
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.vsqc.databinding.ActSampleBinding
import com.welsalia.vsqc.ui.dto.RyLjTitleDTO
import com.welsalia.vsqc.ui.vm.SampleViewModel
import com.welsalia.vsqc.utils.AdRewardHelper
import com.rainy.dialog.bindDialog
import statusbar.ImmersiveHelper

class SampleAct : BaseVMFragment<ActSampleBinding, SampleViewModel>() {

    override val viewModel: SampleViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    override fun allowsFinish(): Boolean = false

    /**
     * Returning true marks the press as consumed, so the activity is finished only by the
     * interstitial callback, not by the default back handling.
     */
    override fun onBackPressed(fromBar: Boolean): Boolean {
        showInterstitialThenFinish()
        return true
    }

    fun showInterstitialThenFinish() {
        AdRewardHelper.showInterstitial(requireActivity(), "home_inter") {
            requireActivity().finish()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ImmersiveHelper.setImmersive(requireActivity())
        // A lifecycle owner is required for LiveData exposed by the bound view model to refresh
        // the views.
        mViewBinding.setLifecycleOwner(this)
        mViewBinding.page = this
        mViewBinding.vm = viewModel

        mViewBinding.btnVip.setOnClickListener { onVipClick(it) }
    }

    private fun onVipClick(v: View) {
        if (AhzyLib.isVip(requireContext())) {
            requireActivity().finish()
        } else {
            AhzyVipFragment.start(
                this,
                BuyAct::class.java,
                onFree = {
                    bindDialog(FreeDialogConfig).show(this)
                },
                onPay = {}
            )
        }
    }

    companion object {
        /**
         * Routes to SampleAct with the DTO stored under the key "sample".
         */
        fun start(any: Any, data: RyLjTitleDTO) {
            Router.from(any).put("sample", data).start(SampleAct::class.java)
        }
    }
}
