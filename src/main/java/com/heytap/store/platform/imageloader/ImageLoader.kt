/*
 * Glide-based entry point. load returns a LoadStep that is configured and then run against an
 * ImageView, and download fetches a file into Glide's disk cache. download works only after init
 * has stored the application Context.
 */
package com.heytap.store.platform.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.util.concurrent.Executors

/**
 * 商城图片加载入口（基于 Glide）
 */
object ImageLoader {

    private var application: Context? = null
    /**
     * A single worker thread, so downloads run one after another in the order they were submitted,
     * each blocking it until Glide finishes.
     */
    private val downloadExecutor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun init(context: Context?) {
        application = context?.applicationContext
    }

    @JvmStatic
    fun load(url: String?): LoadStep = LoadStep(url)

    @JvmStatic
    fun load(url: String?, imageView: ImageView) {
        LoadStep(url).into(imageView)
    }

    /** 下载图片到 Glide 磁盘缓存，在后台线程回调文件 */
    @JvmStatic
    fun download(url: String?, listener: DownloadListener) {
        val app = application
        // This early failure is reported on the calling thread, not on the worker.
        if (app == null || url.isNullOrEmpty()) {
            listener.onFailure(IllegalStateException("cannot download: $url"))
            return
        }
        downloadExecutor.execute {
            try {
                listener.onReady(Glide.with(app).downloadOnly().load(url).submit().get())
            } catch (e: Exception) {
                listener.onFailure(e)
            }
        }
    }
}
