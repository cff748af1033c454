/*
 * Holds two lists of sticker data fetched from StickerRepository and reports the outcome of each
 * load to one registered Callback. Each load runs its repository call through execute. On success
 * it stores the result in its LiveData and then notifies the callback; on error the LiveData keeps
 * its old value. Register with setViewModelAction before loading, because action is null until
 * then and outcomes are otherwise dropped.
 */
package com.welsalia.vsqc.ui.stickers

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import repository.StickerRepository
import com.welsalia.vsqc.db.StickerBean
import com.welsalia.vsqc.ui.base.MYBaseViewModel
import model.StickerGroup

class StickersCenterViewModel(
    app: Application,
    val mainApi: StickerRepository,
    bundle: Bundle,
) : MYBaseViewModel(app) {

    private var action: Callback? = null
    /**
     * Read once at construction; if the key is missing, getBoolean gives false.
     */
    val intentFromEdit: Boolean = bundle.getBoolean("intent_from_edit")

    var stickerList = MutableLiveData<List<StickerBean>>()
    var centerList = MutableLiveData<List<StickerGroup>>()
    var selectedStickerId: MutableLiveData<Long> = MutableLiveData()

    fun loadCenterStickers() {
        execute {
            mainApi.getStickerGroups()
        }.onSuccess {
            centerList.value = it
            action?.onCenterLoaded()
        }.onError {
            action?.onCenterLoadFailed()
        }
    }

    fun loadStickers() {
        execute {
            mainApi.getStickers()
        }.onSuccess {
            stickerList.value = it
            action?.onStickersLoaded()
        }.onError {
            action?.onStickerLoadFailed()
        }
    }

    fun setViewModelAction(viewModelAction: Callback) {
        action = viewModelAction
    }

    interface Callback {
        fun onCenterLoadFailed()
        fun onStickerLoadFailed()
        fun onCenterLoaded()
        fun onStickersLoaded()
    }

}
