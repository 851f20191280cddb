/*
 * Keeps one shared Env in the companion whose mode picks the store API host on every read, so a
 * switchEnv call takes effect for all callers at once; the companion also holds the global debug
 * flags.
 */
package com.heytap.store.base.core.state

/**
 * 商城环境与接口地址配置。接口地址可由系统属性 heytap.store.api.host 覆盖（如指向本机的测试服务）。
 */
open class UrlConfig {

    class Env {

        private var env = ENV_RELEASE

        val isRelease: Boolean
            get() = env == ENV_RELEASE

        // Some callers ask for it as a call rather than as a property.
        @JvmName("isReleaseEnv")
        fun isRelease(): Boolean = isRelease

        /**
         * Any value other than 0 counts as not release and selects the test host.
         */
        fun switchEnv(env: Int) {
            this.env = env
        }

        val serverApiHost: String
            get() {
                // The property is read on every access rather than cached, so a value set later
                // still applies; an empty value counts as unset.
                val host = System.getProperty("heytap.store.api.host")
                if (!host.isNullOrEmpty()) return host
                return if (isRelease) RELEASE_API_HOST else TEST_API_HOST
            }

        /** 在线客服页面 */
        fun isUdeskUrl(url: String?): Boolean = url != null && url.contains("udesk")

        companion object {
            private const val ENV_RELEASE = 0

            private const val RELEASE_API_HOST = "https://api.store.example/"
            private const val TEST_API_HOST = "https://test-api.example/test2/"
        }
    }

    companion object {
        @JvmField
        var DEBUG = false

        @JvmField
        var STATISTICS_IS_DEBUG = false

        @JvmField
        var WEB_DEBUG = false

        @JvmField
        val ENV = Env()
    }
}
