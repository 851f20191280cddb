/*
 * Contract for a deep-link return handler, matched against parsed URL parameters.
 */
package com.heytap.store.base.core.dpback

interface IBackAPP {
    fun match(urlParams: Map<String, String>): Boolean

    fun getBackAPPInfo(): BackAPPInfo?

    fun gotoTargetApp(backAPPInfo: BackAPPInfo)
    fun backIntercept(): Boolean {
        return false
    }
}
