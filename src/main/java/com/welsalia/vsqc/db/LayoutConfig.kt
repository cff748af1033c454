/*
 * A Parcelable layout option whose equality, generated by the data class, covers both id and name.
 * defaultConfigs builds a new list of the three built-in choices on each call.
 */
package com.welsalia.vsqc.db

import android.os.Parcel
import android.os.Parcelable

/** A montage layout choice, kept in saved state. */
data class LayoutConfig(val id: Int, val name: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LayoutConfig> {
            // Reads in the order writeToParcel writes, int then string. name is never written as
            // null, so the !! holds.
            override fun createFromParcel(source: Parcel) = LayoutConfig(source.readInt(), source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<LayoutConfig>(size)
        }

        fun defaultConfigs() = arrayListOf(LayoutConfig(0, "竖拼"), LayoutConfig(1, "横拼"), LayoutConfig(2, "宫格"))
    }
}
