/*
 * A frame that stacks an icon and a progress spinner at the same size and shows exactly one of
 * them for the current state. switchToState records the state, picks the icon image for PLAY or
 * PAUSE, and swaps the two views' visibility. The call in init makes a new button show the play
 * icon.
 */
package com.heytap.store.platform.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.heytap.store.platform.androidplayer.R

/**
 * 视频卡片中间的状态按钮：PLAY 显示播放图标，PAUSE 显示暂停图标，BUFFERING 显示加载圈。
 */
class VideoPlayerLiteVideoCardPlayStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ButtonState { PLAY, PAUSE, BUFFERING }

    private val iconView = ImageView(context)
    private val loadingView = ProgressBar(context)
    private var state = ButtonState.PLAY

    init {
        addView(iconView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(loadingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        switchToState(ButtonState.PLAY)
    }

    /**
     * Returns the last state passed to switchToState.
     */
    fun getState(): ButtonState = state

    fun switchToState(newState: ButtonState) {
        state = newState
        when (newState) {
            ButtonState.PLAY -> iconView.setImageResource(R.drawable.pf_videoplayer_video_play_resume)
            ButtonState.PAUSE -> iconView.setImageResource(R.drawable.pf_videoplayer_video_play_pause)
            // Buffering keeps whatever image the icon had and only hides the icon; the spinner
            // shows in its place.
            ButtonState.BUFFERING -> Unit
        }
        iconView.visibility = if (newState == ButtonState.BUFFERING) View.GONE else View.VISIBLE
        loadingView.visibility = if (newState == ButtonState.BUFFERING) View.VISIBLE else View.GONE
    }
}
