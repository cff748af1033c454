// Stand-in for the TopOn ad network behind com.welsalia.topon (the maker's ad SDK): no ad is served here.
// An interstitial closes at once and runs its callback. A reward video is a plain dialog standing for the video:
// "看完" finishes it and runs the reward; "关闭" closes it and nothing runs.
package com.welsalia.topon

import android.app.Activity
import android.app.AlertDialog

object TopOnAds {
    fun showInterstitial(activity: Activity, placement: String, onClose: () -> Unit) = onClose()

    fun showRewardVideo(activity: Activity, placement: String, onReward: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("激励视频")
            .setMessage("视频广告（$placement）")
            .setPositiveButton("看完") { _, _ -> onReward() }
            .setNegativeButton("关闭", null)
            .setCancelable(false)
            .show()
    }
}
