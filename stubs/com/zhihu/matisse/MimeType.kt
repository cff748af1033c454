// Stand-in for Matisse's com.zhihu.matisse.MimeType (not served): the image types a pick may return.
package com.zhihu.matisse

import java.util.EnumSet

enum class MimeType(val mimeType: String) {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp");

    companion object {
        fun ofImage(): Set<MimeType> = EnumSet.allOf(MimeType::class.java)
    }
}
