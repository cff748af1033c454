package com.welsalia.vsqc.utils

import android.app.Activity

/**
 * The app's ad calls. The ad network is a plain stand-in here: an interstitial closes at once and runs [onClose];
 * a reward video, asked for by the user's tap, counts as watched and runs [onReward].
 */
object AdRewardHelper {
    fun showInterstitial(activity: Activity, placement: String, onClose: () -> Unit) = onClose()

    fun showAd(activity: Activity, placement: String, onClose: () -> Unit) = showInterstitial(activity, placement, onClose)

    fun showRewardAd(activity: Activity, placement: String, onReward: () -> Unit) = onReward()

    fun showRewardVideo(activity: Activity, placement: String, onReward: () -> Unit) = showRewardAd(activity, placement, onReward)
}
