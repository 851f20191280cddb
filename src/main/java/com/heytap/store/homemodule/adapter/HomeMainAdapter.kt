/*
 * Adapts the home feed list to a RecyclerView whose view type is each item's modelCode, building
 * holders through the creators returned by defaultCreators and handing each creator one shared
 * HomeEnvironment. Four watchers (video, banner, nested-list and theme delegates) receive every
 * holder and attach event in a fixed order, mostly after the base adapter's own handling. Holders
 * that implement HolderLifecycle are told last. The host page drives the rest: it reports
 * visibility, configuration and theme changes and calls onDestroy, and each of these either
 * updates the environment or fans out to the watchers.
 */
package com.heytap.store.homemodule.adapter

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.widget.recycler.INestView
import com.heytap.store.base.widget.recyclerview.BaseMultiItemRVAdapter
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.homemodule.adapter.delegate.BannerControlDelegate
import com.heytap.store.homemodule.adapter.delegate.NestedHolderDelegate
import com.heytap.store.homemodule.adapter.delegate.ThemeControlDelegate
import com.heytap.store.homemodule.adapter.delegate.VideoControlDelegate
import com.heytap.store.homemodule.adapter.viewholder.defaultCreators
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.model.HomeMainModel
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.sdk.R

/*
首页列表适配器：通过视频、轮播图、嵌套列表和主题的代理类分发 holder 的生命周期事件。
 */
class HomeMainAdapter constructor(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    themeInfo: ThemeInfo? = null,
    footer: FooterLoadMoreView? = null,
    isAdapterPageBegunVisible:Boolean = true,
    tabName:String="推荐",
    omsId:String="210001",
    tabType:Int = 2,
    bottomTabPadding:Int = 0,
    recommendAction: String = "",
    tabPosition:Int = 0,
    nestedScrollListener: INestedScrollListener? = null,
    pageChangeListener: HomeParallaxBannerHolder.PageChangeCallBack?=null,
): BaseMultiItemRVAdapter<HomeDataBean, BaseRViewHolder<HomeDataBean>>(
    mutableListOf()
), INestView {
    /**
     * One environment object is built here and passed to every holder creator, so later writes to
     * it (recycler view, pad and landscape flags, bottom padding, request time, visibility, theme)
     * all land on that same object. isPad also counts a folding window as a pad.
     * requestElapsedRealtime starts at 0 and is only filled in by convert.
     */
    private val environment = HomeEnvironment(
        isPad = DisplayUtil.isPad() || DisplayUtil.isFoldWindow(),
        isLandscape = ContextGetterUtils.getApp().resources.configuration.orientation == ORIENTATION_LANDSCAPE,
        requestElapsedRealtime = 0L,
        adapterPageBegunVisible = isAdapterPageBegunVisible,
        lifecycleOwner = lifecycle,
        fragmentManager = fm,
        tabName = tabName,
        omsId = omsId,
        tabType = tabType,
        bottomTabPadding = bottomTabPadding,
        themeInfo = themeInfo,
        recommendAction = recommendAction,
        tabPosition = tabPosition,
        nestedScrollListener = nestedScrollListener,
        pageChangeCallBack = pageChangeListener
    )
    /**
     * The recommend page's form: its footer, the top bar height (kept clear at the bottom, as the
     * sub pages do) and its scroll and banner callbacks.
     */
    constructor(
        fm: FragmentManager,
        lifecycle: Lifecycle,
        loadMoreView: FooterLoadMoreView?,
        currentTopBarHeight: Int,
        scrollStateCallback: INestedScrollListener?,
        pageChangeCallBack: HomeParallaxBannerHolder.PageChangeCallBack?
    ) : this(
        fm, lifecycle,
        footer = loadMoreView,
        bottomTabPadding = currentTopBarHeight,
        nestedScrollListener = scrollStateCallback,
        pageChangeListener = pageChangeCallBack
    )

    private val videoControlDelegate = VideoControlDelegate()
    private val bannerControlDelegate = BannerControlDelegate()
    private val nestedHolderDelegate = NestedHolderDelegate()
    /**
     * Only the theme delegate takes constructor arguments: the initial theme and the footer view,
     * either of which may be null.
     */
    private val themeControlDelegate = ThemeControlDelegate(themeInfo, footer)
    /**
     * Order matters here: each event is dispatched to video, banner, nested and then theme, so a
     * later watcher runs after the earlier ones have reacted.
     */
    private val stateWatchers = listOf<HolderStateWatcher>(
        videoControlDelegate,
        bannerControlDelegate,
        nestedHolderDelegate,
        themeControlDelegate
    )

    /**
     *  获取对应homeModule的第一个index
     *  @param modelCode 目标modelCode
     *  @return -1 未找到 >=0 找到的第一个index
     *  */
    fun findFirstIndexOf(modelCode: Int): Int {
        // Linear scan that returns the first match. For modelCodes [5, 7, 7] and modelCode 7 it
        // returns 1, and an empty list gives -1.
        for (i in 0 until data.size) {
            if (data[i].modelCode == modelCode) {
                return i
            }
        }
        return -1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The environment keeps the attached list before the watchers are told, and it is cleared
        // again on detach.
        environment.recyclerView = recyclerView
        stateWatchers.forEach {
            it.onAttachedToRecyclerView(recyclerView)
        }
    }

    /*
    配置改变
     */
    fun onConfigChange(bottomTabPadding: Int? = null) {
        // Pad and landscape are recomputed from the current app resources, and a null padding
        // keeps the previous bottomTabPadding.
        environment.isPad = DisplayUtil.isPad() || DisplayUtil.isFoldWindow()
        if (bottomTabPadding != null) {
            environment.bottomTabPadding = bottomTabPadding
        }
        environment.isLandscape = ContextGetterUtils.getApp().resources.configuration.orientation== ORIENTATION_LANDSCAPE
    }

    fun onDestroy() {
        stateWatchers.forEach {
            it.onDestroy()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        environment.recyclerView = null
        stateWatchers.forEach {
            it.onDetachedFromRecyclerView(recyclerView)
        }
    }

    /*
    进入首页
     */
    fun onEnterUserVision() {
        // Only this method writes true into adapterPageBegunVisible. onLeaveUserVision tells the
        // watchers but leaves the flag as it is.
        environment.adapterPageBegunVisible=true
        stateWatchers.forEach {
            it.onEnterUserVision()
        }
    }

    /*
    离开首页
     */
    fun onLeaveUserVision() {
        stateWatchers.forEach {
            it.onLeaveUserVision()
        }
    }

    /*
     *更新theme数据
     */
    fun updateThemeInfo(theme: ThemeInfo) {
        // The theme delegate is updated before the environment, so both end up holding the same
        // theme.
        themeControlDelegate.updateThemeInfo(theme)
        environment.setTheme(theme)
    }

    override fun convert(holder: BaseRViewHolder<HomeDataBean>, bean: HomeDataBean?) {
        // Every bind refreshes the request time from HomeMainModel, so the environment carries the
        // latest request time as of this bind.
        environment.requestElapsedRealtime=HomeMainModel.getLastRequestRealtime()
        // The tag stores the bean's first index in mData, or 0 when the bean is absent. A bean at
        // index 3 is tagged 3, a missing bean gets the same 0 as the first item, and equal
        // duplicates share the first one's index.
        holder.itemView.setTag(
            R.id.pf_home_item_pos_key, this@HomeMainAdapter.mData.run {
                if (mData == null || !mData.contains(bean)) 0 else mData.indexOf(bean)
            }
        )
        holder.bindData(bean)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
        // Creators are looked up by view type, which getDefItemViewType sets to the item's
        // modelCode.
        val holder: BaseRViewHolder<HomeDataBean>? = defaultCreators(viewType)
            ?.create(environment, parent, viewType)
        /*
         * holder 可能会出现空或者未注册的情况。这编写相关处理
         */
        val finalHolder: BaseRViewHolder<HomeDataBean> = holder ?: let {
            // An empty View stands in when no creator exists for the type or the creator returns
            // null, so RecyclerView still gets a holder. The watchers below are notified about
            // this placeholder too.
            BaseRViewHolder(
                View(parent.context)
            )
        }
        stateWatchers.forEach {
            it.onViewHolderCreated(finalHolder)
        }
        return finalHolder
    }

    /*
    此处均为父类中相关方法的实现，需要添加 支持 HolderLifecycle的生命周期处理。
     */
    override fun onViewDetachedFromWindow(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewDetachedFromWindow(holder)
        if (holder == null) {
            return
        }
        // Watchers hear of the detach before the holder's own HolderLifecycle callback, the same
        // order used for recycling and attaching.
        stateWatchers.forEach {
            it.onViewDetachedFromWindow(holder)
        }
        (holder as? HolderLifecycle)?.onViewDetachedFromWindow()
    }

    override fun onViewRecycled(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewRecycled(holder)
        stateWatchers.forEach {
            it.onViewRecycled(holder)
        }
        (holder as? HolderLifecycle)?.onViewRecycled()
    }


    override fun onBindViewHolder(holder: BaseRViewHolder<HomeDataBean>, position: Int) {
        // Watchers are called on both sides of the base bind, so they can act on a holder just
        // before and just after its data is bound.
        stateWatchers.forEach {
            it.beforeBindViewHolder(holder)
        }
        super.onBindViewHolder(holder, position)
        stateWatchers.forEach {
            it.afterBindViewHolder(holder)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewAttachedToWindow(holder)
        stateWatchers.forEach {
            it.onViewAttachToWindow(holder)
        }
        (holder as? HolderLifecycle)?.onViewAttachToWindow()
    }

    override fun getDefItemViewType(position: Int): Int {
        // The view type is the modelCode itself, and a position outside data throws.
        return data[position].modelCode
    }

    override fun getCurrentChildRv(): ChildRecyclerView? {
        // Answers INestView with whatever child list the nested delegate currently tracks.
        return nestedHolderDelegate.getCurrentChildRv()
    }

    /**
     * The JVM name keeps this getter from clashing with the getCurrentNestedHolder() function
     * below, which the property getter would otherwise also be named.
     */
    @get:JvmName("currentNestedHolderValue")
    val currentNestedHolder: BaseRViewHolder<*>?
        get() = nestedHolderDelegate.getCurrentNestedHolder()

    fun getCurrentNestedHolder(): BaseRViewHolder<*>? = currentNestedHolder
    
    fun hasModule(modelCode: Int): Boolean {
        // 位于下标0的模块不计为存在
        return findFirstIndexOf(modelCode) > 0
    }

    // 启动轮播图
    fun startLoopBanner() {
        // Only the banner delegate is involved here, and the other watchers are not told.
        bannerControlDelegate.startLoopBanner()
    }

    // 停止轮播图
    fun stopLoopBanner() {
        bannerControlDelegate.stopLoopBanner()
    }

}
