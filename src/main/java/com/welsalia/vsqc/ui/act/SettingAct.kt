/*
 * Settings page built on AhzyMineFragment, supplying the version label and the buy action that the
 * base class asks for. Once the view exists, it sets the status bar to immersive and binds this
 * fragment as click handler along with the Koin-provided SettingVM. It then tries to show a native
 * ad and requests an interstitial. The click methods close the activity, start WeChat login or
 * open the account page.
 */
package com.welsalia.vsqc.ui.act

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.welsalia.base.util.Router
import com.welsalia.common.module.mine.AhzyMineFragment
import com.welsalia.common.util.AdPolicy
import com.welsalia.topon.module.nativee.NativeAdHelper2
import com.welsalia.vsqc.databinding.ActSettingBinding
import com.welsalia.vsqc.ui.vm.SettingVM
import com.welsalia.vsqc.utils.AdRewardHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import statusbar.ImmersiveHelper

class SettingAct : AhzyMineFragment<ActSettingBinding, SettingVM>() {
    override fun getVersionTextView(): TextView = binding.tvVersion

    override fun openBuy() {
        BuyAct.start(requireActivity(), false)
    }

    /**
     * Lazy defers reading mViewBinding to first use, which happens after super.onViewCreated has
     * run.
     */
    val binding: ActSettingBinding by lazy { mViewBinding }
    override val viewModel: SettingVM by viewModel()

    /**
     * Built on first use, which occurs only inside loadNativeAd when an ad may be shown, so no
     * helper is made otherwise.
     */
    val adHelper: NativeAdHelper2 by lazy { NativeAdHelper2(requireActivity())}

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        ImmersiveHelper.setImmersive(requireActivity())
        binding.setLifecycleOwner(this)
        binding.onClickListener = this
        binding.viewModel = viewModel
        loadNativeAd()

        AdRewardHelper.showInterstitial(requireActivity(), "") {}
    }

    // 关闭
    fun onCloseClick(v: View) {
        requireActivity().finish()
    }

    fun onClickLogin(v: View) {
        WeChatLoginAct.launchLogin(this)
    }

    fun onClickAccountSetting(v: View) {
        Router.from(this).start(AccountAct::class.java)
    }

    fun loadNativeAd() {
        val canShow = AdPolicy.canShowNativeAd("")

        // The ad container is filled only when AdPolicy allows a native ad; otherwise it stays
        // untouched.
        if (canShow){
            adHelper.show("", mViewBinding.adContainer)
        }
    }

    companion object SettingLauncher {
        /**
         * Stores isBuy in the route extras for the started screen.
         */
        fun start(any: Any, isBuy: Boolean) {
            Router.from(any).put("isBuy", isBuy).start(SettingAct::class.java)
        }
    }
}
