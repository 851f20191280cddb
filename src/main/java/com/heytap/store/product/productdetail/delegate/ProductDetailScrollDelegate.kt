/*
 * Links the product detail page's header chrome to scrolling. App bar offsets drive the toolbar's
 * opacity, the one-time shrink of the share label, gallery video pausing and status bar tinting.
 * List scrolls drive the back-to-top button, the highlighted tab and the adapter's scroll
 * notification. Tab clicks and the back-to-top button call scrollToTab, which collapses or expands
 * the app bar and jumps the list to the matching section. init must run first, because initView
 * registers every listener and sizes the toolbar.
 */
package com.heytap.store.product.productdetail.delegate

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.transition.TransitionManager
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.exposure.ExposureScrollListener
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.SystemUIUtils
import com.heytap.store.product.productdetail.delegate.sdk.sdkManager
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.getColor
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.rgba
import com.heytap.store.product.productdetail.utils.setDarkColor
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.product.productdetail.utils.shapeGradient
import com.heytap.store.sdk.R
import java.math.BigDecimal
import r2.a_2

class ProductDetailScrollDelegate: ProductDetailBaseDelegate() {

    /**
     * Set by startShareTextHideAnimator and never reset here, so the share label shrinks at most
     * once per delegate.
     */
    private var hasHideShareText = false

    private val detailRv by lazy { binding.pfProductProductDetailView }

    private val toolBar by lazy {
        binding.pfProductProductToolbarView.pfProductProductDetailToolbarLayout
    }

    private val tabLayout by lazy {
        binding.pfProductProductToolbarView.pfProductProductDetailProductTabLayout
    }

    private val backToTopButton by lazy { binding.pfProductIvGoToTop }

    /**
     * Added to toolBarHeight in getTopBarHeight and used as the toolbar's top padding, so the
     * toolbar background extends behind the status bar.
     */
    private val statusBarHeight by lazy { SystemUIUtils.getStatusBarHeight() }

    /**
     * Stays 0 until initView sets it to two thirds of the full screen height;
     * updateBackToTopButton compares the first item's scrolled distance against it.
     */
    private var gotoTopHeight = 0
    /**
     * Reused buffer for getLocationOnScreen, so each scroll event avoids a new array; index 1
     * holds the screen Y.
     */
    val locations = IntArray(2)
    /**
     * 100dp by default and 50dp in SDK mode. initToolbarLayoutParams hides both search views when
     * the value equals 50dp.
     */
    private var toolBarHeight = SizeUtils.dp2px(100)

    /**
     * Kept as lambdas over manager so the offset listener can call them on every offset change.
     */
    private var pauseGalleryVideo: () -> Unit = { manager.pauseGalleryVideo() }
    private var updateStatusBarTintByGallery: () -> Unit = { manager.updateStatusBarTintByGallery() }

    // Toolbar alpha follows the app bar offset, reaching full opacity at 150dp
    private val appbarOffsetListener: AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (Math.abs(verticalOffset) != 0) {
                // Any non-zero offset triggers the shrink; the guard inside makes repeat calls
                // return at once.
                startShareTextHideAnimator()
            }
            val limitHeight = SizeUtils.dp2px(150f)
            // Ratio rounded half-up to two decimals; e.g. at density 3, limitHeight is 450, and an
            // offset of -300 gives 300/450 = 0.67.
            var alpha = BigDecimal(Math.abs(verticalOffset)).divide(
                BigDecimal(limitHeight),
                2,
                BigDecimal.ROUND_HALF_UP
            ).toFloat()
            if (alpha > 1) {
                alpha = 1f
            }
            // At 0.67 neither this branch nor the tint branch below runs; video pauses only once
            // the header is more than three-quarters faded in.
            if (alpha > 0.75f){
                pauseGalleryVideo.invoke()
            }
            updateToolBarAlpha(alpha)
            // While the toolbar is under half opaque, the gallery keeps control of the status bar
            // tint; above that, updateToolBarAlpha sets it.
            if (alpha < 0.5f) {
                updateStatusBarTintByGallery.invoke()
            }
        }

    /**
     * Returns the view's top edge in screen coordinates, which goes negative once the view scrolls
     * above the screen.
     */
    private fun getLocationY(view: View): Int {
        view.getLocationOnScreen(locations)
        return locations[1]
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Runs on every scroll delta: back-to-top visibility first, then the tab highlight,
            // then the adapter's notification.
            updateBackToTopButton()
            updateTabPosition(dy > 0)
            adapter.notifyScroll()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        }
    }

    private val onTabClick = View.OnClickListener { it ->
        val tag = (it.tag as? Int) ?: 0
        scrollToTab(tag)
        // Reports the clicked tab's text, or the fixed literal label when the tab or its text is
        // missing.
        ProductDetailDataReport.productPageClick(
            tabLayout.getTabAt(tag)?.text?.toString() ?: "导航栏-商品"
        )
    }

    private fun initToolbarLayoutParams() {
        println("----------->3")
        // In 50dp mode the toolbar has no room for search, so both search views are hidden; at
        // 100dp they are shown.
        binding.pfProductProductToolbarView.tvSearch.visibility = if (toolBarHeight == SizeUtils.dp2px(50f)) View.GONE else View.VISIBLE
        binding.pfProductProductToolbarView.tvQuickSearch.visibility = if (toolBarHeight == SizeUtils.dp2px(50f)) View.GONE else View.VISIBLE
        // Gives the collapsing gallery toolbar the same minimum height as the top bar, so collapse
        // stops just under the pinned toolbar.
        binding.pfProductProductDetailGalleryViewHolder.pfProductProductDetailToolbarLayout.minimumHeight = getTopBarHeight()
        val liveStubParams = binding.includeLive.viewStub?.layoutParams as? CoordinatorLayout.LayoutParams
        // Places the live view stub 10dp below the top bar when its params are CoordinatorLayout
        // params; otherwise nothing changes.
        liveStubParams?.topMargin = getTopBarHeight() + SizeUtils.dp2px(10)
        toolBar.apply {
            layoutParams.height = getTopBarHeight()
            setPadding(0, statusBarHeight, 0, 0)
        }
    }

    private fun initView() {

        // When the search switch reports true, the toolbar returns to 100dp and the layout is
        // reapplied, which shows the search views again.
        viewModel.showSearch.observe(fm.viewLifecycleOwner) {
            if (it == true) {
                toolBarHeight = SizeUtils.dp2px(100)
                initToolbarLayoutParams()
            }
        }

        // Only when sdkEnv is exactly true does the toolbar start at 50dp and ask the view model
        // for the search switch.
        val searchSwitch = AppConfig.getInstance().sdkEnv == true
        if (searchSwitch) {
            this.toolBarHeight = SizeUtils.dp2px(50)
            viewModel.getSearchSwitch()
        }

        initToolbarLayoutParams()
        // An empty listener makes the toolbar clickable, so taps on it are consumed rather than
        // passed to views beneath.
        binding.pfProductProductToolbarView.root.setOnClickListener {  }
        gotoTopHeight = DisplayUtil.getFullScreenHeight() * 2 / 3
        val tvQuickSearch = binding.pfProductProductToolbarView.tvQuickSearch
        val shapeGradient = GradientDrawable()
        shapeGradient.gradientType = GradientDrawable.LINEAR_GRADIENT
        val corners = Corners()
        // 18dp radius converted with the system display density rather than the view's own
        // resources.
        corners.radius = 18f * Resources.getSystem().displayMetrics.density
        shapeGradient.cornerRadii = corners.render()
        // update gradient
        shapeGradient.shapeGradient {
            startColor = getColor("#FB6332")
            endColor = getColor("#F34141")
        }
        tvQuickSearch.background = shapeGradient


        val tvSearch = binding.pfProductProductToolbarView.tvSearch
        tvSearch.setRectRadius(18f * Resources.getSystem().displayMetrics.density)
        tvSearch.setBackgroundColor(
            tvSearch.context.darkColor(
                lightColor = rgba(255, 255, 255, 0.3),
                darkColor = rgba(0, 0, 0, 0.05)
            )
        )
        tvSearch.setDarkColor(rgba(255, 255, 255, 0.3), rgba(0, 0, 0, 0.3))
        tvSearch.noFastClickListener {
            // Ignores taps while the toolbar is still mostly transparent, so invisible search
            // views cannot be triggered.
            if(tvSearch.alpha < 0.2f) {
                return@noFastClickListener
            }
            val strHint = viewModel.searchHint.value ?: ""
            sdkManager.goSearch(
                context = tvSearch.context,
                viewModel.skuId,
                strHint
            )
        }
        val tvQuickSearch1 = binding.pfProductProductToolbarView.tvQuickSearch
        tvQuickSearch1.noFastClickListener {
            if(tvQuickSearch1.alpha < 0.2f) {
                return@noFastClickListener
            }
            val strHint = viewModel.searchHint.value ?: ""
            sdkManager.goSearchResult(
                context = tvQuickSearch1.context,
                viewModel.skuId,
                strHint
            )
        }

        // Starts the toolbar fully transparent before any offset event arrives.
        updateToolBarAlpha(0f)
        binding.pfProductAppBar.addOnOffsetChangedListener(appbarOffsetListener)
        detailRv.addOnScrollListener(ExposureScrollListener())
        detailRv.addOnScrollListener(onScrollListener)
        // One second after setup, the exposure condition is set with 2000 and a delayed exposure
        // pass runs on the list.
        detailRv.postDelayed({
            ExposureUtil.getInstance().setScrolledPercentsCondition(ExposureScrolledPercentsCondition(2000))
            ExposureUtil.getInstance().delayExposure(detailRv)
        },1000)
        backToTopButton.setOnClickListener {
            backToTop()
        }

        initTabClickListener()
    }

    private fun backToTop() {
        // Hidden right away rather than waiting for the next scroll event to update it.
        backToTopButton.visibility = View.GONE
        scrollToTab(0)
        ProductDetailDataReport.productPageClick("导航-回到顶部")
    }

    private fun startShareTextHideAnimator() {
        val showRebate = binding.pfProductProductToolbarView.pfProductProductDetailShareRebateLayout

        if (showRebate.visibility == View.GONE || hasHideShareText) {
            return
        }
        hasHideShareText = true
        TransitionManager.beginDelayedTransition(showRebate)
        val textView = binding.pfProductProductToolbarView.pfProductProductDetailShareRebate
        val layoutParams = textView.layoutParams
        layoutParams.width = textView.resources.getDimensionPixelSize(R.dimen.pf_product_product_detail_share_icon_size)
        textView.requestLayout()
    }

    private fun updateBackToTopButton() {
        // Without a LinearLayoutManager the button state is left unchanged.
        val layoutManager = detailRv.layoutManager as? LinearLayoutManager ?: return
        val firstItem = layoutManager.findViewByPosition(0)
        // If item 0 is not laid out, it is treated as 10000px above the screen, so the button
        // shows whenever the list has children.
        val locationY = if (firstItem == null) -10000 else getLocationY(firstItem)
        backToTopButton.visibility =
            if (-locationY > gotoTopHeight && layoutManager.childCount > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }

    }
    private fun getTopBarHeight(): Int = statusBarHeight + toolBarHeight

    private fun updateToolBarAlpha(alpha: Float) {
        // tabLayout's alpha records the last applied value, so a repeated alpha skips the
        // background and status bar calls.
        if (tabLayout.alpha == alpha) return
        val isLight = a_2.a(context)
        tabLayout.alpha = alpha
        binding.pfProductProductToolbarView.tvSearch.alpha = alpha
        binding.pfProductProductToolbarView.tvQuickSearch.alpha = alpha
        binding.pfProductProductToolbarView.line.alpha = alpha
        // When this call returns true, the toolbar fades to black with white status text;
        // otherwise to white with black status text.
        if (isLight) {
            toolBar.setBackgroundColor(Color.argb((alpha * 255).toInt(), 0, 0, 0))
            SystemUiHelper.setStatusBarTextWhite(context as Activity?)
        } else {
            toolBar.setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
            SystemUiHelper.setStatusBarTextBlack(context as Activity?)
        }
    }


    private fun initTabClickListener() {
        // The range includes tabCount, but getTabAt yields null for indices without a tab and the
        // safe calls skip them.
        for (i in 0..tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)?.view
            tab?.tag = i
            tab?.setOnClickListener(onTabClick)
        }
    }

    private fun selectTab(tabIndex: Int) {
        val tabAt = tabLayout.getTabAt(tabIndex)
        tabAt?.apply {
            if (!isSelected) {
                select()
            }
        }
    }

    fun scrollToTab(tabIndex: Int) {
        adapter.notifyScrollTop()
        // Index 4 shares the highlight of tab 3, while the scroll target still comes from section
        // 4.
        selectTab(if (tabIndex == 4) 3 else tabIndex)
        var scrollIndex = adapter.getPosition(tabIndex)
        var tab = tabLayout.getTabAt(tabIndex)
        // A tab whose text equals the literal label scrolls to section 4's position instead of its
        // own index.
        if (tab?.text.toString() == "推荐") {
            scrollIndex = adapter.getPosition(4)
        }
        // Stops any fling first so it does not carry on past the jump.
        if (detailRv.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            detailRv.stopScroll()
        }
        val layoutManager = detailRv.layoutManager as? LinearLayoutManager ?: return
        // Expands the app bar only when jumping to position 0; any other target collapses the
        // gallery so the section lands under the toolbar.
        binding.pfProductAppBar.setExpanded(scrollIndex == 0)
        // Offset 0 puts the target item's top at the list's top edge.
        layoutManager.scrollToPositionWithOffset(scrollIndex, 0)
    }


    private fun updateTabPosition(scrollingDown: Boolean) {
        val layoutManager = detailRv.layoutManager as? LinearLayoutManager ?: return
        // adapter.getPosition returns -1 for a missing section; the checks below rely on that.
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val detailPos = adapter.getPosition(2)
        var paramsPos = adapter.getPosition(3)
        // If there is no section 3, section 4 stands in as the boundary for tab 3.
        if(paramsPos == -1){
            paramsPos = adapter.getPosition(4)
        }
        // If there is no section 2, tab 2 uses the same boundary as tab 3, so tab 3 wins when both
        // match.
        val mayLikePos = if (detailPos == -1) paramsPos else detailPos
        val describePos = adapter.getPosition(1)
        when {
            // Checked from the deepest section upward. E.g. with sections at 1, 5 and 9 and first
            // visible item 6, tab 2 is selected.
            paramsPos != -1 && firstItem >= paramsPos -> selectTab(3)
            mayLikePos != -1 && firstItem >= mayLikePos -> selectTab(2)
            firstItem >= describePos -> selectTab(1)
            else -> selectTab(0)
        }
    }

    override fun init() {
        // Everything happens in initView, so listeners exist only after the base class calls init.
        initView()
    }

    override fun onDestroy() {
    }
}
