/*
 * Builds the cloud-config update URL for the area this build targets, and logs it for analysis.
 * The area is read from the APK build info and mapped once, when the object is first used. In the
 * test environment the URL is swapped for a test endpoint.
 */
package com.heytap.nearx.track

import com.heytap.env.TestEnv
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.api.AreaCode
import com.heytap.nearx.cloudconfig.api.AreaHost
import com.heytap.nearx.cloudconfig.api.areaUrl
import com.heytap.nearx.track.internal.common.TrackEnv
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.printLogForAnalysis

object TrackAreaManager : AreaHost {

    override val configUpdateUrl: String
        get() {
            // If the test URL lookup throws, the exception is swallowed and the area URL stays in
            // use.
            var url = areaUrl(areaCode)
            if (GlobalConfigHelper.env == TrackEnv.TEST) {
                try {
                    url = "${TestEnv.cloudConfigUrl()}/v2/checkUpdate"
                } catch (e: Exception) {
                }
            }
            "CloudConfig Request Url is $url".printLogForAnalysis("RequestNet")
            return url
        }

    override fun onAttach(cloudConfig: CloudConfigCtrl) {

    }

    /**
     * Computed once at object initialization. SEA, EU and SA map directly, and every other value
     * falls back to CN. Later changes to apkBuildInfo do not affect it.
     */
    val areaCode = when (trackAreaCode) {
        TrackAreaCode.SEA -> AreaCode.SEA
        TrackAreaCode.EU -> AreaCode.EU
        TrackAreaCode.SA -> AreaCode.SA
        else -> AreaCode.CN
    }

    val trackAreaCode: TrackAreaCode
        get() {
            return GlobalConfigHelper.apkBuildInfo.areaCode
        }
}
