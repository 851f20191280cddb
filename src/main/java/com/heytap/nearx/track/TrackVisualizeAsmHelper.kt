package com.heytap.nearx.track

import android.app.Application

/**
 * Keeps the application for the visual tracking assistant, which instrumented screens look up.
 */
object TrackVisualizeAsmHelper {
    @Volatile
    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
