package com.heytap.nearx.track

/**
 * Open device identifiers: UDID, VAID and OAID.
 */
data class OpenId(val udid: String?, val vaid: String?, val oaid: String?)
