/*
 * Holds the ContentValues keys, the result-type tags read by the observer and the provider URIs
 * shared by the track storage code. The authorities are built lazily from the application package
 * name, so GlobalConfigHelper.application must be set before first access.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper

object TrackProviderKey {
    internal const val CallBackID = "callbackID"
    internal const val UNKNOWN = "unknown"
    internal const val SET = "Set"
    internal const val MODULECONFIG = "ModuleConfig"
    internal const val INT = "Int"

    internal const val TrackNum = "TrackNum"
    internal const val IsContainRealtime = "isContainRealtime"
    internal const val StartUpload = "startUpload"

    internal val ConfigProviderName: String by lazy {
        "${GlobalConfigHelper.application.packageName}.Track.ConfigProvider"
    }

    internal val DataProviderName: String by lazy {
        "${GlobalConfigHelper.application.packageName}.Track.DataProvider"
    }

    val ConfigProviderURI: String by lazy {
        "content://${ConfigProviderName}"
    }

    val DataProviderURI: String by lazy {
        "content://${DataProviderName}"
    }
}
