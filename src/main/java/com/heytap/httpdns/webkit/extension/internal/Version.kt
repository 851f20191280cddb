/*
 * Supplies the fixed user-agent string used by the DNS kit.
 */
package com.heytap.httpdns.webkit.extension.internal

object Version {
    fun userAgent(): String {
        return "dns/3.12.12.236"
    }
}
