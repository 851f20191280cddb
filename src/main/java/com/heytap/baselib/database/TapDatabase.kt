/*
 * Maps entity classes to SQLite tables by reflection and runs inserts, queries, updates, deletes
 * and counts on them through one SupportSQLiteOpenHelper. The constructor parses every configured
 * class into a Table once, keyed by class in config order. The helper's callback then uses those
 * Tables to create or widen the schema when the file is first opened or its version rises. Each
 * public operation looks up the Table for the given class, so a class missing from the DbConfig
 * fails with IllegalArgumentException before the database is touched. Table turns entities into
 * ContentValues for writes and builds them back from cursors for reads.
 */
package com.heytap.baselib.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.heytap.baselib.database.annotation.DbEntity
import com.heytap.baselib.database.annotation.DbFiled
import com.heytap.baselib.database.annotation.Index
import com.heytap.baselib.database.annotation.parse.result.DbColumnParseResult
import com.heytap.baselib.database.param.QueryParam
import com.heytap.baselib.database.utils.DowngradeCallback
import com.heytap.baselib.database.utils.SqlHelper
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.regex.Pattern

/**
 * A small object database on SQLite: each table of the [DbConfig] is a class marked with
 * [DbEntity], its columns are the fields marked with [DbFiled], and every table has an
 * autoincrement "_id" that fills a field of that name when the class has one. A newer version adds
 * the tables and columns that are missing; an older one goes to [DowngradeCallback].
 */
class TapDatabase(context: Context, config: DbConfig) : ITapDatabase {

    /**
     * The file is opened only when writableDatabase or readableDatabase is first read, and that is
     * when onCreate or onUpgrade below run.
     */
    val mDbHelper: SupportSQLiteOpenHelper
    /**
     * Filled before the helper is built, so the callbacks, which run later, see every table.
     * LinkedHashMap keeps DbConfig order, so tables are created in that order.
     */
    private val tables = LinkedHashMap<Class<*>, Table>()

    init {
        for (clazz in config.tables) {
            tables[clazz] = Table(clazz)
        }
        val configuration = SupportSQLiteOpenHelper.Configuration
            .builder(context)
            .name(config.name)
            .callback(object : SupportSQLiteOpenHelper.Callback(config.version) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    for (table in tables.values) {
                        table.create(db)
                    }
                }

                // Versions are not compared: every table is checked against the file and only what
                // is missing is added, so going from 1 to 3 does the same work as 1 to 2. Existing
                // columns are never removed or altered.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    for (table in tables.values) {
                        table.upgrade(db)
                    }
                }

                override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                    DowngradeCallback().onDowngrade(db, oldVersion, newVersion)
                }
            })
            .build()
        mDbHelper = FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    private fun table(clazz: Class<*>): Table =
        tables[clazz] ?: throw IllegalArgumentException(clazz.name + " is no table of this database")

    /** Runs the callback in one transaction, committed when it returns true. */
    fun doTransaction(callback: IDbTransactionCallback) {
        // The callback gets this TapDatabase rather than db, so its operations fetch
        // writableDatabase themselves. The transaction is begun on this helper's database, so the
        // callback's work joins it when done on the same thread.
        val db = mDbHelper.writableDatabase
        db.beginTransaction()
        try {
            if (callback.onTransaction(this)) {
                db.setTransactionSuccessful()
            }
        } finally {
            // Runs even when the callback throws; without setTransactionSuccessful everything is
            // rolled back, and the exception still reaches the caller.
            db.endTransaction()
        }
    }

    override fun insert(entities: List<*>, type: ITapDatabase.InsertType): Array<Long> {
        if (entities.isEmpty()) {
            return emptyArray()
        }
        // The table comes from the first entity's class alone; a null first entity fails with
        // NullPointerException through !!.
        val table = table(entities[0]!!.javaClass)
        // With REPLACE the conflicting row is removed and the new one written in its place. With
        // IGNORE the old row stays and that entity's slot holds -1.
        val conflict = if (type == ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
            SQLiteDatabase.CONFLICT_REPLACE else SQLiteDatabase.CONFLICT_IGNORE
        val db = mDbHelper.writableDatabase
        // Each entity is its own insert statement, so outside doTransaction a failure partway
        // leaves the earlier rows written.
        return Array(entities.size) { i -> db.insert(table.name, conflict, table.toValues(entities[i]!!)) }
    }

    override fun <T> query(param: QueryParam, clazz: Class<T>): List<T> {
        val table = table(clazz)
        val builder = SupportSQLiteQueryBuilder.builder(table.name)
            .columns(param.columns)
            .selection(param.selection, param.selectionArgs)
            .groupBy(param.groupBy)
            .having(param.having)
            .orderBy(param.orderBy)
        if (param.isDistinct) {
            builder.distinct()
        }
        // A null or empty limit adds no LIMIT clause; any other string, such as "10", is passed as
        // it is.
        if (!TextUtils.isEmpty(param.limit)) {
            builder.limit(param.limit!!)
        }
        val result = ArrayList<T>()
        // use closes the cursor even when building a row throws. The cast can't fail, because
        // fromCursor creates an instance of the Table's own class, which is clazz.
        mDbHelper.readableDatabase.query(builder.create()).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(clazz.cast(table.fromCursor(cursor)))
            }
        }
        return result
    }

    /**
     * where is raw SQL with no bound arguments, and a null where deletes every row; update below
     * treats null the same way.
     */
    override fun delete(where: String?, clazz: Class<*>): Int =
        mDbHelper.writableDatabase.delete(table(clazz).name, where, null)

    override fun update(values: ContentValues, where: String?, clazz: Class<*>): Int =
        mDbHelper.writableDatabase.update(table(clazz).name, SQLiteDatabase.CONFLICT_NONE, values, where, null)

    override fun queryDataCount(clazz: Class<*>, where: String?): Int {
        // For a table Account and where "age > 3" this builds SELECT COUNT(*) FROM Account WHERE
        // age > 3; a null or empty where counts every row.
        val sql = "SELECT COUNT(*) FROM " + table(clazz).name +
            if (TextUtils.isEmpty(where)) "" else " WHERE $where"
        // COUNT(*) gives one row, so the 0 branch only covers an empty cursor.
        mDbHelper.readableDatabase.query(sql).use { cursor ->
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }

    fun close() {
        mDbHelper.close()
    }

    /** The mapping of one entity class: table name, "_id" field and the columns by field. */
    private class Table(val clazz: Class<*>) {
        val name: String
        /**
         * columns holds the parsed form used for SQL and fields the Field used to read and write
         * values. Both are keyed by column name and kept in the order the fields were found.
         */
        val columns = LinkedHashMap<String, DbColumnParseResult>()
        val fields = LinkedHashMap<String, Field>()
        val indices: Array<Index>
        /**
         * Not a column: toValues never writes it, so SQLite assigns the id, and fromCursor copies
         * it back into each entity.
         */
        var idField: Field? = null

        init {
            val entity = clazz.getAnnotation(DbEntity::class.java)
            // A missing annotation or an empty tableName falls back to the simple name, so a class
            // Account becomes table Account.
            name = if (entity == null || entity.tableName.isEmpty()) clazz.simpleName else entity.tableName
            indices = entity?.indices ?: emptyArray()
            // Walks from the class up through its superclasses, so subclass fields are seen first.
            // When a superclass declares a column of the same name, the containsKey check keeps
            // the subclass field.
            var c: Class<*>? = clazz
            while (c != null && c != Any::class.java) {
                for (field in c.declaredFields) {
                    if (Modifier.isStatic(field.modifiers)) {
                        continue
                    }
                    // Lets toValues and setValue reach private fields.
                    field.isAccessible = true
                    val column = field.getAnnotation(DbFiled::class.java)
                    if (column != null) {
                        val columnName = if (column.dbColumnName.isEmpty()) field.name else column.dbColumnName
                        if (!columns.containsKey(columnName)) {
                            columns[columnName] = DbColumnParseResult(
                                columnName, field.type,
                                column.isUnique, column.addedVersion
                            )
                            fields[columnName] = field
                        }
                    } else if ("_id" == field.name && idField == null) {
                        // Only a field without DbFiled can become idField; an _id carrying DbFiled
                        // is an ordinary column. The first one found, the subclass's, wins.
                        idField = field
                    }
                }
                c = c.superclass
            }
        }

        fun create(db: SupportSQLiteDatabase) {
            db.execSQL(SqlHelper.getCreateTableSql(name, columns)!!)
            for (index in indices) {
                // Index(value = ["a", "b"]) with no name on table Account becomes
                // index_Account_a_b.
                val indexName = if (index.name.isEmpty())
                    "index_" + name + "_" + TextUtils.join("_", index.value) else index.name
                db.execSQL(SqlHelper.getCreateIndicesSql(indexName, name, index.value.asList())!!)
            }
        }

        fun upgrade(db: SupportSQLiteDatabase) {
            val existing = HashSet<String>()
            db.query("PRAGMA table_info($name)").use { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(nameIndex))
                }
            }
            if (existing.isEmpty()) {
                // create also builds the indices; for a table that already exists, index
                // annotations are not applied here.
                create(db)
                return
            }
            for (column in columns.values) {
                if (!existing.contains(column.columnName)) {
                    // Only names missing from the file are added; a column whose field type
                    // changed keeps its old definition.
                    db.execSQL(SqlHelper.getNewColumnSql(name, column)!!)
                }
            }
        }

        fun toValues(entity: Any): ContentValues {
            val values = ContentValues()
            try {
                for ((key, field) in fields) {
                    // true is stored as 1, 2.5f as 2.5, an Int 7 as 7L, listOf("a", "b") as "a;b",
                    // and any other type as its toString.
                    when (val value = field.get(entity)) {
                        null -> values.putNull(key)
                        is Boolean -> values.put(key, if (value) 1 else 0)
                        is Double, is Float -> values.put(key, (value as Number).toDouble())
                        is Number -> values.put(key, value.toLong())
                        is ByteArray -> values.put(key, value)
                        is List<*> -> values.put(key, TextUtils.join(";", value))
                        else -> values.put(key, value.toString())
                    }
                }
            } catch (e: IllegalAccessException) {
                throw IllegalStateException(e)
            }
            return values
        }

        fun fromCursor(cursor: Cursor): Any {
            try {
                // Needs a no-argument constructor, private allowed; without one,
                // NoSuchMethodException ends in the IllegalStateException below.
                val constructor = clazz.getDeclaredConstructor()
                constructor.isAccessible = true
                val entity = constructor.newInstance()
                // Each column, _id included, is read only when the cursor has it. A query whose
                // columns leave some out keeps those fields at their constructor values.
                val idIndex = cursor.getColumnIndex("_id")
                val id = idField
                if (id != null && idIndex >= 0) {
                    setValue(id, entity, cursor, idIndex)
                }
                for ((key, field) in fields) {
                    val index = cursor.getColumnIndex(key)
                    if (index >= 0) {
                        setValue(field, entity, cursor, index)
                    }
                }
                return entity
            } catch (e: ReflectiveOperationException) {
                throw IllegalStateException("can't read a " + clazz.name, e)
            }
        }

        private fun setValue(field: Field, entity: Any, cursor: Cursor, index: Int) {
            val type = field.type
            when {
                // A NULL leaves a primitive field at its constructor value, since null can't be
                // stored in it; a boxed or object field is set to null.
                cursor.isNull(index) -> if (!type.isPrimitive) field.set(entity, null)
                // Only the types below are read back. A field of another type, say Short, keeps
                // its constructor value even though toValues wrote it.
                type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType ->
                    field.set(entity, cursor.getInt(index))
                type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType ->
                    field.set(entity, cursor.getLong(index))
                // Booleans were written as 1 or 0, so only 1 reads back true.
                type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType ->
                    field.set(entity, cursor.getInt(index) == 1)
                type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType ->
                    field.set(entity, cursor.getDouble(index))
                type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType ->
                    field.set(entity, cursor.getFloat(index))
                type == ByteArray::class.java -> field.set(entity, cursor.getBlob(index))
                // Matches only fields declared as List: "a;b" becomes [a, b] and an empty string
                // an empty list, not [""]. Elements come back as strings, whatever type they were
                // written from.
                type == List::class.java ->
                    field.set(entity, cursor.getString(index).let { if (it.isEmpty()) ArrayList<String>() else ArrayList(Pattern.compile(";").split(it).asList()) })
                type == String::class.java -> field.set(entity, cursor.getString(index))
            }
        }
    }
}
