package com.heytap.store.platform.imagepicker.gallerypager

import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerViewWrapper

/**
 * 视频状态对象
 */
class GalleryVideoState {

    /**
     * 视频容器对象
     */
    var playViewWrapper: VideoPlayerViewWrapper? = null

    /**
     * 数组下标
     */
    var position: Int = 0

    /**
     * 当前播放时间
     */
    var totalTime: Long = 0L

    /**
     * 视频地址
     */
    var url: String? = ""

    /**
     * 首帧图片
     */
    var firstVideoPic: String? = ""

    /**
     * 播放状态
     */
    var playState: PlayState = PlayState.STOP

    /**
     * Each state carries a status code, 0x101 to 0x103 in declaration order.
     */
    enum class PlayState(var status: Int) {
        /**
         * 播放中
         */
        PLAYING(0x101),

        /**
         * 暂停中
         */
        PAUSE(0x102),

        /**
         * 停止
         */
        STOP(0x103),
    }
}
