/*
 * Runs the home page's top-level tabs. onViewCreated reads from the arguments whether a top bar is
 * needed, builds the pager and tab listener, creates the deep-link, scroll and exposure helpers,
 * and then asks the view model for tab items. When tabs arrive, the observer shows the tab strip
 * only for more than one tab, sizes the top background, fills the adapter and binds a custom view
 * to each tab. It then lets ScrollHelper color the tabs, runs any pending deep link and hides the
 * loading view. Tab selection, hiding and resuming reach the adapter's current child and the
 * delayed exposure statistics, while scroll and color requests go to ScrollHelper.
 */
package com.heytap.store.homemodule

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.home.databinding.PfHomeRootFragmentLayoutBinding
import com.heytap.store.homemodule.adapter.HomeRootPagerAdapter
import com.heytap.store.homemodule.callback.HomeCallbackManager
import com.heytap.store.homemodule.helper.DeepLinkHelper
import com.heytap.store.homemodule.helper.ScrollHelper
import com.heytap.store.homemodule.helper.TabExposeHelper
import com.heytap.store.homemodule.utils.getToolbarHeightPx
import com.heytap.store.homemodule.utils.getTopTabLayoutHeightPx
import com.heytap.store.homemodule.utils.isDarkMode
import com.heytap.store.homemodule.view.HomeCustomTabView
import com.heytap.store.homemodule.viewmodel.HomeRootViewModel
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.sdk.R
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs

/**
 * Description: 首页Root Fragment，PF模式：包含TabLayout和ViewPager，加载首页Tab的数据
 */
class HomeRootFragment : StoreBaseFragment<HomeRootViewModel, PfHomeRootFragmentLayoutBinding>(),
    TopbarThemeState, IFragmentAction {

    /**
     * Created in initViewPager and holds both the tab beans and their fragments. It is null until
     * the view exists, so every use is null-safe.
     */
    private var pagerAdapter: HomeRootPagerAdapter? = null
    /**
     * True only when more than one tab was returned. It starts as true so the first background
     * height includes the tab strip.
     */
    private var isTabVisible = true

    /**
     * Built from the binding. Its boolean result decides which child scrolls are reported, and it
     * owns every tab color update.
     */
    var scrollHelper: ScrollHelper? = null
    /**
     * Posts delayed exposure statistics on the main looper. These are cancelled when this fragment
     * is hidden and restarted when it is shown or a new tab is selected.
     */
    var exposureHelper: TabExposeHelper? = null
    var deepLinkHelper: DeepLinkHelper? = null

    // 标识是否需要顶部栏（状态栏 + Toolbar）
    private var isNeedToolBar = true

    override fun getLayoutId(): Int {
        return R.layout.pf_home_root_fragment_layout
    }

    override val needLoadingView: Boolean get() {
        return true
    }

    /**
     * Looks up the framework's status bar dimension by name in the system resources. It is called
     * only when the top bar is needed.
     */
    private fun getStatusBarHeight(): Int {
        with(Resources.getSystem()) {
            return getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
        }
    }

    override fun onFragmentSelected() {

    }

    /**
     * When shown, the selected position, or -1 without a tab layout, picks the tab bean; a null
     * bean records no exposure. The hidden state is always forwarded to the current child
     * afterwards.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            exposureHelper?.statisticsCancel()
        } else {
            val currentTabBean = pagerAdapter?.getTabBeanAtIdx(
                binding?.rootTabLayout?.selectedTabPosition ?: -1
            )
            if (currentTabBean != null) {
                exposureHelper?.statisticsDelay(
                    currentTabBean.name ?: "",
                    currentTabBean.link ?: ""
                )
            }
        }
        pagerAdapter?.currentFragment?.onHiddenChanged(hidden)
    }

    /**
     * Selecting the already-selected tab makes TabLayout report a reselection. That refreshes the
     * custom view and the child's onFragmentSelected without recording exposure; position 0 is
     * used when there is no tab layout.
     */
    override fun onResume() {
        super.onResume()
        val selectedTabPosition = binding?.rootTabLayout?.selectedTabPosition
        val tabAt = binding?.rootTabLayout?.getTabAt(selectedTabPosition ?: 0)
        binding?.rootTabLayout?.selectTab(tabAt)
    }

    /**
     * This order is required: isNeedToolBar must be read before initLayouts computes heights, and
     * the helpers must exist before the tabs observer, which calls scrollHelper and
     * deepLinkHelper.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBundleData()
        initLayouts()
        initDeepLink()
        initScrollHelper()
        initTabStatisticHelper()
        observeData()
        requestData()
    }

    /**
     * Only scrolls that ScrollHelper accepts with true are passed on to the activity.
     */
    override fun onChildScrollVertically(fragment: Fragment, scrollY: Int, isScrolling: Boolean) {
        if (scrollHelper?.onChildScrollVertically(
                fragment,
                scrollY,
                isScrolling
            ) == true
        ) {
            reportScrollYToActivity(fragment, scrollY)
        }
    }

    /**
     * Delegates only when the visible child implements IFragmentAction.
     */
    override fun scrollToTop() {
        val currentFragment = pagerAdapter?.currentFragment
        if (currentFragment is IFragmentAction) {
            currentFragment.scrollToTop()
        }
    }

    override fun onReload() {
        requestData()
    }

    override fun createViewModel(): HomeRootViewModel {
        return getFragmentScopeViewModel(HomeRootViewModel::class.java)
    }

    private fun initLayouts() {
        initTopBar()
        initViewPager()
        initTabLayout()
    }

    private fun requestData() {
        viewModel.getTabItems()
    }

    private fun observeData() {
        // The size is computed before the empty check, so a null or empty result still hides the
        // strip and shrinks the background.
        viewModel.tabs.observe(viewLifecycleOwner) { result ->
            val size = result?.size ?: 0
            isTabVisible = size > 1

            binding?.rootTabLayout?.visibility =
                if (isTabVisible) View.VISIBLE else View.GONE

            // 更新顶部背景高度
            updateBackgroundHeight(isTabVisible)


            // Returning here leaves the loading view shown.
            if (result.isNullOrEmpty()) {
                // 检查data是否为空
                return@observe
            }

            pagerAdapter?.setTabItems(result, isTabVisible)

            // setupWithViewPager rebuilds the tabs from the adapter, so custom views are attached
            // afterwards, one per index. A tab whose custom view is null keeps the default look.
            binding?.rootTabLayout?.setupWithViewPager(binding?.rootViewPager)
            (0 until (binding?.rootTabLayout?.tabCount ?: 0)).map {
                val tabAt = binding?.rootTabLayout?.getTabAt(it)
                val customTabView = pagerAdapter?.getCustomTabView(it, tabAt, context)
                if (tabAt != null && customTabView != null) {
                    tabAt.customView = customTabView
                }
            }

            // Tab设置后，尝试设置Tab色彩
            // 所有更新Tab色彩的操作在ScrollHelper
            scrollHelper?.autoUpdateTabElementsColor()

            // Runs after the tabs are built, because the padding depends on the tab strip
            // existing.
            setTabLayoutAdditionalPadding()
            // Runs only after the adapter has tabs, so the helper's readiness check, count above
            // zero, can pass.
            handleDeepLinkIfNeeded()
            // 关闭加载提示框
            hideLoadingView()
        }
        // Any error emission switches to the network error view.
        viewModel.error.observe(viewLifecycleOwner) {
            showNetWorkErrorView()
        }
    }

    private fun initViewPager() {
        pagerAdapter = HomeRootPagerAdapter(childFragmentManager)
        binding?.rootViewPager?.adapter = pagerAdapter
        binding?.rootViewPager?.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
    }

    private fun initTabLayout() {
        binding?.rootTabLayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Choosing a new tab resets the tab-strip transition progress to 0 through
            // ScrollHelper.
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabSelectedImpl(tab, false)
                changeTabVisible(0f)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                onTabSelectedImpl(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tvTable = tab.customView as? HomeCustomTabView
                tvTable?.onSelectedChanged(false)
            }
        })
    }

    /**
     * onFragmentSelected is only called when the tab has a HomeCustomTabView. The exposure name
     * and link come from the layout's selected position, not from tab.position.
     */
    private fun onTabSelectedImpl(tab: TabLayout.Tab, isReselected: Boolean) {
        val tvTable = tab.customView as? HomeCustomTabView
        tvTable?.let {
            it.onSelectedChanged(true)

            val fragment = pagerAdapter?.getFragmentAt(tab.position)
            if (fragment is IFragmentAction) {
                fragment.onFragmentSelected()
            }
        }

        // 当Reselected的时候，暂不处理
        if (!isReselected) {
            val currentTabBean = pagerAdapter?.getTabBeanAtIdx(
                binding?.rootTabLayout?.selectedTabPosition ?: -1
            )
            if (currentTabBean != null) {
                exposureHelper?.statisticsDelay(
                    currentTabBean.name ?: "",
                    currentTabBean.link ?: ""
                )
            }
        }
    }

    private fun setTabLayoutAdditionalPadding() {
        // TabLayout keeps its tabs inside a single child container, so this is the number of child
        // views, not the number of tabs; the padding is applied to that container.
        val tabCount = binding?.rootTabLayout?.childCount ?: 0
        if (tabCount <= 0) {
            return
        }

        // 确保获取到最新的padding设置
        val tabaAdditionPadding =
            resources.getDimensionPixelSize(R.dimen.pf_home_tab_layout_additional_padding)

        binding?.rootTabLayout?.apply {
            val rootLayout = getChildAt(0)
            if (rootLayout != null) {
                rootLayout.setPadding(tabaAdditionPadding, 0, tabaAdditionPadding, 0)
            }
        }
    }

    /**
     * Black or white is chosen from the dark mode check before any scroll-driven color change.
     */
    private fun initTopBar() {
        // 修正初始状态
        binding?.rootTopbarBg?.setBackgroundColor(if (isDarkMode(this)) Color.BLACK else Color.WHITE)

        // 修正初始状态
        updateBackgroundHeight(isTabVisible)
    }

    /**
     * Example: status bar 80, toolbar 150 and tab strip 120 with tabs visible give a background
     * height of 350 and a fade top margin of 230. With the tabs hidden the height is 230, and
     * without a top bar both are 0. Nothing changes while the fragment is detached.
     */
    private fun updateBackgroundHeight(tabVisible: Boolean) {
        val activity = activity ?: return

        // 计算顶部应该有的padding高度
        val statusBarPadding = if (isNeedToolBar) getStatusBarHeight() else 0
        val toolbarHeight = if (isNeedToolBar) getToolbarHeightPx(activity) else 0

        // 计算总高度，考虑Tab是否可见
        val contentHeight = statusBarPadding + toolbarHeight +
                if (isNeedToolBar && tabVisible) getTopTabLayoutHeightPx(activity) else 0

        // 更新控件高度
        binding?.rootTabFadeForeground?.layoutParams?.apply {
            // 更新顶部背景色高度
            if (this is ViewGroup.MarginLayoutParams) {
                topMargin = statusBarPadding + toolbarHeight
            }
        }
        binding?.rootTopbarBg?.layoutParams?.apply {
            height = contentHeight
        }
    }

    override fun canScrollChangeAppbarAlpha(): Boolean {
        return false
    }

    override fun changeTabVisible(progress: Float) {
        scrollHelper?.onTransYProgressChanged(progress)
    }

    override fun changeRootTabColorArray(colors: Array<String>) {
        scrollHelper?.changeRootTabColorArray(colors)
    }

    // ---------- 从Activity透传的操作 传递到对应的WebBrowserFragment中 ---------------
    fun h5Share(shareBeanString: String, isShare: Boolean, jsCallBack: Any) {
    }

    /**
     * Forwards the login result only when the current child is a WebBrowserFragment and the
     * callback is a JavaCallJs; otherwise it does nothing.
     */
    fun doLogin(jsCallBack: Any, isLogin: Boolean) {
        val currentFragment = pagerAdapter?.currentFragment
        if (currentFragment is WebBrowserFragment) {
            val jsCallBackCasted = jsCallBack as? JavaCallJs ?: return
            currentFragment.doLogin(jsCallBackCasted, isLogin)
        }
    }

    private fun initDeepLink() {
        // The three callbacks are: switch to an index, report readiness when the adapter has at
        // least one page (-1 with no adapter gives false), and supply the current tab list. The
        // tab is selected 200 ms after the pager moves.
        deepLinkHelper = DeepLinkHelper(
            { index: Int ->
                binding?.rootViewPager?.setCurrentItem(index)
                // 延迟选择Tab以确保视图已初始化
                binding?.root?.postDelayed({
                    binding?.rootTabLayout?.apply {
                        getTabAt(index)?.let { binding?.rootTabLayout?.selectTab(it) }
                    }
                }, 200)
            },
            {
                (pagerAdapter?.count ?: -1) > 0
            },
            {
                pagerAdapter?.mTabs ?: emptyList()
            }
        )
    }

    private fun initBundleData() {
        // Defaults to true when there are no arguments or the key is absent.
        isNeedToolBar = arguments?.getBoolean("isNeedActionBar", true) ?: true
    }

    /**
     * 检查是否有待处理的全局跳转
     */
    private fun handleDeepLinkIfNeeded() {
        deepLinkHelper?.executePendingDeepLink()
    }

    private fun initScrollHelper() {
        // Returning here leaves the helper null; all later uses tolerate that.
        if (binding == null) return
        scrollHelper = ScrollHelper(binding!!)
    }

    private fun initTabStatisticHelper() {
        if (binding == null) return
        exposureHelper = TabExposeHelper(Handler(Looper.getMainLooper()))
    }

    private fun reportScrollYToActivity(fragment: Fragment, scrollY: Int) {
        // Skips the report when the fragment is detached.
        val queryActivity = activity ?: return
        HomeCallbackManager.onChildViewScrolled(
            queryActivity,
            this,
            fragment,
            scrollY
        )
    }

    /**
     * Returns a default string when there is no tab layout, no bean at the selected position, or a
     * bean with a null name.
     */
    fun getCurrentTabName(): String {
        val defaultName = resources.getString(R.string.pf_home_statistics_default_tab_name)

        val tabPosition = binding?.rootTabLayout?.selectedTabPosition ?: return defaultName
        val tabBean = pagerAdapter?.getTabBeanAtIdx(tabPosition) ?: return defaultName
        return tabBean.name ?: defaultName
    }

    /**
     * Both reload paths re-request the tab list.
     */
    override fun reload() {
        onReload()
    }
}

private const val TAG = "HomeRootFragment"

private const val ISNEED_TOOLBAR = "isNeedActionBar"
