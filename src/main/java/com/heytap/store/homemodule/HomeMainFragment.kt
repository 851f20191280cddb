/*
 * Hosts the home recommendation feed: a pull-to-refresh layout wraps a ParentRecyclerView whose
 * HomeMainAdapter is filled from HomeMainViewModel LiveData. The first onViewCreated subscribes to
 * RxBus, builds the layouts and observers, then requests data. Each result applies the cached
 * theme, resets list padding, replaces the adapter data and sets up load-more. Scroll listeners
 * and the refresh header callback share one scroll offset: it moves the refresh background,
 * toggles the SDK go-to-top icon and is reported to a parent TopbarThemeState. Visibility
 * callbacks all route into onEnterUserVision/onLeaveUserVision, and manual refresh is throttled to
 * once per 30 seconds.
 */
package com.heytap.store.homemodule

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.data.LoadingPageData
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.util.DisplayUtil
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
import com.heytap.store.home.databinding.PfHomeMainFragmentLayoutBinding
import com.heytap.store.homemodule.adapter.HomeMainAdapter
import com.heytap.store.homemodule.adapter.decoration.HomeFragmentDecoration
import com.heytap.store.homemodule.adapter.viewholder.HomeLiveReservationViewHolder
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.adapter.viewholder.MultiRecommendViewHolder
import com.heytap.store.homemodule.adapter.viewholder.NestedRecommendFlowViewHolder
import com.heytap.store.homemodule.controller.HomeFloatingAdsController
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.utils.FragmentStateCallback
import com.heytap.store.homemodule.utils.getScrollY
import com.heytap.store.homemodule.utils.getTopBarBgHeightPx
import com.heytap.store.homemodule.utils.getTopTabLayoutHeightPx
import com.heytap.store.homemodule.utils.NestedScrollListener
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.VideoPlayTimesUtil
import com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout
import com.heytap.store.homemodule.viewmodel.HomeMainViewModel
import com.heytap.store.homemodule.widget.SdkLoadingPageFragmentCreator
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.homeservice.IThemeProvider
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.SimpleNetworkInfo
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.sdk.R
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 首页-首页（支持单独嵌入Tab组件使用）
 */
class HomeMainFragment: StoreBaseFragment<HomeMainViewModel, PfHomeMainFragmentLayoutBinding>(),IFragmentAction,IThemeProvider{

    override fun getLayoutId(): Int = R.layout.pf_home_main_fragment_layout

    /**
     * The loading view enabled here stays up until hideLoadingView runs inside the items observer
     * after the first successful data.
     */
    override val needLoadingView: Boolean = true

    /**
     * 刷新组件
     */
    private var refreshHeader: OStoreRefreshHeader? = null

    /**
     * 刷新顶部背景
     */
    private var refreshBg: HomeRefreshBackgroundLayout? = null

    /**
     * 浮窗广告管理器
     */
    private var floatingAdManager: HomeFloatingAdsController? = null

    /**
     * RecyclerView
     */
    private var recyclerView: ParentRecyclerView? = null

    /**
     * RecyclerView适配器
     */
    private var adapter: HomeMainAdapter? = null

    /**
     * Kept so unInitRxBus can unregister this exact observable from RxBus in onDestroy.
     */
    private var mObservable: Observable<RxBus.Event>? = null

    /**
     * Captured in onSubscribe and disposed in unInitRxBus unless it is already disposed.
     */
    private var mDisposable: Disposable? = null

    /**
     * 首次创建时，初始化一些配置
     */
    private var isFirstCreate = true

    /**
     * tab是否显示（如果不在主框架体系下，就没有tab）
     */
    private var isTabVisible = true

    /**
     * Pixel height from getTopBarBgHeightPx, recomputed on configuration change; passed to the
     * adapter and exposed to NestedScrollListener as the top padding.
     */
    private var topBarHeight = 0

    /**
     * Exposed to NestedScrollListener through FragmentStateCallback.getTabLayoutHeight.
     */
    private var tabLayoutHeight = 0

    /**
     * Set when the fragment is constructed, so a pull-to-refresh within 30 seconds of creation is
     * already treated as too soon by refreshData.
     */
    private var lastRefreshTime = SystemClock.elapsedRealtime()

    /**
     * Milliseconds (30000), compared against the elapsedRealtime difference in refreshData.
     */
    private val refreshTimeInterval = 30 * 1000

    /**
     * Lets the first applyTheme call pass even when the fragment is not resumed; later
     * user-visible calls require isResumed.
     */
    private var isFirstApplyTheme = true

    /**
     * Module name sent with the statistics events raised by refreshData; the data observers report
     * under a different module name.
     */
    private val tabName = "推荐"

    /**
     * Latest theme from ThemeUtils.getCachedIndexTheme; while null, applyTheme returns early and
     * useLightIcon returns false.
     */
    private var themeInfo : ThemeInfo? = null

    /**
     * Read once at construction; initFloatingAds and resetListPadding query AppConfig again
     * instead of using this field.
     */
    private var isSdkEnv = AppConfig.getInstance().getSdkEnv()


    /**
     * Heights are recomputed before the adapter receives the new top bar height, then data is
     * re-requested as a non-first page so the list is rebuilt for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initDisplayArgs()
        adapter?.onConfigChange(topBarHeight)
        requestData(isFirstPage = false)
    }

    /**
     * initArgs must run here, before onViewCreated, because initDisplayArgs depends on
     * isTabVisible; in SDK mode the loading page uses the recommend background color for both its
     * data and its creator.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isSdkEnv){
            // sdk环境下添加加载页面
            val colorRes = R.color.pf_home_recommend_bg_color
            addLoadingViewCreator(SdkLoadingPageFragmentCreator(this,LoadingPageData(color = resources.getColor(colorRes)),resources.getColor(colorRes)))
        }
        initArgs()
    }

    /**
     * RxBus is unregistered here rather than in onDestroyView, matching initRxBus running only
     * once per instance; the adapter is detached from the RecyclerView before adapter.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        unInitRxBus()
        recyclerView?.adapter = null
        adapter?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        floatingAdManager?.clearAll()
    }

    /**
     * Hiding or showing the fragment maps to the same leave/enter handling used by onStop and
     * onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden){
            onLeaveUserVision()
        }else{
            onEnterUserVision()
        }
    }

    /**
     * Clearing the exposure set on pause lets items be reported again after the fragment comes
     * back.
     */
    override fun onPause() {
        super.onPause()
        ExposureUtil.getInstance().clearHasExposureSet()
    }

    /**
     * After re-entering user vision, the login state is queried; the callback chooses between
     * onLogin and onLogout on the floating ad manager. If the router returns no service, the ?.
     * call skips the query.
     */
    override fun onResume() {
        super.onResume()
        onEnterUserVision()
        // 通过用户服务判断登录状态，通知浮窗广告
        (HTAliasRouter.getInstance().getService(IStoreUserService::class.java) as IStoreUserService?)?.isLogin(false,object : LoginCallBack{
            override fun loginFailed() {
                floatingAdManager?.onLogout()
            }

            override fun loginSuccess(accountInfo: AccountInfo) {
                floatingAdManager?.onLogin()
            }
        })
    }

    override fun onStop() {
        super.onStop()
        onLeaveUserVision()
    }

    /**
     * isFirstCreate makes this setup run once per fragment instance even if the view is recreated.
     * initLayouts must precede observeData, because the observers use the adapter and refresh
     * layout it creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isFirstCreate){
            isFirstCreate = false
            initRxBus()
            initLayouts()
            observeData()

            requestData(isFirstPage = false)
        }
    }

    /**
     * The view model is scoped to this fragment, so its LiveData is observed with the fragment as
     * owner in observeData.
     */
    override fun createViewModel(): HomeMainViewModel {
        return getFragmentScopeViewModel(HomeMainViewModel::class.java)
    }

    /**
     * Defaults to true both when the key is absent and when there are no arguments.
     */
    private fun initArgs() {
        isTabVisible = arguments?.getBoolean("is_tab_visible",true) ?: true
    }

    override fun canScrollChangeAppbarAlpha(): Boolean = true

    /**
     * Tab visibility changes the top bar height, so this must run after initArgs.
     */
    private fun initDisplayArgs(){
        topBarHeight = getTopBarBgHeightPx(context, isTabVisible)
        tabLayoutHeight = getTopTabLayoutHeightPx(context)
    }

    /**
     * Order matters: topBarHeight is passed to the adapter in initRecyclerView,
     * createNestedScrollListener needs the adapter via !!, and initFloatingAds must run before the
     * listeners so its scrollListener can be attached.
     */
    private fun initLayouts() {
        initDisplayArgs()
        initRefreshLayout()
        initRefreshBg()
        initRecyclerView()
        initFloatingAds()
        initRecyclerViewScrollListeners()
        initGotoTopIcon()
    }

    /**
     * In SDK mode the manager stays null, so every later floatingAdManager?. call does nothing; it
     * is created only if the binding root is a ViewGroup.
     */
    private fun initFloatingAds() {
        // 是否sdk环境，是则不展示浮窗广告
        if (AppConfig.getInstance().getSdkEnv()){
            return
        }

        // 初始化浮窗广告管理器
        val container = binding?.root
        if(container is ViewGroup){
            floatingAdManager = HomeFloatingAdsController(container)
            floatingAdManager?.start()
        }

    }

    private fun initRefreshBg() {
        refreshBg = binding?.homeStoreBannerHeadContainer
        // Initial layout is set for a zero offset; later offsets arrive through translationY from
        // scroll and header callbacks.
        refreshBg?.adjustRefreshBgLayout(0,isTabVisible)

    }


    /**
     * Keeps up to five off-screen item views cached and installs the single decoration that
     * resetListPadding later swaps out.
     */
    private fun initRecyclerView() {
        recyclerView = binding?.homeStoreMainRv?.apply {
            initLayoutManager()
            setItemViewCacheSize(5)
            addItemDecoration(HomeFragmentDecoration(0))
        }
        // Nested cards report dx; the helper negates its argument again, so the icon test uses dx
        // plus list scroll, e.g. dx 100 and scrollY 500 give -600, checked as 600.
        val scrollStateCallback = object : INestedScrollListener {
            override fun nestedScroll(dx: Int, dy: Int) {
                super.nestedScroll(dx, dy)
                updateScrollTopIconVisibilityIfNeeded(
                    -dx - getScrollY(binding?.homeStoreMainRv).toFloat()
                )
            }
        }
        // When the parallax banner page changes, the refresh background is re-laid out with the
        // status color and redrawn in the banner color, with an empty image argument.
        val pageChangeCallBack = object : HomeParallaxBannerHolder.PageChangeCallBack {
            override fun onBackgroundColorChanged(bgColor: Int, statusColor: Int) {
                refreshBg?.resetRefreshBgLayout(isTabVisible,statusColor)
                refreshBg?.updateDisplay("",bgColor,false)
            }

        }
        // The adapter gets the activity's fragment manager, this fragment's lifecycle and both
        // callbacks; preload is 4 and the empty load-more listener is replaced later by
        // adjustLoadingMore.
        adapter = HomeMainAdapter(
            requireActivity().supportFragmentManager,
            lifecycle,
            loadMoreView = FooterLoadMoreView(),
            currentTopBarHeight = topBarHeight,
            scrollStateCallback = scrollStateCallback,
            pageChangeCallBack = pageChangeCallBack
        ).also {
            it.setPreLoadNumber(4)
            it.setOnLoadMoreListener({ }, this@HomeMainFragment.recyclerView)
        }
        recyclerView?.adapter = adapter
    }

    /**
     * The go-to-top button is shown and wired only in SDK mode;
     * updateScrollTopIconVisibilityIfNeeded then toggles it while scrolling.
     */
    private fun initGotoTopIcon() {
        if (isSdkEnv){
            binding?.mainRecommendScrollTop?.apply {
                visibility = View.VISIBLE
                setOnClickListener { scrollToTop() }
            }
        }
    }

    /**
     * Listeners are called in the order added for each scroll event; the floating ad listener is
     * attached only when the manager exists.
     */
    private fun initRecyclerViewScrollListeners() {
        // 添加 RecyclerView 的滚动监听器
        recyclerView?.apply {
            addOnScrollListener(ExposureScrollListener()) // 曝光滚动处理
            addOnScrollListener(BannerBgScrollListener()) // 背景图片滚动处理
            addOnScrollListener(OffsetYScrollListener())
            addOnScrollListener(createNestedScrollListener()) // 嵌套滚动处理
            floatingAdManager?.scrollListener?.let { addOnScrollListener(it) }
        }
    }

    /**
     * Moves the refresh background up with the list and reports the list offset plus any header
     * pull, e.g. scrollY 300 with header offset 0 reports -300.
     */
    inner class BannerBgScrollListener : RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            //获取dy轴y位移
            val scrollY = getScrollY(recyclerView, 0)
            //背景跟随列表滚动
            refreshBg?.translationY = -scrollY.toFloat()
            reportScrollYToParent((-scrollY) + (refreshHeader?.offsetY ?: 0), fromRefresh = false)
        }
    }

    /**
     * Passes the negated scroll, which the helper negates back before comparing with the
     * threshold.
     */
    inner class OffsetYScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val scrollY = getScrollY(recyclerView, 0).toFloat()
            updateScrollTopIconVisibilityIfNeeded(-scrollY)
        }
    }

    /**
     * Only acts in SDK mode with the icon present; the icon is visible when the negated argument
     * exceeds SCROLL_TOP_ICON_VISIBLE_THRESHOLD and gone otherwise.
     */
    private fun updateScrollTopIconVisibilityIfNeeded(scrollY: Float) {
        if (isSdkEnv && binding?.mainRecommendScrollTop != null){
            binding?.mainRecommendScrollTop?.visibility =
                if ((-scrollY) > SCROLL_TOP_ICON_VISIBLE_THRESHOLD) View.VISIBLE else View.GONE
        }
    }

    /**
     * Requires the adapter and binding to exist (the !! would throw otherwise), which initLayouts
     * guarantees. The callback exposes fragment state; pull-down refresh is never disabled, and
     * tab alpha changes only reach a HomeRootFragment parent.
     */
    private fun createNestedScrollListener(): NestedScrollListener {
        return NestedScrollListener(
            adapter = adapter!!,
            refreshLayout = binding!!.homeStoreRefreshLayout,
            stateCallback = object : FragmentStateCallback {
                override fun getParentFragment(): Fragment? = this@HomeMainFragment.parentFragment
                override fun isTabVisible(): Boolean = this@HomeMainFragment.isTabVisible
                override fun isDisablePullDownRefresh(): Boolean = false
                override fun getTopPadding(): Float = topBarHeight.toFloat()
                override fun getTabLayoutHeight(): Float = this@HomeMainFragment.tabLayoutHeight.toFloat()
                override fun changeTabVisible(alpha: Float) {
                    (this@HomeMainFragment.parentFragment as? HomeRootFragment)?.changeTabVisible(alpha)
                }
            }
        )
    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefreshLayout(){
        // Content is disabled while refreshing so repeated taps are ignored; the header starts
        // fully transparent and becomes visible only through onHeaderMoving.
        binding?.homeStoreRefreshLayout?.apply {

            // 防止刷新时连续点击
            setDisableContentWhenRefresh(true)
            // Inflated with the layout as parent for layout params but not attached; the cast
            // throws ClassCastException if the layout root is not an OStoreRefreshHeader.
            refreshHeader = LayoutInflater.from(this@HomeMainFragment.context).inflate(
                R.layout.widget_refresh_header_layout,
                this,
                false
            ) as OStoreRefreshHeader
            refreshHeader?.alpha = 0F
            val tipLs = AppConfig.getInstance().getRefreshTextList()
            if (tipLs.isNotEmpty()) {
                refreshHeader?.setTips(AppConfig.getInstance()
                        .getRefreshTextList())
            }
            setRefreshHeader(refreshHeader!!)
            val fragment = this@HomeMainFragment
            // Video play counts are cleared and the message count event is posted even when
            // refreshData rejects the attempt as too soon or offline.
            setOnRefreshListener {
                // 主动刷新事件
                VideoPlayTimesUtil.clear()
                fragment.refreshData()
                // 消息下角标，tab icon  topbar消息图标刷新
                RxBus.get().post(RxBus.Event("mesage_count_refresh", ""))
            }
            setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
                // Background and header follow the pull offset, and header alpha is clamped to
                // 0..1, e.g. percent 1.4 gives 1. Banner looping stops while dragging and restarts
                // once the header is fully closed (percent 0).
                override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                    refreshBg?.apply {
                        translationY = offset.toFloat()
                        reportScrollYToParent(offset, fromRefresh = false)
                    }
                    refreshHeader?.let {
                        it.offsetY = offset
                        it.translationY = offset.toFloat()
                        it.alpha = percent.coerceAtMost (1f).coerceAtLeast (0f)
                    }
                    if (isDragging) {
                        adapter?.stopLoopBanner()
                    }
                    if (percent == 0f) {
                        adapter?.startLoopBanner()
                    }
                }

                // Nested scrolling is enabled only in the None state, so it is off while pulling,
                // refreshing or finishing.
                override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                    binding?.homeStoreRefreshLayout?.setEnableNestedScroll(newState == RefreshState.None)
                }
            })
        }

    }

    /**
     * Sets the global scrolled-percent condition before scheduling a delayed exposure pass over
     * the list.
     */
    private fun exposure() {
        ExposureUtil.getInstance().scrolledPercentsCondition =
                ExposureScrolledPercentsCondition(2000)
        recyclerView?.let {
            ExposureUtil.getInstance().delayExposure(it)
        }
    }

    /**
     * Paired with onLeaveUserVision; both are called from onResume/onStop and onHiddenChanged, so
     * the adapter may receive repeated enter or leave calls.
     */
    private fun onEnterUserVision(){
        adapter?.onEnterUserVision()
        exposure()
    }

    private fun onLeaveUserVision(){
        ExposureUtil.getInstance().clearHasExposureSet()
        adapter?.onLeaveUserVision()
    }

    /**
     * 初始化RxBus监听
     */
    private fun initRxBus() {
        // Events are delivered on the main thread; only the live-reservation tag with a Long
        // payload is handled, other tags are ignored and errors or completion do nothing.
        mObservable = RxBus.get().register(RxBus.Event::class.java)
        mObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<RxBus.Event> {
                override fun onSubscribe(d: Disposable) {
                    mDisposable = d
                }

                override fun onNext(t: RxBus.Event) {

                    val tag = t.tag
                    val dataObj = t.o
                    when (tag) {
                        "live_appoint_status_for_home_live" -> {
                            if (dataObj is Long) {
                                updateLiveReservationStatus(dataObj)
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    /**
     * 更新首页直播预约状态
     */
    private fun updateLiveReservationStatus(liveId: Long) {
        // Only a LinearLayoutManager is supported; the loop checks views currently attached,
        // skipping null views and holders that are not live-reservation holders.
        if (recyclerView == null || recyclerView?.layoutManager !is LinearLayoutManager) {
            return
        }
        val layoutManager = (recyclerView?.layoutManager as LinearLayoutManager)
        var i = 0
        val size = layoutManager.itemCount
        while (i <= size) {
            val itemView = layoutManager.getChildAt(i)
            i++
            if (itemView == null) {
                continue
            }
            val viewHolder = recyclerView?.getChildViewHolder(itemView)
            if (viewHolder !is HomeLiveReservationViewHolder) {
                continue
            }
            viewHolder.updateReservationButtonStatus(liveId)
        }
    }


    /**
     * 注销RxBus
     */
    private fun unInitRxBus() {
        // Each step is checked separately, so either can run without the other.
        if (mObservable != null) {
            RxBus.get().unregister(RxBus.Event::class.java, mObservable)
        }
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }

    /**
     * Single entry point to the view model; true is passed only by a manual refresh.
     */
    private fun requestData(isFirstPage: Boolean) {
        viewModel.getRecommendData(isFirstPage)
    }

    private fun observeData(){

        // Null events or null data are ignored; a refreshing header is finished and a success
        // statistic is reported before the theme is loaded.
        viewModel.items.observe(this) {
            if (it == null) return@observe
            val data = it.data ?: return@observe

            // 判断刷新状态，如果处于刷新中，需要结束刷新状态
            val refreshStatus = binding?.homeStoreRefreshLayout?.state
            if (refreshStatus == RefreshState.Refreshing){
                reloadPage("首页","成功")
                binding?.homeStoreRefreshLayout?.finishRefresh()
            }
            // 同步刷新主题信息
            ThemeUtils.getCachedIndexTheme {
                // Everything runs inside the theme callback, so the theme is stored, applied and
                // handed to the adapter before data replacement. Padding depends on the first
                // card, and an empty list passes -1 to adjustLoadingMore.
                themeInfo = it
                applyTheme(true)
                adapter?.updateThemeInfo(it)
                // 根据首个卡片调整列表顶部间距
                resetListPadding(data)
                adapter?.replaceData(data)
                hideLoadingView()
                adjustLoadingMore(data.firstOrNull()?.modelCode ?: -1)
            }

        }

        // The failure statistic is reported on every error, while finishRefresh runs only if the
        // header is refreshing; the network error view is always shown.
        viewModel.error.observe(this){
            reloadPage("首页", "失败")
            // 判断刷新状态，如果处于刷新中，需要结束刷新状态
            val refreshStatus = binding?.homeStoreRefreshLayout?.state
            if (refreshStatus == RefreshState.Refreshing){
                binding?.homeStoreRefreshLayout?.finishRefresh()
            }
            showNetWorkErrorView()
        }

        // 强制刷新受控设备数据
        viewModel.recycleData.observe(this){
            // Looks up the first adapter item with code 834; a negative index means none is
            // present. Only that bean receives the new device data and only that row is redrawn.
            if (it == null) return@observe

            val target = adapter?.findFirstIndexOf(834) ?: return@observe

            // 查看索引位置是否在列表数据中
            if (target < 0) {
                return@observe
            }
            val firstData = adapter?.data?.get(target)
            firstData?.deviceData = it.data
            adapter?.notifyItemChanged(target)
        }


    }

    /**
     * Without an adapter or RecyclerView nothing changes. For first-card codes 816 or 817 the
     * listener is removed and load-more is ended; otherwise a listener is set, loading is ended,
     * then re-enabled.
     */
    private fun adjustLoadingMore(firstType: Int) {
        adapter ?: return
        val rv = binding?.homeStoreMainRv ?: return
        // 首个卡片为特定类型时，关闭上拉加载更多
        if (firstType == 816 ||
            firstType == 817) {
            adapter?.setOnLoadMoreListener(null, rv)
            adapter?.loadMoreEnd()
        } else {
            adapter?.setOnLoadMoreListener({ }, rv)
            adapter?.loadMoreEnd()
            adapter?.setEnableLoadMore(true)
        }
    }

    /**
     * Top padding is the top bar height except in SDK mode or when the first card's code is 826,
     * both giving 0. The decoration at index 0 is replaced with a fresh one before padding is
     * applied.
     */
    private fun resetListPadding(data : MutableList<HomeDataBean>?) {
        var topPadding: Int
        if (data.isNullOrEmpty() || data[0].modelCode != 826){
            topPadding = if (!AppConfig.getInstance().getSdkEnv()) {
                getTopBarBgHeightPx(context, isTabVisible)
            } else {
                0
            }
        }else{
            topPadding = 0
        }
        binding?.homeStoreMainRv?.apply {
            removeItemDecorationAt(0)
            addItemDecoration(HomeFragmentDecoration(0))
            setPadding(0, topPadding, 0, 0)
        }
    }

    /**
     * Worked case: last refresh at 100000 ms and now 120000 ms gives 20000 < 30000, so the header
     * closes after 1000 ms and a "假动作" statistic is sent. A null or unavailable network closes the
     * header and shows a toast. lastRefreshTime updates only after a real request.
     */
    private fun refreshData() {
        val interval = SystemClock.elapsedRealtime() - lastRefreshTime
        // 刷新请求两次间隔要大于30秒
        if (interval < refreshTimeInterval) {
            binding?.homeStoreRefreshLayout?.finishRefresh(1000)
            reloadPage(tabName, "假动作")
            return
        }
        val simpleNetworkInfo: SimpleNetworkInfo? = simpleNetworkInfo
        if (simpleNetworkInfo?.isAvailable != true) {
            binding?.homeStoreRefreshLayout?.finishRefresh(1000)
            reloadPage(tabName, "无网络")
            ToastUtils.show(resources.getString(R.string.base_pull_refresh_no_network))
            return
        }
        requestData(true)
        lastRefreshTime = SystemClock.elapsedRealtime()
    }

    /**
     * Sends one ReloadPage statistics event carrying the module and the result text.
     */
    private fun reloadPage(module: String, result: String) {
        val properties = SensorsBean().apply {
            setValue("module", module)
            setValue("reload_result", result)
        }
        StatisticsUtil.sensorsStatistics("ReloadPage", properties)
    }

    /**
     * Passing false skips the isResumed check, so selecting the tab reapplies the theme
     * immediately.
     */
    override fun onFragmentSelected() {
        applyTheme(false)
    }

    override fun useLightIcon(): Boolean {
        return themeInfo?.useLightIcon(r2.a_2.a(requireContext())) ?: false
    }

    /**
     * Reports the current combined offset (header pull minus list scroll) marked as coming from a
     * refresh, so the parent can restyle top bar icons.
     */
    private fun updateTopBarIconStyle() {
        val rv = binding?.homeStoreMainRv ?: return
        val offset = -getScrollY(rv, 0) + (refreshHeader?.offsetY ?: 0)
        reportScrollYToParent(offset, fromRefresh = true)
    }

    /**
     * Returns when there is no theme, or when a user-visible call arrives while not resumed after
     * the first application. Tab colors go only to a TopbarThemeState parent, the header tint
     * follows useLightIcon, and the refresh background shows the theme image or is cleared.
     */
    private fun applyTheme(isUserVisible: Boolean) {
        if (themeInfo == null || (isUserVisible && !isResumed && !isFirstApplyTheme)) {
            return
        }
        isFirstApplyTheme = false
        themeInfo?.getTabColorArray(r2.a_2.a(requireContext()))?.let { list ->
            (parentFragment as? TopbarThemeState)?.changeRootTabColorArray(list)
        }

        updateTopBarIconStyle()
        refreshHeader?.tintColor = if (useLightIcon()) Color.WHITE else Color.BLACK
        themeInfo?.let {
            if (it.hasRefreshBgTheme()) {
                refreshBg?.updateDisplay(it.refreshBgUrl, it.refreshBgColor, true)
            } else {
                refreshBg?.clearDisplay()
            }
        }
    }

    /**
     * Any open header or footer is closed first, and scrolling happens only beyond 60dp. Nested
     * cards are told to return to their own top. When the first visible item is past index 2, the
     * list jumps near the top before animating; otherwise it smooth-scrolls after 50 ms.
     */
    override fun scrollToTop() {
        binding?.homeStoreRefreshLayout?.closeHeaderOrFooter()
        val rv = binding?.homeStoreMainRv ?: return
        val lm = rv.layoutManager ?: return
        val scrollY = getScrollY(rv)
        if (scrollY > DisplayUtil.dip2px(60f)) {
            val findFirstVisibleItemPosition = (lm as LinearLayoutManager).findFirstVisibleItemPosition()
            if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE) rv.stopScroll()
            // 判断当前滚动嵌套卡片内部，先滚动到最顶部
            (adapter?.currentNestedHolder as? MultiRecommendViewHolder)?.notifyScrollTop()
            (adapter?.currentNestedHolder as? NestedRecommendFlowViewHolder)?.notifyScrollTop()
            if (findFirstVisibleItemPosition > 2) {
                rv.postDelayed({ scrollToTopStep(rv) }, 20)
            } else {
                rv.postDelayed({ rv.smoothScrollToPosition(0) }, 50)
                (parentFragment as? HomeRootFragment)?.changeTabVisible(0f)
            }
        }
    }

    /**
     * Jumping to position 2 first keeps the smooth scroll short however far down the list was; the
     * smooth scroll starts on the next animation frame and tab alpha is set to 0.
     */
    private fun scrollToTopStep(rv: ParentRecyclerView) {
        rv.scrollToPosition(2)
        rv.postOnAnimation { rv.smoothScrollToPosition(0) }
        (parentFragment as? HomeRootFragment)?.changeTabVisible(0f)
    }

    /**
     * If the parent does not implement TopbarThemeState, the offset is dropped.
     */
    private fun reportScrollYToParent(offset: Int, fromRefresh: Boolean) {
        // 通知父页面，进行标题栏、TabLayout的透明度过渡
        (parentFragment as? TopbarThemeState)?.onChildScrollVertically(this, offset, fromRefresh)
    }
}
