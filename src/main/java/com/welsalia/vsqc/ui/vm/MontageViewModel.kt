/*
 * Holds the state of the montage screen. It takes the layout configs, the chosen layout and the
 * picked images from SavedStateHandle, with fallbacks when a key is absent, and hands the image
 * list to MontageAdapter.
 */
package com.welsalia.vsqc.ui.vm

import android.app.Application
import android.graphics.Bitmap

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.welsalia.vsqc.db.LayoutConfig
import com.welsalia.vsqc.ui.adapter.MontageAdapter
import com.welsalia.vsqc.ui.base.MYBaseViewModel
import com.luck.picture.lib.entity.LocalMedia

import com.rainy.ktx.getSpInt

class MontageViewModel(app: Application, savedStateHandle: SavedStateHandle) : MYBaseViewModel(app) {

    val layoutConfigs = savedStateHandle.get<ArrayList<LayoutConfig>>("layoutConfigs") ?: LayoutConfig.defaultConfigs()
    private val selectedPosition = app.getSpInt("layout_config_position")
    /**
     * A saved "selectedType" takes precedence. The default expression is still evaluated, so the
     * stored position must be a valid index into layoutConfigs.
     */
    val selectedType = savedStateHandle.getLiveData("selectedType",layoutConfigs[selectedPosition])
    val bitmaps = ObservableArrayList<Bitmap>()
    val indexLiveData= MutableLiveData(0)
    private val  selectedImagePath= savedStateHandle.get<String>("selectedImagePath")
    /**
     * When "list" is absent, the list starts with one media item built from selectedImagePath if
     * that path was given, or empty otherwise.
     */
    val images: MutableLiveData<MutableList<LocalMedia>> = savedStateHandle.getLiveData(
        "list",
        if (selectedImagePath != null) {
            mutableListOf(LocalMedia.generateLocalMedia(app, selectedImagePath))
        } else {
            mutableListOf<LocalMedia>()
        }
    )

    val adapter= MontageAdapter(images)
}
