package com.heytap.store.platform.videoplayer.bean

import androidx.annotation.Keep

/**
 * 全屏播放页与列表内播放器之间交换的播放状态。
 * progress 单位为秒；videoStatus：1 播放中，2 暂停，4 停止。
 */
@Keep
data class VideoControlBean(
    val progress: Int,
    val controlType: String,
    val videoUrl: String,
    val videoIsPlaying: Boolean,
    val videoStatus: Int,
    val videoMute: Boolean
)
