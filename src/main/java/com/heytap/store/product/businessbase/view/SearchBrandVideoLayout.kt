/*
 * Plays a brand video in a frame whose corners are cut round, with a cover image and a mute toggle
 * on top. The constructor inflates the player into videoViewWrapper when a view stub is present;
 * onFinishInflate sets the idle state: cover opaque, video transparent, mute hidden.
 * onFirstFrameShown fades the cover out and the video in, and onPlayStopped returns to the idle
 * state. onSizeChanged rebuilds the corner path, which draw uses to erase everything outside the
 * rounded rectangle.
 */
package com.heytap.store.product.businessbase.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerViewWrapper
import com.heytap.store.product.businessbase.data.BrandData
import com.heytap.store.product.businessbase.databinding.PfProductSearchBrandVideoLayoutBinding
import com.heytap.store.sdk.R

import kotlin.math.abs

class SearchBrandVideoLayout : FrameLayout {

    /**
     * Corner radius in pixels, read once on first use in onSizeChanged.
     */
    private val buttonCornerRadius: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.pf_product_search_radius)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val binding: PfProductSearchBrandVideoLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.pf_product_search_brand_video_layout, this, true
    )

    /**
     * Null until the first size change; draw skips the corner cut while it is null.
     */
    private var path: Path? = null

    /**
     * Called after each toggle with the mute button's new selected state; the button starts
     * selected.
     */
    var muteBtnCallback: ((isMute: Boolean) -> Unit)? = null

    val videoViewWrapper: VideoPlayerViewWrapper = VideoPlayerViewWrapper()

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding.searchBrandVideoView.viewStub?.let {
            videoViewWrapper.viewStubInflate(it)
        }
    }

    fun bindData(data: BrandData.BrandVideoData?) {
        visibility = if (data == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (visibility != View.VISIBLE) return
        binding.data = data
    }

    override fun draw(canvas: Canvas) {
        // Drawing into an offscreen layer lets DST_OUT erase the pixels the children just drew
        // instead of whatever lies beneath this view.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint)
        super.draw(canvas)
        // DST_OUT removes drawn pixels wherever the path is painted, which here is only the corner
        // areas, leaving them transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        path?.let {
            canvas.drawPath(it, paint)
        }
        // Cleared so the next saveLayer with this paint composites the layer normally.
        paint.xfermode = null
        canvas.restoreToCount(saveCount)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each click flips the selected state and then reports the new value.
        binding.searchBrandVideoMute.isSelected = true
        binding.searchBrandVideoMute.setOnClickListener {
            binding.searchBrandVideoMute.isSelected = !binding.searchBrandVideoMute.isSelected
            muteBtnCallback?.invoke(binding.searchBrandVideoMute.isSelected)
        }
        binding.searchBrandVideoBg.alpha = 1f
        videoViewWrapper.view?.alpha = 0f
        binding.searchBrandVideoMute.visibility = View.INVISIBLE
    }

    fun onFirstFrameShown() {
        val videoView = videoViewWrapper.videoView
        // A missing video view yields 0 by 0, which fails the check below and sets black; e.g.
        // 1920 by 1080 gives 1.778, within 0.02 of 16:9, so no background is set, while 1080 by
        // 1080 gives 1.0 and sets black.
        val height = videoView?.height ?: 0
        val width = videoView?.width ?: 0
        // Black background unless the video is 16:9
        if (!(height > 0 && width > 0 && abs(16f / 9f - width / height.toFloat()) < 0.02f)) {
            setBackgroundColor(Color.BLACK)
        }
        binding.searchBrandVideoBg.animate()
            .alpha(0f)
            .setDuration(200)
            .start()
        videoViewWrapper.view?.animate()
            ?.alpha(1f)
            ?.setDuration(200)
            ?.start()
        binding.searchBrandVideoMute.visibility = View.VISIBLE
    }

    fun onPlayStopped() {
        // Clears any black background set in onFirstFrameShown, then repeats the idle state from
        // onFinishInflate.
        setBackgroundColor(Color.TRANSPARENT)
        binding.searchBrandVideoBg.alpha = 1f
        videoViewWrapper.view?.alpha = 0f
        binding.searchBrandVideoMute.visibility = View.INVISIBLE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new path each time, so shapes from earlier sizes do not pile up.
        path = Path()
        path?.addRoundRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            buttonCornerRadius.toFloat(),
            buttonCornerRadius.toFloat(),
            Path.Direction.CCW
        )
        // The rounded rect wound counter-clockwise plus the full rect wound clockwise cancel out
        // inside the rounded area under the default winding fill, so only the four corners outside
        // it are filled.
        path?.addRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            Path.Direction.CW
        )
    }
}
