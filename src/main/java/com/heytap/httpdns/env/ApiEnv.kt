package com.heytap.httpdns.env

/**
 * Server environment of the HTTP DNS service.
 */
enum class ApiEnv { RELEASE, TEST, DEV }
