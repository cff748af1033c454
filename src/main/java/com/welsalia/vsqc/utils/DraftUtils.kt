package com.welsalia.vsqc.utils

import android.content.Context
import org.koin.core.context.GlobalContext
import java.io.File

object DraftUtils {
    /** Makes sure the drafts folder (the app's external images/, where captures are saved) exists. */
    fun prepare(): File =
        File(GlobalContext.get().get<Context>().getExternalFilesDir(null), "images").apply { mkdirs() }
}
