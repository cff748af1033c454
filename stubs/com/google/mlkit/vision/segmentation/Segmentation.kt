// Stand-in for ML Kit selfie segmentation (com.google.mlkit.vision.segmentation, not served): a plain mask computed
// from the bitmap. A pixel's foreground confidence grows with its colour distance from the mean border colour.
package com.google.mlkit.vision.segmentation

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt

/** Foreground confidences 0..1 as floats, row by row (index y * width + x), native byte order. */
class SegmentationMask internal constructor(val buffer: ByteBuffer, val width: Int, val height: Int)

interface Segmenter {
    fun process(image: InputImage): Task<SegmentationMask>
}

object Segmentation {

    /** A colour this far from the border colour (fraction of the largest RGB distance) counts as fully foreground. */
    private const val FULL_DISTANCE = 0.25f

    fun getClient(options: SelfieSegmenterOptions): Segmenter = object : Segmenter {
        override fun process(image: InputImage): Task<SegmentationMask> {
            val bitmap = image.bitmapInternal
            val w = image.width
            val h = image.height
            // Without pixels inside a border there is nothing to tell apart.
            if (bitmap == null || w < 3 || h < 3) {
                return Tasks.forException(MlKitException("image of ${w}x$h cannot be segmented", MlKitException.INVALID_ARGUMENT))
            }
            val px = IntArray(w * h)
            bitmap.getPixels(px, 0, w, 0, 0, w, h)
            var r = 0L; var g = 0L; var b = 0L; var n = 0
            for (y in 0 until h) for (x in 0 until w) {
                if (x != 0 && y != 0 && x != w - 1 && y != h - 1) continue
                val c = px[y * w + x]
                r += c shr 16 and 0xff; g += c shr 8 and 0xff; b += c and 0xff; n++
            }
            val br = r / n.toFloat(); val bg = g / n.toFloat(); val bb = b / n.toFloat()
            val buffer = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder())
            for (c in px) {
                val dr = (c shr 16 and 0xff) - br; val dg = (c shr 8 and 0xff) - bg; val db = (c and 0xff) - bb
                val distance = sqrt(dr * dr + dg * dg + db * db) / (255f * sqrt(3f))
                buffer.putFloat((distance / FULL_DISTANCE).coerceAtMost(1f))
            }
            buffer.rewind()
            return Tasks.forResult(SegmentationMask(buffer, w, h))
        }
    }
}
