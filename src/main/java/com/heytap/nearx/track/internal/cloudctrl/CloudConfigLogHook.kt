/*
 * Forwards each log level from the cloud-config library to the track logger. The tag, format,
 * error and arguments are passed through unchanged. Every method returns true after forwarding.
 */
package com.heytap.nearx.track.internal.cloudctrl

import com.heytap.common.Logger
import com.heytap.nearx.track.internal.extension.logger

internal class CloudConfigLogHook : Logger.ILogHook {
    override fun d(tag: String, format: String, error: Throwable?, vararg obj: Any?): Boolean {
        logger.d(tag, format, error, obj)
        return true
    }

    override fun e(tag: String, format: String, error: Throwable?, vararg obj: Any?): Boolean {
        logger.e(tag, format, error, obj)
        return true
    }

    override fun i(tag: String, format: String, error: Throwable?, vararg obj: Any?): Boolean {
        logger.i(tag, format, error, obj)
        return true
    }

    override fun v(tag: String, format: String, error: Throwable?, vararg obj: Any?): Boolean {
        logger.v(tag, format, error, obj)
        return true
    }

    override fun w(tag: String, format: String, error: Throwable?, vararg obj: Any?): Boolean {
        logger.w(tag, format, error, obj)
        return true

    }


}
