package com.welsalia.vsqc.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object MediaPathUtils {
    /** The file path behind [uri]: a file uri's own path, else the MediaStore DATA column (null when not found). */
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }
}
