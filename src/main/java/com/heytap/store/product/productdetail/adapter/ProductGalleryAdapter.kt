/*
 * Feeds a product gallery: setData copies the GalleryItem list, getItemViewType maps each position
 * to a video (1), footer (2) or image (any other) type, and onCreateViewHolder builds the matching
 * inner holder. On phones one footer row follows the items; on tablets there is none and each
 * holder gets a fixed width. The newest video holder is kept so setVideoPlayStatus can drive its
 * player, and image taps are reported through onItemClick.
 */
package com.heytap.store.product.productdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.videoplayer.VideoPlayerController
import com.heytap.store.platform.videoplayer.base.IVideoPlayerListener
import com.heytap.store.product.common.ProductVideoPlayActivity
import com.heytap.store.product.productdetail.adapter.holder.ProductBaseViewHolder
import com.heytap.store.product.productdetail.data.GalleryItem
import com.heytap.store.product.productdetail.utils.ScreenUtil
import com.heytap.store.sdk.R

class ProductGalleryAdapter :
    RecyclerView.Adapter<ProductBaseViewHolder<GalleryItem>>() {

    private val data = mutableListOf<GalleryItem>()

    var onItemClick: ((Int) -> Unit)? = null

    var videoPlayListener: IVideoPlayerListener? = null

    private var videoItemHolder: GalleryVideoItemViewHolder? = null

    /**
     * An empty list shows nothing, not even the footer; otherwise 4 items give 5 rows on a phone
     * (the last is the footer) and 4 on a tablet.
     */
    override fun getItemCount(): Int {
        return if (data.isNotEmpty()) {
            if (!ScreenUtil.isPad()) {
                data.size + 1
            } else {
                data.size
            }
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The footer check comes first because that position is one past the end of data; any
        // position without an item falls back to 0, an image row.
        if (!ScreenUtil.isPad() && position == itemCount - 1) {
            return 2
        }
        return data.getOrNull(position)?.type ?: 0
    }

    /**
     * Null is treated as an empty list, and the copy keeps later edits to the caller's list out
     * until setData runs again.
     */
    fun setData(data: List<GalleryItem>?) {
        this.data.clear()
        if (data != null) {
            this.data.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * The footer position has no item, so bind is skipped for it; the click listener captures the
     * position as bound.
     */
    override fun onBindViewHolder(holder: ProductBaseViewHolder<GalleryItem>, position: Int) {
        data.getOrNull(position)?.let {
            holder.bind(it)
        }
        if (holder is GalleryImageItemViewHolder) {
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(position)
            }
        }
    }

    //设置下 pad的宽度
    private fun updatePadLayoutParams(view: View) {
        if (!ScreenUtil.isPad()) {
            return
        }
        val layoutParams: ViewGroup.LayoutParams = view.layoutParams
        layoutParams.width = SizeUtils.dp2px(180 + 300)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ProductBaseViewHolder<GalleryItem> {
        return when (viewType) {
            1 -> {
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.pf_product_product_detail_gallery_video_item,
                        parent,
                        false
                    ).run {
                        // Each new video holder replaces the stored one, so setVideoPlayStatus
                        // reaches only the most recently created.
                        GalleryVideoItemViewHolder(this, videoPlayListener).apply {
                            videoItemHolder = this
                        }
                    }
            }

            2 -> {
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.pf_product_product_detail_gallery_footer_item,
                        parent,
                        false
                    ).run {
                        GalleryFooterViewHolder(this as FrameLayout)
                    }
            }

            else -> {
                GalleryImageItemViewHolder(ImageView(parent.context))
            }
        }

    }

    /**
     * Does nothing until a video holder exists; onlyUpdateUI is always passed as true.
     */
    fun setVideoPlayStatus(playStatus: Int) {
        videoItemHolder?.videoPlayStatus(playStatus, true)
    }

    inner class GalleryVideoItemViewHolder(
        view: View,
        videoPlayerListener: IVideoPlayerListener?,
    ) :
        ProductBaseViewHolder<GalleryItem>(view) {
        /**
         * The listener is captured when the holder is created, so setting videoPlayListener later
         * doesn't reach existing holders.
         */
        private var videoControl: VideoPlayerController = VideoPlayerController(
            itemView,
            itemView.context,
            videoPlayerListener
        )

        init {
            videoControl.controlType = "ITEM_GALLERY"
            (itemView.context as? AppCompatActivity)?.lifecycle?.addObserver(videoControl)
            videoControl.playActivityClass = ProductVideoPlayActivity::class.java
            updatePadLayoutParams(itemView)
        }

        override fun bind(data: GalleryItem?) {
            // A null item leaves the player as it was; missing url or cover become empty strings.
            data?.run {
                videoControl.setContent(
                    videoUrl = url ?: "",
                    videoCover = previewImg ?: "",
                    ratio = ""
                )
            }
        }

        fun videoPlayStatus(status: Int = VideoPlayerController.STATUS_TOGGLE, onlyUpdateUI: Boolean = false) {
            videoControl.videoPlayStatus(status, onlyUpdateUI)
        }
    }

    inner class GalleryImageItemViewHolder(private val view: ImageView) :
        ProductBaseViewHolder<GalleryItem>(view) {
        init {
            // Set before updatePadLayoutParams so the tablet width can replace MATCH_PARENT.
            view.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            updatePadLayoutParams(itemView)
        }

        override fun bind(data: GalleryItem?) {
            ImageLoader.load(data?.url ?: "")
                .placeholder(R.drawable.pf_product_product_detail_placeholder_gallery)
                .into(view)
        }

    }

    inner class GalleryFooterViewHolder(view: FrameLayout) :
        ProductBaseViewHolder<GalleryItem>(view) {
        init {
            // Works in tenths of screen width: the footer spans three, and the text's start margin
            // centres its layout width on the first. A 1080 px screen with 60 px text gives 108, a
            // 324 px footer and a 78 px margin.
            val width = DeviceUtils.getScreenWidth() / 10
            itemView.layoutParams.width = width * 3
            val lastTextView = itemView.findViewById<TextView>(R.id.pf_product_last_text)
            val lp = lastTextView.layoutParams as FrameLayout.LayoutParams
            lp.marginStart = width - lastTextView.layoutParams.width / 2
            updatePadLayoutParams(itemView)
        }
    }

}
