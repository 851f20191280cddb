/*
 * Lays out an action bar beneath the status bar, loads its content through an activity-scoped view
 * model, and fades its background, search row and icons as child fragments scroll. The constructor
 * sizes the bar, subscribes to the view model's LiveData and applies the first icon style. A theme
 * result, or a theme error, then triggers the search, cart, menu and announcement requests, and
 * their results lazily create the per-area helpers. The host passes scroll events to
 * onChildFragmentScrolled, which compares them with the record kept in ChildScrollRecord to decide
 * when to switch styles.
 */
package com.heytap.store.splash.helper

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.entity.AnnounceDataBean
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.homeservice.IFragmentAction
import com.heytap.store.homeservice.IThemeProvider
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R
import com.heytap.store.splash.view.OStoreSdkActionBarView
import com.heytap.store.splash.viewmodel.OstoreSdkConfigViewModel
import com.heytap.store.splash.viewmodel.repo.ConfigRespository
import com.heytap.store.util.ThemeInfo
import com.heytap.store.util.ThemeUtil
import kotlin.math.max
import kotlin.math.min
import r2.a_2

/**
 * The context must be an AppCompatActivity: both the activity field and the view model lookup cast
 * it, and any other Context throws ClassCastException during construction.
 */
class ActionBarHelper(
    private val context: Context,
    private val actionBarView: OStoreSdkActionBarView,
    private val isNeedBackArrow: Boolean,
) {

    private var activity: AppCompatActivity = context as AppCompatActivity
    private var isUserTheme = false
    /**
     * Scoped to the activity, so other code asking the same activity for this class gets the same
     * instance and the same LiveData.
     */
    private val viewModel: OstoreSdkConfigViewModel =
        ViewModelProvider(context as AppCompatActivity,
            ViewModelProvider.NewInstanceFactory()).get(OstoreSdkConfigViewModel::class.java)
    /**
     * The helpers stay null until their first data arrives; later data goes to their setData
     * instead of building new ones.
     */
    private var cardViewHelper: CardViewHelper? = null
    private var menuViewHelper: MenuViewHelper? = null
    private var hotRvViewHelper: HotRvViewHelper? = null
    private var announceHelper: AnnounceHelper? = null
    private var searchViewHelper: SearchViewHelper? = null
    private var mThemeInfo: ThemeInfo? = null
    /**
     * Holds the previous scroll position and fragments, which the next scroll event compares
     * against.
     */
    private val mChildScrollRecord = ChildScrollRecord()
    /**
     * Filled in init from a dimension resource; both the search row fade and the style switching
     * in changeAppBarElementStyle measure scrollY against its negative.
     */
    private var mAppbarElementChangeThreshold: Float = 0f//滑动 AppBar 上特定元素变化的阈值
    private val appBarElementChangeThreshold =
        DisplayUtil.dip2px(20f)//appbar 渐变阈值的基准值
    /**
     * The top bar background reaches full opacity over this distance, 1.5 × 20dp, so it fades more
     * slowly than the search row.
     */
    private val appBarTransparentChangeThresholds =
        appBarElementChangeThreshold * 1.5f//appbar 背景渐变的阈值

    @get:JvmName("lazyRespository")
    private val respository: ConfigRespository by lazy {
        ConfigRespository()
    }

    init {
        actionBarView.dataBinding.ivBackView.apply {
            // The back arrow shows only when the caller asked for it; tapping it finishes the
            // activity unless the activity is already finishing.
            visibility = if (isNeedBackArrow) View.VISIBLE else View.GONE
            ThemeUtil.setForceDarkAllowed(false, this)
            setImageResource(R.drawable.heytap_store_util_back_arrow_white)
            setOnClickListener {
                if ((it.context as Activity).isFinishing.not()) {
                    (it.context as Activity).finish()
                }
            }
        }
        // Must be set before any scroll event arrives, because every alpha and style calculation
        // divides by it or compares against it.
        mAppbarElementChangeThreshold =
            context.resources.getDimensionPixelSize(R.dimen.appbar_element_change_threshold)
                .toFloat()
        //适配沉浸式状态栏
        val statusBar = getStatusBarHeight(context)
        // The bar covers the status bar plus 50dp, and the search layout is pushed down by the
        // status bar height, so content sits under the status bar while the background extends
        // behind it.
        val actionBarHeight = DisplayUtil.dip2px(50f)
        (actionBarView.layoutParams as? ConstraintLayout.LayoutParams)?.run {
            height = (statusBar + actionBarHeight)
        }
        val params =
            actionBarView.dataBinding.mainSearchLayout.layoutParams as? ConstraintLayout.LayoutParams
        params?.setMargins(0, statusBar, 0, 0)
        actionBarView.dataBinding.mainSearchLayout.setBackgroundColor(Color.TRANSPARENT)
        // The background starts fully transparent; scrolling later raises its alpha.
        actionBarView.dataBinding.homeTopBarBg.alpha = 0f
        // Observers are registered before the first style is applied; data arrives only after
        // requests run from the theme callbacks or requestData.
        initViewModel()
        initViewStatus()
    }

    private fun changeAppBarElementStyle(
        canChangeAlpha: Boolean,
        isSameFragment: Boolean,
        scrollY: Int,
        fragment: Fragment? = null,
    ) {
        // The boolean from a_2.a is passed on as isLightIcon and as the first argument of
        // updateBackIconAndTitleColor.
        val state = a_2.a(context)
        if (isSameFragment) {
            //同一个 fragment 时
            if (canChangeAlpha) {
                //(-∞, -threshold] 可自定义区域，可由首页控制样式
                // (-threshold, +∞) 自定义 AppBar，状态一致，不随页面变化
                val lastScrollY = mChildScrollRecord.lastScrollY
                // Only a crossing of -threshold changes style. With a threshold of 60px, a move
                // from lastScrollY -50 to scrollY -70 takes the "in" branch, and a move from -70
                // to -50 takes the "out" branch. A move from -70 to -80 matches neither, so
                // nothing changes. lastScrollY still holds the previous event's value, because
                // update runs only after this call returns.
                when {
                    lastScrollY >= -mAppbarElementChangeThreshold && scrollY < -mAppbarElementChangeThreshold -> {
                        //从可控 AppBar 区域进入自定义区域
                        Log.e("lastScrollY", "in")
                        //自定义 AppBar 与首页没有任何关联
                        changeAppBarElementStyleImpl(state, updateViews = true)
                        updateBackIconAndTitleColor(state, true)
                        searchViewHelper?.changeSearchLayoutBack(false)
                    }
                    lastScrollY <= -mAppbarElementChangeThreshold && scrollY > -mAppbarElementChangeThreshold -> {
                        //从自定义 AppBar 区域退回可控区域
                        Log.e("lastScrollY", "out")
                        changeAppBarElementStyleImpl(state, updateViews = false)
                        updateBackIconAndTitleColor(state, false)
                        searchViewHelper?.changeSearchLayoutBack(true)
                    }
                    else -> {
                        //其他情况不由首页控制
                    }
                }
            }
        } else {
            //不同 fragment 时，按这个优先级判断：用户行为 （手动拉动 AppBar） > 是否具备改变 AppBar 条件（商城首页，滑动列表）> 子 fragment 配置
            if (canChangeAlpha) {
                // When the fragment has changed, the scroll position alone decides: past
                // -threshold the a_2.a value is used, otherwise the current fragment's own icon
                // preference.
                if (scrollY < -mAppbarElementChangeThreshold) {
                    changeAppBarElementStyleImpl(state)
                } else {
                    changeAppBarElementStyleImpl(getUseLightIconFromSubFragment(fragment))
                }
            } else {
                // Fragments that cannot change alpha get the a_2.a style, and the search row and
                // background are forced fully opaque.
                changeAppBarElementStyleImpl(state, resetAlpha = true)
            }
        }
    }

    private fun changeAppBarElementStyleImpl(
        isLightIcon: Boolean,
        updateViews: Boolean = false,
        resetAlpha: Boolean = false,
    ) {
        // A customised theme background turns off status bar and cart/menu icon updates, but
        // resetAlpha still applies.
        if (!isUserTheme) {
            // Light icons mean the status bar's dark mode is turned off, and the reverse.
            SystemUiHelper.setStatusBarDarkMode(!isLightIcon, (context as Activity))
            cardViewHelper?.updateCartViews(isLightIcon, updateViews)
            menuViewHelper?.updateMenuIcon(isLightIcon, updateViews)
        }
        if (resetAlpha) {
            actionBarView?.dataBinding?.mainSearchLayout?.alpha = 1.0f
            // 背景也显示
            actionBarView?.dataBinding?.homeTopBarBg?.alpha = 1.0F
        }
    }

    /**
     * Returns "0" without a theme; otherwise "2" or "1" from a_2.a, unless the theme sets
     * iconStyle to "1" or "2", which then wins. With a non-null theme the result is therefore
     * always "1" or "2".
     */
    private fun getIconStyle(themeInfo: ThemeInfo?): String? {
        if (themeInfo == null) return "0"
        val state = a_2.a(context.applicationContext)
        var finalIconStyle = if (state) "2" else "1"
        if (themeInfo.iconStyle == "2" || themeInfo.iconStyle == "1") {
            //Icon图标颜色0：系统控制图标颜色，1：黑色（强制深色模式），2：白色（强制浅色模式）
            finalIconStyle = themeInfo.iconStyle
        }
        return finalIconStyle
    }

    /**
     * Requests the search switch, cart config, popup menu and announcements; the results come back
     * through the observers set up in initViewModel.
     */
    private fun getOtherConfig() {
        viewModel.getSearchSwitch()
        viewModel.getCardConfig()
        viewModel.getPopupMenu()
        viewModel.getAnnounceData()
    }

    private fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's status_bar_height dimension and returns 0 when the lookup fails.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return context.resources.getDimensionPixelSize(resourceId)
        }
        return 0
    }

    private fun getUseLightIconFromSubFragment(subFragment: Fragment?): Boolean {
        // Fragments that do not implement IThemeProvider count as wanting dark icons.
        return (subFragment as? IThemeProvider)?.useLightIcon() ?: false
    }

    private fun initViewModel() {
        viewModel.cardData.observe(activity) { homeConfigDetailBean ->
            setCardViewData(homeConfigDetailBean)
        }
        viewModel.cardCountData.observe(activity) {
            setCardCountData(it)
        }
        viewModel.searchData.observe(activity) {
            setSearchViewData(it)
        }
        viewModel.hotWordsData.observe(activity) {
            setHotWordViewData(it)
        }
        viewModel.menuData.observe(activity) {
            setMenuData(it)
        }
        // Theme success and theme error both lead to getOtherConfig, so the rest of the config
        // loads whether or not the theme loads.
        viewModel.themeData.observe(activity) {
            setThemeInfo(it)
        }
        viewModel.themeErrorData.observe(activity) {
            getOtherConfig()
        }
        viewModel.advertData.observe(activity) {
            setAdvertData(it)
        }
    }

    private fun initViewStatus() {
        val state = a_2.a(context)
        changeAppBarElementStyleImpl(state, updateViews = true)
        updateBackIconAndTitleColor(state, true)
    }

    private fun setAdvertData(advert: AnnounceDataBean) {
        // A new AnnounceHelper is built for every announcement emission and replaces the previous
        // one.
        announceHelper = AnnounceHelper(context, viewModel).apply {
            initAccountDialogData(advert)
        }
    }

    private fun setCardCountData(count: Int = 0) {
        cardViewHelper?.setCartCount(count)
    }

    private fun setCardViewData(cardData: HomeConfigDetailBean) {
        // The helper keeps the mThemeInfo present when it is created; a theme that arrives later
        // is not passed to an existing helper.
        if (cardViewHelper == null) {
            cardViewHelper =
                CardViewHelper(context,
                    actionBarView.dataBinding,
                    cardData,
                    viewModel,
                    mThemeInfo)
        } else {
            cardViewHelper?.setData(cardData)
        }
    }

    private fun setHotWordViewData(hotWords: List<HomeConfigDetailBean>) {
        if (hotRvViewHelper == null) {
            hotRvViewHelper = HotRvViewHelper(context, actionBarView.dataBinding, hotWords)
        } else {
            hotRvViewHelper?.setData(hotWords)
        }
    }

    private fun setIconsColors(themeInfo: ThemeInfo) {
        val iconStyle = getIconStyle(themeInfo)
        if (iconStyle == "2") {
            // "2" makes the back arrow and title white; "1" makes them black. Both set the same
            // cart and more icons.
            actionBarView.dataBinding.ivBackView.setColorFilter(
                context.resources.getColor(
                    R.color.heytap_base_white_ignore_dark))
            actionBarView.dataBinding.homeStoreTitle.setTextColor(
                context.resources.getColor(
                    R.color.heytap_base_white_ignore_dark))
            actionBarView.dataBinding.ivMessageView.setImageResource(R.drawable.heytap_store_cart_icon)
            actionBarView.dataBinding.ivRightMore.setImageResource(R.drawable.heytap_store_more_icon)
        } else if (iconStyle == "1") {
            actionBarView.dataBinding.ivBackView.setColorFilter(
                context.resources.getColor(
                    R.color.heytap_base_black_ignore_dark))
            actionBarView.dataBinding.homeStoreTitle.setTextColor(
                context.resources.getColor(R.color.heytap_base_black_ignore_dark))
            actionBarView.dataBinding.ivMessageView.setImageResource(R.drawable.heytap_store_cart_icon)
            actionBarView.dataBinding.ivRightMore.setImageResource(R.drawable.heytap_store_more_icon)
        }
    }

    private fun setMenuData(menus: List<HomeConfigDetailBean>) {
        if (menuViewHelper == null) {
            menuViewHelper =
                MenuViewHelper(context, actionBarView.dataBinding, menus, mThemeInfo)
        } else {
            menuViewHelper?.setData(menus)
        }
    }

    private fun setSearchViewData(showHotWords: Boolean = false) {
        // Only the first emission counts; later values are ignored, and hot words are requested
        // only if that first value asked for them.
        if (searchViewHelper == null) {
            searchViewHelper = SearchViewHelper(context, actionBarView.dataBinding, showHotWords)
            if (showHotWords) {
                viewModel.getHotWords()
            }
        }
    }

    private fun setThemeInfo(themeInfo: ThemeInfo?) {
        if (themeInfo != null) {
            // A null theme changes nothing and also skips getOtherConfig.
            mThemeInfo = themeInfo
            isUserTheme = themeInfo.isCustomizedTopBarBackground
            setTopBackground(themeInfo)
            val views: MutableList<View> = ArrayList()
            views.add(actionBarView.dataBinding.ivBackView)
            views.add(actionBarView.dataBinding.ivMessageView)
            views.add(actionBarView.dataBinding.ivRightMore)
            // The three icons accept system forced dark once a theme is applied; init had turned
            // it off for the back arrow.
            ThemeUtil.setForceDarkAllowed(true, *views.toTypedArray())
            setIconsColors(themeInfo)
            getOtherConfig()
        }
    }

    private fun setTopBackground(themeInfo: ThemeInfo) {
        val drawable: ColorDrawable =
            if (themeInfo.topBarColor == null || themeInfo.topBarColor.isEmpty()) {
                val views: MutableList<View> = ArrayList()
                views.add(actionBarView.dataBinding.homeTopBarBg)
                ThemeUtil.setForceDarkAllowed(true, *views.toTypedArray())
                ColorDrawable(context.resources.getColor(R.color.heytap_base_white))
            } else {
                val views: MutableList<View> = ArrayList()
                views.add(actionBarView.dataBinding.homeTopBarBg)
                ThemeUtil.setForceDarkAllowed(false, *views.toTypedArray())
                ColorDrawable(ThemeUtil.parseColorSafely(themeInfo.topBarColor,
                    context.resources.getColor(R.color.heytap_base_white)))
            }
        // The colour is only the failure drawable for the top bar image.
        ImageLoader.load(themeInfo.getTopBarImgUrl()).failure(drawable)
            .into(actionBarView.dataBinding.homeTopBarBg)
        // The background is hidden again after loading, so only scrolling brings it into view.
        actionBarView.dataBinding.homeTopBarBg.alpha = 0f
    }

    private fun updateBackIconAndTitleColor(isLightMode: Boolean, isAppBarTop: Boolean) {
        // Light and top give white, light and not top give black, not light and top give black,
        // not light and not top give white. The title follows the same pattern using the store
        // colour resources.
        val color = if (isLightMode) {
            if (isAppBarTop) {
                context.resources.getColor(R.color.heytap_base_white_ignore_dark)
            } else {
                context.resources.getColor(R.color.heytap_base_black_ignore_dark)
            }
        } else {
            if (isAppBarTop) {
                context.resources.getColor(R.color.heytap_base_black_ignore_dark)
            } else {
                context.resources.getColor(R.color.heytap_base_white_ignore_dark)
            }
        }

        val titleColor = if (isLightMode) {
            if (isAppBarTop) {
                context.resources.getColor(R.color.heytap_store_base_white)
            } else
                context.resources.getColor(R.color.heytap_store_base_black)
        } else {
            if (isAppBarTop) {
                context.resources.getColor(R.color.heytap_store_base_black)
            } else
                context.resources.getColor(R.color.heytap_store_base_white)
        }
        actionBarView?.dataBinding?.ivBackView?.setColorFilter(
            color)
        actionBarView?.dataBinding?.homeStoreTitle?.setTextColor(titleColor)
    }


    fun hideView() {
        if (this.isNeedBackArrow) {
            // With a back arrow, every other child of the search layout becomes INVISIBLE, so it
            // keeps its space, and the back arrow stays visible. Without one, the whole bar is
            // removed from the layout.
            actionBarView.dataBinding.mainSearchLayout.let { layout ->
                var i = 0
                val childCount = layout.childCount
                while (i <= childCount) {
                    layout.getChildAt(i)?.let { v ->
                        v.visibility = when (v.id) {
                            R.id.iv_back_view -> {
                                View.VISIBLE
                            }
                            else -> {
                                View.INVISIBLE
                            }
                        }
                    }
                    i++
                }
            }
        } else {
            actionBarView.visibility = View.GONE
        }
    }

    fun onChildFragmentScrolled(
        lastFragment: Fragment?,
        currentFragment: Fragment?,
        scrollY: Int,
        isScrolling: Boolean,
    ) {
        //设置top按钮透明度
        if (isScrolling) {
            val isSameFragment = mChildScrollRecord.isScrollInSameFragments(
                lastFragment,
                currentFragment
            )
            val canChangeAlpha = (currentFragment as? IFragmentAction)?.canScrollChangeAppbarAlpha()
                ?: false
            val alpha = if (canChangeAlpha) {
                // The search row fades as scrollY rises toward the threshold. With a threshold of
                // 60px, scrollY 30 gives 0.5, scrollY 60 or more gives 0, and any negative scrollY
                // clamps to 1.
                max(0f, min(1f, 1 - scrollY / mAppbarElementChangeThreshold))
            } else {
                1f
            }
            Log.e("alpha", "scrollY--->${scrollY}")
            //计算改变items的透明度，跟随滚动控制
            actionBarView.dataBinding.mainSearchLayout.alpha = alpha
            // The background opacity grows as scrollY goes negative. If 20dp were 60px, the
            // divisor would be 90, so scrollY -45 gives 0.5 and scrollY -90 or lower gives 1.
            actionBarView.dataBinding.homeTopBarBg.alpha =
                1.0F.coerceAtMost(-scrollY.toFloat() / appBarTransparentChangeThresholds)
            //计算改变status bar 的字体变化
            changeAppBarElementStyle(
                canChangeAlpha,
                isSameFragment,
                scrollY,
                currentFragment
            )
        } else {
            //非滑动状态下，该 alpha 为固定值，因此不需要改变 status bar 的颜色
            actionBarView.dataBinding.mainSearchLayout.alpha = 1.0f
        }

        // The record is updated whether or not the view is scrolling, so the next event compares
        // against this one.
        mChildScrollRecord.update(
            lastFragment,
            currentFragment,
            scrollY
        )

    }

    fun onDestroy() {
        hotRvViewHelper?.onDestroy()
        announceHelper?.onDestory()
    }

    fun onHiddenChanged(hidden: Boolean) {
        if (context != null) {
            // The hidden flag is passed on as the announcement helper's pause flag.
            announceHelper?.onPause(hidden)
        }

    }

    private fun getRespository(): ConfigRespository {
        return respository
    }

    fun noHotWords(): Boolean {
        return hotRvViewHelper?.noHotWords() ?: false
    }

    fun onPause() {
        announceHelper?.onPause(true)
    }

    fun onResume() {
        // Each resume fetches the cart count again, which reaches cardViewHelper through the
        // cardCountData observer.
        viewModel.getCartMessageCount()
    }

    fun requestData() {
        // Runs the same requests as the theme callbacks, so the config can load without waiting
        // for a theme result.
        getOtherConfig()
    }

    fun startFlipping() {
        hotRvViewHelper?.startFlipping()
    }

    fun stopFlipping() {
        hotRvViewHelper?.stopFlipping()
    }

}
