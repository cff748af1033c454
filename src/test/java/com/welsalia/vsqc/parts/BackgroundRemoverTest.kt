/*
 * Robolectric tests, with native graphics, for BackgroundRemover.removeBackground. Each call runs
 * in a main-dispatcher scope, so its callback fires while the test drains the main looper.
 * remove() idles the looper until the onFinish result arrives and then returns the Result. The
 * tests check it for size, alpha and pixel colours, or for the failure type.
 */
package com.welsalia.vsqc.parts

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.google.mlkit.common.MlKitException
import com.welsalia.vsqc.utils.BackgroundRemover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** low-confidence (background-coloured) pixels turn transparent, also for non-square bitmaps; failures reach onFinish. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundRemoverTest {

    private fun remove(bitmap: Bitmap): Result<Bitmap> {
        var result: Result<Bitmap>? = null
        BackgroundRemover.removeBackground(bitmap, CoroutineScope(Dispatchers.Main)) { result = it }
        // At most 20 drains; if no result has arrived by then, the !! below throws.
        repeat(20) { if (result == null) shadowOf(Looper.getMainLooper()).idle() }
        return result!!
    }

    /** A wide and a tall picture: white background, a red block at the right/bottom end. */
    @Test
    fun nonSquareBackgroundBecomesTransparent() {
        for ((w, h) in listOf(60 to 20, 20 to 60)) {
            val src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            src.eraseColor(Color.WHITE)
            // The red block is the 10x10 square ending 2 px from the right and bottom edges. For
            // 60x20 that is x 48..57 and y 8..17, so (w - 7, h - 7) = (53, 13) lies inside it.
            for (y in h - 12 until h - 2) for (x in w - 12 until w - 2) src.setPixel(x, y, Color.RED)

            val out = remove(src).getOrThrow()

            assertEquals(w, out.width)
            assertEquals(h, out.height)
            assertTrue(out.hasAlpha())
            assertEquals(Color.TRANSPARENT, out.getPixel(0, 0))
            assertEquals(Color.TRANSPARENT, out.getPixel(2, 2))
            assertEquals(Color.RED, out.getPixel(w - 7, h - 7))
            // The caller's bitmap is left as it was.
            assertEquals(Color.WHITE, src.getPixel(0, 0))
        }
    }

    @Test
    fun failureReachesOnFinish() {
        // A 2x2 bitmap must fail, and the failure must come back as an MlKitException inside the
        // Result rather than being thrown.
        val tiny = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val result = remove(tiny)
        assertTrue(result.isFailure)
        assertTrue(result.exceptionOrNull() is MlKitException)
    }
}
