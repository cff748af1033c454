package com.welsalia.vsqc.collage

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.welsalia.vsqc.ui.picture.CollageLayout
import com.welsalia.vsqc.ui.picture.GestureHandler
import com.welsalia.vsqc.ui.picture.MathUtil
import com.welsalia.vsqc.ui.picture.ViewCoordinates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollageGeometryTest {
    private fun quad(vararg p: Double) = arrayOf(doubleArrayOf(p[0], p[1]), doubleArrayOf(p[2], p[3]), doubleArrayOf(p[4], p[5]), doubleArrayOf(p[6], p[7]))

    @Test
    fun findClickedSlotsListsEveryOverlappingSlotInOrderAndFollowsTilt() {
        val layout = CollageLayout()
        layout.layoutPoints = arrayOf(arrayOf(
            quad(0.1, 0.1, 0.6, 0.1, 0.6, 0.6, 0.1, 0.6),
            quad(0.4, 0.4, 0.9, 0.4, 0.9, 0.9, 0.4, 0.9),
            quad(0.5, 0.0, 1.0, 0.25, 0.5, 0.5, 0.0, 0.25), // a diamond: a square turned 45 degrees
        ))
        layout.initLayout(3, 0)
        assertEquals(listOf(0, 1), layout.findClickedSlots(50f, 100f, 100, 200))
        assertEquals(listOf(0), layout.findClickedSlots(20f, 100f, 100, 200))
        assertEquals(listOf(0, 2), layout.findClickedSlots(50f, 30f, 100, 200))
        // inside the diamond's bounding box, outside its tilted edge
        assertEquals(emptyList<Int>(), layout.findClickedSlots(95f, 10f, 100, 200))
        // template 4 slot 0 leans 1.9 degrees: its top edge is lower at the right
        val real = CollageLayout().apply { initLayout(4, 4) }
        assertEquals(listOf(0), real.findClickedSlots(470f, 175f, 1000, 1000))
        assertEquals(emptyList<Int>(), real.findClickedSlots(470f, 170f, 1000, 1000))
    }

    @Test
    fun applyGestureKeepsTheCentreWhileScalingAndAddsDragAndRotation() {
        val layout = CollageLayout().apply { initLayout(4, 0); setCanvasSize(1000, 2000); selectPhotoPosForGesture = 2 }
        val photo = layout.gesturePhoto().apply { relativeX = 0.1f; relativeY = 0.2f; relativeWidth = 0.2f; relativeHeight = 0.1f; rotation = 5f }
        layout.applyGesture(0f, 0f, 1.5f, 10f)
        assertEquals(0.2f, photo.relativeX + photo.relativeWidth / 2, 1e-5f)
        assertEquals(0.25f, photo.relativeY + photo.relativeHeight / 2, 1e-5f)
        assertEquals(0.3f, photo.relativeWidth, 1e-5f)
        assertEquals(0.15f, photo.relativeHeight, 1e-5f)
        assertEquals(15f, photo.rotation, 1e-5f)
        layout.applyGesture(50f, -40f, 1f, -20f)
        assertEquals(0.1f, photo.relativeX, 1e-5f)
        assertEquals(0.155f, photo.relativeY, 1e-5f)
        assertEquals(-5f, photo.rotation, 1e-5f)
    }

    private fun r(rect: com.welsalia.vsqc.ui.picture.Rect) = listOf(rect.x, rect.y, rect.width, rect.height)

    @Test
    fun fitIntoCoversAndFitAspectContains() {
        assertEquals(listOf(0f, -50f, 200f, 200f), r(MathUtil.createFitRect(200f, 100f, 1f)))
        assertEquals(listOf(-150f, 0f, 400f, 200f), r(MathUtil.createFitRect(100f, 200f, 2f)))
        assertEquals(listOf(50f, 0f, 100f, 100f), r(MathUtil.fitAspect(200f, 100f, 1f)))
        assertEquals(listOf(0f, 75f, 100f, 50f), r(MathUtil.fitAspect(100f, 200f, 2f)))
    }

    @Test
    fun containsPointAndRotatePoint() {
        val square = arrayListOf(PointF(0f, 0f), PointF(10f, 0f), PointF(10f, 10f), PointF(0f, 10f))
        assertTrue(MathUtil.containsPoint(square, PointF(5f, 5f)))
        assertFalse(MathUtil.containsPoint(square, PointF(15f, 5f)))
        assertFalse(MathUtil.containsPoint(square, PointF(5f, -1f)))
        assertFalse(MathUtil.containsPoint(arrayListOf(), PointF(0f, 0f)))

        val p = MathUtil.rotatePoint(90.0, 20.0, 10.0, 10.0, 10.0)
        assertEquals(listOf(10f, 0f), listOf(p.x, p.y).map { Math.round(it * 1e4f) / 1e4f })
        val q = MathUtil.rotatePoint(-30.0, 3.0, 7.0, 1.0, 2.0)
        val back = MathUtil.rotatePoint(30.0, q.x.toDouble(), q.y.toDouble(), 1.0, 2.0)
        assertEquals(listOf(3f, 7f), listOf(back.x, back.y).map { Math.round(it * 1e4f) / 1e4f })
    }

    @Test
    fun mapPointBetweenViewsGoesThroughOffsetsAndRotation() {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context)
        val a = View(context)
        val b = View(context)
        root.addView(a)
        root.addView(b)
        a.layout(10, 20, 110, 70)
        a.rotation = 90f
        b.layout(0, 0, 200, 200)
        b.translationX = 5f
        val p = PointF(0f, 0f)
        // (0,0) of a: 50,25 from its centre, turned a quarter clockwise, lands 25,-50 from (60,45)
        ViewCoordinates.mapPointBetweenViews(p, a, root)
        assertEquals(85f, p.x, 1e-3f)
        assertEquals(-5f, p.y, 1e-3f)
        ViewCoordinates.mapPointBetweenViews(p, root, b)
        assertEquals(80f, p.x, 1e-3f)
        ViewCoordinates.mapPointBetweenViews(p, b, a)
        assertEquals(0f, p.x, 1e-3f)
        assertEquals(0f, p.y, 1e-3f)
    }

    private class Recorder : GestureHandler() {
        val calls = mutableListOf<String>()
        override fun onDown(x: Float, y: Float) {}
        override fun onPointerDown() {}
        override fun onPointerUp(activeX: Float, activeY: Float, liftedX: Float, liftedY: Float) {}
        override fun onDrag(lastX: Float, lastY: Float, offsetX: Float, offsetY: Float) { calls += "drag $offsetX $offsetY" }
        override fun onTransform(dx: Float, dy: Float, scale: Float, rot: Float) { calls += "transform $dx $dy $scale ${Math.round(rot * 100) / 100f}" }
        override fun onUp(upX: Float, upY: Float, isClick: Boolean) { calls += "up $isClick" }
    }

    private fun event(action: Int, vararg xy: Float): MotionEvent {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        val t = SystemClock.uptimeMillis()
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    private fun run(vararg steps: Any): List<String> {
        val handler = Recorder()
        val view = View(RuntimeEnvironment.getApplication())
        for (s in steps) if (s is MotionEvent) handler.onTouch(view, s) else Thread.sleep((s as Int).toLong()) // the handler reads wall-clock time
        return handler.calls
    }

    @Test
    fun gestureHandlerTellsTapsDragsAndTransforms() {
        val (down, up, move) = Triple(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE)
        val pDown = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        // a quick, still touch is a tap; an early move is swallowed and spoils the tap
        assertEquals(listOf("up true"), run(event(down, 10f, 10f), event(up, 13f, 12f)))
        assertEquals(listOf("up false"), run(event(down, 10f, 10f), event(move, 30f, 10f), event(up, 30f, 10f)))
        // after the tap timeout a move drags, and the late up is no tap
        assertEquals(listOf("drag 20.0 5.0", "up false"),
            run(event(down, 10f, 10f), 150, event(move, 30f, 15f), event(up, 30f, 15f)))
        // two fingers: midpoint shift, distance ratio, angle change
        assertEquals(listOf("transform -50.0 100.0 2.0 90.0"),
            run(event(down, 0f, 0f), event(pDown, 0f, 0f, 100f, 0f), 150, event(move, 0f, 0f, 0f, 200f)))
        // crossing the ±180° seam turns a little, not almost a full turn back
        assertEquals(listOf("transform 0.0 -10.0 1.0 11.42"),
            run(event(down, 100f, 0f), event(pDown, 100f, 0f, 0f, 10f), 150, event(move, 100f, 0f, 0f, -10f)))
    }
}
