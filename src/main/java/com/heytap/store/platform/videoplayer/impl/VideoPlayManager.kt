/*
 * Two process-wide maps keyed by video URL, one for players and one for VideoControlBean states. A
 * later add for the same URL replaces the earlier entry, and only clear removes entries.
 */
package com.heytap.store.platform.videoplayer.impl

import com.heytap.store.platform.videoplayer.bean.VideoControlBean
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView

/**
 * 按视频地址登记播放器与播放状态，供全屏页复用列表内的播放器。
 */
object VideoPlayManager {

    private val players = HashMap<String, VideoPlayerView>()
    private val statuses = HashMap<String, VideoControlBean>()

    fun addVideoPlay(url: String, player: VideoPlayerView) {
        players[url] = player
    }

    fun getVideoPlay(url: String): VideoPlayerView? = players[url]

    fun addStatus(url: String, bean: VideoControlBean) {
        statuses[url] = bean
    }

    fun getStatus(url: String): VideoControlBean? = statuses[url]

    fun clear() {
        players.clear()
        statuses.clear()
    }
}
