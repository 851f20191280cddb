// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.api

/** Gives the config id and type (1 rows, 2 file) of a service interface that has no @Config. */
interface ConfigParser {
    fun configInfo(service: Class<*>): Pair<String, Int>
}
