/*
 * Reads Android system properties through reflection and checks a Configuration for night mode. It
 * also exposes a property key that callers can pass to the reader.
 */
package app.system.props

import android.content.res.Configuration
import java.nio.charset.StandardCharsets

object RomVersionUtils {
    /**
     * The key is a UTF-8 decoded byte array placed between a fixed prefix and suffix.
     */
    val romVersionProperty = byteArrayOf(111, 112, 112, 111).let {
        String(
            it,
            StandardCharsets.UTF_8
        )
    }.let { "ro.build.version.${it}rom" }

    fun getSystemProperty(key: String, def: String): String {
        return try {
            val spClz = Class.forName("android.os.SystemProperties")
            val method = spClz.getMethod("get", String::class.java, String::class.java)
            // The class object is passed as the receiver, which the static get ignores. Any
            // reflection failure returns def.
            val result = method.invoke(spClz, key, def) as String
            result
        } catch (e: Throwable) {
            return def
        }
    }

    fun isNightMode(configuration: Configuration?): Boolean {
        // A null configuration counts as not night mode. Only the night bits of uiMode are
        // compared.
        return configuration?.let {
            (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } ?: false
    }
}
