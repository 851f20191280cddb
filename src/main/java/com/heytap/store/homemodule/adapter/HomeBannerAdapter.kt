/*
 * Feeds a RecyclerView with banner cards that can loop without end: when isItemMax is set and
 * there is more than one item, the count is Int.MAX_VALUE and each bound position is reduced
 * modulo the real list size. setContent stores the items, works out a default card height from the
 * first picture, primes the video manager and refreshes the list. onCreateViewHolder and
 * onBindViewHolder then size each VideoCardView, load its picture with Glide and wire up click and
 * exposure statistics. A BannerVideoManager exists only when the layout manager passed in is a
 * BannerLayoutManager, and every video call goes through it with a null-safe call.
 */
package com.heytap.store.homemodule.adapter

import android.app.Activity
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.ImageSizeUtil
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.homemodule.adapter.viewholder.HomeBannerInnerViewHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.BannerVideoManager
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.widget.VideoCardView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.sdk.R

/**
 *  banner
 */
class HomeBannerAdapter(private val tabName: String, private val omsId: String, lm: CrashCatchLinearLayoutManager, private val isPad: Boolean = false) : RecyclerView.Adapter<HomeBannerInnerViewHolder>() {

    private var mRecyclerview: RecyclerView? = null
    private var moduleName = ""
    private var moduleId = ""
    /**
     * The real items; adapter positions past its size wrap back onto it in onBindViewHolder.
     */
    private val bannerData: MutableList<HomeItemDetail> = ArrayList()
    /**
     * Default card height used while itemLayoutHeight is -1; setContent computes it and
     * onCreateViewHolder applies it.
     */
    private var itemHeight = 0
    private var maxHeight = 0
    /**
     * Used as both start and end margin of each card, so neighbouring cards sit 2 * itemInterval
     * apart.
     */
    var itemInterval = 0
    // -1为自适应
    var itemLayoutWidth = -1
    /**
     * Pads get -2 in init, which as a layout-params height means WRAP_CONTENT.
     */
    var itemLayoutHeight = -1
    var isItemMax = true
    private var bannerAction: HomeBannerAction? = null
    var videoManager: BannerVideoManager? = null

    init {
        if (lm is BannerLayoutManager) {
            bannerAction = HomeBannerAction(lm)
            videoManager = BannerVideoManager(bannerAction!!)
        }
        if (isPad) {
            itemLayoutHeight = -2
        }
    }

    /**
     * 获取平板比例的高度
     */
    private fun getPadScaleHeight(pic: String?): Int? {
        // Keeps the picture's aspect ratio at itemLayoutWidth, e.g. a 1200x600 picture with width
        // 1000 gives 600 * 1000 / 1200 = 500; returns null for a null or empty pic, a zero
        // original width or any exception.
        var height: Int? = null
        if (pic == null || pic.isEmpty()) {
            return height
        }

        try {
            val imageSize = ImageSizeUtil.getImageSize(pic)
            val originalImageWidth = imageSize[0]
            val originalImageHeight = imageSize[1]
            if (originalImageWidth != 0) {
                height = originalImageHeight * (itemLayoutWidth) / originalImageWidth
            }
        } catch (ignore: Exception) { }

        return height
    }

    override fun getItemCount(): Int {
        // Example: 0 items give 0, 1 item gives 1, and 3 items give Int.MAX_VALUE when isItemMax
        // is set (otherwise 3), so a single banner never loops.
        val itemSize = when {
            isItemMax -> {
                when {
                    bannerData.size <= 0 -> 0
                    bannerData.size == 1 -> 1
                    else -> {
                        if (isItemMax) {
                            Int.MAX_VALUE
                        } else {
                            bannerData.size
                        }
                    }
                }
            }
            else -> bannerData.size
        }
        return itemSize
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerview = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerview = null
    }

    fun setContent(data: List<HomeItemDetail>, moduleName: String, moduleId: String) {
        this.moduleName = moduleName
        this.moduleId = moduleId
        // Only for auto-sized heights: the first item's picture is scaled using twice the content
        // padding, and a result of 0 falls back to 93.33dp.
        if (itemLayoutHeight == -1) {
            itemHeight =
                    ImageSizeUtil.getImageScaleHeight(
                            data[0].pic,
                            2 * ContextGetterUtils.app.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding))
            if (itemHeight == 0) {
                itemHeight =
                        DisplayUtil.dip2px(93.33f)
            }
        }
        bannerData.clear()
        bannerData.addAll(data)
        // Runs after the list is refilled so that itemCount already reflects the new data.
        videoManager?.initVideoState(bannerData, 3, itemCount)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HomeBannerInnerViewHolder, previousposition: Int) {
        var position = previousposition
        val realSize = bannerData.size
        // Maps the virtual position onto the real list, e.g. with 3 items, position 7 becomes 1.
        position %= realSize
        val data = bannerData.getOrNull(position) ?: return
        val itemView = holder.itemView as VideoCardView
        // Auto-sized cards take their own picture's scaled height and keep the created height when
        // it is 0; fixed heights use itemLayoutHeight, except that pads try the aspect-ratio
        // height first.
        if (itemLayoutHeight == -1) {
            val height = ImageSizeUtil.getImageScaleHeight(data.pic, 2 * itemView.context.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding))
            if (height > 0) {
                itemView.layoutParams.height = height
            }
        } else {
            if (isPad) {
                val padScaleHeight = getPadScaleHeight(data.pic)
                if (padScaleHeight != null) {
                    // A computed height of 0 falls back to the configured height.
                    itemView.layoutParams.height = if (padScaleHeight == 0) itemLayoutHeight else padScaleHeight
                } else {
                    itemView.layoutParams.height = itemLayoutHeight
                }
            } else {
                itemView.layoutParams.height = itemLayoutHeight
            }
        }
        // SIZE_ORIGINAL loads the picture at its own pixel size, and centerInside fits it in the
        // view without cropping.
        Glide.with(itemView.imgView).load(data.pic).override(SIZE_ORIGINAL, SIZE_ORIGINAL).centerInside().into(itemView.imgView)
        // The video manager gets the raw adapter position, not the wrapped one.
        videoManager?.onBindViewHolder(itemView, previousposition)
        // The wrapped index is captured so that click and exposure statistics report the position
        // within the real list.
        val p = position
        holder.itemView.contentDescription = data.title
        val title = data.title
        val link = data.link
        // The deep link casts the view's context to Activity, so the list must be hosted by one.
        holder.itemView.setOnClickListener { view ->
            jumpDeepLink(view.context as Activity, data.link)
            val pagePosition = StoreExposureUtils.getModuleName(view.context, tabName, moduleName)
            statisticAdClick(
                    null,
                    pagePosition,
                    moduleId,
                    p.toString(),
                    data.goodsForm?.skuId.toString(),
                    title,
                    null,
                    link, null, null)
        }
        //  曝光
        val pagePosition = StoreExposureUtils.getModuleName(holder.itemView.context, tabName, moduleName)
        // Exposure is reported with the same page, module, position, sku and title fields as the
        // click.
        bindExposure(holder.itemView,
            null,
                pagePosition,
                moduleId,
                p.toString(),
                data.goodsForm?.skuId.toString(),
                title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeBannerInnerViewHolder {
        val context = parent.context
        val view = VideoCardView(context)
        val layoutParams = ViewGroup.MarginLayoutParams(itemLayoutWidth, itemLayoutHeight)
        view.layoutParams = layoutParams
        layoutParams.marginStart = itemInterval
        layoutParams.marginEnd = itemInterval
        if (itemLayoutHeight == -1) {
            layoutParams.height = itemHeight
        }

        // Rounds the card's corners with the item radius; clipToOutline is set when the outline is
        // first requested, so content is clipped to that shape.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                outline.setRoundRect(0, 0, v.width,
                        v.height, view.resources.getDimension(R.dimen.pf_home_base_item_radius))
                v.clipToOutline = true
            }
        }
        return HomeBannerInnerViewHolder(view)
    }

    /**
     * Null when no BannerLayoutManager was supplied, because no video manager then exists.
     */
    fun getOnScrollListener(): OnSnapPositionChangeListener? {
        return videoManager?.onScrollListener
    }

    /**
     * Forwards the banner status to the video manager, if there is one.
     */
    fun updateBannerStatus(status: Boolean) {
        videoManager?.updateBannerStatus(status)
    }
}
