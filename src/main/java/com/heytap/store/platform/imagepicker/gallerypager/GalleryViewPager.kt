/*
 * Full-screen pager for viewing images, with an optional video as the first page, an optional
 * extra last page, and either a color-card indicator or a page counter. Callers chain the setters,
 * pass content with viewData and then call watch. watch builds a fresh adapter, shows the view and
 * reports STATUS_BEGIN_OPEN and then STATUS_WATCHING. close reports STATUS_BEGIN_CLOSE, then hides
 * and resets the view and reports STATUS_COMPLETE_CLOSE. Page changes go from the pager listener
 * into onSelected, which updates the indicator or counter and the item listener. At most one
 * VideoView is held, and it is reused when its page is recreated until it is released.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Pair
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.heytap.store.platform.tools.SizeUtils
import indi.liyi.viewer.ImageLoader

/**
 * 全屏大图浏览：ViewPager 翻页，可选首页视频（VideoView）、末尾追加页（LastViewFactory）、
 * 色卡指示器（colorList）与页码（IndexTextView）。单击图片或返回键退出浏览。
 * 浏览状态：STATUS_BEGIN_OPEN 打开，STATUS_WATCHING 浏览中，STATUS_BEGIN_CLOSE 开始关闭，STATUS_COMPLETE_CLOSE 已关闭。
 */
class GalleryViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Status values sent to the browse listener: watch sends 1 then 3, and close sends 6 then 7.
     */
    companion object {
        const val STATUS_BEGIN_OPEN = 1
        const val STATUS_WATCHING = 3
        const val STATUS_BEGIN_CLOSE = 6
        const val STATUS_COMPLETE_CLOSE = 7
        /**
         * Duration in milliseconds of both the open and the close animation.
         */
        private const val ANIM_DURATION = 200L
    }

    private val viewPager = ViewPager(context)
    private var overlayStatusBar = false
    private var loader: ImageLoader? = null
    private var playEnterAnim = true
    private var playExitAnim = true
    private var hasVideo = false
    private var videoLoopPlay = false
    private var isLocalVideo = false
    private var volumeClose = true
    /**
     * A video page is built only when hasVideo is set and this is non-empty.
     */
    private var videoUrl = ""
    private var longPressListener: ((Int, ImageView) -> Boolean)? = null
    private var browseStatusListener: ((Int) -> Unit)? = null
    private var itemChangedListener: OnItemChangedListener? = null
    private var lastRightListener: ViewPagerScrollToLastRightListener? = null
    private var videoCallBackListener: GalleryVideoCallBackListener? = null
    private var hideListener: GalleryHideListener? = null

    /**
     * Copies of the lists passed to viewData, read by the adapter and the indicator.
     */
    private val data = mutableListOf<ViewDataWrapper>()
    private val colorList = mutableListOf<ColorListEntity>()
    private val textList = mutableListOf<String>()
    /**
     * When set, the adapter adds one page after the data, at index data.size.
     */
    private var lastView: View? = null
    private var videoView: VideoView? = null
    private var indicator: IndicatorContainer? = null
    private var indicatorAdapter: IndicatorAdapter? = null
    private var indexView: IndexTextView? = null
    private var currentPosition = 0
    /**
     * True between watch and close; close and the back key act only while it is set.
     */
    private var watching = false

    init {
        setBackgroundColor(Color.BLACK)
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Stays hidden until watch.
        visibility = View.GONE
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the bottom track by the width of the first indicator item per page.
                // Without a color indicator it does nothing.
                val width = indicator?.getIndicatorAt(0)?.width ?: return
                indicator?.bottomTrackScrollTo(position, positionOffset, width)
            }

            override fun onPageSelected(position: Int) {
                onSelected(position)
            }
        })
    }

    fun overlayStatusBar(overlayStatus: Boolean): GalleryViewPager {
        overlayStatusBar = overlayStatus
        // When overlaying, system window insets are not applied as padding, so content can draw
        // under the status bar.
        fitsSystemWindows = !overlayStatus
        return this
    }

    fun imageLoader(loader: ImageLoader): GalleryViewPager {
        // Fills the image pages; without it they stay blank.
        this.loader = loader
        return this
    }

    fun playEnterAnim(play: Boolean): GalleryViewPager {
        playEnterAnim = play
        return this
    }

    fun playExitAnim(play: Boolean): GalleryViewPager {
        playExitAnim = play
        return this
    }

    fun setHasVideo(hasVideo: Boolean): GalleryViewPager {
        this.hasVideo = hasVideo
        return this
    }

    fun setVideoLoopPlay(loop: Boolean): GalleryViewPager {
        videoLoopPlay = loop
        return this
    }

    fun setIsLocalVideo(isLocal: Boolean): GalleryViewPager {
        isLocalVideo = isLocal
        return this
    }

    fun setVolumeClose(close: Boolean): GalleryViewPager {
        volumeClose = close
        // Also applies at once to a video page that already exists.
        videoView?.setMute(close)
        return this
    }

    fun setVideoUrl(url: String): GalleryViewPager {
        videoUrl = url
        return this
    }

    /** 长按图片；返回值目前不影响后续处理 */
    fun setOnItemLongPressListener(listener: ((position: Int, view: ImageView) -> Boolean)?): GalleryViewPager {
        longPressListener = listener
        return this
    }

    fun setOnBrowseStatusListener(listener: ((status: Int) -> Unit)?): GalleryViewPager {
        browseStatusListener = listener
        return this
    }

    fun setOnItemChangedListener(listener: OnItemChangedListener?): GalleryViewPager {
        itemChangedListener = listener
        return this
    }

    fun setViewPagerSelectedListener(listener: ViewPagerScrollToLastRightListener?): GalleryViewPager {
        lastRightListener = listener
        return this
    }

    fun setGalleryVideoCallBackListener(listener: GalleryVideoCallBackListener?): GalleryViewPager {
        videoCallBackListener = listener
        return this
    }

    fun setGalleryHideListener(listener: GalleryHideListener?): GalleryViewPager {
        hideListener = listener
        return this
    }

    /**
     * @param place 首张图在屏幕上的位置与尺寸，用于打开动画的起点
     */
    fun viewData(
        list: List<ViewDataWrapper>,
        colors: List<ColorListEntity> = emptyList(),
        texts: List<String> = emptyList(),
        place: Pair<PointF?, Point?>? = null
    ): GalleryViewPager {
        data.clear()
        data.addAll(list)
        colorList.clear()
        colorList.addAll(colors)
        textList.clear()
        textList.addAll(texts)
        // The first point becomes the scale pivot for the open and close animations, so the view
        // grows from that spot and shrinks back toward it.
        place?.first?.let { pivot ->
            pivotX = pivot.x
            pivotY = pivot.y
        }
        return this
    }

    /**
     * 从第 position 页开始浏览；factory 不为空时在末尾追加一页。
     */
    fun watch(position: Int, factory: LastViewFactory? = null) {
        // With no data, the view stays hidden and no status is reported.
        if (data.isEmpty()) return
        // Drops any previous video so the new adapter builds a fresh one.
        releaseVideo()
        lastView = factory?.createView()
        // Clamped to a real image: 7 with five images becomes 4, and -1 becomes 0. The extra last
        // page is never a start page.
        currentPosition = position.coerceIn(0, data.size - 1)
        // A new adapter each time, so the page count matches the current data and last page.
        viewPager.adapter = GalleryAdapter()
        viewPager.setCurrentItem(currentPosition, false)
        setupIndicator()
        watching = true
        visibility = View.VISIBLE
        browseStatusListener?.invoke(STATUS_BEGIN_OPEN)
        if (playEnterAnim) {
            // Starts transparent at 80% size and grows to full size.
            alpha = 0f
            scaleX = 0.8f
            scaleY = 0.8f
            animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION).start()
        }
        hideListener?.hide(View.VISIBLE)
        browseStatusListener?.invoke(STATUS_WATCHING)
        // Reports the starting page to the item listener; its view may not be attached yet and can
        // be null.
        notifyItemChanged(currentPosition)
    }

    private fun setupIndicator() {
        // Removes the previous indicator and counter so repeated watch calls don't stack them.
        indicator?.let { removeView(it) }
        indicator = null
        indexView?.indexView?.let { removeView(it) }
        indexView = null
        // Color cards take precedence; the counter is used only when there are no colors and more
        // than one item.
        if (colorList.isNotEmpty()) {
            val container = IndicatorContainer(context)
            container.isAddBottomTrackView = true
            val adapter = IndicatorAdapter(context, colorList)
            for (i in 0 until adapter.getCount()) {
                val item = adapter.getView(i, container)
                // Tapping card i selects page i.
                item.setOnClickListener { viewPager.currentItem = i }
                container.addView(item)
            }
            val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            lp.bottomMargin = SizeUtils.dp2px(40f)
            addView(container, lp)
            indicator = container
            indicatorAdapter = adapter
            // Highlights the starting page's card.
            highlightIndicator(currentPosition)
        } else if (data.size > 1) {
            indexView = IndexTextView(1).also { it.attach(this, currentPosition, data.size) }
        }
    }

    private fun highlightIndicator(position: Int) {
        val container = indicator ?: return
        val adapter = indicatorAdapter ?: return
        for (i in 0 until (container.getIndicatorCount() ?: 0)) {
            val item = container.getIndicatorAt(i) ?: continue
            // Highlights only the card at position and restores every other card.
            if (i == position) adapter.highLightIndicator(item) else adapter.restoreIndicator(item)
        }
    }

    private fun onSelected(position: Int) {
        // For example, five images plus a last page: selecting index 5 fires the listeners and
        // scrolls back to index 4.
        if (lastView != null && position == data.size) {
            // 滑到追加的末页：通知跳转，并停回最后一张图
            itemChangedListener?.onScrollToProductDetail()
            lastRightListener?.scrollToLastRight()
            viewPager.setCurrentItem(data.size - 1, true)
            return
        }
        // Reads currentPosition before it is updated, so the video pauses when the user leaves
        // page 0.
        if (hasVideo && currentPosition == 0 && position != 0) videoView?.pause()
        currentPosition = position
        highlightIndicator(position)
        indexView?.handleItemChanged(position, data.size)
        notifyItemChanged(position)
    }

    private fun notifyItemChanged(position: Int) {
        // Works because instantiateItem tags each page with its position; the result is null if
        // that page is not instantiated.
        val view = viewPager.findViewWithTag<View>(position)
        itemChangedListener?.onItemChanged(position, view)
    }

    /** 关闭浏览；返回 false 表示当前未在浏览 */
    fun close(): Boolean {
        // When not watching, nothing happens and the caller learns the event was not used.
        if (!watching) return false
        watching = false
        browseStatusListener?.invoke(STATUS_BEGIN_CLOSE)
        hideListener?.hide(View.GONE)
        // The video stops at once, before the exit animation.
        videoView?.stop()
        // Resets alpha and scale so a later watch without the enter animation is not shown faded
        // and shrunk. Clearing the adapter also removes every page.
        val finish = Runnable {
            visibility = View.GONE
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            releaseVideo()
            viewPager.adapter = null
            browseStatusListener?.invoke(STATUS_COMPLETE_CLOSE)
        }
        if (playExitAnim) {
            // The final state change waits for the end of the animation.
            animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(ANIM_DURATION).withEndAction(finish).start()
        } else {
            finish.run()
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only while viewing; otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && watching) {
            return close()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * These video controls do nothing when no video page exists.
     */
    fun stop() {
        videoView?.stop()
    }

    fun play() {
        videoView?.play()
    }

    fun pause() {
        videoView?.pause()
    }

    fun resume() {
        videoView?.resume()
    }

    fun setMute(mute: Boolean) {
        // Remembered for video pages created later.
        volumeClose = mute
        videoView?.setMute(mute)
    }

    fun destroy() {
        releaseVideo()
    }

    private fun releaseVideo() {
        videoView?.destroy()
        // Clearing the field makes the next video page create a new VideoView.
        videoView = null
    }

    private fun createVideoPage(item: ViewDataWrapper): View {
        // The cover is the item's image source only when that source is a String.
        val cover = item.imageSrc as? String ?: ""
        val view = VideoView(context, null, 0, videoUrl, cover, videoLoopPlay)
        view.setMute(volumeClose)
        view.setPlayEventCallback { entity -> videoCallBackListener?.callBack(entity) }
        // Kept so the adapter reuses this view when the page is instantiated again.
        videoView = view
        return view
    }

    private fun createImagePage(position: Int, item: ViewDataWrapper): View {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener { close() }
        // Always consumes the long press, whatever the listener returns.
        imageView.setOnLongClickListener { longPressListener?.invoke(position, imageView); true }
        loader?.displayImage(item.imageSrc, imageView, object : ImageLoader.Callback {
            override fun onLoadStarted(placeholder: Drawable?) {
                imageView.setImageDrawable(placeholder)
            }

            override fun onLoadSucceed(drawable: Drawable?) {
                imageView.setImageDrawable(drawable)
            }

            override fun onLoadFailed(error: Drawable?) {
                imageView.setImageDrawable(error)
            }
        })
        return imageView
    }

    private inner class GalleryAdapter : PagerAdapter() {

        /**
         * For example, five images with a last page give six pages.
         */
        override fun getCount(): Int = data.size + if (lastView != null) 1 else 0

        /**
         * Each page's key object is its own view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // position equals data.size only when the last page exists, because of getCount.
            val page = if (position == data.size) {
                lastView!!
            } else if (hasVideo && position == 0 && videoUrl.isNotEmpty()) {
                // Reuses the live video view instead of building a second one.
                videoView ?: createVideoPage(data[0])
            } else {
                createImagePage(position, data[position])
            }
            (page.parent as? ViewGroup)?.removeView(page)
            // The tag lets notifyItemChanged find this page.
            page.tag = position
            // Reused pages were detached from any old parent just above, because a view that still
            // has a parent can't be added again.
            container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The video view stays referenced after removal, so it can be added again later.
            container.removeView(obj as View)
        }
    }
}
