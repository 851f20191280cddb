package com.heytap.taphttp.env

/** The HTTP DNS servers of the network SDK, by environment (Env.kt hands out the release one). */
enum class HttpDnsHost {
    HOST_RLS
}
