// Stand-in for LitePal (org.litepal, not served): the query calls the app makes, over Android's SQLite.
// One table per entity class (its simple name), one column per stored field; values always go in as parameters.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.litepal.crud.LitePalSupport
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {

    private lateinit var helper: SQLiteOpenHelper
    private val created = HashSet<Class<*>>()

    /** Called once from Application.onCreate. */
    fun initialize(context: Context) {
        // The database name and version are fixed in this stub and onUpgrade does nothing. LitePal
        // instead reads dbname and version from assets/litepal.xml and alters its tables when that
        // version rises.
        helper = object : SQLiteOpenHelper(context.applicationContext, "litepal.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        created.clear()
    }

    fun <T> findAll(modelClass: Class<T>): List<T> = FluentQuery().find(modelClass)

    fun <T> findLast(modelClass: Class<T>): T? = query(modelClass, null, emptyArray(), "id DESC", "1").firstOrNull()

    fun limit(value: Int) = FluentQuery(limit = value)

    fun where(vararg conditions: String) = FluentQuery(conditions[0], conditions.drop(1).toTypedArray())

    class FluentQuery internal constructor(
        private val where: String? = null,
        private val args: Array<String> = emptyArray(),
        private val limit: Int? = null
    ) {
        fun <T> find(modelClass: Class<T>): List<T> = query(modelClass, where, args, "id ASC", limit?.toString())
    }

    internal fun columns(type: Class<*>): List<Field> {
        val fields = ArrayList<Field>()
        var c: Class<*>? = type
        while (c != null && c != LitePalSupport::class.java) {
            c.declaredFields.filterTo(fields) {
                !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic &&
                    sqlType(it.type) != null
            }
            c = c.superclass
        }
        fields.forEach { it.isAccessible = true }
        return fields
    }

    /**
     * Only these field types get a column in this stub. LitePal also maps java.util.Date fields,
     * which columns() here skips, so they are never stored or read back.
     */
    private fun sqlType(type: Class<*>): String? = when (type) {
        java.lang.Long.TYPE, java.lang.Long::class.java, Integer.TYPE, Integer::class.java,
        java.lang.Short.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> "INTEGER"
        java.lang.Float.TYPE, java.lang.Float::class.java, java.lang.Double.TYPE, java.lang.Double::class.java -> "REAL"
        String::class.java -> "TEXT"
        else -> null
    }

    internal fun database(type: Class<*>): SQLiteDatabase {
        val db = helper.writableDatabase
        synchronized(created) {
            // This stub makes a class's table on its first use, from that class's fields, and
            // never alters it afterwards. LitePal builds its tables from the mapping list in
            // litepal.xml.
            if (created.add(type)) {
                val cols = columns(type).joinToString("") { ", ${it.name} ${sqlType(it.type)}" }
                db.execSQL("CREATE TABLE IF NOT EXISTS ${type.simpleName} (id INTEGER PRIMARY KEY AUTOINCREMENT$cols)")
            }
        }
        return db
    }

    internal fun values(model: Any): ContentValues {
        val values = ContentValues()
        for (f in columns(model.javaClass)) {
            when (val v = f.get(model)) {
                null -> values.putNull(f.name)
                is Boolean -> values.put(f.name, if (v) 1 else 0)
                is Number -> if (v is Float || v is Double) values.put(f.name, v.toDouble()) else values.put(f.name, v.toLong())
                else -> values.put(f.name, v.toString())
            }
        }
        return values
    }

    private fun <T> query(type: Class<T>, where: String?, args: Array<String>, order: String, limit: String?): List<T> {
        val fields = columns(type)
        database(type).query(type.simpleName, null, where, args, null, null, order, limit).use { c ->
            val list = ArrayList<T>(c.count)
            while (c.moveToNext()) {
                val model = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
                (model as LitePalSupport).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"))
                for (f in fields) read(c, c.getColumnIndex(f.name), f, model)
                list.add(model)
            }
            return list
        }
    }

    private fun read(c: Cursor, i: Int, f: Field, model: Any) {
        if (i < 0 || c.isNull(i)) return
        f.set(model, when (f.type) {
            java.lang.Long.TYPE, java.lang.Long::class.java -> c.getLong(i)
            Integer.TYPE, Integer::class.java -> c.getInt(i)
            java.lang.Short.TYPE -> c.getShort(i)
            java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> c.getInt(i) != 0
            java.lang.Float.TYPE, java.lang.Float::class.java -> c.getFloat(i)
            java.lang.Double.TYPE, java.lang.Double::class.java -> c.getDouble(i)
            else -> c.getString(i)
        })
    }
}
