/*
 * Hosts one recommendation tab as a fragment containing a nested child list backed by a recommend
 * list adapter. The tab and report entries arrive through the arguments bundle built by create and
 * are read in onCreate. The view and list are built once in onCreateView and reused when the view
 * is requested again. The column count depends on device kind, window shape, orientation and card
 * type, and it selects either a grid or a staggered layout. List scroll events go to a nested
 * scroll helper and a scroll listener that are held only weakly. Callers use onEnterUserVision and
 * onLeaveUserVision to start and clear exposure tracking.
 */
package com.heytap.store.product_support.widget

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.exposure.ExposureScrollListener
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchStaggeredGridLayoutManager
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.product_support.adpter.RecommendListAdapter
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.util.NestedScrollHelper
import com.heytap.store.product_support.util.RecommendLoadMoreHelper
import com.heytap.store.product_support.viewholder.RecommendCardBaseViewHolder
import com.heytap.store.sdk.R
import java.lang.ref.WeakReference

class NestedPagerFragment : Fragment() {
    /**
     * Held at fragment level, so its items survive when the cached view is handed out again.
     */
    private val adapter by lazy { RecommendListAdapter() }
    var childRv: ChildRecyclerView? = null
    /**
     * Cached root view; a non-null value means the list has already been set up.
     */
    private var rootView: View? = null
    private var tabData: RecommendTabEntity? = null
    private var reportData: RecommendReportData? = null
    private var loadMoreHelper: RecommendLoadMoreHelper? = null
    /**
     * Weak references so this fragment does not keep the helper and listener reachable; they are
     * set only through the setters below.
     */
    private var weakNestedScrollHelper: WeakReference<NestedScrollHelper>? = null
    private var weakNestedScrollListener: WeakReference<INestedScrollListener>? = null

    /**
     * Returns the column count. Phones get 1 column for card type 2 and 2 columns otherwise; other
     * devices use the branches below.
     */
    private fun getSpanCount(cardType: Int): Int {
        return when {
            DisplayUtil.isFoldDevice() -> {
                // On a fold device in a fold window, a width-to-height ratio above 0.75 gives
                // three columns; for example, 1800 by 2000 is 0.9, so the result is 3.
                if (DisplayUtil.isFoldWindow() && DisplayUtil.getScreenWidth(context ?: ContextGetterUtils.getApp()) / (DisplayUtil.getScreenHeight(context ?: ContextGetterUtils.getApp()) * 1.0) > 0.75) {
                    3
                } else {
                    if (cardType == 2) 1 else 2
                }
            }
            DisplayUtil.isPad() -> {
                when (context?.resources?.configuration?.orientation
                    ?: Configuration.ORIENTATION_PORTRAIT) {
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        // In pad landscape, type-2 cards or a ratio of at most 0.75 get three
                        // columns, and other cards get five.
                        if (cardType == 2 ||
                            DisplayUtil.getScreenWidth(context ?: ContextGetterUtils.getApp()) / (DisplayUtil.getScreenHeight(context ?: ContextGetterUtils.getApp()) * 1.0) <= 0.75) {
                            3
                        } else {
                            5
                        }
                    }
                    Configuration.ORIENTATION_PORTRAIT -> {
                        if (cardType == 2)
                            2 else 3
                    }
                    else -> if (cardType == 2) 1 else 2
                }
            }
            else -> if (cardType == 2) 1 else 2
        }
    }

    private val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only vertical movement updates the helper, telling it whether the list is back at
            // its top.
            if (dy != 0 && recyclerView is ChildRecyclerView) {
                weakNestedScrollHelper?.get()?.dealWithChildScrollEvents(recyclerView.isScrollTop())
            }

            // Vertical and horizontal offsets are reported on every scroll callback, including
            // horizontal-only ones.
            weakNestedScrollListener?.get()
                ?.nestedScroll(recyclerView.computeVerticalScrollOffset(),recyclerView.computeHorizontalScrollOffset())

            hideCardMaskView()
        }
    }

    private fun initRv() {
        setUpLayoutManager()
        adapter.setLoadMoreView(FooterLoadMoreView())
        // More data is requested only once the list holds more than four items; with four or
        // fewer, load-more is ended instead.
        adapter.setOnLoadMoreListener({
            if (adapter.data.size > 4)
                loadMoreHelper?.loadPageData()
            else
                adapter.loadMoreEnd()
        }, childRv)
        adapter.setReportData(reportData, tabData?.title ?: "")
        adapter.cardType = tabData?.cardType ?: 0
        childRv?.adapter = adapter
        adapter.isShowNoInterestedButton = tabData?.showInterested ?: false
        // The decoration's spacing uses the span count in effect at setup time.
        childRv?.addItemDecoration(TwoCardFlowDecoration(getSpanCount(tabData?.cardType ?: 0)))
    }

    /**
     * The list's tag holds the card holder that is currently showing its mask; clearing the tag
     * after hiding it means later scrolls skip this step.
     */
    fun hideCardMaskView() {
        (childRv?.tag as? RecommendCardBaseViewHolder)?.let {
            it.hideMaskView()
            childRv?.tag = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabData = arguments?.getSerializable("tab_data") as? RecommendTabEntity
        reportData = arguments?.getSerializable("report_data") as? RecommendReportData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The first call builds the list, adds the scroll listeners and starts the data request.
        // Later calls reuse the view, recompute only the layout manager because the span count may
        // differ, and restore the list's saved state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.pf_product_multi_recommend_page_content_view, null, false)
            childRv = rootView?.findViewById(R.id.content_list)
            loadMoreHelper = RecommendLoadMoreHelper(inflater.context, adapter)
            adapter.onItemRemoveCallback = loadMoreHelper?.onItemRemoveCallback
            childRv?.addOnScrollListener(listener)
            childRv?.addOnScrollListener(ExposureScrollListener())
            initRv()
            loadMoreHelper?.requestData(tabData)
        } else {
            setUpLayoutManager()
            childRv?.restoreSaveState()
        }
        // rootView is assigned above whenever it was null, so the assertion holds.
        return rootView!!
    }

    /**
     * 用户可见时,需要进行的操作
     */
    fun onEnterUserVision() {
        // Replaces the shared exposure condition, then schedules an exposure check for this list's
        // visible items.
        ExposureUtil.getInstance().setScrolledPercentsCondition(ExposureScrolledPercentsCondition(2000))
        ExposureUtil.getInstance().delayExposure(childRv)
    }

    fun setUpLayoutManager() {
        val number = getSpanCount(tabData?.cardType ?: 0)
        // A true grid is used only for type-2 cards with more than one column; for example, a
        // phone gives type 2 one column, so it falls back to a one-span staggered layout. Gap
        // handling none stops the staggered manager from moving items to fill gaps.
        val layoutManager = if ((tabData?.cardType ?: 0) == 2 && number > 1) {
            CrashCatchGridLayoutManager(requireContext(), number)
        } else {
            CrashCatchStaggeredGridLayoutManager(
                number, StaggeredGridLayoutManager.VERTICAL
            ).apply { gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE }
        }
        childRv?.layoutManager = layoutManager
    }

    /**
     * 用户离开可见区域时,需要进行的操作
     */
    fun onLeaveUserVision() {
        // Clears the exposure record kept by the shared exposure utility.
        ExposureUtil.getInstance().clearHasExposureSet()
    }

    fun setNestedScrollHelper(helper: NestedScrollHelper?) {
        // A null helper is ignored and the earlier reference stays; the listener setter below
        // behaves the same way.
        helper?.let {
            weakNestedScrollHelper = WeakReference(helper)
        }
    }

    fun setNestedScrollListener(scrollListener: INestedScrollListener?) {
        scrollListener?.let {
            weakNestedScrollListener = WeakReference(it)
        }
    }

    companion object {
        /**
         * These keys must match the ones read in onCreate; both values are stored as Serializable
         * and may be null.
         */
        fun create(tabData: RecommendTabEntity?, reportData: RecommendReportData?): NestedPagerFragment {
            val args = Bundle()
            args.putSerializable("tab_data", tabData)
            args.putSerializable("report_data", reportData)
            return NestedPagerFragment().apply {
                arguments = args
            }
        }
    }
}
