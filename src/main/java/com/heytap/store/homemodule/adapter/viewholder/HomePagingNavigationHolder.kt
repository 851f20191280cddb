/*
 * Shows a home-page module of navigation icons as swipeable pages, one RecyclerView per page
 * inside a ViewPager2. The companion picks the phone or pad holder. On bind, bindData reads row
 * and column counts from the style info, splits the item list into pages of row × col items, and
 * sizes the container to fit one page. It then sets up the indicator and background and hands the
 * pages to the inner adapter. A layout listener binds the same bean again when the item width
 * changes, so sizes computed from the screen width stay current.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.recycler.BannerIndicatorView
import com.heytap.store.base.widget.recyclerview.BaseRVAdapter
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.data.HomeItemStyleInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.setForceDarkAllowed
import com.heytap.store.homemodule.view.NoInterceptViewPager
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.sdk.R

import kotlin.math.ceil

private const val TAG = "HomePagingNavigationHolder"
/**
 * Fallback sizes for when the style info gives none: columns are clamped to MIN_COL..MAX_COL (3 to
 * 5) and rows are kept at least MIN_ROW.
 */
private const val DEFAULT_ROW = 2

private const val DEFAULT_COL = 5

private const val MIN_ROW = 1
private const val MIN_COL = 3
private const val MAX_COL = 5

internal val clickedIcon = mutableMapOf<Int, Long>()

class HomePagingNavigationHolder(
    view: View,
    private val tabName: String,
    private val omsId: String
) : BaseRViewHolder<HomeDataBean>(view), OnThemeChangedListener {

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            // Pad environments get their own holder type and layout; every other environment uses
            // this class.
            return if (homeEnvironment.isPad) {
                HomePagingNavigationPadHolder(
                    inflateItemView(R.layout.pf_home_store_item_paging_pad_navigation, parent),
                    homeEnvironment.tabName,
                    homeEnvironment.omsId
                )
            } else {
                HomePagingNavigationHolder(
                    inflateItemView(R.layout.pf_home_store_item_paging_navigation, parent),
                    homeEnvironment.tabName,
                    homeEnvironment.omsId
                )
            }
        }
    }

    // Stays null until calculateItemSize runs in bindData; configHeight treats null as a height of
    // 0.
    private var itemSize: Point? = null

    private val viewpager: ViewPager2 = getView(R.id.home_store_navigation_vp)
    private val indicator: BannerIndicatorView =
        getView(R.id.home_store_navigation_indicator)
    private val background: ImageView = getView(R.id.home_store_navigation_bg)
    private val headerLayout: HomeProductHeaderLayout =
        getView(R.id.home_store_navigation_header)
    private val frameContainer: ViewGroup =
        getView(R.id.home_store_navigation_container)
    // These dimensions are resolved from resources on first use and cached for the life of the
    // holder.
    private val paddingBottom by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_padding_bottom)
    }
    private val paddingHorizontal by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_padding_horizontal)
    }
    private val spacingVertical by lazy {
        context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_spacing_vertical)
    }

    // Each page of the ViewPager2 is one adapter item, holding the slice of icons for that page.
    private val adapter by lazy {
        object :

            BaseRVAdapter<HomePagingNavigationData, HomePagingNavigationInnerHolder>(null) {
            /**
             * Set in init before the pager creates any page holder, so every inner holder receives
             * the module's tab name.
             */
            var tabName = ""

            override fun convert(
                holder: HomePagingNavigationInnerHolder,
                data: HomePagingNavigationData
            ) {
                holder.bindData(data)
            }

            override fun onCreateDefViewHolder(
                parent: ViewGroup, viewType: Int
            ): HomePagingNavigationInnerHolder {
                // The RecyclerView is created in code with MATCH_PARENT on both axes, because
                // ViewPager2 rejects pages that do not fill it.
                val rv = RecyclerView(this@HomePagingNavigationHolder.context)
                rv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return HomePagingNavigationInnerHolder(rv, tabName)
            }
        };
    }

    init {
        viewpager.apply {
            this.adapter = this@HomePagingNavigationHolder.adapter
            this@HomePagingNavigationHolder.adapter.tabName = tabName
            this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Exposure is checked again on each page change, so icons revealed by swiping are
                // reported, not only those on the first page.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    ExposureUtil.getInstance()
                        .setScrolledPercentsCondition(ExposureScrolledPercentsCondition(Integer.MAX_VALUE))
                    ExposureUtil.getInstance().delayExposure(viewpager)
                }
            })
        }
        setForceDarkAllowed(false, background, indicator)

        // Rebind when the width changes after the first layout
        itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Bind the current data again only after a real earlier layout (positive old
                // width) and only when the width differs, so the first layout does not trigger a
                // second bind.
                val oldWidth = oldRight - left
                val newWidth = right - left
                if (oldWidth > 0 && (oldWidth != newWidth)) {
                    bindData(data)
                }
            }
        })
    }

    private fun calculateItemSize() {
        // The width is always a fifth of the screen width minus both side paddings, whatever the
        // column count. For example, a 1080 px screen with 24 px padding gives (1080 − 48) / 5 =
        // 206 px.
        val width = (DisplayUtil.getScreenWidth(context) - (paddingHorizontal * 2)) / 5
        val height = context.resources.getDimensionPixelSize(R.dimen.pf_home_navigation_item_height)
        itemSize = Point(width, height)
    }

    private fun chunkData(
        countPerPage: Int,
        row: Int,
        col: Int,
        itemSize: Point?,
        list: List<HomeItemDetail>,
        headerInfo: HomeItemHeaderInfo?,
        moduleCode: String,
        statisticTitle: String
    ): List<HomePagingNavigationData> {
        val dataList = ArrayList<HomePagingNavigationData>()
        var pageCnt = 0
        // The list passed to the chunked transform is valid only inside that call, so toList()
        // copies it. For example, 12 items at 10 per page give page 0 with 10 items and page 1
        // with 2.
        list.chunked(countPerPage) {
            dataList.add(
                HomePagingNavigationData(
                    row, col, itemSize, pageCnt, it.toList(), headerInfo, moduleCode, statisticTitle
                )
            )
            pageCnt++
        }
        return dataList
    }

    private fun configHeight(row: Int, pageCnt: Int) {
        frameContainer.apply {
            layoutParams = layoutParams.also {
                // The extra bottom padding is added only when there are several pages, which is
                // also when the indicator is shown.
                val paddingShouldAdd = if (pageCnt > 1) paddingBottom else 0
                // Height is rows × item height plus the gaps between rows plus 4 dp. For example,
                // 2 rows of 80 px with 10 px spacing and 20 px padding give 160 + 10 + 20 + 4 dp.
                it.height =
                    (itemSize?.y ?: 0) * row + spacingVertical * (row - 1) + paddingShouldAdd + DisplayUtil.dip2px(4f)
            }
        }
    }

    private fun configScroll(pageCnt: Int) {
        // The tag is set only when there are several pages to swipe; with one page it is cleared
        // to null and the indicator is hidden.
        viewpager.setTag(
            NoInterceptViewPager.DO_NOT_INTERCEPT_KEY,
            if (pageCnt > 1) "do_not_intercept" else null
        )
        indicator.visibility = if (pageCnt > 1) View.VISIBLE else View.GONE
    }


    private fun configThemeStyle(
        styleInfo: HomeItemStyleInfo?, headerInfo: HomeItemHeaderInfo?
    ) {
        val hasBgColor = styleInfo != null && styleInfo.backgroundColor.isNotBlank()
        val hasBgPic = styleInfo != null && styleInfo.backgroundPic.isNotBlank()

        // Any earlier Glide load into this recycled view is cancelled first, so an image from a
        // previous bind cannot appear later.
        Glide.with(context).clear(background)
        background.visibility = if (hasBgColor || hasBgPic) {
            // A light indicator color is used over a background and a dark one when the background
            // is hidden.
            indicator?.setLightColor(context)
            View.VISIBLE
        } else {
            indicator?.setDarkColor(context)
            View.GONE
        }
        if (hasBgPic) {
            // The background color, parsed with 0 as its fallback, serves as the placeholder while
            // the picture loads. A color alone is drawn as a ColorDrawable.
            Glide.with(context).load(styleInfo!!.backgroundPic)
                .placeholder(ColorDrawable(ThemeUtils.parseColorSafely(styleInfo.backgroundColor, 0))).into(
                    background
                )
        } else if (hasBgColor) {
            Glide.with(context)
                .load(ColorDrawable(ThemeUtils.parseColorSafely(styleInfo!!.backgroundColor, 0)))
                .into(background)
        }
    }

    override fun onTextColorChanged(textColor: String?) {
        // Any exception from the header while recoloring is swallowed, so a theme change never
        // fails the caller.
        try {
            headerLayout.setTitleColor(textColor)
            headerLayout.setMoreColor(textColor)
        } catch (e: Exception) {
        }
    }

    override fun bindData(bean: HomeDataBean?) {
        // Empty or missing details leave the views as the last bind set them.
        super.bindData(bean)
        bean ?: return
        if (bean.details.isNullOrEmpty()) {
            return
        }
        bindExposure(
            viewpager,
            pageId = "100",
            module = StoreExposureUtils.getModuleName(
                context, tabName, bean.title
            ),
            moduleCode = bean.moduleCode
        )
        if (bean.headerInfo == null) {
            headerLayout.visibility = View.GONE
        } else {
            headerLayout.visibility = View.VISIBLE
            headerLayout.updateHeaderInfo(bean, tabName)
        }

        val col =
            (bean.styleInfo?.fieldNumPerLine ?: DEFAULT_COL).coerceIn(MIN_COL, MAX_COL)
        val row =
            (bean.styleInfo?.fieldShowLine ?: DEFAULT_ROW).coerceAtLeast(MIN_ROW)

        val countPerPage = row * col
        // Page count rounds up. For example, 7 items with 1 row of 4 columns give ceil(7 / 4) = 2
        // pages.
        val pageCnt = ceil((bean.details?.size ?: 0).toFloat() / countPerPage).toInt()
        if (pageCnt <= 0) {
            return
        }
        // The item size must be computed before configHeight and chunkData, because both read it.
        calculateItemSize()
        configHeight(row, pageCnt)
        configScroll(pageCnt)
        configThemeStyle(bean.styleInfo, bean.headerInfo)
        adapter.replaceData(
            chunkData(
                countPerPage,
                row,
                col,
                itemSize,
                bean.details!!,
                bean.headerInfo,
                bean.id.toString(),
                bean.title
            )
        )
        // The indicator is bound after replaceData, so it sees the new page count.
        indicator.bindViewPager2(viewpager)
    }
}
