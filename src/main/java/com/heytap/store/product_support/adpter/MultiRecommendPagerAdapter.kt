/*
 * Feeds a ViewPager with one NestedPagerFragment per RecommendTabEntity, building each fragment
 * from its tab entity, the shared report data and the nested-scroll helper and listener.
 * Instantiated fragments are cached by position in a SparseArray, so callers can reach a page's
 * child RecyclerView, scroll every page to the top, hide card masks or forward visibility events.
 * setData replaces the tab list and calls notifyDataSetChanged. setStaticData and the scroll
 * helper and listener must be set before pages are created, because getItem reads them only at
 * creation.
 */
package com.heytap.store.product_support.adpter

import android.util.SparseArray
import android.view.ViewGroup

import androidx.core.util.valueIterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.util.NestedScrollHelper
import com.heytap.store.product_support.widget.NestedPagerFragment

class MultiRecommendPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Entries are added in instantiateItem and are not removed in destroyItem, so iterating this
     * array also reaches detached pages.
     */
    private val fragments = SparseArray<NestedPagerFragment>()
    private val dataList = mutableListOf<RecommendTabEntity>()
    var nestedScrollHelper: NestedScrollHelper? = null
    var nestedScrollListener: INestedScrollListener? = null
    private var reportData: RecommendReportData? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemObject = super.instantiateItem(container, position) as NestedPagerFragment
        fragments.put(position, itemObject)
        return itemObject
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the ViewPager treat every page as changed on
        // notifyDataSetChanged, so each setData destroys and instantiates all pages again.
        return POSITION_NONE
    }

    /**
     * 重新回到顶部
     */
    fun notifyScrollTop() {
        fragments.valueIterator().forEach { scrollTop(it) }
    }

    private fun scrollTop(it: NestedPagerFragment){
        val recommendListRv = it.childRv
        if (null != recommendListRv) {
            recommendListRv.scrollToPosition(0)
            // The adapter refresh and layout manager setup are posted to run 50 ms after the jump
            // to position 0, not in the same frame.
            recommendListRv.postDelayed({
                recommendListRv.adapter?.notifyDataSetChanged()
                it.setUpLayoutManager()
            }, 50)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        // A page leaving the pager is reset to the top, so it starts from the first item when it
        // is attached again; its cache entry stays.
        val fragment = fragments.get(position)
        fragment?.let {
            scrollTop(it)
        }
    }

   fun getChildViewByPosition(position: Int): ChildRecyclerView? {
        val fragment = fragments.get(position)
        return fragment?.childRv
    }

    fun hideCardMaskView(){
        fragments.valueIterator().forEach {
            it.hideCardMaskView()
        }
    }

    fun setData(list: MutableList<RecommendTabEntity>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = dataList.size

    override fun getItem(position: Int): Fragment {
        // getOrNull passes null to create when the position is past the list, instead of throwing.
        val recommendTabEntity = dataList.getOrNull(position)
        val fragment =
            NestedPagerFragment.create(recommendTabEntity, reportData)
        fragment.setNestedScrollHelper(nestedScrollHelper)
        fragment.setNestedScrollListener(nestedScrollListener)
        return fragment
    }

    fun onEnterUserVision(position: Int){
        fragments[position]?.onEnterUserVision()
    }

    fun onLeaveUserVision(position: Int){
        fragments[position]?.onLeaveUserVision()
    }

    fun setStaticData(reportData: RecommendReportData) {
        this.reportData = reportData
    }
}
