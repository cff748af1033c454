/*
 * Keeps the state of a photo collage: which layout is chosen, the canvas size, and one PhotoState
 * per slot, held in the TouchPointPool made by initLayout. Each layout is a table of slot
 * quadrilaterals in canvas fractions, with a parallel table of starting rotations. The caller must
 * call setCanvasSize and initLayout first. It then sets clickThumbPosForReplace before placePhoto,
 * which fits an image into that slot, or sets selectPhotoPosForGesture before applyGesture, which
 * moves, scales and rotates that photo. findClickedSlots maps a tap back to slot indices.
 */
package com.welsalia.vsqc.ui.picture

import android.graphics.PointF
import android.widget.FrameLayout

/**
 * Every method that divides by canvasWidth or canvasHeight gives NaN or Infinity while the size is
 * still 0, so setCanvasSize must run before any of them.
 */
class CollageLayout {
    /**
     * Must not exceed the slot count of layoutPoints[layoutIndex], or findClickedSlots indexes
     * past the slot array and throws.
     */
    var photoCount = 0
    var layoutIndex= 0
    /**
     * Set only by initLayout; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var canvasState: TouchPointPool
    var canvasWidth = 0
    var canvasHeight = 0
    // [layout][pos][顺时针][x, y] x from 0~1, y from 0~1
    var layoutPoints = arrayOf(
        arrayOf( // 四格（0）
            arrayOf(doubleArrayOf(0.101, 0.109), doubleArrayOf(0.529, 0.109), doubleArrayOf(0.529, 0.353), doubleArrayOf(0.101, 0.353)),
            arrayOf(doubleArrayOf(0.101, 0.363), doubleArrayOf(0.529, 0.363), doubleArrayOf(0.529, 0.606), doubleArrayOf(0.101, 0.606)),
            arrayOf(doubleArrayOf(0.545, 0.109), doubleArrayOf(1.000, 0.109), doubleArrayOf(1.000, 0.606), doubleArrayOf(0.545, 0.606)),
            arrayOf(doubleArrayOf(0.101, 0.614), doubleArrayOf(1.000, 0.614), doubleArrayOf(1.000, 0.881), doubleArrayOf(0.101, 0.881)),
        ),
        arrayOf( // 三格（1）
            arrayOf(doubleArrayOf(0.042, 0.074), doubleArrayOf(0.735, 0.074), doubleArrayOf(0.735, 0.515), doubleArrayOf(0.042, 0.515)),
            arrayOf(doubleArrayOf(0.042, 0.532), doubleArrayOf(0.444, 0.532), doubleArrayOf(0.444, 0.832), doubleArrayOf(0.042, 0.832)),
            arrayOf(doubleArrayOf(0.473, 0.532), doubleArrayOf(0.965, 0.532), doubleArrayOf(0.965, 0.901), doubleArrayOf(0.473, 0.901)),
        ),
        arrayOf( // 四格（2）
            arrayOf(doubleArrayOf(0.051, 0.138), doubleArrayOf(0.519, 0.138), doubleArrayOf(0.519, 0.438), doubleArrayOf(0.051, 0.438)),
            arrayOf(doubleArrayOf(0.571, 0.167), doubleArrayOf(0.945, 0.167), doubleArrayOf(0.945, 0.445), doubleArrayOf(0.571, 0.445)),
            arrayOf(doubleArrayOf(0.070, 0.574), doubleArrayOf(0.444, 0.574), doubleArrayOf(0.444, 0.862), doubleArrayOf(0.070, 0.862)),
            arrayOf(doubleArrayOf(0.477, 0.529), doubleArrayOf(0.945, 0.529), doubleArrayOf(0.945, 0.874), doubleArrayOf(0.477, 0.874)),
        ),
        arrayOf( // 四格（3）
            arrayOf(doubleArrayOf(0.038, 0.227), doubleArrayOf(0.489, 0.227), doubleArrayOf(0.489, 0.571), doubleArrayOf(0.038, 0.571)),
            arrayOf(doubleArrayOf(0.038, 0.583), doubleArrayOf(0.489, 0.583), doubleArrayOf(0.489, 0.926), doubleArrayOf(0.038, 0.926)),
            arrayOf(doubleArrayOf(0.512, 0.075), doubleArrayOf(0.962, 0.075), doubleArrayOf(0.962, 0.418), doubleArrayOf(0.512, 0.418)),
            arrayOf(doubleArrayOf(0.512, 0.430), doubleArrayOf(0.962, 0.430), doubleArrayOf(0.962, 0.774), doubleArrayOf(0.512, 0.774)),
        ),
        arrayOf( // 四格（4）
            arrayOf(doubleArrayOf(0.076, 0.165), doubleArrayOf(0.474, 0.172), doubleArrayOf(0.466, 0.441), doubleArrayOf(0.067, 0.434)),
            arrayOf(doubleArrayOf(0.532, 0.162), doubleArrayOf(0.932, 0.162), doubleArrayOf(0.932, 0.430), doubleArrayOf(0.532, 0.430)),
            arrayOf(doubleArrayOf(0.068, 0.532), doubleArrayOf(0.467, 0.528), doubleArrayOf(0.476, 0.797), doubleArrayOf(0.076, 0.804)),
            arrayOf(doubleArrayOf(0.536, 0.532), doubleArrayOf(0.935, 0.537), doubleArrayOf(0.929, 0.806), doubleArrayOf(0.530, 0.800)),
        ),
        arrayOf( // 七格（5）
            arrayOf(
                doubleArrayOf(0.130, 0.121), doubleArrayOf(0.513, 0.104),
                doubleArrayOf(0.530, 0.305), doubleArrayOf(0.147, 0.323)
            ),
            arrayOf(
                doubleArrayOf(0.149, 0.353), doubleArrayOf(0.532, 0.335),
                doubleArrayOf(0.548, 0.536), doubleArrayOf(0.166, 0.554)
            ),
            arrayOf(
                doubleArrayOf(0.168, 0.578), doubleArrayOf(0.551, 0.560),
                doubleArrayOf(0.568, 0.762), doubleArrayOf(0.185, 0.780)
            ),
            arrayOf(
                doubleArrayOf(0.188, 0.801), doubleArrayOf(0.570, 0.784),
                doubleArrayOf(0.588, 0.986), doubleArrayOf(0.206, 1.003)
            ),
            arrayOf(
                doubleArrayOf(0.577, 0.097), doubleArrayOf(0.917, 0.081),
                doubleArrayOf(0.949, 0.459), doubleArrayOf(0.608, 0.475)
            ),
            arrayOf(
                doubleArrayOf(0.593, 0.532), doubleArrayOf(0.975, 0.514),
                doubleArrayOf(0.993, 0.716), doubleArrayOf(0.610, 0.734)
            ),
            arrayOf(
                doubleArrayOf(0.618, 0.779), doubleArrayOf(1.000, 0.761),
                doubleArrayOf(1.017, 1.000), doubleArrayOf(0.635, 0.982)
            ),
        ),
        arrayOf( // 二格（6）
            arrayOf(doubleArrayOf(0.112, 0.125), doubleArrayOf(0.884, 0.125), doubleArrayOf(0.884, 0.500), doubleArrayOf(0.112, 0.500)),
            arrayOf(doubleArrayOf(0.113, 0.516), doubleArrayOf(0.884, 0.516), doubleArrayOf(0.884, 0.890), doubleArrayOf(0.113, 0.890)),
        ),
        arrayOf( // 四格（7）
            arrayOf(doubleArrayOf(0.097, 0.158), doubleArrayOf(0.484, 0.158), doubleArrayOf(0.484, 0.584), doubleArrayOf(0.097, 0.584)),
            arrayOf(doubleArrayOf(0.097, 0.608), doubleArrayOf(0.484, 0.608), doubleArrayOf(0.484, 0.888), doubleArrayOf(0.097, 0.888)),
            arrayOf(doubleArrayOf(0.516, 0.158), doubleArrayOf(0.903, 0.158), doubleArrayOf(0.903, 0.438), doubleArrayOf(0.516, 0.438)),
            arrayOf(doubleArrayOf(0.516, 0.462), doubleArrayOf(0.903, 0.462), doubleArrayOf(0.903, 0.888), doubleArrayOf(0.516, 0.888)),
        ),
        arrayOf( // 二格（8）
            arrayOf(doubleArrayOf(0.114, 0.204), doubleArrayOf(0.882, 0.204), doubleArrayOf(0.882, 0.480), doubleArrayOf(0.114, 0.480)),
            arrayOf(doubleArrayOf(0.114, 0.528), doubleArrayOf(0.882, 0.528), doubleArrayOf(0.882, 0.805), doubleArrayOf(0.114, 0.805)),
        ),
        arrayOf( // 三格（9）
            arrayOf(doubleArrayOf(0.127, 0.174), doubleArrayOf(0.873, 0.174), doubleArrayOf(0.873, 0.473), doubleArrayOf(0.127, 0.473)),
            arrayOf(doubleArrayOf(0.131, 0.523), doubleArrayOf(0.489, 0.523), doubleArrayOf(0.489, 0.795), doubleArrayOf(0.131, 0.795)),
            arrayOf(doubleArrayOf(0.512, 0.521), doubleArrayOf(0.876, 0.521), doubleArrayOf(0.876, 0.795), doubleArrayOf(0.512, 0.795)),
        ),
    )

    // [layout][pos] 每个位置的初始旋转角度
    var rotations = arrayOf(
        doubleArrayOf(0.0, 0.0, 0.0, 0.0),
        doubleArrayOf(0.0, 0.0, 0.0),
        doubleArrayOf(0.0,0.0,0.0,0.0),
        doubleArrayOf(0.0,0.0,0.0,0.0),
        doubleArrayOf(1.9162,0.0,-1.6847,1.2825),
        doubleArrayOf(-4.8106,-4.8106,-4.8106,-4.8106,-4.8106,-4.8106,-4.8106),
        doubleArrayOf(0.0, 0.0),
        doubleArrayOf(0.0, 0.0, 0.0, 0.0),
        doubleArrayOf(0.0, 0.0),
        doubleArrayOf(0.0, 0.0, 0.0),
    )

    /**
     * Slot index used by placePhoto and replacePhoto; at -1 both index items[-1] and throw, so a
     * slot must be chosen first.
     */
    var clickThumbPosForReplace = -1
    /**
     * Slot index used by gesturePhoto and applyGesture; the same -1 rule applies.
     */
    var selectPhotoPosForGesture = -1
    // 应用手势的平移、缩放和旋转
    fun applyGesture(dx: Float, dy: Float, scale: Float, dRot: Float) {
        // Every new value is computed from the old ones before any field is written, so the order
        // of the assignments below does not change the result.
        val photo = gesturePhoto()
        val currentWidth = canvasWidth * photo.relativeWidth
        val currentHeight = canvasHeight * photo.relativeHeight

        val newWidth = currentWidth * scale
        val newHeight = currentHeight * scale

        // relativeX/Y hold the left and top edge. Shifting them back by half of the growth keeps
        // the photo's centre fixed while it scales. Example: canvasWidth 1000, relativeWidth 0.4
        // gives 400px; scale 1.5 gives 600px, so the left edge moves by dx - 100.
        val centerX = (photo.relativeX * canvasWidth) + dx - (newWidth - currentWidth) / 2
        val centerY = (photo.relativeY * canvasHeight) + dy - (newHeight - currentHeight) / 2

        photo.relativeX = centerX / canvasWidth
        photo.relativeY = centerY / canvasHeight
        photo.relativeWidth = newWidth / canvasWidth
        photo.relativeHeight = newHeight / canvasHeight

        // Rotation adds up across calls and is never wrapped into a fixed range.
        photo.rotation += dRot
    }

    // 填充的图片
    fun placePhoto(path: String, borderFL: FrameLayout, canvasFL: FrameLayout) {
        // The target slot's pixel size bounds the fit rect. With layout 0 slot 0 on a 1080x1920
        // canvas, the width is 0.428*1080 = 462.24 and the height is 0.244*1920 = 468.48.
        val clickSlotWidth = slotWidth(clickThumbPosForReplace)
        val clickSlotHeight = slotHeight(clickThumbPosForReplace)
        // An empty path uses the slot's own size as the image size, so the aspect ratio passed on
        // equals the slot's ratio.
        val bound = if (path != "") {
            PictureHelper.getImageSize(path)
        } else {
            intArrayOf(clickSlotWidth.toInt(), clickSlotHeight.toInt())
        }
        val fitRect = MathUtil.createFitRect(clickSlotWidth.toFloat(), clickSlotHeight.toFloat(), bound[0].toFloat() / bound[1])
        // Only this corner point is mapped between views; the fit rect's width and height are
        // divided by the canvas size unchanged.
        val leftBottom = PointF(fitRect.x, fitRect.y)
        // 转换到画布坐标系
        ViewCoordinates.mapPointBetweenViews(leftBottom, borderFL, canvasFL)
        replacePhoto().also { photo ->
            photo.relativeX = leftBottom.x / canvasWidth
            photo.relativeY = leftBottom.y / canvasHeight
            photo.relativeWidth = fitRect.width / canvasWidth
            photo.relativeHeight = fitRect.height / canvasHeight
            // The placed photo starts at the slot's preset tilt from rotations, with the same
            // indices as layoutPoints.
            photo.rotation = rotations[layoutIndex][clickThumbPosForReplace].toFloat()
        }
    }

    fun slotWidth(pos: Int): Double {
        val point = layoutPoints[layoutIndex][pos]
        // Length of the edge from corner 0 to corner 1 in fraction units, scaled by canvasWidth.
        // For tilted slots the small y difference is also scaled by the width.
        return canvasWidth * kotlin.math.sqrt((point[0][0] - point[1][0]) * (point[0][0] - point[1][0]) + (point[0][1] - point[1][1]) * (point[0][1] - point[1][1]))
    }

    fun slotHeight(pos: Int): Double {
        val point = layoutPoints[layoutIndex][pos]
        // Length of the edge from corner 1 to corner 2 in fraction units, scaled by canvasHeight.
        return canvasHeight * kotlin.math.sqrt((point[1][0] - point[2][0]) * (point[1][0] - point[2][0]) + (point[1][1] - point[2][1]) * (point[1][1] - point[2][1]))
    }

    fun slotCenterX(pos: Int): Double {
        val point = layoutPoints[layoutIndex][pos]
        // Midpoint of the diagonal from corner 0 to corner 2, which is the centre for the
        // rectangular and parallelogram slots in the tables.
        return (point[0][0] + point[2][0]) / 2 * canvasWidth
    }

    fun slotCenterY(pos: Int): Double {
        val point = layoutPoints[layoutIndex][pos]
        return (point[0][1] + point[2][1]) / 2 * canvasHeight
    }

    /**
     * Both accessors index the pool directly and need a non-negative position below photoCount.
     */
    fun replacePhoto() =  canvasState.items[clickThumbPosForReplace]
    fun gesturePhoto() = canvasState.items[selectPhotoPosForGesture]

    fun setCanvasSize(canvasW: Int, canvasH: Int) {
        canvasWidth = canvasW
        canvasHeight = canvasH
    }

    fun initLayout(photoCount: Int, layoutIndex: Int) {
        this.photoCount = photoCount
        this.layoutIndex = layoutIndex
        // Creates a new pool each time, so photo states from a previous layout are dropped.
        this.canvasState = TouchPointPool(photoCount)
    }

    // 判断点击的哪些位置, 返回相对应的index
    fun findClickedSlots(x: Float, y: Float, width: Int, height: Int): MutableList<Int> {
        // Scales corners by the width and height passed in, not by canvasWidth/Height, so the tap
        // must be in the same coordinate space as those sizes. The list is in ascending slot
        // order. It is empty when no slot is hit and holds several indices when slots overlap.
        // Example: layout 0, 1000x1000, tap (300,200): only slot 0 (x 101–529, y 109–353) contains
        // it, so the result is [0].
        val list = mutableListOf<Int>()
        for (i in 0 until photoCount) {
            val points = arrayListOf<PointF>()
            points.add(PointF((layoutPoints[layoutIndex][i][0][0] * width.toDouble()).toFloat(), (layoutPoints[layoutIndex][i][0][1] * height.toDouble()).toFloat()))
            points.add(PointF((layoutPoints[layoutIndex][i][1][0] * width.toDouble()).toFloat(), (layoutPoints[layoutIndex][i][1][1] * height.toDouble()).toFloat()))
            points.add(PointF((layoutPoints[layoutIndex][i][2][0] * width.toDouble()).toFloat(), (layoutPoints[layoutIndex][i][2][1] * height.toDouble()).toFloat()))
            points.add(PointF((layoutPoints[layoutIndex][i][3][0] * width.toDouble()).toFloat(), (layoutPoints[layoutIndex][i][3][1] * height.toDouble()).toFloat()))
            // Corners are added clockwise in table order, giving the polygon for the containment
            // test.
            if (MathUtil.containsPoint(points, PointF(x, y))) {
                list.add(i)
            }
        }
        return list
    }


}
