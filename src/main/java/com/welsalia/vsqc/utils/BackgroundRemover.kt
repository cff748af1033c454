/*
 * Makes the background of a picture transparent using ML Kit selfie segmentation. removeBackground
 * copies the bitmap and runs the segmenter asynchronously, storing the returned mask in object
 * fields; applyMask then reads those fields to clear low-confidence pixels, and the result is
 * handed to onFinish in the caller's scope.
 */
package com.welsalia.vsqc.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.Segmentation
import com.google.mlkit.vision.segmentation.SegmentationMask
import com.google.mlkit.vision.segmentation.Segmenter
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

object BackgroundRemover {

    private val segmenter: Segmenter = run {
        val segmentOptions =
            SelfieSegmenterOptions.Builder()
                .setDetectorMode(SelfieSegmenterOptions.SINGLE_IMAGE_MODE)
                .build()
        Segmentation.getClient(
            segmentOptions
        )
    }

    fun removeBackground(
        bitmap: Bitmap, scope: CoroutineScope, onFinish: suspend (result: Result<Bitmap>) -> Unit
    ) {
        // A mutable ARGB_8888 copy is needed because setPixel edits pixels in place, and the
        // caller's bitmap stays untouched.
        val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val image = InputImage.fromBitmap(copyBitmap, 0)
        val task = segmenter.process(image)

        task.addOnSuccessListener { segmentationMask: SegmentationMask ->
            maskBuffer = segmentationMask.buffer
            maskWidth = segmentationMask.width
            maskHeight = segmentationMask.height

            scope.launch {
                // runCatching turns any exception from applyMask into a failed Result, so onFinish
                // is called on both paths.
                onFinish(runCatching { applyMask(copyBitmap) })
            }
        }.addOnFailureListener {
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
        fun Double.toAlpha() = (this * 255).toInt()

        // The mask runs row by row: y outer, x inner.
        for (y in 0 until maskHeight)
            for (x in 0 until maskWidth) {
                // 前景置信度较低的像素设为透明
                val alpha = 1.0 - maskBuffer.float
                // Example: confidence 0.5 gives alpha 0.5 and 127 ≥ 100, so the pixel is cleared;
                // confidence 0.7 gives 76, so it is kept, which means pixels below about 0.61
                // confidence become transparent.
                if (alpha.toAlpha() >= 100) image.setPixel(x, y, Color.TRANSPARENT)
            }

        maskBuffer.rewind()
        image
    }
}
