package com.welsalia.vsqc.db

/** A sticker of the catalogue; path is its drawable name. */
data class StickerBean(
    val id: Long? = null,
    val typeId: Long = 0L,
    val groupId: Long = 0L,
    val name: String = "",
    val path: String? = null,
    val vip: Int = 0,
)
