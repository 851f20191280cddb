/*
 * Caches the latest file for each config id and pushes changes to one observable per config. watch
 * registers a listener on file or entity-file providers. When a reported file differs from the
 * cached one, the listener updates the cache and emits the file to that config's observable.
 * getFile serves from the cache, or requests an update check and returns null. observeFile creates
 * each observable lazily; unsubscribing removes it, so a later call builds a new one.
 */
package com.oplus.nearx.cloudconfig.impl

import api.EntityProvider
import api.FileService
import com.oplus.nearx.cloudconfig.CloudConfigCtrl
import com.oplus.nearx.cloudconfig.observable.Observable
import com.oplus.nearx.cloudconfig.observable.OnSubscribe
import logging.Logger
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal class FileServiceImpl(
    private val cloudConfigCtrl: CloudConfigCtrl,
    private val logger: Logger
) : FileService {

    private val fileCache: ConcurrentHashMap<String, File> = ConcurrentHashMap()
    private val observableMap: ConcurrentHashMap<String, Observable<File>> =
        ConcurrentHashMap()

    fun getFile(configId: String): File? {
        return fileCache[configId]
            ?: run {
                // On a cache miss an update check is started and null is returned; the file
                // arrives later through the watch listener.
                cloudConfigCtrl.checkUpdate(configId)
                log("config【$configId】 is uncached, check file online .. ")
                null
            }
    }

    fun observeFile(configId: String): Observable<File> {
        // 每个配置只创建一个Observable，取消订阅时从缓存中移除
        return observableMap.getOrPut(configId) {
            // Subscribes to the config only when a new observable is created for it.
            cloudConfigCtrl.subscribeConfig(configId, 2)
            Observable.create(
                object : OnSubscribe<File>() {
                    override fun call(subscriber: (File) -> Unit) {
                        // A new subscriber immediately receives the cached file, if any.
                        getFile(configId)?.also {
                            subscriber(it)
                        }
                    }
                },
                {
                    // Removal on unsubscribe means the next observeFile call subscribes to the
                    // config again.
                    observableMap.remove(configId)
                }
            )
        }
    }

    fun watch(provider: EntityProvider<*>) {
        val onFileChanged: (String, File) -> Unit = { configId, file ->
            if (fileCache[configId] != file) {
                fileCache[configId] = file
                observableMap.entries.filter { it.key == configId }.forEach {
                    it.value.emit(file)
                }
                log("on File configChanged: $configId -> $file ..")
            }
        }

        (provider as? FileConfigProvider)?.run {
            addOnFileChangedListener(onFileChanged)
        }
        (provider as? EntityConfigFileProvider)?.run {
            addOnEntityConfigFileChangedListener(onFileChanged)
        }
    }

    private fun log(o: Any?, tag: String = "FileService") {
        logger.print(tag, "$o")
    }
}
