/*
 * Controls video playback inside a self-scrolling carousel driven by IBannerAction. initVideoState
 * must run first: it builds a SparseArray of VideoPlayOperator, keyed by data index, for each item
 * that has a non-empty video URL. Binding, visibility changes and snap changes then start or stop
 * those operators. The carousel is paused while a video plays and resumed when the video stops or
 * ends. Adapter positions from the layout are mapped to data indices through getRealPosition.
 * isFirstInit and lastBannerPosition carry state between these calls.
 */
package com.heytap.store.homemodule.utils

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.core.view.children
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.ProductInfosBean
import com.heytap.store.homemodule.data.VideoState
import com.heytap.store.homemodule.data.protobuf.BannerDetails
import com.heytap.store.homemodule.listener.IBannerAction
import com.heytap.store.homemodule.utils.video.VideoPlayOperator
import com.heytap.store.homemodule.widget.VideoCardView
import com.heytap.store.platform.tools.ContextGetterUtils

class BannerVideoManager(
    val layoutManager: IBannerAction,
    var tabType: Int = 0
) {

    /**
     * Only updateBannerStatus changes this flag; product and home-data binds start playback only
     * while it is true.
     */
    private var isBannerVisible = false

    /**
     * Adapter position of the last bound or snapped item; the snap listener stops that item's
     * video before moving on.
     */
    private var lastBannerPosition = 0
    /**
     * Item count from the last initVideoState; a value of 1 or less lets every bind try to start
     * playback.
     */
    private var size = 0

    /**
     * 类型，顶部轮播还是商品列表里的轮播
     * @see #DATA_TYPE_BANNER
     * @see #DATA_TYPE_PRODUCT
     */
    private var type: Int = 0

    /**
     * banner本身没有被轮播过的标志，
     */
    private var isFirstInit = true

    /**
     * Holds entries only for items with a video; an entry is removed once its video ends.
     */
    private val videoPresenterList = SparseArray<VideoPlayOperator>()
    /**
     * When playback ends, the carousel resumes and the operator is stopped and dropped, so that
     * item will not play again until initVideoState registers it anew.
     */
    private val playEventCallBack = fun(position: Int, playStatus: Int, bundle: Bundle?) {
        when (playStatus) {
            VideoState.PLAY_STATUS_END -> {
                layoutManager.resume()
                videoPresenterList[position].stop()
                videoPresenterList.remove(position)
            }
        }
    }

    /**
     * Searches depth-first and returns the first VideoCardView found at any nesting level, or
     * null.
     */
    private fun findVideoCardView(parent: ViewGroup): VideoCardView? {
        parent.children.forEach {
            if (it is VideoCardView) {
                return it
            } else if (it is ViewGroup) {
                findVideoCardView(it)?.let { found -> return found }
            }
        }
        return null
    }

    private fun hideVideoView(position: Int) {
        // The operator is looked up by data index, but the view is looked up by the adapter
        // position as passed in.
        if (videoPresenterList[layoutManager.getRealPosition(position)] != null) {
            var videoCardView: VideoCardView? = null
            val itemView = layoutManager.findViewByPosition(position)
            if (itemView is VideoCardView) {
                videoCardView = itemView
            } else if (itemView is ViewGroup) {
                videoCardView = findVideoCardView(itemView)
            }
            videoCardView?.videoViewWrapper?.view?.let {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * Mixes both indices: the realPosition keys the operator, while the raw position finds the
     * on-screen view.
     */
    private fun playByPosition(position: Int) {
        val realPosition = layoutManager.getRealPosition(position)
        if (videoPresenterList[realPosition] != null) {
            var videoCardView: VideoCardView? = null
            val itemView = layoutManager.findViewByPosition(position)
            if (itemView is VideoCardView) {
                videoCardView = itemView
            } else if (itemView is ViewGroup) {
                videoCardView = findVideoCardView(itemView)
            }
            videoCardView?.let { startPlay(realPosition, it) }
        }
    }

    /**
     * Pauses auto-scroll only when an operator exists for this index, so a video is not swiped
     * away mid-play.
     */
    private fun startPlay(position: Int, videoCardView: VideoCardView) {
        videoPresenterList[position]?.run {
            play(videoCardView)
            layoutManager.pause()
        }
    }

    private fun stopPlay(position: Int) {
        videoPresenterList[position]?.run {
            stop()
            layoutManager.resume()
        }
    }

    /**
     * banner的轮播是自身轮播，所以要准备两组数据源
     * 1、原始数据源
     * 2、包装数据源
     *
     * banner下面的商品列表，由于还涉及到分页，所以无法提前设置包装数据源，
     * 所以使用下标,轮播之后下标等同于包装数据源的数据下标
     **/
    fun onBindViewHolder(cardView: View, position: Int) {
        // Runs on every bind when there is at most one item; otherwise only on the first bind of
        // the first position. For example, with size 5, only the bind at getFirstPosition while
        // isFirstInit is true gets through, and that bind clears the flag.
        if (size <= 1 || (isFirstInit && position == layoutManager.getFirstPosition())) {
            val realPosition =
                if (type == DATA_TYPE_BANNER) position else layoutManager.getRealPosition(position)
            lastBannerPosition = position
            when (type) {
                DATA_TYPE_BANNER -> {
                    (cardView as? VideoCardView)?.let { startPlay(realPosition, it) }
                    isFirstInit = false
                }
                DATA_TYPE_PRODUCT, DATA_TYPE_HOME_DATA -> {
                    isFirstInit = false
                    // A product or home-data carousel that is off screen on first bind is paused,
                    // so it does not scroll unseen.
                    if (isBannerVisible) {
                        layoutManager.resume()
                        (cardView as? VideoCardView)?.let { startPlay(realPosition, it) }
                    } else {
                        layoutManager.pause()
                    }
                }
            }
        }
    }

    fun updateBannerStatus(isVisible: Boolean) {
        // Before the first bind, or when visibility has not changed, only the flag is recorded;
        // playback is left to onBindViewHolder.
        if (isFirstInit || isBannerVisible == isVisible) {
            isBannerVisible = isVisible
        } else {
            isBannerVisible = isVisible
            if (isBannerVisible) {
                layoutManager.resume()
                playByPosition(layoutManager.getCurrentPosition())
            } else {
                // The current video is stopped before the carousel is paused, so no hidden video
                // keeps playing.
                val realPosition = layoutManager.getRealPosition(layoutManager.getCurrentPosition())
                if (videoPresenterList[realPosition] != null) {
                    stopPlay(realPosition)
                }
                layoutManager.pause()
            }
        }
    }

    /**
     * banner的轮播前提是启动时的第一次轮播是由客户端触发的，所以只能依赖滚动来触发
     */
    val onScrollListener = object : OnSnapPositionChangeListener {
        override fun onSnapPositionChange(position: Int) {
            // lastBannerPosition still holds the previous snap here, so its video is stopped
            // before the new position is handled.
            val realPosition = layoutManager.getRealPosition(lastBannerPosition)
            videoPresenterList[realPosition]?.let { stopPlay(realPosition) }
            // Playback starts only where the layout reports the position as available;
            // lastBannerPosition updates either way.
            if (layoutManager.available(position)) {
                playByPosition(position)
            }
            lastBannerPosition = position
        }
    }

    fun <T> initVideoState(bannerList: List<T>, type: Int, tabType: Int) {
        // Existing operators are stopped before the list is cleared, so none keeps playing after
        // new data arrives.
        videoPresenterList.forEach { _, videoState ->
            videoState.stop()
        }
        // Resetting the flag lets the next bind at the first position start playback again.
        isFirstInit = true
        videoPresenterList.clear()
        size = bannerList.size
        this.type = type

        bannerList.forEachIndexed { position, data ->
            val videoUrl = when (data) {
                is HomeItemDetail -> data.video
                is ProductInfosBean -> data.video
                else -> (data as BannerDetails).video
            }
            if (!videoUrl.isNullOrEmpty()) {
                videoPresenterList.put(
                    position, VideoPlayOperator(
                        ContextGetterUtils.app.baseContext, VideoState().apply {
                            url = videoUrl
                            this.position = position
                        }).apply {
                        playEventCallback = playEventCallBack
                    })
            }
        }
        // In a live-room tab, index 0 gets a callback that only hides its video view on end; it
        // replaces the default, so the carousel is not resumed and the operator is not removed.
        if (tabType == ROOM_LIVING && videoPresenterList.size() > 0) {
            // the first item may have no video while later ones do
            videoPresenterList[0]?.playEventCallback = { _, playStatus, _ ->
                if (playStatus == VideoState.PLAY_STATUS_END) {
                    hideVideoView(0)
                }
            }
        }
    }

    /**
     * Releases every operator but leaves them in the array.
     */
    fun destroy() {
        videoPresenterList.forEach { _, videoState ->
            videoState.destroy()
        }
    }

    /**
     * Values for the type argument of initVideoState; DATA_TYPE_BANNER is the only one whose bind
     * position is used unmapped.
     */
    companion object {
        const val DATA_TYPE_BANNER = 1
        const val DATA_TYPE_PRODUCT = 2
        const val DATA_TYPE_HOME_DATA = 3
    }
}
