package model

import androidx.databinding.ObservableBoolean

/** An album of the sticker center. */
data class StickerGroup(val id: Long? = null, val name: String = "", val cover: String = "", val vip: Int = 0)

/** A sticker category of the editor. */
data class StickerType(val id: Long? = null, val name: String = "", val icon: String = "", val vip: Int = 0) {
    val selected = ObservableBoolean()
}
