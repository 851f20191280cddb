package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * One picture or video of a media card.
 */
@Keep
class MediaInfo {
    var id: Long? = null
    var type: Int = 0
    var pic: String = ""
    var video: String = ""
    var skipLink: String = ""
    var video_sound: Int = 0
}
