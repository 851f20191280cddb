/*
 * Builds SQLite DDL strings that create a table from parsed column results, add a column to an
 * existing table, or create an index. All three return null when the table name is empty, and the
 * column builders map each field type to a storage class through getColumnType.
 */
package com.heytap.baselib.database.utils

import com.heytap.baselib.database.annotation.parse.result.DbColumnParseResult

class SqlHelper {

    companion object {
        //创建数据表
        //create table tb_name(_id integer primary key autoincrement, column1 type, column2 ype ...)
        fun getCreateTableSql(tableName: String?, columnMap: Map<String, DbColumnParseResult>?): String? {
            // A null or empty name, or a null map, yields null rather than a statement.
            if (tableName == null || tableName.isEmpty()) {
                return null
            }

            if (columnMap == null) {
                return null
            }

            val builder = StringBuilder().apply {
                append("create table ")
                append(tableName)
                // Every table gets an autoincrementing _id primary key before the mapped columns.
                // For example, table tb with a: Int unique and b: String gives create table tb (
                // _id integer primary key autoincrement, a integer not null unique, b text).
                append(" ( _id integer primary key autoincrement, ")
            }

            val size = columnMap.size
            var index = 0
            for ((field, result) in columnMap) {
                // index counts every entry, skipped ones included, so comparing it with size marks
                // the map's last entry, which closes the parenthesis instead of adding a comma;
                // column order follows the map's iteration order.
                index++
                if (field.isEmpty()) {
                    continue
                }

                val columnName = result.columnName
                val type = getColumnType(result.columnType)
                builder.apply {
                    append(columnName)
                    append(" ")
                    append(type)
                    if (result.isUnique) {
                        append(" not null unique")
                    }
                    if (index == size) {
                        append(")")
                    } else {
                        append(", ")
                    }
                }
            }

            return builder.toString()
        }


        //添加字段
        //ALTER TABLE tb ADD COLUMN column type
        fun getNewColumnSql(tableName: String, column: DbColumnParseResult): String? {
            if (tableName.isEmpty()) {
                return null
            }
            val builder = StringBuilder()
            builder.apply {
                // Example: "ALTER TABLE tb ADD COLUMN c integer". SQLite cannot add a UNIQUE column,
                // nor a NOT NULL one without a default, to an existing table, so a unique column is
                // added without those constraints.
                append("ALTER TABLE $tableName")
                append(" ADD COLUMN ${column.columnName}")
                append(" ${getColumnType(column.columnType)}")
            }
            return builder.toString()
        }

        //创建索引
        //CREATE INDEX IF NOT EXISTS indexName ON tablename(colname...)
        fun getCreateIndicesSql(indexName: String, tableName: String, indexColumnList: List<String>?): String? {
            if (tableName.isEmpty()) {
                return null
            }
            val sb = StringBuilder()
                .append("CREATE INDEX IF NOT EXISTS $indexName ON $tableName")
            if (!indexColumnList.isNullOrEmpty()) {
                sb.append("(")
                // Columns are comma-joined in list order, so idx on tb with a and b gives CREATE
                // INDEX IF NOT EXISTS idx ON tb(a, b), and the list order sets the index key
                // order.
                for ((index, column) in indexColumnList.withIndex()) {
                    if (index == 0) {
                        sb.append(column)
                    } else {
                        sb.append(", $column")
                    }
                }
                sb.append(")")
            }
            return sb.toString()
        }

        private fun getColumnType(columnType: Class<*>?): String? {
            columnType?: return null
            // Boxed and primitive classes both match; Boolean is stored as integer, List as text,
            // and any other type gives null.
            return when (columnType) {
                Int::class.javaObjectType, Integer.TYPE,
                Long::class.javaObjectType, java.lang.Long.TYPE,
                Boolean::class.javaObjectType, java.lang.Boolean.TYPE ->
                    "integer"
                Double::class.javaObjectType, java.lang.Double.TYPE,
                Float::class.javaObjectType, java.lang.Float.TYPE ->
                    "real"
                ByteArray::class.java ->
                    "blob"
                String::class.java, List::class.java ->
                    "text"
                else -> null
            }
        }
    }
}
