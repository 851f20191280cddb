/*
 * One shared entry point that fills in a folder and file name, then queues a DownLoadTask on the
 * app's normal task executor.
 */
package com.heytap.store.base.core.util.download

import android.app.Activity
import android.net.Uri
import android.os.Environment
import com.heytap.store.base.core.util.thread.AppThreadExecutor

/**
 * 下载文件到指定目录（默认系统下载目录），文件名默认取链接的最后一段。
 */
class DownloadManager private constructor() {

    @JvmOverloads
    fun download(
        activity: Activity?,
        url: String?,
        listener: DownLoadTask.DownLoadListener<Any>?,
        dir: String? = null,
        fileName: String? = null
    ) {
        if (activity == null || url.isNullOrEmpty()) return
        val targetDir = dir ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        val name = fileName ?: Uri.parse(url).lastPathSegment ?: ("download_" + System.currentTimeMillis())
        AppThreadExecutor.getInstance().executeNormalTask(DownLoadTask(url, targetDir, name, listener))
    }

    companion object {
        private val INSTANCE by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance(): DownloadManager = INSTANCE
    }
}
