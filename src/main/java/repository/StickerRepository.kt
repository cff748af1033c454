package repository

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.welsalia.vsqc.db.StickerBean
import com.welsalia.vsqc.db.StickerTemplateBean
import model.StickerGroup
import model.StickerType

/** Sticker catalogue (assets/stickers.json) and the saved sticker templates (SQLite). */
class StickerRepository(private val context: Context) {

    private class Catalogue(
        val groups: List<StickerGroup> = emptyList(),
        val types: List<StickerType> = emptyList(),
        val stickers: List<StickerBean> = emptyList(),
    )

    private val catalogue: Catalogue by lazy {
        context.assets.open("stickers.json").reader().use { Gson().fromJson(it, Catalogue::class.java) }
    }

    private val db = object : SQLiteOpenHelper(context, "sticker_template.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) = db.execSQL(
            "CREATE TABLE template (id INTEGER PRIMARY KEY AUTOINCREMENT, photoPath TEXT, stickerPath TEXT, text TEXT, imagePath TEXT)"
        )

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /** Saved templates, newest first. */
    suspend fun loadStickers(): MutableList<StickerTemplateBean> =
        db.readableDatabase.rawQuery("SELECT id, photoPath, stickerPath, text, imagePath FROM template ORDER BY id DESC", null)
            .use { c ->
                MutableList(c.count) {
                    c.moveToPosition(it)
                    StickerTemplateBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4))
                }
            }

    suspend fun saveStickerTemplate(bean: StickerTemplateBean) {
        bean.id = db.writableDatabase.insert("template", null, ContentValues().apply {
            put("photoPath", bean.photoPath)
            put("stickerPath", bean.stickerPath)
            put("text", bean.text)
            put("imagePath", bean.imagePath)
        })
    }

    suspend fun getStickerGroups(): List<StickerGroup> = catalogue.groups

    /** The center's row of stickers. */
    suspend fun getStickers(): List<StickerBean> = catalogue.stickers.take(8)

    suspend fun getSticker(id: Long): StickerBean? = catalogue.stickers.find { it.id == id }

    suspend fun getGroupStickers(groupId: Long): List<StickerBean> = catalogue.stickers.filter { it.groupId == groupId }

    /** The editor's categories, fresh each call since the caller marks its selection on them. */
    suspend fun getStickerTypeList(selectedId: Long): List<StickerType> = catalogue.types.map { it.copy() }

    suspend fun getStickerList(typeId: Long): List<StickerBean> = catalogue.stickers.filter { it.typeId == typeId }
}
