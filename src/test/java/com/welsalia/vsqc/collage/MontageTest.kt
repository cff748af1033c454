package com.welsalia.vsqc.collage

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.LinearLayout
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.luck.picture.lib.entity.LocalMedia
import com.rainy.ktx.putSp
import com.welsalia.vsqc.databinding.ItemMontageImageBinding
import com.welsalia.vsqc.db.LayoutConfig
import com.welsalia.vsqc.ui.adapter.MontageTypeAdapter
import com.welsalia.vsqc.ui.vm.MontageViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MontageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun viewModelTakesSavedStateElseDefaultsAndTheStoredPosition() {
        app.putSp("layout_config_position", 2)
        val fresh = MontageViewModel(app, SavedStateHandle(mapOf("selectedImagePath" to "/x/a.png")))
        assertEquals(LayoutConfig.defaultConfigs(), fresh.layoutConfigs)
        assertEquals(fresh.layoutConfigs[2], fresh.selectedType.value)
        assertEquals(listOf("/x/a.png"), fresh.images.value!!.map { it.path })

        val configs = arrayListOf(LayoutConfig(7, "a"), LayoutConfig(8, "b"), LayoutConfig(9, "c"))
        val state = mapOf("layoutConfigs" to configs, "selectedType" to configs[0], "selectedImagePath" to "/x/a.png", "list" to arrayListOf<LocalMedia>())
        val restored = MontageViewModel(app, SavedStateHandle(state))
        assertEquals(configs, restored.layoutConfigs)
        assertEquals(configs[0], restored.selectedType.value)
        assertEquals(0, restored.images.value!!.size)
    }

    @Test
    fun deleteRemovesFromTheSharedListAndAClickMakesARowCurrent() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        val vm = MontageViewModel(app, SavedStateHandle(mapOf("selectedImagePath" to "/x/a.png")))
        vm.images.value!!.add(LocalMedia.generateLocalMedia(app, "/x/b.png"))
        val types = MontageTypeAdapter(vm.selectedType)
        val lists = listOf(vm.adapter, types).map { RecyclerView(act).apply { layoutManager = LinearLayoutManager(act); adapter = it } }
        act.setContentView(LinearLayout(act).apply { orientation = LinearLayout.VERTICAL; lists.forEach { addView(it, -1, 300) } })
        vm.adapter.submitList(vm.images.value)
        types.submitList(vm.layoutConfigs)
        shadowOf(Looper.getMainLooper()).idle()

        (lists[0].findViewHolderForAdapterPosition(0) as com.welsalia.base.arch.list.adapter.BaseViewHolder<*>)
            .let { (it.binding as ItemMontageImageBinding).montageDelete.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("/x/b.png"), vm.images.value!!.map { it.path })
        assertEquals(1, vm.adapter.itemCount)

        val row = { i: Int -> lists[1].findViewHolderForAdapterPosition(i)!!.itemView }
        row(1).performClick()
        assertEquals(vm.layoutConfigs[1], vm.selectedType.value)
        assertEquals(listOf(false, true, false), (0..2).map { row(it).isSelected })
    }
}
