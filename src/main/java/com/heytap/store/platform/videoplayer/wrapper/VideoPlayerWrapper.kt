/*
 * Wraps VideoPlayerView behind one status listener. The init block subscribes once and forwards
 * every play event, renumbering the two loading events to the companion's codes and passing all
 * others through unchanged. Other calls delegate to the player, except that startPlay and resume
 * first ask for audio focus when focus handling is on and the wrapper is not muted. onDestroy
 * stops playback, detaches the view, drops the listener and abandons focus.
 */
package com.heytap.store.platform.videoplayer.wrapper

import android.content.Context
import android.os.Bundle
import android.view.View
import com.heytap.store.base.core.util.AudioFocusHelper

/**
 * 面向图库/卡片的播放器封装，把 VideoPlayerView 的事件转成 VideoPlayerStatusListener 事件：
 * 2 加载中，20007 加载结束，3 首帧，100 进度，102 播放结束，-6 出错。
 */
class VideoPlayerWrapper(context: Context) {

    companion object {
        const val EVENT_LOADING = 2
        const val EVENT_LOADING_END = 20007
    }

    private val player = VideoPlayerView(context)
    private val audioFocusHelper = AudioFocusHelper(context)
    private var statusListener: VideoPlayerStatusListener? = null
    private var requestAudioFocus = true
    /**
     * Holds the last value given to setMute, so focusIfNeeded can decide without querying the
     * player.
     */
    private var isMute = false

    init {
        player.setVodListener(object : VideoPlayerView.ITXVodPlayListener {
            override fun onPlayEvent(viewWrapper: VideoPlayerView, eventCode: Int, bundle: Bundle?) {
                val event = when (eventCode) {
                    VideoPlayerView.PLAY_EVT_PLAY_LOADING -> EVENT_LOADING
                    VideoPlayerView.PLAY_EVT_VOD_LOADING_END -> EVENT_LOADING_END
                    else -> eventCode
                }
                // Events that arrive before a listener is set, or after onDestroy has cleared it,
                // are dropped.
                statusListener?.onPlayEventComing(event, bundle)
            }

            override fun onNetStatus(view: VideoPlayerView, bundle: Bundle?) {}
        })
    }

    /** 直接指定画面 View（SurfaceView / TextureView）；其他类型的 View 会被忽略 */
    fun setPlayerView(view: View?) {
        player.setPlayerView(view)
    }

    fun setPlayerViewWrapper(wrapper: VideoPlayerViewWrapper) {
        // videoView stays null until viewStubInflate has run on the wrapper, so calling this
        // earlier passes null to the player.
        player.setPlayerView(wrapper.videoView)
    }

    fun setVideoPlayerStatusListener(listener: VideoPlayerStatusListener?) {
        statusListener = listener
    }

    fun setMute(mute: Boolean) {
        isMute = mute
        player.setMute(mute)
    }

    /** 是否在有声播放时由播放器自己申请音频焦点 */
    fun setRequestAudioFocus(request: Boolean) {
        requestAudioFocus = request
    }

    fun setRenderMode(mode: Int) {
        player.setRenderMode(mode)
    }

    fun setLoop(loop: Boolean) {
        player.setLoop(loop)
    }

    /**
     * Returns the player's own result code unchanged.
     */
    fun startPlay(url: String): Int {
        focusIfNeeded()
        return player.startPlay(url)
    }

    fun pause() {
        player.pause()
    }

    fun resume() {
        focusIfNeeded()
        player.resume()
    }

    /** 跳到第 seconds 秒 */
    fun seek(seconds: Int) {
        player.seek(seconds.toLong())
    }

    fun stopPlay(needClearLastImg: Boolean): Int = player.stopPlay(needClearLastImg)

    fun isPlaying(): Boolean = player.isPlaying()

    /** 总时长（秒） */
    fun getDuration(): Float = player.getDuration()

    /** 已缓冲可播放的时长（秒） */
    fun getPlayableDuration(): Float = player.getPlayableDuration()

    fun onDestroy() {
        player.stopPlay(true)
        player.setPlayerView(null)
        statusListener = null
        // Focus is abandoned only if the flag is set at the time onDestroy runs.
        if (requestAudioFocus) audioFocusHelper.abandonAudioFocus()
    }

    private fun focusIfNeeded() {
        // Example: after setMute(true), startPlay requests no focus, and a later setMute(false)
        // requests none either until the next startPlay or resume.
        if (requestAudioFocus && !isMute) audioFocusHelper.requestAudioFocus()
    }
}
