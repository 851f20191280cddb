package com.heytap.store.platform.videoplayer.base

import android.content.Context
import android.content.Intent

/**
 * VideoPlayerController 的播放回调（用于埋点）。
 */
interface IVideoPlayerListener {

    /** 首次拿到时长（秒） */
    fun onDuration(duration: Int)

    /** 播放停止/暂停时的进度与总时长（秒） */
    fun onVideoStop(position: Int, totalTime: Int)

    /** 即将进入全屏播放页 */
    fun onStartFullScreen(context: Context, intent: Intent)

    /** 播放状态变化 */
    fun videoPlay(isPlaying: Boolean)
}
