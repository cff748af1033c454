/*
 * Runs the home camera screen: a live GPU-filtered preview, horizontal lists of images and
 * templates with category tabs, a filter chooser and strength slider, and a shutter with an
 * optional countdown that saves each photo and records it in the database. initView wires the
 * binding, fills the tabs and lists from MainVM, and starts the camera only when the stored
 * "sp_permission" flag is set. The current filter, its name and its adjuster are held together:
 * filterChange swaps all three, and applyProgress and saveBitmap read them. Most buttons run their
 * action only inside an interstitial ad callback, and photo capture is gated by permission, VIP
 * status or a one-time free flag.
 */
package com.welsalia.vsqc.ui.act

import image.loadImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import com.welsalia.vsqc.ui.dialog.FilterTools

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.welsalia.base.util.Router
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.common.util.AdPolicy
import com.welsalia.permission.PermissionRequester
import com.welsalia.vsqc.R
import com.welsalia.vsqc.databinding.ActMainBinding
import com.welsalia.vsqc.databinding.DailogStickerBinding
import com.welsalia.vsqc.databinding.DialogFreeBinding
import com.welsalia.vsqc.db.ImageBean
import com.welsalia.vsqc.db.ImageTypeDb
import com.welsalia.vsqc.db.StickerTemplateBean
import com.welsalia.vsqc.db.TemplateData
import com.welsalia.vsqc.ui.dialog.LvJingDialog
import com.welsalia.vsqc.ui.picture.PictureActivity
import com.welsalia.vsqc.ui.stickers.StickerEditFragment
import com.welsalia.vsqc.ui.vm.MainVM
import com.welsalia.vsqc.ui.vm.UserStore
import com.welsalia.vsqc.utils.ActivityUtils
import com.welsalia.vsqc.utils.AdRewardHelper
import com.welsalia.vsqc.utils.AssetAudioPlayer
import com.welsalia.vsqc.utils.ClickFeedback
import com.welsalia.vsqc.utils.FileTypeUtil
import com.welsalia.vsqc.utils.FreeDialogHelper
import com.welsalia.vsqc.utils.MediaPathUtils
import com.welsalia.vsqc.utils.gpu.GpuCameraVM
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.rainy.dialog.bindDialog
import com.rainy.dialog.bottomDialog
import com.rainy.ktx.dp
import com.rainy.utils.AppHolder
import com.rainy.ktx.getSpBoolean
import com.rainy.ktx.putSp
import com.rainy.ktx.showToast
import com.rainy.ktx.toggle
import com.rainy.ktx.dp2px
import statusbar.ImmersiveHelper
import com.rainy.ktx.sp2px
import picker.ImagePickerLauncher
import log.Logger
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext
import org.litepal.LitePal

/**
 * Implements FilterTools.OnFilterChosenListener through filterChange and MainVM.PositionListener
 * through onPositionChanged, which initView registers with the view model.
 */
class MainAct : AhzyMainActivity<ActMainBinding, MainVM>(), FilterTools.OnFilterChosenListener,
    MainVM.PositionListener {

    companion object {
        /**
         * Accepts any caller that Router.with takes and opens this screen with no extras.
         */
        fun start(any: Any) {
            Router.with(any).startActivity(MainAct::class.java)
        }
    }

    internal val gpuCameraVM: GpuCameraVM by lazy(GpuCameraVmFactory)

    private var filterName = "默认"

    internal val filter: GPUImageFilter by lazy(FilterChainFactory)

    /**
     * Reading the lazy filter here forces FilterChainFactory to run while the activity is being
     * constructed, so filter must stay declared above this field.
     */
    private var currentFilter: GPUImageFilter = filter

    /**
     * Built for the starting filter so the slider works before any filter is chosen; filterChange
     * replaces it whenever the filter changes.
     */
    private var filterAdjuster: FilterTools.FilterAdjuster? = FilterTools.FilterAdjuster(currentFilter)

    override val mViewModel: MainVM by lazy(MainVmProvider(this, null, null, ScopeHolderInitializer(this), null))

    /**
     * Holds the running countdown-and-capture coroutine; the VIP and no-gate branches of
     * onClickTakePhoto check isActive on it to avoid starting a second one.
     */
    private var job: Job? = null

    /**
     * Forwarded unchanged, even when null, to the sticker editor when an album pick returns in
     * onActivityResult.
     */
    var stickerTemplate: StickerTemplateBean? = null

    private fun showStickerDialog() {
        bottomDialog<DailogStickerBinding> {
            setLayout(R.layout.dailog_sticker)
            setOnBind(StickerDialogBinder(this@MainAct, this))
        }.show(ActivityUtils.fragmentManagerOf(this))
    }

    fun initImageList() {
        // Takes a one-time snapshot of imageList, which may be null; the observer added in
        // initView replaces the models on every later change.
        mViewBinding.rv.linear(RecyclerView.HORIZONTAL).setup {
            addType<ImageBean>(R.layout.item_horizontal_image)
            onClick(R.id.item_template, block = ImageItemClickHandler(this@MainAct))
        }.models = mViewModel.imageList.value
    }

    fun initTemplateList() {
        // The template list uses the same item_template click id as the image list, but routes
        // clicks to TemplateItemClickHandler.
        mViewBinding.rvTemplate.linear(RecyclerView.HORIZONTAL).setup {
            addType<TemplateData>(R.layout.item_horizontal_template)
            onClick(R.id.item_template, block = TemplateItemClickHandler(this@MainAct))
        }.models = mViewModel.templateList.value
    }

    fun initTopTabs() {
        // Tabs are added in the same order as tabData, so a tab's index matches its category in
        // the list passed to TabSelectListener.
        val tabData = mViewModel.buildImageCategories()
        for (category in tabData) {
            val tabView = TextView(this)
            tabView.text = category.title
            tabView.gravity = Gravity.CENTER
            // Padding values are raw pixels, unlike the indicator and text sizes below, which are
            // converted from dp and sp.
            tabView.setPadding(30, 0, 30, 16)
            mViewBinding.tab.addView(tabView)
        }
        mViewBinding.tab.tabIndicator.y1(GlobalContext.get().get<Context>().dp2px(10))
        mViewBinding.tab.tabIndicator.v1(GlobalContext.get().get<Context>().dp2px(3))
        mViewBinding.tab.tabIndicator.s1(true)
        mViewBinding.tab.tabIndicator.x1(2)
        mViewBinding.tab.tabIndicator.m1(resources.getColor(R.color.color_primary))
        mViewBinding.tab.setTabLayoutConfig {
            c0(true)
            a0(true)
            g0(true)
            o0(this@MainAct.resources.getColor(R.color.color_primary))
            Z(this@MainAct.resources.getColor(R.color.white))
            q0(this@MainAct.sp2px(16))
            p0(this@MainAct.sp2px(18))
            k(TabSelectListener(this@MainAct, tabData))
        }
        // Requires at least one category: the first category's id pre-filters the image list so it
        // matches the tab shown first.
        mViewModel.filterImagesByTab(tabData[0].id)
    }

    fun initTemplateTabs() {
        // Builds the template tabs the same way as initTopTabs, but the indicator and config calls
        // and the first-category filter run inside the loop, once per category added.
        val tabCategoryData = mViewModel.buildTemplateCategories()
        for (category in tabCategoryData) {
            val tabView = TextView(this)
            tabView.text = category.title
            tabView.gravity = Gravity.CENTER
            tabView.setPadding(30, 0, 30, 16)
            mViewBinding.tabTemplate.addView(tabView)
            mViewBinding.tabTemplate.tabIndicator.y1(GlobalContext.get().get<Context>().dp2px(10))
            mViewBinding.tabTemplate.tabIndicator.v1(GlobalContext.get().get<Context>().dp2px(3))
            mViewBinding.tabTemplate.tabIndicator.s1(true)
            mViewBinding.tabTemplate.tabIndicator.x1(2)
            mViewBinding.tabTemplate.tabIndicator.m1(resources.getColor(R.color.color_primary))
            mViewBinding.tabTemplate.setTabLayoutConfig {
                c0(true)
                a0(true)
                g0(true)
                o0(this@MainAct.resources.getColor(R.color.color_primary))
                Z(this@MainAct.resources.getColor(R.color.white))
                q0(this@MainAct.sp2px(16))
                p0(this@MainAct.sp2px(18))
                k(TabCategorySelectListener(this@MainAct, tabCategoryData))
            }
            mViewModel.filterTemplates(tabCategoryData[0].id)
        }
    }

    fun onClickScale(type: Int) {
        // Nothing below runs until the interstitial's callback fires, so isShowChange and isChange
        // stay unchanged until then.
        AdRewardHelper.showInterstitial(this, "home_inter") {
            mViewModel.isShowChange.toggle()
            mViewModel.isChange.value = type
            // Types 1 and 2 both use the normal ratio and 3 uses full. Other values are stored in
            // isChange without changing the camera. All of it runs only in the interstitial's
            // callback.
            when (type) {
                1 -> gpuCameraVM.setNormalRatio()
                2 -> gpuCameraVM.setNormalRatio()
                3 -> gpuCameraVM.setFullRatio()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Exposes the activity, view model and lifecycle to the layout, which uses them for
        // bindings and click handlers such as onClickTakePhoto and onClickFlash.
        mViewBinding.page = this
        mViewBinding.lifecycleOwner = this
        mViewBinding.viewModel = mViewModel
        mViewModel.setPositionListener(this)
        ImmersiveHelper.setImmersive(this)
        // A tap on the preview area asks for camera permission only while the stored flag is
        // false; once granted, taps do nothing here.
        mViewBinding.frameLayout.setOnClickListener {
            if (getSpBoolean("sp_permission")) return@setOnClickListener

            gpuCameraVM.requestPermission(this, PermissionGrantedAction(this))
        }

        // The dialog's callback stores free_one as true, which lets a non-VIP user take one photo
        // in onClickTakePhoto.
        if (AdPolicy.isRewardEnabled()) {
            FreeDialogHelper.showFreeHomeDialog(this) {
                showToast("成功解锁可免费试用1次")
                putSp("free_one", true)
            }
        }

        // Data is loaded before the tabs and lists are built, because those read the current
        // LiveData values directly.
        mViewModel.loadData()
        initTopTabs()
        initImageList()
        initTemplateTabs()
        initTemplateList()

        mViewModel.imageList.observe(this) { list ->
            mViewBinding.rv.models = list
        }

        mViewModel.templateList.observe(this) { list ->
            mViewBinding.rvTemplate.models = list
        }

        // When permission is not yet stored, the camera is not started here;
        // PermissionGrantedAction is given the activity when permission is requested later.
        if (getSpBoolean("sp_permission")) {
            gpuCameraVM.startCamera(this, mViewBinding.gpuimage)
            lifecycle.addObserver(gpuCameraVM)
        }

        // Applies the filter from construction, or the one chosen before this point, so the
        // preview shows it from the start.
        mViewBinding.gpuimage.setFilter(currentFilter)

        // The filter dialog reports a chosen filter to filterChange and slider moves to
        // applyProgress, the same paths used by the chooser callback and the on-screen slider.
        mViewModel.actionDialog = {
            LvJingDialog().show(
                this@MainAct,
                { filter, name -> filterChange(filter, name) },
                { progress -> applyProgress(progress) }
            )
        }

        // Set before the listener is attached, so this starting value of 50 is not sent to the
        // adjuster.
        mViewBinding.skProgress.setProgress(50f)
        mViewBinding.skProgress.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}

            override fun onRangeChanged(
                view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean
            ) {
                ClickFeedback.perform()
                // isFromUser is ignored, so any later programmatic change also adjusts the filter;
                // the float is truncated, so 37.8 becomes 37.
                applyProgress(leftValue.toInt())
            }

            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
        })
        refreshUserInfo()
    }

    fun onClickTiming() {
        // onClickTiming and setTimingType both toggle this flag, so choosing a timing type
        // reverses the toggle that onClickTiming made.
        mViewModel.oCountDownStatus.toggle()
    }

    fun onClickFlash() {
        // sp mirrors the stored camera flag, refreshed in every onResume.
        if (mViewModel.sp.value == true) {
            mViewModel.lightOn.toggle()
            // lightOn is toggled first, so its new value decides whether the flash turns on
            // or off.
            if (mViewModel.lightOn.value == true) {
                gpuCameraVM.turnOnFlash()
            } else {
                gpuCameraVM.turnOffFlash()
            }
        } else {
            showToast("请打开相机权限后再使用该功能")
        }
    }

    fun setTimingType(type: Int) {
        mViewModel.timingType.value = type
        mViewModel.oCountDownStatus.toggle()
    }

    /**
     * 保存拍照的图片到本地
     */
    fun saveBitmap(bitmap: Bitmap, relativePath: String? = null, quality: Int = 100) {
        // With relativePath "images", a photo taken at 1700000000000 ms is written to the app's
        // external files dir under images/1700000000000.png.
        val dirPath = AppHolder.getApp().getExternalFilesDir(null)?.path
        val path = when (relativePath) {
            null -> File(dirPath)
            else -> File("$dirPath${File.separator}${relativePath}")
        }
        if (!path.exists()) {
            // Creates any missing parent directories so the output stream can open the file.
            path.mkdirs()
        }
        // The same millisecond value is the file name and the first field of the database record,
        // so the record and the file can be matched.
        val timeMillis = System.currentTimeMillis()
        val file = File(path, "$timeMillis.png")
        // An exception while opening or writing the file skips the success toast and the database
        // record, and the failure is shown instead.
        runCatching {
            file.outputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, out)
                showToast("保存成功")
                // This record is what onResume reads back with findLast to show the latest photo,
                // tagged with the filter name in use at capture.
                ImageTypeDb(timeMillis, file.absolutePath, filterName).save()
            }
        }.onFailure { showToast("保存失败") }
    }

    override fun onPositionChanged(position: Int) {
        // 根据位置切换遮罩图片
        mViewModel.actionImage.value = when (position) {
            0 -> R.mipmap.ic_cr1
            1 -> R.mipmap.ic_cr2
            2 -> R.mipmap.ic_cr3
            3 -> R.mipmap.ic_cr4
            4 -> R.mipmap.ic_cr5
            5 -> R.mipmap.ic_cr6
            6 -> R.mipmap.ic_cr7
            7 -> R.mipmap.ic_cr8
            8 -> R.mipmap.ic_cr9
            9 -> R.mipmap.ic_cr10
            10 -> R.mipmap.ic_cr11
            11 -> R.mipmap.ic_cr12
            12 -> R.mipmap.ic_cr13
            13 -> R.mipmap.ic_cr14
            14 -> R.mipmap.ic_cr15
            15 -> R.mipmap.ic_cr16
            16 -> R.mipmap.ic_cr17
            17 -> R.mipmap.ic_cr18
            else -> R.mipmap.ic_cr1
        }
    }

    fun changeShow(view: View) {
        // Same flag that onClickScale toggles, so this opens or closes the ratio panel without
        // changing the camera ratio.
        mViewModel.isShowChange.toggle()
    }

    fun clickSetting(view: View) {
        ClickFeedback.perform()
        SettingAct.start(this, false)
    }

    fun clickTemPlate(view: View) {
        AdRewardHelper.showInterstitial(this, "home_inter") {
            // Closes the action panel before the sticker dialog opens.
            mViewModel.isAction.value = false
            showStickerDialog()
        }
    }

    override fun filterChange(filter: GPUImageFilter?, filterName: String?) {
        // A null filter is ignored entirely, keeping the current filter, name and adjuster; a null
        // name alone falls back to the default name.
        if (filter != null) {
            currentFilter = filter
            this.filterName = filterName ?: "默认"
            mViewBinding.gpuimage.setFilter(currentFilter)
            // A new adjuster is needed because the old one stays bound to the previous filter; the
            // slider's current position is not applied again until it moves.
            filterAdjuster = FilterTools.FilterAdjuster(currentFilter)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1105: 相册选图返回
        if (resultCode == RESULT_OK && requestCode == 1105) {
            // Only the first returned path is used, and the result must contain at least one path.
            val mediaPath = ImagePickerLauncher.getResultPaths(data)[0]
            if (FileTypeUtil.isMediaFile(mediaPath)) {
                val bundle = Bundle()
                if (!mediaPath.endsWith(".jpg") && !mediaPath.endsWith(".png") && !mediaPath.endsWith(".jpeg")) {
                    bundle.putString(
                        "intent_photo_path",
                        MediaPathUtils.getPath(this, Uri.parse("content://media$mediaPath"))
                    )
                } else {
                    bundle.putString("intent_photo_path", mediaPath)
                }
                bundle.putParcelable("intent_sticker_template_data", stickerTemplate)
                StickerEditFragment.start(this, bundle)
            }
        }
    }

    fun onClickAction(view: View) {
        AdRewardHelper.showInterstitial(this, "home_inter") {
            // The template and action panels are mutually exclusive: opening actions clears
            // isTemplate, and clickTemPlate clears isAction.
            mViewModel.isTemplate.value = false
            mViewModel.isAction.toggle()
        }
    }

    fun onClickAlbum(view: View) {
        AdRewardHelper.showInterstitial(this, "gallery_inter") {
            PermissionRequester.request(
                this,
                listOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"),
                "相关权限说明：获取存储空间权限和相机权限\n用于获取相册图片和拍摄照片,添加滤镜功能\n若拒绝该功能将无法使用",
                "授权失败",
                null,
                null
            ) {
                // Invoked only after both storage and camera permissions are granted.
                OpenImagePickerAction(this)()
            }
        }
    }

    fun onClickClose(view: View) {
        mViewModel.isShowImg.value = false
    }

    fun onClickDown(view: View) {
        mViewModel.isAction.value = false
        mViewModel.isTemplate.value = false
    }

    fun onClickLine(view: View) {
        ClickFeedback.perform()
        // This throws if isWangGeSelect has no value yet.
        mViewModel.isWangGeSelect.value = !mViewModel.isWangGeSelect.value!!
    }

    fun onClickSwitch(view: View) {
        gpuCameraVM.switchCamera()
    }

    fun onClickTakePhoto(view: View) {
        // Without the stored permission flag, no capture happens; the tap only requests camera
        // permission.
        if (getSpBoolean("sp_permission")) {
            // When the first_dialog_free policy is off, every user with permission can capture,
            // through the last branch below.
            if (AdPolicy.isEnabled("first_dialog_free")) {
                if (AhzyLib.isVip(this)) {
                    // A tap while a countdown runs starts no second one.
                    if (job?.isActive != true) job = lifecycleScope.launch {
                        // 按延时类型倒计时
                        val type = mViewModel.timingType.value
                        // timingType 1, 2 and 3 count down 5, 10 and 20 seconds, stepping
                        // oTakeCountDown down once per second to 0. Any other value captures
                        // immediately. The countdown runs in lifecycleScope, so destroying the
                        // activity cancels it and no photo is taken.
                        if (type == 1) {
                            mViewModel.oTakeCountDown.value = 5
                            while (mViewModel.oTakeCountDown.value!! > 0) {
                                delay(1000L)
                                // With type 2, the value steps 10, 9, … 0 with a one-second delay
                                // before each step, so capture happens about ten seconds after the
                                // tap.
                                mViewModel.oTakeCountDown.value = mViewModel.oTakeCountDown.value!! - 1
                            }
                        } else if (type == 2) {
                            mViewModel.oTakeCountDown.value = 10
                            while (mViewModel.oTakeCountDown.value!! > 0) {
                                delay(1000L)
                                mViewModel.oTakeCountDown.value = mViewModel.oTakeCountDown.value!! - 1
                            }
                        } else if (type == 3) {
                            mViewModel.oTakeCountDown.value = 20
                            while (mViewModel.oTakeCountDown.value!! > 0) {
                                delay(1000L)
                                mViewModel.oTakeCountDown.value = mViewModel.oTakeCountDown.value!! - 1
                            }
                        }
                        // 拍照
                        val photo = mViewBinding.gpuimage.capture()
                        if (photo != null) {
                            // Each capture is saved under the images subfolder of the external
                            // files dir and recorded in ImageTypeDb.
                            saveBitmap(photo, "images")
                            mViewBinding.imgPreview.setImageBitmap(photo)
                            // The preview starts 92 dp above its resting place and slides down
                            // over two seconds, and the capture sound plays as the animation
                            // starts.
                            mViewBinding.imgPreview.translationY = (-92f).dp
                            mViewBinding.imgPreview.animate().withStartAction {
                                AssetAudioPlayer.playAsset("capture.wav")
                            }.translationY(0f).setDuration(2000L).start()
                        }
                    }
                } else if (getSpBoolean("free_one")) {
                    // The flag is cleared before the countdown starts, so the single free photo is
                    // spent even if the activity is destroyed before capture.
                    putSp("free_one", false)
                    job = lifecycleScope.launch {
                        // 按延时类型倒计时
                        val type = mViewModel.timingType.value
                        if (type == 1) {
                            mViewModel.oTakeCountDown.value = 5
                            while (mViewModel.oTakeCountDown.value!! > 0) {
                                delay(1000L)
                                mViewModel.oTakeCountDown.value = mViewModel.oTakeCountDown.value!! - 1
                            }
                        } else if (type == 2) {
                            mViewModel.oTakeCountDown.value = 10
                            while (mViewModel.oTakeCountDown.value!! > 0) {
                                delay(1000L)
                                mViewModel.oTakeCountDown.value = mViewModel.oTakeCountDown.value!! - 1
                            }
                        } else if (type == 3) {
                            mViewModel.oTakeCountDown.value = 20
                            while (mViewModel.oTakeCountDown.value!! > 0) {
                                delay(1000L)
                                mViewModel.oTakeCountDown.value = mViewModel.oTakeCountDown.value!! - 1
                            }
                        }
                        // 拍照
                        val photo = mViewBinding.gpuimage.capture()
                        if (photo != null) {
                            saveBitmap(photo, "images")
                            mViewBinding.imgPreview.setImageBitmap(photo)
                            mViewBinding.imgPreview.translationY = (-92f).dp
                            mViewBinding.imgPreview.animate().withStartAction {
                                AssetAudioPlayer.playAsset("capture.wav")
                            }.translationY(0f).setDuration(2000L).start()
                        }
                    }
                } else {
                    // A non-VIP user without a free try gets the free dialog instead of a photo;
                    // FreeDialogBinder receives both the dialog and this activity.
                    bindDialog<DialogFreeBinding> {
                        setWidthScale(0.85f)
                        setLayout(R.layout.dialog_free)
                        setOnBind(FreeDialogBinder(this, this@MainAct)::bindViews)
                    }.show(this)
                }
            } else {
                // Same countdown and capture as the VIP branch, with no VIP or free-try check.
                if (job?.isActive != true) job = lifecycleScope.launch {
                    // 按延时类型倒计时
                    val type = mViewModel.timingType.value
                    if (type == 1) {
                        mViewModel.oTakeCountDown.value = 5
                        while (mViewModel.oTakeCountDown.value!! > 0) {
                            delay(1000L)
                            mViewModel.oTakeCountDown.value = mViewModel.oTakeCountDown.value!! - 1
                        }
                    } else if (type == 2) {
                        mViewModel.oTakeCountDown.value = 10
                        while (mViewModel.oTakeCountDown.value!! > 0) {
                            delay(1000L)
                            mViewModel.oTakeCountDown.value = mViewModel.oTakeCountDown.value!! - 1
                        }
                    } else if (type == 3) {
                        mViewModel.oTakeCountDown.value = 20
                        while (mViewModel.oTakeCountDown.value!! > 0) {
                            delay(1000L)
                            mViewModel.oTakeCountDown.value = mViewModel.oTakeCountDown.value!! - 1
                        }
                    }
                    // 拍照
                    val photo = mViewBinding.gpuimage.capture()
                    if (photo != null) {
                        saveBitmap(photo, "images")
                        mViewBinding.imgPreview.setImageBitmap(photo)
                        mViewBinding.imgPreview.translationY = (-92f).dp
                        mViewBinding.imgPreview.animate().withStartAction {
                            // 拍照声音
                            AssetAudioPlayer.playAsset("capture.wav")
                        }.translationY(0f).setDuration(2000L).start()
                    }
                }
            }
        } else {
            gpuCameraVM.requestPermission(this, PermissionGrantedAction(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on each resume so onClickFlash reflects a permission granted while the screen
        // was away.
        mViewModel.sp.value = getSpBoolean("sp_permission")
        // findLast returns the newest saved record, the one saveBitmap wrote most recently.
        val imageTypeDb = LitePal.findLast(ImageTypeDb::class.java)
        if (imageTypeDb == null) {
            Logger.i("path:null is not exists")
            // With no saved record the capture preview is cleared; a record whose file was deleted
            // leaves both image views unchanged.
            mViewBinding.imgPreview.setImageBitmap(null)
        } else if (File(imageTypeDb.path).exists()) {
            Logger.i("path:${imageTypeDb.path} is exists")
            // 显示最近一张照片
            mViewBinding.imgLast.loadImage(imageTypeDb.path)
        }
    }

    fun oncickCut(view: View) {
        AdRewardHelper.showInterstitial(this, "home_inter") {
            // Opens PictureActivity with 0, and only inside the interstitial's callback.
            PictureActivity.launch(this, 0)
        }
    }

    private fun applyProgress(progress: Int) {
        // Does nothing while filterAdjuster is null; otherwise passes the integer progress to the
        // adjuster for the current filter.
        filterAdjuster?.adjust(progress)
    }

    fun refreshUserInfo() {
        // Logged-out users leave UserStore.userInfo unchanged rather than cleared.
        if (!AhzyLib.isLoggedIn(this)) {
            return
        }
        UserStore.userInfo.value = AhzyLib.getUserInfo(this)
    }
}
