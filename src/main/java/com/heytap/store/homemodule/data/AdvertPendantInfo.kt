package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * A small pendant picture shown on a home card, with its link.
 */
@Keep
class AdvertPendantInfo {
    var id: String = ""
    var pendantIcon: String = ""
    var pendantText: String = ""
    var pendantLinks: String = ""
    var pendantLogin: Boolean? = null
}
