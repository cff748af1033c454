/*
 * Draws a stroked rectangle outline as a selection frame over a photo. updateFromPhoto sizes it
 * from a PhotoState's canvas fractions and places its corner by rotating the photo's top-left
 * around the photo view's centre. It then applies the photo's rotation to itself. onDraw only
 * strokes the view's bounds.
 */
package com.welsalia.vsqc.ui.picture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

class SelectedView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    companion object {
        /**
         * With a 0dp value the frame fits the photo exactly; a larger value grows each side by
         * PADDING.
         */
        val PADDING: Int = PictureHelper.dpToPx(0f).toInt() // 边框与图片的距离
    }
    lateinit var paint: Paint

    init {
        initPaint()
    }

    fun initPaint() {
        paint = Paint()
        paint.color = Color.parseColor("#A79BFF")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 5f
    }

    fun updateFromPhoto(photoState: PhotoState, canvasW: Int, canvasH: Int, photoIV: ImageView,degree: Double) {
        val newWidth = (photoState.relativeWidth * canvasW).toInt() + 2 * SelectedView.PADDING
        val newHeight = (photoState.relativeHeight * canvasH).toInt() + 2 * SelectedView.PADDING

        // left top = (left,  top) | right bottom = (left + width, top + height)
        val left = photoState.relativeX * canvasW - PADDING
        val top = photoState.relativeY * canvasH - PADDING
        val point = PointF(left, top)

        // center
        val centerX = photoIV.x + photoIV.layoutParams.width / 2f
        val centerY = photoIV.y + photoIV.layoutParams.height / 2f
        val center = PointF(centerX, centerY)
        // The centre is taken in the photo's parent space, then mapped into the grandparent's
        // space to match the canvas-based corner.
        ViewCoordinates.mapPointBetweenViews(center, photoIV.parent as View, photoIV.parent.parent as View)

        // 绕中心旋转后的左上角
        val pivotPoint = MathUtil.rotatePoint(degree, point.x.toDouble(), point.y.toDouble(), center.x.toDouble(), center.y.toDouble())

        x = pivotPoint.x
        y = pivotPoint.y
        layoutParams.width = newWidth
        layoutParams.height = newHeight
        // The corner is rotated by degree while the view turns by photoState.rotation, so the
        // caller must pass matching angles.
        rotation = photoState.rotation
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        // The stroke is centred on the bounds, so part of its 5px width lies outside the view.
        canvas.drawRect(0f, 0f, width, height, paint)
    }
}
