/*
 * Shows a paged list of service-number messages for the serviceCode taken from the hosting
 * activity's intent. onActivityCreated builds the view and requests page 1. Each page (10 items)
 * is requested through MsgCenterViewModel only after CommonAccountHelper emits a token. Pages are
 * appended to messageItemList and pushed to the adapter, and pageNumber advances after each
 * non-empty page; the adapter calls back fetchMoreData and showEmptyState. A scroll listener
 * reports an exposure trace for items as they come into view, and deleteAllMessage clears
 * everything and resets paging to page 1.
 */
package com.platform.usercenter.msgcenter.ui

import themecolor.ColorResolver
import trace.TraceReporter
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.member.R
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.Lists
import com.platform.usercenter.mctools.net.NetInfoHelper
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.monitor.PageMonitorObserver
import com.platform.usercenter.msgcenter.VipMessageTrace
import com.platform.usercenter.msgcenter.adapter.ServiceNumberAdapter
import com.platform.usercenter.msgcenter.entity.MessageItem
import com.platform.usercenter.mvvm.viewmodel.MsgCenterViewModel
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.support.util.TranslucentBarUtil
import com.platform.usercenter.support.widget.MwsLoadingErrorView
import com.platform.usercenter.util.CommonAccountHelper

class ServiceNumberMsgListFragment : BaseFragment(), ServiceNumberAdapter.DeleteInterface,
    ServiceNumberAdapter.FetchMoreInterface {
    /**
     * Makes the first onScrolled callback apply the margins and report every item already on
     * screen, exactly once.
     */
    private var isFirst = true

    private lateinit var mAdapter: ServiceNumberAdapter

    private lateinit var mMsgCenterViewModel: MsgCenterViewModel

    private lateinit var mNetStatusErrorView: MwsLoadingErrorView

    /**
     * Next page to request: starts at 1, is stored by fetchDataInner, is incremented after each
     * non-empty page and is reset to 1 after a delete-all.
     */
    private var pageNumber: Int = 1

    // 监控
    private lateinit var mPageMonitorObserver: PageMonitorObserver

    /**
     * Edge positions last reported by the scroll listener, so an item is traced only when the
     * visible first or last position changes.
     */
    private var firstItem = 0
    private var lastItem = 0

    /**
     * Set from the intent extra "serviceCode", or an empty string when the extra is absent, and
     * passed to both the fetch and the delete calls.
     */
    private var mServiceCode: String? = null

    private lateinit var mRecyclerView: COUIRecyclerView

    private var mTotalPage: Int = 0

    var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // Example: with positions 0..3 visible, items 0, 1, 2 and 3 are traced; if only
                // position 0 is visible, the loop is skipped.
                if (isFirst) {
                    setRecyclerViewPadding()
                    isFirst = false
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItemPosition > 0) {
                        for (i in 0..lastVisibleItemPosition) {
                            getMessageExposure(i)
                        }
                    }
                }
                // For positive dy only the last visible position is traced, for example lastItem 5
                // becomes 6 and item 6 is reported; firstItem is still refreshed so the other
                // branch does not re-report it.
                if (dy > 0) {
                    // 上滑
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    firstItem = layoutManager.findFirstVisibleItemPosition()
                    if (lastItem != lastVisibleItemPosition && lastVisibleItemPosition >= 0) {
                        lastItem = lastVisibleItemPosition
                        getMessageExposure(lastItem)
                    }
                } else {
                    // 下滑
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // lastItem is refreshed without a report, so a later positive scroll compares
                    // against the current edge.
                    lastItem = layoutManager.findLastVisibleItemPosition()
                    if (firstItem != firstVisibleItemPosition && firstVisibleItemPosition >= 0) {
                        firstItem = firstVisibleItemPosition
                        getMessageExposure(firstItem)
                    }
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }
    }

    val messageItemList: MutableList<MessageItem> = Lists.newArrayList<MessageItem>()

    /**
     * The position is used directly as an index into messageItemList, so adapter positions must
     * match that list's order.
     */
    private fun getMessageExposure(lastVisibleItemPosition: Int) {
        // 有登录态时上报消息曝光
        CommonAccountHelper.getToken(activity).observe(this,
            {
                if (it != null) {
                    // Reports only when the emitted token is non-null.
                    traceMsgDetail(messageItemList[lastVisibleItemPosition])
                }
            })
    }

    companion object {
        fun newInstance(): ServiceNumberMsgListFragment {
            return ServiceNumberMsgListFragment()
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.content_service_number
    }

    override fun supportBaseToolBar(): Boolean {
        return true
    }

    override fun getPageTitle(): String {
        return getString(R.string.ucvip_msg_center_string_message_center)
    }

    /**
     * The ViewModel must exist before initView, because the adapter takes it there, and initView
     * must run before fetchData, which touches the lateinit views.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        mMsgCenterViewModel = ViewModelProviders.of(this).get(MsgCenterViewModel::class.java)
        initView()
        mServiceCode = activity?.intent?.getStringExtra("serviceCode") ?: ""
        fetchData(pageNumber)
    }

    /**
     * Margins depend on getScreenEdgeDistance for the current activity, so they are computed again
     * after a configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setRecyclerViewPadding()
    }

    private fun setRecyclerViewPadding() {
        // Posted on the app bar so the change runs after pending layout; the isAdded check skips
        // it if the fragment was detached in the meantime.
        mToolbarObserver.colorAppBarLayout.post(Runnable {
            if (!isAdded) {
                return@Runnable
            }
            // With clipping off, items can draw into the list's padding while scrolling.
            this.mRecyclerView.clipToPadding = false
            val layoutParams: ConstraintLayout.LayoutParams =
                this.mRecyclerView.layoutParams as ConstraintLayout.LayoutParams
            // The same edge distance is applied as both the left and the right margin.
            val screenEdgeDistance = ScreenAdapterUtil.getScreenEdgeDistance(activity, true)
            layoutParams.rightMargin = screenEdgeDistance
            layoutParams.leftMargin = screenEdgeDistance
            this.mRecyclerView.layoutParams = layoutParams
        })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Created in onCreate so it exists before initView calls setContentView and before a
        // successful fetch calls setDataPrepared.
        mPageMonitorObserver = PageMonitorObserver(this)
    }

    private fun initView() {
        if (activity == null) {
            return
        }
        val colorAppBarLayout = mToolbarObserver.colorAppBarLayout

        // The app bar gets the theme's card background colour and a top padding equal to the
        // status bar height.
        val colorResolver = ColorResolver.resolveColor(
            context,
            R.attr.couiColorBackgroundWithCard
        )
        colorAppBarLayout.setBackgroundColor(colorResolver)
        colorAppBarLayout.setPadding(
            0, TranslucentBarUtil.getStatusBarStandardHeight(
                context
            ), 0, 0
        )
        mActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Both views are looked up in the activity's view tree, not in the fragment's own view.
        mNetStatusErrorView = requireActivity().findViewById(R.id.error_loading_view)
        mRecyclerView = requireActivity().findViewById(R.id.recycle_view)
        setRecyclerViewPadding()
        // Reverse layout combined with stackFromEnd decides where position 0 sits; the fetch code
        // scrolls to position 0 on the first page.
        val linearLayoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL, true
        )
        linearLayoutManager.stackFromEnd = true
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.setHasFixedSize(true)
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, true)
        // Before any data arrives, the error view starts in the same state that showEmptyState
        // uses.
        mNetStatusErrorView.endLoading(-9860003)
        // 消息列表适配器
        mAdapter = ServiceNumberAdapter().setRecyclerView(mRecyclerView, mMsgCenterViewModel)
            .addFetchDeleteInerface(this)
            .addFetchMoreDataListener(this)
        mRecyclerView.adapter = mAdapter
        // The menu stays hidden until a non-empty page arrives.
        hideMenu()
        mRecyclerView.addOnScrollListener(scrollListener)
        mPageMonitorObserver.setContentView(mRecyclerView)

        // 错误页按钮点击事件监听
        mNetStatusErrorView.setOnClickListener { fetchData(pageNumber) }
    }

    /**
     * Without a network, the error view is shown, the list is hidden and no request is made. A
     * request goes out only after a non-null token is emitted.
     */
    private fun fetchData(pageNumber: Int) {

        // 判断网络连接情况
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            mNetStatusErrorView.endLoading(-9860002)
            mRecyclerView.visibility = View.GONE
            return
        }
        // Only the first page shows the loading spinner and scrolls to the top.
        if (pageNumber == 1) {
            mNetStatusErrorView.startLoading()
            // 首次加载，默认滚动至最顶部
            mRecyclerView.scrollToPosition(0)
        }
        CommonAccountHelper.getToken(activity).observe(this, Observer {
            if (it != null) {
                fetchDataInner(pageNumber, it)
            }
        })

    }

    private fun fetchDataInner(
        pageNumber: Int,
        token: String?
    ) {
        // An empty token is ignored, so neither pageNumber nor the list changes.
        if (!TextUtils.isEmpty(token)) {
            this.pageNumber = pageNumber
            mMsgCenterViewModel.fetchServiceNumberMessageList(
                10,
                pageNumber,
                token, mServiceCode
            ).observe(viewLifecycleOwner,
                Observer { messageListResource ->
                    if (Resource.isSuccessed(messageListResource.status)) {
                        // Marks the page as ready on any successful response, even an empty one.
                        mPageMonitorObserver.setDataPrepared()
                        messageListResource.data?.run {
                            // An empty page shows the empty state only for page 1. For later pages
                            // the list stays as it is and pageNumber is not advanced, so the next
                            // fetchMoreData asks for the same page again.
                            if (this.dataList.isNullOrEmpty()) {
                                if (pageNumber == 1) {
                                    mNetStatusErrorView.endLoading(-9860003)
                                    mRecyclerView.visibility = View.GONE
                                }
                                return@Observer
                            }
                            showMenu()
                            mRecyclerView.visibility = View.VISIBLE
                            // 通知刷新消息中心红点
                            LiveEventBus.get<Any>("eventMsgRedDotRefersh").post(true)
                            // Items are appended, never replaced, so a page that is fetched twice
                            // adds its items twice.
                            this.dataList.forEach {
                                messageItemList.add(it.toMessageItem(it))
                            }
                            if (!Lists.isNullOrEmpty(messageItemList)) {
                                val pageInfo = pageInfoRes
                                // The adapter is updated only when page info exists and the page
                                // is within totalPage. Example: with totalPage 3, a page-4
                                // response is added to messageItemList but not shown, and loading
                                // is not ended.
                                if (pageInfo != null && pageNumber <= pageInfo.totalPage) {
                                    // 页数为1时，表示用户点开为第一次访问接口，都需要滑到最顶部置顶
                                    if (pageNumber == 1) {
                                        mRecyclerView.scrollToPosition(0)
                                    }
                                    mAdapter.updateList(messageItemList)
                                    mNetStatusErrorView.endLoading()
                                }
                            } else {
                                if (pageNumber == 1) {
                                    mNetStatusErrorView.endLoading(-9860003)
                                    mRecyclerView.visibility = View.GONE
                                }
                            }
                            // 页数加1
                            this@ServiceNumberMsgListFragment.pageNumber++
                            return@Observer
                        }
                        // A success with null data is handled like an empty page.
                        if (pageNumber == 1) {
                            mNetStatusErrorView.endLoading(-9860003)
                            mRecyclerView.visibility = View.GONE
                        }
                        return@Observer
                    }
                    // An error on any page hides the whole list and shows the response code in the
                    // error view.
                    if (Resource.isError(messageListResource.status)) {
                        // 刷新失败
                        mNetStatusErrorView.endLoading(messageListResource.code)
                        mRecyclerView.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * When clickLinkInfo is null, an empty trackId is reported.
     */
    private fun traceMsgDetail(item: MessageItem) {
        val messageEntity = item.messageEntity
        TraceReporter.report(
            VipMessageTrace.serviceMsgDetail(
                messageEntity.title,
                messageEntity.serviceAccountCode,
                messageEntity.serviceAccountName,
                messageEntity.clickLinkInfo?.trackId ?: ""
            )
        )
    }

    /**
     * pageNumber already points past the last non-empty page, so this asks for the next page.
     */
    override fun fetchMoreData() {
        // 加载下一页
        fetchData(pageNumber)
    }

    /**
     * Called by the adapter; shows the empty state, hides the list and hides the menu.
     */
    override fun showEmptyState() {
        mNetStatusErrorView.endLoading(-9860003)
        mRecyclerView.visibility = View.GONE
        hideMenu()
    }

    /**
     * Does nothing until a non-null token is emitted, then deletes every message for mServiceCode.
     */
    fun deleteAllMessage() {
        CommonAccountHelper.getToken(activity).observe(this@ServiceNumberMsgListFragment, Observer {
            it?.run {
                deleteAllMessageInner(this)
            }
        })
    }

    /**
     * On success, the adapter and messageItemList are cleared, pageNumber goes back to 1 and
     * msg_event_delete is posted.
     */
    fun deleteAllMessageInner(secondaryToken: String) {
        // A failed removal changes nothing, so the list, messageItemList and pageNumber stay as
        // they were.
        mMsgCenterViewModel.removeMessage(secondaryToken, mServiceCode)
            .observe(this, Observer {
                if (Resource.isSuccessed(it.status)) {
                    LiveEventBus.get<Any>("msg_event_delete").post(true)
                    hideMenu()
                    mAdapter.updateList(null)
                    messageItemList.clear()
                    pageNumber = 1
                    mNetStatusErrorView.endLoading(-9860003)
                    mRecyclerView.visibility = View.GONE
                }
            })
    }

    /**
     * 是否需要沉浸在toolbar下
     */
    fun needPaddingTop(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on the UI thread and casts the host, so this fragment must be hosted by
     * ServiceNumberMsgListActivity; the isAdded check skips it after detachment.
     */
    private fun showMenu() {
        BackgroundExecutor.runOnUiThread {
            if (isAdded && activity != null) {
                (activity as ServiceNumberMsgListActivity).showMenu()
            }
        }
    }


    /**
     * Same thread, host and attachment rules as showMenu.
     */
    private fun hideMenu() {
        BackgroundExecutor.runOnUiThread {
            if (isAdded && activity != null) {
                (activity as ServiceNumberMsgListActivity).hideMenu()
            }
        }
    }

}
