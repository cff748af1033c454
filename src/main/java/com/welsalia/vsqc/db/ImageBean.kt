package com.welsalia.vsqc.db

/** An overlay image of the camera's image list: its category [key] and drawable [resId]. */
data class ImageBean(val key: String, val resId: Int)
