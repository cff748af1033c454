/*
 * Robolectric tests that drive MainAct through its real views, binding and view model. They cover
 * the camera permission prompt, the shutter's VIP and free-use gate, the timer, flash, switch,
 * ratio, grid and filter controls, the overlay and template tabs, sticker templates, the album
 * picker, the drafts entry and the free dialog's countdown. Each test launches through main() or
 * launch(), acts with clicks or touches, then runs the paused main looper with idle() before it
 * asserts. Results are read back from shared preferences, ImageTypeDb rows, drawable resource ids
 * and the preview's captured frame. tearDown resets VIP and destroys every screen that was
 * launched.
 */
package com.welsalia.vsqc.camera

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rainy.ktx.getSpBoolean
import com.rainy.ktx.putSp
import com.welsalia.base.util.Router
import com.welsalia.common.AhzyLib
import com.welsalia.vsqc.R
import com.welsalia.vsqc.db.ImageTypeDb
import com.welsalia.vsqc.db.StickerTemplateBean
import com.welsalia.vsqc.ui.act.DraftAct
import com.welsalia.vsqc.ui.act.MainAct
import com.welsalia.vsqc.ui.picture.PictureActivity
import com.welsalia.vsqc.ui.stickers.StickerEditFragment
import com.welsalia.vsqc.ui.stickers.StickersCenterFragment
import com.welsalia.vsqc.ui.template.TemplatePreviewFragment
import com.welsalia.vsqc.utils.FreeDialogHelper
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import repository.StickerRepository
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper's clock by ms and runs the tasks then due; with the default of 0,
     * only work already posted runs.
     */
    private fun idle(ms: Long = 0) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The MainActs a test started: each is destroyed after it, so no free-dialog countdown outlives its test. */
    private val started = mutableListOf<ActivityController<MainAct>>()

    /**
     * setup() takes the screen through create, start and resume and makes it visible; the
     * controller is kept so tearDown can destroy it.
     */
    private fun launch() = Robolectric.buildActivity(MainAct::class.java).also { started += it }.setup()

    /** Starts MainAct through the app; [camera] = the camera permission was granted on an earlier run. */
    private fun main(camera: Boolean = true): MainAct {
        // Both the runtime grant and the sp_permission flag are set before launch; with the flag
        // missing, even a VIP shutter asks for permission, as gate_withoutCameraFlag shows.
        if (camera) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            app.putSp("sp_permission", true)
        }
        // The idle lets work posted during startup run, such as showing the free dialog that
        // startupFreeDialogCountsDownAndGrantsOneCapture finds right after.
        return launch().get().also { idle() }
    }

    private fun MainAct.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Checks only the view's own flag, not whether a parent hides it.
     */
    private fun MainAct.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Robolectric records the resource a drawable came from, so icons are compared by resource id.
     */
    private fun ImageView.res() = shadowOf(drawable).createdFromResId

    /**
     * Every saved photo adds one row, so the row count tells whether the shutter saved.
     */
    private fun rows() = LitePal.findAll(ImageTypeDb::class.java)

    /**
     * Searches the views of all fragments of the screen, shown dialog fragments included; null
     * means nothing with that id is showing.
     */
    private fun dialogWith(act: MainAct, id: Int) =
        act.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<View>(id) }.firstOrNull()

    private fun RecyclerView.item(position: Int): View {
        // Forces an exact layout of 2000 by 400 px so that view holders exist for the early
        // positions; a position that was not laid out has no holder, and the !! below fails.
        measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 2000, 400)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The ad network's stand-in plays the reward video as a dialog; its "看完" button is the user watching to the end. */
    private fun video() = ShadowAlertDialog.getLatestAlertDialog().also { assertTrue(it.isShowing) }

    private fun finishVideo() {
        // The idle lets the reward callback run before the test reads the toast and the
        // preferences.
        video().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    @After
    fun tearDown() {
        // VIP is turned off again, since several tests switch it on.
        AhzyLib.setVip(false)
        // Each controller steps through pause and stop before destroy, in activity lifecycle
        // order.
        started.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun tapOnFrameAsksCameraPermissionThenStartsPreview() {
        val act = main(camera = false)
        act.click(R.id.frameLayout)
        // The prompt shows up as an activity started for result, and its names extra carries what
        // was asked.
        val asked = shadowOf(act).nextStartedActivityForResult.intent // the system's prompt
        val names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        assertEquals(listOf(Manifest.permission.CAMERA), names.toList())
        // The grant is recorded before the result is delivered, so the granted state matches the
        // reply fed back below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Feeds back the reply the platform gives: the same names, each with PERMISSION_GRANTED.
        shadowOf(act).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        idle()
        assertTrue(app.getSpBoolean("sp_permission"))
        assertEquals(480, act.mViewBinding.gpuimage.capture().width)
    }

    @Test
    fun vipShotWithEachTimerBranchCountsDownThenSavesPngAndRow() {
        AhzyLib.setVip(true)
        val act = main()
        // Pairs each timer type with its expected seconds. Type 2 shows 10 and saves nothing until
        // the countdown ends; type 0 shows no overlay and saves at once.
        for ((type, seconds) in listOf(0 to 0, 1 to 5, 2 to 10, 3 to 20)) {
            act.setTimingType(type)
            val before = rows().size
            // No idle here: the running count animation lets idle() run the whole countdown.
            act.mViewBinding.imgSave.performClick()
            // Applies pending binding changes now, so the overlay's visibility and text can be
            // read without idling.
            act.mViewBinding.executePendingBindings()
            assertEquals(seconds > 0, act.visible(R.id.flCountDown))
            assertEquals("$seconds", act.findViewById<TextView>(R.id.tvCountDown).text.toString())
            // Trace for type 3: before the idle the overlay shows 20 and the row count is
            // unchanged; after the idle the count has grown by one.
            assertEquals(if (seconds > 0) before else before + 1, rows().size)
            idle()
            assertEquals(before + 1, rows().size)
        }
        // The last row belongs to the type 3 shot, and its file must sit in images under the
        // external files directory.
        val file = File(rows().last().path)
        assertEquals(File(app.getExternalFilesDir(null), "images"), file.parentFile)
        assertTrue(file.name.endsWith(".png") && file.exists())
        // With no filter chosen the row's type is 默认; filterDialogAppliesFilterAndNamesPhotos
        // shows that a chosen filter's name is stored instead.
        assertEquals("默认", rows().last().type)
        assertNotNull(act.mViewBinding.imgPreview.drawable)
        assertFalse(act.visible(R.id.flCountDown))
    }

    @Test
    fun gate_freeCaptureIsUsedOnceThenTheFreeDialog() {
        val act = main()
        // free_one is set after launch, so the shutter reads it at click time rather than at
        // startup.
        app.putSp("free_one", true)
        act.click(R.id.imgSave)
        // The free use saves a photo and clears free_one, so the second press is gated.
        assertEquals(1, rows().size)
        assertFalse(app.getSpBoolean("free_one"))
        act.click(R.id.imgSave)
        // Without VIP or a free use nothing is saved, and the free dialog offers watch_video
        // instead.
        assertEquals(1, rows().size)
        assertNotNull(dialogWith(act, R.id.watch_video))
        dialogWith(act, R.id.watch_video)!!.performClick()
        // Watching the video to its end restores one free use, as the toast and the flag show.
        finishVideo()
        assertEquals("成功解锁可免费试用1次", ShadowToast.getTextOfLatestToast())
        assertTrue(app.getSpBoolean("free_one"))
    }

    @Test
    fun gate_withoutCameraFlagTheShutterAsksPermissionAndTakesNoPhoto() {
        AhzyLib.setVip(true)
        val act = main(camera = false)
        act.click(R.id.imgSave)
        // Here the request is read from Robolectric's record of requestPermissions, and no row is
        // written.
        assertEquals(Manifest.permission.CAMERA, shadowOf(act).lastRequestedPermission.requestedPermissions[0])
        assertTrue(rows().isEmpty())
    }

    @Test
    fun timerMenuChoiceAndIcons() {
        val act = main()
        // The timing menu starts hidden and closes again once an option is picked.
        assertFalse(act.visible(R.id.llTiming))
        act.click(R.id.imgTime)
        assertTrue(act.visible(R.id.llTiming))
        act.click(R.id.imgTiming2)
        assertFalse(act.visible(R.id.llTiming))
        // Picking option 2 stores 2 in the view model and swaps icons: the picked one takes its
        // _select form, the others go back to plain, and the main timer icon shows as selected.
        assertEquals(2, act.mViewModel.timingType.value)
        assertEquals(R.drawable.ic_timing2_select, act.findViewById<ImageView>(R.id.imgTiming2).res())
        assertEquals(R.drawable.ic_timing0, act.findViewById<ImageView>(R.id.imgTiming0).res())
        assertEquals(R.drawable.ic_timing_select, act.mViewBinding.imgTime.res())
    }

    @Test
    fun flashNeedsPermissionThenToggles() {
        // This screen is launched before main() grants CAMERA, because grants on the shadow app
        // hold for the rest of the test.
        val noCamera = main(camera = false)
        noCamera.click(R.id.imageFlash)
        assertEquals("请打开相机权限后再使用该功能", ShadowToast.getTextOfLatestToast())
        val act = main()
        // Pixel (0,0) of the captured frame, before and after the click, shows whether the preview
        // changed.
        val dark = act.mViewBinding.gpuimage.capture().getPixel(0, 0)
        act.click(R.id.imageFlash)
        assertEquals(R.drawable.ic_flash_select, act.mViewBinding.imageFlash.res())
        assertTrue(act.mViewBinding.gpuimage.capture().getPixel(0, 0) != dark)
        // A second click turns the flash off and restores the plain icon.
        act.click(R.id.imageFlash)
        assertEquals(R.drawable.ic_flash_n, act.mViewBinding.imageFlash.res())
    }

    @Test
    fun switchCameraChangesTheFrame() {
        val act = main()
        // The top-left pixel must differ between the frames before and after the switch.
        val back = act.mViewBinding.gpuimage.capture().getPixel(0, 0)
        act.click(R.id.imgSwitch)
        assertTrue(act.mViewBinding.gpuimage.capture().getPixel(0, 0) != back)
    }

    @Test
    fun ratioMenuAndChoices() {
        val act = main()
        act.click(R.id.imgScale)
        assertTrue(act.visible(R.id.llScale))
        // Choosing 5:7 closes the menu, marks its icon and shows the 5:7 mask.
        act.click(R.id.img57)
        assertFalse(act.visible(R.id.llScale))
        assertEquals(R.drawable.ic_select_proportion_5_7, act.mViewBinding.img57.res())
        assertTrue(act.visible(R.id.imgMask57))
        act.click(R.id.imgScale)
        act.click(R.id.img916)
        assertEquals(R.drawable.ic_select_proportion_9_6, act.mViewBinding.imgScale.res())
        val frame = act.mViewBinding.gpuimage.capture()
        // Height over width must equal 16/9 within 0.01; for example, a frame 480 px wide passes
        // only at a height of 849 to 858 px.
        assertEquals(16f / 9f, frame.height.toFloat() / frame.width, 0.01f)
    }

    @Test
    fun gridLinesToggle() {
        val act = main()
        // The grid overlay starts hidden, and each click flips it.
        assertFalse(act.visible(R.id.imgCkx))
        act.click(R.id.imgLine)
        assertTrue(act.visible(R.id.imgCkx))
        act.click(R.id.imgLine)
        assertFalse(act.visible(R.id.imgCkx))
    }

    @Test
    fun filterDialogAppliesFilterAndNamesPhotos() {
        AhzyLib.setVip(true)
        val act = main()
        act.click(R.id.imgLj)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // findViewsWithText matches by case-insensitive containment, and single() fails unless
        // exactly one view in the dialog carries 怀旧.
        val sepia = ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, "怀旧", View.FIND_VIEWS_WITH_TEXT) }
        sepia.single().performClick()
        assertTrue(act.mViewBinding.gpuimage.getFilter() is GPUImageSepiaToneFilter)
        act.mViewBinding.skProgress.setProgress(80f)
        act.click(R.id.imgSave)
        // The saved row takes the chosen filter's name as its type.
        assertEquals("怀旧", rows().single().type)
    }

    /**
     * All events share time 0 and y 10, and x is in the tab row's own coordinates.
     */
    private fun View.touch(action: Int, x: Float) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))

    /**
     * The fixed 360 by 640 dp screen makes the tab row wider than the screen, so the last tab
     * starts off-screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun imageTabsScrollAndFilterAndTapSelectsOverlay() {
        val act = main()
        val rv = act.mViewBinding.rv
        // All 56 overlay images show before any tab is picked.
        assertEquals(56, rv.adapter!!.itemCount)
        val tab = act.mViewBinding.tab
        val last = tab.getChildAt(7) // 餐厅, laid out past the right edge at its own width
        assertTrue(last.left > tab.width && last.width > 0)
        repeat(3) { // drag the row left, well past its end: it stops at the last tab
            tab.touch(MotionEvent.ACTION_DOWN, 340f)
            // Each drag moves the finger 340 px left in steps of 20 px, so three drags ask for
            // more than the row can scroll.
            for (x in 340 downTo 0 step 20) tab.touch(MotionEvent.ACTION_MOVE, x.toFloat())
            tab.touch(MotionEvent.ACTION_UP, 0f)
        }
        // Scrolling stops where the last tab's right edge meets the row's right edge.
        assertEquals(last.right - tab.width, tab.scrollX)
        // Child edges are in content coordinates; subtracting scrollX gives the tap's x in the
        // row's visible coordinates.
        val x = (last.left + last.right) / 2f - tab.scrollX
        tab.touch(MotionEvent.ACTION_DOWN, x); tab.touch(MotionEvent.ACTION_UP, x)
        idle()
        // The tab narrows the list to its 8 images, all keyed ct.
        assertEquals(8, rv.adapter!!.itemCount)
        assertTrue(act.mViewModel.imageList.value!!.all { it.key == "ct" })
        // Item 1 maps to ic_cr2; picking it sets the overlay image and shows imageView5 until
        // imgCloseOverlay hides it.
        rv.item(1).performClick()
        idle()
        assertEquals(R.mipmap.ic_cr2, act.mViewModel.actionImage.value)
        assertTrue(act.visible(R.id.imageView5))
        assertEquals(R.mipmap.ic_cr2, act.mViewBinding.imageView5.res())
        act.click(R.id.imgCloseOverlay)
        assertFalse(act.visible(R.id.imageView5))
    }

    @Test
    fun templateTabsAndPreview() {
        val act = main()
        // Tab 1 yields ten templates, the same count the zuixin rule checked below gives: two from
        // each of five categories.
        act.mViewBinding.tabTemplate.getChildAt(1).performClick()
        idle()
        val latest = act.mViewModel.templateList.value!!
        assertEquals(10, latest.size)
        act.mViewBinding.rvTemplate.item(0).performClick()
        idle()
        // The preview is a dialog fragment found by its tag, and its android.R.id.icon image must
        // show the tapped template's resource.
        val preview = act.supportFragmentManager.findFragmentByTag(TemplatePreviewFragment.TAG) as TemplatePreviewFragment
        assertEquals(latest[0].templateRes, shadowOf((preview.dialog!!.findViewById<ImageView>(android.R.id.icon)).drawable).createdFromResId)
    }

    private fun pickerResult(act: MainAct, path: String) {
        // Takes the picker's launch record, which must carry request code 1105, and answers it
        // with the path and the path's file Uri.
        val request = shadowOf(act).nextStartedActivityForResult
        assertEquals(1105, request.requestCode)
        val data = Intent().putStringArrayListExtra("picker.paths", arrayListOf(path))
            .putParcelableArrayListExtra("picker.uris", arrayListOf(Uri.fromFile(File(path))))
        // The result needs an idle so the screen can act on it and start the next page.
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_OK, data)
        idle()
    }

    /** The next screen started that hosts a fragment (skips the picker request). */
    private fun nextHosted(): Intent {
        // Starts are read from the application's queue; once no start is left, the !! ends the
        // test with an error instead of looping forever.
        while (true) shadowOf(app).nextStartedActivity!!.let { if (it.hasExtra(Router.EXTRA_FRAGMENT)) return it }
    }

    private fun editorArgs() = nextHosted().also {
        assertEquals(StickerEditFragment::class.java.name, it.getStringExtra(Router.EXTRA_FRAGMENT))
    }.getBundleExtra(Router.EXTRA_ARGS)!!

    @Test
    fun stickerTemplateDialogUseAndMore() {
        // The template is saved through the repository that Koin provides, before launch;
        // runBlocking drives its suspend call.
        runBlocking { GlobalContext.get().get<StickerRepository>().saveStickerTemplate(StickerTemplateBean(text = "t1", imagePath = "/x.png")) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val act = main()
        act.click(R.id.icPick)
        val list = dialogWith(act, R.id.recyclerView) as RecyclerView
        assertEquals(1, list.adapter!!.itemCount)
        // Using the single saved template stores it on the screen, and then the picker opens.
        list.item(0).findViewById<View>(R.id.btn_use).performClick()
        idle()
        assertEquals("t1", act.stickerTemplate!!.text)
        pickerResult(act, "/sdcard/p.jpg")
        // The editor receives both the picked photo path and the chosen template as a parcelable.
        val args = editorArgs()
        assertEquals("/sdcard/p.jpg", args.getString("intent_photo_path"))
        assertEquals("t1", (args.getParcelable<StickerTemplateBean>("intent_sticker_template_data"))!!.text)
        // The template dialog is still showing after use, and its tv_more opens the sticker
        // center.
        dialogWith(act, R.id.tv_more)!!.performClick()
        assertEquals(StickersCenterFragment::class.java.name, nextHosted().getStringExtra(Router.EXTRA_FRAGMENT))
    }

    @Test
    fun albumPickerOpensStickerEditor() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val act = main()
        act.click(R.id.imgAlbum)
        pickerResult(act, "/sdcard/a.png")
        assertEquals("/sdcard/a.png", editorArgs().getString("intent_photo_path"))
    }

    @Test
    fun lastPhotoOnResumeAndTapOpensDrafts() {
        AhzyLib.setVip(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        app.putSp("sp_permission", true)
        // launch() is used instead of main() to keep the controller for the pause and resume
        // cycles below, so the flags main() would set are set by hand.
        val controller = launch()
        val act = controller.get()
        act.mViewBinding.imgPreview.setImageBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        // After a pause and resume, the preview keeps a BitmapDrawable that holds no bitmap, so
        // the cast succeeds and the bitmap is null.
        controller.pause().resume()
        assertNull((act.mViewBinding.imgPreview.drawable as BitmapDrawable).bitmap)
        act.click(R.id.imgSave)
        // imgLast is emptied so that the resume below must load the new photo into it.
        act.mViewBinding.imgLast.setImageDrawable(null)
        controller.pause().resume()
        val end = System.currentTimeMillis() + 3_000
        // The thumbnail is polled for in real time for up to 3 s, idling between checks so results
        // posted back to the main thread can run.
        while (act.mViewBinding.imgLast.drawable == null && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
        assertNotNull(act.mViewBinding.imgLast.drawable)
        act.click(R.id.flLast)
        // The images directory the shutter wrote to must exist when drafts open.
        assertEquals(DraftAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(File(app.getExternalFilesDir(null), "images").isDirectory)
    }

    @Test
    fun collageAndSettingsEntries() {
        val act = main()
        act.click(R.id.imgCut)
        val collage = shadowOf(app).nextStartedActivity
        assertEquals(PictureActivity::class.java.name, collage.component!!.className)
        // The collage screen gets pos 0; the default of -1 would show that the extra is missing.
        assertEquals(0, collage.getIntExtra("pos", -1))
        act.click(R.id.imgMore)
        // Settings is a hosted page whose fragment class name ends with SettingAct.
        assertTrue(nextHosted().getStringExtra(Router.EXTRA_FRAGMENT)!!.endsWith("SettingAct"))
    }

    @Test
    fun startupFreeDialogCountsDownAndGrantsOneCapture() {
        val act = main()
        // The free dialog appears on launch without any click, and its button label is checked as
        // shown.
        val watch = dialogWith(act, R.id.btn_watch) as TextView
        assertEquals("立即体验（5S视频解锁）", watch.text.toString())
        watch.performClick()
        idle()
        // Tapping watch closes the dialog at once, and the flag stays unset until the video is
        // finished.
        assertNull(dialogWith(act, R.id.btn_watch))
        assertFalse(app.getSpBoolean("free_one")) // the video plays
        finishVideo()
        assertEquals("成功解锁可免费试用1次", ShadowToast.getTextOfLatestToast())
        assertTrue(app.getSpBoolean("free_one"))
    }

    @Test
    fun gate_countdownEndStartsTheVideoButGrantsNothingUntilTheUserFinishesIt() {
        val act = main()
        // Waits in real time, for up to 10 s, for the countdown to close the dialog by itself,
        // then idles for one more second.
        val end = System.currentTimeMillis() + 10_000
        while (dialogWith(act, R.id.btn_watch) != null && System.currentTimeMillis() < end) { Thread.sleep(100); idle() }
        idle(1000)
        assertNull(dialogWith(act, R.id.btn_watch))
        // The countdown's end starts the video but grants no free use.
        assertFalse(app.getSpBoolean("free_one"))
        video().getButton(AlertDialog.BUTTON_NEGATIVE).performClick() // closed before its end
        idle()
        assertFalse(app.getSpBoolean("free_one"))
        // With the video closed early, the non-VIP shutter still saves nothing.
        act.click(R.id.imgSave)
        assertTrue(rows().isEmpty())
    }

    @Test
    fun countdownEmitsTotalToZeroAndCancelReportsNothing() {
        val ticks = mutableListOf<Int>()
        var finished = false
        // A countdown of 2 on the main dispatcher must report 2, 1 and 0 and then finish; the test
        // polls real time for up to 5 s.
        FreeDialogHelper.startCountdown(2, { ticks += it }, { finished = true }, scope = CoroutineScope(Dispatchers.Main))
        val end = System.currentTimeMillis() + 5_000
        while (!finished && System.currentTimeMillis() < end) { Thread.sleep(50); idle() }
        assertEquals(listOf(2, 1, 0), ticks)
        val cancelled = mutableListOf<Int>()
        val job = FreeDialogHelper.startCountdown(3, { cancelled += it }, { cancelled += -1 }, scope = CoroutineScope(Dispatchers.Main))
        // The job is cancelled right after its first tick of 3.
        while (cancelled.isEmpty()) { Thread.sleep(20); idle() }
        job.cancel()
        // About 1.5 s more of polling shows no later tick and no finish call, which would have
        // added -1.
        repeat(30) { Thread.sleep(50); idle() }
        assertEquals(listOf(3), cancelled)
    }

    @Test
    fun filterFallbacksAndLatestHotDerivation() {
        val vm = main().mViewModel
        // An empty key shows all 56 images and all 59 templates, and an unknown key shows none.
        vm.filterImagesByTab("")
        assertEquals(56, vm.imageList.value!!.size)
        vm.filterImagesByTab("nope")
        assertTrue(vm.imageList.value!!.isEmpty())
        vm.filterTemplates("")
        assertEquals(59, vm.templateList.value!!.size)
        vm.filterTemplates("nope")
        assertTrue(vm.templateList.value!!.isEmpty())
        // The derived lists are built from these five categories.
        val real = listOf("chuntian", "daxue", "guofeng", "xiatian", "xinnian").map { vm.templateMap[it]!! }
        // zuixin holds the first two items of each category, so five categories give at most ten
        // distinct items; comparing sets ignores order and duplicates.
        assertEquals(real.flatMap { it.take(2) }.toSet(), vm.templateMap["zuixin"]!!.toSet())
        // remen holds the last two items of each category.
        assertEquals(real.flatMap { listOf(it.last(), it[it.size - 2]) }.toSet(), vm.templateMap["remen"]!!.toSet())
        // The first two chuntian templates are not VIP.
        assertTrue(vm.templateMap["chuntian"]!!.take(2).none { it.isVip })
    }

    @Test
    fun onPositionChangedMapsToOverlays() {
        val act = main()
        // Resolves ic_cr1 to ic_cr18 by name; a missing name gives 0, which fails the match.
        val overlays = (1..18).map { app.resources.getIdentifier("ic_cr$it", "mipmap", app.packageName) }
        for (position in 0..17) {
            act.onPositionChanged(position)
            assertEquals(overlays[position], act.mViewModel.actionImage.value)
        }
        // Positions outside 0 to 17, such as 18 and -1, fall back to ic_cr1.
        act.onPositionChanged(18)
        assertEquals(R.mipmap.ic_cr1, act.mViewModel.actionImage.value)
        act.onPositionChanged(-1)
        assertEquals(R.mipmap.ic_cr1, act.mViewModel.actionImage.value)
    }

    @Test
    fun saveBitmapWritesPngAndRow() {
        val act = main()
        // Calls saveBitmap directly with a 3 by 4 bitmap and the images folder.
        act.saveBitmap(Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888), "images")
        val row = rows().single()
        val file = File(row.path)
        // The file is named after the row's time, so its name without .png parses to that number.
        assertEquals(file.nameWithoutExtension.toLong(), row.time)
        val png = file.readBytes()
        // Decoding the written bytes gives back a width of 3, so a real image was saved.
        assertEquals(3, android.graphics.BitmapFactory.decodeByteArray(png, 0, png.size).width)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }
}
