/*
 * Splash screen on AhzySplashActivity whose overridden hooks supply the layout, ad placement IDs,
 * ads to preload and the next destination. onCreate finds the progress views before observing
 * progressLiveData, so the views exist when the first value arrives. navigateNext picks the guide
 * or the main screen from a stored flag.
 */
package com.welsalia.vsqc.ui.act

import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.vsqc.R
import com.welsalia.vsqc.ui.fragment.GudeFg
import com.rainy.ktx.spGetBoolean
import statusbar.ImmersiveHelper

class SplashAct : AhzySplashActivity() {

    lateinit var progressText: TextView
    lateinit var seekBar: SeekBar

    override fun getLayoutId(): Int {
        return R.layout.act_splash
    }

    override fun navigateNext() {
        // The guide is shown until this flag has been stored
        if (spGetBoolean("is_frist_anim_in_use_crlip", false)) {
            MainAct.start(this)
        } else {
            GudeFg.start(this)
        }
    }

    override fun getPlacementId(): String {
        return "YOUR_TOPON_PLACEMENT_ID"
    }

    /**
     * Each entry pairs an array of placement IDs with an ad type: one interstitial and one reward.
     */
    override fun getPreloadAds() = listOf(
        AhzySplashActivity.PreloadAdConfig(arrayOf("YOUR_TOPON_INTERSTITIAL_PLACEMENT_ID"), TopOnGlobalCallBack.AdType.INTERSTITIAL),
        AhzySplashActivity.PreloadAdConfig(arrayOf("YOUR_TOPON_REWARD_PLACEMENT_ID"), TopOnGlobalCallBack.AdType.REWARD),
    )

    override fun getExtraPlacementId(): String {
        return "YOUR_TOPON_EXTRA_PLACEMENT_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersiveHelper.setStatusBar(this)
        progressText = findViewById(R.id.pb_text)
        seekBar = findViewById(R.id.sb_progress)

        // The observer is tied to this activity's lifecycle, and each value goes to
        // updateProgress.
        progressLiveData.observe(this) { updateProgress(it) }
    }

    /**
     * Shows the value on the seek bar and as a percentage label; for example, 42 gives "42%".
     */
    private fun updateProgress(progress: Int) {
        seekBar.progress = progress
        progressText.text = "$progress%"
    }
}
