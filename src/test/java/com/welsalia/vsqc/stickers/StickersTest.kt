/*
 * Covers the sticker screens: the center page, an album's list and the editor with its
 * StickerEditViewModel. Each page is hosted in FragmentAttachActivity and launched through its own
 * start or launch method, and the test builds it from the intent queued on the Application's
 * shadow. The test registers itself on the default EventBus and records each StickerSelectedEvent,
 * which is how pages opened from the editor hand a chosen sticker back. A photo pick is faked by
 * building a PNG and calling onActivityResult with request code 1104. The expected counts and ids
 * are the app's own sticker data.
 */
package com.welsalia.vsqc.stickers

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.util.Router
import com.welsalia.common.AhzyLib
import com.welsalia.vsqc.db.ImageTypeDb
import com.welsalia.vsqc.db.StickerBean
import com.welsalia.vsqc.db.StickerTemplateBean
import com.welsalia.vsqc.ui.act.BuyAct
import com.welsalia.vsqc.ui.act.FragmentAttachActivity
import com.welsalia.vsqc.ui.act.SaveFinishAct
import com.welsalia.vsqc.ui.stickers.StickerEditFragment
import com.welsalia.vsqc.ui.stickers.StickerEditViewModel
import com.welsalia.vsqc.ui.stickers.StickersCenterFragment
import com.welsalia.vsqc.ui.stickers.StickersListFragment
import event.StickerSelectedEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import picker.PickerActivity
import repository.StickerRepository
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StickersTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled by onSticker. EventBus's default thread mode delivers a post on the posting thread,
     * so events from main-thread clicks are already recorded when the click returns.
     */
    private val events = mutableListOf<StickerSelectedEvent>()

    @Subscribe
    fun onSticker(e: StickerSelectedEvent) { events += e }

    @Before
    fun setUp() {
        // register throws unless the class has a @Subscribe method, which onSticker provides.
        // Granting storage permissions lets pages go ahead without asking.
        EventBus.getDefault().register(this)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // Several tests turn VIP on, so it is turned back off after each one.
        AhzyLib.setVip(false)
    }

    /**
     * Runs main-looper tasks due within the given time, 50 ms unless stated.
     */
    private fun idle(ms: Long = 50) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets background list diffs land on the main thread. */
    private fun await(done: () -> Boolean) {
        // ListAdapter computes diffs on a background thread. Each of up to 100 rounds sleeps 20 ms
        // of real time, then runs 20 ms of looper time so the posted result can apply. The wait
        // fails after about two seconds of sleeping.
        repeat(100) { if (done()) return idle(); Thread.sleep(20); idle(20) }
        throw AssertionError("timed out")
    }

    /**
     * The idle after setup lets work posted during creation, such as list submissions, land before
     * the test reads the page.
     */
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(FragmentAttachActivity::class.java, intent).setup().get().also { idle() }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> Activity.page() =
        (this as FragmentAttachActivity).supportFragmentManager.findFragmentById(android.R.id.content) as T

    /**
     * Each call removes one intent from the queue, so two calls read two different starts.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity

    private fun args(intent: Intent) = intent.getBundleExtra(Router.EXTRA_ARGS)!!

    private fun RecyclerView.click(position: Int) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so !!
        // fails the test right there. The idle runs what the click posted.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Writes a 40×30 PNG to the cache directory and returns its path. Each call overwrites the
     * same file.
     */
    private fun photo(): String = File(app.cacheDir, "photo.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.absolutePath

    /**
     * Holds both the URI and the path extras, matching a result from the picker.
     */
    private fun picked(path: String) = Intent()
        .putParcelableArrayListExtra("picker.uris", arrayListOf(Uri.fromFile(File(path))))
        .putStringArrayListExtra("picker.paths", arrayListOf(path))

    @Test
    fun centerShowsBannerStickersAlbumsAndOpensListOrEditor() {
        StickersCenterFragment.start(app, false)
        val act = open(shadowOf(app).nextStartedActivity)
        val page = act.page<StickersCenterFragment>()
        assertEquals(3, page.binding.banner.realCount)
        val row = (page.binding.rvMaterialItemRandom.adapter as ListAdapter<*, *>).currentList.map { it as StickerBean }
        // Pairing size and VIP count compares both in one assertion.
        assertEquals(8 to 0, row.size to row.count { it.vip == 1 }) // its click has no VIP check: free stickers only
        assertEquals(3, page.binding.rvCollectionTypeBest.adapter!!.itemCount)

        // The album at position 1 opens the list for collection type 2.
        page.binding.rvCollectionTypeBest.click(1)
        val list = started(act)
        assertEquals(StickersListFragment::class.java.name, list.getStringExtra(Router.EXTRA_FRAGMENT))
        assertEquals(2L, args(list).getLong("intent_collection_type_id"))

        // Not from the editor, a sticker click opens the picker. The fake result then opens the
        // editor with that sticker's material type: position 2 carries 103.
        page.binding.rvMaterialItemRandom.click(2)
        val picker = started(act)
        assertEquals(PickerActivity::class.java.name, picker.component!!.className)
        val path = photo()
        // Calls the fragment directly, because the started picker never returns a result here.
        page.onActivityResult(1104, Activity.RESULT_OK, picked(path))
        val editor = started(act)
        assertEquals(StickerEditFragment::class.java.name, editor.getStringExtra(Router.EXTRA_FRAGMENT))
        assertEquals(103L, args(editor).getLong("intent_single_material_type_id"))
        assertEquals(path, args(editor).getString("intent_photo_path"))

        // With fromEdit true, a click posts the sticker and finishes the page: position 0 carries
        // 101.
        StickersCenterFragment.start(app, true)
        val fromEdit = open(shadowOf(app).nextStartedActivity)
        fromEdit.page<StickersCenterFragment>().binding.rvMaterialItemRandom.click(0)
        assertEquals(101L, events.single().id)
        assertTrue(fromEdit.isFinishing)
    }

    private fun openList(fromEdit: Boolean): Pair<Activity, StickersListFragment> {
        // Opens collection type 1, either as from the editor or not.
        StickersListFragment.launch(app, bundleOf("intent_collection_type_id" to 1L, "intent_from_edit" to fromEdit))
        val act = open(shadowOf(app).nextStartedActivity)
        return act to act.page()
    }

    private fun StickersListFragment.grid() = requireView().findViewById<RecyclerView>(com.welsalia.vsqc.R.id.recycler_view)!!

    @Test
    fun albumListGatesVipAndSendsTheStickerAfterThePick() {
        val (act, page) = openList(false)
        assertEquals(4, (page.grid().layoutManager as GridLayoutManager).spanCount)
        assertEquals(4, page.grid().adapter!!.itemCount)

        // Without VIP, item 3 shows the toast and opens BuyAct instead of the picker.
        page.grid().click(3) // VIP-only, no VIP
        assertEquals("请先开通VIP，才能使用全部贴纸~", ShadowToast.getTextOfLatestToast())
        assertEquals(BuyAct::class.java.name, started(act).getStringExtra(Router.EXTRA_FRAGMENT))

        AhzyLib.setVip(true)
        page.grid().click(3)
        assertEquals(PickerActivity::class.java.name, started(act).component!!.className)
        page.onActivityResult(1104, Activity.RESULT_OK, picked(photo()))
        assertEquals(StickerEditFragment::class.java.name, started(act).getStringExtra(Router.EXTRA_FRAGMENT))
        // The event is not posted by 500 ms of looper time but is posted by 900 ms. It carries the
        // picked item's path and comes with the page finishing.
        idle(500)
        assertTrue(events.isEmpty())
        idle(400)
        assertEquals("sticker_04", events.single().path)
        assertTrue(act.isFinishing)
    }

    @Test
    fun vipGateFromTheEditor() {
        val (act, page) = openList(true)
        // From the editor, a VIP-only item posts nothing and opens BuyAct.
        page.grid().click(3)
        assertTrue(events.isEmpty())
        assertEquals(BuyAct::class.java.name, started(act).getStringExtra(Router.EXTRA_FRAGMENT))
        page.grid().click(0) // free sticker: no VIP needed
        assertEquals("sticker_01", events.single().path)
        assertTrue(act.isFinishing)
    }

    @Test
    fun editorPlacesStickerAndTextAndSaves() {
        val path = photo()
        // For material type 12 the editor shows 4 category rows and 5 sticker rows, and hides the
        // sticker view until one is chosen.
        StickerEditFragment.start(app, bundleOf("intent_photo_path" to path, "intent_single_material_type_id" to 12L))
        val act = open(shadowOf(app).nextStartedActivity)
        val page = act.page<StickerEditFragment>()
        val b = page.binding
        assertTrue(b.ivPhoto.drawable != null)
        assertEquals(4, b.rvTypes.adapter!!.itemCount)
        assertEquals(5, b.rvStickers.adapter!!.itemCount)
        assertEquals(View.GONE, b.ivSticker.visibility)

        b.rvStickers.click(1)
        assertEquals("sticker_02", page.stickerPath)
        assertEquals(View.VISIBLE, b.ivSticker.visibility)
        // Choosing category 13 reloads the sticker list through a diff, so await waits until row 1
        // holds sticker_03.
        b.rvTypes.click(3)
        assertEquals(13L, page.viewModel.selectedStickerData.value!!.id)
        await { ((b.rvStickers.adapter as ListAdapter<*, *>).currentList[1] as StickerBean).path == "sticker_03" }
        b.rvStickers.click(1)
        assertEquals("sticker_03", page.stickerPath)
        // An event with a path sets the sticker at once. An event with an id needs a looper turn
        // before the matching path appears.
        EventBus.getDefault().post(StickerSelectedEvent("sticker_12"))
        assertEquals("sticker_12", page.stickerPath)
        EventBus.getDefault().post(StickerSelectedEvent(105L))
        idle()
        assertEquals("sticker_05", page.stickerPath)
        // Text typed in the edit field is mirrored into the text view.
        b.etText.setText("你好")
        assertEquals("你好", b.tvText.text.toString())

        // Saving writes an image file under a path containing "images", adds an ImageTypeDb row
        // and a template, then opens SaveFinishAct.
        b.tvSave.performClick()
        idle()
        val row = LitePal.findLast(ImageTypeDb::class.java)!!
        assertTrue(File(row.path).exists() && row.path.contains("images"))
        // The repository comes from Koin's global context, and first() takes the template at the
        // head of the loaded list.
        val template = runBlocking { GlobalContext.get().get<StickerRepository>().loadStickers() }.first()
        assertEquals(listOf(path, "sticker_05", "你好", row.path),
            listOf(template.photoPath, template.stickerPath, template.text, template.imagePath))
        assertEquals(SaveFinishAct::class.java.name, started(act).component!!.className)
    }

    @Test
    fun vipOnlyStickerInTheEditorNeedsVip() {
        StickerEditFragment.start(app, bundleOf("intent_photo_path" to photo(), "intent_single_material_type_id" to 12L))
        val act = open(shadowOf(app).nextStartedActivity)
        val page = act.page<StickerEditFragment>()
        page.binding.rvStickers.click(3) // 礼物, VIP-only
        // The path stays null because the click was refused.
        assertNull(page.stickerPath)
        assertEquals("请先开通VIP，才能使用全部贴纸~", ShadowToast.getTextOfLatestToast())
        assertEquals(BuyAct::class.java.name, started(act).getStringExtra(Router.EXTRA_FRAGMENT))
        AhzyLib.setVip(true)
        page.binding.rvStickers.click(3)
        // The same position is accepted once VIP is on.
        assertEquals("sticker_08", page.stickerPath)
    }

    @Test
    fun editorTakesPhotoStickerAndTextFromATemplate() {
        val template = StickerTemplateBean(photoPath = photo(), stickerPath = "sticker_07", text = "hi")
        // With a template in the arguments, the editor takes its photo, sticker and text from the
        // template.
        StickerEditFragment.start(app, bundleOf("intent_sticker_template_data" to template))
        val page = open(shadowOf(app).nextStartedActivity).page<StickerEditFragment>()
        assertEquals(template.photoPath, page.viewModel.photoPath)
        assertEquals("sticker_07", page.stickerPath)
        assertEquals("hi", page.binding.tvText.text.toString())
    }

    /**
     * Gets the ViewModel from Koin with the arguments Bundle as its parameter, loads the stickers
     * and idles so the LiveData values are set.
     */
    private fun loaded(id: Long): StickerEditViewModel = GlobalContext.get()
        .get<StickerEditViewModel> { parametersOf(bundleOf("intent_single_material_type_id" to id)) }.also { it.loadStickers(); idle() }

    @Test
    fun loadStickersPreselectsThePassedCategoryElseTheFirstReal() {
        val vm = loaded(13L)
        val types = vm.stickerListData.value!!
        // Entry 0 has no id, so it is not a real category. Id 13 sits at index 3 and is the only
        // one marked selected.
        assertNull(types[0].id)
        assertEquals(3, vm.selectedIndex)
        assertEquals(listOf(false, false, false, true), types.map { it.selected.get() })
        // The sticker list also starts with an entry whose path is null.
        assertEquals(listOf(null, "sticker_03", "sticker_06", "sticker_09", "sticker_12"), vm.stickerBeansData.value!!.map { it.path })
        // No category has id 999, so the first one with an id (index 1, id 11) is selected.
        val first = loaded(999L) // no such category
        assertEquals(1, first.selectedIndex)
        assertEquals(11L, first.selectedStickerData.value!!.id)
        assertEquals(listOf(false, true, false, false), first.stickerListData.value!!.map { it.selected.get() })
    }
}
