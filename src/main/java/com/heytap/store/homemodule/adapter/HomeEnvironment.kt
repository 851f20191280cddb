/*
 * Carries what every holder of a home list needs: device flags, page identity, the lifecycle, the
 * fragment manager, layout padding and an optional theme and listeners. The list's RecyclerView is
 * assigned after construction. The theme can be replaced later through setTheme, and the theme
 * getter always returns the latest value. The getters exist because @JvmField properties have no
 * generated Java getters.
 */
package com.heytap.store.homemodule.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.product_support.interfaces.INestedScrollListener

/**
 * What a home list hands to every holder it creates: the page it belongs to, the device state and
 * the current theme.
 */
class HomeEnvironment(
    @JvmField var isPad: Boolean,
    @JvmField var isLandscape: Boolean,
    var requestElapsedRealtime: Long,
    var adapterPageBegunVisible: Boolean,
    val lifecycleOwner: Lifecycle,
    val fragmentManager: FragmentManager,
    @JvmField val tabName: String,
    @JvmField val omsId: String,
    val tabType: Int,
    var bottomTabPadding: Int,
    private var themeInfo: ThemeInfo?,
    val recommendAction: String,
    val tabPosition: Int,
    private val nestedScrollListener: INestedScrollListener?,
    val pageChangeCallBack: HomeParallaxBannerHolder.PageChangeCallBack?
) {
    /**
     * Null until the owner assigns it. Readers must handle the case where the list is not yet
     * attached.
     */
    @JvmField
    var recyclerView: RecyclerView? = null

    /**
     * Returns the same Lifecycle object passed as lifecycleOwner.
     */
    val lifecycle: Lifecycle get() = lifecycleOwner

    /**
     * Reads the private themeInfo field, so a value passed to setTheme is visible here on the next
     * read.
     */
    val theme: ThemeInfo? get() = themeInfo

    val pageChangeListener: HomeParallaxBannerHolder.PageChangeCallBack? get() = pageChangeCallBack

    val isAdapterPageBegunVisible: Boolean get() = adapterPageBegunVisible

    fun setTheme(theme: ThemeInfo?) {
        themeInfo = theme
    }

    fun isPad(): Boolean = isPad

    fun isLandscape(): Boolean = isLandscape

    fun getTabName(): String = tabName

    fun getOmsId(): String = omsId

    fun getRecyclerView(): RecyclerView? = recyclerView

    /**
     * The listener field is private, so this method is the only way out.
     */
    fun getNestedScrollListener(): INestedScrollListener? = nestedScrollListener
}
