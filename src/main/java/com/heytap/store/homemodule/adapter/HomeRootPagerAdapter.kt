/*
 * Supplies one fragment per home tab to a ViewPager. Tabs with contentType 0 become sub-list
 * pages, 1 becomes web pages, and any other value the recommend page. setTabItems replaces the tab
 * list and shifts the id base, and because every page reports POSITION_NONE, the pager drops its
 * fragments and asks getItem for fresh ones instead of reusing old ones by id. A SparseArray
 * mirrors which fragment is live at each position, and setPrimaryItem tracks the one being shown.
 * Only the shown fragment is resumed, while the rest stay below RESUMED.
 */
package com.heytap.store.homemodule.adapter

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.heytap.store.homemodule.HomeMainFragment
import com.heytap.store.homemodule.HomeSubFragment
import com.heytap.store.homemodule.HomeWebFragment
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.homemodule.view.HomeCustomTabView
import com.heytap.store.sdk.R

class HomeRootPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Added to each position to form item ids, and it grows by BASE_FACTOR on every tab reset.
     */
    private var mBaseId = 0
    /**
     * Copied into each new fragment's arguments at creation, so a change reaches only fragments
     * created afterwards.
     */
    private var mIsTabVisible = true
    val mTabs = ArrayList<HomeTabItemBean>()
    /**
     * Maps position to fragment for the pages the pager currently holds: filled by instantiateItem
     * and cleared by destroyItem.
     */
    private val mFragments = SparseArray<Fragment?>()

    var currentFragment: Fragment? = null
        private set

    private fun getRecommendFragment(): Fragment {
        val bundle = Bundle()
        bundle.putBoolean(IS_TAB_VISIBLE, mIsTabVisible)
        val fragment = HomeMainFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun getSubItemFragment(
        oms_id: String?,
        tab_name: String?,
        theme_id: String?,
        tabPosition: Int
    ): Fragment {
        val bundle = Bundle()
        bundle.putString(OMS_ID, oms_id)
        bundle.putString(THEME_ID, theme_id)
        bundle.putString(TAB_NAME, tab_name)
        // Sub pages always get tab type 0, and the tab's link is passed as the oms id.
        bundle.putInt(TAB_TYPE, 0)
        bundle.putBoolean(IS_TAB_VISIBLE, mIsTabVisible)
        bundle.putInt(TAB_POSITION, tabPosition)
        val homeSubFragment = HomeSubFragment()
        homeSubFragment.arguments = bundle
        return homeSubFragment;
    }

    private fun getWebFragment(url: String?, tab_name: String?): Fragment {
        val bundle = Bundle()
        bundle.putBoolean("url_need_open_by_new_browser", true)
        bundle.putString("url", url)
        bundle.putString(TAB_NAME, tab_name)
        bundle.putBoolean(IS_TAB_VISIBLE, mIsTabVisible)
        val fragment = HomeWebFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun destroyItem(container: ViewGroup, i: Int, obj: Any) {
        mFragments.remove(i)
        super.destroyItem(container, i, obj)
    }

    fun getCustomTabView(position: Int, tab: TabLayout.Tab?, context: Context?): View? {
        tab ?: return null
        // A null tab or a position past the tab list yields no view.
        val customTab = mTabs.getOrNull(position) ?: return null
        // Inflated under the tab's view without attaching it. The layout root must be a
        // HomeCustomTabView, or the cast throws.
        return LayoutInflater.from(context).inflate(R.layout.pf_home_custom_tab_item, tab.view, false).let {
            (it as HomeCustomTabView).also {
                it.setTabBean(customTab)
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        // A position past the list or a missing contentType falls to the else branch, and so
        // yields the recommend page.
        return when (mTabs.getOrNull(position)?.contentType) {
            0 -> {
                getSubItemFragment(
                    mTabs[position].link,
                    mTabs[position].name,
                    mTabs[position].themeCode, position

                )
            }
            1 -> {
                getWebFragment(
                    mTabs[position].link,
                    mTabs[position].name
                )
            }
            else -> {
                getRecommendFragment()
            }
        }

    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class may return a fragment it already holds for this item id, so the map
        // records whichever fragment is actually used.
        val item = super.instantiateItem(container, position) as Fragment
        mFragments.put(position, item)
        return item
    }

    override fun setPrimaryItem(container: ViewGroup, i: Int, obj: Any) {
        if (obj is Fragment) {
            currentFragment = obj
        }
        super.setPrimaryItem(container, i, obj)
    }

    fun setTabItems(tabs: List<HomeTabItemBean>, mIsTabVisible: Boolean) {
        // The current fragment stays cleared until the pager reports a new primary item. The base
        // id is bumped before notifying, so new fragments get ids the old ones never had.
        currentFragment = null
        this.mIsTabVisible = mIsTabVisible
        mTabs.clear()
        mTabs.addAll(tabs)
        notifyResetAll()
        notifyDataSetChanged()
    }

    private fun notifyResetAll() {
        mBaseId += BASE_FACTOR
    }

    override fun getCount(): Int {
        return mTabs.size
    }

    fun getFragmentAt(position: Int): Fragment? {
        return mFragments[position]
    }

    override fun getItemId(position: Int): Long {
        // With mBaseId 1000, position 2 has id 1002, and after the next reset it becomes 2002. Ids
        // stay distinct across resets while there are fewer than 1000 tabs.
        return (position + mBaseId).toLong()
    }

    override fun getItemPosition(obj: Any): Int {
        // Every page counts as removed on notifyDataSetChanged, which forces all pages to be
        // rebuilt.
        return POSITION_NONE
    }

    /**
     * Returns the same list object as mTabs, not a copy.
     */
    fun getMTabs(): List<HomeTabItemBean> {
        return mTabs
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTabs.getOrNull(position)?.name
    }

    fun getTabBeanAtIdx(idx: Int): HomeTabItemBean? {
        return mTabs.getOrNull(idx)
    }

    companion object {

        private const val TAG = "HomeRootPagerAdapter"
        private const val BASE_FACTOR = 1000

        /**
         * Bundle keys under which the factory methods above store each tab fragment's arguments.
         */
        const val OMS_ID = "oms_id"
        const val THEME_ID = "theme_id"
        const val TAB_NAME = "tab_name"
        const val TAB_TYPE = "tab_type"
        const val IS_TAB_VISIBLE = "is_tab_visible"
        const val TAB_POSITION = "tab_position"
        const val RECOMMEND_ACTION = "recommend_action"

        const val IS_FULL_SCREEN = "is_full_screen"
        const val DISABLE_PULL_DOWN_REFRESH = "disable_pull_down_refresh"
        const val NEED_GOTO_TOP_IMAGE = "need_goto_top_image"
        const val DISABLE_TOP_BG_IMAGE = "need_top_bg_image"
        const val NEED_CONTENT_TOP_PADDING = "need_content_top_padding";
    }
}
