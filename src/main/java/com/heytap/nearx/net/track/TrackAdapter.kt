/*
 * Collects string key-value pairs for one statistics event and sends them to a back end chosen
 * once at creation. create prefers a caller-supplied callback, otherwise checks V3, then V2, then
 * V1 availability in that order, ending at NoneTrackAdapter. Callers chain add calls, then call
 * track.
 */
package com.heytap.nearx.net.track

import android.content.Context
import com.heytap.common.Logger
import com.heytap.nearx.taphttp.statitics.StatisticCallback
import org.json.JSONObject

abstract class TrackAdapter {

  private val dataMap = mutableMapOf<String, String>()

  protected val data: Map<String, String>
    get() = dataMap

  /**
   * Null values are dropped rather than stored, and a repeated key overwrites the earlier value.
   * Returns this so calls can be chained.
   */
  fun add(key: String, value: String?): TrackAdapter {
    value?.also {
      dataMap[key] = it
    }
    return this
  }

  abstract fun track(appId: Int, categoryId: String, eventId: String)

  companion object {
    fun create(context: Context, caller: StatisticCallback?, logger: Logger): TrackAdapter {
      return if (caller != null) {
        CustomTrackAdapter(context, caller, logger)
      } else {
        when {
          TrackUtil.hasV3() -> V3TrackAdapter(logger)
          TrackUtil.hasV2() -> V2TrackAdapter(logger)
          TrackUtil.hasV1(context) -> V1TrackAdapter(context, logger)
          else -> NoneTrackAdapter()
        }
      }
    }
  }
}

/**
 * Builds a flat JSON object with one string property per map entry.
 */
fun toJSONObject(params: Map<String, String>): JSONObject {
  val obj = JSONObject()
  for ((k, v) in params) {
    obj.put(k, v.orEmpty())
  }
  return obj
}
