/*
 * Holds the stickers of one album for a list screen: loadData fetches the group's stickers through
 * the repository and, on success, replaces listData; a failure leaves it unchanged.
 */
package com.welsalia.vsqc.ui.stickers

import android.app.Application
import android.os.Bundle
import com.welsalia.vsqc.db.StickerBean
import com.welsalia.vsqc.ui.base.MYBaseListViewModel
import repository.StickerRepository

/** The stickers of one album (intent_collection_type_id). */
class StickersListViewModel(
    app: Application,
    val mainApi: StickerRepository,
    bundle: Bundle,
) : MYBaseListViewModel<StickerBean>(app) {

    /**
     * Absent keys read their defaults: false here, and 0 for the album id below.
     */
    val intentFromEdit: Boolean = bundle.getBoolean("intent_from_edit")
    private val collectionTypeId = bundle.getLong("intent_collection_type_id")

    fun loadData() {
        execute { mainApi.getGroupStickers(collectionTypeId) }.onSuccess { listData.value = it }
    }
}
