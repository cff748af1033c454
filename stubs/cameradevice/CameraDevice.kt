// Stand-in for the phone's camera (android.hardware.Camera as GPUImage's camera loaders drive it): there is no
// camera where the app runs in Robolectric. It opens the back or front camera, keeps the flash state and hands out
// preview frames: a plain drawn picture (sky and ground, colours by facing) of the requested size.
package cameradevice

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

class CameraDevice private constructor(val front: Boolean) {
    var flashOn = false
        private set

    fun setFlash(on: Boolean) {
        flashOn = on
    }

    /** One preview frame of [width] x [height] px. */
    fun frame(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(if (front) Color.rgb(250, 214, 165) else Color.rgb(135, 190, 235))
        val paint = Paint().apply { color = if (front) Color.rgb(120, 80, 60) else Color.rgb(70, 140, 60) }
        canvas.drawRect(0f, height * 0.6f, width.toFloat(), height.toFloat(), paint)
        if (flashOn) canvas.drawColor(Color.argb(60, 255, 255, 255))
        return bitmap
    }

    fun release() {}

    companion object {
        fun open(front: Boolean) = CameraDevice(front)
    }
}
