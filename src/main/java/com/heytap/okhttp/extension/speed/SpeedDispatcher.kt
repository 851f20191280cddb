/*
 * Validates speed-limit settings and applies them to a shared SpeedManager. Listener registration
 * and full-speed recomputation go to a SpeedDetector built on that same manager. Each direction
 * has two forms of limit: a fraction, which zeroes the absolute speed and asks the detector to
 * recompute full speed, and an absolute upper bound, which resets the fraction to 1.0. Whichever
 * setter ran last decides the stored form. Lower bounds are stored separately.
 */
package com.heytap.okhttp.extension.speed

import com.heytap.common.iinterface.SpeedListener
import java.util.concurrent.TimeUnit

class SpeedDispatcher(internal val speedManager: SpeedManager) {

    val speedDetector = SpeedDetector(speedManager = speedManager)

    /**
     * The JvmName annotations give Java callers enableSpeedLimit() and enableSpeedLimit(boolean)
     * instead of get/set names.
     */
    @get:JvmName("enableSpeedLimit")
    @set:JvmName("enableSpeedLimit")
    var enableSpeedLimit = false

    fun registerSpeedListener(listener: SpeedListener, sampleRatio: Int, timeUnit: TimeUnit): Boolean {
        if (sampleRatio <= 0) {
            throw IllegalArgumentException("sample ratio must larger than 0")
        }
        // The sample period is converted to milliseconds, e.g. 2 SECONDS becomes 2000. TimeUnit
        // truncates, so 500 MICROSECONDS becomes 0.
        val convert = TimeUnit.MILLISECONDS.convert(sampleRatio.toLong(), timeUnit)
        return speedDetector.registerSpeedListener(listener, convert)
    }

    fun setDownSpeedLimit(percentage: Double) {
        // Accepts 0 < percentage ≤ 1, so 1.0 passes and 0 throws.
        if (percentage <= 0 || percentage > 1.0) {
            throw IllegalArgumentException("Percentage must be between 0~1")
        }

        speedManager.downLimit = percentage
        // Zeroing the absolute speed clears any bound set earlier by setDownSpeedUpperBound.
        speedManager.downSpeed = 0
        speedDetector.updateFullDownSpeed()
    }

    fun setDownSpeedLowerBound(speed: Long) {
        if (speed <= 0) {
            throw IllegalArgumentException("speed must be lager than 0")
        }
        speedManager.minDownSpeed = speed
    }

    fun setDownSpeedUpperBound(speed: Long) {
        // Unlike the lower bound, 0 is accepted here.
        if (speed < 0) {
            throw IllegalArgumentException("speed must be lager than 0")
        }

        speedManager.downSpeed = speed
        // Resets the fraction to 1.0, replacing any fraction set by setDownSpeedLimit.
        speedManager.downLimit = 1.0
    }

    fun setUpSpeedLimit(percentage: Double) {
        if (percentage <= 0 || percentage > 1.0) {
            throw IllegalArgumentException("Percentage must be between 0~1")
        }

        speedManager.upLimit = percentage
        // Zeroing the absolute speed clears any bound set earlier by setUpSpeedUpperBound.
        speedManager.upSpeed = 0
        speedDetector.updateFullUpSpeed()
    }

    fun setUpSpeedLowerBound(speed: Long) {
        if (speed <= 0) {
            throw IllegalArgumentException("speed must be lager than 0")
        }
        speedManager.minUpSpeed = speed
    }

    fun setUpSpeedUpperBound(speed: Long) {
        if (speed < 0) {
            throw IllegalArgumentException("speed must be lager than 0")
        }

        speedManager.upSpeed = speed
        // Resets the fraction to 1.0, replacing any fraction set by setUpSpeedLimit.
        speedManager.upLimit = 1.0
    }

    /**
     * Same as setDownSpeedLimit(Double), except the detector recomputes full speed for the given
     * network type.
     */
    fun setDownSpeedLimit(percentage: Double, networkType: Long) {
        if (percentage <= 0 || percentage > 1.0) {
            throw IllegalArgumentException("Percentage must be between 0~1")
        }

        speedManager.downLimit = percentage
        speedManager.downSpeed = 0
        speedDetector.updateFullDownSpeed(networkType)
    }

    /**
     * Same as setUpSpeedLimit(Double), except the detector recomputes full speed for the given
     * network type.
     */
    fun setUpSpeedLimit(percentage: Double, networkType: Long) {
        if (percentage <= 0 || percentage > 1.0) {
            throw IllegalArgumentException("Percentage must be between 0~1")
        }

        speedManager.upLimit = percentage
        speedManager.upSpeed = 0
        speedDetector.updateFullUpSpeed(networkType)
    }

    fun unregisterSpeedListener() {
        speedDetector.unregisterSpeedListener()
    }

}
