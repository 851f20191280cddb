package com.heytap.common

/**
 * Log levels from the most to the least verbose; LEVEL_NONE turns logging off.
 */
enum class LogLevel {
    LEVEL_VERBOSE,
    LEVEL_DEBUG,
    LEVEL_INFO,
    LEVEL_WARNING,
    LEVEL_ERROR,
    LEVEL_NONE
}
