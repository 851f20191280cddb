package com.heytap.nearx.track

import com.heytap.nearx.track.internal.db.ExceptionEntity

/**
 * Where collected exceptions go; the SDK sets one at init that records each as an event.
 */
abstract class ExceptionAdapter {

    abstract fun recordException(entity: ExceptionEntity): Boolean

    companion object {
        @Volatile
        internal var adapter: ExceptionAdapter? = null

        @JvmStatic
        fun setExceptionAdapter(adapter: ExceptionAdapter) {
            this.adapter = adapter
        }
    }
}
