package com.welsalia.vsqc.parts

import android.os.Looper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.welsalia.vsqc.utils.AssetAudioPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** each call plays the asset; the source is reloaded only for a new name. */
@RunWith(RobolectricTestRunner::class)
class AssetAudioPlayerTest {

    private val player: SimpleExoPlayer
        get() = AssetAudioPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(null) as SimpleExoPlayer

    private fun uri() = player.currentMediaItem!!.playbackProperties!!.uri.toString()

    /** One test: the player is one per process, so its state carries over. */
    @Test
    fun playsEachCallReloadingOnlyForANewName() {
        AssetAudioPlayer.playAsset("capture.wav")
        val first = player.currentMediaItem
        assertEquals("file:///android_asset/capture.wav", uri())
        assertTrue(player.playWhenReady)

        // Played to its end, the same sound plays again from its start, from the same source.
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (player.playbackState != Player.STATE_ENDED && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(Player.STATE_ENDED, player.playbackState)
        AssetAudioPlayer.playAsset("capture.wav")
        assertSame(first, player.currentMediaItem)
        assertEquals(0L, player.currentPosition)
        assertTrue(player.playWhenReady)

        AssetAudioPlayer.playAsset("other.wav")
        assertEquals("file:///android_asset/other.wav", uri())
        AssetAudioPlayer.playAsset("capture.wav")
        assertNotSame(first, player.currentMediaItem)
        assertEquals("file:///android_asset/capture.wav", uri())
    }
}
