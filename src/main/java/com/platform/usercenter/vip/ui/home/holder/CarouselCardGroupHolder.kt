/*
 * Renders a home-page carousel card in one of two layouts, chosen when the holder is created. When
 * ScreenAdapterUtil.isGridLeast8 holds, the card is a horizontal RecyclerView; otherwise it is an
 * auto-playing ViewPager with a page indicator. The factory stores the chosen layout as an Int tag
 * on the root view, and bindData reads that tag back to pick bindDataLinear or bindDataPager, so
 * both must agree on 0 and 1. Each bind rebuilds the adapter from the DTO's contents list and then
 * posts an exposure event, built from every item, to a background thread.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.heytap.member.R
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.CarouselCardDto
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalCarouselBinding
import com.platform.usercenter.vip.databinding.UcvipPortalCarouselViewPagerBinding
import com.platform.usercenter.vip.databinding.UcvipPortalLinearRecycleviewBinding
import com.platform.usercenter.vip.ui.home.PageTransformer.ViewPagerTransformer
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewPagerHelper
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

/**
 * @Description 轮播卡片
 */
class CarouselCardGroupHolder(
    private val context: Context,
    private val rootView: View
) : BaseVH<VipHomeDto.HomeDto>(context, rootView) {

    companion object {
        private const val TAG = "CarouselCardGroupHolder"

        /**
         * Picks the layout once per holder. The tag written here (0 for the list layout, 1 for the
         * pager layout) is the only thing bindData uses to choose how to re-bind the same root
         * view, so a holder never switches layout after creation.
         */
        fun from(parent: ViewGroup): CarouselCardGroupHolder {
            val inflater = LayoutInflater.from(parent.context)
            if (ScreenAdapterUtil.isGridLeast8(parent.context)) {
                val binding = UcvipPortalLinearRecycleviewBinding.inflate(inflater, parent, false)
                binding.root.tag = 0
                return CarouselCardGroupHolder(parent.context, binding.root)
            } else {
                val binding = UcvipPortalCarouselViewPagerBinding.inflate(inflater, parent, false)
                binding.root.tag = 1
                return CarouselCardGroupHolder(parent.context, binding.root)
            }
        }
    }

    /**
     * Tells the first bind apart from later ones: while this is null, the layout manager and
     * spacing decoration have not yet been attached.
     */
    private var mCarouselLinearAdapter: CarouselLinearAdapter? = null

    private var mCarouselViewPagerAdapter: CarouselViewPagerAdapter? = null

    /**
     * Last listener registered on the pager, kept so the next bind can unregister it before adding
     * a listener that captures the new DTO.
     */
    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun initView() {

    }

    /**
     * Non-carousel DTOs are ignored entirely, including the exposure event. For a carousel DTO the
     * exposure event is posted even when the contents list is null or empty and the card is
     * hidden, and showStatistic then sends empty id and URL strings.
     */
    override fun bindData(dto: VipHomeDto.HomeDto) {
        if(dto !is CarouselCardDto) return
        when (rootView.tag as Int) {
            0 -> {
                bindDataLinear(UcvipPortalLinearRecycleviewBinding.bind(rootView), dto)

            }
            1 -> {
                bindDataPager(UcvipPortalCarouselViewPagerBinding.bind(rootView), dto)

            }
        }
        // 曝光埋点
        BackgroundExecutor.runOnWorkThread(Runnable {
            showStatistic(dto)
        })
    }

    /**
     * 大屏：横向列表
     */
    private fun bindDataLinear(binding: UcvipPortalLinearRecycleviewBinding, dto: CarouselCardDto){
        if (dto.contents == null || dto.contents!!.isEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // Runs only on the first bind, since the adapter is assigned just below; adding the
        // decoration again on later binds would stack the spacing.
        if (mCarouselLinearAdapter == null) {
            binding.linearRecycleview.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.linearRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        // A new adapter is built on every bind instead of updating the old one, so the list always
        // shows the items of the DTO just passed in.
        mCarouselLinearAdapter = CarouselLinearAdapter(dto.contents!!)
        binding.linearRecycleview.adapter = mCarouselLinearAdapter
        binding.title.setTitle(dto.title, dto.btnText)
        binding.title.setLinkInfo(dto.linkInfo, false, dto.title)
    }

    /**
     * 小屏
     */
    private fun bindDataPager(binding: UcvipPortalCarouselViewPagerBinding, dto: CarouselCardDto){
        if (dto.contents == null || dto.contents!!.isEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        // Without this removal every rebind would add another listener, and stale listeners would
        // keep driving the indicator with the old list's size.
        mPageChangeListener?.let { binding.autoPlayViewpager.removeOnPageChangeListener(it) }
        val pageChangeListener = object :
            ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The modulo maps the pager position into the item range, and the flag is false at
                // the first and last item and true in between. With 4 items, position 9 gives 1,
                // so true, while position 11 gives 3, the last item, so false. With a single item
                // every position gives 0, so false. The early return on an empty list keeps the
                // modulo from dividing by zero.
                val xfillet = if (((position % dto.contents!!.size) == 0) || ((position % dto.contents!!.size) == (dto.contents!!.size - 1))) {
                    false
                } else {
                    true
                }
                binding.pageIndicator.y(
                    position % dto.contents!!.size,
                    0f,
                    xfillet
                )
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.pageIndicator.u(
                    position % dto.contents!!.size,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.pageIndicator.t(state)
            }
        }
        mPageChangeListener = pageChangeListener
        binding.autoPlayViewpager.addOnPageChangeListener(pageChangeListener)
        // A single banner gets no auto-play and no indicator. With two or more, pages advance
        // every 5000 ms and the indicator gets one dot per item, starting at the first.
        if (dto.contents!!.size == 1) {
            binding.autoPlayViewpager.setAutoPlay(false)
            //指示器不显示
            binding.pageIndicator.visibility = View.GONE
        } else {
            binding.autoPlayViewpager.setAutoPlay(true)
            binding.autoPlayViewpager.setDelayTime(5000L)
            binding.pageIndicator.setDotsCount(dto.contents!!.size)
            binding.pageIndicator.setCurrentPosition(0)
            //指示器显示
            binding.pageIndicator.visibility = View.VISIBLE
        }
        // The adapter is replaced on each bind, then auto-play is started and the page transformer
        // receives the module size dimension in pixels.
        mCarouselViewPagerAdapter = CarouselViewPagerAdapter(dto.contents!!)
        binding.autoPlayViewpager.adapter = mCarouselViewPagerAdapter
        binding.autoPlayViewpager.startAutoPlay()
        binding.autoPlayViewpager.setPageTransformer(
            false, ViewPagerTransformer(
                context.resources.getDimensionPixelOffset(
                    R.dimen.usercenter_ui_size_moudle_m
                )
            )
        )
        binding.title.setTitle(dto.title, dto.btnText)
        binding.title.setLinkInfo(dto.linkInfo, false, dto.title)
    }

    /**
     * Holds the list it is given without copying it. Every page is built fresh in instantiateItem
     * and removed in destroyItem, so no page views are kept between positions.
     */
    class CarouselViewPagerAdapter :
        PagerAdapter {//getCount 返回 Int.MAX_VALUE，通过 ViewPagerHelper 换算真实位置，实现无限循环滚动
        private val mList: MutableList<CarouselCardDto.ItemData>

        constructor(mList: MutableList<CarouselCardDto.ItemData>) : super() {
            this.mList = mList
        }

        override fun getCount(): Int {
            return Int.MAX_VALUE
        }

        /**
         * instantiateItem returns the page's root view as its key, so a view matches a key only
         * when it is that same object.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding = UcvipPortalCarouselBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                false
            )
            PressAnimHelper.setAnimation(binding.ll)
            // The real index is computed once and captured by the click listener below, so a tap
            // reports the banner's index in the list rather than the pager's virtual position.
            val realPosition = ViewPagerHelper.getRealPosition(position, mList.size)
            // When the URL is empty no load happens, and the ImageView keeps what the layout
            // defines. The third argument is 16 dp converted to pixels.
            if (!TextUtils.isEmpty(mList[realPosition].imageUrl)) {
                ImageLoaderUtil.loadImageView(
                    binding.iv,
                    mList[realPosition].imageUrl,
                    McDisplayUtil.dip2px(container.context, 16f)
                )
            }
            // A tap opens the banner's link first and then sends a click event carrying the banner
            // id, its real index and the link, plus a track id derived from the link.
            binding.ll.setOnClickListener {
                DeepLinkUtil.deepLink(container.context, mList[realPosition].linkInfo)
                val map = mutableMapOf<String, String>()
                map["banner_id"] = mList[realPosition].id.toString()
                map["index"] = realPosition.toString()
                map["jump_url"] = mList[realPosition].linkInfo
                DyBuryingPointMethod.clickStatisticMap(
                    "index",
                    "lunbo_click",
                    "",
                    null,
                    "native_page",
                    map,
                    TrackIdUtil.getTrackId(mList[realPosition].linkInfo)
                )
            }
            //设置imageview的 width和height
            val w: Int = DyUtilMethod.getNormalContentWidth()
            val scale = 2.66  //宽高的比例
            // Height follows width at 2.66:1 and is truncated toward zero. For a width of 1000 px,
            // 1000 / 2.66 = 375.94, so the height is 375 px.
            val h = (w / scale).toInt()
            binding.iv.layoutParams.width = w
            binding.iv.layoutParams.height = h
            // Assigning the same params object back makes the view request a new layout, so the
            // changed size takes effect.
            binding.iv.layoutParams = binding.iv.layoutParams
            // The page is added to the container before it is returned, and destroyItem later
            // removes this same view.
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Adapter for the wide-screen list: one CarouselItemHolder per item, bound by list index, with
     * no looping.
     */
    class CarouselLinearAdapter(private val mList: MutableList<CarouselCardDto.ItemData>) :
        RecyclerView.Adapter<BaseVH<CarouselCardDto.ItemData>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<CarouselCardDto.ItemData> {
            return CarouselItemHolder.from(parent)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(
            holder: BaseVH<CarouselCardDto.ItemData>,
            position: Int
        ) {
            holder.bindData(mList[position])
        }

    }

    /**
     * Joins the items into comma-terminated strings in which every value, the last included, is
     * followed by a comma. Ids of 0 are skipped, and so are empty track ids or links. For example,
     * ids 3, 0, 7 give "3,7,". Track ids are passed as the separate last argument, not inside the
     * extra map. A null DTO or list still sends the event, with empty strings.
     */
    private fun showStatistic(dto: CarouselCardDto?) {
        var trackIds = ""
        var jumpUrls = ""
        var bannerIds = ""
        if (dto != null && dto.contents != null) {
            for (data in dto.contents!!) {
                if (data.id != 0) {
                    if (TextUtils.isEmpty(bannerIds)) bannerIds = "${data.id},"
                    else bannerIds += "${data.id},"
                }
                var trackId = TrackIdUtil.getTrackId(data.linkInfo)
                if (!TextUtils.isEmpty(trackId)) {
                    if (TextUtils.isEmpty(trackIds)) trackIds = "$trackId,"
                    else trackIds += "$trackId,"
                }
                var jumpUrl = data.linkInfo
                if (!TextUtils.isEmpty(jumpUrl)) {
                    if (TextUtils.isEmpty(jumpUrls)) jumpUrls = "$jumpUrl,"
                    else jumpUrls += "$jumpUrl,"
                }
            }
        }
        val extra = mapOf(
            "banner_id" to bannerIds,
            "jump_url" to jumpUrls
        )
        DyBuryingPointMethod.showStatisticMap(
            "index",
            "lunbo_view",
            "",
            null,
            "native_page",
            extra,
            trackIds
        )
    }

}
