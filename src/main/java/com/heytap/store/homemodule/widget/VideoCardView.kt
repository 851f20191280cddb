package com.heytap.store.homemodule.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * A banner page that shows a picture and can play a video over it (see VideoPlayOperator).
 */
class VideoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The player view placed over the picture while a video plays. */
    class VideoViewWrapper(val view: View)

    val imgView: ImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var imgUrl: String? = null
        set(value) {
            field = value
            Glide.with(imgView).load(value).into(imgView)
        }

    var videoViewWrapper: VideoViewWrapper? = null
        private set

    fun attachVideoView(view: View) {
        detachVideoView()
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoViewWrapper = VideoViewWrapper(view)
    }

    fun detachVideoView() {
        videoViewWrapper?.let { removeView(it.view) }
        videoViewWrapper = null
    }
}
