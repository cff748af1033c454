/*
 * Robolectric tests for MontageViewModel and its two list adapters. A helper builds the view model
 * from a SavedStateHandle that always holds one selected image path, plus any saved keys passed
 * in. This lets the test compare a fresh start with a restored one: a fresh start reads the
 * default configs and a stored position from shared preferences. The second half puts the image
 * adapter and a MontageTypeAdapter into real RecyclerViews inside a bare Activity and submits the
 * view model's lists to them. It drains the main looper after each submit or click, so bindings
 * are in place before anything is checked.
 */
package com.welsalia.vsqc.collage

import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.rainy.ktx.putSp
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.vsqc.databinding.ItemMontageImageBinding
import com.welsalia.vsqc.db.LayoutConfig
import com.welsalia.vsqc.ui.adapter.MontageTypeAdapter
import com.welsalia.vsqc.ui.vm.MontageViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MontageTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun vm(vararg state: Pair<String, Any>) = MontageViewModel(app, SavedStateHandle(mapOf("selectedImagePath" to "/x/a.png", *state)))

    @Test fun montageStateAndAdapters() {
        // Position 2 is stored before the view model exists, so construction must read it; the
        // assertion below expects the third default config as the selected type.
        app.putSp("layout_config_position", 2)
        val vm = vm()
        assertEquals(LayoutConfig.defaultConfigs(), vm.layoutConfigs)
        assertEquals(vm.layoutConfigs[2] to listOf("/x/a.png"), vm.selectedType.value to vm.images.value!!.map { it.path })
        val configs = arrayListOf(LayoutConfig(7, "a"), LayoutConfig(8, "b"), LayoutConfig(9, "c"))
        // With saved keys present, the restored configs, type and empty list are used instead of
        // the defaults and the selected path, so the image count is 0, not 1.
        val restored = vm("layoutConfigs" to configs, "selectedType" to configs[0], "list" to arrayListOf<LocalMedia>())
        assertEquals(listOf(configs, configs[0], 0), listOf(restored.layoutConfigs, restored.selectedType.value, restored.images.value!!.size))

        // the image adapter deletes from the shared list; a click on a type row makes it current
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        vm.images.value!!.add(LocalMedia.generateLocalMedia(app, "/x/b.png"))
        val types = MontageTypeAdapter(vm.selectedType)
        val lists = listOf(vm.adapter, types).map { RecyclerView(act).apply { layoutManager = LinearLayoutManager(act); adapter = it } }
        act.setContentView(LinearLayout(act).apply { orientation = LinearLayout.VERTICAL; lists.forEach { addView(it, -1, 300) } })
        vm.adapter.submitList(vm.images.value)
        types.submitList(vm.layoutConfigs)
        // Drains the work posted by submitList so view holders exist at the positions looked up
        // below.
        shadowOf(Looper.getMainLooper()).idle()

        ((lists[0].findViewHolderForAdapterPosition(0) as BaseViewHolder<*>).binding as ItemMontageImageBinding).montageDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("/x/b.png") to 1, vm.images.value!!.map { it.path } to vm.adapter.itemCount)

        val row = { i: Int -> lists[1].findViewHolderForAdapterPosition(i)!!.itemView }
        row(1).performClick() // row 2 was current (the stored position)
        assertEquals(vm.layoutConfigs[1], vm.selectedType.value)
        // Only the clicked row reports selected; row 2, current until now, is cleared.
        assertEquals(listOf(false, true, false), (0..2).map { row(it).isSelected })
    }
}
