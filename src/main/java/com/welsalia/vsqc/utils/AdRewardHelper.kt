package com.welsalia.vsqc.utils

import android.app.Activity
import com.welsalia.topon.TopOnAds

/**
 * The app's ad calls, through the ad network: an interstitial runs [onClose] when it closes; a reward video runs
 * [onReward] only when the user has watched it to the end.
 */
object AdRewardHelper {
    fun showInterstitial(activity: Activity, placement: String, onClose: () -> Unit) =
        TopOnAds.showInterstitial(activity, placement, onClose)

    fun showAd(activity: Activity, placement: String, onClose: () -> Unit) = showInterstitial(activity, placement, onClose)

    fun showRewardAd(activity: Activity, placement: String, onReward: () -> Unit) =
        TopOnAds.showRewardVideo(activity, placement, onReward)

    fun showRewardVideo(activity: Activity, placement: String, onReward: () -> Unit) = showRewardAd(activity, placement, onReward)
}
