/*
 * Shows a home-feed module's list of items as a paged Banner, where each page is either a cropped
 * image or a VideoCardView, with a page indicator shown only when there is more than one page.
 * bindData builds a fresh HomeBannerAdapter for each bind and replaces the ViewPager2 page
 * callback. Each selected page then drives three things: the background colour sent to
 * pageChangeListener, the ad-exposure analytics, and the BannerVideoManager scroll listener.
 * Clicks send click statistics and open the item's deep link. The companion builds holders from a
 * HomeEnvironment, and the host drives playback through start/stop and startPlay/stopPlay.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.statistics.bean.StatisticsBean
import com.heytap.store.base.widget.banner.Banner
import com.heytap.store.base.widget.banner.adapter.BannerAdapter
import com.heytap.store.base.widget.banner.listener.OnBannerListener
import com.heytap.store.base.widget.recycler.BannerIndicatorView
import com.heytap.store.base.widget.recycler.OnSnapPositionChangeListener
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.VideoProvider
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.protobuf.BannerDetails
import com.heytap.store.homemodule.listener.impl.HomeParallaxBannerAction
import com.heytap.store.homemodule.statistics.HomeExposureJson
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.BannerVideoManager
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.utils.scanForActivity
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.widget.VideoCardView
import com.heytap.store.sdk.R

import java.util.Objects

/**
 * isAdapterPageVisible is read in init and in bindData, so it decides whether auto-loop starts off
 * disabled and whether the first page is exposed as soon as data is bound.
 */
class HomeParallaxBannerHolder(
    itemView: View,
    val tabName: String,
    val omsId: String, val isAdapterPageVisible: Boolean) : BaseRViewHolder<HomeDataBean>(
    itemView), VideoProvider {

    /**
     * Set once in init from itemView, which the inflated layout must provide as the Banner itself.
     */
    private var banner: Banner<HomeItemDetail, HomeBannerAdapter>? = null

    /**
     * Assigned by the companion after construction, so it is null during init but available by the
     * time bindData and page changes call changeBgColor.
     */
    var pageChangeListener: PageChangeCallBack? = null

    private var vPageIndicator: BannerIndicatorView? = null


    /**
     * Data index of the last exposure sent; it is kept across binds and page changes so the same
     * index is not reported twice in a row.
     */
    private var exposurePosition = -1

    /**
     * Holds the currently registered callback so the next bind can unregister it before adding its
     * own.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null


    /**
     * When true, changeBgColor sends no colour callbacks; the value is also handed to each new
     * adapter.
     */
    var hasRefreshBgTheme = false
    var tabType = 0

    /**
     * Receives the page's parsed background colour together with the holder's layout height.
     */
    interface PageChangeCallBack {
        fun onBackgroundColorChanged(@ColorInt color: Int, height: Int)
    }

    override fun getControlDelegate() {
    }

    // Nullable overload; does nothing.
    fun setHasRefreshBgTheme(hasRefreshBgTheme: Boolean?) {
    }

    /**
     * The adapter is rebuilt on every bind; roundAngle and hasRefreshBgTheme are only stored here,
     * while tabType is passed on to the video manager.
     */
    class HomeBannerAdapter(list: List<HomeItemDetail>, var banner: Banner<*, *>?, var roundAngle: Boolean, var tabType: Int = 0, private val hasRefreshBgTheme: Boolean) : BannerAdapter<HomeItemDetail, BannerHolder>(list) {
        private val VIDEO_TYPE = 1
        private val IMAGE_TYPE = 2


        private var mBannerVideoManager: BannerVideoManager? = null

        init {
            initVideoManager()
        }

        /**
         * Runs from init, after the BannerAdapter constructor has already stored the list, so
         * mDatas and itemCount are filled when initVideoState reads them.
         */
        private fun initVideoManager() {
            mBannerVideoManager = BannerVideoManager(HomeParallaxBannerAction(banner), tabType).also {
                it.initVideoState(mDatas, VIDEO_TYPE, itemCount)
            }
        }

        /**
         * Any item whose video string is non-empty gets the video page type, even if it also has a
         * pic.
         */
        override fun getItemViewType(position: Int): Int {
            val realPosition = getRealPosition(position)
            if (!TextUtils.isEmpty(getData(realPosition).video)) {
                return VIDEO_TYPE
            }
            return IMAGE_TYPE
        }


        /**
         * Both page views fill the pager, and BannerHolder learns its role from the concrete view
         * type.
         */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
            return if (viewType == VIDEO_TYPE) {
                val videoCardView = VideoCardView(parent.context)
                videoCardView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                BannerHolder(videoCardView)
            } else {
                val imageView = ImageView(parent.context)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                BannerHolder(imageView)
            }
        }

        /**
         * Video pages pass the picture URL to the card as its image; image pages load it through
         * Glide, using the item's backgroundColor (or white if it cannot be parsed) as the
         * placeholder and caching the decoded resource on disk.
         */
        override fun onBindView(holder: BannerHolder, data: HomeItemDetail, position: Int, size: Int) {

            if (holder.getItemViewType() == VIDEO_TYPE) {
                mBannerVideoManager?.onBindViewHolder(holder.videoView!!, position)
                holder.videoView?.imgUrl = data.pic
            } else {
                mBannerVideoManager?.onBindViewHolder(holder.itemView, position)
                Glide.with(holder.itemView.context).load(data.pic).placeholder(ColorDrawable(ThemeUtils.parseColorSafely(data.backgroundColor, Color.WHITE))).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.background!!)
            }
        }

        fun destroy() {
            mBannerVideoManager?.destroy()
        }


        /**
         * Returns null when there is no video manager; the page callback then skips the snap
         * notification.
         */
        fun getOnScrollListener(): OnSnapPositionChangeListener? {
            if (mBannerVideoManager == null) return null
            return mBannerVideoManager?.onScrollListener
        }

        fun updateBannerStatus(status: Boolean) {
            mBannerVideoManager?.updateBannerStatus(status)
        }

    }

    /**
     * Exactly one of background and videoView is non-null, depending on which view onCreateHolder
     * built.
     */
    class BannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        var background: ImageView?
        var videoView: VideoCardView?


        init {
            background = view as? ImageView
            videoView = view as? VideoCardView
            // Force-dark is turned off for image pages so the banner artwork keeps its own
            // colours.
            ThemeUtils.setForceDarkAllowed(false, background)
        }
    }


    init {
        // The cast requires the layout root to be a Banner.
        banner = itemView as Banner<HomeItemDetail, HomeBannerAdapter>
        vPageIndicator = getView(R.id.page_indicator)
        // Hidden pages start without auto-loop; start() turns it back on.
        if (!isAdapterPageVisible) {
            banner?.isAutoLoop(false)
        }

        if (banner != null) {
            val context = if (banner == null) null else banner!!.context
            // The context must be an AppCompatActivity or this cast throws, which ties the banner
            // to the activity lifecycle.
            banner!!.addBannerLifecycleObserver(Objects.requireNonNull(
                context,
                "null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity"
            ) as AppCompatActivity)
        }
        vPageIndicator?.setLightColor(banner!!.context)
    }

    override fun bindData(obj: HomeDataBean) {
        super.bindData(obj)
        var adapter: HomeBannerAdapter? = null
        obj.details?.let {
            // The height is 350dp when the context class is named HomeEventsActivity, otherwise
            // 250dp, and is set before changeBgColor reads it.
            itemView.layoutParams.height = DisplayUtil.dip2px(if("HomeEventsActivity" == context.javaClass.getSimpleName()) 350f else 250f)
            // Rounded corners are requested only when headerInfo.styleFillet equals 1.
            adapter = HomeBannerAdapter(it, banner, (obj.headerInfo?.styleFillet == 1), tabType, hasRefreshBgTheme)
        }

        // The first item's colour is pushed before any swipe, and exposure(1) reports data index 0
        // because exposure subtracts one.
        changeBgColor(0)
        if (isAdapterPageVisible)
            exposure(1);
        // When details is null, the adapter stays null and the banner is given no data.
        banner?.setAdapter(adapter)

        banner?.let {
            // With one real item or none, the indicator is hidden.
            if (it.realCount > 1) {
                vPageIndicator?.visibility = View.VISIBLE
                vPageIndicator?.bindBanner(banner!!)
            } else {
                vPageIndicator?.visibility = View.GONE
            }
            vPageIndicator?.bindBanner(it)
        }

        // Unregistering first keeps repeated binds from stacking callbacks on the same ViewPager2.
        pageChangeCallback?.let { banner?.viewPager2?.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The video manager gets the raw pager position, while the colour lookup uses the
                // position mapped through getRealPosition.
                adapter?.getOnScrollListener()?.onSnapPositionChange(position)
                var realPosition: Int? = adapter!!.getRealPosition(position)

                changeBgColor(realPosition)
                exposure(position);
            }
        }
        pageChangeCallback?.let { banner?.viewPager2?.registerOnPageChangeCallback(it) }

        // Each tap sends a StatisticsBean with the tapped position and item id, plus a Sensors
        // click event that carries module, module_code and ad fields.
        banner?.setOnBannerListener(OnBannerListener<HomeItemDetail> { data: HomeItemDetail?, position: Int ->
            StatisticsBean("301108", "802")
                .setPageCode("0")
                .setCardCode("banner")
                .setItemPos(position.toString())
                .setItemId(data!!.id.toString())
                .statistics()
            val bean: SensorsBean = SensorsBean()
            bean.setValue("module",
                StoreExposureUtils.getModuleName(context,  tabName, this.data.title))
            bean.setValue("module_code", this.data?.id.toString())
            bean.setValue("adId", data.id.toString())
            bean.setValue("adName", data.title)
            bean.setValue("adPosition", position.toString())
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
            // The deep link opens only if an activity can be found from the context and the item
            // has a link.
            scanForActivity(context)?.let { activity ->
            data.link?.let { jumpDeepLink(activity, it) }
            }
        })
    }

    /**
     * A null index or hasRefreshBgTheme suppresses the callback; a missing item or colour is
     * parsed from an empty string with 0 as the fallback.
     */
    internal fun changeBgColor(realPosition: Int?) {
        if (!hasRefreshBgTheme && realPosition != null) {
            pageChangeListener?.onBackgroundColorChanged(
                ThemeUtils.parseColorSafely(
                    data?.details?.getOrNull(realPosition)?.backgroundColor ?: "", 0),
                itemView.layoutParams.height)
        }
    }

    /**
     * Re-selects the current item without animation.
     */
    fun reset() {
        banner?.setCurrentItem(if (banner == null) 0 else banner!!.currentItem, false)
    }

    /**
     * These three calls do nothing unless the banner's adapter is a HomeBannerAdapter.
     */
    override fun destroy() {
        (banner?.adapter as? HomeBannerAdapter)?.destroy()
    }

    override fun startPlay() {
        (banner?.adapter as? HomeBannerAdapter)?.updateBannerStatus(true)
    }

    override fun stopPlay() {
        (banner?.adapter as? HomeBannerAdapter)?.updateBannerStatus(false)
    }

    /**
     * Takes a raw pager position. With infinite looping and itemCount 5, positions 0 and 4 are
     * skipped, and position 2 reports data index 1. Selecting it again sends nothing, because
     * exposurePosition is already 1.
     */
    internal fun exposure(position: Int?) {
        var position = position ?: return
        banner?.let {
            val isInf = it.isInfiniteLoop
            val isFirst = position != null && position == 0
            val isLast = position != null && position + 1 == it.itemCount
            if (isInf && (isFirst || isLast)) {
                return@let
            }
            var pos = position?.minus(1)
            if (exposurePosition == pos) {
                return@let
            }
            exposurePosition = pos!!
            var analyticsJson = HomeExposureJson()
            // The ad fields fall back to empty strings when the item has no id or title.
            val item: HomeItemDetail? = data.details?.get(pos)
            analyticsJson.setModule(
                StoreExposureUtils.getModuleName(context,  tabName, data?.title ?: "")
            )
            analyticsJson.module_code = data?.id.toString()
            analyticsJson.setAdPosition(pos.toString())
            analyticsJson.setAdId(item?.id?.toString() ?: "")
            analyticsJson.setAdName(item?.title ?: "")

            ExposureUtil.getInstance().statisticsExposure(
                Exposure(
                    "storeapp_ad_exp",
                    analyticsJson.getHomeExposureJson()
                )
            )
        }
    }

    /**
     * The current page is exposed before auto-loop is re-enabled and the banner starts.
     */
    fun start() {
        banner?.viewPager2?.currentItem?.let { exposure(it) }
        banner?.isAutoLoop(true)
        banner?.start()
    }

    /**
     * Only stops the banner; auto-loop stays in whatever state start() or init left it.
     */
    fun stop() {
        banner?.stop()
    }
    /**
     * Builds the holder from the parallax banner layout and the environment's tab name, omsId and
     * page visibility.
     */
    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int
        ): BaseRViewHolder<HomeDataBean> {

            return HomeParallaxBannerHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_store_item_parallax_banner_layout, parent, false
                ), homeEnvironment.tabName, homeEnvironment.omsId, homeEnvironment.isAdapterPageBegunVisible
            ).apply {
                // These values are set after the constructor, so init cannot see them; bindData
                // and the page callbacks use them.
                tabType = homeEnvironment.tabType
                pageChangeListener = homeEnvironment.pageChangeListener
            }
        }
    }

}
