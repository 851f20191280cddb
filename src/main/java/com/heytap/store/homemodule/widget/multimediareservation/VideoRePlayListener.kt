package com.heytap.store.homemodule.widget.multimediareservation

import com.heytap.store.homemodule.widget.multimedia.MultimediaView

/**
 * Shared by the media views of one reservation card: when one of them starts its video, the one
 * that played before is stopped, so only one video of the card plays at a time.
 */
class VideoRePlayListener : MultimediaView.VideoRePlayOrStopPlayListener {
    private var playing: MultimediaView? = null

    override fun onRePlayOrStopPlay(multimediaView: MultimediaView, play: Boolean) {
        if (play) {
            val previous = playing
            playing = multimediaView
            if (previous != null && previous !== multimediaView && previous.isVideoPlaying) previous.stopPlayVideo()
        } else if (playing === multimediaView) {
            playing = null
        }
    }
}
