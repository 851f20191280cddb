package com.platform.account.net.log;

/**
 * How much the account network stack logs, from everything to nothing.
 */
public enum CloudLogLevel {
    LEVEL_VERBOSE, LEVEL_DEBUG, LEVEL_INFO, LEVEL_WARNING, LEVEL_ERROR, LEVEL_NONE
}
