/*
 * Ranks congestion from HEALTH (0) to BLOCK (3); HealthChecker stores the int and reads it back.
 */
package com.heytap.nearx.track.internal.common.troublectrl

/**
 * 健康等级
 * 正常，轻度堵塞，重度堵塞，堵塞
 * 将根据健康等级判断是否需要进行数据更新和上传
 *
 */
enum class HealthLevel constructor(private val level: Int) {
  HEALTH(0), LIGHT(1), SERIOUS(2), BLOCK(3);

  companion object {
    /**
     * Any unknown number maps to HEALTH.
     */
    fun getEnum(level: Int): HealthLevel {
      values().forEach {
        if (it.level == level) {
          return it
        }
      }
      return HEALTH
    }
  }

  fun healthName(): String {
    // Numbers outside 1 to 3 are named "health".
    return when (level) {
      1 -> "light"
      2 -> "serious"
      3 -> "block"
      else -> "health"
    }
  }

  fun value() = level


}
