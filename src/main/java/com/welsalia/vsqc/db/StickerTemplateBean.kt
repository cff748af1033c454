/*
 * A LitePal-stored record that is also Parcelable, carrying four nullable strings between screens.
 */
package com.welsalia.vsqc.db

import android.os.Parcel
import android.os.Parcelable
import org.litepal.crud.LitePalSupport

/** A saved sticker template: the photo, the sticker (drawable name), the text and the composed picture. */
class StickerTemplateBean(
    var photoPath: String? = null,
    var stickerPath: String? = null,
    var text: String? = null,
    var imagePath: String? = null,
) : LitePalSupport(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(photoPath)
        dest.writeString(stickerPath)
        dest.writeString(text)
        dest.writeString(imagePath)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable needs.
     * createFromParcel reads the four strings in the order writeToParcel wrote them, nulls
     * included.
     */
    companion object CREATOR : Parcelable.Creator<StickerTemplateBean> {
        override fun createFromParcel(source: Parcel) = StickerTemplateBean(
            source.readString(), source.readString(), source.readString(), source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<StickerTemplateBean>(size)
    }
}
