// Stand-in for LitePal's org.litepal.crud.LitePalSupport (not served): save()/delete() of an entity row.
package org.litepal.crud

import org.litepal.LitePal

abstract class LitePalSupport {

    /** Row id; 0 until saved. */
    internal var baseObjId: Long = 0

    /** Inserts the row, or updates it once saved. */
    open fun save(): Boolean {
        val db = LitePal.database(javaClass)
        val values = LitePal.values(this)
        return if (baseObjId == 0L) {
            baseObjId = db.insert(javaClass.simpleName, null, values)
            baseObjId > 0
        } else {
            db.update(javaClass.simpleName, values, "id = ?", arrayOf(baseObjId.toString())) > 0
        }
    }

    /** Deletes the saved row; returns the number of rows removed. */
    open fun delete(): Int {
        if (baseObjId == 0L) return 0
        val n = LitePal.database(javaClass).delete(javaClass.simpleName, "id = ?", arrayOf(baseObjId.toString()))
        baseObjId = 0
        return n
    }
}
