package com.welsalia.vsqc.utils

import android.content.Context
import android.media.AudioManager
import org.koin.core.context.GlobalContext

/** The system key-click sound for a control touched on the camera screen. */
object ClickFeedback {
    fun perform() {
        val audio = GlobalContext.get().get<Context>().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.playSoundEffect(AudioManager.FX_KEY_CLICK)
    }
}
