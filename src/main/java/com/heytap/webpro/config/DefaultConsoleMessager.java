/*
 * The default console messager: each page console message becomes one debug log line.
 */
package com.heytap.webpro.config;

import android.webkit.ConsoleMessage;

import com.heytap.basic.utils.log.Logger;

/**
 * Writes console messages to the log.
 */
public class DefaultConsoleMessager implements IConsoleMessager {
    private static final String TAG = "WebConsole";

    @Override
    public void output(ConsoleMessage message) {
        if (message != null) {
            Logger.d(TAG, message.messageLevel() + " " + message.sourceId() + ":" + message.lineNumber()
                    + " " + message.message());
        }
    }
}
