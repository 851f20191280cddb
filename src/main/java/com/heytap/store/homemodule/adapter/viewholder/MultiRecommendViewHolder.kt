/*
 * Shows a MultiRecommendView as a home list item sized to nearly fill the visible page. The
 * companion's create copies bottom padding, recommend action, tab position and the nested scroll
 * listener from the HomeEnvironment, then sizes the view and sets the report data. bindData
 * recomputes the height on every bind. When handed a bean that is not the same object as data, it
 * turns each detail into a tab entity and hands them to the view. The remaining methods forward
 * back-to-top, tab-fold and scroll notifications to the view.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.homemodule.HomeEventsActivity
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.getToolbarHeightPx
import com.heytap.store.homemodule.view.NoInterceptViewPager
import com.heytap.store.product_support.data.MultiRecommendEntity
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.widget.MultiRecommendView
import com.heytap.store.sdk.R

class MultiRecommendViewHolder(private val recommendView: MultiRecommendView,private val parent: ViewGroup) :
    BaseRViewHolder<HomeDataBean>(recommendView) {

    /**
     * Bottom-tab padding from the environment. Inside HomeEventsActivity a nonzero value switches
     * the height formula to subtract the status bar and toolbar; the padding itself is never
     * subtracted and is only passed on to the view.
     */
    var padding = 0
    /**
     * Indexes pf_home_recommend_id_list to choose the view pager id; the initially selected tab
     * comes from getTabPosition instead.
     */
    var tabPosition = 0
    /**
     * Compared with each detail's sensorId to pick the tab selected first.
     */
    var recommendAction: String? = ""
    val minTabHeight: Int
    private var moduleName: String = ""
    private var sectionId: String = ""
    var nestedScrollListener: INestedScrollListener? = null
    init {
        minTabHeight = DisplayUtil.dip2px(50f).toInt()
        itemView.setTag(NoInterceptViewPager.DO_NOT_INTERCEPT_KEY, "do_not_intercept")
    }

    /**
     * 获取ViewHolder高度：父布局高度减去标题栏（及状态栏）高度，小于最小高度(50dp)时取屏幕高度-父布局高度
     */
    private fun getViewHeight(context: Context, parent: ViewGroup): Int {
        // Example in HomeEventsActivity with parent height 2000, status bar 80 and toolbar 150:
        // padding 0 gives 2000, while nonzero padding gives 2000 - 80 - 150 = 1770.
        val height = if (context is HomeEventsActivity) {
            if (0 == padding) {
                if (parent.height > 0) {
                    parent.height
                } else {
                    DisplayUtil.getScreenHeight(context) - getToolbarHeightPx(context)
                }
            } else {
                (if (parent.height <= 0) {
                    DisplayUtil.getScreenHeight(context)
                } else {
                    parent.height - SystemUiHelper.getStatusBarHeight(context)
                }) - getToolbarHeightPx(context)
            }
        } else {
            // Outside HomeEventsActivity the toolbar and status bar are subtracted only when not
            // running as an SDK.
            var tabPadding = 0

            if (!AppConfig.getInstance().sdkEnv){
                tabPadding = getToolbarHeightPx(context) + SystemUiHelper.getStatusBarHeight(context)
            }

            (if (parent.height <= 0) {
                DisplayUtil.getScreenHeight(context)
            } else {
                parent.height
            }) - tabPadding
        }
        // Fallback below 50dp. Example: parent height 100 and bars 230 give -130, so the height
        // becomes screen 2400 - 100 = 2300.
        return if (height < minTabHeight) {
            DisplayUtil.getScreenHeight(context) - parent.height
        } else {
            height
        }
    }

    /**
     * 通过TabPosition获取Tab对应的ViewPagerId
     */
    private val viewPagerId: Int
        get() {
            // The TypedArray is recycled right after reading; a missing resource at the index
            // yields 0.
            val id: TypedArray =
                context.resources.obtainTypedArray(R.array.pf_home_recommend_id_list)
            val resourceId = id.getResourceId(tabPosition, 0)
            id.recycle()
            return resourceId
        }

    /**
     * 获取当前tab
     */
    private fun getTabPosition(homeDataBean: HomeDataBean): Int {
        // Returns the first detail whose sensorId equals recommendAction, else 0. A null
        // recommendAction never matches, while an empty one matches a detail with no sensorId.
        var tabPosition = 0
        val details: List<HomeItemDetail> = homeDataBean.details ?: emptyList()
        val size = details.size
            for (i in 0 until size) {
                val sensorId = details.getOrNull(i)?.sensorId ?: ""
                if (sensorId == recommendAction) {
                    tabPosition = i
                    break
                }
            }
        return tabPosition
    }



    /**
     * Call this before bindData, since the report name and section come from these values; create
     * does so.
     */
    fun setStaticData(moduleName:String,sectionId:String){
        this.moduleName = moduleName
        this.sectionId = sectionId
    }

    override fun bindData(itemValue: HomeDataBean) {
        // Height is reapplied even on repeated binds so later parent size changes take effect.
        val layoutParams = itemView.layoutParams
        layoutParams.height = getViewHeight(itemView.context, parent)
        itemView.layoutParams = layoutParams
        // The same instance is not rebuilt, keeping the view's current tabs.
        if (itemValue === data) {
            return
        }
        if (itemValue != null) {
            // Falls back to style 1 when styleInfo or its style is null.
            val informationStyle: Int = itemValue.styleInfo?.informationStyle ?: 1
            val tabs = ArrayList<RecommendTabEntity>()
            val details: List<HomeItemDetail> = itemValue.details ?: emptyList()
            val size = details.size
            for (i in 0 until size) {
                // Null details still add a tab with empty name and sensorId, so the tab count
                // equals the details count.
                val detail = details.getOrNull(i)
                val tabName = detail?.title ?: ""
                val isShowNotInterestedButton = detail?.isShowNotInterestedButton ?: false
                val sensorId = detail?.sensorId ?: ""
                val goodsSourceType = detail?.goodsSourceType
                val title = itemValue.title
                val moduleCode = itemValue.moduleCode
                tabs.add(
                    RecommendTabEntity(
                        tabName,
                        "",
                        sensorId,
                        "homePage",
                        informationStyle,
                        isShowNotInterestedButton,
                        null,
                        goodsSourceType,
                        title,
                        moduleCode
                    )
                )
            }
            val title = itemValue.title
            // The report name joins module name and title with a hyphen, and the bean id becomes
            // the data string.
            val recommendReportData = RecommendReportData("${moduleName}-${title}", sectionId = sectionId, data = itemValue.id.toString())
            // The pager id follows tabPosition, while the starting tab follows recommendAction.
            val entity = MultiRecommendEntity(viewPagerId, tabs, getTabPosition(itemValue), recommendReportData)
            recommendView.padding = padding
            recommendView.setData(entity)
        }
    }

    fun getCurrentCategoryView(): ChildRecyclerView? {
        return recommendView.getCurrentChildRv()
    }

    /**
     * Acts as the HolderCreator for this item type, so holders are built from the environment
     * rather than directly.
     */
    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {

            val minHMinRecommendTabHeight = DisplayUtil.dip2px(50f).toInt()
            val recommendView = MultiRecommendView(parent.context)
            val multiRecommendViewHolder = MultiRecommendViewHolder(recommendView,parent)
            multiRecommendViewHolder.padding = homeEnvironment.bottomTabPadding
            multiRecommendViewHolder.recommendAction = homeEnvironment.recommendAction
            multiRecommendViewHolder.tabPosition = homeEnvironment.tabPosition
            multiRecommendViewHolder.nestedScrollListener = homeEnvironment.getNestedScrollListener()
            val layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Repeats getViewHeight's rules so the view has a size before its first bind; bindData
            // recomputes it later.
            val context = parent.context
            var toolbarHeight = 0
            if (context is HomeEventsActivity) {
                if (0 == multiRecommendViewHolder.padding) {
                    layoutParams.height =
                        if (parent.height > 0){
                            parent.height
                        }else{
                            DisplayUtil.getScreenHeight(context) - getToolbarHeightPx(context)
                        }

                } else {
                    layoutParams.height =
                        (if (parent.height <= 0) DisplayUtil.getScreenHeight(context) else parent.height - SystemUiHelper.getStatusBarHeight(context)) - getToolbarHeightPx(context)
                }
            } else {
                if (!AppConfig.getInstance().sdkEnv) {
                    toolbarHeight = getToolbarHeightPx(context) + SystemUiHelper.getStatusBarHeight(context)
                }
                layoutParams.height = (if (parent.height <= 0) DisplayUtil.getScreenHeight(context) else parent.height) - toolbarHeight
            }
            if (layoutParams.height < minHMinRecommendTabHeight) {
                layoutParams.height = DisplayUtil.getScreenHeight(context) - parent.height
            }
            recommendView.layoutParams = layoutParams
            // Module name is derived from the environment's tab name; the section id is a fixed
            // string resource.
            multiRecommendViewHolder.setStaticData(StoreExposureUtils.getModuleName(context,homeEnvironment.getTabName()),context.resources.getString(R.string.pf_home_recommend_section_id))

            val themeInfo = ThemeUtils.getThemeInfo()
            // Runs only when the theme defines a page background. The color applied is the base
            // background resource, not pageBgColor.
            if(!TextUtils.isEmpty(themeInfo.pageBgColor)){
                multiRecommendViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(parent.context,R.color.pf_home_base_background))

            }
            return multiRecommendViewHolder
        }
    }
    fun notifyScrollTop(){
        recommendView.notifyBackTop()
    }
    fun notifyTabFold(isTabFold: Boolean){
        recommendView.notifyTabFold(isTabFold)
    }

    /**
     * dx and dy are ignored; only the fact of a scroll is forwarded.
     */
    fun onParentScroll(dx: Int, dy: Int) {
        recommendView.notifyScroll()
    }

}
