// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.retry

/** Retry of a failed config update: at most [retryTime] times, [retryIntervalTime] seconds apart. */
class CustomRetryPolicy(val retryTime: Int, val retryIntervalTime: Long)
