/*
 * Drives one video card in a product list, keeping its overlay controls in step with playback and
 * user taps. The playback callbacks (onPlayPrepare, onBufferingStart/End, onPlayStarted, onPause,
 * onResume, onPlayEnd) each set the centre button's state and visibility. Taps on the card or the
 * state button go to the shared ProductLitePlayerManager, which then calls back into those
 * methods. setContent binds the per-item ItemState, and mute and pausedByClick are written back
 * into it so that they survive rebinding. Child views are looked up in onFinishInflate, so they
 * must not be touched before inflation completes.
 */
package com.heytap.store.product.productlite.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.videoplayer.view.VideoPlayerLiteVideoCardPlayStateButton
import com.heytap.store.platform.videoplayer.view.VideoPlayerLiteVideoCardPlayStateButton.ButtonState
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerViewWrapper
import com.heytap.store.product.businessbase.data.newdata.ResourceForm
import com.heytap.store.product.productlite.adapter.ProductLiteListAdapter
import com.heytap.store.product.productlite.util.ProductLitePlayerManager
import com.heytap.store.sdk.R

class ProductLiteVideoCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds a visibility value fixed when the runner is created, not when it runs. A delayed
     * change therefore applies the value computed at post time.
     */
    class VisibilityChangeRunner(var visibility: Int, var view: View) : Runnable {
        override fun run() {
            this.view.visibility = this.visibility
        }

    }

    companion object {
        const val BUTTON_HIDE_DELAY = 1000L
    }

    /**
     * Starts empty and setContent maps a null url to an empty string, so it is never null.
     */
    var videoUrl: String
    val videoPlayerViewWrapper: VideoPlayerViewWrapper
    private lateinit var bgView: ImageView
    private lateinit var stateButton: VideoPlayerLiteVideoCardPlayStateButton
    private lateinit var progressBar: ProgressBar
    private lateinit var muteButton: ImageButton

    /**
     * Taps are forwarded only while this is set; with it null, only the local UI changes.
     */
    var playerManager: ProductLitePlayerManager? = null

    /**
     * The single pending delayed visibility change, kept so it can be cancelled.
     */
    private var visibilityChangeRunner: VisibilityChangeRunner? = null
    private var state: ProductLiteListAdapter.ItemState? = null

    init {
        videoPlayerViewWrapper = VideoPlayerViewWrapper()
        videoUrl = ""
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        videoPlayerViewWrapper.viewStubInflate(findViewById(R.id.product_lite_video_card_player))

        bgView = findViewById(R.id.product_lite_video_card_bg)

        stateButton = findViewById(R.id.product_lite_video_card_state_button)
        // Hands the button's current state to the manager, which decides whether to play or pause.
        stateButton.setOnClickListener {
            playerManager?.let {
                it.onStateButtonClick(stateButton.getState(), this@ProductLiteVideoCard)
            }
        }

        setOnClickListener {
            when (stateButton.getState()) {
                ButtonState.PLAY -> {
                    // PLAY means playback is stopped, so the tap is routed through the state
                    // button's listener to the manager.
                    stateButton.callOnClick()
                }
                ButtonState.PAUSE -> {
                    // While playing, the first call toggles the button at once. If the button is
                    // now shown, a hide is posted for BUTTON_HIDE_DELAY. For example, a tap on a
                    // hidden button shows it and hides it 1000 ms later, while a tap on a shown
                    // button hides it with no timer.
                    updateStateButtonVisibility(false, true)
                    if (stateButton.getVisibility() != View.VISIBLE) {
                        return@setOnClickListener
                    }
                    updateStateButtonVisibility(true, true)
                }
                else -> {
                    // For other states, such as BUFFERING, the button is only shown.
                    stateButton.visibility = View.VISIBLE
                }
            }
        }

        progressBar = findViewById(R.id.product_lite_video_card_progressbar)
        progressBar.progressTintList =
            ColorStateList.valueOf(Color.parseColor("#FFF43131"))
        // Colour int 0 is fully transparent, so only the filled part of the bar is drawn.
        progressBar.progressBackgroundTintList = ColorStateList.valueOf(0)

        muteButton = findViewById(R.id.product_lite_video_card_mute_button)
        // The outline is sized from dimension resources, not the view bounds. A radius of half the
        // height gives a pill shape, which clipToOutline then applies.
        muteButton.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val width =
                    resources.getDimensionPixelSize(R.dimen.pf_product_product_lite_card_small_button_width)
                val height =
                    resources.getDimensionPixelSize(R.dimen.pf_product_product_lite_card_small_button_height)
                outline.setRoundRect(0, 0, width, height, (height / 2).toFloat())
            }
        }
        muteButton.clipToOutline = true
        // Selected means muted, which shows the audio-off image.
        muteButton.setOnClickListener { view ->
            view.isSelected = !view.isSelected
            updateButtonSelectedImage()
            playerManager?.mute(view.isSelected, this@ProductLiteVideoCard)
            state?.mute = view.isSelected
        }
    }


    private fun updateButtonSelectedImage() {
        muteButton.setImageDrawable(
            ContextCompat.getDrawable(
                context, if (muteButton.isSelected) R.drawable.pf_product_product_audio_off
                else R.drawable.pf_product_product_audio_on
            )
        )
    }

    // visible: toggle the current visibility; otherwise animate decides between shown and hidden.
    // delayHide applies the result after BUTTON_HIDE_DELAY instead of immediately.
    private fun updateStateButtonVisibility(
        delayHide: Boolean,
        visible: Boolean = false,
        animate: Boolean = true,
    ) {
        // Cancels any pending change first, so an older delayed update cannot override this one.
        removeCallbacks(visibilityChangeRunner)
        visibilityChangeRunner = null
        // With visible true, the current visibility is flipped. Otherwise animate alone picks the
        // result: true shows the button, false hides it.
        val visibility = if (visible) {
            if (stateButton.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        } else if (animate) View.VISIBLE else View.INVISIBLE
        if (!delayHide) {
            stateButton.visibility = visibility
        } else {
            visibilityChangeRunner = VisibilityChangeRunner(visibility, stateButton)
            postDelayed(visibilityChangeRunner, BUTTON_HIDE_DELAY)
        }
    }

    fun onBufferingEnd() {
        stateButton.switchToState(ButtonState.PAUSE)
        updateStateButtonVisibility(false, false, false)
    }

    fun onBufferingStart() {
        stateButton.switchToState(ButtonState.BUFFERING)
        updateStateButtonVisibility(false, false, true)
    }

    fun onPause(triggerByUser: Boolean) {
        stateButton.switchToState(ButtonState.PLAY)
        // Once the user has paused, a later system pause does not clear the flag. Only
        // onPlayPrepare and onResume reset it.
        state?.let { it.pausedByClick = triggerByUser || it.pausedByClick }
        updateStateButtonVisibility(false, false, true)
    }

    fun onPlayEnd() {
        updateProgress(0, 0)
        stateButton.switchToState(ButtonState.PLAY)
        // Makes the preview image opaque again so it covers the player until onPlayStarted fades
        // it out.
        bgView.alpha = 1.0f
        updateStateButtonVisibility(false, false, true)
    }

    fun onPlayPrepare() {
        stateButton.switchToState(ButtonState.BUFFERING)
        updateProgress(0, 0)
        state?.pausedByClick = false
        updateStateButtonVisibility(false, false, true)
    }

    fun onPlayStarted() {
        // Fades the preview over 200 ms, exposing the video underneath.
        bgView.animate().alpha(0f).setDuration(200)
        updateStateButtonVisibility(false, false, false)
    }

    fun onResume() {
        stateButton.switchToState(ButtonState.PAUSE)
        state?.pausedByClick = false
        updateStateButtonVisibility(false, false, false)
    }

    fun setContent(
        form: ResourceForm,
        state: ProductLiteListAdapter.ItemState
    ) {
        this.state = state
        this.videoUrl = form.url ?: ""
        form.previewImage?.let {
            ImageLoader.load(it, bgView)
        }
        // Restores this item's mute choice, because the card may have been showing another item.
        muteButton.isSelected = state.mute
        updateButtonSelectedImage()
    }

    /**
     * Max is set before progress so the new value is not clamped by the old max. Calling it with
     * (0, 0) empties the bar.
     */
    fun updateProgress(progress: Int, max: Int) {
        progressBar.max = max
        progressBar.progress = progress
    }

    fun isMute() = muteButton.isSelected

    /**
     * Returns false when no state has been bound yet.
     */
    fun isPausedByClick() = state?.pausedByClick ?: false

    fun setPlayManager(playManager: ProductLitePlayerManager) {
        this.playerManager = playManager
    }

    fun updateButtonState(state: ButtonState) {
        stateButton.switchToState(state)
    }
}
