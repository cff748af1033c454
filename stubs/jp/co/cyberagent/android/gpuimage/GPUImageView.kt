// Stand-in for GPUImage 2.1.0's GPUImageView (the rest of GPUImage is served and used as is): the real view needs
// OpenGL ES 2 (its GPUImage throws "OpenGL ES 2.0 is not supported" where the device reports none, as Robolectric's
// does) and its capture() waits for a GL thread that never draws there. This one shows the camera stand-in's frames
// in an ImageView, keeps the filter it is given (no shader runs), and capture() returns the current frame.
package jp.co.cyberagent.android.gpuimage

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

open class GPUImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val frameView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var frame: Bitmap? = null
    private var ratio = 0f
    private var filter = GPUImageFilter()

    init {
        addView(frameView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Width / height of the preview; 0 fills the space given. */
    fun setRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio <= 0f) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((width / ratio).toInt(), MeasureSpec.EXACTLY)
        )
    }

    fun setFilter(filter: GPUImageFilter) {
        this.filter = filter
    }

    fun getFilter(): GPUImageFilter = filter

    /** Shows [bitmap] as the current preview frame. */
    fun setImage(bitmap: Bitmap) {
        frame = bitmap
        frameView.setImageBitmap(bitmap)
    }

    /** The current frame (a blank one of the view's size before any frame arrived). */
    fun capture(): Bitmap = frame?.copy(Bitmap.Config.ARGB_8888, false)
        ?: Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
}
