// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.api

/** Region whose config server the SDK talks to. */
enum class AreaCode { CN, SEA, SA, EU }
