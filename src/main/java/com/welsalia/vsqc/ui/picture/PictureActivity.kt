/*
 * Lets the user fill a collage template with photos: a template is chosen from the view model's
 * picture list, one rotated slot frame is built per photo slot over the canvas, and taps and
 * gestures select, fill, move, scale and rotate photos. A single CollageLayout holds the shared
 * state: canvas size, slot geometry, per-template slot rotations indexed by currentId, the slot
 * selected for gestures and the slot waiting for a replacement photo. Switching templates must
 * clear the old views before the new layout state is loaded. Building the canvas is posted so it
 * runs once the canvas has a measured size.
 */
package com.welsalia.vsqc.ui.picture

import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.util.Router
import com.welsalia.permission.PermissionHelper
import com.welsalia.vsqc.BR
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.ActivtyPictureBinding
import com.welsalia.vsqc.db.PictureBean
import com.welsalia.vsqc.ui.base.MYBaseActivity
import com.welsalia.vsqc.utils.ActivityHelper
import com.welsalia.vsqc.utils.compatActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import engine.ImageEngineProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import toast.DialogToast

class PictureActivity : MYBaseActivity<ActivtyPictureBinding, PictureModel>() {

    private val mViewModel: PictureModel by viewModel()

    override fun getViewModel(): PictureModel = mViewModel

    /**
     * One ImageView per slot, indexed by slot number; each is the only child of a slot FrameLayout
     * placed on canvasFL, and the list is rebuilt for every template.
     */
    private var photoViews = arrayListOf<ImageView>()

    /**
     * Id of the loaded template, used as the row index into collageLayout.rotations by every
     * layout and selection call.
     */
    var currentId = -1

    private val collageLayout = CollageLayout()

    /**
     * Index into the view model's pictures list, read from the "pos" extra written by launch.
     */
    val startPos by lazy { intent.getIntExtra("pos", -1) }

    companion object {

        // 启动
        fun launch(any: Any, pos: Int) {

            // Passes the index that startPos later reads back.
            Router.with(any).putExtra("pos", pos).start(PictureActivity::class.java)
        }
    }


    override fun isFullScreen(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this

        binding.viewModel = getViewModel()

        // Exposes this activity to the layout, so handlers such as onClickBack and onClickChange
        // can be bound there.
        binding.page = this

        initTypeList()

        // Ids double as the first index into the collage layout's rotations, so each item id must
        // be a valid row there.
        currentId = getViewModel().pictures[startPos].id

        // The item's type is passed as the photo count. This must run before setupCanvas, whose
        // deferred build loops over that count.
        updateCanvasState(getViewModel().pictures[startPos].type, getViewModel().pictures[startPos].id)

        setupCanvas(getViewModel().pictures[startPos].id, getViewModel().pictures[startPos].res, getViewModel().pictures[startPos].sizeRatio)

    }

    fun onClickBack(view: View) = finish()

    /**
     * Opens the gallery for the slot currently selected by tapping; with no selection only a toast
     * asking for one is shown.
     */
    fun onClickChange(view: View) {

        if (collageLayout.selectPhotoPosForGesture != -1) {

            pickPhoto(collageLayout.selectPhotoPosForGesture)
        } else {
            DialogToast.show(this, "请先选择要替换的图片")
        }
    }


    fun initTypeList() {
        // Each PictureBean is bound through the BR.viewModel variable in item_picture_type, and
        // clicks are routed to onItemClick.
        binding.typeRecycler.adapter = object : CommonAdapter<PictureBean>(
            ListHelper.getSimpleItemCallback(),
            BR.viewModel,
            onItemClickListener = { itemView, v, item, position ->

                onItemClick(itemView, v, item, position)

            }) {

            override fun getItemLayoutId(viewType: Int): Int = R.layout.item_picture_type

        }.apply {
            submitList(getViewModel().pictures)
        }
    }

    private fun onItemClick(itemView: View, v: View, item: PictureBean, position: Int) {

        currentId = item.id
        // The old template's selection would index into the new template's slots.
        collageLayout.selectPhotoPosForGesture = -1
        refreshSelectedView()

        // Clearing must come before updateCanvasState, because clearPhotoViews loops over the
        // photoCount of the template still loaded.
        clearPhotoViews()

        updateCanvasState(item.type, item.id)

        setupCanvas(item.id, item.res, item.sizeRatio)


    }

    fun setupGesture(id: Int) {

        // The save listener is set again each time a canvas is built.
        binding.saveBtn.setOnClickListener(::onSaveClick)

        binding.gestureEditView.setGestureHandler(object : NoOpGestureHandler(true) {

            override fun onPointerUp(touchX: Float, touchY: Float, upX: Float, upY: Float) {

                super.onPointerUp(touchX, touchY, upX, upY)
            }

            override fun onPointerDown() {

                super.onPointerDown()

            }

            override fun onDrag(origX: Float, origY: Float, dx: Float, dy: Float) {

                super.onDrag(origX, origY, dx, dy)

                // A one-finger drag is applied as a move with scale 1 and no rotation.
                applyTransform(dx, dy, 1f, 0f)


            }

            /**
             * 两指缩放旋转
             */
            override fun onTransform(dx: Float, dy: Float, scale: Float, dRot: Float) {

                super.onTransform(dx, dy, scale, dRot)

                applyTransform(dx, dy, scale, dRot)

            }

            //把关于gestureEditView的变形应用到正在编辑的布局树ImageView上
            private fun applyTransform(dx: Float, dy: Float, scale: Float, dRot: Float) {
                // With no selected slot, gestures change nothing.
                if (collageLayout.selectPhotoPosForGesture == -1) {
                    return
                }
                collageLayout.applyGesture(dx, dy, scale, dRot)
                // The photo is laid out first: the frame reads the photo view's new position.
                layoutPhoto(collageLayout.selectPhotoPosForGesture)
                // Moves the selection frame to follow the transformed photo, using the slot's base
                // rotation for this template.
                binding.selectedView.updateFromPhoto(
                    collageLayout.gesturePhoto(),
                    collageLayout.canvasWidth,
                    collageLayout.canvasHeight,
                    photoViews[collageLayout.selectPhotoPosForGesture],
                    collageLayout.rotations[currentId][collageLayout.selectPhotoPosForGesture]
                )
            }

            override fun onDown(x: Float, y: Float) {
                super.onDown(x, y)
            }

            override fun onUp(x: Float, y: Float, shouldPerformClick: Boolean) {
                super.onUp(x, y, shouldPerformClick)
                if (shouldPerformClick) {
                    // Example: res = [2, 5, 7] with slots 7 and 5 filled. With no selection,
                    // indexOf becomes 3 and then 2, so slot 7 is selected. The next tap starts at
                    // index 1 and selects slot 5. Once the search passes index 0, the selection is
                    // cleared, so repeated taps step down through the stacked filled slots and
                    // then deselect. If the topmost slot is empty, it goes straight to the
                    // gallery.
                    val res = collageLayout.findClickedSlots(x, y, collageLayout.canvasWidth, collageLayout.canvasHeight)

                    // findClickedSlots returns the slot indices under the tap, and the last entry is
                    // the topmost. With no current selection, indexOf is -1.
                    var indexOf = res.indexOf(collageLayout.selectPhotoPosForGesture)

                    when {
                        res.isEmpty() -> {
                            collageLayout.selectPhotoPosForGesture = -1
                        }
                        // Only the topmost slot's photo state decides between cycling the
                        // selection and picking a photo.
                        collageLayout.canvasState.items[res[res.size - 1]].hasPhoto -> {
                            if (indexOf == -1) indexOf = res.size

                            indexOf--
                            collageLayout.selectPhotoPosForGesture = -1
                            // 从当前选中项往下找下一个已有照片的位置
                            for (i in indexOf downTo 0) {
                                if (collageLayout.canvasState.items[res[i]].hasPhoto) {
                                    collageLayout.selectPhotoPosForGesture = res[i]
                                    break
                                }
                            }
                        }
                        else -> {
                            pickPhoto(res[res.size - 1])
                        }
                    }
                    refreshSelectedView()
                }
            }
        })

    }

    fun setupCanvas(id: Int, drawable: Int, ratio: String) {

        // ratio is a ConstraintLayout dimensionRatio string such as "3:4", so the canvas size
        // follows the template's aspect.
        binding.canvasFL.layoutParams.let {
            it as ConstraintLayout.LayoutParams
            it.dimensionRatio = ratio
        }

        // Posting waits for a layout pass, so canvasFL's width and height reflect the new ratio
        // when the slots are built.
        binding.canvasFL.post {


            buildCanvasLayout(id, drawable)

        }


    }

    private fun buildCanvasLayout(id: Int, frameRes: Int) {

        // The canvas size must be stored before any slot position or size is queried.
        collageLayout.setCanvasSize(binding.canvasFL.width, binding.canvasFL.height)

        (0 until collageLayout.photoCount).forEach {
            val slotFrame = FrameLayout(this)

            val photoView = ImageView(this)

            slotFrame.addView(photoView)

            binding.canvasFL.addView(slotFrame)

            val photoParams = photoView.layoutParams as FrameLayout.LayoutParams
            val slotParams = slotFrame.layoutParams as FrameLayout.LayoutParams

            // The slot's centre and size come from the stored canvas size. A centre of (300, 200)
            // with w = 200 and h = 100 puts the frame's top-left at (200, 150).
            val x = collageLayout.slotCenterX(it)
            val y = collageLayout.slotCenterY(it)

            val w = collageLayout.slotWidth(it)
            val h = collageLayout.slotHeight(it)

            // View rotation is in degrees. It is applied to the slot frame, so the photo inside
            // turns with it.
            val r = (collageLayout.rotations[id][it]).toFloat()


            photoView.x = 0f
            photoView.y = 0f

            photoParams.width = w.toInt()
            photoParams.height = h.toInt()


            slotFrame.x = (x - w / 2).toFloat()
            slotFrame.y = (y - h / 2).toFloat()

            slotParams.width = photoParams.width
            slotParams.height = photoParams.height

            slotFrame.rotation = r


            // The grey background shows the slot area before a photo is placed.
            slotFrame.setBackgroundColor(0xFFE5E5E5.toInt())

            photoViews.add(photoView)

        }

        //添加画框
        binding.fgIV.setImageResource(frameRes)
        // The slot frames were added after the frame overlay and selection views, so both are
        // raised back above them.
        binding.fgIV.bringToFront()
        binding.selectedView.bringToFront()
        binding.root.requestLayout()

        setupGesture(id)
    }

    fun updateCanvasState(photoCount: Int, layoutIndex: Int) {

        collageLayout.initLayout(photoCount, layoutIndex)


    }

    private fun pickPhoto(slot: Int) {

        // Clearing the selection hides the frame while the gallery is open.
        collageLayout.selectPhotoPosForGesture = -1
        refreshSelectedView()


        // Remembered so the asynchronous gallery result knows which slot to fill.
        collageLayout.clickThumbPosForReplace = slot

        PermissionHelper.request(
            this,
            "android.permission.READ_EXTERNAL_STORAGE",
            "相关权限说明：获取存储空间权限\n用于获取相册图片,上传图片功能\n若拒绝该功能将无法使用",
            "授权失败",
            onSuccess = {

                PictureSelector.create(compatActivity).openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1)
                    .setImageEngine(ImageEngineProvider.create())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onCancel() {

                        }

                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // Only one image can be chosen, so the first result's real file path
                            // is used.
                            result.first()?.let { media ->
                                replacePhoto(media.realPath)
                            }
                        }
                    })


            }
        )


    }

    private fun replacePhoto(uri: String) {
        //添加图片回调

        collageLayout.replacePhoto().hasPhoto = true

        // The parent of the slot's photo view, that is, its slot frame, is handed to placePhoto
        // together with the canvas.
        val imageView = photoViews[collageLayout.clickThumbPosForReplace].parent as FrameLayout

        collageLayout.placePhoto(uri, imageView, binding.canvasFL)

        // Size and position come from the slot state that placePhoto just set.
        layoutPhoto(collageLayout.clickThumbPosForReplace)

        loadReplacedImage(uri)
    }

    private fun layoutPhoto(slot: Int) {

        val state = collageLayout.canvasState.items[slot]

        val photoView = photoViews[slot]

        // Relative values are fractions of the canvas. relativeX 0.25 on an 800 px wide canvas
        // gives 200 px.
        val start = PointF(state.relativeX * collageLayout.canvasWidth, state.relativeY * collageLayout.canvasHeight)

        // The canvas point is passed with the slot frame to setToCanvas, and the resulting start.x
        // and start.y become the photo's position inside that frame.
        start.setToCanvas(binding.canvasFL, photoView.parent as View)

        photoView.layoutParams.width = (state.relativeWidth * collageLayout.canvasWidth).toInt()
        photoView.layoutParams.height = (state.relativeHeight * collageLayout.canvasHeight).toInt()

        photoView.x = start.x
        photoView.y = start.y

        // The frame already carries the slot's base rotation, so only the difference is applied. A
        // state rotation of 30 in a slot of 10 sets 20 on the photo, 30 in total on screen.
        photoView.rotation = (state.rotation - collageLayout.rotations[currentId][slot]).toFloat()

        (photoView.parent as ViewGroup).requestLayout()

    }

    /**
     * Uses the loaded template's photoCount, so it must run before collageLayout is re-initialised
     * for another template.
     */
    fun clearPhotoViews() {

        (0 until collageLayout.photoCount).forEach {
            val slotFrame = photoViews[it].parent

            (slotFrame as FrameLayout).removeView(photoViews[it])

            binding.canvasFL.removeView(slotFrame)

        }

        // A new list replaces the old one, so the next buildCanvasLayout starts at slot index 0.
        photoViews = arrayListOf()
    }

    fun loadReplacedImage(uri: String) {
        val iv = photoViews[collageLayout.clickThumbPosForReplace]

        (iv.parent as ViewGroup).post {

            Glide.with(iv).load(uri).into(iv)

        }

    }

    private fun refreshSelectedView() {
        // With no selection the frame is hidden; otherwise it is fitted over the selected photo
        // using that slot's base rotation.
        if (collageLayout.selectPhotoPosForGesture == -1) {
            binding.selectedView.visibility = View.GONE
            return
        }

        binding.selectedView.updateFromPhoto(
            collageLayout.gesturePhoto(),
            collageLayout.canvasWidth,
            collageLayout.canvasHeight,
            photoViews[collageLayout.selectPhotoPosForGesture],
            collageLayout.rotations[currentId][collageLayout.selectPhotoPosForGesture]
        )

        binding.selectedView.visibility = View.VISIBLE
    }

    private fun onSaveClick(view: View) {
        ActivityHelper.runChecked(this) {

            // Clearing the selection hides the selection frame before the canvas is rendered to an
            // image at the stored canvas size.
            collageLayout.selectPhotoPosForGesture = -1
            refreshSelectedView()

            PictureHelper.saveViewAsImage(collageLayout.canvasWidth, collageLayout.canvasHeight, binding.canvasFL)

        }
    }
}
