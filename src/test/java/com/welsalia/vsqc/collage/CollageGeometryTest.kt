package com.welsalia.vsqc.collage

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.welsalia.vsqc.ui.picture.CollageLayout
import com.welsalia.vsqc.ui.picture.NoOpGestureHandler
import com.welsalia.vsqc.ui.picture.MathUtil
import com.welsalia.vsqc.ui.picture.Rect
import com.welsalia.vsqc.ui.picture.ViewCoordinates
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

fun motion(action: Int, vararg xy: Float): MotionEvent {
    val n = xy.size / 2
    val props = Array(n) { MotionEvent.PointerProperties().apply { id = it } }
    val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
    val t = SystemClock.uptimeMillis()
    return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
}

val POINTER_2_DOWN = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)

fun near(expected: List<Float>, actual: List<Float>, tol: Float = 1.5f) = expected.zip(actual).forEach { (e, a) -> assertEquals(e, a, tol) }

@RunWith(RobolectricTestRunner::class)
class CollageGeometryTest {
    private fun quad(vararg p: Double) = Array(4) { doubleArrayOf(p[2 * it], p[2 * it + 1]) }
    @Test fun findClickedSlotsOnOverlappingAndTiltedSlots() {
        val layout = CollageLayout()
        layout.layoutPoints = arrayOf(arrayOf(
            quad(0.1, 0.1, 0.6, 0.1, 0.6, 0.6, 0.1, 0.6),
            quad(0.4, 0.4, 0.9, 0.4, 0.9, 0.9, 0.4, 0.9),
            quad(0.5, 0.0, 1.0, 0.25, 0.5, 0.5, 0.0, 0.25), // a square turned 45 degrees
        ))
        layout.initLayout(3, 0)
        val real = CollageLayout().apply { initLayout(4, 4) } // slot 0 tilts 1.9 degrees
        assertEquals(listOf(listOf(0, 1), listOf(0), listOf(0, 2), listOf(), listOf(0), listOf()),
            listOf(50f to 100f, 20f to 100f, 50f to 30f, 95f to 10f).map { (x, y) -> layout.findClickedSlots(x, y, 100, 200) } +
                listOf(175f, 170f).map { real.findClickedSlots(470f, it, 1000, 1000) })
    }

    @Test fun applyGestureKeepsTheCentre() {
        val layout = CollageLayout().apply { initLayout(4, 0); setCanvasSize(1000, 2000); selectPhotoPosForGesture = 2 }
        val photo = layout.gesturePhoto().apply { relativeX = 0.1f; relativeY = 0.2f; relativeWidth = 0.2f; relativeHeight = 0.1f; rotation = 5f }
        layout.applyGesture(0f, 0f, 1.5f, 10f) // same centre, 1.5 times the size
        near(listOf(0.2f, 0.25f, 0.3f, 15f), listOf(photo.relativeX + photo.relativeWidth / 2, photo.relativeY + photo.relativeHeight / 2, photo.relativeWidth, photo.rotation), 1e-5f)
        layout.applyGesture(50f, -40f, 1f, -20f)
        near(listOf(0.1f, 0.155f, -5f), listOf(photo.relativeX, photo.relativeY, photo.rotation), 1e-5f)
    }

    private fun r(rect: Rect) = listOf(rect.x, rect.y, rect.width, rect.height)
    private fun xy(p: PointF) = listOf(p.x, p.y)

    @Test fun fitContainsAndRotate() {
        assertEquals(listOf(0f, -50f, 200f, 200f), r(MathUtil.createFitRect(200f, 100f, 1f)))
        assertEquals(listOf(50f, 0f, 100f, 100f), r(MathUtil.fitAspect(200f, 100f, 1f)))

        val square = arrayListOf(PointF(0f, 0f), PointF(10f, 0f), PointF(10f, 10f), PointF(0f, 10f))
        assertTrue(MathUtil.containsPoint(square, PointF(5f, 5f)))
        assertFalse(MathUtil.containsPoint(square, PointF(15f, 5f)))

        near(listOf(10f, 0f), xy(MathUtil.rotatePoint(90.0, 20.0, 10.0, 10.0, 10.0)), 1e-4f) // a quarter turn anticlockwise
    }

    @Test fun mapPointBetweenViews() {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context)
        val a = View(context).also { root.addView(it); it.layout(10, 20, 110, 70); it.rotation = 90f }
        val b = View(context).also { root.addView(it); it.layout(0, 0, 200, 200); it.translationX = 5f }
        val p = PointF(0f, 0f)
        val map = { from: View, to: View -> ViewCoordinates.mapPointBetweenViews(p, from, to); xy(p) }
        // a's (0,0): (-50,-25) from its centre (60,45), turned clockwise: (25,-50)
        near(listOf(85f, -5f, 80f, -5f, 0f, 0f), map(a, root) + map(root, b) + map(b, a), 1e-3f)
    }

    private fun run(vararg steps: Any): List<String> {
        val calls = mutableListOf<String>()
        val handler = object : NoOpGestureHandler() {
            override fun onDrag(lastX: Float, lastY: Float, dx: Float, dy: Float) { calls += "drag $dx $dy" }
            override fun onTransform(dx: Float, dy: Float, scale: Float, rot: Float) { calls += "transform $dx $dy $scale ${Math.round(rot * 100) / 100f}" }
            override fun onUp(upX: Float, upY: Float, isClick: Boolean) { calls += "up $isClick" }
        }
        for (s in steps) if (s is MotionEvent) handler.onTouch(null, s) else Thread.sleep((s as Int).toLong()) // wall-clock time
        return calls
    }

    @Test fun gestureHandlerTellsTapsDragsAndTransforms() {
        val (down, up, move) = Triple(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE)
        // a quick, still touch is a tap; an early move is swallowed and spoils the tap
        assertEquals(listOf("up true"), run(motion(down, 10f, 10f), motion(up, 13f, 12f)))
        assertEquals(listOf("up false"), run(motion(down, 10f, 10f), motion(move, 30f, 10f), motion(up, 30f, 10f)))
        // after the tap timeout a move drags, and the late up is no tap
        assertEquals(listOf("drag 20.0 5.0", "up false"), run(motion(down, 10f, 10f), 150, motion(move, 30f, 15f), motion(up, 30f, 15f)))
        // two fingers: midpoint shift, distance ratio, angle change
        assertEquals(listOf("transform -50.0 100.0 2.0 90.0"),
            run(motion(down, 0f, 0f), motion(POINTER_2_DOWN, 0f, 0f, 100f, 0f), 150, motion(move, 0f, 0f, 0f, 200f)))
        // crossing the ±180° seam turns a little, not almost a full turn back
        assertEquals(listOf("transform 0.0 -10.0 1.0 11.42"),
            run(motion(down, 100f, 0f), motion(POINTER_2_DOWN, 100f, 0f, 0f, 10f), 150, motion(move, 100f, 0f, 0f, -10f)))
    }
}
