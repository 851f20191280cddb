/*
 * Builds a CloudVersionCheckerInterceptor wired to the config center. Its version checker reports
 * the local product version for the outgoing header, and its action refreshes all configuration
 * when a newer version is reported for the product id held here.
 */
package com.platform.usercenter.net

import com.platform.usercenter.configcenter.UcConfigManager
import com.platform.usercenter.mctools.log.McLogUtil
import java.util.LinkedHashMap

class CloudInterceptorCtrl {

    private var mProductId: String = "mdp_291"

    fun interceptorCtrl(): CloudVersionCheckerInterceptor {
        return CloudVersionCheckerInterceptor(versionChecker = {
            val result = LinkedHashMap<String, String>()
            val productVersion =
                UcConfigManager.getInstance().cloudConfigCtrlWrapper?.cloudConfigCtrl?.productVersion()
            productVersion?.first?.let {
                // The map stays empty when no config control or product id exists, giving an empty
                // header.
                result.put(it, productVersion.second.toString())
            }
            out("push config request header: $result")
            result
        },
            action = { productId, version ->
                if (productId == mProductId) {
                    // The new version is passed on before updateAllConfig runs; other product ids
                    // are ignored.
                    UcConfigManager.getInstance().cloudConfigCtrlWrapper.cloudConfigCtrl.notifyProductUpdated(
                        version
                    )
                    UcConfigManager.getInstance().updateAllConfig()
                }
            }
        )
    }

    private fun out(content: String?) {
        McLogUtil.d("ConfigCenter", content)
    }

}
