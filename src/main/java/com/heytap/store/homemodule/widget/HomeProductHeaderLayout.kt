/*
 * Renders a home-page section header in one of three modes chosen from the header info's
 * titleStyle: a text title with a right-hand "more" label, a tappable picture title, or nothing at
 * all, in which case the whole layout is gone. Child views are looked up in onFinishInflate, so
 * every setter and bind needs inflation to have finished first. updateHeaderInfo drives
 * setHeaderInfo, which picks the mode, switches child visibility and then fills the content. Both
 * clickable views share one listener that sends a click statistic and opens the header's moreLink,
 * while the color setters can theme the title and more label separately.
 */
package com.heytap.store.homemodule.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.heytap.store.base.core.util.ImageSizeUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.sdk.R

class HomeProductHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var titleBg: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvRightMore: TextView
    /**
     * Last header passed to setHeaderInfo; the click listener reads it, and while it is null
     * clicks do nothing.
     */
    private var headerInfo: HomeItemHeaderInfo? = null
    /**
     * Assigned only after setHeaderInfo returns; its title is part of the module name sent with
     * click statistics.
     */
    private var homeDataBean: HomeDataBean? = null
    /**
     * Tab label combined with the data bean's title into the module name for click events.
     */
    var tabName = ""

    // 根据配置确定标题样式
    private fun getTitleStyle(headerInfo: HomeItemHeaderInfo): TitleLayoutStyle {
        // Example: titleStyle 1 gives TEXT, 2 gives IMAGE, and 0 or any other number gives HIDE.
        return when (headerInfo.titleStyle) {
            1 -> TitleLayoutStyle.TEXT
            2 -> TitleLayoutStyle.IMAGE
            else -> TitleLayoutStyle.HIDE
        }
    }

    // 处理 headerInfo 变化
    private fun setHeaderInfo(value: HomeItemHeaderInfo?) {
        headerInfo = value
        // A null header is still stored, but the views keep whatever the previous bind put in
        // them.
        value?.let {
            val titleStyle = getTitleStyle(it)
            updateTitleVisibility(titleStyle)
            updateTitleContent(it, titleStyle)
        }
    }

    // 更新标题内容
    private fun updateTitleContent(info: HomeItemHeaderInfo, style: TitleLayoutStyle) {
        // 绑定当前数据到视图
        tvRightMore.tag = info
        when (style) {
            TitleLayoutStyle.TEXT -> {
                tvTitle.text = info.title
                tvRightMore.text = getMoreText(info)
                updateArrowVisible(tvRightMore, info)
            }

            TitleLayoutStyle.IMAGE -> {
                // Re-attaches the shared listener, which only acts when moreLink is not blank.
                titleBg.setOnClickListener(onClicked)
                val picTitle = info.picTitle
                // The scaled height is derived from the picture value; zero or a negative result
                // leaves the existing layout height, and the image is loaded either way.
                val height = ImageSizeUtil.getImageScaleHeight(picTitle)
                if (height > 0) {
                    titleBg.layoutParams.height = height
                }
                ImageLoader.load(picTitle, titleBg)
            }

            else -> {}
        }
    }

    // 获取"更多"文本
    private fun getMoreText(info: HomeItemHeaderInfo) =
        if (info.moreText.isBlank()) "   " else info.moreText

    // 控制头部可见性
    private fun updateTitleVisibility(titleLayoutStyle: TitleLayoutStyle) {
        // HIDE collapses the whole header, while TEXT and IMAGE each show only their own children.
        visibility = if (titleLayoutStyle == TitleLayoutStyle.HIDE) GONE else VISIBLE
        when (titleLayoutStyle) {
            TitleLayoutStyle.TEXT -> {
                titleBg.visibility = GONE
                tvTitle.visibility = VISIBLE
                tvRightMore.visibility = VISIBLE
            }

            TitleLayoutStyle.IMAGE -> {
                titleBg.visibility = VISIBLE
                tvTitle.visibility = GONE
                tvRightMore.visibility = GONE
            }

            else -> {}
        }
    }

    // 更新箭头可见性
    private fun updateArrowVisible(textView: TextView, info: HomeItemHeaderInfo) {
        // 不是右侧"更多"按钮则直接返回
        if (textView != tvRightMore) return
        when {
            // The arrow only appears when there is a link to open, matching the click listener's
            // blank-link check.
            info.moreLink.isNotBlank() -> {
                // 显示箭头，并设置右侧图标
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(textView.context, R.drawable.pf_home_more_arrow),
                    null
                )
                // 设置箭头着色
                val tint = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.pf_home_base_desc_color
                    )
                )
                // Each TEXT bind installs a fresh arrow with this default tint, so a color from
                // setMoreColor applied before the bind no longer shows on the arrow.
                TextViewCompat.setCompoundDrawableTintList(textView, tint)
            }

            else -> {
                // 隐藏箭头，清空四周Drawable
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    private val onClicked = OnClickListener {
        // Clicks are ignored until a header is bound, and also when its moreLink is blank.
        val headerInfo = headerInfo ?: return@OnClickListener
        val link = headerInfo.moreLink
        if (link.isBlank()) return@OnClickListener
        if (it == tvRightMore) {
            // The label's current text, possibly the three-space placeholder, doubles as both ad
            // name and ad id.
            val tv = tvRightMore.text
            var title = ""
            if (tv != null) {
                title = tv.toString()
            }
            val sensorsBean = SensorsBean().apply {
                setValue("module", StoreExposureUtils.getModuleName(context, *arrayOf(tabName, homeDataBean!!.title)))
                setValue("adName", title)
                setValue("adId", title)
            }
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
            (context as Activity).jumpDeepLink(this.headerInfo?.moreLink)
        } else if (it == titleBg) {
            // The picture title has no text, so it is reported under the fixed label 更多.
            val sensorsBean = SensorsBean().apply {
                setValue("module", StoreExposureUtils.getModuleName(context, *arrayOf(tabName, homeDataBean!!.title)))
                setValue("adName", "更多")
                setValue("adId", "更多")
            }
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
            (context as Activity).jumpDeepLink(this.headerInfo?.moreLink)
        }
    }

    /**
     * The lateinit view fields are set here; any setter or bind that runs before inflation
     * completes throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        titleBg = findViewById(R.id.id_title_bg)
        tvTitle = findViewById(R.id.id_left_title)
        tvRightMore = findViewById(R.id.tv_more_title2)
        titleBg.setOnClickListener(onClicked)
        tvRightMore.setOnClickListener(onClicked)
    }

    fun setMoreColor(color: String?) {
        val defaultColor = ContextCompat.getColor(context, R.color.pf_home_header_more_text_color)
        // Null or empty strings fall back to the resource color; any other string goes through
        // parseColorSafely with that same fallback.
        setMoreColor(if (color.isNullOrEmpty()) defaultColor else ThemeUtils.parseColorSafely(color, defaultColor))
    }

    fun setMoreColor(@ColorInt color: Int) {
        tvRightMore.setTextColor(color)
        // Index 2 of compoundDrawables is the right-hand drawable, the arrow; mutate gives it its
        // own state so the tint does not reach other users of the same drawable resource.
        tvRightMore.compoundDrawables[2]?.mutate()
        val drawable = tvRightMore.compoundDrawables[2]
        // When no link is set there is no arrow, and only the text color changes.
        if (drawable != null) {
            drawable.setTint(color)
        }
    }

    fun setTitleColor(color: String?) {
        val defaultColor = ContextCompat.getColor(context, R.color.pf_home_header_title_text_color)
        // Same fallback rule as setMoreColor(String), using the title's default color resource.
        val finalColor = if (color.isNullOrEmpty()) defaultColor else ThemeUtils.parseColorSafely(color, defaultColor)
        setTitleColor(finalColor)
    }

    fun setTitleColor(@ColorInt color: Int) {
        tvTitle.setTextColor(color)
    }

    /**
     * Call after inflation; tabName is stored first and the bean last, so both are set before any
     * later click reads them.
     */
    fun updateHeaderInfo(homeDataBean: HomeDataBean, tabName: String) {
        this.tabName = tabName
        setHeaderInfo(homeDataBean.headerInfo)
        this.homeDataBean = homeDataBean
    }

}
