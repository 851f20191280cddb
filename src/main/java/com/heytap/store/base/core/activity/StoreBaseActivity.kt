/*
 * Builds a fixed page skeleton for subclass activities. onCreate styles the window and status bar,
 * sets a base layout, optionally builds an action bar, inflates the subclass layoutId into the
 * root container through data binding, then adds a fragment container that becomes the host for
 * state views. When needLoadingView is true, creators for loading, empty, error and network-error
 * views are registered and loading is shown first; otherwise content is shown directly. Every
 * IStateViewHelper override forwards to one StateViewHelper, so bindStateLayout must run before
 * any show or hide call. A network listener lives from onCreate to onDestroy, and enter and stay
 * times are recorded across that span.
 */
package com.heytap.store.base.core.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.heytap.store.base.core.BR
import com.heytap.store.base.core.R
import com.heytap.store.base.core.callback.CallBack
import com.heytap.store.base.core.callback.JumpFromOutSideCall
import com.heytap.store.base.core.creator.LoadingPageCreator
import com.heytap.store.base.core.creator.StatePageCreator
import com.heytap.store.base.core.dpback.BackViewHelper
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.state.IStateViewHelper
import com.heytap.store.base.core.state.StateViewHelper
import com.heytap.store.base.core.state.StateViewService
import com.heytap.store.base.core.view.BaseActionBar
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.ViewModelActivity
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo

import com.readystatesoftware.systembartint.SystemBarTintManager

/**
 * 说明：基础Activity框架
 * - 自带ViewModel
 * - 自带Header Layout: 包含 App Bar 和 标题布局
 * - 自带Content Layout: 容纳Activity 主要业务内容视图
 * - 自带Content Fragment Layout: 容纳Fragment Layout
 * - 可配置的LoadingView 可参考[com.heytap.store.base.core.creator.LoadingPageCreator]
 * - 可配置的EmptyView 可参考[com.heytap.store.base.core.creator.StatePageCreator]
 * - 可配置的ErrorView 可参考[com.heytap.store.base.core.creator.StatePageCreator]
 * - 可配置的NetworkErrorView 可参考[com.heytap.store.base.core.creator.StatePageCreator]
 */
abstract class StoreBaseActivity<VM : BaseViewModel, T : ViewDataBinding> : ViewModelActivity<VM>(),
    CallBack, JumpFromOutSideCall, IStateViewHelper {

    /**
     * Stays null unless needAppBar is true, and every toolbar getter below then returns null
     * through it.
     */
    @JvmField var actionBarView: BaseActionBar? = null
    fun getActionBarView() = actionBarView

    /**
     * Found by R.id.activity_root_layout in onCreate; the subclass layout and then the fragment
     * container are both attached to it.
     */
    private var activityContainer: ViewGroup? = null
    /**
     * Assigned only when data binding inflation succeeds; reading it before that step throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    /**
     * Set at the start of onCreate; onDestroy subtracts it for pageStayTime, e.g. entering at 1000
     * ms and destroying at 6500 ms gives 5500.
     */
    var enterTime: Long = 0
    var pageLoadTime: Long = 0
    var pageStayTime: Long = 0
    /**
     * Switched from "enter" to "leave" in onDestroy.
     */
    var pageViewType: String = "enter"

    /**
     * Sole owner of all state-view creators and of their visibility; every IStateViewHelper
     * override below forwards here.
     */
    private val stateViewDelegate = StateViewHelper()

    /**
     * A disconnect does nothing, while a connect stores the info and passes it to the hook chain.
     */
    val networkObserver = object : OnNetworkStatusChangedListener {
        override fun onDisconnected() {
        }

        override fun onConnected(info: SimpleNetworkInfo) {
            simpleNetworkInfo = info
            netWorkChangeStatus(simpleNetworkInfo)
        }
    }

    /**
     * Read from the "isBackClose" string extra of the launch intent; null when that extra is
     * absent.
     */
    private var isBackClose: String? = null

    /**
     * Guards onWindowFocusChanged so the back view is shown at most once per activity instance.
     */
    private var isShowReturnView = false
    var mSystemBarTintManager: SystemBarTintManager? = null
    private var isStartFromOutSide = false
    protected var simpleNetworkInfo: SimpleNetworkInfo? = null

    //创建真是的Activity布局Id
    @get:LayoutRes
    abstract val layoutId: Int

    //是否必须加载ToolBar模块
    abstract val needAppBar: Boolean

    //是否显示加载提示View
    abstract val needLoadingView: Boolean

    /**
     * Read once when the loading creator is built in onCreate, so changing it afterwards does not
     * reach that creator; the same holds for loadingIsBgTransparent.
     */
    open var loadingBgColorResourceId: Int? = null

    open var loadingIsBgTransparent = false

    /**
     * Calls the no-argument hook only when info is non-null and isAvailable is true; a null info
     * or an unavailable network skips it.
     */
    protected open fun netWorkChangeStatus(info: SimpleNetworkInfo?) {
        if (info?.isAvailable == true) {
            netWorkChangeStatus()
        }
    }

    /**
     * Empty hook for subclasses, reached from networkObserver.onConnected through the overload
     * above.
     */
    open fun netWorkChangeStatus() {

    }

    open fun startScaleRange(transY: Float) {
        val appBarLayout = getAppBar()
        val tl = getToolbar()
        if (appBarLayout != null && tl != null) {
            val toolBarHeight = appBarLayout.measuredHeight
        }
    }

    //初始化ToolBar
    protected open fun onInitToolBar(appBar: AppBarLayout?, toolbar: COUIToolbar?) {

    }

    /**
     * Looks up the class and its method by reflection; any failure, such as a missing class, a
     * missing method or a non-Int result, is logged and 0 is returned.
     */
    open fun getColorOSVersion(): Int {
        var colorOSVersion = 0
        try {
            val buildClass = Class.forName("com.color.os.ColorBuild")
            val colorOSVERSION = buildClass.getDeclaredMethod("getColorOSVERSION")
            colorOSVersion = colorOSVERSION.invoke(buildClass) as Int
        } catch (e: Exception) {
            Log.e("RomVersionUtil", "getRomVersionCode failed. error = " + e.message)
        }
        return colorOSVersion
    }

    /**
     * ORs the light status bar flag into the existing visibility bits, so any other bits already
     * set are kept.
     */
    open fun setStatusBarTint(activity: Activity) {
        getColorOSVersion()
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = activity.window.decorView as ViewGroup
        val systemUiVisibility = decorView.systemUiVisibility
        decorView.systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    //非深色模式下使用浅色系统栏样式
    open fun initSystemUI() {
        val isLight = !r2.a_2.a(this)
        val decorView = window.decorView
        // The whole visibility value is replaced, not merged: light status and navigation bar
        // flags plus layout-fullscreen when r2.a_2.a(this) is false, and only layout-fullscreen
        // otherwise.
        decorView.systemUiVisibility = if (isLight) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun finish() {
        // When BackViewHelper intercepts, the activity stays open; this check applies to every
        // finish call, including those from onBackPressed and the home item.
        if (BackViewHelper.getInstance().backIntercept()) {
            return
        }
        // Skips a second super.finish once finishing is already under way.
        if (!isFinishing) {
            super.finish()
        }
    }

    override fun onBackPressed() {
        try {
            finish()
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true makes the inflated actionbar_menu_icon menu display.
        menuInflater.inflate(R.menu.actionbar_menu_icon, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up item goes through onBackPressed and so through finish's interception check,
        // and the super call still runs afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before anything else, so pageStayTime covers the whole creation.
        enterTime = System.currentTimeMillis()
        com.coui.appcompat.theme.a_2.i().b(this)
        super.onCreate(savedInstanceState)
        setStatusBarTint(this)
        NetworkUtils.registerNetworkStatusChangedListener(networkObserver) //网络变化监听器
        //初始化状态栏颜色
        mSystemBarTintManager = SystemBarTintManager(this)
        val intent = intent
        intent?.let {
            isBackClose = it.getStringExtra("isBackClose")
        }

        // Called with null rather than the launch intent.
        isJumpFromOutside(null)

        // Sets the decor background and status bar colour together: black with "#000000" when
        // r2.a_2.a(this) returns true, white with "#ffffff" otherwise.
        if (r2.a_2.a(this)) {
            window.decorView?.setBackgroundColor(Color.BLACK);
            SystemUiHelper.setStatusBarWebView(this, mSystemBarTintManager, 1f, "#000000")

        } else {
            window.decorView?.setBackgroundColor(Color.WHITE);
            SystemUiHelper.setStatusBarWebView(this, mSystemBarTintManager, 1f, "#ffffff")
        }

        // The base skeleton must be set before the action bar is built and before
        // activity_root_layout is looked up.
        setContentView(R.layout.pf_core_base_activity_layout)

        if (needAppBar) {
            // onInitToolBar is passed as the init callback and receives whatever getAppBar and
            // getToolbar return when that callback runs.
            actionBarView = BaseActionBar(this).also {
                it.init {
                    onInitToolBar(getAppBar(), getToolbar())
                }
            }
        }
        activityContainer = findViewById(R.id.activity_root_layout)

        //创建子类自定义的布局内容
        try {
            // attachToRoot true adds the subclass layout into activityContainer; the view model is
            // then set as the BR.data variable, which binds only if the layout declares that
            // variable.
            val v = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(this),
                layoutId, activityContainer, true
            )
            binding = v as T
            binding?.setVariable(BR.data, viewModel)

        } catch (e: Exception) {
            // If binding inflation throws, the layout is inflated without data binding into the
            // same container and binding is left unassigned.
            LayoutInflater.from(this)
                .inflate(layoutId, activityContainer, true)
        }

        //创建子类自定义的布局内容 ->end

        //创建Activity 主要业务Fragment容器
        var fragmentContainer = LayoutInflater.from(this)
            .inflate(R.layout.pf_core_fragment_container, null) as ViewGroup
        // Added after the subclass layout with match-parent params; bindStateLayout then makes
        // this container, not the whole root, the host for state views.
        activityContainer?.addView(
            fragmentContainer,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        bindStateLayout(fragmentContainer)

        //创建Activity 主要业务Fragment容器-> end

        if (needLoadingView) {
            // Each default creator is added only when nothing is registered under its key yet, so
            // a creator registered earlier under "loading", "empty", "error" or "network_error" is
            // kept.
            if (!containsStateView("loading")) addLoadingViewCreator(LoadingPageCreator(this).apply {
                setReplaceIsBgTransparent(loadingIsBgTransparent)
                setReplaceBgColorResourceId(loadingBgColorResourceId)
            })
            if (!containsStateView("empty")) addEmptyViewCreator(
                StatePageCreator(
                    this as ViewModelActivity<BaseViewModel>, "empty"
                )
            )
            if (!containsStateView("error")) addErrorViewCreator(
                StatePageCreator(
                    this as ViewModelActivity<BaseViewModel>, "error"
                )
            )
            if (!containsStateView("network_error")) addNetworkErrorViewCreator(
                StatePageCreator(
                    this as ViewModelActivity<BaseViewModel>, "network_error"
                )
            )
            // The page starts in the loading state until showActivityContentView or another show
            // call switches it.
            showLoadingView()
        } else {
            showActivityContentView()
        }
        // Runs last, after the fragment container and the state views exist.
        onCreateActivityFragment()
    }

    abstract fun onCreateActivityFragment()

    fun showActivityContentView() {
        // Loading is hidden only when its creator was set up in onCreate; content is shown in both
        // cases.
        if (needLoadingView) {
            hideLoadingView()
        }
        showContentView()
    }

    override fun onDestroy() {
        pageViewType = "leave"
        pageStayTime = System.currentTimeMillis() - enterTime
        NetworkUtils.unregisterNetworkStatusChangedListener(networkObserver)
        // This activity's BackViewHelper state is cleared before super.onDestroy.
        BackViewHelper.clear(this)
        super.onDestroy()
    }

    /**
     * Each getter returns null when there is no action bar or when the bound view is not of the
     * expected type, because of the safe casts.
     */
    open fun getAppBar(): AppBarLayout? = actionBarView?.dataBinding?.root as? AppBarLayout

    open fun getToolbar(): COUIToolbar? = actionBarView?.dataBinding?.tb as? COUIToolbar

    open fun getToolbarTitle(): TextView? = actionBarView?.titleDataBinding?.root as? TextView

    open fun getToolbarTitle1(): TextView? = actionBarView?.dataBinding?.webBrowerBackTitel

    /**
     * Forces fontScale back to 1.0 on every resources access, so the system font size setting does
     * not scale this activity's text; updateConfiguration runs only when the scale differs, e.g.
     * 1.15 becomes 1.0.
     */
    override fun getResources(): Resources {
        val res: Resources? = super.getResources()
        if (res != null) {
            val config = res.configuration
            if (config.fontScale != 1.0f) {
                config.fontScale = 1.0f
                res.updateConfiguration(config, res.displayMetrics)
            }
        }
        return res!!
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Only the first gain of focus shows the back view; later focus changes leave it alone.
        if (hasFocus && !isShowReturnView) {
            BackViewHelper().showBackView(this)
            isShowReturnView = true
        }
    }

    /**
     * These overrides add nothing of their own; all creators and visibility state live in
     * stateViewDelegate.
     */
    override fun addCreator(stateViewKey: String, service: StateViewService) {
        stateViewDelegate.addCreator(stateViewKey, service)
    }

    override fun addLoadingViewCreator(service: StateViewService) {
        stateViewDelegate.addLoadingViewCreator(service)
    }

    override fun addErrorViewCreator(service: StateViewService) {
        stateViewDelegate.addErrorViewCreator(service)
    }

    override fun addEmptyViewCreator(service: StateViewService) {
        stateViewDelegate.addEmptyViewCreator(service)
    }

    override fun addNetworkErrorViewCreator(service: StateViewService) {
        stateViewDelegate.addNetworkErrorViewCreator(service)
    }

    override fun bindStateLayout(contentLayoutContainer: ViewGroup?) {
        stateViewDelegate.bindStateLayout(contentLayoutContainer)
    }

    override fun containsStateView(stateViewKey: String): Boolean {
        return stateViewDelegate.containsStateView(stateViewKey)
    }


    override fun containsNoneStateView(): Boolean {
        return stateViewDelegate.containsNoneStateView()
    }

    override fun hideStateLayout() {
        stateViewDelegate.hideStateLayout()
    }

    override fun hideStateView(stateViewKey: String) {
        stateViewDelegate.hideStateView(stateViewKey)
    }

    override fun hideLoadingView() {
        stateViewDelegate.hideLoadingView()
    }

    override fun showContentView() {
        stateViewDelegate.showContentView()
    }

    override fun showEmptyView() {
        stateViewDelegate.showEmptyView()
    }

    override fun showErrorView() {
        stateViewDelegate.showErrorView()
    }

    override fun showLoadingView() {
        stateViewDelegate.showLoadingView()
    }

    override fun showNetWorkErrorView() {
        stateViewDelegate.showNetWorkErrorView()
    }

    override fun showStateLayout() {
        stateViewDelegate.showStateLayout()
    }

    override fun showStateView(stateViewKey: String) {
        stateViewDelegate.showStateView(stateViewKey)
    }


    override fun reload() {
        // Explicitly selects the CallBack default body, which Kotlin requires when more than one
        // supertype declares reload.
        super<CallBack>.reload()
    }

    override fun isJumpFromOutside(intent: Intent?) {
    }

    override fun isActivityStartForOutsideCall(): Boolean {
        return isStartFromOutSide
    }

    /**
     * Comes from BackViewHelper's back-app deep link, not from the intent.
     */
    override fun getJumpUrl(): String? = BackViewHelper.getBackAPPDeepLink()

    /**
     * Defaults to true; subclasses override it to return false.
     */
    protected open fun isOnResumeMatchDeepLink(): Boolean {
        return true
    }

    private fun setStatusBarLightMode(window: Window, dark: Boolean) {
        val decorView: View = window.decorView
        val systemUiVisibility: Int = decorView.systemUiVisibility
        // dark true sets the light-status-bar flag; false clears only that bit with and/inv, e.g.
        // 0x2010 becomes 0x0010.
        decorView.systemUiVisibility =
            if (dark) systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    private fun setNavBarColor(window: Window, @ColorInt color: Int) {
        // The flag is added before the colour because navigationBarColor takes effect only when
        // the window draws system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
    }

}
