/*
 * Plays one video in a landscape, full-screen activity with play/pause, mute, seek and exit
 * controls, and hands the final playback state back to whatever started it. onCreate binds the
 * views, reads the starting state from the launching intent, wires the player listener and
 * controls, and then applies the requested status. Depending on hasSupportLowMachine, the player
 * is either built here or taken from VideoPlayManager by URL. isPlaying, isPause and isSetMute are
 * shared by the click handlers, player events and lifecycle callbacks. exit packs these flags into
 * a VideoControlBean, which becomes the activity result and is also posted on RxBus.
 */
package com.heytap.store.platform.videoplayer

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.TimeUtil
import com.heytap.store.platform.androidplayer.R
import com.heytap.store.platform.videoplayer.bean.VideoControlBean
import com.heytap.store.platform.videoplayer.impl.VideoPlayManager
import com.heytap.store.platform.videoplayer.view.VideoPlayerLiteVideoCardPlayStateButton
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView

abstract class VideoFullScreenPlayActivity : AppCompatActivity() {
    private var btnBack: View? = null
    private val TAG = "ProductVideoPlayActivity"

    private var btnPlayVideo: ImageView? = null

    private var currentDuration: TextView? = null

    private var fullScreenImageButton: ImageView? = null
    /**
     * Schedules the delayed hiding of the play button; clicks call removeCallbacks before posting,
     * so at most one hide is pending.
     */
    private val handler: Handler = Handler()

    /**
     * Set by exit so that onPause does not pause a player while the activity is finishing.
     */
    var isExit = false
    /**
     * Allows the seek to the intent's starting position only once, on the first begin or
     * loading-end event.
     */
    private var isLoadProgress = true
    private var isPause = false
    private var isPlaying = false

    /**
     * True while the user drags the seek bar, so progress events do not move the thumb under their
     * finger.
     */
    private var onStartTrackingTouch = false
    /**
     * When true, this activity creates and owns its own VideoPlayerView; when false, it reuses the
     * player stored in VideoPlayManager for the URL.
     */
    var hasSupportLowMachine = true
    private var playVideoView: SurfaceView? = null

    private var progress_bar: VideoPlayerLiteVideoCardPlayStateButton? = null

    private var seekBar: AppCompatSeekBar? = null

    private var totalDuration: TextView? = null
    private var txVodPlayer: VideoPlayerView? = null
    /**
     * Hides the play button; posted 2000 ms after a tap on the video surface.
     */
    private val runnable = Runnable { btnPlayVideo?.visibility = View.GONE }
    private var volumeButton: ImageView? = null
    /**
     * True means the player is muted; audioAdjustment flips it and mutes or unmutes the player to
     * match.
     */
    private var isSetMute = true
    /**
     * Starting position from the intent, in the same units as the seek bar progress; -1 means
     * there is nothing to seek to.
     */
    private var videoProgress = -1.0f
    var controlType = "ITEM_GALLERY"
    var videoStatus = VideoPlayerController.STATUS_PLAY
    private var videoUrl: String = ""

    /**
     * Only hide == true does anything, so losing focus leaves the bars as they are until focus
     * returns.
     */
    private fun hintNavigationBarStatusBar(activity: Activity, hide: Boolean) {
        if (hide) {
            // Immersive sticky fullscreen: hides status and navigation bars
            activity.window.decorView.systemUiVisibility = 5894
        }
    }

    private fun setVideoWidgetVisibility(visibility: Int) {
        currentDuration?.visibility = visibility
        totalDuration?.visibility = visibility
        volumeButton?.visibility = visibility
        fullScreenImageButton?.visibility = visibility
        seekBar?.visibility = visibility
    }

    /**
     * Acts as a play button handler: before the first start it plays videoUrl from the beginning
     * and shows the spinner; afterwards it toggles pause and resume, reporting the stop position
     * on pause.
     */
    private fun videoPlayStatus() {
        if (isPlaying) {
            txVodPlayer?.let { txVodPlayer ->
                if (isPause) {
                    isPause = false
                    txVodPlayer.resume()
                    btnPlayVideo?.visibility = View.GONE
                } else {
                    isPause = true
                    txVodPlayer.pause()
                    btnPlayVideo?.visibility = View.VISIBLE
                    btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_resume)
                    reportVideoStop(seekBar?.progress ?: 0,seekBar?.max?:0)
                }
            }
        } else {
            this.txVodPlayer?.startPlay(videoUrl)
            videoStatus = VideoPlayerController.STATUS_PLAY
            isPlaying = true
            isPause = false
            btnPlayVideo?.visibility = View.GONE
            progress_bar?.let { it.visibility = View.VISIBLE }
        }
    }

    abstract fun reportVideoStop(int: Int, max: Int)

    /**
     * Flips isSetMute and applies it to the player and the volume icon; the early return keeps the
     * two branches exclusive.
     */
    private fun audioAdjustment() {
        if (isSetMute) {
            isSetMute = false
            val player = this.txVodPlayer
            player?.setMute(false)
            val button = this.volumeButton
            button?.setImageResource(R.drawable.pf_videoplayer_audio_on)
            return
        }
        isSetMute = true
        val player = this.txVodPlayer
        player?.setMute(true)
        val button = this.volumeButton
        button?.setImageResource(R.drawable.pf_videoplayer_audio_off)
    }

    private fun updateViewParams() {
        // Only pad-sized windows get the extra 40 dp top margin on the back button and bottom
        // margin on the screen-size button.
        if (DisplayUtil.isPadWindow()) {
            (btnBack?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.topMargin = DisplayUtil.dip2px(40.0f)
            }
            (fullScreenImageButton?.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.bottomMargin = DisplayUtil.dip2px(40.0f)
            }
        }
    }

    /**
     * Must run before initVideoView, which relies on isSetMute, hasSupportLowMachine and, in the
     * reuse case, the player fetched here.
     */
    private fun initIntent() {
        this.videoUrl = intent.getStringExtra("VIDEO_URL") ?: ""
        this.controlType = intent.getStringExtra("CONTROL_TYPE") ?: ""
        this.videoProgress = intent.getIntExtra("VIDEO_PROGRESS", -1).toFloat()
        this.videoStatus = intent.getIntExtra("VIDEO_STATUS", VideoPlayerController.STATUS_PLAY)
        // Stored inverted on purpose: initVideoView calls audioAdjustment once, which flips it
        // back. For example, VIDEO_IS_MUTE true gives false here, and the toggle then mutes the
        // player and sets it to true.
        this.isSetMute = !intent.getBooleanExtra("VIDEO_IS_MUTE", false)
        this.progress_bar?.switchToState(VideoPlayerLiteVideoCardPlayStateButton.ButtonState.BUFFERING)
        // A player is created later by initVideoView in this case, so only the spinner is set up
        // here; it is shown only when playback is meant to start.
        if (this.hasSupportLowMachine) {
            if (videoStatus == VideoPlayerController.STATUS_PLAY) {
                this.progress_bar?.let { it.visibility = View.VISIBLE }
                return
            }
            return
        }
        // In reuse mode, no stored player for the URL means there is nothing to show, so the
        // activity exits at once with any status saved for that URL.
        VideoPlayManager.getVideoPlay(videoUrl)?.let { this.txVodPlayer = it } ?: kotlin.run {
            exit(VideoPlayManager.getStatus(videoUrl))
        }
    }

    /**
     * Passing a bean returns that saved state unchanged; with null, the current UI state is
     * captured. The result uses code 10002 and the same extra keys that initIntent reads.
     */
    protected open fun exit(bean: VideoControlBean? = null) {
        isExit = true
        val vouBean = bean ?: this.createControlBean()
        setResult(10002, this.createIntentByControlBean(vouBean))
        RxBus.get().post(RxBus.Event("VIDEO_RESULT", vouBean))
        finish()
    }

    private fun createControlBean(): VideoControlBean {
        // Progress is the seek bar value, or -1 without a seek bar; the status is derived only
        // from isPause, so a stopped or ended video reports STATUS_PLAY unless it was paused.
        return VideoControlBean(
            this.seekBar?.progress ?: -1,

            controlType,
            videoUrl,
            isPlaying,
            if (isPause) VideoPlayerController.STATUS_PAUSE else VideoPlayerController.STATUS_PLAY,
            isSetMute
        )
    }

    private fun createIntentByControlBean(bean: VideoControlBean): Intent {
        val intent = Intent()
        intent.putExtra("VIDEO_PROGRESS", bean.progress)
        intent.putExtra("VIDEO_IS_PLAY", bean.videoIsPlaying)
        intent.putExtra("VIDEO_STATUS", bean.videoStatus)
        intent.putExtra("CONTROL_TYPE", bean.controlType)
        intent.putExtra("VIDEO_URL", bean.videoUrl)
        intent.putExtra("VIDEO_IS_MUTE", bean.videoMute)
        return intent
    }

    // keycode 10005: volume up, 10006: volume down
    private fun isStreamMute(keycode: Int): Boolean {
        // Reads the volume before the key press takes effect, so volume down at level 1 counts as
        // muted because it is about to reach 0.
        val streamVolume = (getSystemService("audio") as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)
        val isMute: Boolean = when (keycode) {
            10005 -> streamVolume < 0
            10006 -> streamVolume == 1 || streamVolume == 0
            else -> streamVolume == 1 || streamVolume == 0
        }
        // Brings the mute toggle into line with the computed state. For example, if the volume is
        // 1, the video is unmuted and volume down is pressed, isMute is true and differs from
        // false, so the player is muted.
        if (isMute != this.isSetMute) {
            audioAdjustment()
        }
        return isMute
    }

    private fun initVideoView() {
        // Only in this mode is a fresh player built; otherwise the one from initIntent, possibly
        // null, is attached to the surface.
        if (this.hasSupportLowMachine) {
            this.txVodPlayer = VideoPlayerView(this)
        }
        this.txVodPlayer?.setPlayerView(this.playVideoView)
        val width: Int = this.intent.getIntExtra("VIDEO_WIDTH_KEY", -1)
        val height: Int = this.intent.getIntExtra("VIDEO_HEIGHT_KEY", -1)
        // The size is applied after the first layout pass, once the surface has real dimensions;
        // the listener removes itself so that this happens only once.
        if (width != -1 && height != -1) {
            this.playVideoView?.viewTreeObserver?.let {
                it.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        playVideoView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        txVodPlayer?.changeVideoViewSize(width, height)
                    }
                })
            }
        }
        this.txVodPlayer?.setVodListener(object : VideoPlayerView.ITXVodPlayListener {
            override fun onNetStatus(view: VideoPlayerView, bundle: Bundle?) {

            }

            override fun onPlayEvent(viewWrapper: VideoPlayerView, eventCode: Int, bundle: Bundle?) {
                // Converts millisecond values to whole seconds for the seek bar. For example, a
                // progress of 12300 ms gives ceil(12.3) = 13 and a duration of 95000 ms gives max
                // 95, while the buffered amount is truncated.
                if (VideoPlayerView.PLAY_EVT_PLAY_PROGRESS == eventCode) {
                    val total: Int? = bundle?.getInt("EVT_PLAYABLE_DURATION_MS")
                    val current: Int? = bundle?.getInt("EVT_PLAY_PROGRESS_MS")
                    val duration: Int? = bundle?.getInt("EVT_PLAY_DURATION_MS")
                    duration?.let {
                        val allDeration = duration / 1000
                        totalDuration?.text = TimeUtil.getTimeMs(duration)
                        seekBar?.max = allDeration

                    }
                    current?.let {
                        val everyTime: Float = it / 1000.0f
                        val intCurTime = Math.ceil(everyTime.toDouble()).toInt()
                        currentDuration?.text = TimeUtil.getTimeMs(current)
                        // While paused or dragging, the thumb is left alone; the time label still
                        // updates.
                        if (!onStartTrackingTouch && videoStatus == VideoPlayerController.STATUS_PLAY) {
                            seekBar?.progress = intCurTime
                        }
                    }

                    total?.let {
                        val preloadTime = total/1000
                        seekBar?.secondaryProgress = preloadTime
                    }
                }
                // Progress events are fully handled above, so they stop here before the other
                // event checks.
                if (VideoPlayerView.PLAY_EVT_PLAY_PROGRESS == eventCode) {
                    return
                }
                // These codes, including 703 and 2002, are ignored.
                if (VideoPlayerView.PLAY_ERR_NET_DISCONNECT == eventCode || 703 == eventCode || 2002 == eventCode) {

                    return
                }
                // At the end of playback, the elapsed label is set to the total, the stop is
                // reported, and the activity closes with the current state.
                if (VideoPlayerView.PLAY_EVT_PLAY_END == eventCode) {
                    currentDuration?.text = totalDuration?.text
                    btnPlayVideo?.visibility = View.VISIBLE
                    btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_resume)
                    isPlaying = false
                    reportVideoStop(seekBar?.progress?:0,seekBar?.max?:0)
                    exit()
                    return
                }
                if (VideoPlayerView.PLAY_EVT_PLAY_LOADING == eventCode) {
                    progress_bar?.visibility = View.VISIBLE
                    return
                }
                if (VideoPlayerView.PLAY_EVT_PLAY_BEGIN == eventCode || VideoPlayerView.PLAY_EVT_VOD_LOADING_END == eventCode) {
                    progress_bar?.visibility = View.GONE
                    // The starting position from the intent is applied only on the first begin or
                    // loading-end event, and only when one was given.
                    if (videoProgress == -1.0f || !isLoadProgress) {
                        return
                    }
                    txVodPlayer?.seek(videoProgress.toLong())
                    isLoadProgress = false
                }
            }
        })
        this.btnPlayVideo?.visibility = View.GONE
        // Cancels any pending auto-hide so the button state set by videoPlayStatus stays visible.
        this.btnPlayVideo?.setOnClickListener {
            videoPlayStatus()
            handler.removeCallbacks(runnable)
        }
        this.playVideoView?.setOnClickListener {
            handler.removeCallbacks(runnable)
            // Hides the button if it is showing or nothing is playing; otherwise it shows the
            // button with a resume or pause icon that matches the current state.
            if (!isPlaying || btnPlayVideo?.visibility != View.GONE) {
                btnPlayVideo?.visibility = View.GONE
            } else {
                btnPlayVideo?.visibility = View.VISIBLE
                if (isPause) {
                    btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_resume)
                } else {
                    btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_pause)
                }
            }
            handler.postDelayed(runnable, 2000)
        }
        this.volumeButton?.setOnClickListener { audioAdjustment() }
        // Applies the starting mute state prepared by initIntent's inverted flag.
        audioAdjustment()
        this.fullScreenImageButton?.setImageResource(R.drawable.pf_videoplayer_small_screen)
        this.fullScreenImageButton?.setOnClickListener { exit() }
        this.btnBack?.setOnClickListener { exit() }
        this.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                onStartTrackingTouch = true
            }

            // The player seeks only when the drag ends, using the seek bar's value, which progress
            // events set in seconds.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                txVodPlayer?.seek(seekBar.progress.toLong())
                onStartTrackingTouch = false
            }
        })
    }

    private fun playVideo() {
        // Status 2 restores the UI and seek bar to a playing state; only a player built by this
        // activity is started here.
        if (this.videoStatus == VideoPlayerController.STATUS_PAUSE) {
            Log.i("playVideo", "暂停播放")
            isPlaying = true
            isPause = false
            this.seekBar?.let { it.progress = this.videoProgress.toInt() }
            this.videoStatus = VideoPlayerController.STATUS_PLAY
            this.btnPlayVideo?.visibility = View.GONE
            this.btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_pause)
            if (this.hasSupportLowMachine) txVodPlayer?.startPlay(this.videoUrl)
            return
        }
        // In reuse mode, the player already holds the stream, so only the requested status is
        // applied below.
        if (this.hasSupportLowMachine) {
            Log.i("playVideo", "初始播放 设置播放url " + this.videoUrl)
            txVodPlayer?.startPlay(this.videoUrl)
            isPlaying = true
        }
        Log.i("playVideo", "videoStatus is " + this.videoStatus)
        when (this.videoStatus) {
            VideoPlayerController.STATUS_PLAY -> {
                txVodPlayer?.resume()
                return
            }
            VideoPlayerController.STATUS_STOP -> {
                isPlaying = false
                // Stops the player and shows the resume button so that a tap restarts playback
                // from videoUrl through videoPlayStatus.
                txVodPlayer?.stopPlay(false)
                this.btnPlayVideo?.visibility = View.VISIBLE
                this.btnPlayVideo?.setImageResource(R.drawable.pf_videoplayer_video_play_resume)
                return
            }
            else -> {
                Log.i("playVideo", "暂停 paused")
                txVodPlayer?.pause()
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a video that was playing and not paused by the user, which mirrors the
        // pause in onPause.
        if (isPlaying && !isPause) {
            txVodPlayer?.resume()
        }
        SystemUiHelper.setNavigationBarColor(this, getResources().getColor(R.color.transparent))
    }

    override fun onPause() {
        super.onPause()
        // Skipped after exit so that the state handed back is not changed by a pause during
        // finishing.
        if (isPlaying && !isExit) {
            txVodPlayer?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears VideoPlayManager; the player is released here only if this activity created it,
        // since a reused player comes from VideoPlayManager.
        VideoPlayManager.clear()
        if (this.hasSupportLowMachine) {
            txVodPlayer?.setPlayerView(null)
            txVodPlayer?.stopPlay(true)
            txVodPlayer = null
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Saves the current state under the URL so that it can be returned by exit if the activity
        // is rebuilt and the player lookup fails.
        VideoPlayManager.addStatus(videoUrl, createControlBean())
        val uiMode = newConfig.uiMode
        updateViewParams()
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume keys only resync the mute toggle and then fall through to super; the key itself
        // is not consumed here.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            isStreamMute(if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) 10006 else 10005)
        }
        // Back always closes through exit so that the caller receives the playback state.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        this.hintNavigationBarStatusBar(this, hasFocus)
    }

    override fun onCreate(bundle: Bundle?) {
        // The window feature and flags are set before super.onCreate and setContentView, because a
        // window feature cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(bundle)
        DisplayUtil.setActivityScreenOrientation(this, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        hintNavigationBarStatusBar(this, true)
        setContentView(R.layout.pf_videoplayer_video_play_activiy_layout)
        btnBack = findViewById(R.id.btn_back)
        playVideoView = findViewById(R.id.play_video_view)
        btnPlayVideo = findViewById(R.id.btn_play_video)
        seekBar = findViewById(R.id.video_seek)
        currentDuration = findViewById(R.id.video_current_duration)
        totalDuration = findViewById(R.id.video_total_duration)
        volumeButton = findViewById(R.id.video_audio_adjustment)
        fullScreenImageButton = findViewById(R.id.video_full_screen)
        progress_bar = findViewById(R.id.state_btn)
        // Insets the control bar by 20 dp on both sides, since the layout params are assumed to be
        // ConstraintLayout params.
        val params = findViewById<View>(R.id.video_control_layout).layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(DisplayUtil.dip2px(20.0f), 0, DisplayUtil.dip2px(20.0f), 0)
        setVideoWidgetVisibility(View.VISIBLE)
        // The order matters: the intent state comes first, then player setup and listeners, and
        // finally playVideo applies the requested status to the prepared player.
        initIntent()
        initVideoView()
        updateViewParams()
        playVideo()
    }

}
