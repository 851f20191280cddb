/*
 * A gallery-page video cell that stacks a player surface, a first-frame picture, a loading spinner
 * and a play button in one FrameLayout and switches their visibility as playback changes. Callers
 * drive it with play, pause, resume, reset and stop. Each of these reads and writes the play state
 * in videoState (STOP, PAUSE, PLAYING), which decides whether the next play starts from the URL or
 * resumes. Player events arrive through playListener, which updates the same views and forwards
 * progress to playEventCallback. Audio focus is claimed and released here, alongside the mute
 * flag.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.heytap.store.base.core.util.AudioFocusHelper
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.imagepicker.R
import com.heytap.store.platform.imagepicker.gallerypager.GalleryVideoState.PlayState
import com.heytap.store.platform.imagepicker.utils.ToastUtilx
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerStatusListener
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerViewWrapper
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerWrapper

/**
 * Always created in code: firstVideoPic has no default, so it must be passed, and url defaults to
 * empty, which makes play a no-op and keeps playEventCallback null.
 */
@SuppressLint("ViewConstructor")
class VideoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
    url: String = "",
    firstVideoPic: String,
    loopPlay: Boolean = false//是否循环播放
) :
    FrameLayout(context, attr, defStyle) {
    /**
     * The play button. It and the other lateinit views are assigned in initView, which the init
     * block runs, so they are set once construction finishes.
     */
    lateinit var imageView: ImageView

    lateinit var videoLoading: ImageView

    lateinit var imageViewFirst: ImageView

    private var vodPlayer: VideoPlayerWrapper? = null
    private var playerViewWrapper: VideoPlayerViewWrapper? = null

    private var playerView: View? = null

    /**
     * Guards startLoadingAnimation so repeated loading events do not restart the spin;
     * clearLoadingAnimation sets it back to false.
     */
    private var loadingIsStart: Boolean = false

    private var playEventCallback: ((VideoCallBackEntity) -> Unit)? = null

    /**
     * Created lazily from the constructor's url and firstVideoPic; getVideoStateValue hands out
     * this same instance.
     */
    private val videoState: GalleryVideoState by lazy {
        GalleryVideoState().apply {
            this.setUrl(url)
            this.setFirstVideoPic(firstVideoPic)
        }
    }

    /**
     * Starts true to match the player, which initView mutes; audio focus is requested only while
     * this is false.
     */
    private var isMute = true

    private val audioFocusHelper: AudioFocusHelper by lazy { AudioFocusHelper(context) }

    /**
     * One full turn every 1000 ms about the view's centre, repeating forever at constant speed
     * until clearLoadingAnimation cancels it.
     */
    private val rotateAnimation: RotateAnimation by lazy {
        RotateAnimation(
            0F, 360F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F
        ).apply {
            duration = 1000
            fillAfter = true
            repeatMode = RotateAnimation.RESTART
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
    }

    private val isVideoLoopPlay: Boolean by lazy {
        loopPlay
    }

    private val cachePath: String by lazy{
        "${context.getExternalFilesDir(
            Environment.DIRECTORY_PICTURES)}/.TEMP/cache/video/"
    }


    /**
     * Builds the player and its views. Children are added bottom to top: player stub, first-frame
     * image, spinner, play button. In a FrameLayout, later children draw above earlier ones, so
     * the button and spinner sit over the picture.
     */
    private fun initView(context: Context) {
        //播放器初始化
        vodPlayer = VideoPlayerWrapper(context)

        //播放器容器
        val playerContainer = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        playerContainer.gravity = Gravity.CENTER

        val playerViewStub = ViewStub(context)
        playerViewStub.layoutResource = R.layout.pf_videoplayer_viewstub
        playerViewStub.layoutParams = playerContainer
        addView(playerViewStub)
        playerViewWrapper = VideoPlayerViewWrapper()
        // The wrapper inflates the stub, and the same stub is given to vodPlayer. playerView is
        // what the play, pause, reset and stop methods show and hide.
        playerViewWrapper!!.viewStubInflate(playerViewStub)

        vodPlayer?.setPlayerView(playerViewStub)

        playerView = playerViewWrapper?.getView()

        // Hidden until play, pause or reset shows it; the first-frame image covers the area
        // meanwhile.
        playerView?.visibility = GONE
        videoState.setPlayViewWrapper(playerViewWrapper)

        //第一帧的图片容器初始化
        imageViewFirst = ImageView(context)
        val imageViewFirstContainer = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        imageViewFirstContainer.gravity = Gravity.CENTER
        imageViewFirst.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(imageViewFirst, imageViewFirstContainer)

        videoLoading = ImageView(context)
        val videoLoadingContainer = FrameLayout.LayoutParams(
            SizeUtils.dp2px(24f),
            SizeUtils.dp2px(24f)
        )
        videoLoading.visibility = GONE
        videoLoading.setImageResource(R.drawable.pf_ip_video_loading)
        videoLoadingContainer.gravity = Gravity.CENTER
        addView(videoLoading, videoLoadingContainer)

        videoState.getFirstVideoPic()?.let {
            ImageLoader.load(it).into(imageViewFirst)
        }

        //播放按钮
        imageView = ImageView(context)
        imageView.isClickable = true
        imageView.isFocusable = true
        imageView.setImageResource(R.drawable.pf_ip_video_play)
        // The play button is 46x38 dp and centred; the spinner above is 24x24 dp.
        val imageViewContainer = FrameLayout.LayoutParams(
            SizeUtils.dp2px(46f),
            SizeUtils.dp2px(38f)
        )
        imageViewContainer.gravity = Gravity.CENTER

        addView(imageView, imageViewContainer)

        vodPlayer?.let { player ->
            player.setMute(true)
            isMute = true
            // Audio focus is handled by audioFocusHelper in this class rather than by the player.
            player.setRequestAudioFocus(false)
            player.setVideoPlayerStatusListener(playListener)
            //设置绘制模式
            player.setRenderMode(1)
            // 是否循环播放
            player.setLoop(isVideoLoopPlay)
        }

        // Tapping hides the button and plays with the spinner showing. This listener is set on the
        // inner ImageView, so the empty overrides below do not affect it.
        imageView.setOnClickListener {
            imageView.visibility = View.GONE
            play(true)
        }
    }


    /**
     * Listeners set on this view from outside are dropped; nothing is registered.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
    }

    override fun setOnLongClickListener(listener: OnLongClickListener?) {
    }


    /**
     * 播放器监听
     */
    private val playListener = object : VideoPlayerStatusListener {
        // For each event code, this adjusts the overlay views and, for progress events only,
        // reports to playEventCallback.
        override fun onPlayEventComing(i: Int, bundle: Bundle?) {
            when (i) {
                VideoPlayerWrapper.EVENT_LOADING_END -> {
                    clearLoadingAnimation()
                }
                VideoPlayerView.PLAY_EVT_PLAY_END -> {
                    // Marking the video PAUSE at the end means the next play calls resume instead
                    // of startPlay.
                    videoState.setPlayState(GalleryVideoState.PlayState.PAUSE)
                    imageView.visibility = View.VISIBLE
                    clearLoadingAnimation()
                }
                VideoPlayerView.PLAY_EVT_PLAY_PROGRESS -> {
                    //开始播放时间显示，同时清理loading状态
                    imageViewFirst.visibility = View.GONE
                    clearLoadingAnimation()
                    // Bundle.getInt gives 0 for a missing key; a null bundle gives null here,
                    // which becomes 0f in the entity below.
                    val duration = bundle?.getInt("EVT_PLAYABLE_DURATION_MS")
                    val ms = bundle?.getInt("EVT_PLAY_PROGRESS_MS")
                    val playDuration = bundle?.getInt("EVT_PLAY_DURATION_MS")
                    playEventCallback?.invoke(
                        VideoCallBackEntity(
                            playDuration?.toFloat() ?: 0f,
                            ms?.toFloat() ?: 0f,
                            videoState.getPosition(),
                            i,
                            bundle,
                            duration?.toFloat() ?: 0f,
                            true
                        )
                    )
                }
                VideoPlayerWrapper.EVENT_LOADING -> {
                    //显示loading的动画
                    startLoadingAnimation()
                }
                VideoPlayerView.PLAY_EVT_PLAY_BEGIN -> {
                    imageViewFirst.visibility = View.GONE
                    clearLoadingAnimation()
                }
            }
        }
    }

    /**
     * Must stay below playListener: property initializers run in source order, so moving this
     * above would hand the player a listener that is not yet set.
     */
    init {
        initView(context)
    }

    /**
     * 清除播放状态的动画
     */
    fun clearLoadingAnimation() {
        // Cancels the running animation and detaches it, so startLoadingAnimation can attach and
        // start it again later.
        videoLoading.animation?.cancel()
        videoLoading.clearAnimation()
        videoLoading.visibility = View.GONE
        loadingIsStart = false
    }

    /**
     * 销毁播放器组件
     */
    fun destroy() {
        // Stops first, so the player is halted and audio focus is released before onDestroy. The
        // callback is then cleared so no later event reaches it.
        stop()
        vodPlayer?.onDestroy()
        setPlayEventCallback(null)
        clearLoadingAnimation()
    }

    /**
     * 暂停，保留播放位置
     */
    fun pause() {
        // A video that is stopped (or never started) stays stopped, so resume() cannot take it
        // for a paused one; nothing is reported or changed, as in reset().
        if (videoState.getPlayState() == PlayState.STOP) {
            return
        }
        // This is reported before the empty-URL check below, but setPlayEventCallback keeps the
        // callback null when the URL is empty, so in practice it fires only for real videos.
        playEventCallback?.invoke(
            VideoCallBackEntity(
                vodPlayer?.getDuration(),
                vodPlayer?.getPlayableDuration(),
                videoState.getPosition(),
                PlayState.PAUSE.status,
                null,
                null
            )
        )
        imageView.visibility = View.VISIBLE
        imageViewFirst.visibility = View.GONE
        playerView?.visibility = View.VISIBLE
        clearLoadingAnimation()

        // The player is paused only if it was actually playing.
        if (videoState.getUrl().isNullOrEmpty()) {
            return
        }

        if (videoState.getPlayState() == PlayState.PLAYING) {
            vodPlayer?.pause()
        }
        videoState.setPlayState(PlayState.PAUSE)
        // Focus is given back whether or not the video is muted; reset only does this when not
        // muted.
        audioFocusHelper.abandonAudioFocus()
    }

    /**
     * 开始播放
     */
    fun play(isShowLoading: Boolean = false) {
        if (videoState.getUrl().isNullOrEmpty()) {
            return
        }
        if (isShowLoading) {
            startLoadingAnimation()
        }

        val isWifiConnected = NetworkUtils.isWifiConnected(ContextGetterUtils.getApp())
        if (!isWifiConnected) {
            // The warning is shown once: after the first play off Wi-Fi, the stored flag is "1"
            // and the toast never shows again.
            val video_network_remind = SPUtils.getString("video_network_remind")
            if ("1" != video_network_remind) {

                ToastUtilx.show("当前是移动网络，请注意流量消耗")
                SPUtils.put("video_network_remind", "1")
            }
        }
        val duration = vodPlayer?.getDuration()
        playEventCallback?.invoke(
            VideoCallBackEntity(
                vodPlayer?.getDuration(),
                vodPlayer?.getPlayableDuration(),
                videoState.getPosition(),
                PlayState.PLAYING.status,
                null,
                null
            )
        )
        imageView.visibility = View.GONE
        playerView?.visibility = View.VISIBLE
        videoState.getPlayViewWrapper()?.let {
            vodPlayer?.setPlayerViewWrapper(it)
        }


        // STOP starts the URL from the beginning and PAUSE resumes. If the state is already
        // PLAYING, neither call is made; the view is only rebound and the event reported.
        if (videoState.getPlayState() == PlayState.STOP) {
            videoState.getUrl()?.let {
                vodPlayer?.startPlay(it)
            }
        } else if (videoState.getPlayState() == PlayState.PAUSE) {
            vodPlayer?.resume()
        }

        videoState.setPlayState(PlayState.PLAYING)
        if (!isMute) {
            audioFocusHelper.requestAudioFocus()
        }
    }

    /**
     * 回到初始化位置
     */
    fun reset() {
        // Nothing to rewind when stopped. The callback gets PAUSE status plus a pair of total and
        // playable duration, each falling back to 0f.
        if (videoState.getPlayState() == PlayState.STOP) {
            return
        }
        playEventCallback?.invoke(
            VideoCallBackEntity(
                vodPlayer?.getDuration(),
                vodPlayer?.getPlayableDuration(),
                videoState.getPosition(),
                PlayState.PAUSE.status,
                null,
                null,
                false,
                Pair(
                    vodPlayer?.getDuration() ?: 0f,
                    vodPlayer?.getPlayableDuration() ?: 0f
                )
            )
        )
        imageView.visibility = View.VISIBLE
        imageViewFirst.visibility = View.GONE
        playerView?.visibility = View.VISIBLE

        if (videoState.getUrl().isNullOrEmpty()) {
            return
        }

        if (videoState.getPlayState() == PlayState.PLAYING) {
            vodPlayer?.pause()
        }
        // Seeking to 0 and marking PAUSE means the next play resumes from the start without
        // calling startPlay again.
        vodPlayer?.seek(0)
        videoState.setPlayState(PlayState.PAUSE)
        if (!isMute) {
            audioFocusHelper.abandonAudioFocus()
        }
    }

    /**
     * 从暂停状态恢复
     */
    fun resume() {
        // Acts only from PAUSE and, unlike play, reports nothing to playEventCallback and checks
        // no network.
        if (videoState.getPlayState() == PlayState.PAUSE) {
            vodPlayer?.resume()
            imageView.visibility = View.GONE
            playerView?.visibility = View.VISIBLE
            videoState.getPlayViewWrapper()?.let {
                vodPlayer?.setPlayerViewWrapper(it)
            }
            videoState.setPlayState(PlayState.PLAYING)
            if (!isMute) {
                audioFocusHelper.requestAudioFocus()
            }
        }

    }

    /**
     * 设置静音
     */
    fun setMute(isMute: Boolean) {
        // vodPlayer is always set by initView, so this block runs for every constructed view.
        vodPlayer?.let {
            it.setMute(isMute)
            this.isMute = isMute
            // Focus is requested only when unmuting during playback. Muting gives focus back.
            if (this.videoState.getPlayState() == PlayState.PLAYING && !this.isMute) {
                audioFocusHelper.requestAudioFocus()
            } else if (this.isMute) {
                audioFocusHelper.abandonAudioFocus()
            }
        }
    }

    /**
     * 开始播放loading
     */
    fun startLoadingAnimation() {
        // When the animation is already running, this only makes the spinner visible again.
        if (!loadingIsStart) {
            videoLoading.animation = rotateAnimation

            videoLoading.animation?.start()
            loadingIsStart = true
        }
        videoLoading.visibility = VISIBLE
    }

    /**
     * 停止视频播放，如果下一次播放需要从头开始播放，可以调用这个方法
     * 如果只是要暂停播放，loading 等异常情况退出，请调用 pause()
     */
    fun stop() {
        // Reports zero progress with STOP status, while the pair still carries the player's total
        // and playable duration.
        playEventCallback?.invoke(
            VideoCallBackEntity(
                0f,
                0f,
                videoState.getPosition(),
                PlayState.STOP.status,
                null,
                null,
                true,
                Pair(
                    vodPlayer?.getDuration() ?: 0f,
                    vodPlayer?.getPlayableDuration() ?: 0f
                )
            )
        )

        imageViewFirst.visibility = VISIBLE
        playerView?.visibility = View.GONE
        clearLoadingAnimation()
        if (videoState.getUrl().isNullOrEmpty()) {
            return
        }

        // Only after stopPlay is the state STOP, so with an empty URL the state is left unchanged
        // and only the views switch back to the first frame.
        vodPlayer?.stopPlay(true)
        videoState.setPlayState(PlayState.STOP)//视频停止播放，下次再播放从头开始播放
        audioFocusHelper.abandonAudioFocus()
    }

    /**
     * 视频状态数据
     */
    fun getVideoStateValue(): GalleryVideoState {
        return videoState
    }

    /**
     * 获取播放事件的回调
     */
    fun getPlayEventCallback(): ((VideoCallBackEntity) -> Unit)? {
        return playEventCallback
    }

    /**
     * 设置播放事件的回调
     */
    fun setPlayEventCallback(callback: ((VideoCallBackEntity) -> Unit)?) {
        // With an empty URL the callback is always forced to null, so such a view never reports
        // events.
        this.playEventCallback = if (videoState.getUrl().isNullOrEmpty()) {
            null
        } else {
            callback
        }

    }

    /**
     * Returns a fixed 1f, and the setters below store nothing, so the scale values never change.
     */
    fun getMaximumScale(): Float {
        return 1f
    }

    fun setMaximumScale(maximumScale: Float) {
    }

    fun getMinimumScale(): Float {
        return 0f
    }

    fun setMinimumScale(minimumScale: Float) {
    }

    fun getScale(): Float {
        return 0f
    }

    fun setScale(scale: Float) {
    }

}
