package com.heytap.store.homemodule.utils

import java.io.File

/**
 * Reads and writes the home page's small cache files as UTF-8 text.
 */
object FileIOUtils {

    /** The file's text, or null when it is missing or cannot be read. */
    @JvmStatic
    fun readFile2String(path: String): String? {
        val file = File(path)
        if (!file.isFile) return null
        return try {
            file.readText(Charsets.UTF_8)
        } catch (e: java.io.IOException) {
            null
        }
    }

    /** Replaces the file's content; false when it cannot be written. */
    @JvmStatic
    fun writeFileFromString(path: String, content: String?): Boolean {
        if (content == null) return false
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeText(content, Charsets.UTF_8)
            true
        } catch (e: java.io.IOException) {
            false
        }
    }
}
