package com.welsalia.vsqc.utils

import android.net.Uri
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.s2_2
import com.rainy.utils.Utils

object AssetAudioPlayer {

    private var player = r_2.c(Utils.getApp()).w()
    private var currentAsset: String? = ""

    @Synchronized
    fun playAsset(name: String) {
        // The source is reloaded only when the asset name differs.
        if (name != currentAsset) {
            player.W0(s2_2.d(Uri.parse("file:///android_asset/${name}")))
            player.prepare()
            player.setVolume(1.0f)
        }
        // Skipping play() while playing avoids restarting playback.
        if (!player.isPlaying) {
            player.play()
        }
    }
}
