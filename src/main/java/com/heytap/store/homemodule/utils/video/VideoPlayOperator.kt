/*
 * Plays one muted banner video for a single VideoState. play first calls stop, then builds a fresh
 * VideoView, attaches it to the given card, starts the url and marks the state PLAYING. When the
 * video completes, the state is marked END and the state's position is reported to
 * playEventCallback. stop tears the player down and resets only PLAYING to IDLE. destroy also
 * drops the callback.
 */
package com.heytap.store.homemodule.utils.video

import android.content.Context
import android.os.Bundle
import android.widget.VideoView
import com.heytap.store.homemodule.data.VideoState
import com.heytap.store.homemodule.widget.VideoCardView

/**
 * Plays one banner video, muted, in a VideoCardView and reports its end through
 * [playEventCallback] (position, VideoState.PLAY_STATUS_*, extras).
 */
class VideoPlayOperator(private val context: Context, private val state: VideoState) {

    var playEventCallback: ((Int, Int, Bundle?) -> Unit)? = null

    private var cardView: VideoCardView? = null
    private var videoView: VideoView? = null

    fun play(view: VideoCardView) {
        stop()
        // With no url, the earlier player is still stopped and nothing new is attached.
        val url = state.url ?: return
        val player = VideoView(view.context)
        player.setOnPreparedListener { it.setVolume(0f, 0f) }
        player.setOnCompletionListener {
            state.playStatus = VideoState.PLAY_STATUS_END
            playEventCallback?.invoke(state.position, VideoState.PLAY_STATUS_END, null)
        }
        view.attachVideoView(player)
        player.setVideoPath(url)
        player.start()
        state.playStatus = VideoState.PLAY_STATUS_PLAYING
        cardView = view
        videoView = player
    }

    fun stop() {
        videoView?.stopPlayback()
        cardView?.detachVideoView()
        videoView = null
        cardView = null
        if (state.playStatus == VideoState.PLAY_STATUS_PLAYING) state.playStatus = VideoState.PLAY_STATUS_IDLE
    }

    fun destroy() {
        stop()
        playEventCallback = null
    }
}
