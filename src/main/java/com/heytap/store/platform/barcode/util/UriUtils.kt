/*
 * Turns the Uri in an image picker result Intent into a file path. A file Uri gives its path
 * directly, and any other Uri is queried for the media DATA column. A missing Intent, Uri,
 * Context, row or column, or any exception, gives an empty string.
 */
package com.heytap.store.platform.barcode.util

import android.content.Context
import android.content.Intent
import android.provider.MediaStore

/**
 * 相册选图返回的 Uri 转成文件路径。
 */
object UriUtils {

    /** 取不到时为 "" */
    @JvmStatic
    fun getImagePath(context: Context?, data: Intent?): String {
        val uri = data?.data ?: return ""
        if (context == null) return ""
        if (uri.scheme == "file") return uri.path ?: ""
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) ?: "" else ""
            } ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
