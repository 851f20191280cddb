/*
 * Shows a product detail video through a VideoPlayerController and pauses or resumes it depending
 * on how much of the row is on screen. Each bind reports an exposure and stores the item view. The
 * controller is built only on the first bind, tied to the activity lifecycle and given the
 * entity's url and preview image. autoPlay does nothing until a bind has set itemView; after that
 * it uses getVisibilityPercents to choose between play and pause.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

import com.heytap.store.platform.videoplayer.VideoPlayerController
import com.heytap.store.product.common.ProductVideoPlayActivity
import com.heytap.store.product.common.utils.ProductVideoPlayerListener
import com.heytap.store.product.databinding.PfProductProductDetailItemProductDetailsVideoBinding
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.sdk.R

/**
 *商详视频相关
 */
class ProductDetailsVideoViewHolder : DetailsViewHolderProxy() {
    private var videoControl: VideoPlayerController? = null
    var itemView: View? = null

    //是否正在播放
    private var isPlaying = false
    /**
     * Keeps isPlaying in step with the player's play-state callbacks.
     */
    private val videoPlayListener = object : ProductVideoPlayerListener("详情视频") {
        override fun videoPlay(isPlaying: Boolean) {
            this@ProductDetailsVideoViewHolder.isPlaying = isPlaying
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_product_details_video
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        //详情页上报曝光
        ProductDetailDataReport.attachExposure(
            holder.itemView,
            entity.reportType,
            reportIndex.toString()
        )
        itemView = holder.itemView
        holder.bind<PfProductProductDetailItemProductDetailsVideoBinding> {
            // One controller per holder: later binds keep the existing one and do not reload its
            // content.
            if (videoControl == null) {
                videoControl = VideoPlayerController(holder.itemView, holder.itemView.context, videoPlayListener)
                (itemView?.context as? AppCompatActivity)?.lifecycle?.addObserver(videoControl!!)
                (holder.ctx as? AppCompatActivity)?.run {
                    lifecycle.addObserver(videoControl!!)
                }
                videoControl?.setPlayActivityClass(ProductVideoPlayActivity::class.java)
                // A null url or preview image falls back to an empty string.
                videoControl?.setContent(entity.url ?: "", entity.previewImage ?: "", "")
            }
        }
    }

    //播放
    private fun playVideo() {
        if (videoControl != null && videoControl?.isPlaying!!) {
            videoControl?.videoPlayStatus(VideoPlayerController.STATUS_PLAY)
        }
    }

    //停止播放
    fun stopVideo() {
        if (videoControl != null) {
            if (videoControl != null && videoControl?.isPlaying!!) {
                videoControl?.videoPlayStatus(VideoPlayerController.STATUS_PAUSE)
            }
        }
    }

    //自动停止、播放
    fun autoPlay(stop: Boolean = false) {
        itemView?.run {
            // Above 50 percent visible, the stop flag chooses between pause and play; at 50 or
            // less the video is always paused.
            if (getVisibilityPercents(this) > 50) {
                if (stop) {
                    stopVideo()
                } else {
                    playVideo()
                }
            } else {
                stopVideo()
            }
        }
    }

    /**
     * 获取可视宽高
     * @param view
     * @return 出现百分比
     */
    private fun getVisibilityPercents(view: View): Int {
        // The result is the visible share of the view's height, using integer division.
        val percents = 100
        val diplayMetrics: DisplayMetrics = view.context.resources.displayMetrics
        //屏幕宽
        val min = if (diplayMetrics.widthPixels < diplayMetrics.heightPixels) diplayMetrics.widthPixels else diplayMetrics.heightPixels
        //屏幕高
        val max = if (diplayMetrics.heightPixels > diplayMetrics.widthPixels) diplayMetrics.heightPixels else diplayMetrics.widthPixels
        val mRect = Rect()
        val mLocation = IntArray(2)
        view.getLocalVisibleRect(mRect)
        view.getLocationOnScreen(mLocation)

        val height = view.height
        val viewVisibility = view.isShown
        // Returns 0 when no part is clipped into view, the top is at or past the longer screen
        // side, the left edge is beyond the shorter side, or the view or an ancestor is not shown.
        if (mRect.bottom <= 0 || mLocation[1] >= max || mLocation[0] > min.toInt() || !viewVisibility) {
            return 0
        }
        return if (mRect.top == 0 && mRect.bottom == height) {
            percents
        } else if (mRect.top > 0) {
            // Top clipped. Example: a height of 400 with rect.top at 100 gives 300 * 100 / 400 =
            // 75.
            val doseTop = height - mRect.top
            doseTop * percents / height
        } else if (1 <= mRect.bottom && mRect.bottom < height) {
            // Bottom clipped: the visible part runs from 0 to rect.bottom, so a rect.bottom of 100
            // on a height of 400 gives 25.
            mRect.bottom * percents / height
        } else {
            percents
        }
    }
}
