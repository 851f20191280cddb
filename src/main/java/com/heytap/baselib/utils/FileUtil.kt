/*
 * Reads and writes whole files by name under the app's internal files directory, logging any
 * exception through TLog and reporting failure as null or false.
 */
package com.heytap.baselib.utils

import android.content.Context
import java.io.File

object FileUtil {

    fun readFile(context: Context, fileName: String): ByteArray? {
        try {
            val filePath = context.filesDir.absolutePath + File.separator + fileName
            val file = File(filePath)
            if (!file.exists()) {
                return null
            }
            return file.readBytes()
        } catch (e: Exception) {
            TLog.w(throwable = e)
        }
        return null
    }

    fun saveFile(context: Context, fileName: String, fileData: ByteArray): Boolean {
        try {
            val filePath = context.filesDir.absolutePath + File.separator + fileName
            val file = File(filePath)
            var isFileExistOrCreated = true
            // An existing file is deleted first and writeBytes recreates it, so the new content
            // replaces the old; a failed delete or create returns false before writing.
            if (file.exists()) {
                isFileExistOrCreated = file.delete()
            } else {
                isFileExistOrCreated = file.createNewFile()
            }
            if (!isFileExistOrCreated){
                return false
            }
            file.writeBytes(fileData)
            return true
        } catch (e: Exception) {
            TLog.w(throwable = e)
        }
        return false
    }
}
