/*
 * Drives one shared video player for a list of product cards, using three inputs: scroll
 * callbacks, the host lifecycle and gallery page changes inside a card. Scroll callbacks store the
 * RecyclerView. Once the list is idle, updateActiveCard takes the card with the tallest visible
 * part and plays or stops its gallery video. play, pause, resume and stop keep currentCard and
 * isPaused consistent, and player events go only to currentCard. Playback starts only while the
 * page is resumed.
 */
package com.heytap.store.product.productlite.util

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.videoplayer.view.VideoPlayerLiteVideoCardPlayStateButton.ButtonState
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerStatusListener
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerView
import com.heytap.store.platform.videoplayer.wrapper.VideoPlayerWrapper
import com.heytap.store.product.productlite.adapter.ProductLiteListAdapter
import com.heytap.store.product.productlite.widget.ProductLiteCardOnPageChangeListener
import com.heytap.store.product.productlite.widget.ProductLiteListCard
import com.heytap.store.product.productlite.widget.ProductLiteVideoCard

/**
 * The one video player of the product lite list. When the list comes to rest, the card that shows
 * most of itself plays the video on its gallery page, if that page is showing; any other card's
 * video stops. A card paused by the user stays paused until the user plays it again. The player
 * pauses with the page and is released when the page is destroyed.
 */
class ProductLitePlayerManager(private val context: Context) : RecyclerView.OnScrollListener(),
    LifecycleEventObserver, ProductLiteCardOnPageChangeListener {

    /**
     * Created by onViewCreated or play and set back to null on destroy, so every use is
     * null-checked.
     */
    private var player: VideoPlayerWrapper? = null
    private var currentCard: ProductLiteVideoCard? = null
    /**
     * Stored from the scroll callbacks; until the first callback arrives, mostVisibleCard returns
     * null.
     */
    private var recyclerView: RecyclerView? = null
    private var isPageResumed = false
    /**
     * Refers only to currentCard; play and stop reset it to false.
     */
    private var isPaused = false

    private val statusListener = object : VideoPlayerStatusListener {
        override fun onPlayEventComing(i: Int, bundle: Bundle?) {
            // Events that arrive while no card is current are dropped.
            val card = currentCard ?: return
            when (i) {
                VideoPlayerWrapper.EVENT_LOADING -> card.onBufferingStart()
                VideoPlayerWrapper.EVENT_LOADING_END -> card.onBufferingEnd()
                VideoPlayerView.PLAY_EVT_PLAY_BEGIN -> card.onPlayStarted()
                VideoPlayerView.PLAY_EVT_PLAY_PROGRESS -> card.updateProgress(
                    bundle?.getInt(VideoPlayerView.EVT_PLAY_PROGRESS_MS) ?: 0,
                    bundle?.getInt(VideoPlayerView.EVT_PLAY_DURATION_MS) ?: 0
                )
                // On end or network loss the player stops and currentCard is cleared before the
                // card is told, so a later scroll or resume chooses a card again.
                VideoPlayerView.PLAY_EVT_PLAY_END, VideoPlayerView.PLAY_ERR_NET_DISCONNECT -> {
                    player?.stopPlay(false)
                    currentCard = null
                    card.onPlayEnd()
                }
            }
        }
    }

    /** Creates the player once the fragment's views exist. */
    fun onViewCreated() {
        if (player == null) {
            player = VideoPlayerWrapper(context).apply {
                setVideoPlayerStatusListener(statusListener)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                isPageResumed = true
                val card = currentCard
                // A card paused only by the lifecycle resumes where it was. If the user paused it,
                // or there is no card, a card is chosen afresh from the list.
                if (card != null && isPaused && !card.isPausedByClick()) {
                    resume(card)
                } else {
                    recyclerView?.let { updateActiveCard(it) }
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                isPageResumed = false
                // Passing false tells the card this pause was not the user's.
                currentCard?.let { pause(it, false) }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // The card is told playback ended before the player is released, and the list
                // reference is dropped with it.
                currentCard?.onPlayEnd()
                currentCard = null
                player?.onDestroy()
                player = null
                recyclerView = null
            }
            else -> Unit
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        this.recyclerView = recyclerView
        // A layout pass reports (0, 0): the list has new items, so the playing card is chosen again.
        if (dx == 0 && dy == 0) updateActiveCard(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        this.recyclerView = recyclerView
        // Choosing only at rest avoids switching videos while the list is moving.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) updateActiveCard(recyclerView)
    }

    override fun onPageChanged(position: Int, card: ProductLiteListCard, page: View?) {
        val videoCard = page as? ProductLiteVideoCard
        if (videoCard != null) {
            // A video page starts playing only if its card is the most visible one.
            if (card == mostVisibleCard()) play(videoCard)
        } else if (currentCard != null && currentCard == card.getGalleryVideoCard()) {
            stop()
        }
    }

    /** The card's play/pause button. */
    fun onStateButtonClick(state: ButtonState, card: ProductLiteVideoCard) {
        when (state) {
            // PLAY resumes the same card when it is paused; otherwise it calls play, which stops
            // any other card first.
            ButtonState.PLAY -> if (card == currentCard && isPaused) resume(card) else play(card)
            ButtonState.PAUSE -> if (card == currentCard) pause(card, true)
            ButtonState.BUFFERING -> Unit
        }
    }

    fun mute(mute: Boolean, card: ProductLiteVideoCard) {
        if (card == currentCard) player?.setMute(mute)
    }

    private fun updateActiveCard(recyclerView: RecyclerView) {
        // Checked here as well because onScrolled calls this on layout passes, which may come
        // mid-scroll.
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        val videoCard = mostVisibleCard()?.getGalleryVideoCard()
        // With no visible card, or a video page that is not shown, playback stops.
        if (videoCard == null || !videoCard.isShown) {
            stop()
        } else if (videoCard != currentCard) {
            // A newly chosen card that the user paused is not auto-played, but the previous video
            // still stops.
            if (!videoCard.isPausedByClick()) play(videoCard) else stop()
        }
    }

    /** The list card that shows the largest part of its height, or null with nothing shown. */
    private fun mostVisibleCard(): ProductLiteListCard? {
        val rv = recyclerView ?: return null
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return null
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return null
        var best: ProductLiteListCard? = null
        var bestHeight = 0
        val rect = Rect()
        // If card A shows 120 px and card B shows 300 px, B wins; on a tie the earlier card stays,
        // because only a strictly greater height replaces best.
        for (position in first..last) {
            val holder = rv.findViewHolderForAdapterPosition(position) as? ProductLiteListAdapter.Holder ?: continue
            val card = holder.binding.productLiteCard
            // A false result means no part of the card is visible, so the card is skipped.
            if (!card.getLocalVisibleRect(rect)) continue
            if (rect.height() > bestHeight) {
                bestHeight = rect.height()
                best = card
            }
        }
        return best
    }

    private fun play(card: ProductLiteVideoCard) {
        // Nothing plays while the page is not resumed or when the card has no url.
        if (!isPageResumed || card.videoUrl.isEmpty()) return
        onViewCreated()
        val player = player ?: return
        // Switching cards ends the previous card's playback, so only one card shows video at a
        // time.
        if (currentCard != card) stop()
        currentCard = card
        isPaused = false
        card.onPlayPrepare()
        player.setPlayerViewWrapper(card.videoPlayerViewWrapper)
        player.setMute(card.isMute())
        player.startPlay(card.videoUrl)
    }

    private fun pause(card: ProductLiteVideoCard, triggerByUser: Boolean) {
        player?.pause()
        isPaused = true
        card.onPause(triggerByUser)
    }

    private fun resume(card: ProductLiteVideoCard) {
        // A resume before the page is resumed is ignored and leaves isPaused true, so ON_RESUME
        // can resume the card later.
        if (!isPageResumed) return
        player?.resume()
        isPaused = false
        card.onResume()
    }

    private fun stop() {
        // With no current card this returns early, so repeated calls do nothing.
        val card = currentCard ?: return
        player?.stopPlay(true)
        currentCard = null
        isPaused = false
        card.onPlayEnd()
    }
}
