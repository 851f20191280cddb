/*
 * Chooses the well-being provider authority by OS version and opens unstable provider clients,
 * logging and returning null when acquisition throws.
 */
package com.oplus.usagecalculate.utils

import android.content.ContentProviderClient
import android.content.Context
import android.net.Uri

object ProviderAuthorityUtils {

    fun getWellBeingAuthority() = if (OplusVersionUtils.isValbeRen22Plus()) {
        "com.oplus.WellBeingProvider"
    } else {
        "com.coloros.WellBeingProvider"
    }

    /**
     * 获取ContentProvider客户端实例
     */
    fun acquireProviderClient(context: Context, uri: Uri): ContentProviderClient? {
        val contentResolver = context.contentResolver
        var client: ContentProviderClient? = null
        try {
            // Null comes back both when no provider matches the uri and when an exception is
            // caught, so callers must null-check the client and close it themselves.
            client = contentResolver.acquireUnstableContentProviderClient(uri)
        } catch (e: SecurityException) {
            LogUtils.e("ProviderAuthorityUtils", "getContentProviderClient exception $e")
        } catch (e: Exception) {
            LogUtils.e("ProviderAuthorityUtils", "getContentProviderClient exception $e")
        }
        return client
    }
}
