/*
 * Reads a bean's own non-static fields by reflection, including private ones, and turns them into
 * JSON text or ContentValues keyed by field name. The JSON also carries the bean's class name, so
 * json2ITrackMetaBean can load that class and rebuild the bean through TrackParseUtil. Sets of
 * Long ids travel as JSON array text through set2String and string2Set.
 */
package com.heytap.nearx.track.internal.utils

import android.content.ContentValues
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import java.lang.reflect.Modifier
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the stored beans into what crosses the process boundary to the track providers: JSON
 * (by field name, with the bean's class) and ContentValues (by field name).
 */
object DataTransformUtil {
    private const val KEY_CLASS = "class"

    /**
     * declaredFields holds only fields declared on the bean's own class, not on its superclasses,
     * and in no fixed order. Static fields such as constants are skipped.
     */
    private fun fieldsOf(bean: Any): Map<String, Any?> =
        bean.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) }
            .associate { field -> field.isAccessible = true; field.name to field.get(bean) }

    private fun toContentValues(bean: Any): ContentValues = ContentValues().apply {
        fieldsOf(bean).forEach { (name, value) ->
            when (value) {
                // A null field is kept as a null column. Types with no ContentValues overload
                // (Short, Byte, enums, nested objects) are stored as their toString text.
                null -> putNull(name)
                is Int -> put(name, value)
                is Long -> put(name, value)
                is Boolean -> put(name, value)
                is Double -> put(name, value)
                is Float -> put(name, value)
                else -> put(name, value.toString())
            }
        }
    }

    fun coverITrackMetaBean2Json(bean: ITrackMetaBean): String = toJson(bean)

    fun toJson(bean: Any): String = JSONObject().apply {
        put(KEY_CLASS, bean.javaClass.name)
        // JSONObject.put with a null value removes the key, so a null field is absent from the
        // JSON while toContentValues keeps it as a null column.
        fieldsOf(bean).forEach { (name, value) -> put(name, value) }
    }.toString()

    /** The bean that [toJson] made the text of, or null when its class is unknown. */
    fun json2ITrackMetaBean(json: String): Any? = runCatching {
        // The class is loaded by the name stored under "class". Malformed JSON, a missing key, an
        // unknown class or a parse failure all end in null.
        TrackParseUtil.convertToClassInstanceByField(json, Class.forName(JSONObject(json).getString(KEY_CLASS)))
    }.getOrNull()

    fun string2Set(text: String): HashSet<Long> = HashSet<Long>().apply {
        // Bad text leaves the set empty. A bad element stops the loop but keeps what came before:
        // "[1,2,\"x\"]" gives {1,2}. Duplicates collapse: "[5,5]" gives {5}.
        runCatching {
            val array = JSONArray(text)
            for (i in 0 until array.length()) add(array.getLong(i))
        }
    }

    /**
     * Elements follow the set's iteration order, which for a HashSet is not the order they were
     * added.
     */
    fun set2String(set: Set<Long>): String = JSONArray(set).toString()

    /**
     * All three transforms go through toContentValues, so column names equal the bean's field
     * names.
     */
    fun transformTrackAccountData(data: TrackAccountData): ContentValues = toContentValues(data)

    fun transformModuleConfig(config: ModuleConfig): ContentValues = toContentValues(config)

    fun transformModuleData(data: ModuleIdData): ContentValues = toContentValues(data)
}
