/*
 * Does blocking network and file work inside run, so it must run on a worker thread, as
 * DownloadManager arranges. It streams the response body into dir/fileName and posts every
 * listener call to the main thread.
 */
package com.heytap.store.base.core.util.download

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.thread.MainLooper
import java.io.File

/**
 * 一次文件下载：经 CommonServerApiService 取回内容写到 dir/fileName，进度与结果在主线程回调。
 */
class DownLoadTask(
    private val url: String,
    private val dir: String,
    private val fileName: String,
    private val listener: DownLoadListener<Any>?
) : Runnable {

    interface DownLoadListener<T> {
        fun onDownLoadStart()
        fun updateProgress(o: T?, bytesRead: Long, contentLength: Long)
        fun onSuccess(o: T?, type: Int)
        fun onFailure(cause: T?, e: Throwable?)
    }

    override fun run() {
        MainLooper.runOnUiThread { listener?.onDownLoadStart() }
        try {
            val response = RetrofitManager.getApiService(CommonServerApiService::class.java)
                .downloadFileWithDynamicUrlSync(url).execute()
            val body = response.body()
            // A non-2xx response or a missing body is turned into an exception, so it reports
            // through the same onFailure path.
            if (!response.isSuccessful || body == null) throw IllegalStateException("download failed: " + response.code())
            val target = File(dir, fileName)
            // Creates the target folder when needed. The result is not checked, so a folder that
            // cannot be made shows up as an exception from outputStream.
            target.parentFile?.mkdirs()
            // contentLength is -1 when the server sends no length, and that value goes to
            // updateProgress unchanged.
            val total = body.contentLength()
            var read = 0L
            body.byteStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        // The count is copied to a val so each posted callback reports the count
                        // at its own chunk, not the running total at the moment it finally runs.
                        val current = read
                        MainLooper.runOnUiThread { listener?.updateProgress(target, current, total) }
                    }
                }
            }
            MainLooper.runOnUiThread { listener?.onSuccess(target, TYPE_FILE) }
        } catch (e: Exception) {
            // onFailure gets the url as its first argument, whereas onSuccess gets the File.
            MainLooper.runOnUiThread { listener?.onFailure(url, e) }
        }
    }

    companion object {
        const val TYPE_FILE = 0
    }
}
