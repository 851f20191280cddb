package com.heytap.nearx.track

import android.content.Context
import com.heytap.nearx.track.internal.db.ExceptionEntity
import com.heytap.nearx.track.internal.extension.getStackMsg
import java.util.concurrent.ConcurrentHashMap

/**
 * Collects the uncaught exceptions of one module: the first collector puts a handler in front of
 * the thread's default one; each exception that a module's [IExceptionProcess] accepts is recorded
 * through the [ExceptionAdapter], then the previous handler runs.
 */
class TrackExceptionCollector private constructor(private val moduleId: Long) {

    /** The process of a module and the module it belongs to. */
    class ExceptionInterceptor(val moduleId: Long, val exceptionProcess: IExceptionProcess)

    @Volatile
    var exceptionInterceptor: ExceptionInterceptor? = null
        private set

    fun setExceptionProcess(process: IExceptionProcess) {
        exceptionInterceptor = ExceptionInterceptor(moduleId, process)
    }

    fun removeExceptionProcess() {
        exceptionInterceptor = null
    }

    fun recordException(entity: ExceptionEntity) {
        ExceptionAdapter.adapter?.recordException(entity)
    }

    private fun collect(t: Thread, e: Throwable) {
        val process = exceptionInterceptor?.exceptionProcess ?: return
        if (!process.filter(t, e)) return
        recordException(ExceptionEntity().apply {
            moduleId = this@TrackExceptionCollector.moduleId
            moduleVersion = process.getModuleVersion()
            exception = e.getStackMsg()
            eventTime = System.currentTimeMillis()
            count = 1
        })
    }

    companion object {
        private val collectors = ConcurrentHashMap<Long, TrackExceptionCollector>()

        @Volatile
        private var installed = false

        @JvmStatic
        @Synchronized
        fun get(context: Context, moduleId: Long): TrackExceptionCollector {
            if (!installed) {
                installed = true
                val previous = Thread.getDefaultUncaughtExceptionHandler()
                Thread.setDefaultUncaughtExceptionHandler { t, e ->
                    for (collector in collectors.values) {
                        runCatching { collector.collect(t, e) }
                    }
                    previous?.uncaughtException(t, e)
                }
            }
            return collectors.getOrPut(moduleId) { TrackExceptionCollector(moduleId) }
        }
    }
}
