/*
 * Shows a home-page card made of a header, an optional banner image and a nested product list. The
 * companion's create picks the nested adapter and layout manager by isPad: a horizontal linear
 * list with spacing decoration on tablets, otherwise a two-column grid with side margins. It then
 * builds the holder, whose init attaches both to the nested RecyclerView and wires the banner
 * click. Each bindData pushes the details into the nested adapter, then shows the header and
 * banner from headerInfo or hides both. The click handler reads the bound data only when tapped,
 * so it always uses the most recent bind.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.ImageSizeUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.ProductGridContentListAdapter
import com.heytap.store.homemodule.adapter.decoration.LinearHorizontalItemDecoration
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.widget.HomeCardPendantView
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R

/**
 * 产品列表 两列展示 标题，标题描述，文字颜色
 *
 */
class HomeProductGridViewHolder(
    val adapter: ProductGridContentListAdapter,
    val layoutManager: RecyclerView.LayoutManager,
    itemView: View,
    private val tabName: String,
    omsId: String
) : BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {
    /**
     * Side padding in pixels; it is doubled and passed with the picture to compute the banner
     * height.
     */
    private val edge by lazy {
        context.resources.getDimensionPixelSize(
            R.dimen.pf_home_base_content_padding
        )
    }

    /**
     * The view lookups are lazy and run on first access; init touches contentList and bannerImg,
     * so those two are resolved while the holder is being built.
     */
    private val contentList by lazy {
        itemView.findViewById<RecyclerView>(R.id.product_grid_content_list)
    }

    private val bannerImg by lazy {
        itemView.findViewById<ImageView>(R.id.product_grid_top_img)
    }

    private val bannerLayout by lazy {
        itemView.findViewById<ConstraintLayout>(R.id.product_grid_top_constraint)
    }
    private val bannerCardPendant by lazy {
        itemView.findViewById<HomeCardPendantView>(R.id.product_grid_top_cardpendant)
    }
    private val headerLayout by lazy {
        itemView.findViewById<HomeProductHeaderLayout>(R.id.id_title_layout)
    }

    // 点击事件
    private val onClicked = View.OnClickListener { view ->
        data.headerInfo?.let {
            // The listener is attached only to bannerImg, and this check keeps any other view that
            // shares it from reporting a click or navigating.
            if (view == bannerImg) {
                val sensorsBean = SensorsBean()
                sensorsBean.setValue(
                    "module",
                    StoreExposureUtils.getModuleName(context, tabName, data.title)
                )
                // When id is null, the safe call yields null and toString gives the text "null",
                // not an empty value.
                sensorsBean.setValue("module_code", data?.id.toString())
                sensorsBean.setValue("adId", "")
                sensorsBean.setValue("adName", it.title)
                sensorsBean.setValue("adPosition", -1)
                StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
                // The holder's context must be an Activity, or this cast throws.
                jumpDeepLink(
                    context as Activity,
                    it.picLink
                )
            }
        }
    }

    init {
        contentList.adapter = adapter
        contentList.layoutManager = layoutManager
        bannerImg.setOnClickListener(onClicked)
    }

    private fun setBannerData(info: HomeItemHeaderInfo) {
        // Returning early leaves the pendant, image size and image load untouched for a hidden
        // banner.
        if (!info.isShowPic || info.pic.isNullOrBlank()) {
            bannerLayout.visibility = View.GONE
            return
        }
        bannerLayout.visibility = View.VISIBLE
        if (info.pendantShow){
            // The pendant receives the same module name and card id that the click event reports.
            bannerCardPendant.setAdvertInfo(info.advertPendantInfo, StoreExposureUtils.getModuleName(context, tabName, data.title), data?.id.toString())
        }else{
            bannerCardPendant.visibility = View.GONE
        }
        val height = ImageSizeUtil.getImageScaleHeight(
            info.pic,
            edge * 2
        )
        // If the image has no layout params, its height is left as is.
        bannerImg.layoutParams?.let {
            it.height = if (height <= 0) {
                252 // 获取不到图片高度时使用固定高度
            } else {
                height
            }
        }
        // Corners are rounded with the item radius, taken from the view's size each time the
        // outline is queried.
        bannerImg.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0, 0, view.width, view.height, context.resources.getDimension(
                        R.dimen.pf_home_base_item_radius
                    )
                )
                view.clipToOutline = true
            }
        }
        // The image loads only after its height is set, so it draws into the final size.
        ImageLoader.load(info.pic, bannerImg)
    }

    /**
     * Title and "more" text get the same color, and a failure in either call is swallowed so a
     * theme change cannot crash binding.
     */
    override fun onTextColorChanged(color: String?) {
        try {
            headerLayout.setTitleColor(color)
            headerLayout.setMoreColor(color)
        }catch (e: Exception) {
            // empty catch
        }
    }

    /**
     * The content list is always refreshed, even with null values. Header and banner are updated
     * when headerInfo is present; otherwise both are hidden.
     */
    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        // The details are copied into a new mutable list, and a null bean passes null for all four
        // values.
        adapter.setData(bean?.details?.toMutableList(), tabName, bean?.id?.toString(), bean?.title)
        bean?.headerInfo?.let {
            headerLayout.visibility = View.VISIBLE
            // The banner is updated only together with a visible header; without headerInfo, the
            // branch below hides both.
            headerLayout.updateHeaderInfo(bean, tabName)
            // 轮播图
            setBannerData(it)
        } ?: run {
            headerLayout.visibility = View.GONE
            bannerLayout.visibility = View.GONE
        }
    }

    companion object : HolderCreator {

        /**
         * On a tablet, for example, the holder gets the pad adapter, a horizontal list with no
         * background and spaced items; on a phone it gets a two-column grid inset by margin on
         * both sides.
         */
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            // 内容列表
            val adapter =
                if (homeEnvironment.isPad) {
                    ProductGridContentListAdapter.ProductGridContentListPadAdapter()
                } else {
                    ProductGridContentListAdapter()
                }
            val layoutManager =
                if (homeEnvironment.isPad) {
                    CrashCatchLinearLayoutManager(
                        parent.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                } else {
                    CrashCatchGridLayoutManager(parent.context, 2)
                }
            val itemView =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.pf_home_product_grid_layout,
                    parent,
                    false
                )
            // One padding value serves both the tablet decoration's outer edges and the phone
            // list's start and end margins.
            val margin = parent.context.resources.getDimensionPixelOffset(
                R.dimen.pf_home_base_list_content_padding
            )
            //平板对于的特殊UI设计
            val contentList = itemView.findViewById<RecyclerView>(R.id.product_grid_content_list)
            if (homeEnvironment.isPad) {
                // The tablet layout drops the list background that the phone layout keeps.
                contentList.background = null
                val horizontalSpace = parent.context.resources.getDimensionPixelSize(
                    R.dimen.pf_home_grid_item_pad_horizontal
                )
                contentList.addItemDecoration(
                    LinearHorizontalItemDecoration(
                        horizontalSpace,
                        margin, margin
                    )
                )
            } else {
                (contentList?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // The margins are applied only when the list's layout params support margins;
                    // otherwise the list keeps the inflated layout.
                    it.marginStart = margin
                    it.marginEnd = margin
                }
            }
            // The tab name is stored for the statistics module name and the nested adapter.
            return HomeProductGridViewHolder(
                adapter,
                layoutManager,
                itemView,
                homeEnvironment.tabName,
                homeEnvironment.omsId
            )
        }
    }
}
