// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.device

/** Build facts sent with config requests. */
open class ApkBuildInfo @JvmOverloads constructor(
    val channelId: String = "",
    val buildNo: String = "",
    val region: String = "",
    val adg: Int = 0,
    val customParams: Map<String, String> = emptyMap()
)
