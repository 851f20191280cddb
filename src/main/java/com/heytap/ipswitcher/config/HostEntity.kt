/*
 * One host's strategy record; FieldIndex numbers the fields 1 to 3, and every field has a default.
 */
package com.heytap.ipswitcher.config

import com.heytap.annotation.Keep
import com.heytap.nearx.cloudconfig.anotation.FieldIndex

@Keep
data class HostEntity(
    @FieldIndex(1)
    val host: String = "",
    @FieldIndex(2)
    val strategy: String = "",
    @FieldIndex(3)
    val isDefault: Int = 0
)
