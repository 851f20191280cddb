package com.platform.usercenter.network.trace;

/**
 * How much of a traced network call is logged: nothing, the call without its content, or all of
 * it.
 */
public enum LogScope {
    LOG_NONE,
    LOG_CLEARTEXT_PART,
    LOG_ALL
}
