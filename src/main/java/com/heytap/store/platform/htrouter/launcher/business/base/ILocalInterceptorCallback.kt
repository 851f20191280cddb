package com.heytap.store.platform.htrouter.launcher.business.base

/**
 * Interceptor local callback
 */
internal interface ILocalInterceptorCallback {

    /**
     * Continue processing
     *
     * @param navCard card
     */
    fun onContinue(navCard: NavCard)

    /**
     * Interrupt the process
     *
     * @param throwable Interrupt reason
     */
    fun onInterrupt(throwable: Throwable)
}
