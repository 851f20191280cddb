/*
 * Drives the home root page's top bar while child pages scroll. It fades the top background and
 * tab layout by scroll offset. It also switches the tab text and indicator colors between a normal
 * palette and an optional theme palette when the offset crosses a threshold.
 * onChildScrollVertically compares each offset with the one stored in scrollRecord so colors
 * change only on a crossing, then stores the new offset. Theme colors arrive as strings through
 * changeRootTabColorArray and are parsed at use time. onTransYProgressChanged separately slides
 * the tabs and background by a fraction of the tab layout's height.
 */
package com.heytap.store.homemodule.helper

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.heytap.store.home.databinding.PfHomeRootFragmentLayoutBinding
import com.heytap.store.homemodule.HomeWebFragment
import com.heytap.store.homemodule.adapter.HomeRootPagerAdapter
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.homemodule.utils.isDarkMode
import com.heytap.store.homemodule.view.HomeCustomTabView
import com.heytap.store.sdk.R

class ScrollHelper(private val binding: PfHomeRootFragmentLayoutBinding) {
  // 滑动事件记录
  private val scrollRecord = ChildScrollRecord()

  /**
   * 格式：[文字颜色, 指示器颜色]
   */
  private var tabColors: Array<String>? = null


  // appBar 中的元素变化的滑动阈值，比如背景开始渐变，或者字体从白色->黑色
  private val appBarElementChangeThreshold by lazy {
    // Read on first use, once the binding's resources are available.
    binding.root.resources.getDimension(R.dimen.pf_home_appbar_element_change_threshold)
  }

  // appBar 开始从透明->不透明的滑动阈值
  private val appBarTransparentChangeThresholds by lazy {
    // For example, a 100px element threshold gives 150px here.
    appBarElementChangeThreshold * 1.5f
  }

  //顶部 Tab 与背景平移的进度
  private var tabTransYProgress = 0.0f

  /**
   * 按进度平移顶部背景、Tab
   */
  fun onTransYProgressChanged(tabTransYProgress: Float) {
    if (tabTransYProgress == this.tabTransYProgress) return
    this.tabTransYProgress = tabTransYProgress
    binding.rootTabLayout.apply {
      // Both views move by the tab layout's height, so they stay aligned; for example, progress
      // 0.5 with a 120px tab layout moves each one 60px down.
      translationY = binding.rootTabLayout.height * tabTransYProgress
    }
    binding.rootTopbarBg.apply {
      translationY = binding.rootTabLayout.height * tabTransYProgress
    }
  }

  fun changeRootTabColorArray(colors: Array<String>) {
    // Any other length clears the palette rather than keeping a partial one.
    tabColors = if (colors.size != 2) {
      null
    } else {
      colors
    }
  }

  private fun getNormalStyleTabColors(): IntArray {
    // Normal palette: white text in dark mode, black otherwise, with the app theme color as the
    // indicator.
    val textColor = if (binding.root.isDarkMode()) Color.WHITE else Color.BLACK
    val indicatorColor = binding.root.context.resources.getColor(R.color.theme_color)
    return intArrayOf(textColor, indicatorColor)
  }

  private fun getThemeStyleTabColors(): IntArray {
    if (tabColors == null || tabColors?.size != 2) {
      return getNormalStyleTabColors()
    }
    // The second argument is the reverse of the normal text color (black in dark mode, white
    // otherwise).
    val textColor = ThemeUtils.parseColorSafely(
      tabColors!![0],
      if (binding.root.isDarkMode()) {
        Color.BLACK
      } else {
        Color.WHITE
      },
    )
    val indicatorColor = ThemeUtils.parseColorSafely(
      tabColors!![1],
      binding.root.context.resources.getColor(R.color.theme_color),
    )
    return intArrayOf(textColor, indicatorColor)
  }

  private fun updateCustomTabTextColor(normalColor: Int, activeColor: Int) {
    // Tabs whose custom view isn't a HomeCustomTabView are skipped; the indicator color doubles as
    // the selected-tab text color.
    for (i in 0 until binding.rootTabLayout.tabCount) {
      val tab = binding.rootTabLayout.getTabAt(i)
      // 设置主文案颜色
      val customTabView = tab?.customView as? HomeCustomTabView
      customTabView?.setTextViewColor(normalColor, activeColor)
    }
  }

  private fun updateTabElementsColorImpl(textColor: Int, indicatorColor: Int) {
    updateCustomTabTextColor(textColor, indicatorColor)
    binding.rootTabLayout.setSelectedTabIndicatorColor(indicatorColor)
    // Redraws the first child view so the new indicator color shows without waiting for another
    // layout pass.
    if (binding.rootTabLayout.childCount > 0) {
      binding.rootTabLayout.getChildAt(0).invalidate()
    }
  }

  fun autoUpdateTabElementsColor() {
    // Whenever no valid theme palette is set, this falls through to the normal palette.
    val colorArray = if (tabColors == null || tabColors?.size != 2) {
      getNormalStyleTabColors()
    } else {
      getThemeStyleTabColors()
    }
    updateTabElementsColorImpl(colorArray[0], colorArray[1])
  }

  /**
   * 处理子 Fragment 上下滚动事件，对 AppBar 做渐变变化
   */
  fun onChildScrollVertically(fragment: Fragment, scrollY: Int, forceRefresh: Boolean): Boolean {
    // Returning false means the event was not handled, and the scroll record is then left
    // unchanged.
    val adapter = binding.rootViewPager.adapter as? HomeRootPagerAdapter ?: return false
    val pageFragment = adapter.getFragmentAt(binding.rootTabLayout.selectedTabPosition) ?: return false
    // 滑动的子 Fragment 不是当前页，则跳过
    if (fragment !== pageFragment) return false

    // Web pages keep the bar fully opaque whatever the offset.
    val isWebPage = fragment is HomeWebFragment

    // 改变 appBar 背景透明度
    binding.rootTopbarBg.alpha = if (isWebPage) 1.0F else minOf(1.0f, -scrollY / appBarTransparentChangeThresholds)
    binding.rootTabLayout.alpha = if (isWebPage) 1.0F else minOf(1.0f, (1.0f - scrollY / appBarTransparentChangeThresholds))

    val lastRecordY = scrollRecord.getLastScrollY()
    var colorArray: IntArray? = null
    // For the same fragment, colors change only when the offset crosses the threshold, so
    // scrolling within one side of it costs nothing.
    if (scrollRecord.isLastRecordedFragment(fragment)) {
      if (forceRefresh) {
        // 强制刷新 tab，此时无法知道是向上还是向下滑动
        colorArray = if (scrollY <= -appBarElementChangeThreshold) getNormalStyleTabColors() else getThemeStyleTabColors()
      } else if (lastRecordY >= -appBarElementChangeThreshold && scrollY < -appBarElementChangeThreshold) {
        colorArray = getNormalStyleTabColors()
      } else if (lastRecordY <= -appBarElementChangeThreshold && scrollY > -appBarElementChangeThreshold) {
        colorArray = getThemeStyleTabColors()
      }
    } else {
      // 新的子 Fragment 滑动，按当前滑动位置设置颜色
      colorArray = if (scrollY <= -appBarElementChangeThreshold) getNormalStyleTabColors() else getThemeStyleTabColors()
    }
    if (colorArray != null && colorArray.size == 2) {
      updateTabElementsColorImpl(colorArray[0], colorArray[1])
    }

    // 记录上次滑动
    scrollRecord.update(fragment, scrollY)
    return true
  }
}
