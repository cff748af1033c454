package com.welsalia.vsqc.utils

import java.io.File

object FileTypeUtil {
    private val imageTypes = setOf("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic")

    fun isImageFile(path: String?): Boolean = path != null && path.substringAfterLast('.', "").lowercase() in imageTypes

    /** An image file, or a MediaStore path (".../media/<id>") that resolves through content://media. */
    fun isMediaFile(path: String?): Boolean = isImageFile(path) || path?.contains("/media/") == true

    fun isValidPath(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
