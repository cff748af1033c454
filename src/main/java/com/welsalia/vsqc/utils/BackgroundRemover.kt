package com.welsalia.vsqc.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.mlkit.vision.segmentation.Segmenter
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import nb.c

object BackgroundRemover {

    private val segmenter: Segmenter = run {
        val segmentOptions =
            pb.a_2.a_3()
                .c(2)
                .a()
        nb.b.a(
            segmentOptions
        )
    }

    fun removeBackground(
        bitmap: Bitmap, scope: CoroutineScope, onFinish: suspend (result: Result<Bitmap>) -> Unit
    ) {
        // setPixel needs a mutable bitmap; the caller's bitmap stays unchanged.
        val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val image = gb.a_2.a(copyBitmap, 0)
        val task = segmenter.B(image)

        task.l { segmentationMask: c ->
            val me = this@BackgroundRemover

            // applyMask reads these object fields, so they must be set before the coroutine
            // launches.
            me.maskBuffer = segmentationMask.a()
            val maskWidth = segmentationMask.b()
            val maskHeight = segmentationMask.c()
            me.maskWidth = maskWidth
            me.maskHeight = maskHeight

            scope.launch {
                val res = me.applyMask(copyBitmap)
                onFinish(Result.success(res))
            }
        }.i {
            scope.launch {
                onFinish(Result.failure(it))
            }
        }
    }

    // 成员变量
    private var maskBuffer: ByteBuffer = ByteBuffer.allocate(0)
    private var maskWidth: Int = 0
    private var maskHeight: Int = 0

    // 应用分割掩膜并返回处理后的 Bitmap
    private suspend fun applyMask(image: Bitmap): Bitmap = coroutineScope {
        image.setHasAlpha(true)
        fun Double.toAPlha() = (this * 255).toInt()

        for (w in 0 until maskWidth)
            for (h in 0 until maskHeight) {
                // 前景置信度较低的像素设为透明
                val alpha = 1.0 - maskBuffer.float
                if (alpha.toAPlha() >= 100) image.setPixel(h, w, Color.TRANSPARENT)
            }

        // Rewinding lets the mask be read again from its start.
        maskBuffer.rewind()
        image
    }
}
