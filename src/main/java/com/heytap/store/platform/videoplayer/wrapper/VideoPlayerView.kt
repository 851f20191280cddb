/*
 * Wraps a MediaPlayer behind start, pause, resume, seek and stop calls and reports its state as
 * integer events to one ITXVodPlayListener. Each startPlay releases the previous MediaPlayer,
 * creates a new one and prepares it asynchronously; onPrepared starts playback unless a pause was
 * requested in the meantime. Output goes either to a SurfaceView holder or to a Surface built on a
 * TextureView's texture. The view or the player may come first, because both binding paths attach
 * whatever already exists. While playback runs, a main-looper task emits progress every 500 ms.
 */
package com.heytap.store.platform.videoplayer.wrapper

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout

/**
 * 点播播放器：MediaPlayer 输出到 SurfaceView 或 TextureView，以 ITXVodPlayListener 事件码回报状态。
 * 时间单位：seek / getDuration / getPlayableDuration 为秒，事件 Bundle 中为毫秒。
 */
class VideoPlayerView(context: Context) {

    interface ITXVodPlayListener {
        fun onPlayEvent(viewWrapper: VideoPlayerView, eventCode: Int, bundle: Bundle?)
        fun onNetStatus(view: VideoPlayerView, bundle: Bundle?)
    }

    companion object {
        /** 首帧已渲染（开始播放） */
        const val PLAY_EVT_PLAY_BEGIN = 3
        /** 播放进度，约每 500ms 一次 */
        const val PLAY_EVT_PLAY_PROGRESS = 100
        /** 播放结束 */
        const val PLAY_EVT_PLAY_END = 102
        /** 加载/缓冲中 */
        const val PLAY_EVT_PLAY_LOADING = 103
        /** 加载/缓冲结束 */
        const val PLAY_EVT_VOD_LOADING_END = 104
        /** 播放失败 */
        const val PLAY_ERR_NET_DISCONNECT = -6

        const val EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS"
        const val EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS"
        const val EVT_PLAYABLE_DURATION_MS = "EVT_PLAYABLE_DURATION_MS"

        private const val PROGRESS_INTERVAL = 500L
    }

    private val appContext: Context = context.applicationContext
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var playerView: View? = null
    private var surface: Surface? = null
    private var listener: ITXVodPlayListener? = null
    private var isMute = false
    private var isLoop = false
    /**
     * 1 fits the whole video inside the parent, and 0 fills the parent and crops; see
     * adjustViewSize.
     */
    private var renderMode = 1
    /**
     * Guards MediaPlayer calls such as start, pause, seekTo and duration queries, which throw
     * IllegalStateException before preparation.
     */
    private var prepared = false
    /**
     * Remembers a pause issued before preparation finishes, so onPrepared does not start playback.
     */
    private var pauseRequested = false
    private var bufferPercent = 0
    /**
     * True for any URL not starting with http, ignoring case, so https counts as remote; local
     * sources count as fully buffered.
     */
    private var isLocalSource = false
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Reposts itself after each emission; stopProgress breaks the chain by removing it.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            emitProgress()
            handler.postDelayed(this, PROGRESS_INTERVAL)
        }
    }

    private val surfaceCallback = object : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            // runCatching absorbs errors from a player in the wrong state while the surface comes
            // and goes.
            runCatching { player?.setDisplay(holder) }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            runCatching { player?.setDisplay(null) }
        }
    }

    private val textureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
            attachTexture(st)
        }

        override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {}

        // Returning true lets the TextureView release the SurfaceTexture, so the Surface built on
        // it is cleared from the player and released first.
        override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
            runCatching { player?.setSurface(null) }
            surface?.release()
            surface = null
            return true
        }

        override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}
    }

    fun setVodListener(listener: ITXVodPlayListener?) {
        this.listener = listener
    }

    /**
     * 绑定画面输出的 View（SurfaceView / TextureView），其他类型及 null 表示解除绑定。
     */
    fun setPlayerView(view: View?) {
        // Rebinding the same view does nothing. Otherwise the old view's holder callback is
        // removed, and its texture listener is cleared only when it is still this one.
        if (view === playerView) return
        when (val old = playerView) {
            is SurfaceView -> old.holder.removeCallback(surfaceCallback)
            is TextureView -> if (old.surfaceTextureListener === textureListener) old.surfaceTextureListener = null
        }
        // Player output and the Surface wrapper are dropped before binding, so a null or
        // unsupported new view leaves the player with no output.
        runCatching { player?.setSurface(null) }
        surface?.release()
        surface = null
        playerView = null
        when (view) {
            is SurfaceView -> {
                playerView = view
                view.holder.addCallback(surfaceCallback)
                // If the surface is not valid yet, surfaceCreated attaches it later.
                if (view.holder.surface?.isValid == true) runCatching { player?.setDisplay(view.holder) }
            }
            is TextureView -> {
                playerView = view
                view.surfaceTextureListener = textureListener
                // A texture that is already available is attached now; otherwise
                // onSurfaceTextureAvailable attaches it.
                view.surfaceTexture?.let { attachTexture(it) }
            }
        }
        adjustViewSize()
    }

    private fun attachTexture(st: SurfaceTexture) {
        surface?.release()
        surface = Surface(st)
        runCatching { player?.setSurface(surface) }
    }

    /**
     * Binds output for a newly created player. Unlike the other binding paths it is not wrapped in
     * runCatching, so a failure lands in startPlay's catch.
     */
    private fun attachOutput(mp: MediaPlayer) {
        when (val view = playerView) {
            is SurfaceView -> if (view.holder.surface?.isValid == true) mp.setDisplay(view.holder)
            is TextureView -> surface?.let { mp.setSurface(it) }
        }
    }

    fun startPlay(url: String): Int {
        releasePlayer()
        // An empty URL returns -1 without any event; later failures in this method emit
        // PLAY_ERR_NET_DISCONNECT and also return -1.
        if (url.isEmpty()) return -1
        pauseRequested = false
        isLocalSource = !url.startsWith("http", ignoreCase = true)
        val mp = MediaPlayer()
        player = mp
        // 0 only means that preparation started; later errors arrive through the error listener.
        return try {
            mp.setDataSource(appContext, Uri.parse(url))
            mp.setOnPreparedListener { onPrepared(it) }
            mp.setOnInfoListener { _, what, _ -> onInfo(what); false }
            mp.setOnBufferingUpdateListener { _, percent -> bufferPercent = percent }
            mp.setOnVideoSizeChangedListener { _, w, h ->
                videoWidth = w
                videoHeight = h
                adjustViewSize()
            }
            mp.setOnCompletionListener {
                // The completion callback acts only when looping is off: polling stops, and one
                // final progress event precedes PLAY_EVT_PLAY_END.
                if (!isLoop) {
                    stopProgress()
                    emitProgress()
                    emit(PLAY_EVT_PLAY_END, null)
                }
            }
            mp.setOnErrorListener { _, _, _ ->
                prepared = false
                stopProgress()
                emit(PLAY_ERR_NET_DISCONNECT, null)
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
            attachOutput(mp)
            // LOADING goes out before prepareAsync, so the listener can show buffering
            // immediately.
            emit(PLAY_EVT_PLAY_LOADING, null)
            mp.prepareAsync()
            0
        } catch (e: Exception) {
            releasePlayer()
            emit(PLAY_ERR_NET_DISCONNECT, null)
            -1
        }
    }

    private fun onPrepared(mp: MediaPlayer) {
        prepared = true
        // Looping and volume chosen before preparation are applied now that the player is ready.
        mp.isLooping = isLoop
        applyVolume()
        emit(PLAY_EVT_VOD_LOADING_END, null)
        if (!pauseRequested) {
            mp.start()
            startProgress()
        }
    }

    private fun onInfo(what: Int) {
        when (what) {
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> emit(PLAY_EVT_PLAY_BEGIN, null)
            MediaPlayer.MEDIA_INFO_BUFFERING_START -> emit(PLAY_EVT_PLAY_LOADING, null)
            MediaPlayer.MEDIA_INFO_BUFFERING_END -> emit(PLAY_EVT_VOD_LOADING_END, null)
        }
    }

    fun pause() {
        // The flag is set even without a prepared player, so a pending start is cancelled.
        pauseRequested = true
        stopProgress()
        val mp = player ?: return
        if (prepared && mp.isPlaying) mp.pause()
    }

    fun resume() {
        // Before preparation this only clears the flag, and onPrepared then starts playback.
        pauseRequested = false
        val mp = player ?: return
        if (prepared && !mp.isPlaying) {
            mp.start()
            startProgress()
        }
    }

    /**
     * 停止并释放播放器；needClearLastImg 为 true 时隐藏最后一帧。
     */
    fun stopPlay(needClearLastImg: Boolean): Int {
        releasePlayer()
        if (needClearLastImg) {
            (playerView as? TextureView)?.let { view ->
                view.visibility = View.INVISIBLE
                view.visibility = View.VISIBLE
            }
        }
        return 0
    }

    private fun releasePlayer() {
        // Polling stops before release, so progressTask never reads a released player. stop is
        // wrapped because it throws in states such as before preparation.
        stopProgress()
        prepared = false
        bufferPercent = 0
        player?.let { mp ->
            runCatching { mp.setSurface(null) }
            runCatching { mp.stop() }
            mp.release()
        }
        player = null
    }

    /** 跳到第 seconds 秒 */
    fun seek(seconds: Long) {
        val mp = player ?: return
        // Ignored before preparation; seconds become milliseconds, for example 90 becomes 90,000.
        if (prepared) runCatching { mp.seekTo((seconds * 1000).toInt()) }
    }

    fun setMute(mute: Boolean) {
        isMute = mute
        applyVolume()
    }

    private fun applyVolume() {
        // Sets both channels to 0 or 1; with no player yet, onPrepared applies the value later.
        val volume = if (isMute) 0f else 1f
        runCatching { player?.setVolume(volume, volume) }
    }

    fun setLoop(loop: Boolean) {
        // Stored for future players too, since onPrepared copies it.
        isLoop = loop
        runCatching { player?.isLooping = loop }
    }

    /** 0：铺满裁剪；1：按比例完整显示 */
    fun setRenderMode(mode: Int) {
        renderMode = mode
        adjustViewSize()
    }

    /** 按视频宽高比调整画面 View 的尺寸 */
    fun changeVideoViewSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        adjustViewSize()
    }

    private fun adjustViewSize() {
        val view = playerView ?: return
        val parent = view.parent as? View ?: return
        // Nothing changes until both the video size and the parent size are known.
        if (videoWidth <= 0 || videoHeight <= 0 || parent.width <= 0 || parent.height <= 0) return
        val scaleX = parent.width.toFloat() / videoWidth
        val scaleY = parent.height.toFloat() / videoHeight
        // Example: a 1920x1080 video in a 1080x1080 parent has scaleX 0.5625 and scaleY 1.0. Mode
        // 1 takes the smaller scale, giving 1080x607; any other mode takes the larger, giving
        // 1920x1080 centered and overflowing the parent.
        val scale = if (renderMode == 1) minOf(scaleX, scaleY) else maxOf(scaleX, scaleY)
        val lp = view.layoutParams ?: return
        lp.width = (videoWidth * scale).toInt()
        lp.height = (videoHeight * scale).toInt()
        (lp as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
        view.layoutParams = lp
    }

    fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    /** 总时长（秒） */
    fun getDuration(): Float = if (prepared) (player?.duration ?: 0) / 1000f else 0f

    /** 当前播放位置（秒） */
    fun getCurrentPlaybackTime(): Float = if (prepared) (player?.currentPosition ?: 0) / 1000f else 0f

    /** 已缓冲可播放的时长（秒） */
    fun getPlayableDuration(): Float = playableMs() / 1000f

    /**
     * Returns the video's pixel size, taken from the size-changed callback or changeVideoViewSize,
     * not the view's size.
     */
    fun getWidth(): Int = videoWidth

    fun getHeight(): Int = videoHeight

    private fun playableMs(): Int {
        val mp = player ?: return 0
        if (!prepared) return 0
        val duration = mp.duration
        // Streams count the buffered percent of the duration: 60,000 ms at 40 percent gives
        // 24,000.
        return if (isLocalSource) duration else duration * bufferPercent / 100
    }

    private fun startProgress() {
        // Removing the task first keeps a single polling chain, and post emits the first event
        // right away.
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    private fun stopProgress() {
        handler.removeCallbacks(progressTask)
    }

    private fun emitProgress() {
        val mp = player ?: return
        if (!prepared) return
        val bundle = Bundle()
        bundle.putInt(EVT_PLAY_PROGRESS_MS, mp.currentPosition)
        bundle.putInt(EVT_PLAY_DURATION_MS, mp.duration)
        bundle.putInt(EVT_PLAYABLE_DURATION_MS, playableMs())
        emit(PLAY_EVT_PLAY_PROGRESS, bundle)
    }

    private fun emit(event: Int, bundle: Bundle?) {
        listener?.onPlayEvent(this, event, bundle)
    }
}
