package com.heytap.nearx.track.internal.autoevent

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.content.SessionIdHelper
import com.heytap.nearx.track.internal.storage.SharePreHelper

/**
 * Remembers the session that went to the background; when the next session starts and that
 * session was never resumed, the app exited there, and the exit event tells when and why.
 */
internal object AppExitReasonHelper {
    private const val KEY_SESSION = "exit_session_id"
    private const val KEY_TIME = "exit_session_time"

    val isHaveExitEvent: Boolean
        get() = SharePreHelper.trackSp.getString(KEY_SESSION, null) != null

    val exitSessionID: String?
        get() = SharePreHelper.trackSp.getString(KEY_SESSION, null)

    val exitTime: Long
        get() = SharePreHelper.trackSp.getLong(KEY_TIME, 0L)

    /** The system's reason of the last exit of this process, when it keeps one. */
    val exitReason: Int
        get() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return 0
            return runCatching {
                val manager = GlobalConfigHelper.application
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                manager.getHistoricalProcessExitReasons(null, 0, 1).firstOrNull()?.reason ?: 0
            }.getOrDefault(0)
        }

    fun recordSessionIDAndTime() {
        SharePreHelper.trackSp.apply(KEY_SESSION, SessionIdHelper.sessionId)
        SharePreHelper.trackSp.apply(KEY_TIME, System.currentTimeMillis())
    }

    fun cleanSessionIDAndTime() {
        SharePreHelper.trackSp.removeKey(KEY_SESSION)
        SharePreHelper.trackSp.removeKey(KEY_TIME)
    }
}
