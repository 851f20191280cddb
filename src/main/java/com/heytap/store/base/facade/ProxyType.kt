/*
 * Int codes that tell domestic domains apart from overseas ones.
 */
package com.heytap.store.base.facade

class ProxyType {
    companion object {
        /**
         * 国内域名
         */
        const val Domestic = 0

        /**
         * 海外域名
         */
        const val Overseas = 1
    }
}
