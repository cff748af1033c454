package repository

import android.content.Context
import com.google.gson.Gson
import com.welsalia.vsqc.db.StickerBean
import com.welsalia.vsqc.db.StickerTemplateBean
import model.StickerGroup
import model.StickerType
import org.litepal.LitePal

/** Sticker catalogue (assets/stickers.json) and the saved sticker templates (LitePal). */
class StickerRepository(private val context: Context) {

    private class Catalogue(
        val groups: List<StickerGroup> = emptyList(),
        val types: List<StickerType> = emptyList(),
        val stickers: List<StickerBean> = emptyList(),
    )

    private val catalogue: Catalogue by lazy {
        context.assets.open("stickers.json").reader().use { Gson().fromJson(it, Catalogue::class.java) }
    }

    /** Saved templates. */
    suspend fun loadStickers(): List<StickerTemplateBean> = LitePal.findAll(StickerTemplateBean::class.java)

    suspend fun saveStickerTemplate(bean: StickerTemplateBean) = bean.save()

    suspend fun getStickerGroups(): List<StickerGroup> = catalogue.groups

    /** The center's row of stickers: free ones only, since its click has no VIP check. */
    suspend fun getStickers(): List<StickerBean> = catalogue.stickers.filter { it.vip != 1 }.take(8)

    suspend fun getSticker(id: Long): StickerBean? = catalogue.stickers.find { it.id == id }

    suspend fun getGroupStickers(groupId: Long): List<StickerBean> = catalogue.stickers.filter { it.groupId == groupId }

    /** The editor's categories, fresh each call since the caller marks its selection on them. */
    suspend fun getStickerTypeList(selectedId: Long): List<StickerType> = catalogue.types.map { it.copy() }

    suspend fun getStickerList(typeId: Long): List<StickerBean> = catalogue.stickers.filter { it.typeId == typeId }
}
