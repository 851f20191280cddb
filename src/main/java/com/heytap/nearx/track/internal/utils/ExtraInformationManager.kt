package com.heytap.nearx.track.internal.utils

import com.heytap.nearx.track.internal.utils.device.TVPlugin
import org.json.JSONObject

/**
 * Device facts beyond the common head: on a TV with the TV plugin, the device type and version.
 */
object ExtraInformationManager {
    private val tvPlugin = TVPlugin()

    val isNeedAddExtraInfo: Boolean by lazy { tvPlugin.isNeedTVPlugin() }

    val extraInfo: JSONObject
        get() = tvPlugin.initJson(JSONObject())
}
