package com.heytap.nearx.track.internal.cloudctrl

import com.heytap.nearx.net.INetworkCallback
import com.heytap.nearx.track.internal.extension.isCtaOpen

/**
 * Configs may be fetched over the network only while the network switch (consent) is on.
 */
internal class ControlNetworkCallback : INetworkCallback {
    override fun isNetworkAvailable(): Boolean = isCtaOpen()
}
