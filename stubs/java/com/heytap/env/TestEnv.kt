// Stand-in for the vendor's test-environment helper (com.heytap.env.TestEnv), which no registry
// serves: the test servers are the one that the setting "backend.server.url" names.
package com.heytap.env

object TestEnv {
    /** The base URL of the test cloud config server, without a trailing slash ("" when unset). */
    @JvmStatic
    fun cloudConfigUrl(): String = System.getProperty("backend.server.url", "").trimEnd('/')
}
