package com.welsalia.vsqc.ui.picture

/** One slot's photo: position and size as fractions of the canvas, rotation in degrees. */
class PhotoState {
    var relativeX = 0f
    var relativeY = 0f
    var relativeWidth = 0f
    var relativeHeight = 0f
    var rotation = 0f
    var hasPhoto = false
}
