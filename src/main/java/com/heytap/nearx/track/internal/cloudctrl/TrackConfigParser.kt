package com.heytap.nearx.track.internal.cloudctrl

import com.heytap.nearx.cloudconfig.api.ConfigParser

/**
 * The config ids of a control service's config interfaces, and those interfaces.
 */
internal class TrackConfigParser(val parser: ConfigParser, vararg val service: Class<*>)
