/*
 * Plays sounds bundled in the app's assets through one shared player; a call loads new media only
 * when the asset name changes, otherwise it resumes or restarts the current sound, and
 * synchronization keeps concurrent calls from interleaving.
 */
package com.welsalia.vsqc.utils

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.rainy.utils.Utils

object AssetAudioPlayer {

    private var player = SimpleExoPlayer.Builder(Utils.getApp()).build()
    private var currentAsset: String? = ""

    @Synchronized
    fun playAsset(name: String) {
        // A repeat call with the same name while that sound is still playing does nothing.
        if (name != currentAsset) {
            player.setMediaItem(MediaItem.fromUri(Uri.parse("file:///android_asset/${name}")))
            currentAsset = name
            player.prepare()
            player.setVolume(1.0f)
        }
        if (!player.isPlaying) {
            // A finished sound plays again from its start.
            if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
            player.play()
        }
    }
}
