/*
 * Embeds an inline player in a list item view: a TextureView for the picture, a cover image, a
 * central state button, and mute and full-screen icons at the bottom end. isPlaying and isPause
 * together encode idle, playing or paused. Taps and lifecycle callbacks change that state through
 * play, pause and stop, while player events switch the cover and the button. setContent must
 * supply a URL before any playback call takes effect. Going full screen pauses silently and waits
 * for one matching VIDEO_RESULT event on RxBus to restore mute, position and play state.
 */
package com.heytap.store.platform.videoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.androidplayer.R
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.videoplayer.base.IVideoPlayerListener
import com.heytap.store.platform.videoplayer.bean.VideoControlBean
import com.heytap.store.platform.videoplayer.impl.VideoPlayManager
import com.heytap.store.platform.videoplayer.view.VideoPlayerLiteVideoCardPlayStateButton
import com.heytap.store.platform.videoplayer.view.VideoPlayerLiteVideoCardPlayStateButton.ButtonState
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 列表/图库中的内嵌视频：在 itemView 里放入画面、封面、播放按钮、静音与全屏按钮，
 * 进入全屏时启动 playActivityClass（VideoFullScreenPlayActivity 子类），返回时按 VIDEO_RESULT 事件恢复进度。
 * 状态码：1 播放，2 暂停，4 停止，-1 切换。
 */
class VideoPlayerController(
    private val itemView: View,
    private val context: Context,
    private val listener: IVideoPlayerListener?
) : DefaultLifecycleObserver {

    companion object {
        const val STATUS_TOGGLE = -1
        const val STATUS_PLAY = 1
        const val STATUS_PAUSE = 2
        const val STATUS_STOP = 4
        const val VIDEO_REQUEST_CODE = 10001
    }

    /**
     * Passed unchanged to the full-screen page as the CONTROL_TYPE extra.
     */
    var controlType: String = ""

    /**
     * The JVM setter is renamed because the explicit setPlayActivityClass below would otherwise
     * clash with the generated setter.
     */
    @set:JvmName("assignPlayActivityClass")
    var playActivityClass: Class<*>? = null

    /** 是否处于一次播放中（含暂停） */
    var isPlaying = false
        /**
         * Stays true while paused, and isPause tells the two apart; only stop clears it.
         */
        private set

    private var isPause = false
    private var isMute = true
    /**
     * Makes onDuration fire once per URL; setContent resets it when the URL changes.
     */
    private var reportedDuration = false
    /**
     * Marks a pause caused by onPause, so onResume only restarts playback that it stopped itself.
     */
    private var pausedByLifecycle = false
    private var videoUrl = ""
    /**
     * Holds whole seconds from progress events, truncated: 12,900 ms becomes 12.
     */
    private var currentSeconds = 0
    private var totalSeconds = 0

    private val player = VideoPlayerView(context)
    private val textureView = TextureView(context)
    private val coverView = ImageView(context)
    private val stateButton = VideoPlayerLiteVideoCardPlayStateButton(context)
    private val muteButton = ImageView(context)
    private val fullScreenButton = ImageView(context)
    private var resultDisposable: Disposable? = null
    private var resultObservable: Observable<RxBus.Event>? = null

    init {
        val container = FrameLayout(context)
        container.addView(textureView, FrameLayout.LayoutParams(MATCH, MATCH, Gravity.CENTER))
        coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(coverView, FrameLayout.LayoutParams(MATCH, MATCH))
        val buttonSize = SizeUtils.dp2px(48f)
        container.addView(stateButton, FrameLayout.LayoutParams(buttonSize, buttonSize, Gravity.CENTER))
        val iconSize = SizeUtils.dp2px(24f)
        val margin = SizeUtils.dp2px(12f)
        container.addView(muteButton, FrameLayout.LayoutParams(iconSize, iconSize, Gravity.BOTTOM or Gravity.END).apply {
            // The end margin of two margins plus one icon width places the mute icon just left of
            // the full-screen icon. At density 3 the icons are 72 px and the margins 36 px, so the
            // mute icon's end margin is 144 px.
            setMargins(margin, margin, margin * 2 + iconSize, margin)
        })
        container.addView(fullScreenButton, FrameLayout.LayoutParams(iconSize, iconSize, Gravity.BOTTOM or Gravity.END).apply {
            setMargins(margin, margin, margin, margin)
        })
        (itemView as? ViewGroup)?.addView(container, ViewGroup.LayoutParams(MATCH, MATCH))

        muteButton.setImageResource(R.drawable.pf_videoplayer_audio_off)
        fullScreenButton.setImageResource(R.drawable.pf_videoplayer_small_screen)
        // These icons stay hidden until play shows them, and stop hides them again.
        muteButton.visibility = View.GONE
        fullScreenButton.visibility = View.GONE

        // The TextureView's surface may not exist yet; VideoPlayerView attaches it once the
        // texture becomes available.
        player.setPlayerView(textureView)
        player.setMute(isMute)
        player.setVodListener(object : VideoPlayerView.ITXVodPlayListener {
            override fun onPlayEvent(viewWrapper: VideoPlayerView, eventCode: Int, bundle: Bundle?) {
                onPlayEvent(eventCode, bundle)
            }

            override fun onNetStatus(view: VideoPlayerView, bundle: Bundle?) {}
        })

        stateButton.setOnClickListener { videoPlayStatus() }
        // Tapping the picture only pauses active playback; resuming goes through the state button.
        textureView.setOnClickListener { if (isPlaying && !isPause) videoPlayStatus(STATUS_PAUSE) }
        muteButton.setOnClickListener { setMute(!isMute) }
        fullScreenButton.setOnClickListener { startFullScreen() }
    }

    fun setPlayActivityClass(clazz: Class<*>?) {
        playActivityClass = clazz
    }

    /**
     * @param ratio 视频宽高比 "宽:高"，为空时按视频本身尺寸显示
     */
    fun setContent(videoUrl: String, videoCover: String, ratio: String) {
        // A different URL stops current playback silently, without videoPlay(false); the same URL
        // leaves playback running.
        if (this.videoUrl != videoUrl && isPlaying) stop(true)
        if (this.videoUrl != videoUrl) reportedDuration = false
        this.videoUrl = videoUrl
        coverView.visibility = View.VISIBLE
        ImageLoader.load(videoCover).into(coverView)
        stateButton.switchToState(ButtonState.PLAY)
        stateButton.visibility = View.VISIBLE
        // Ratio parsing: "16:9" gives 16 and 9 and resizes the view, while an empty or malformed
        // ratio yields zeros and keeps the player's own size.
        val parts = ratio.split(":")
        val w = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 0
        val h = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0
        if (w > 0 && h > 0) player.changeVideoViewSize(w, h)
        // Registers this player under the URL, replacing any earlier player for that URL.
        VideoPlayManager.addVideoPlay(videoUrl, player)
    }

    /**
     * @param onlyUpdateUI 为 true 时只改变播放与界面状态，不回调 IVideoPlayerListener
     */
    fun videoPlayStatus(status: Int = STATUS_TOGGLE, onlyUpdateUI: Boolean = false) {
        // Nothing happens until setContent has supplied a URL.
        if (videoUrl.isEmpty()) return
        // Any status other than 1, 2 or 4 toggles: it plays when idle or paused and pauses
        // otherwise.
        when (status) {
            STATUS_PLAY -> play(onlyUpdateUI)
            STATUS_PAUSE -> pause(onlyUpdateUI)
            STATUS_STOP -> stop(onlyUpdateUI)
            else -> if (!isPlaying || isPause) play(onlyUpdateUI) else pause(onlyUpdateUI)
        }
    }

    private fun play(silent: Boolean) {
        // From idle, the player starts from the beginning and shows the spinner until loading
        // ends; from pause, it resumes and hides the button.
        if (!isPlaying) {
            player.startPlay(videoUrl)
            stateButton.switchToState(ButtonState.BUFFERING)
            stateButton.visibility = View.VISIBLE
        } else {
            player.resume()
            stateButton.switchToState(ButtonState.PAUSE)
            stateButton.visibility = View.GONE
        }
        isPlaying = true
        isPause = false
        muteButton.visibility = View.VISIBLE
        fullScreenButton.visibility = View.VISIBLE
        if (!silent) listener?.videoPlay(true)
    }

    private fun pause(silent: Boolean) {
        // Only active playback can be paused, and the listener then gets the current position and
        // the total length in seconds.
        if (!isPlaying || isPause) return
        player.pause()
        isPause = true
        stateButton.switchToState(ButtonState.PLAY)
        stateButton.visibility = View.VISIBLE
        if (!silent) {
            listener?.videoPlay(false)
            listener?.onVideoStop(currentSeconds, totalSeconds)
        }
    }

    private fun stop(silent: Boolean) {
        // Releases the player; currentSeconds resets while totalSeconds is kept, and the cover
        // returns over the last frame.
        player.stopPlay(true)
        val wasPlaying = isPlaying
        isPlaying = false
        isPause = false
        currentSeconds = 0
        coverView.visibility = View.VISIBLE
        stateButton.switchToState(ButtonState.PLAY)
        stateButton.visibility = View.VISIBLE
        muteButton.visibility = View.GONE
        fullScreenButton.visibility = View.GONE
        // videoPlay(false) is reported only if playback was running, so stopping an idle
        // controller stays silent.
        if (!silent && wasPlaying) listener?.videoPlay(false)
    }

    private fun setMute(mute: Boolean) {
        isMute = mute
        player.setMute(mute)
        muteButton.setImageResource(if (mute) R.drawable.pf_videoplayer_audio_off else R.drawable.pf_videoplayer_audio_on)
    }

    private fun onPlayEvent(event: Int, bundle: Bundle?) {
        when (event) {
            VideoPlayerView.PLAY_EVT_PLAY_PROGRESS -> {
                // Both values arrive in milliseconds, and a missing bundle counts as 0.
                currentSeconds = (bundle?.getInt(VideoPlayerView.EVT_PLAY_PROGRESS_MS) ?: 0) / 1000
                totalSeconds = (bundle?.getInt(VideoPlayerView.EVT_PLAY_DURATION_MS) ?: 0) / 1000
                // The duration is reported the first time it is positive; for example, a 95,400 ms
                // duration reports 95.
                if (!reportedDuration && totalSeconds > 0) {
                    reportedDuration = true
                    listener?.onDuration(totalSeconds)
                }
            }
            VideoPlayerView.PLAY_EVT_PLAY_BEGIN -> {
                coverView.visibility = View.GONE
                if (!isPause) stateButton.visibility = View.GONE
            }
            // Buffering indicators are suppressed while paused, so the play button stays in place.
            VideoPlayerView.PLAY_EVT_PLAY_LOADING -> if (!isPause) {
                stateButton.switchToState(ButtonState.BUFFERING)
                stateButton.visibility = View.VISIBLE
            }
            VideoPlayerView.PLAY_EVT_VOD_LOADING_END -> if (!isPause) {
                stateButton.switchToState(ButtonState.PAUSE)
                stateButton.visibility = View.GONE
            }
            VideoPlayerView.PLAY_EVT_PLAY_END -> {
                // Completion reports the full length as both position and total; stop(false) then
                // reports videoPlay(false), because playback was running.
                listener?.onVideoStop(totalSeconds, totalSeconds)
                stop(false)
            }
            // A playback error returns to idle just as completion does, but without onVideoStop.
            VideoPlayerView.PLAY_ERR_NET_DISCONNECT -> stop(false)
        }
    }

    private fun startFullScreen() {
        // Without an activity class, the full-screen button does nothing.
        val clazz = playActivityClass ?: return
        val intent = Intent(context, clazz)
        intent.putExtra("VIDEO_URL", videoUrl)
        intent.putExtra("CONTROL_TYPE", controlType)
        // Progress is passed in whole seconds, and the status extra is always play.
        intent.putExtra("VIDEO_PROGRESS", currentSeconds)
        intent.putExtra("VIDEO_STATUS", STATUS_PLAY)
        intent.putExtra("VIDEO_IS_MUTE", isMute)
        if (player.getWidth() > 0 && player.getHeight() > 0) {
            intent.putExtra("VIDEO_WIDTH_KEY", player.getWidth())
            intent.putExtra("VIDEO_HEIGHT_KEY", player.getHeight())
        }
        // The listener sees the intent before launch and can still add extras to it.
        listener?.onStartFullScreen(context, intent)
        // Pausing silently keeps isPlaying true, so the later result can resume this playback in
        // place.
        pause(true)
        // Subscribing before launch ensures that the result event cannot arrive before the
        // subscription exists.
        subscribeResult()
        if (context is Activity) {
            context.startActivityForResult(intent, VIDEO_REQUEST_CODE)
        } else {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity and gets no
            // result callback, so only the RxBus event restores state.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** 全屏页退出时经 RxBus 发出 VIDEO_RESULT，按其中的进度/状态/静音恢复 */
    private fun subscribeResult() {
        // Drops any earlier subscription, so at most one is active.
        releaseResult()
        val observable = RxBus.get().register(RxBus.Event::class.java)
        resultObservable = observable
        resultDisposable = observable
            .filter { it.tag == "VIDEO_RESULT" }
            .subscribe({ event ->
                val bean = event.o as? VideoControlBean ?: return@subscribe
                // Events for other URLs are skipped, and the first matching event ends the
                // subscription, so the restore runs once.
                if (bean.videoUrl != videoUrl) return@subscribe
                releaseResult()
                setMute(bean.videoMute)
                // progress is in seconds, as VideoPlayerView.seek expects; a negative value keeps
                // the current position.
                if (bean.progress >= 0) player.seek(bean.progress.toLong())
                // Playback resumes only when the page reports that it was playing with status 1;
                // anything else leaves it paused.
                if (bean.videoIsPlaying && bean.videoStatus == STATUS_PLAY) play(true) else pause(true)
            }, { })
    }

    private fun releaseResult() {
        resultDisposable?.dispose()
        resultDisposable = null
        resultObservable?.let { RxBus.get().unregister(RxBus.Event::class.java, it) }
        resultObservable = null
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only active playback is paused here, and that pause is reported to the listener.
        if (isPlaying && !isPause) {
            pausedByLifecycle = true
            pause(false)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // A pending full-screen result (resultDisposable not null) takes precedence, so restoring
        // is left to the RxBus handler.
        if (pausedByLifecycle && resultDisposable == null) {
            pausedByLifecycle = false
            play(true)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        releaseResult()
        owner.lifecycle.removeObserver(this)
        player.stopPlay(true)
        player.setPlayerView(null)
    }
}

/**
 * File-private shorthand for MATCH_PARENT, used by the layout params above.
 */
private const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
