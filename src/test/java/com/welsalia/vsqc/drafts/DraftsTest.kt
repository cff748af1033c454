/*
 * Robolectric tests for the drafts screen and the screens it leads to: the day, month, year and
 * all browser in DraftAct, photo detail, gallery import through ImgDecodeAct, and the save-finish
 * screen. Photos are seeded as small PNG files under the app's external images folder, each with
 * an ImageTypeDb row saved through LitePal. Each row's time is parsed from a date string. Every
 * screen is built with Robolectric, and the main looper is advanced in short steps after each
 * action so that posted grouping, dialog and image-loading work runs. Started activities are read
 * back from the application shadow to check targets and extras.
 */
package com.welsalia.vsqc.drafts

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper.getMainLooper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.welsalia.vsqc.R
import com.welsalia.vsqc.db.ImageTypeDb
import com.welsalia.vsqc.ui.act.DraftAct
import com.welsalia.vsqc.ui.act.ImageDetailAct
import com.welsalia.vsqc.ui.act.ImgDecodeAct
import com.welsalia.vsqc.ui.act.MainAct
import com.welsalia.vsqc.ui.act.SaveFinishAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DraftsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Resolved on first use and shared by file() and photo(), so seeded files and the folder check
     * in pickImageDecodeAndSaveToDrafts agree.
     */
    private val images by lazy { app.getExternalFilesDir("images")!! }

    /** PictureSelector ignores a second open within 600 ms of its static last click, which outlives a test's clock. */
    @Before
    fun resetPickerClickGuard() {
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -10_000L)
    }

    /**
     * Parsed in the JVM's default zone; for example, 2024-03-05 10:00 becomes that local minute's
     * epoch milliseconds, which also names the seeded PNG.
     */
    private fun time(s: String) = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s)!!.time

    /**
     * Writes an 8x6 PNG and returns the File; an existing file of the same name is overwritten.
     */
    private fun file(name: String) = File(images, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Saves a photo as the camera does: a PNG under images/ and an ImageTypeDb row. */
    private fun photo(at: String, path: String = file("${time(at)}.png").absolutePath) =
        ImageTypeDb(time(at), path, "默认").also { it.save() }

    /**
     * Five 20 ms steps, 100 ms of looper time per call.
     */
    private fun idle() = repeat(5) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun idleUntil(done: () -> Boolean) {
        // Polls up to 100 times, with about 2 s of real sleep at most, and returns quietly on
        // timeout, leaving the caller's own assertion to fail.
        repeat(100) { if (done()) return; idle(); Thread.sleep(20) }
    }

    /** DraftAct opened by intent, as the camera screen's last-photo tap does. */
    private fun draft(): ActivityController<DraftAct> =
        Robolectric.buildActivity(DraftAct::class.java, Intent(app, DraftAct::class.java)).setup().also { idle() }

    private fun DraftAct.v(id: Int) = findViewById<View>(id)
    private fun DraftAct.list() = findViewById<LinearLayout>(R.id.ll)
    private fun DraftAct.grids() = (0 until list().childCount).map { list().getChildAt(it) }.filterIsInstance<RecyclerView>()
    /**
     * Children without a view of this id, such as the grids, are skipped, so the result lists
     * header texts in screen order.
     */
    private fun DraftAct.titles(id: Int) =
        (0 until list().childCount).mapNotNull { list().getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    private fun DraftAct.tab(i: Int) {
        findViewById<LinearLayout>(R.id.parent_select).getChildAt(i).performClick(); idle()
    }

    private fun DraftAct.tile(group: Int, pos: Int): View =
        grids()[group].findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.parent)

    private fun rows() = LitePal.findAll(ImageTypeDb::class.java)

    private fun nextStarted() = shadowOf(app).nextStartedActivity

    private fun seed() {
        // Four photos on three days in two years: one on 2023-12-31, two on 2024-03-05 and one on
        // 2024-04-07.
        photo("2023-12-31 09:00"); photo("2024-03-05 10:00"); photo("2024-03-05 12:00"); photo("2024-04-07 08:00")
    }

    @Test
    fun browseGroupsByDayMonthYearAll_cameraTileFirst() {
        seed()
        val act = draft().get()
        // Newest day first; the two photos of 2024-03-05 share one group.
        assertEquals(listOf("04/07", "03/05", "12/31"), act.titles(R.id.tv_day))
        assertEquals(listOf("2024", "2024", "2023"), act.titles(R.id.tv_year))
        // camera tile only at the head of the first group
        assertEquals(listOf(2, 2, 1), act.grids().map { it.adapter!!.itemCount })
        act.tab(1)
        assertEquals(listOf("04", "03", "12"), act.titles(R.id.tv_day))
        act.tab(2)
        assertEquals(listOf("2024", "2023"), act.titles(R.id.tv_year))
        // Year 2024 holds three photos plus the camera tile.
        assertEquals(listOf(4, 1), act.grids().map { it.adapter!!.itemCount })
        act.tab(3)
        assertEquals(listOf(4, 1), act.grids().map { it.adapter!!.itemCount })
        assertEquals(View.GONE, act.v(R.id.tv_empty).visibility)
        // Position 0 of the first group is the camera tile, and tapping it finishes the drafts
        // screen.
        act.tile(0, 0).performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun emptyStateWhenNoPhotos() {
        // The only row points at a file never written, so it is dropped and nothing is left to
        // show.
        photo("2024-03-05 10:00", File(images, "gone.png").absolutePath)
        val act = draft().get()
        assertEquals(View.VISIBLE, act.v(R.id.tv_empty).visibility)
        assertTrue(act.grids().isEmpty())
    }

    @Test
    fun grouping_reads200RowsAndDropsMissingFiles() {
        val shared = file("shared.png").absolutePath
        repeat(3) { photo("2024-01-0${it + 1} 10:00", File(images, "missing$it.png").absolutePath) }
        // The missing-file rows are saved first, so they hold ids 1 to 3 and fall inside the first
        // 200 rows read.
        repeat(202) { photo("2024-02-01 10:00", shared) }
        val act = draft().get()
        // rows 1..200 are read: 3 with missing files are dropped, 197 shown plus the camera tile
        assertEquals(listOf(198), act.grids().map { it.adapter!!.itemCount })
    }

    @Test
    fun editSelectDeleteAndBack() {
        seed()
        // Uses the file of the last seeded row, from 2024-04-07, so deleting that photo must
        // remove both rows.
        val dup = photo("2024-04-07 09:00", rows().last().path) // a second row for the newest file
        val ctl = draft(); val act = ctl.get()
        act.v(R.id.tv_edit).performClick(); idle()
        assertEquals(View.VISIBLE, act.v(R.id.ll_edit).visibility)
        // Tile 1, because tile 0 of the first group is the camera tile.
        assertEquals(View.VISIBLE, act.tile(0, 1).findViewById<View>(R.id.fl_select).visibility)
        act.v(R.id.tv_delete).performClick()
        assertEquals("请选择删除的照片", ShadowToast.getTextOfLatestToast())
        // With nothing selected there is a toast and no confirmation dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)

        act.tile(0, 1).performClick(); idle() // newest photo (both rows of dup.path show; the tap selects the path)
        act.v(R.id.tv_delete).performClick(); idle()
        // Confirms in the dialog, whose button shares the tv_delete id with the screen's own
        // button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick(); idle()
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertFalse(File(dup.path).exists())
        assertEquals(0, LitePal.where("path = ?", dup.path).find(ImageTypeDb::class.java).size)
        assertEquals(3, rows().size)
        // The grid total minus the camera tile equals the three rows left.
        assertEquals(3, act.grids().sumOf { it.adapter!!.itemCount } - 1)

        act.v(R.id.image_select_all).performClick(); idle()
        act.v(R.id.tv_delete).performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_delete).performClick(); idle()
        assertTrue(rows().isEmpty())
        assertEquals(View.GONE, act.v(R.id.ll_edit).visibility) // no rows left: edit mode ends

        act.v(R.id.tv_edit).performClick(); idle()
        // The first back press only leaves edit mode; the second finishes the screen.
        act.onBackPressed(); idle()
        assertEquals(View.GONE, act.v(R.id.ll_edit).visibility)
        assertFalse(act.isFinishing)
        act.onBackPressed()
        assertTrue(act.isFinishing)
    }

    @Test
    fun saveSelectionToAlbum() {
        // Both storage permissions are granted up front so the save reaches the media provider
        // without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        seed()
        val act = draft().get()
        act.v(R.id.tv_edit).performClick(); idle()
        act.tile(0, 1).performClick(); idle()
        act.tile(1, 0).performClick(); idle()
        act.v(R.id.tv_save).performClick() // into Robolectric's own media provider
        // Polled, since the toast can arrive only after several looper steps and some real time.
        idleUntil { ShadowToast.getTextOfLatestToast() == "保存成功" }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val inserts = shadowOf(app.contentResolver).insertStatements
            .filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        // Two selected photos give two image inserts; the PNG mime type is checked on the first.
        assertEquals(2, inserts.size)
        assertEquals("image/png", inserts[0].contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun tapOpensDetailWithPhoto() {
        seed()
        val act = draft().get()
        act.tile(0, 1).performClick()
        val intent = nextStarted()
        assertEquals(ImageDetailAct::class.java.name, intent.component!!.className)
        // The path travels in the extra keyed patj and must be the newest seeded row's path.
        assertEquals(rows().last().path, intent.getStringExtra("patj"))
        val detail = Robolectric.buildActivity(ImageDetailAct::class.java, intent).setup().get()
        val img = detail.findViewById<ImageView>(R.id.img)
        idleUntil { img.drawable != null }
        assertNotNull(img.drawable)
    }

    private fun pickFromGallery(path: String): Intent {
        // Pops the picker launch and answers it through the selector's static result listener; the
        // next started intent, which must target ImgDecodeAct, is returned.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", nextStarted().component!!.className)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia.generateLocalMedia(app, path)))
        return nextStarted().also { assertEquals(ImgDecodeAct::class.java.name, it.component!!.className) }
    }

    @Test
    fun pickImageDecodeAndSaveToDrafts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val act = draft().get()
        act.v(R.id.img_select).performClick(); idle()
        // The picked file lies in the cache folder, outside images/, so the row saved later must
        // point at a file under images/.
        val picked = File(app.cacheDir, "gallery.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val decode = Robolectric.buildActivity(ImgDecodeAct::class.java, pickFromGallery(picked.absolutePath)).setup().get()
        assertNotNull(decode.findViewById<ImageView>(R.id.img).drawable)
        decode.findViewById<View>(R.id.tv_save).performClick()
        val row = rows().single()
        assertEquals(images.absolutePath, File(row.path).parent)
        assertTrue(File(row.path).exists())
        assertEquals(SaveFinishAct::class.java.name, nextStarted().component!!.className)
        assertTrue(decode.isFinishing)
    }

    @Test
    fun saveFinishShowsNewestAndNavigates() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        seed()
        val finish = Robolectric.buildActivity(SaveFinishAct::class.java).setup().get()
        val img = finish.findViewById<ImageView>(R.id.img_src)
        idleUntil { img.drawable != null }
        assertNotNull(img.drawable)
        finish.findViewById<View>(R.id.img_home).performClick()
        assertEquals(MainAct::class.java.name, nextStarted().component!!.className)
        assertTrue(finish.isFinishing)

        // A fresh instance is built because the first one has finished.
        val again = Robolectric.buildActivity(SaveFinishAct::class.java).setup().get()
        again.findViewById<View>(R.id.tv_again).performClick(); idle()
        // The again button must open the picker, and the resulting decode intent must carry the
        // picked media list.
        assertNotNull(pickFromGallery(rows().last().path).getParcelableArrayListExtra<LocalMedia>(ImgDecodeAct.EXTRA_MEDIA))
        assertTrue(again.isFinishing)

        val back = Robolectric.buildActivity(SaveFinishAct::class.java).setup().get()
        back.findViewById<View>(R.id.img_back).performClick()
        assertTrue(back.isFinishing)
    }
}
