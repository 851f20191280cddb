// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.bean

/** State of one config: its id, type, local version and where it is stored. */
data class ConfigTrace(val configId: String, val configType: Int, var configVersion: Int = -1, var configPath: String = "")
