package com.heytap.webpro.config;

import android.webkit.ConsoleMessage;

/**
 * Receives the console messages of the pages shown in a WebProFragment.
 */
public interface IConsoleMessager {
    void output(ConsoleMessage message);
}
