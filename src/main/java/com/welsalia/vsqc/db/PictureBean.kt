package com.welsalia.vsqc.db

/** A collage template: thumbnail [icon], frame drawable [res], slot count [type], canvas ratio "w:h". */
data class PictureBean(val id: Int, val icon: Int, val res: Int, val type: Int, val sizeRatio: String, val name: String)
