/*
 * Records one video's playback state: its player view wrapper, position index, time, URL,
 * first-frame picture and PlayState. Each field has a plain getter and setter with no checks, so
 * the caller must keep the fields consistent with each other.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerViewWrapper

/**
 * 视频状态对象
 */
class GalleryVideoState {

    /**
     * 视频容器对象
     */
    private var playViewWrapper: VideoPlayerViewWrapper? = null

    /**
     * 数组下标
     */
    private var position: Int = 0

    /**
     * 当前播放时间
     */
    private var totalTime: Long = 0L

    /**
     * 视频地址
     */
    private var url: String? = ""

    /**
     * 首帧图片
     */
    private var firstVideoPic: String? = ""

    /**
     * 播放状态
     */
    private var playState: PlayState = PlayState.STOP

    fun getFirstVideoPic(): String?{
        return firstVideoPic
    }

    fun getPlayState(): PlayState{
        return playState
    }

    fun getPlayViewWrapper(): VideoPlayerViewWrapper?{
        return playViewWrapper
    }

    fun getPosition(): Int{
        return position
    }

    fun getTotalTime(): Long{
        return totalTime
    }

    fun getUrl(): String?{
        return url
    }

    fun setFirstVideoPic(firstPic: String?){
        firstVideoPic = firstPic
    }

    fun setPlayState(state: PlayState){
        playState = state
    }

    fun setPlayViewWrapper(viewWrapper: VideoPlayerViewWrapper?){
        playViewWrapper = viewWrapper
    }

    fun setPosition(position: Int){
        this.position = position
    }

    fun setTotalTime(total:Long){
        totalTime = total
    }

    /**
     * url and firstVideoPic start as empty strings rather than null, but both setters accept null.
     */
    fun setUrl(url: String?){
        this.url = url
    }

    /**
     * Each state carries a fixed status code from 0x101 to 0x103; a new GalleryVideoState starts
     * in STOP.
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
