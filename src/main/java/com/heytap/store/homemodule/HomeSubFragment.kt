/*
 * Hosts one sub-page of the home recommend tab: it reads its tab settings from the fragment
 * arguments, loads the page's module list and theme through HomeSubViewModel, and shows them in a
 * pull-to-refresh RecyclerView backed by HomeMainAdapter. Data flows from getItemWithTheme through
 * the observers in observeData, which fill the adapter, reset the list padding, set load-more and
 * apply the theme. Scroll and refresh-header movement are turned into a vertical offset and
 * reported to the parent fragment or activity as TopbarThemeState, which styles the shared top
 * bar. Setup order matters: initArgs runs in onCreate, then the layouts, observers and first
 * request run once in onViewCreated, and the RxBus subscription is released in onDestroy.
 */
package com.heytap.store.homemodule

import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.platform.tools.ContextGetterUtils
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.exposure.ExposureScrollListener
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recyclerview.ParentRecyclerView
import com.heytap.store.base.widget.refresh.header.OStoreRefreshHeader
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.home.databinding.PfHomeSubFragmentLayoutBinding
import com.heytap.store.homemodule.adapter.HomeMainAdapter
import com.heytap.store.homemodule.adapter.decoration.HomeFragmentDecoration
import com.heytap.store.homemodule.adapter.viewholder.HomeLiveReservationViewHolder
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.adapter.viewholder.MultiRecommendViewHolder
import com.heytap.store.homemodule.adapter.viewholder.NestedRecommendFlowViewHolder
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.utils.FragmentStateCallback
import com.heytap.store.homemodule.utils.NestedScrollListener
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.VideoPlayTimesUtil
import com.heytap.store.homemodule.utils.getHomeFirstItemOffset
import com.heytap.store.homemodule.utils.getScrollY
import com.heytap.store.homemodule.utils.getTopBarBgHeightPx
import com.heytap.store.homemodule.utils.getTopTabLayoutHeightPx
import com.heytap.store.homemodule.utils.isDarkMode
import com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout
import com.heytap.store.homemodule.viewmodel.HomeSubViewModel
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.homeservice.IThemeProvider
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.sdk.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

private const val TAG = "HomeSubFragment"

/**
 * Screen height in pixels, read once when the file's top-level values are first used; the
 * go-to-top icon shows only after the list has scrolled more than this distance.
 */
val SCROLL_TOP_ICON_VISIBLE_THRESHOLD = DisplayUtil.getScreenHeight(ContextGetterUtils.getApp())

/**
 * 推荐页的每个子页面
 */
class HomeSubFragment : StoreBaseFragment<HomeSubViewModel, PfHomeSubFragmentLayoutBinding>(), IThemeProvider, IFragmentAction {

    override fun getLayoutId() = R.layout.pf_home_sub_fragment_layout

    override val needLoadingView = true

    // Filled by initArgs from the fragment arguments; because they are lateinit, reading them
    // before onCreate has run throws.
    private lateinit var omsId: String
    private lateinit var tabName: String

    private lateinit var tabThemeCode: String
    private var tabType: Int = 0
    private var disablePullDownRefresh = false
    private var disableTopBg = false
    private var needGotoTopImage = false
    private var needTopPadding: Boolean = false
    // These three sizes are computed in initLayouts before any view is set up, and are later read
    // by the adapter, the list padding and the nested scroll callback.
    private var topBarHeight = 0
    private var paddingTop = 0
    private var tabLayoutHeight = 0
    private var isFullScreen = true

    private var isTabVisible = true
    private var tabPosition = 0

    private var adapter: HomeMainAdapter? = null

    private var refreshBg: HomeRefreshBackgroundLayout? = null

    private var refreshHeader: OStoreRefreshHeader? = null

    // Guards onViewCreated so that layouts, observers, bus registration and the first request run
    // only once per fragment instance.
    private var isFirstCreate = true

    // Starts as a default ThemeInfo and is replaced only when loaded data carries a ThemeInfo in
    // its extension; the same object is passed to the adapter.
    private var themeInfo = ThemeInfo()

    // parsedTheme turns true once the first data has been applied; forceUpdateWhenParsed records
    // that a top bar update was asked for earlier, so the first applyTheme runs it even when the
    // fragment is not resumed.
    private var parsedTheme = false
    private var forceUpdateWhenParsed = false

    // Set when the fragment is constructed and reset only after a pull-to-refresh actually sends a
    // request, so the first pull within 30 seconds of creation does not reload.
    private var lastRefreshTime = SystemClock.elapsedRealtime()

    // Minimum gap in milliseconds between two real pull-to-refresh requests.
    private val refreshTimeInterval = 30000

    // Kept from onSubscribe so unInitRxBus can dispose the bus subscription.
    private var mDisposable: Disposable? = null

    private var mObservable: Observable<RxBus.Event>? = null

    // Tracks whether the page is currently shown to the user; its value at construction time is
    // also handed to HomeMainAdapter.
    private var isEnterUserVision = false

    private lateinit var recommendAction:String

    // Combines the list's scroll offset with the refresh header's current drag offset and reports
    // it with isIconStyleChange set, so the parent can restyle the top bar icons; for example a
    // list scrolled 300 px with the header dragged 0 px reports -300.
    private fun updateTopBarIconStyle() {
        val mainList = binding?.subRecommendGoods ?: return
        // -scrolledY is the offset
        val scrolledY = -getScrollY(mainList, 0)

        var offset = scrolledY
        refreshHeader?.offsetY?.also {
            offset += it
        }

        reportScrollYToParent(offset, true)
    }


    // Does nothing unless the list has scrolled more than 60 dp. Otherwise it stops any fling,
    // tells the current nested recommend holder to scroll its own list to the top, scrolls the
    // main list back to item 0 and asks the root fragment to set the tab visibility to 0.
    override fun scrollToTop() {
        //更新tab栏
        val mainList = binding?.subRecommendGoods ?: return
        val layoutManager = mainList.layoutManager ?: return
        val currentScrollY = getScrollY(mainList)
        if (currentScrollY > DisplayUtil.dip2px(60F)) {
            val position = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (mainList.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                mainList.stopScroll()
            }
            // The nested holder scrolls separately from the main list, so it must be reset as well
            // or its inner list would stay scrolled.
            if(adapter?.getCurrentNestedHolder() is MultiRecommendViewHolder){
                (adapter?.getCurrentNestedHolder() as MultiRecommendViewHolder).notifyScrollTop()
            }
            if(adapter?.getCurrentNestedHolder() is NestedRecommendFlowViewHolder){
                (adapter?.getCurrentNestedHolder() as NestedRecommendFlowViewHolder).notifyScrollTop()
            }
            // Far from the top, for example first visible item 15, the list first jumps to item 2
            // and then smooth-scrolls to 0 on the next animation frame, so the animation only
            // covers a few items; near the top it smooth-scrolls directly.
            if (position > 2) {
                mainList.postDelayed({
                    mainList.scrollToPosition(2)
                    mainList.postOnAnimation {
                        mainList.smoothScrollToPosition(0)
                    }
                    (parentFragment as? HomeRootFragment)?.changeTabVisible(0f)
                }, 20)
            } else {
                mainList.postDelayed({
                    mainList.smoothScrollToPosition(0)
                }, 50)
                (parentFragment as? HomeRootFragment)?.changeTabVisible(0f)
            }
        }
    }

    // Sizes are computed first because initRecyclerView and initRefreshBg read them, and
    // initRecyclerView must run before initRecyclerViewScrollListeners because the nested scroll
    // listener needs the adapter.
    private fun initLayouts() {
        // With disableTopBg only the status bar height is reserved at the top; otherwise the full
        // top bar background height for the current tab visibility is used.
        paddingTop =
            (if (disableTopBg) DisplayUtil.getStatusBarHeight(context) else getTopBarBgHeightPx(
                context,
                isTabVisible
            ))
        // When the page is not full screen, the adapter receives a top bar height of 0.
        topBarHeight = if (isFullScreen) getTopBarBgHeightPx(context, isTabVisible) else 0
        tabLayoutHeight = if (isTabVisible) getTopTabLayoutHeightPx(context) else 0
        initRefreshLayout()
        initRefreshBg()
        initRecyclerView()
        initRecyclerViewScrollListeners()
        initGotoTopIcon()
    }

    // When the top background is enabled, keeps a reference to the background layout so refresh
    // and scroll callbacks can move it, and sizes it from the first item offset.
    private fun initRefreshBg() {
        if (disableTopBg) return
        refreshBg = binding?.subRecommendBg
        refreshBg?.let {
            val topPadding = getHomeFirstItemOffset(context, isTabVisible)
            it.adjustRefreshBgLayout(topPadding, isTabVisible)
        }
    }

    // The go-to-top icon is shown and wired only when the arguments ask for it; it then stays
    // visible until the first scroll event decides its visibility.
    private fun initGotoTopIcon() {
        if (!needGotoTopImage) return
        binding?.subRecommendScrollTop?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                scrollToTop()
            }
        }
    }

    // Configures the main list and builds HomeMainAdapter with this tab's settings plus two
    // callbacks: nested scrolling updates the go-to-top icon, and parallax banner page changes
    // recolor the top background.
    private fun initRecyclerView() {
        val recyclerView: ParentRecyclerView = binding?.subRecommendGoods ?: return
        // resetListPadding later removes the decoration at index 0 and adds a new one, so this one
        // must be the first decoration added.
        recyclerView.addItemDecoration(HomeFragmentDecoration(0))
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(10)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerView.isDrawingCacheEnabled = true
        recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        // The item animator is removed entirely, so item changes and replaceData redraw without
        // animation.
        recyclerView.itemAnimator = null
        recyclerView.setPadding(0, paddingTop, 0, 0)
        recyclerView.initLayoutManager()

        adapter = HomeMainAdapter(requireActivity().supportFragmentManager, lifecycle, themeInfo,
            FooterLoadMoreView(),
            isEnterUserVision,
            tabName,
            omsId,
            tabType,
            topBarHeight,
            recommendAction,
            tabPosition,
            object : INestedScrollListener {
                override fun nestedScroll(dx: Int, dy: Int) {
                    super.nestedScroll(dx, dy)
                    // The offset passed is -dx minus the main list's scroll offset, so scrolling
                    // inside a nested list also counts toward the icon threshold.
                    updateScrollTopIconVisibilityIfNeeded((-dx - getScrollY(binding?.subRecommendGoods)).toFloat())
                    return
                }
            },
            object : HomeParallaxBannerHolder.PageChangeCallBack {
                // Resets the background layout to the banner's height and shows the new color with
                // an empty image url.
                override fun onBackgroundColorChanged(newColor: Int, height: Int) {
                    binding?.subRecommendBg?.let {
                        it.resetRefreshBgLayout(isTabVisible, height)
                        it.updateDisplay("", newColor, false)
                    }
                }
            })
        recyclerView.adapter = adapter
    }

    // Inflates the custom refresh header and sets up pull-to-refresh; the header's drag offset and
    // alpha follow the pull, and content is blocked while a refresh runs.
    private fun initRefreshLayout() {
        val refreshLayout = binding?.subRecommendRefresh ?: return
        refreshHeader =
            LayoutInflater.from(context).inflate(R.layout.widget_refresh_header_layout, refreshLayout, false) as OStoreRefreshHeader
        val list = AppConfig.getInstance().refreshTextList
        // The tip texts are applied only when the configured list is not empty, so the header
        // otherwise keeps its own texts.
        if (list.isNotEmpty()) {
            refreshHeader?.setTips(AppConfig.getInstance().refreshTextList)
        }
        // Load-more is turned off on the refresh layout; adjustLoadingMore drives it on the
        // adapter instead.
        refreshLayout.setDisableContentWhenRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(!disablePullDownRefresh)
        refreshLayout.setRefreshHeader(refreshHeader!!)
        // Each pull clears the video play counters, attempts a reload, and posts a bus event so
        // message counts can refresh too.
        refreshLayout.setOnRefreshListener {
            VideoPlayTimesUtil.clear()
            refreshData()
            RxBus.get().post(RxBus.Event("mesage_count_refresh", ""))
        }

        if (!disablePullDownRefresh) {
            // The header starts transparent and fades in with the pull percentage in
            // onHeaderMoving.
            refreshHeader?.alpha = 0f

            refreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {

                // Moves the background and header together with the drag offset and reports that
                // offset to the parent as a scroll.
                override fun onHeaderMoving(
                    header: RefreshHeader?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {
                    refreshBg?.let {
                        it.translationY = offset.toFloat()
                        reportScrollYToParent(offset)
                    }
                    refreshHeader?.let {
                        it.offsetY = offset
                        it.translationY = offset.toFloat()
                        // The pull percent can exceed 1 when dragging past the header height, so
                        // it is clamped; for example 1.4 gives alpha 1 and -0.2 gives 0.
                        it.alpha = percent.coerceAtMost(1f).coerceAtLeast(0f)
                    }
                }

                override fun onStateChanged(
                    refreshLayout: RefreshLayout,
                    oldState: RefreshState,
                    newState: RefreshState
                ) {
                    // Nested scrolling stays enabled only while no refresh gesture or refresh is
                    // in progress.
                    refreshLayout.setEnableNestedScroll(newState == RefreshState.None)
                }
            })
        }
    }

    // Three listeners run on every scroll: exposure tracking, offset reporting with icon and
    // background updates, and nested scrolling between the main list and the refresh layout.
    private fun initRecyclerViewScrollListeners() {
        binding?.subRecommendGoods?.let {
            it.addOnScrollListener(ExposureScrollListener())
            it.addOnScrollListener(OffsetYScrollListener())
            it.addOnScrollListener(createNestedScrollListener())
        }
    }

    // Uses adapter and binding with non-null assertions, so it may only be called after
    // initRecyclerView has created the adapter.
    private fun createNestedScrollListener(): NestedScrollListener {
        return NestedScrollListener(
            adapter!!,
            binding!!.subRecommendRefresh,
            getFragmentStateCallback()
        )
    }

    // Exposes this fragment's live state to NestedScrollListener; each getter reads the current
    // field value on every call, so later changes are seen.
    private fun getFragmentStateCallback(): FragmentStateCallback {
        return object : FragmentStateCallback {
            override fun getParentFragment(): Fragment? {
                return this@HomeSubFragment.getParentFragment()
            }

            override fun changeTabVisible(visible: Float) {
                (getParentFragment() as? HomeRootFragment)?.changeTabVisible(
                    visible
                )
            }

            override fun isTabVisible(): Boolean {
                return true
            }

            override fun getTabLayoutHeight(): Float {
                return this@HomeSubFragment.tabLayoutHeight.toFloat()
            }

            override fun getTopPadding(): Float {
                return this@HomeSubFragment.paddingTop.toFloat()
            }

            override fun isDisablePullDownRefresh(): Boolean {
                return this@HomeSubFragment.disablePullDownRefresh
            }
        }
    }

    // Sets load-more based on the first module's model code, or -1 when the list is empty, which
    // falls into the enabled branch.
    private fun adjustLoadingMore(modelCode: Int) {
        val adapter = this.adapter ?: return
        val recyclerView: RecyclerView = this@HomeSubFragment.binding?.subRecommendGoods ?: return
        if (modelCode == 816 || modelCode == 817) {
            // 首个模块为 816 或 817 时不开启加载更多
            adapter.setOnLoadMoreListener(null, recyclerView)
            adapter.loadMoreEnd()
        } else {
            // The listener is empty, and loadMoreEnd is called before enabling, so the footer ends
            // in its finished state.
            adapter.setOnLoadMoreListener({
            }, recyclerView)
            adapter.loadMoreEnd()
            adapter.setEnableLoadMore(true)
        }
    }

    // Called after every successful data load; marks the theme as parsed before applying so
    // applyTopBarChangesIfNeeded can proceed.
    private fun applyTheme() {
        parsedTheme = true
        applyTopBarChangesIfNeeded(true)
        applyBackgroundColorChanges()
    }

    // Pushes the theme's tab colors to the parent, reports the scroll offset for icon styling, and
    // tints the refresh header and background. Before the first data load it only remembers the
    // request; with checkResumed it skips a page that is not resumed unless a remembered request
    // is pending.
    private fun applyTopBarChangesIfNeeded(checkResumed: Boolean) {
        if (!parsedTheme) {
            forceUpdateWhenParsed = true
            return
        }
        // onFragmentSelected passes false here, so selecting a tab applies its theme even before
        // onResume.
        if (checkResumed && !isResumed && !forceUpdateWhenParsed) return
        forceUpdateWhenParsed = false

        val isDarkMode = isDarkMode(this)
        val useLightIcon = themeInfo.useLightIcon(isDarkMode)
        // Tab colors are sent only when the theme has a color array for the current dark mode and
        // the parent is a TopbarThemeState.
        themeInfo.getTabColorArray(isDarkMode)?.let {
            (parentFragment as? TopbarThemeState)?.changeRootTabColorArray(it)
        }
        updateTopBarIconStyle()

        if (!disablePullDownRefresh) {
            // White header tint when the theme asks for light icons, black otherwise.
            refreshHeader?.tintColor = if (useLightIcon) Color.WHITE else Color.BLACK

            refreshBg?.let {
                if (themeInfo.hasRefreshBgTheme()) {
                    // 有主题, 就展示主题
                    it.updateDisplay(
                        themeInfo.refreshBgUrl,
                        themeInfo.refreshBgColor,
                        true
                    )
                } else {
                    // 没有主题, 就是默认背景
                    it.clearDisplay()
                }
            }
        }
    }

    // A non-empty page background color turns off forced dark on the root and is parsed with the
    // default color as fallback; an empty one restores forced dark and the default color.
    private fun applyBackgroundColorChanges() {
        with(binding) {
            if (!TextUtils.isEmpty(themeInfo.pageBgColor)) {
                ThemeUtils.setForceDarkAllowed(false, this?.root)
                this?.root?.setBackgroundColor(ThemeUtils.parseColorSafely(themeInfo.pageBgColor, resources.getColor(
                    R.color.pf_home_recommend_bg_color
                )))
            } else {
                ThemeUtils.setForceDarkAllowed(true, this?.root)
                this?.root?.setBackgroundColor(resources.getColor(R.color.pf_home_recommend_bg_color))
            }
        }
    }

    override fun canScrollChangeAppbarAlpha(): Boolean {
        return true
    }

    // Selecting the tab applies the top bar state without waiting for onResume.
    override fun onFragmentSelected() {
        applyTopBarChangesIfNeeded(false)
    }

    // Must run before initLayouts, which reads these values; each missing key falls back to the
    // default shown.
    private fun initArgs() {
        arguments?.let {
            omsId = it.getString("oms_id", "")
            needTopPadding = it.getBoolean("need_content_top_padding", true)
            tabName = it.getString("tab_name", "")
            disablePullDownRefresh = it.getBoolean("disable_pull_down_refresh", false)
            disableTopBg = it.getBoolean("need_top_bg_image", false)
            needGotoTopImage = it.getBoolean("need_goto_top_image", false)
            isTabVisible = it.getBoolean("is_tab_visible", true)
            tabType = it.getInt("tab_type", 0)
            tabThemeCode = it.getString("theme_id", "")
            isFullScreen = it.getBoolean("is_full_screen", true)
            recommendAction = it.getString("recommend_action", "")
            tabPosition = it.getInt("tab_position", 0)
        }
    }

    // The parent fragment takes priority; the activity is used only when the parent is not a
    // TopbarThemeState, and if neither is, the offset is dropped.
    private fun reportScrollYToParent(scrollY: Int, isIconStyleChange: Boolean=false) {
        if (parentFragment is TopbarThemeState) {
            (parentFragment as TopbarThemeState).onChildScrollVertically(
                this, scrollY, isIconStyleChange
            )
        } else if (activity is TopbarThemeState) {
            (activity as TopbarThemeState).onChildScrollVertically(
                this, scrollY, isIconStyleChange
            )
        }
    }

    // Registers three observers: full page data, load errors, and partial updates for the module
    // with model code 834.
    private fun observeData() {
        viewModel.items.observe(this) {
            var itemInfo: ThemeInfo? = null
            // Null or empty data shows the empty view and closes a pull-to-refresh header. Theme
            // and adapter contents stay unchanged.
            if (it == null || it.data.isNullOrEmpty()) {
                if (binding?.subRecommendRefresh?.state == RefreshState.Refreshing) {
                    binding?.subRecommendRefresh?.finishRefresh()
                }
                showEmptyView()
                return@observe
            } else {
                if (binding?.subRecommendRefresh?.state == RefreshState.Refreshing) {
                    reloadPage(tabName, "成功")
                    binding?.subRecommendRefresh?.finishRefresh()
                }
                // The theme is taken from the extension only when it is a ThemeInfo; otherwise the
                // previous theme is kept and reapplied.
                if (it.extension is ThemeInfo) {
                    itemInfo = it.extension as ThemeInfo
                }
            }
            // The adapter gets the theme before the data is replaced, so newly bound items use the
            // current theme.
            itemInfo?.let { themeInfo=it }
            adapter?.updateThemeInfo(themeInfo)
            // Padding depends on the first module, so it is reset before replaceData lays out the
            // new items.
            resetListPadding(it.data)
            adapter?.replaceData(it.data!!)
            hideLoadingView()
            // A list with no first item passes -1, which enables load-more.
            adjustLoadingMore(it.data?.firstOrNull()?.modelCode ?: -1)
            applyTheme()
        }

        // On error a pending refresh is closed and the network error and error views are shown;
        // adapter contents stay as they were.
        viewModel.error.observe(this) {
            reloadPage(tabName, "失败")
            if (binding?.subRecommendRefresh?.state == RefreshState.Refreshing) {
                binding?.subRecommendRefresh?.finishRefresh()
            }
            showNetWorkErrorView()
            showErrorView()
        }

        // Updates only the device data of the first item with model code 834 and redraws that
        // single item instead of replacing the whole list.
        viewModel.recycleData.observe(this) {
            it?.let {

                // A negative index means no such module is in the list, so the update is dropped.
                adapter?.findFirstIndexOf(834)?.let { idx ->
                    if (idx < 0) return@observe

                    // 更新 adapter data
                    (adapter?.data?.get(idx) as? HomeDataBean)?.let { dataBean ->
                        dataBean.deviceData = it.data
                    }
                    adapter?.notifyItemChanged(idx)
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Throttles pull-to-refresh: a pull within refreshTimeInterval of the last real request
        // only closes the header after 1 second and reports the fake result label.
        val currentRefreshTime = SystemClock.elapsedRealtime()
        val difference = currentRefreshTime - lastRefreshTime
        // For example, pulling 12000 ms after the last request gives 12000 < 30000, so no request
        // is sent and lastRefreshTime stays unchanged.
        if(difference < refreshTimeInterval){
            binding?.subRecommendRefresh?.finishRefresh(1000)
            reloadPage(tabName,"假动作")
            return
        }
        // Without an available network the header closes after 1 second, the no-network result is
        // reported and a toast explains it.
        val networkInfo = simpleNetworkInfo
        if (networkInfo?.isAvailable == true) {
            //请求数据
            requestData()
            // The timestamp is taken only when a request is actually sent, so throttled or offline
            // pulls do not extend the wait.
            lastRefreshTime = SystemClock.elapsedRealtime()
        } else {
            binding?.subRecommendRefresh?.finishRefresh(1000)
            reloadPage(tabName, "无网络")
            val msg = resources.getString(R.string.base_pull_refresh_no_network)
            ToastUtils.show(msg)
        }
    }

    /**
     * 发起请求
     */
    private fun requestData() {
        viewModel.getItemWithTheme(omsId, tabThemeCode)
    }

    // Bus registration comes first, then layouts, then observers, so the adapter exists before any
    // data arrives from the request sent last.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(isFirstCreate){
            isFirstCreate = false
            //首次创建时，初始化bus
            initRxBus()
            //初始化布局
            initLayouts()
            observeData()
            //请求数据
            requestData()
        }
    }

    // The adapter recomputes its layout with the top bar height stored at setup; that height is
    // not recalculated here.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter?.onConfigChange(topBarHeight)
    }

    // Hiding the fragment pauses in-view behavior and showing it resumes it, in addition to the
    // onResume path.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden){
            onLeaveUserVision()
        }else{
            onEnterUserVision()
        }
    }

    // onResume and onHiddenChanged(false) can both call onEnterUserVision, so it may run more than
    // once in a row.
    override fun onResume() {
        super.onResume()
        onEnterUserVision()
    }

    // Tells the adapter the page is visible, marks the flag, sets the exposure scrolled condition
    // with 2000 and schedules an exposure pass over the visible list items.
    private fun onEnterUserVision() {
        adapter?.onEnterUserVision()
        isEnterUserVision = true
        ExposureUtil.getInstance().setScrolledPercentsCondition(ExposureScrolledPercentsCondition(2000))
        ExposureUtil.getInstance().delayExposure(binding?.subRecommendGoods)
    }

    // Clears the set of already exposed items, so items are counted again the next time the page
    // becomes visible.
    private fun onLeaveUserVision() {
        isEnterUserVision = false
        adapter?.onLeaveUserVision()
        ExposureUtil.getInstance().clearHasExposureSet()
    }

    override fun createViewModel(): HomeSubViewModel {
        return getFragmentScopeViewModel(HomeSubViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    // Subscribes on the main thread to all RxBus events; only live reservation status events with
    // a Long live id are handled, by updating every attached HomeLiveReservationViewHolder.
    private fun initRxBus() {
        mObservable = RxBus.get().register(RxBus.Event::class.java)
        mObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<RxBus.Event> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(t: RxBus.Event) {
                    // The live id must be a Long; events with this tag but another payload type
                    // are ignored.
                    if ("live_appoint_status_for_home_live" == t.tag && t.o is Long) {
                        val liveId = t.o as Long
                        binding?.let { vBing ->
                            val recyclerView = vBing.subRecommendGoods
                            recyclerView?.let { recyclerView ->
                                if (recyclerView.layoutManager is LinearLayoutManager) {
                                    val layoutManager: LinearLayoutManager =
                                        recyclerView.getLayoutManager() as LinearLayoutManager
                                    // Item count covers all adapter items, but getChildAt returns
                                    // only attached views, so positions without a child give null
                                    // and are skipped.
                                    val count: Int = layoutManager.getItemCount()
                                    for (i in 0..count) {
                                        val view: View? = layoutManager.getChildAt(i)
                                        if (view != null) {
                                            val holder: RecyclerView.ViewHolder =
                                                recyclerView.getChildViewHolder(view)
                                            if (holder is HomeLiveReservationViewHolder) {
                                                (holder as HomeLiveReservationViewHolder).updateReservationButtonStatus(
                                                    liveId
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    // Both steps are needed: unregister removes the observable from the bus, and dispose ends this
    // subscription.
    private fun unInitRxBus() {
        if (mObservable != null) {
            RxBus.get()
                .unregister(RxBus.Event::class.java, mObservable!!)
        }
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
    }

    // Releases the bus subscription and lets the adapter release its resources when the fragment
    // is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        unInitRxBus()
        adapter?.onDestroy()
    }

    // On each scroll reports the negated list offset to the parent, updates the go-to-top icon
    // when enabled, and moves the top background along with the list.
    inner class OffsetYScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The sign is flipped so scrolling down gives a negative value, the same direction as
            // the background translation.
            val scrollY: Int = -getScrollY(recyclerView, 0)
            reportScrollYToParent(scrollY)
            if (needGotoTopImage) {
                updateScrollTopIconVisibilityIfNeeded(scrollY.toFloat())
            }
            if (!disableTopBg) {
                // Translating the background by the negative offset makes it scroll up together
                // with the content.
                refreshBg?.translationY = scrollY.toFloat()
            }
        }
    }

    // Takes the negative offset; for example on a 2400 px screen a list scrolled 3000 px passes
    // -3000, and 3000 > 2400 makes the icon visible, while 1000 px hides it.
    private fun updateScrollTopIconVisibilityIfNeeded(scrollY: Float) {
        if (!needGotoTopImage) return
        binding?.subRecommendScrollTop?.visibility =
            if (-scrollY > SCROLL_TOP_ICON_VISIBLE_THRESHOLD) View.VISIBLE else View.GONE
    }

    // Top padding is the top bar background height when needTopPadding is set and the first module
    // is not model code 826 or the list is empty; otherwise 0, so a module with code 826 can start
    // at the very top.
    private fun resetListPadding(data: List<HomeDataBean>?) {
        val padding: Int = if ((data.isNullOrEmpty() || data[0].modelCode != 826) &&
            needTopPadding
        ) {
            getTopBarBgHeightPx(context, isTabVisible)
        } else {
            0
        }
        binding?.subRecommendGoods?.let {
            // Relies on the decoration added first in initRecyclerView still being at index 0; it
            // is swapped for a new one so offsets are recalculated with the new padding.
            it.removeItemDecorationAt(0)
            it.addItemDecoration(HomeFragmentDecoration(0))
            it.setPadding(0, padding, 0, 0)
        }
    }

    // Sends a ReloadPage statistics event with the tab name as module and the given result label.
    private fun reloadPage(module: String, reloadResult: String) {
        val sensorsBean = SensorsBean()
        sensorsBean.setValue("module", module)
        sensorsBean.setValue("reload_result", reloadResult)
        StatisticsUtil.sensorsStatistics("ReloadPage", sensorsBean)
    }

}
