/*
 * Turns activity pause and resume callbacks into client-visit track events. onPaused stores the
 * pause time and screen name. onResumed measures the gap since that pause, and once it reaches
 * GlobalConfigHelper.backgroundTime it renews the session id, clears overdue data, emits any
 * pending exit event and emits a client-start event that names the previous and current screens.
 * onGoBackground records the exit session data that every resume later clears.
 */
package com.heytap.nearx.track.internal.autoevent

import android.app.Activity

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.TrackEvent
import com.heytap.nearx.track.event.dao.ITrack
import com.heytap.nearx.track.internal.common.OverdueDataHelper
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.content.SessionIdHelper
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.utils.name
import com.heytap.nearx.track.internal.utils.screenProperties
import kotlin.math.abs

internal object ClientVisitHelper {
    /**
     * Shared between onPaused and onResumed; both are zero until the first callback.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var previousScreen: String? = null
    private const val TAG = "ClientVisitHelper"

    fun onPaused(activity: Activity) {
        endTime = System.currentTimeMillis()
        previousScreen = activity.name()

    }

    fun onResumed(activity: Activity) {
        startTime = System.currentTimeMillis()
        // abs tolerates endTime being later than startTime. On the first resume endTime is 0, so
        // the gap is the full epoch millis: for example, a startTime of 1000000 gives a gap of
        // 1000000 ms.
        if (abs(startTime - endTime) >= GlobalConfigHelper.backgroundTime) {
            SessionIdHelper.updateSessionId()
            OverdueDataHelper.clearOverdueData()
            AppExitReasonHelper.apply {
                if (isHaveExitEvent) {
                    TrackContext.main?.let {
                        getLogger().d(TAG, "client exit, create a track event")
                        // add on an ITrack returns a nullable ITrack, so every later call in the
                        // chain uses ?. and the chain stops at the first null.
                        TrackEvent<ITrack>("01_0000", "01_0000_04")
                            .add("\$backgroundSessionId", exitSessionID)
                            .add("\$backgroundSessionTime", exitTime)
                            ?.add("\$ExitReaSon", exitReason)
                            ?.commit(it)
                    }

                }
            }

            TrackContext.main?.let {
                val currentScreen = activity.name()
                val currentTimeProperties = activity.screenProperties()
                getLogger().d(
                    TAG,
                    "client start, start a track event, currentScreen=[$currentScreen]"
                )
                TrackEvent<ITrack>("01_0000", "01_0000_00")
                    .add("\$previousScreen", previousScreen)
                    .add("\$currentScreen", currentScreen)
                    .apply {
                        // Screen properties are optional and are added only when screenProperties
                        // returned non-null; apply passes the same chain value on to commit.
                        currentTimeProperties?.let { this?.add(it) }
                    }
                    ?.commit(it)

            }
        }
        // Runs on every resume, whether or not a new session began.
        AppExitReasonHelper.cleanSessionIDAndTime()
    }

    fun onGoBackground() {
        AppExitReasonHelper.recordSessionIDAndTime()
    }
}
