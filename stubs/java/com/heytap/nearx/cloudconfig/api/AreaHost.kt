// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.api

import com.heytap.nearx.cloudconfig.CloudConfigCtrl

/** Decides the URL the configs are checked at; told of each CloudConfigCtrl built with it. */
interface AreaHost {
    val configUpdateUrl: String

    fun onAttach(cloudConfig: CloudConfigCtrl)
}

/**
 * The config check URL of an area, on the server that the setting "backend.server.url" names
 * (empty when none is set: this stand-in reads its configs from files).
 */
fun areaUrl(areaCode: AreaCode): String =
    System.getProperty("backend.server.url", "") + "v2/checkUpdate?area=" + areaCode.name.lowercase()
