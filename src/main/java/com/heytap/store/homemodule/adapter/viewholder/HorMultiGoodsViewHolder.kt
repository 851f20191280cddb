/*
 * Binds one home-page module, a HomeDataBean, into a card with an optional header, an optional
 * banner image and a nested RecyclerView of goods. The creator passes in the adapter, layout
 * manager and decoration, and they are attached once at construction. bindData calls setContent.
 * setContent first updates the header and banner through setOutSideData and setBannerData, then
 * configures the shared HorMultiGoodsAdapter and hands it the detail list. A banner click reports
 * an ad-click event and opens the header's picLink.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.base.core.util.ImageSizeUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.homemodule.adapter.HorMultiGoodsAdapter
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.widget.HomeCardPendantView
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R

open class HorMultiGoodsViewHolder @JvmOverloads constructor(
    itemView: View,
    horMultiGoodsAdapter: HorMultiGoodsAdapter,
    layoutManager: RecyclerView.LayoutManager,
    decoration: RecyclerView.ItemDecoration?,
    viewType: Int,
    spanCount: Int,
    tabName: String = ""
) : BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {

    private val headerLayout = itemView.findViewById<HomeProductHeaderLayout>(R.id.id_title_layout)
    private val bannerImg = itemView.findViewById<ImageView>(R.id.id_goods_top_img)
    /**
     * Resolved on first access, which at the latest is the first bind, because setOutSideData sets
     * its visibility on every call.
     */
    private val bannerLayout by lazy {
        itemView.findViewById<ConstraintLayout>(R.id.id_goods_top_constraint)
    }
    private val bannerCardPendant by lazy {
        itemView.findViewById<HomeCardPendantView>(R.id.id_goods_top_cardpendant)
    }
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.id_goods_grid_view)
    /**
     * If this is a LinearLayoutManager, which includes grid managers, setContent replaces its
     * prefetch count with the size of each bound list.
     */
    val layoutManager: RecyclerView.LayoutManager
    val decoration: RecyclerView.ItemDecoration?
    val horMultiGoodsAdapter: HorMultiGoodsAdapter
    val viewType: Int
    val spanCount: Int
    /**
     * Horizontal content padding in pixels; setBannerData passes twice this value to ImageSizeUtil
     * when it sizes the banner.
     */
    private val edge by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding_horizontal)
    }

    /**
     * Clicks without headerInfo are ignored, and only bannerImg is handled. Every other view falls
     * through to the empty branch.
     */
    private val onClicked = View.OnClickListener {
        val headerInfo = data.headerInfo ?: return@OnClickListener
        when (it) {
            bannerImg -> {
                // The event carries the module name, the module id and the header title as adName;
                // adId is empty and adPosition is fixed at -1.
                val sensorsBean = SensorsBean()
                sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, data.title))
                sensorsBean.setValue("module_code", data?.id.toString())
                sensorsBean.setValue("adId", "")
                sensorsBean.setValue("adName", headerInfo.title)
                sensorsBean.setValue("adPosition", -1)
                StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
                // The deep link jump needs an Activity, so the holder's context is cast to one
                // here.
                jumpDeepLink(context as Activity, headerInfo.picLink)
            }
            else -> {
            }
        }
    }

    /**
     * The fields must be assigned before initRecycleView runs, because it reads layoutManager,
     * decoration and the adapter. tabName is declared further down, so its initializer runs after
     * this block and nothing here may read it.
     */
    init {
        this.layoutManager = layoutManager
        this.decoration = decoration
        this.horMultiGoodsAdapter = horMultiGoodsAdapter
        this.viewType = viewType
        this.spanCount = spanCount

        initRecycleView()
        bannerImg.setOnClickListener(onClicked)
        // Rounds the banner's corners to the shared item radius. The rectangle is rebuilt from the
        // view's current size each time the outline is queried.
        bannerImg.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    itemView.resources.getDimension(R.dimen.pf_home_base_item_radius)
                )
                // Clipping is switched on inside the callback, so the round rect also clips the
                // image's content and not only its shadow.
                view.clipToOutline = true
            }
        }
    }


    companion object {

        /**
         * Each call builds a new grid manager. The lazy delegate is read at return, so nothing is
         * cached between calls.
         */
        fun createProductGridLayoutManager(context: Context, spanCount: Int): CrashCatchGridLayoutManager {
            val crashCatchGridLayoutManager by lazy {
                val temp = object : CrashCatchGridLayoutManager(context, spanCount) {}
                temp.apply {
                    setItemPrefetchEnabled(true)
                    // Prefetches 20 items while scrolling; a later setContent overwrites this with
                    // the actual list size.
                    initialPrefetchItemCount = 20
                }
            }
            return crashCatchGridLayoutManager
        }

        fun createProductLinearLayoutManager(context: Context): CrashCatchLinearLayoutManager {
            val crashCatchLinearLayoutManager by lazy {
                // The same as the grid variant: a new prefetching linear manager on every call.
                val temp = object : CrashCatchLinearLayoutManager(context) {}
                temp.apply {
                    setItemPrefetchEnabled(true)
                    initialPrefetchItemCount = 20
                }
            }
            return crashCatchLinearLayoutManager
        }
    }

    /**
     * Read when a click is handled and at bind time, and may be reassigned after construction.
     */
    var tabName: String = tabName

    private fun initRecycleView() {
        //固定宽高。提升性能
        recyclerView.setHasFixedSize(true)
        // Keeps 20 off-screen item views around without rebinding them.
        recyclerView.setItemViewCacheSize(20)
        recyclerView.setDrawingCacheEnabled(true)
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        // The manager and decoration are attached before the adapter, so the first layout pass
        // already uses them.
        recyclerView.layoutManager = layoutManager
        decoration?.let {
            recyclerView.addItemDecoration(it)
        }
        recyclerView.adapter = horMultiGoodsAdapter
    }

    private fun setBannerData(info: HomeItemHeaderInfo) {
        // The banner shows only when isShowPic is set and pic is not blank. Otherwise the whole
        // banner block is hidden and the rest is skipped.
        if (info.isShowPic && info.pic.isNotBlank()) {
            bannerLayout.visibility = View.VISIBLE
        } else {
            bannerLayout.visibility = View.GONE
            return
        }

        if (info.pendantShow) {
            // The pendant gets the same module name and id string that the click event reports.
            bannerCardPendant.setAdvertInfo(info.advertPendantInfo, StoreExposureUtils.getModuleName(context, tabName, data.title), data?.id.toString())
        } else {
            bannerCardPendant.visibility = View.GONE
        }

        // fall back to a fixed height when the image size is unknown
        val bannerHeight = ImageSizeUtil.getImageScaleHeight(info.pic, 2 * edge).let { if (it <= 0) 300 else it }
        // A non-positive size result falls back to 300 px. For example, 0 or -1 gives 300, while
        // 450 is used as is. Only the height is changed.
        bannerImg.layoutParams?.let { lp ->
            lp.height = bannerHeight
        }
        ImageLoader.load(info.pic, bannerImg)
    }

    private fun setOutSideData(bean: HomeDataBean?) {
        // Both views are made visible first; setBannerData may then hide bannerLayout again if
        // there is no usable picture.
        if (bean?.headerInfo != null) {
            headerLayout.visibility = View.VISIBLE
            bannerLayout.visibility = View.VISIBLE
            headerLayout.updateHeaderInfo(bean,tabName)
            // headerInfo was checked non-null in the condition above.
            setBannerData(bean.headerInfo!!)
        } else {
            headerLayout.visibility = View.GONE
            bannerLayout.visibility = View.GONE
        }
    }

    /**
     * A null bean or null details binds an empty list, which clears the nested list.
     */
    fun setContent(bean: HomeDataBean?) {
        setOutSideData(bean)
        val contentList = bean?.details ?: mutableListOf<HomeItemDetail>()
        val layoutManager = layoutManager
        // Grid managers also pass this check, so either manager prefetches exactly as many items
        // as the list holds.
        if (layoutManager is LinearLayoutManager) {
            layoutManager.initialPrefetchItemCount = contentList.size
        }

        // A missing styleInfo or cardType counts as 2. Both null and 2 give the simple style; 1
        // does not.
        horMultiGoodsAdapter.isSimpleStyle = (bean?.styleInfo?.cardType ?: 2) == 2
        horMultiGoodsAdapter.moduleName = bean?.title ?: ""
        horMultiGoodsAdapter.productClassId = bean?.id?.toString() ?: ""
        // The list is handed over last, so the items are bound with the style, module name and
        // class id set above.
        horMultiGoodsAdapter.setDataList(contentList)
    }

    override fun bindData(bean: HomeDataBean?) {
        // Runs the base binding before this holder's own content is set.
        super.bindData(bean)
        setContent(bean)
    }

    override fun onTextColorChanged(colorStr: String?) {
        // Any exception from the header's colour setters is swallowed, so a bad colour string
        // leaves the colours unchanged.
        try {
            headerLayout.setTitleColor(colorStr)
            headerLayout.setMoreColor(colorStr)
        } catch (e: Exception) {
        }
    }
}
