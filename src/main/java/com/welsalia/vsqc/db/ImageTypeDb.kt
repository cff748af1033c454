package com.welsalia.vsqc.db

import org.litepal.crud.LitePalSupport

/** A saved photo: when it was taken, its file, and the filter name it was taken with. Defaults give LitePal a no-arg constructor. */
class ImageTypeDb(
    var time: Long = 0,
    var path: String = "",
    var type: String = ""
) : LitePalSupport()
