package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * The live room behind a live card: status 0 not started, 1 live; isAdvance 1 when reservations are open.
 */
@Keep
class LiveInfoForm {
    var liveId: Long? = null
    var status: Int? = null
    var isAdvance: Int? = null
    var streamId: String = ""
}
