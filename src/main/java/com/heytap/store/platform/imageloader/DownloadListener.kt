/*
 * Receives the downloaded file or the failure from ImageLoader.download.
 */
package com.heytap.store.platform.imageloader

import java.io.File

/**
 * 图片下载结果回调，在后台线程回调
 */
interface DownloadListener {
    fun onReady(file: File?)

    fun onFailure(e: Throwable?)
}
