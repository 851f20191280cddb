/*
 * Applies ThemeInfo colours to holders around each bind. Before binding, it colours the footer
 * text for the footer view type and passes the refresh-background flag to the parallax banner.
 * After binding, it hands pageTextColor to any holder implementing OnThemeChangedListener. A null
 * themeInfo turns all three off.
 */
package com.heytap.store.homemodule.adapter.delegate

import androidx.core.content.ContextCompat
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.homemodule.adapter.HolderStateWatcher
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.sdk.R

class ThemeControlDelegate(
    var themeInfo: ThemeInfo?,
    private val footer: FooterLoadMoreView?
) : HolderStateWatcher {

    /**
     * When pageTextColor cannot be parsed, the black_alpha_30 resource colour is handed to
     * parseColorSafely as the fallback.
     */
    private fun updateFooterTextColor(view: FooterLoadMoreView?, holder: BaseRViewHolder<*>) {
        // 546 is the footer item view type
        if (view == null || themeInfo == null || holder.itemViewType != 546) return
        view.setTextColor(
            ThemeUtils.parseColorSafely(
                themeInfo!!.pageTextColor, ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.black_alpha_30
                )
            )
        )
    }

    private fun setHasRefreshBgTheme(holder: BaseRViewHolder<HomeDataBean>) {
        if (holder is HomeParallaxBannerHolder) {
            themeInfo?.let {
                holder.setHasRefreshBgTheme(
                    it.hasRefreshBgTheme()
                )
            }
        }
    }

    private fun updateTextColor(holder: BaseRViewHolder<HomeDataBean>) {
        val info = themeInfo ?: return
        if (holder is OnThemeChangedListener) {
            holder.onTextColorChanged(info.pageTextColor)
        }
    }

    override fun afterBindViewHolder(holder: BaseRViewHolder<HomeDataBean>) {
        super.afterBindViewHolder(holder)
        updateTextColor(holder)
    }

    /**
     * This runs before the holder binds its own data, so the footer and the banner already see the
     * theme while binding.
     */
    override fun beforeBindViewHolder(holder: BaseRViewHolder<HomeDataBean>) {
        super.beforeBindViewHolder(holder)
        updateFooterTextColor(footer, holder)
        setHasRefreshBgTheme(holder)
    }

    /**
     * The new theme reaches only holders bound after this call. Nothing here rebinds the holders
     * already on screen.
     */
    fun updateThemeInfo(themeInfo: ThemeInfo?) {
        this.themeInfo = themeInfo
    }

}
