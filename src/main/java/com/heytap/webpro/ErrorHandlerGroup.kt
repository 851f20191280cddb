/*
 * Fans WebView load errors and SSL errors out to every registered handler, in the order they were
 * added. Each handler gets the same fragment and error, none can stop the others, and with no
 * handlers both calls do nothing.
 */
package com.heytap.webpro

import android.net.http.SslError
import com.heytap.webpro.config.IErrorHandler
import com.heytap.webpro.jsapi.IJsApiFragment

internal class ErrorHandlerGroup : IErrorHandler {

    private val errorHandlers = mutableListOf<IErrorHandler>()

    override fun onReceivedError(
        fragment: IJsApiFragment,
        errorCode: Int,
        description: String
    ) {
        errorHandlers.forEach {
            it.onReceivedError(
                fragment,
                errorCode,
                description
            )
        }
    }

    override fun onReceivedSslError(fragment: IJsApiFragment, error: SslError) {
        errorHandlers.forEach { it.onReceivedSslError(fragment, error) }
    }

    /**
     * The list allows duplicates, so a handler added twice is called twice per error.
     */
    fun add(handler: IErrorHandler) = errorHandlers.add(handler)
}
