/*
 * Robolectric tests for the collage editor PictureActivity on an 800x1280 dp screen. Each test
 * opens the activity from the intent that launch() starts, after resetting the picker's static
 * click guard and granting storage read. Helpers treat the FrameLayout children of the canvas as
 * slots and drive the gesture view with synthesized touch events. They answer the picker by
 * writing a real PNG of a chosen size and passing it to the selector's result listener. Geometry
 * is checked in fractions of the canvas size, so assertions hold for whatever pixel size layout
 * produces.
 */
package com.welsalia.vsqc.collage

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent.*
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.welsalia.vsqc.ui.picture.PictureActivity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp")
class PictureActivityTest {
    private lateinit var act: PictureActivity
    private val b get() = act.binding
    private val w get() = b.canvasFL.width.toFloat()
    private val h get() = b.canvasFL.height.toFloat()
    private val cx get() = 0.315f * w // centre of template 0's slot 0
    private val cy get() = 0.231f * h

    @Before fun open() {
        // lastClickTime is static and outlives each test, so setting it far in the past lets this
        // test's first picker open pass the guard.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -10_000)
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        PictureActivity.launch(main, 0) // as the camera screen's collage entry does
        // The activity is built from the intent recorded on the plain activity, so whatever launch
        // put into it reaches onCreate.
        act = Robolectric.buildActivity(PictureActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(act.application).grantPermissions(READ_EXTERNAL_STORAGE)
        idle()
    }

    /**
     * Four 50 ms steps advance the paused main looper by 200 ms in all, running posted and delayed
     * work due in that window.
     */
    private fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    /**
     * Only FrameLayout children count as slots; other canvas children, such as the foreground
     * image, are skipped.
     */
    private fun frames() = (0 until b.canvasFL.childCount).map { b.canvasFL.getChildAt(it) }.filterIsInstance<FrameLayout>()
    private fun photo(slot: Int) = frames()[slot].getChildAt(0)
    private fun touch(action: Int, vararg xy: Float) = b.gestureEditView.dispatchTouchEvent(motion(action, *xy))
    private fun tap(x: Float, y: Float) { touch(ACTION_DOWN, x, y); touch(ACTION_UP, x, y); idle() }

    private fun pick(x: Float, y: Float, imgW: Int, imgH: Int) { tap(x, y); deliver(imgW, imgH) }
    /**
     * Each delivery first pops the picker launch it answers; the file name is built from the size,
     * e.g. p300100.png, so picks of the same size overwrite one file.
     */
    private fun deliver(imgW: Int, imgH: Int, asContentUri: Boolean = false) {
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        val file = File(act.getExternalFilesDir("Pictures"), "p$imgW$imgH.png")
        file.outputStream().use { Bitmap.createBitmap(imgW, imgH, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // With asContentUri the realPath handed over is a FileProvider content URI string instead
        // of a file path.
        val path = if (asContentUri) FileProvider.getUriForFile(act, "com.hfssy.peeloffcamerafilter", file).toString() else file.path
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.create().apply { realPath = path }))
        idle()
        SystemClock.sleep(700) // the picker ignores opens within 600 ms
    }

    private fun assertCovers(slot: Int, ratio: Float) { // the photo's ratio, covering the slot, centred
        val f = frames()[slot].layoutParams; val p = photo(slot)
        val pw = p.layoutParams.width.toFloat(); val ph = p.layoutParams.height.toFloat()
        assertEquals(ratio, pw / ph, 0.03f)
        // The first pair requires the photo to overshoot the slot by 0 on its tighter side. For
        // example, a 3:1 photo of height H in a slot of width W and height H is 3H wide, and
        // min(3H - W, 0) is 0 when 3H >= W. The other two pairs put the photo's centre at the
        // slot's centre.
        near(listOf(0f, f.width / 2f, f.height / 2f), listOf(minOf(pw - f.width, ph - f.height), p.x + pw / 2, p.y + ph / 2))
    }

    @Test fun templateRatioSlotsFrame() {
        assertEquals(4, frames().size)
        val f0 = frames()[0]
        assertEquals(9f / 16, w / h, 0.01f)
        near(listOf(0.101f * w, 0.109f * h, 0.428f * w), listOf(f0.x, f0.y, f0.layoutParams.width.toFloat()))
        assertEquals(80, b.fgIV.drawable.intrinsicHeight) // pin_icon1
        assertEquals(b.canvasFL.childCount - 2, b.canvasFL.indexOfChild(b.fgIV)) // frame over photos, selection on top

        // Template 5 brings seven slots, another frame drawable, a 3:4 canvas and a tilted slot 3.
        b.typeRecycler.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        idle()
        assertEquals(7 to 60, frames().size to b.fgIV.drawable.intrinsicHeight)
        near(listOf(3f / 4, -4.8106f), listOf(w / h, frames()[3].rotation), 1e-2f)
    }

    @Test fun emptySlotAsksStorageThenCovers() {
        // With read denied, the tap must request the permission rather than open the picker;
        // granting it afterwards lets pick's own tap reach the picker.
        shadowOf(act.application).denyPermissions(READ_EXTERNAL_STORAGE)
        tap(cx, cy)
        assertTrue(READ_EXTERNAL_STORAGE in shadowOf(act).lastRequestedPermission.requestedPermissions)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(act).nextStartedActivity.action) // not the picker
        shadowOf(act.application).grantPermissions(READ_EXTERNAL_STORAGE)
        pick(cx, cy, 300, 100)
        assertCovers(0, 3f)
        tap(0.75f * w, 0.75f * h); deliver(100, 300, asContentUri = true) // slot 3, as a content URI
        assertCovers(3, 1f / 3)
    }

    @Test fun selectDragPinchRotate() {
        pick(cx, cy, 300, 100)
        val sel = b.selectedView; val p = photo(0); val f = frames()[0]
        tap(cx, cy)
        assertEquals(View.VISIBLE to p.layoutParams.width, sel.visibility to sel.layoutParams.width)

        val x0 = p.x; val y0 = p.y
        touch(ACTION_DOWN, cx, cy); Thread.sleep(150) // past the tap timeout
        touch(ACTION_MOVE, cx + 30, cy + 20); touch(ACTION_UP, cx + 30, cy + 20); idle()
        // The selection overlay lives in canvas coordinates, so it sits at the slot's offset plus
        // the photo's offset inside the slot.
        near(listOf(x0 + 30, y0 + 20, f.x + p.x, f.y + p.y), listOf(p.x, p.y, sel.x, sel.y))

        val width0 = p.layoutParams.width
        // The second finger lands 50 px right of the first; the sleep puts the following moves
        // past the tap timeout so they take effect.
        touch(ACTION_DOWN, cx, cy); touch(POINTER_2_DOWN, cx, cy, cx + 50, cy); Thread.sleep(150)
        touch(ACTION_MOVE, cx, cy, cx + 100, cy) // fingers twice as far apart
        touch(ACTION_MOVE, cx, cy, cx, cy + 100) // then a quarter turn clockwise
        idle()
        val pw = p.layoutParams.width.toFloat()
        // Going from 50 to 100 px apart doubles the width. Moving the second finger from right of
        // the first to below it turns the finger vector 90 degrees, and the overlay matches both.
        near(listOf(2f * width0, pw, 90f, 90f), listOf(pw, sel.layoutParams.width.toFloat(), p.rotation, sel.rotation))
        // Both fingers move within the tap timeout (swallowed); the next move scales from where they were.
        touch(ACTION_DOWN, cx, cy); touch(POINTER_2_DOWN, cx, cy, cx + 50, cy)
        touch(ACTION_MOVE, cx, cy, cx + 100, cy); Thread.sleep(150)
        touch(ACTION_MOVE, cx, cy, cx + 150, cy); idle()
        // The reference is the 100 px spacing left by the swallowed move, so 150 px gives 1.5x,
        // not the 3x that the first 50 px spacing would give.
        assertEquals(1.5f * pw, p.layoutParams.width.toFloat(), 2f)

        tap(cx, cy) // the selected photo is the lowest under the tap: the selection clears
        val cleared = sel.visibility
        tap(cx, cy); tap(2f, 2f) // selects again; no slot at (2, 2): clears
        assertEquals(View.GONE to View.GONE, cleared to sel.visibility)

        b.typeRecycler.findViewHolderForAdapterPosition(5)!!.itemView.performClick(); idle() // tilted slots
        // Centre of the tilted slot in canvas coordinates, from its position and layout size; it
        // is used both to pick and to pinch.
        val t = frames()[3]; val tx = t.x + t.layoutParams.width / 2f; val ty = t.y + t.layoutParams.height / 2f
        pick(tx, ty, 300, 100); tap(tx, ty)
        touch(ACTION_DOWN, tx, ty); touch(POINTER_2_DOWN, tx, ty, tx + 50, ty); Thread.sleep(150)
        touch(ACTION_MOVE, tx, ty, tx + 75, ty); idle() // 1.5x in one move
        val tp = t.getChildAt(0); val tw = tp.layoutParams.width.toFloat(); val th = tp.layoutParams.height.toFloat()
        // The photo's centre is mapped through the tilted slot's matrix and shifted by the slot's
        // left and top to find where it shows on the canvas; the overlay must be centred there at
        // the photo's new width.
        val c = floatArrayOf(tp.x + tw / 2, tp.y + th / 2).also { t.matrix.mapPoints(it) } // the photo's centre
        near(listOf(c[0] + t.left, c[1] + t.top, tw), listOf(sel.x + sel.layoutParams.width / 2f, sel.y + sel.layoutParams.height / 2f, sel.layoutParams.width.toFloat()))
    }

    @Test fun replaceTheSelectedPhoto() {
        b.changeBtn.performClick()
        // Before any photo is selected, the change button shows this toast.
        assertEquals("请先选择要替换的图片", ShadowToast.getTextOfLatestToast())
        pick(cx, cy, 300, 100)
        pick(cx, 0.5f * h, 300, 100) // slot 1, picked last
        tap(cx, cy) // select slot 0
        b.changeBtn.performClick()
        // The delivered picture replaces only the selected slot 0, and slot 1 keeps its 3:1 photo
        // even though it was picked last.
        deliver(100, 300)
        assertCovers(0, 1f / 3)
        assertCovers(1, 3f)
    }

    @Test fun saveToAlbum() {
        // Saving a canvas with no photos still reports success.
        b.saveBtn.performClick()
        assertEquals("照片已保存至相册", ShadowToast.getTextOfLatestToast())
        assertFalse(File(Environment.getExternalStorageDirectory(), "DCIM/Test Canvas/output.png").exists()) // no empty stray file
    }
}
