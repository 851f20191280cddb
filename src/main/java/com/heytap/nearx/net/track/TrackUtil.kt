/*
 * Checks which tracking SDKs can be used. Each check wraps its call in runCatching, so an SDK that
 * is missing or throws reports false instead of crashing the caller.
 */
package com.heytap.nearx.net.track

import android.content.Context
import com.heytap.nearx.track.NearxTrackHelper
import com.heytap.statistics.NearMeStatistics
import com.oplus.nearx.track.TrackApi

object TrackUtil {

  /**
   * Setting this to false makes hasV3 return false without calling the V3 SDK.
   */
  var enableV3 = true

  // Available only when enabled and the V3 track SDK can be reached
  fun hasV3(): Boolean {
    return kotlin.runCatching {
      if (enableV3) {
        TrackApi.w.i(20214L)
        true
      } else false
    }.getOrElse { false }
  }

  fun initTrackV3() {
    val config = TrackApi.b.a("YOUR_APP_KEY", "YOUR_APP_SECRET").a()
    TrackApi.w.i(20214L).D(config)
  }

  fun hasV1(context: Context): Boolean {
    return kotlin.runCatching {
      NearMeStatistics.isSwitchOn(context)
    }.getOrElse { false }
  }

  fun hasV2(): Boolean {
    return kotlin.runCatching {
      NearxTrackHelper.hasInit
    }.getOrElse { false }
  }
}
