package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * The bubble label on a navigation icon or a block card: text and colours (pigment, comma separated).
 */
@Keep
class LabelDetailsInfo {
    var id: Int? = null
    var name: String = ""
    var pigment: String = ""
    var beginAt: Long = 0L
}
