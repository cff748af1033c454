/*
 * Tests for the collage screen's geometry and touch handling. They check which slots a tap hits,
 * how a gesture moves a photo, aspect fitting, point rotation, and mapping a point between
 * transformed views. They also check how the gesture handler tells taps, drags and two-finger
 * transforms apart. The top-level helpers build multi-pointer events and compare lists of floats
 * within a tolerance.
 */
package com.welsalia.vsqc.collage

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.welsalia.vsqc.ui.picture.CollageLayout
import com.welsalia.vsqc.ui.picture.NoOpGestureHandler
import com.welsalia.vsqc.ui.picture.MathUtil
import com.welsalia.vsqc.ui.picture.ViewCoordinates
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Takes x,y pairs, one pair per pointer, with ids counting up from 0; a trailing odd value is
 * ignored, and down time and event time are the same current uptime.
 */
fun motion(action: Int, vararg xy: Float): MotionEvent {
    val n = xy.size / 2
    val props = Array(n) { MotionEvent.PointerProperties().apply { id = it } }
    val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
    val t = SystemClock.uptimeMillis()
    return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
}

/**
 * ACTION_POINTER_DOWN for pointer index 1: 5 or (1 shl 8) gives 261.
 */
val POINTER_2_DOWN = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)

/**
 * zip stops at the shorter list, so any extra values go unchecked.
 */
fun near(expected: List<Float>, actual: List<Float>, tol: Float = 1.5f) = expected.zip(actual).forEach { (e, a) -> assertEquals(e, a, tol) }

@RunWith(RobolectricTestRunner::class)
class CollageGeometryTest {
    /**
     * Turns eight numbers into four corners of [x, y].
     */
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
        // Taps are divided by the canvas size. (50,100) on 100 by 200 is (0.5,0.5): inside slots 0
        // and 1, and only on slot 2's bottom corner. (50,30) is (0.5,0.15): inside slot 0 and the
        // diamond. (95,10) hits nothing. On the real layout of 1000 px, y 175 at x 470 is inside
        // slot 0, and y 170 is not.
        assertEquals(listOf(listOf(0, 1), listOf(0, 2), listOf(), listOf(0), listOf()),
            listOf(50f to 100f, 50f to 30f, 95f to 10f).map { (x, y) -> layout.findClickedSlots(x, y, 100, 200) } +
                listOf(175f, 170f).map { real.findClickedSlots(470f, it, 1000, 1000) })
    }

    @Test fun applyGestureKeepsTheCentre() {
        val layout = CollageLayout().apply { initLayout(4, 0); setCanvasSize(1000, 2000); selectPhotoPosForGesture = 2 }
        val photo = layout.gesturePhoto().apply { relativeX = 0.1f; relativeY = 0.2f; relativeWidth = 0.2f; relativeHeight = 0.1f; rotation = 5f }
        // Width grows from 0.2 to 0.3 and rotation from 5 to 15, while the centre stays at (0.2,
        // 0.25).
        layout.applyGesture(0f, 0f, 1.5f, 10f) // same centre, 1.5 times the size
        near(listOf(0.2f, 0.25f, 0.3f, 15f), photo.run { listOf(relativeX + relativeWidth / 2, relativeY + relativeHeight / 2, relativeWidth, rotation) }, 1e-5f)
    }

    private fun xy(p: PointF) = listOf(p.x, p.y)

    @Test fun fitAspectAndRotate() { // fitInto, containsPoint, findClickedSlots
        assertEquals(listOf(50f, 0f, 100f, 100f), MathUtil.fitAspect(200f, 100f, 1f).run { listOf(x, y, width, height) })
        // Around (10,10), the offset (10,0) becomes (0,-10), which gives the point (10,0).
        near(listOf(10f, 0f), xy(MathUtil.rotatePoint(90.0, 20.0, 10.0, 10.0, 10.0)), 1e-4f) // a quarter turn anticlockwise
    }

    @Test fun mapPointBetweenViews() {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context)
        val a = View(context).also { root.addView(it); it.layout(10, 20, 110, 70); it.rotation = 90f }
        val b = View(context).also { root.addView(it); it.layout(0, 0, 200, 200); it.translationX = 5f }
        val p = PointF(80f, -5f) // (85,-5) in root: a's (0,0), (-50,-25) from its centre (60,45), turned clockwise
        // The point is mapped in place, from b's coordinates into a's.
        ViewCoordinates.mapPointBetweenViews(p, b, a)
        near(listOf(0f, 0f), xy(p), 1e-3f)
    }

    private fun run(vararg steps: Any): List<String> {
        val calls = mutableListOf<String>()
        val handler = object : NoOpGestureHandler() {
            override fun onDrag(lastX: Float, lastY: Float, dx: Float, dy: Float) { calls += "drag $dx $dy" }
            // Rotation is rounded to two decimals so the expected string stays stable.
            override fun onTransform(dx: Float, dy: Float, scale: Float, rot: Float) { calls += "transform $dx $dy $scale ${Math.round(rot * 100) / 100f}" }
            override fun onUp(upX: Float, upY: Float, isClick: Boolean) { calls += "up $isClick" }
        }
        // Each Int is a real pause in milliseconds between events, and the view argument is null.
        for (s in steps) if (s is MotionEvent) handler.onTouch(null, s) else Thread.sleep((s as Int).toLong())
        return calls
    }

    @Test fun gestureHandlerTellsTapsDragsAndTransforms() {
        val (down, up, move) = Triple(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE)
        // a quick still touch taps; an early move is swallowed and spoils it
        assertEquals(listOf("up true"), run(motion(down, 10f, 10f), motion(up, 13f, 12f)))
        assertEquals(listOf("up false"), run(motion(down, 10f, 10f), motion(move, 30f, 10f), motion(up, 30f, 10f)))
        // (drag, pinch) crossing ±180° turns a little, not almost a full turn back
        assertEquals(listOf("transform 0.0 -10.0 1.0 11.42"),
            run(motion(down, 100f, 0f), motion(POINTER_2_DOWN, 100f, 0f, 0f, 10f), 150, motion(move, 100f, 0f, 0f, -10f)))
    }
}
