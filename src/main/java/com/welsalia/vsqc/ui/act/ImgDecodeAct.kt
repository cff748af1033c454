/*
 * Decodes the first picked LocalMedia into a bitmap sized down for display and shows it. On save
 * it writes the bitmap as PNG to app-specific storage, records it through LitePal and moves on.
 */
package com.welsalia.vsqc.ui.act

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.rainy.base.BaseMVVMActivity
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.ActImgDecodeBinding
import com.welsalia.vsqc.db.ImageTypeDb
import com.welsalia.vsqc.ui.vm.DefaultVM
import ext.startAct
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/** Shows the image picked in the gallery (extra [EXTRA_MEDIA]) and saves it to the drafts, then opens SaveFinishAct. */
class ImgDecodeAct : BaseMVVMActivity<ActImgDecodeBinding, DefaultVM>() {
    companion object {
        const val EXTRA_MEDIA = "modelList"
        private const val MAX_SIDE = 2048
    }

    private val bitmap by lazy {
        // Decoded on first use in initView. It is null when the extra, its first item or its path
        // is missing, or when decoding fails.
        intent.getParcelableArrayListExtra<LocalMedia>(EXTRA_MEDIA)?.firstOrNull()?.availablePath?.let { decode(it) }
    }

    override fun getLayoutId() = R.layout.act_img_decode

    override fun createViewModel() = DefaultVM()

    override fun initView() {
        vb.imgBack.setOnClickListener { finish() }
        vb.img.setImageBitmap(bitmap)
        vb.tvSave.setOnClickListener { save() }
    }

    /** Decodes a file path or content uri, halving the size until the longer side is at most [MAX_SIDE]. */
    private fun decode(path: String): Bitmap? {
        // Opens a new stream on each call, because the bounds pass uses up the first one.
        val open: () -> InputStream? = {
            if (PictureMimeType.isContent(path)) contentResolver.openInputStream(Uri.parse(path)) else FileInputStream(path)
        }
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true; inSampleSize = 1 }
        open()?.use { BitmapFactory.decodeStream(it, null, options) }
        // Doubles the sample size until the reduced longer side fits. For 5000x3000 it goes from 1
        // to 2 (2500, still over) to 4 (1250), so the image decodes at about 1250x750.
        while (maxOf(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2
        options.inJustDecodeBounds = false
        return open()?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    private fun save() {
        val bmp = bitmap ?: return
        val time = System.currentTimeMillis()
        // The file name and the database row share the same time value.
        val file = File(getExternalFilesDir("images"), "$time.png")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ImageTypeDb(time, file.absolutePath, getString(R.string.draft_type_default)).save()
        startAct(SaveFinishAct::class.java)
        // finish removes this screen, so going back from SaveFinishAct does not return here.
        finish()
    }
}
