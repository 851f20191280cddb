/*
 * Forwards each WebView console message to every added messager, in the order they were added;
 * with none added, output does nothing.
 */
package com.heytap.webpro

import android.webkit.ConsoleMessage
import com.heytap.webpro.config.IConsoleMessager

internal class ConsoleMessagerGroup : IConsoleMessager {

    private val messagers = mutableListOf<IConsoleMessager>()

    override fun output(message: ConsoleMessage) {
        messagers?.forEach { it.output(message) }
    }

    fun add(messager: IConsoleMessager) = messagers.add(messager)
}
