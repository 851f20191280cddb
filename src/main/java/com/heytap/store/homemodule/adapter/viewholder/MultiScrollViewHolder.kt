/*
 * Binds a home-page module made of an optional header, an optional image banner and a horizontally
 * scrolling grid of items. The companion maps view type 823 to type 0 and 815 to type 1, and that
 * type decides which style field gives the row count and is handed to the adapter. A bind goes
 * from bindData to setContent, which first shows or hides the header and banner, then works out
 * one row count. That count is pushed to the item decoration, the layout manager and the adapter
 * together, and only then is the item list handed to the adapter. Theme colour changes reach only
 * the header's title and "more" text.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.ImageSizeUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.MultiScrollAdapter
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.view.NoInterceptViewPager
import com.heytap.store.homemodule.widget.HomeCardPendantView
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R

class MultiScrollViewHolder(
    itemView: View,
    var type: Int,
    var tabName: String = "",
    var omsId: String = "",
    var sectionId: String = ""
) : BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {
    private val headerLayout: HomeProductHeaderLayout = itemView.findViewById(R.id.id_title_layout)
    private val adImg: ImageView = itemView.findViewById(R.id.id_goods_top_img)
    private val bannerLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.id_goods_top_constraint) }
    private val bannerCardPendant by lazy { itemView.findViewById<HomeCardPendantView>(R.id.id_goods_top_cardpendant) }
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.id_goods_grid_view)
    /**
     * Horizontal grid, so spanCount is the number of rows; it starts at 1 and setContent replaces
     * it on every bind.
     */
    private var gridLayoutManger = CrashCatchGridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false).also {
        it.isAutoMeasureEnabled = true
        it.isItemPrefetchEnabled = true }
    private lateinit var adapter: MultiScrollAdapter
    private val edge by lazy { context.resources.getDimensionPixelSize(R.dimen.pf_home_base_content_padding_horizontal) }
    /**
     * Built once with 0 rows; setContent only changes its spanCount, so the same decoration object
     * is never added twice.
     */
    private val itemDecoration = getItemDecoration(0)

    companion object : HolderCreator {
        // Any other view type yields null, and sectionId is left at its empty default for both
        // types.
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean>? {
            return when (viewType) {
                823 -> MultiScrollViewHolder(
                    inflateItemView(R.layout.pf_home_multi_scroll_layout, parent),
                    0, homeEnvironment.tabName, homeEnvironment.omsId
                )

                815 -> MultiScrollViewHolder(
                    inflateItemView(R.layout.pf_home_multi_scroll_layout, parent),
                    1,
                    homeEnvironment.tabName, homeEnvironment.omsId
                )

                else -> null
            }
        }
    }

    /**
     * Does nothing when the bound data has no headerInfo; only the banner image is handled,
     * logging a click with an empty adId and position -1 before opening headerInfo.picLink.
     */
    private val onClicked = View.OnClickListener{view->
        val headerInfo = data.headerInfo?:return@OnClickListener
        when(view){
            adImg->{
                val sensorsBean = SensorsBean()
                sensorsBean.setValue("module",StoreExposureUtils.getModuleName(context,tabName,data.title))
                sensorsBean.setValue("module_code",data?.id.toString())
                sensorsBean.setValue("adId","")
                sensorsBean.setValue("adName",headerInfo.title)
                sensorsBean.setValue("adPosition",-1)
                StatisticsUtil.sensorsStatistics("storeapp_ad_clk",sensorsBean)
                jumpDeepLink(context as Activity, headerInfo.picLink)
            }
        }
    }

    init {
        // keep the enclosing pager from intercepting this list's horizontal scrolls
        recyclerView.setTag(NoInterceptViewPager.DO_NOT_INTERCEPT_KEY, "do_not_intercept")
        setType()
        // The layout manager is attached before the adapter, and the adapter gets the type fixed
        // at construction, so the type cannot change for this holder.
        recyclerView.layoutManager = gridLayoutManger
        recyclerView.addItemDecoration(itemDecoration)
        adapter = MultiScrollAdapter(itemView.context, type, tabName, omsId, sectionId)
        recyclerView.adapter = adapter
        adImg.setOnClickListener(onClicked)
        // Rounds the banner image's corners with the shared item radius and turns on clipping so
        // the image is cut to that shape.
        adImg.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    itemView.resources.getDimension(R.dimen.pf_home_base_item_radius)
                )
                view.clipToOutline = true
            }
        }
    }

    private fun setType() {

    }

    private fun getItemDecoration(rowCnt: Int): MultiScrollItemDecoration {
        // Both branches build the same six spacing values: 4dp, 4dp, 0, 0, then the horizontal
        // content padding twice.
        return when (type) {
            1 ->
                MultiScrollItemDecoration(
                    rowCnt,
                    arrayOf(
                        DisplayUtil.dip2px(4f),
                        DisplayUtil.dip2px(4f),
                        0,
                        0,
                        edge,
                        edge
                    )
                )
            else -> MultiScrollItemDecoration(
                rowCnt,
                arrayOf(
                    DisplayUtil.dip2px(4f),
                    DisplayUtil.dip2px(4f),
                    0,
                    0,
                    edge,
                    edge
                )
            )
        }
    }

    /**
     * Type 1 reads goodsShowLine and other types read mediaPicShowLine; a missing style or value
     * gives 1.
     */
    private fun getShowLines(homeDataBean: HomeDataBean): Int {
        val showLines =
            if (type == 1) homeDataBean.styleInfo?.goodsShowLine else homeDataBean.styleInfo?.mediaPicShowLine
        return showLines ?: 1
    }

    private fun setBannerData(mHeaderInfo: HomeItemHeaderInfo) {
        // The banner shows only when isShowPic is set and the picture URL is not blank; otherwise
        // the whole banner area is hidden.
        if (mHeaderInfo.isShowPic && !mHeaderInfo.pic.isNullOrBlank()) {
            bannerLayout.visibility = View.VISIBLE
            if (mHeaderInfo.pendantShow) {
                bannerCardPendant.setAdvertInfo(
                    mHeaderInfo.advertPendantInfo,
                    StoreExposureUtils.getModuleName(context, tabName, data.title),
                    data?.id.toString()
                )
            } else {
                bannerCardPendant.visibility = View.GONE
            }
            // A positive scaled height is used as the image height; a result of 0 or less falls
            // back to a fixed 300 px.
            ImageSizeUtil.getImageScaleHeight(mHeaderInfo.pic, edge * 2)
                .takeIf { it > 0 }?.let {
                    adImg.layoutParams?.height = it
                } ?: kotlin.run { adImg.layoutParams?.height = 300 }
            ImageLoader.load(mHeaderInfo.pic, adImg)
        } else {
            bannerLayout.visibility = View.GONE
        }
    }

    private fun setOutSideContent(bean: HomeDataBean) {
        bean.headerInfo?.also {
            // The banner is made visible here first and setBannerData may hide it again, so its
            // final state always follows the header's picture flags.
            bannerLayout.visibility = View.VISIBLE
            headerLayout.visibility = View.VISIBLE
            headerLayout.updateHeaderInfo(bean, tabName)
            setBannerData(it)
        } ?: run {
            headerLayout.visibility = View.GONE
            bannerLayout.visibility = View.GONE
        }
    }

    override fun onTextColorChanged(color: String?) {
        // Failures while recolouring the header are swallowed so a theme change cannot break the
        // list.
        try {
            headerLayout.setTitleColor(color)
            headerLayout.setMoreColor(color)
        } catch (e: Exception) {
        }
    }

    fun setContent(homeDataBean: HomeDataBean) {
        setOutSideContent(homeDataBean)
        // The row count is capped by the item count and floored at 1: 2 lines with 5 items gives
        // 2, 3 lines with 2 items gives 2, and an empty list gives 0, raised to 1.
        var rowCnt = getShowLines(homeDataBean)
        // A null details list counts as one item here, so it yields 1 row, and the adapter is then
        // given an empty list.
        val listSize = homeDataBean.details?.size ?: 1
        rowCnt = if (rowCnt < listSize) rowCnt else listSize
        rowCnt = if (rowCnt > 0) rowCnt else 1
        // Decoration, layout manager and adapter must all get the same row count or spacing and
        // item placement would disagree.
        itemDecoration.spanCount = rowCnt
        gridLayoutManger.spanCount = rowCnt
        adapter.moduleName = homeDataBean.title
        adapter.productClassId = homeDataBean.id.toString()
        adapter.rowCount = rowCnt
        adapter.setData(homeDataBean.details ?: ArrayList())
    }

    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        // A null bean leaves the views as they were last bound.
        if (bean != null) setContent(bean)
    }
}
