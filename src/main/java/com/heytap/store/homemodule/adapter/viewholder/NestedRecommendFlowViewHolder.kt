/*
 * Shows a home-page module as a recommendation flow list under an optional header. The companion
 * creator inflates the layout, sizes the flow list from the parent height and the screen context,
 * and passes the theme and tab name into the holder. bindData reads the first detail entry, builds
 * a tab entity and a report record from it, and gives both to the flow view together with a
 * no-more text color taken from the theme. Scroll and back-to-top signals from outside are passed
 * on to the flow view, and theme text color changes go to the header.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.homemodule.HomeEventsActivity
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.getToolbarHeightPx
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.widget.HomeProductHeaderLayout
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.data.SingleRecommendEntity
import com.heytap.store.product_support.widget.RecommendSingleFlowView
import com.heytap.store.sdk.R

class NestedRecommendFlowViewHolder(
    item: View,
    private val themeInfo: ThemeInfo?
) : BaseRViewHolder<HomeDataBean>(item), OnThemeChangedListener {
    /**
     * Lazy, so each view is looked up once per holder, on first use.
     */
    private val headerLayout by lazy { item.findViewById<HomeProductHeaderLayout>(R.id.id_title_layout) }
    private val recommendView by lazy { item.findViewById<RecommendSingleFlowView>(R.id.flow_list) }
    var tabName: String = ""
    /**
     * Only assigned when bound data has a header; otherwise it keeps whatever value it last held.
     */
    var moduleName: String = ""

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val view = inflateItemView(R.layout.pf_home_recomend_flow_layout, parent)
            view.findViewById<View>(R.id.flow_list).run {
                // Fill the visible area below the status bar and toolbar
                val parentHeight = if (parent.context is HomeEventsActivity) {
                    // With zero bottom tab padding the list takes the full parent height.
                    // Otherwise, for example, a 2000px parent with an 80px status bar and a 150px
                    // toolbar gives 1770px.
                    if (homeEnvironment.bottomTabPadding == 0) {
                        parent.height
                    } else {
                        (if (parent.height <= 0) {
                            // A parent that has not been laid out yet reports height 0 or less, so
                            // the screen height is used instead.
                            DisplayUtil.getScreenHeight(parent.context)
                        } else {
                            parent.height - SystemUiHelper.getStatusBarHeight(parent.context)
                        }) - getToolbarHeightPx(parent.context)
                    }
                } else {
                    (if (parent.height <= 0) {
                        DisplayUtil.getScreenHeight(parent.context)
                    } else {
                        parent.height
                    } - (if (AppConfig.getInstance().sdkEnv) {
                        0
                    } else {
                        getToolbarHeightPx(parent.context)
                    }))
                }
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    parentHeight
                )
            }
            val holder = NestedRecommendFlowViewHolder(view, homeEnvironment.theme)
            // tabName is set after construction, so a holder built any other way keeps an empty
            // tab name.
            holder.tabName = homeEnvironment.tabName
            return holder
        }
    }

    /**
     * The same color is applied to both the title and the more text. Exceptions thrown by the
     * header are caught and ignored.
     */
    override fun onTextColorChanged(textColor: String) {
        try {
            headerLayout.setTitleColor(textColor)
            headerLayout.setMoreColor(textColor)
        } catch (e: Exception) {
        }
    }

    override fun bindData(data: HomeDataBean) {
        // Only the first detail entry is used. Null or empty details return before any view is
        // touched.
        val flowItemData = data.details?.getOrNull(0) ?: return
        if (data.headerInfo == null) {
            headerLayout.visibility = View.GONE
        }
        if (data.headerInfo != null) {
            headerLayout.updateHeaderInfo(data, tabName)
            moduleName = data.title
        }

        val sectionId = itemView.resources.getString(R.string.pf_home_recommend_section_id)
        val entity = RecommendTabEntity(
            "",
            "",
            flowItemData.sensorId,
            "homePage",
            0,
            flowItemData.isShowNotInterestedButton,
            null,
            flowItemData.goodsSourceType,
            data.title,
            data.moduleCode,
        )
        // The module name comes from tabName and moduleName, so it depends on the header branch
        // above.
        val report = RecommendReportData(
            StoreExposureUtils.getModuleName(context, tabName, moduleName),
            sectionId,
            data.id.toString()
        )
        // With no theme, an empty string is parsed, and black_alpha_30 is supplied as the fallback
        // color.
        val noMoreTextColor: String = themeInfo?.pageTextColor ?: ""
        val textColor = ThemeUtils.parseColorSafely(noMoreTextColor, context.resources.getColor(R.color.black_alpha_30))
        // The color is set before setData.
        recommendView.setNoMoreTextColor(textColor)
        recommendView.setData(SingleRecommendEntity(entity, report))
    }


    /**
     * Exposes the flow view's current inner list, so an outer scrolling container can coordinate
     * with it.
     */
    fun getCurrentCategoryView(): ChildRecyclerView? {
        return recommendView.getCurrentChildRv()
    }

    fun notifyScrollTop() {
        recommendView.notifyBackTop()
    }

    /**
     * dy and dx are not passed on; the flow view only gets a scroll notification.
     */
    fun onParentScroll(dy: Int, dx: Int) {
        recommendView.notifyScroll()
    }
}
