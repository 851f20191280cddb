/*
 * Writes a bitmap into the shared image collection through MediaStore, under DCIM/Store.
 */
package com.heytap.store.base.core.util.file

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore

/**
 * 图片保存：保存到相册的 DCIM/Store 目录。
 */
object FileUtils {

    /**
     * Used by both WEB_QR_CODE_PHOTO_PATH and the RELATIVE_PATH below, so both point at the same
     * DCIM subfolder.
     */
    private const val ALBUM_DIR = "Store"

    /** 网页中长按保存的图片（如二维码）下载到的目录 */
    @JvmField
    val WEB_QR_CODE_PHOTO_PATH: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/" + ALBUM_DIR

    /** 成功返回 true */
    @JvmStatic
    fun savePictureToAlbum(context: Context, bitmap: Bitmap?, fileName: String): Boolean {
        bitmap ?: return false
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            // Only a name ending in lowercase ".png" is stored as PNG; every other name is treated
            // as JPEG.
            put(MediaStore.Images.Media.MIME_TYPE, if (fileName.endsWith(".png")) "image/png" else "image/jpeg")
            // RELATIVE_PATH is a MediaStore column available from API 29 onward.
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + ALBUM_DIR)
        }
        return try {
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            // The result is compress's own return value, and a null output stream gives false.
            context.contentResolver.openOutputStream(uri)?.use { out ->
                bitmap.compress(if (fileName.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, out)
            } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
