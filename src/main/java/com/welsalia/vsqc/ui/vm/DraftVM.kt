package com.welsalia.vsqc.ui.vm

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welsalia.vsqc.utils.MediaSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** State of the drafts box: the grouping tab (0 day, 1 month, 2 year, 3 all), edit mode and the selected paths. */
class DraftVM : ViewModel() {
    val selectIndex = MutableLiveData(0)
    val isEditMode = MutableLiveData(false)
    val isSelectAll = MutableLiveData(false)
    val isEmptyData = MutableLiveData(false)
    val selectPathSet = linkedSetOf<String>()

    /** Re-emits the tab, so DraftAct rebuilds the groups with the current selection and mode. */
    fun update() {
        selectIndex.value = selectIndex.value
    }

    /** Bound to the title's edit button in act_draft. */
    fun enterEditMode() {
        isEditMode.value = true
        update()
    }

    fun exitEditMode() {
        isEditMode.value = false
        isSelectAll.value = false
        selectPathSet.clear()
        update()
    }

    /** One save at a time, in call order: DraftAct toasts when the last call's save is done. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private val saver = Dispatchers.IO.limitedParallelism(1)

    /** Saves [bitmap] to the album off the main thread; [onSaved] runs on the main thread after a successful save. */
    fun saveBitmap(bitmap: Bitmap, onSaved: () -> Unit) {
        viewModelScope.launch {
            val saved = withContext(saver) {
                MediaSaver.saveImage(GlobalContext.get().get<Context>(), bitmap, "draft_${System.nanoTime()}")
            }
            if (saved) onSaved()
        }
    }
}
