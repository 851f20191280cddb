package com.heytap.store.homemodule.data

/** A banner video: where it is in the banner, its address, and what the player is doing. */
class VideoState {
    var url: String? = null
    var position: Int = 0
    var playStatus: Int = PLAY_STATUS_IDLE

    companion object {
        const val PLAY_STATUS_IDLE = 0
        const val PLAY_STATUS_PLAYING = 1
        const val PLAY_STATUS_END = 2
    }
}
