/*
 * A single, eagerly made instance registers itself for activity callbacks once, through init. It
 * counts started activities and passes resumes and pauses to ClientVisitHelper. When the count
 * falls back to zero, it tells ClientVisitHelper first and then every added listener that the app
 * went to the background.
 */
package com.heytap.nearx.track.internal.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.heytap.nearx.track.internal.autoevent.ClientVisitHelper
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the app's activities: resumes and pauses feed the visit events, and when the last
 * started activity stops the app has gone to the background, which uploads the stored events.
 */
class AppLifeManager private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Copy-on-write, so listeners can be added while a background notification is iterating.
     */
    private val listeners = CopyOnWriteArrayList<IGoBackGroundListener>()
    /**
     * Changed only from the lifecycle callbacks, which Android calls on the main thread.
     */
    private var startedCount = 0
    private var initialized = false

    @Synchronized
    fun init(application: Application) {
        // Repeated init calls return here, so the callbacks and the upload listener are registered
        // only once.
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(this)
        TrackUploadManager.addGotoBackgroundListener()
    }

    fun addListener(listener: IGoBackGroundListener) {
        listeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityResumed(activity: Activity) {
        ClientVisitHelper.onResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        ClientVisitHelper.onPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // The positive check keeps the count from going below zero when a stop comes without a
        // counted start, such as for an activity started before init. A count of 1 followed by one
        // stop gives 0 and fires the notifications.
        if (startedCount > 0 && --startedCount == 0) {
            ClientVisitHelper.onGoBackground()
            listeners.forEach { it.gotoBackground() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = AppLifeManager()

        @JvmStatic
        fun getInstance(): AppLifeManager = instance
    }
}
