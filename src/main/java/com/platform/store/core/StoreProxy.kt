/*
 * Adapts a SharedPreferences, system or MMKV, to IStore. Typed getters and setters delegate
 * directly, each write opening a fresh editor and calling apply. getValue and putValue dispatch on
 * type, falling back to Gson JSON stored as a string for any other object.
 */
package com.platform.store.core

import android.content.SharedPreferences
import com.google.gson.Gson

class StoreProxy constructor(var spf: SharedPreferences) : IStore {

    /**
     * Chooses the reader from clazz and casts defValue to match, so a default of another type
     * throws ClassCastException. Other classes are read as JSON; a missing or empty string yields
     * null and defValue is not used.
     */
    override fun <T> getValue(key: String?, defValue: Any, clazz: Class<T>): Any? {
        // Int::class.java and the like are the primitive classes, so a boxed class such as
        // java.lang.Integer falls to the JSON branch.
        return when (clazz) {
            Boolean::class.java -> getBoolean(key, defValue as Boolean)
            Int::class.java -> getInt(key, defValue as Int)
            Long::class.java -> getLong(key, defValue as Long)
            Float::class.java -> getFloat(key, defValue as Float)
            String::class.java -> getString(key, defValue as String)
            Set::class.java -> getStringSet(key, defValue as MutableSet<String>)
            else -> {
                val jsonStr = getString(key, null)
                return if (jsonStr.isNullOrEmpty()) {
                    null
                } else Gson().fromJson(jsonStr, clazz)
            }
        }
    }

    /**
     * Dispatches on the runtime type of value; null writes a null string, which for system
     * SharedPreferences removes the key. Example: putValue("u", listOf(1, 2)) is not a Set, so it
     * stores the string "[1,2]".
     */
    override fun putValue(key: String?, value: Any?) {
        if (value == null) {
            putString(key, null);
        } else if (value is Boolean) {
            putBoolean(key, value);
        } else if (value is Int) {
            putInt(key, (value as Int));
        } else if (value is Long) {
            putLong(key, (value as Long));
        } else if (value is Float) {
            putFloat(key, (value as Float));
        } else if (value is String) {
            putString(key, value);
        }else if (value is Set<*>) {
            putStringSet(key, (value as Set<String>));
        } else {
            putString(key, Gson().toJson(value));
        }
    }

    /**
     * Each call returns a new editor, so each setter applies its own single change.
     */
    private fun edit(): SharedPreferences.Editor = spf.edit()


    override fun clear() {
        edit().clear().apply()
    }

    override fun contains(key: String?): Boolean  = spf.contains(key)


    override fun getAll(): Map<String, *> = spf.all


    override fun getBoolean(key: String?, defValue: Boolean): Boolean = spf.getBoolean(key, defValue)


    override fun getFloat(key: String?, defValue: Float): Float = spf.getFloat(key, defValue)


    override fun getInt(key: String?, defValue: Int): Int = spf.getInt(key, defValue)


    override fun getLong(key: String?, defValue: Long): Long = spf.getLong(key, defValue)


    override fun getString(key: String?, defValue: String?): String? = spf.getString(key, defValue)


    override fun getStringSet(key: String?, defValues: Set<String?>?): Set<String>? = spf.getStringSet(key, defValues)


    /**
     * A null value is written as false rather than removing the key; the Float, Int and Long
     * setters likewise write zero.
     */
    override fun putBoolean(key: String?, value: Boolean?) {
        edit().putBoolean(key, value?: false).apply()
    }

    override fun putFloat(key: String?, value: Float?) {
        edit().putFloat(key, value?: 0F).apply()
    }

    override fun putInt(key: String?, value: Int?) {
        edit().putInt(key, value?: 0).apply()
    }

    override fun putLong(key: String?, value: Long?) {
        edit().putLong(key, value?: 0L).apply()
    }

    override fun putString(key: String?, value: String?) {
        edit().putString(key, value).apply()
    }

    override fun putStringSet(key: String?, value: Set<String?>?) {
        edit().putStringSet(key, value).apply()
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        spf.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun remove(key: String?) {
        edit().remove(key).apply()
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        spf.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
