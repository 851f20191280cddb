/*
 * Decides whether one module may upload, based on a cached health state and quotas counted in
 * five-minute slices. The state is restored from shared preferences at construction if it was
 * checked less than two minutes ago; otherwise the first applyForUpload fetches it from the server
 * and saves it. Work that touches the state or counters is posted to one QueueTask, and each task
 * calls endTask when done. For a non-healthy level the trouble config sets retry and expiry
 * windows and quotas, while updateHealthLevel replaces the state and clears the counters when the
 * level changes.
 */
package com.heytap.nearx.track.internal.common.troublectrl

import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService.TroubleConfig
import com.heytap.nearx.track.internal.common.JsonContainer
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.getStackMsg
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.storage.SharePreHelper
import com.heytap.nearx.track.internal.upload.net.RequestHelper
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.abs
import org.json.JSONObject

class HealthChecker(private val moduleId: Long) {
  companion object {
    private const val TAG = "HealthChecker"
    private const val HEALTH_CHECK_SP_KEY = "health_check_cache_"
    private const val KEY_HEALTH_LEVEL = "health_level"
    private const val KEY_HEALTH_LAST_CHECK_TIME = "lastCheckTime"
    /**
     * Length of one quota slice; allowances grow by one slice's quota for each slice started.
     */
    private const val TIME_SLICE = 300000L // 5min
    //2min
    private const val HEALTH_CHECK_REQUEST_MIN_TIME = 2 * 60 * 1000L

  }

  data class HealthState(var healthLevel: HealthLevel, var lastCheckTime: Long)

  /**
   * Stays null until restored or fetched; while null, the next applyForUpload asks the server.
   */
  internal var healthState: HealthState? = null

  /**
   * Items allowed since the last reset; updateHealthLevel sets this and requestCount back to 0
   * when it replaces the state.
   */
  internal val postCount = AtomicLong()

  internal val requestCount = AtomicLong()

  private val queue = QueueTask()

  //init
  init {
    recoverHealthState()
  }

  private fun recoverHealthState() {

    // The key ends with moduleId, so each module keeps its own cached state.
    val healthSp = SharePreHelper.trackSp.getString(HEALTH_CHECK_SP_KEY + moduleId, null)

    if (healthSp != null) {
      try {
        val container = JsonContainer.create(healthSp)
        val lastCheckTime = container.getLong(KEY_HEALTH_LAST_CHECK_TIME)
        // abs makes a clock moved backwards still count as distance; a stale or unreadable cache
        // leaves healthState null.
        if (abs(System.currentTimeMillis() - lastCheckTime) < HEALTH_CHECK_REQUEST_MIN_TIME) {
          healthState = HealthState(
              HealthLevel.getEnum(container.getInt(KEY_HEALTH_LEVEL)), lastCheckTime)
          logger.d(TAG, "recoverHealthState, healthState=[$healthState]")
        }
      } catch (e: Exception) {
        logger.e(TAG, "setGlobalConfig error=[${getStackMsg(e)}]")
      }
    }
  }

  fun applyForUpload(uploadCount: Int, uploadHost: String, callback: (allow: Boolean) -> Unit) {

    // An empty host is allowed at once, without queuing or counting against any quota.
    if (uploadHost.isEmpty()) {
      logger.w(TAG, "applyForUpload, uploadHost is empty, return true")
      callback.invoke(true)
      return
    }
    queue.post(object : QueueTask.TaskRunnable() {
      override fun run() {
        if (healthState == null) {
          // Saved as JSON under the same keys recoverHealthState reads, with the level stored as
          // its int.
          healthState = RequestHelper.applyForUpload(moduleId, uploadHost)
          logger.d(TAG, "applyForUpload: result=[$healthState]")
          val sharePre = SharePreHelper.trackSp
          sharePre.apply(
              HEALTH_CHECK_SP_KEY + this@HealthChecker.moduleId,
              JSONObject().apply {
                put(KEY_HEALTH_LEVEL, healthState!!.healthLevel.value())
                put(KEY_HEALTH_LAST_CHECK_TIME, healthState!!.lastCheckTime)
              }.toString()
          )
        }
        val applyResult: HealthState = healthState!!

        // A healthy module is allowed without touching the counters.
        if (applyResult.healthLevel == HealthLevel.HEALTH) {
          callback.invoke(true)
          return endTask()
        }
        SDKConfigService.getInstance()
            .getTroubleConfig(applyResult.healthLevel, object : TimeoutObserver<TroubleConfig>() {
              override fun call(troubleConfig: TroubleConfig?) {
                // Without a trouble config the upload is allowed.
                if (troubleConfig == null) {
                  callback.invoke(true)
                  return endTask()
                }
                val abs = abs(System.currentTimeMillis() - applyResult.lastCheckTime)
                val result: Boolean
                // With retry 60000 and expire 600000, an elapsed time under 60000 refuses, under
                // 660000 applies quotas, and anything later switches to HEALTH and allows.
                if (abs < troubleConfig.expireTime + troubleConfig.retryTimeInterval) {
                  //在时间间隔范围内不发送网络请求
                  if (abs < troubleConfig.retryTimeInterval) {
                    "Don't allow upload, moduleId=[$moduleId], troubleConfig=[$troubleConfig], in retryTimeInterval"
                        .printLogForAnalysis(TAG)
                    result = false
                  } else {
                    // Counts started slices after the retry window: elapsed 61000 with retry 60000
                    // gives ceil(1000/300000) = 1, and elapsed 360001 gives 2.
                    val ceil = Math.ceil(
                        (abs - troubleConfig.retryTimeInterval).toDouble() / (TIME_SLICE)).toInt()
                    val auc: Long = troubleConfig.allowUploadCountEach5Minute * ceil.toLong()
                    val arc: Long =
                        ceil * troubleConfig.allowRequestCountEach5Minute.toLong()
                    // Both counters are running totals since the last reset, so this call's items
                    // and its one request must fit within the total allowed so far.
                    if (uploadCount + postCount.get() <= auc && requestCount.get() + 1 <= arc) {
                      postCount.addAndGet(uploadCount.toLong())
                      requestCount.addAndGet(1)
                      result = true
                    } else {
                      "Don't allow upload, moduleId=[$moduleId], uploadCount=[$uploadCount], troubleConfig=[$troubleConfig], auc=[$auc], arc=[$arc], now=[${postCount.toString()}, ${requestCount.toString()}], ceil=[$ceil]"
                          .printLogForAnalysis(TAG)
                      result = false
                    }
                  }
                } else {
                  // Posted as a new queue task that runs after this one; because the level differs
                  // from the current one, it also clears the counters.
                  updateHealthLevel(HealthState(HealthLevel.HEALTH, System.currentTimeMillis()))
                  result = true
                }
                callback.invoke(result)
                endTask()
              }

            })
      }
    })

  }

  fun updateHealthLevel(state: HealthState) {
    queue.post(object : QueueTask.TaskRunnable() {
      override fun run() {
        // The first known state is stored as is, with no config lookup.
        if (this@HealthChecker.healthState == null) {
          this@HealthChecker.healthState = state
          return endTask()
        }
        val current = this@HealthChecker.healthState!!
        val isNotSameType = current.healthLevel != state.healthLevel
        SDKConfigService.getInstance()
            .getTroubleConfig(current.healthLevel, object : TimeoutObserver<TroubleConfig>() {
              override fun call(troubleConfig: TroubleConfig?) {
                if (troubleConfig != null) {
                  // isOverdue is only true when the levels differ, so a state with the same level
                  // is never replaced here.
                  val isOverdue: Boolean =
                      isNotSameType && (abs(System.currentTimeMillis() - current.lastCheckTime) > (troubleConfig.retryTimeInterval + troubleConfig.expireTime))
                  logger.d(TAG,
                      "moduleId=" + moduleId + ", isNotSameType=[" + isNotSameType + "], isOverdue=[" + isOverdue + "]")
                  if (isNotSameType || isOverdue) {
                    ("moduleId=" + moduleId + ", updateHealthState").printLogForAnalysis(TAG)
                    this@HealthChecker.healthState = state
                    postCount.set(0)
                    requestCount.set(0)
                  }
                }
                // Ends the task whether or not a config was delivered; a null config changes
                // nothing.
                endTask()
              }
            })

      }
    })
  }
}
