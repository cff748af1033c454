package com.welsalia.vsqc.collage

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.welsalia.vsqc.ui.picture.PictureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    @Before
    fun open() {
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -10_000)
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        PictureActivity.launch(main, 0) // as the camera screen's collage entry does
        act = Robolectric.buildActivity(PictureActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
    }

    private fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    private fun frames() = (0 until b.canvasFL.childCount).map { b.canvasFL.getChildAt(it) }.filterIsInstance<FrameLayout>()
    private fun photo(slot: Int) = frames()[slot].getChildAt(0)

    private fun touch(action: Int, vararg xy: Float) {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        val t = SystemClock.uptimeMillis()
        b.gestureEditView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    private fun tap(x: Float, y: Float) { touch(MotionEvent.ACTION_DOWN, x, y); touch(MotionEvent.ACTION_UP, x, y); idle() }

    private fun deliver(imgW: Int, imgH: Int) {
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        val file = File(act.cacheDir, "p${imgW}x$imgH.png")
        file.outputStream().use { Bitmap.createBitmap(imgW, imgH, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia.create().apply { path = file.path; realPath = file.path }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        idle()
        SystemClock.sleep(700) // the picker ignores a second open within 600 ms
    }

    private fun assertCovers(slot: Int, ratio: Float) {
        val f = frames()[slot]; val p = photo(slot)
        val pw = p.layoutParams.width.toFloat(); val ph = p.layoutParams.height.toFloat()
        assertEquals(ratio, pw / ph, 0.03f)
        assertEquals(0f, minOf(pw - f.layoutParams.width, ph - f.layoutParams.height), 1.5f)
        assertEquals(f.layoutParams.width / 2f, p.x + pw / 2, 1.5f)
        assertEquals(f.layoutParams.height / 2f, p.y + ph / 2, 1.5f)
    }

    @Test
    fun j24_templateSetsRatioSlotsAndFrame() {
        assertEquals(9f / 16, w / h, 0.01f)
        assertEquals(4, frames().size)
        val f0 = frames()[0] // layout 0 slot 0: x 0.101..0.529, y 0.109..0.353
        assertEquals(0.101f * w, f0.x, 1.5f)
        assertEquals(0.109f * h, f0.y, 1.5f)
        assertEquals(0.428f * w, f0.layoutParams.width.toFloat(), 1.5f)
        assertEquals(45 to 80, b.fgIV.drawable.intrinsicWidth to b.fgIV.drawable.intrinsicHeight)
        assertEquals(b.canvasFL.childCount - 1, b.canvasFL.indexOfChild(b.selectedView))
        assertEquals(b.canvasFL.childCount - 2, b.canvasFL.indexOfChild(b.fgIV))

        b.typeRecycler.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        idle()
        assertEquals(3f / 4, w / h, 0.01f)
        assertEquals(7, frames().size)
        assertEquals(-4.8106f, frames()[3].rotation, 1e-4f)
        assertEquals(45 to 60, b.fgIV.drawable.intrinsicWidth to b.fgIV.drawable.intrinsicHeight)
    }

    @Test
    fun j25_emptySlotAsksStorageThenCoversTheSlotWithThePhoto() {
        tap(0.315f * w, 0.231f * h)
        assertTrue(Manifest.permission.READ_EXTERNAL_STORAGE in shadowOf(act).lastRequestedPermission.requestedPermissions)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(act).nextStartedActivity.action) // not the picker
        shadowOf(act.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(0.315f * w, 0.231f * h)
        deliver(300, 100)
        assertCovers(0, 3f)
        tap(0.75f * w, 0.75f * h) // slot 3 of layout 0
        deliver(100, 300)
        assertCovers(3, 1f / 3)
    }

    @Test
    fun j26_selectDragPinchRotateWithTheFrameFollowing() {
        shadowOf(act.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val cx = 0.315f * w; val cy = 0.231f * h
        tap(cx, cy); deliver(300, 100)
        val sel = b.selectedView; val p = photo(0); val f = frames()[0]
        tap(cx, cy)
        assertEquals(View.VISIBLE, sel.visibility)
        assertEquals(p.layoutParams.width, sel.layoutParams.width)
        assertEquals(f.x + p.x, sel.x, 1.5f)

        val x0 = p.x; val y0 = p.y
        touch(MotionEvent.ACTION_DOWN, cx, cy); Thread.sleep(150)
        touch(MotionEvent.ACTION_MOVE, cx + 30, cy + 20); touch(MotionEvent.ACTION_UP, cx + 30, cy + 20); idle()
        assertEquals(x0 + 30, p.x, 0.5f)
        assertEquals(y0 + 20, p.y, 0.5f)
        assertEquals(f.x + p.x, sel.x, 1.5f)
        assertEquals(f.y + p.y, sel.y, 1.5f)

        val width0 = p.layoutParams.width
        val pDown = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        touch(MotionEvent.ACTION_DOWN, cx, cy); touch(pDown, cx, cy, cx + 50, cy); Thread.sleep(150)
        touch(MotionEvent.ACTION_MOVE, cx, cy, cx + 100, cy) // fingers twice as far apart
        touch(MotionEvent.ACTION_MOVE, cx, cy, cx, cy + 100) // then a quarter turn clockwise
        idle()
        assertEquals(2f * width0, p.layoutParams.width.toFloat(), 2f)
        assertEquals(sel.layoutParams.width, p.layoutParams.width)
        assertEquals(90f, p.rotation, 0.01f)
        assertEquals(90f, sel.rotation, 0.01f)

        tap(cx, cy) // the selected photo is the lowest under the tap: the selection clears
        assertEquals(View.GONE, sel.visibility)
        tap(cx, cy)
        assertEquals(View.VISIBLE, sel.visibility)
        tap(2f, 2f) // no slot there
        assertEquals(View.GONE, sel.visibility)
    }

    @Test
    fun j27_replaceTheSelectedPhoto() {
        b.changeBtn.performClick()
        assertEquals("请先选择要替换的图片", ShadowToast.getTextOfLatestToast())
        shadowOf(act.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(0.315f * w, 0.231f * h); deliver(300, 100)
        tap(0.315f * w, 0.5f * h); deliver(300, 100) // slot 1, picked last
        tap(0.315f * w, 0.231f * h) // select slot 0
        b.changeBtn.performClick()
        assertEquals(View.GONE, b.selectedView.visibility)
        deliver(100, 300)
        assertCovers(0, 1f / 3)
        assertCovers(1, 3f)
    }

    @Test
    fun j28_saveDrawsTheCanvasToTheAlbum() {
        b.saveBtn.performClick()
        idle()
        assertEquals("照片已保存至相册", ShadowToast.getTextOfLatestToast())
    }
}
