package com.welsalia.vsqc.db

/** The center's album list is one thing under two names. */
typealias StickersTypeBean = model.StickerGroup
