/*
 * Shows a tab strip above a ViewPager whose pages come from a pager adapter, and passes the
 * recommend-view calls on to that adapter. setData drives setup in a fixed order: it resets
 * scrolling to the top, creates the pager once, gives the tab list and report data to the adapter,
 * then rebuilds the tabs and selects the starting one. Tabs and pages stay in step both ways:
 * picking a tab moves the pager, and a page change records currentPosition, updates exposure and
 * selects the matching tab. The adapter exists only when the context is a FragmentActivity;
 * otherwise each delegated call does nothing.
 */
package com.heytap.store.product_support.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.coui.appcompat.tablayout.COUITabLayout
import com.google.android.material.tabs.TabLayout
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.product_support.adpter.MultiRecommendPagerAdapter
import com.heytap.store.product_support.data.MultiRecommendEntity
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.databinding.PfProductMultiRecommendLayoutBinding
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.interfaces.IRecommendView
import com.heytap.store.product_support.util.NestedScrollHelper
import com.heytap.store.sdk.R

@SuppressLint("ViewConstructor")
class MultiRecommendView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attr, def), IRecommendView {

    private val binding: PfProductMultiRecommendLayoutBinding
    /**
     * Null when the hosting context is not a FragmentActivity, so every adapter call below is a
     * null-checked call that then does nothing.
     */
    private val adapter: MultiRecommendPagerAdapter?
    private var viewPager: ViewPager? = null
    /**
     * Index of the page last reported as selected; exposure and the child list lookup both use it.
     */
    var currentPosition = 0
    /**
     * Offset compared with this view's own top to decide whether the new page's list should be
     * reset; defaults to 0.
     */
    var padding = 0

    /**
     * Created on first use around the tab layout, and shared with the adapter in updateData and
     * with notifyTabFold.
     */
    private val nestedScrollHelper by lazy { NestedScrollHelper(binding.pfProductRecommendTabLayout) }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.pf_product_multi_recommend_layout, this, true
        )
        val activity = context as? FragmentActivity
        adapter = activity?.supportFragmentManager?.let { MultiRecommendPagerAdapter(it) }
        orientation = VERTICAL
    }

    /**
     * Ends exposure of the old page only when the index really changes, then starts exposure of
     * the new one. Example: with padding 0 and this view's top at 120, the new page's list is
     * scrolled back to item 0.
     */
    private fun handleTabSelected(position: Int) {
        if (currentPosition != position) {
            adapter?.onLeaveUserVision(currentPosition)
        }
        currentPosition = position
        exposureCurrentPage()
        //监听全局顶部偏移量,对比padding,判断子页面是否滚动到顶部.
        if (top > padding) {
            getCurrentChildRv()?.scrollToPosition(0)
        }
    }

    private fun setUpTabLayout(data: MultiRecommendEntity) {
        val tabLayout = binding.pfProductRecommendTabLayout
        // More than three tabs use a scrollable strip with the parent padding removed; for
        // example, 4 tabs scroll, while 3 tabs share the width equally.
        if (data.tabs.size > 3) {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            binding.pfProductMultiTabParent.setPadding(0, 0, 0, 0)
        } else {
            tabLayout.tabMode = TabLayout.MODE_FIXED
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        }

        val tabCount = tabLayout.tabCount
        if (tabCount > 0) {
            tabLayout.W()
        }

        // Each tab's tag stores its index so the selection listener can map the tab back to a
        // pager page.
        for (index in data.tabs.indices) {
            tabLayout.newTab().apply {
                tag = index
                text = data.tabs[index].title
                tabLayout.addTab(this)
            }
        }

        tabLayout.addOnTabSelectedListener(object : COUITabLayout.c_2 {
            override fun onTabSelected(tab: COUITabLayout.Tab) {
                (tab.tag as? Int)?.let {
                    // Ignores tabs whose index has no matching page in the adapter.
                    if (adapter != null && adapter.count > it) {
                        viewPager?.setCurrentItem(it, true)
                    }
                }
            }

            override fun onTabUnselected(tab: COUITabLayout.Tab) {
            }

            override fun onTabReselected(tab: COUITabLayout.Tab) {
            }

        })

        // Selects the starting tab only when selectPosition is in range; for example,
        // selectPosition 2 with 2 tabs selects nothing.
        if (tabLayout.tabCount > data.selectPosition) {
            val selectTab: COUITabLayout.Tab? = tabLayout.getTabAt(data.selectPosition)
            selectTab?.select()
        }
    }

    private fun setUpViewPager(data: MultiRecommendEntity) {
        // The pager is built only once; later setData calls reuse it and only refresh its data.
        if (viewPager != null) {
            return
        }
        viewPager = ViewPager(context).apply {
            id = data.viewPagerId
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    //empty
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    //empty
                }

                override fun onPageSelected(position: Int) {
                    handleTabSelected(position)
                    // Keeps the tab strip in line with pages changed by swiping.
                    binding.pfProductRecommendTabLayout.getTabAt(position)?.select()
                }

            })
        }
        viewPager?.adapter = adapter
        addView(viewPager)
    }

    private fun updateData(data: MultiRecommendEntity) {
        adapter?.setData(data.tabs.toMutableList())
        adapter?.setStaticData(data.reportData)
        adapter?.nestedScrollHelper = nestedScrollHelper
        // Moves without animation to the entry's starting page once the adapter holds the new
        // tabs.
        viewPager?.setCurrentItem(data.selectPosition)
    }

    private fun updatePadTabWidth() {
        if (!DisplayUtil.isPadWindow()) {
            return
        }
        TabLayout::class.java.getDeclaredField("requestedTabMinWidth").apply {
            isAccessible = true
            set(
                binding.pfProductRecommendTabLayout,
                context.resources.getDimension(R.dimen.pf_product_recommend_tab_pad_min_width)
                    .toInt()
            )
        }

    }

    fun setData(data: MultiRecommendEntity) {
        // Order matters: the pager must exist before updateData moves it, and the tabs are added
        // last so that their selection check sees an adapter that is already filled.
        notifyBackTop()
        setUpViewPager(data)
        updateData(data)
        setUpTabLayout(data)
    }

    private fun getCustomTabView(tabData: RecommendTabEntity): FlexibleTabView {
        return FlexibleTabView(context, null, 0, tabData.title, tabData.secondTitle)
    }


    override fun exposureCurrentPage() {
        adapter?.onEnterUserVision(currentPosition)
    }

    override fun getCurrentChildRv(): ChildRecyclerView? {
        return adapter?.getChildViewByPosition(currentPosition)
    }

    override fun notifyBackTop() {
        adapter?.notifyScrollTop()
    }

    override fun notifyScroll() {
        adapter?.hideCardMaskView()
    }

    /**
     * Passes the fold flag to the shared helper, the same call the child lists make while they
     * scroll.
     */
    override fun notifyTabFold(b: Boolean) {
        nestedScrollHelper.dealWithChildScrollEvents(b)
    }

    override fun setNestedScrollListener(listener: INestedScrollListener) {
        adapter?.nestedScrollListener = listener
    }

    var tabFoldEnable = true
}
