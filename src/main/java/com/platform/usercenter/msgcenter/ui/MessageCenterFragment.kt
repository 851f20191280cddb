/*
 * Shows a paged list of the user's messages and drives its loading, empty and error states.
 * onViewCreated gets MsgCenterViewModel, builds the RecyclerView around MessageCenterAdapter and
 * requests page 1. The adapter calls back into fetchData, uploadRead and showEmptyState through
 * the interfaces this fragment implements. Each successful page is appended to messageItemList,
 * the whole list is pushed to the adapter and pageNumber advances. A scroll listener sends a
 * detail trace for items as they reach the first or last visible position, tracked in firstItem
 * and lastItem, and marking messages read posts a red-dot refresh event on LiveEventBus.
 */
package com.platform.usercenter.msgcenter.ui

import theme.ThemeColorHelper
import trace.TraceReporter
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.member.R
import com.torlevex.usercenter.api.entity.PublicAccountEntity
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.Lists
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.net.NetInfoHelper
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.monitor.PageMonitorObserver
import com.platform.usercenter.msgcenter.VipMessageTrace
import com.platform.usercenter.msgcenter.adapter.MessageCenterAdapter
import com.platform.usercenter.msgcenter.entity.MessageItem
import com.platform.usercenter.mvvm.dto.UserMessageListBean
import com.platform.usercenter.mvvm.viewmodel.MsgCenterViewModel
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.support.frame.McFrameManager
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.support.util.TranslucentBarUtil
import com.platform.usercenter.support.widget.MwsLoadingErrorView
import com.platform.usercenter.util.CommonAccountHelper
import com.platform.usercenter.util.SpacesItemDecoration

/**
 * 消息列表页面
 */
class MessageCenterFragment : BaseFragment(), MessageCenterAdapter.FetchDataInterface,
    MessageCenterAdapter.DeleteInterface, MessageCenterAdapter.UploadReadInterface {
    private val TAG = "MessageCenterFragment"
    /**
     * Number of messages asked for per request; sent to fetchUserMessageList together with
     * pageNumber.
     */
    private val ITEM_PAGE_SIZE = 10
    private lateinit var mAdapter: MessageCenterAdapter
    /**
     * Next page to request. It starts at 1 and grows only after a successful non-empty page, so a
     * retry through fetchData() asks for the same page again.
     */
    private var pageNumber = 1
    /**
     * Stays true until the scroll listener first sees a last visible position above 0, or a
     * non-linear layout manager. While it is true, onResume does not reload and the listener
     * traces the rows shown at first.
     */
    private var isFirst = true

    // 断网loading页面
    private lateinit var mNetStatusErrorView: MwsLoadingErrorView
    /**
     * Created in onCreate, given the RecyclerView in initView and told data is ready on each
     * successful list response.
     */
    private lateinit var mPageMonitorObserver: PageMonitorObserver
    private lateinit var mMsgCenterViewModel: MsgCenterViewModel

    // 消息列表全量
    private val messageItemList: MutableList<MessageItem> = Lists.newArrayList()
    private lateinit var mContainerView: ConstraintLayout

    // 页面布局情况
    private lateinit var mRecyclerView: COUIRecyclerView

    companion object {
        @JvmStatic
        fun newInstance() = MessageCenterFragment()
    }

    override fun getContentLayout(): Int {
        return R.layout.content_message_center
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view exists, so it is ready when initView hands it the content view.
        mPageMonitorObserver = PageMonitorObserver(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment through ViewModelProviders, so it must be assigned before
        // initView and fetchData, which both use it.
        mMsgCenterViewModel = ViewModelProviders.of(this).get(
            MsgCenterViewModel::class.java
        )
        initView()
        fetchData(pageNumber)
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // Nothing is set up when the fragment is not attached to an activity.
        if (activity == null) return
        mToolbarObserver.getColorAppBarLayout().setBackgroundColor(
            ThemeColorHelper.getThemeColor(
                context,
                R.attr.couiColorBackgroundWithCard
            )
        )

        //padding 状态栏
        mToolbarObserver.getColorAppBarLayout().setPadding(
            0,
            TranslucentBarUtil.getStatusBarStandardHeight(context), 0, 0
        )
        val supportActionBar = mActivity.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        // These views are looked up in the activity's whole view hierarchy, not only in this
        // fragment's view.
        mNetStatusErrorView = requireActivity().findViewById(R.id.error_loading_view)
        mRecyclerView = requireActivity().findViewById(R.id.recycle_view)
        mContainerView = requireActivity().findViewById(R.id.container)

        // 设置recycleview的边距
        setRecyclerViewPadding()
        val margin = resources.getDimension(R.dimen.usercenter_ui_size_moudle_m).toInt()
        // A span count of 1 gives a single column. GridLayoutManager extends LinearLayoutManager,
        // so the scroll listener takes its linear branch.
        val layoutManger = GridLayoutManager(
            activity, 1
        )
        mRecyclerView.setLayoutManager(layoutManger)
        mRecyclerView.addItemDecoration(SpacesItemDecoration(margin, margin, false))
        mRecyclerView.setHasFixedSize(true)
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, true)
        val adapter = MessageCenterAdapter()
        // The builder chain gives the adapter the recycler view and view model and registers this
        // fragment for the fetch, delete and upload-read callbacks.
        mAdapter = adapter.setRecyclerView(mRecyclerView, mMsgCenterViewModel)
            .addFetchDataListener(this).addFetchDeleteInerface(this)
            .addUploadReadInterface(this)
        mRecyclerView.setAdapter(mAdapter)
        // 先将menu隐藏掉
        hideMenu()
        // 增加脚布局
        mAdapter.hasFooter = true

        // 设置滚动监听器
        mRecyclerView.addOnScrollListener(scrollListener)

        // 消息中心页面曝光
        TraceReporter.report(VipMessageTrace.msgPage())

        // 添加页面监测
        mPageMonitorObserver.setContentView(mRecyclerView)
        // Tapping the error view retries with the current pageNumber.
        mNetStatusErrorView.setOnClickListener(View.OnClickListener { // 再次拉取数据
            fetchData()
        })
        mNetStatusErrorView.setCustomLoadingFragment(
            McFrameManager.getFragment(
                "native_msg_list"
            ), this
        )
        mToolbarObserver.getToolbar().setTitle(getString(R.string.ucvip_msg_center_string_message_center))
    }

    /**
     * 消息详情页上报埋点
     *
     * @param messageItem 消息对象
     */
    private fun msgDetailTrace(messageItem: MessageItem) {
        // Each call adds a new observer tied to the fragment's lifecycle. A report goes out for
        // every non-null account it receives and is skipped when the user is not logged in.
        CommonAccountHelper.getAccountEntity(context).observe(
            this,
            Observer { publicAccountEntity: PublicAccountEntity? ->
                // 已登录才上报
                if (publicAccountEntity != null) {
                    val messageEntity = messageItem.messageEntity
                    val messageTitle = messageEntity.title
                    val messagePushId = messageEntity.serviceAccountCode
                    val messagePusher = messageEntity.serviceAccountName
                    val link = messageEntity.clickLinkInfo
                    // A message without click link info is reported with an empty track id.
                    val messageLinkUrl = link?.trackId ?: ""
                    TraceReporter.report(
                        VipMessageTrace.msgDetail(
                            messageTitle,
                            messagePushId,
                            messagePusher,
                            messageLinkUrl
                        )
                    )
                }
            })
    }

    /**
     * 上传消息已读
     *
     * @param messageId
     */
    private fun reportReadMessage(messageId: String) {
        if (nonNullCheck(mMsgCenterViewModel)) return
        // The result is observed with the view lifecycle. On success the id is logged and true is
        // posted on "eventMsgRedDotRefersh" for subscribers of that key.
        mMsgCenterViewModel.reportReadMessage(
            CommonAccountHelper.userToken,
            messageId
        ).observe(
            viewLifecycleOwner,
            Observer { commonResultResource ->
                if (Resource.isSuccessed(commonResultResource!!.status)) {
                    McLogUtil.i(TAG, "upload success messageId=$messageId")
                    LiveEventBus.get<Any>("eventMsgRedDotRefersh").post(true)
                }
            })
    }

    /**
     * Posting to the app bar defers the work to a later pass of the UI thread. The runnable sets
     * equal left and right margins from ScreenAdapterUtil.getScreenEdgeDistance and turns off
     * padding clipping. It is called from initView and again from onConfigurationChanged.
     */
    private fun setRecyclerViewPadding() {
        mToolbarObserver.getColorAppBarLayout()
            .post(Runnable {
                // The posted runnable may run after the fragment detaches, so it stops when there
                // is no activity.
                if (activity == null) return@Runnable
                mRecyclerView.setClipToPadding(false)
                val layoutParams = mRecyclerView.layoutParams as ConstraintLayout.LayoutParams
                val marginHorizontal: Int = ScreenAdapterUtil.getScreenEdgeDistance(
                    activity, true
                )
                layoutParams.rightMargin = marginHorizontal
                layoutParams.leftMargin = marginHorizontal
                mRecyclerView.setLayoutParams(layoutParams)
            })
    }

    /**
     * 上传消息全部已读
     *
     * @param userToken
     */
    private fun userMsgReadAll(userToken: String) {
        // On success every loaded item's unread flag is set to "0" locally rather than reloading
        // the list. The whole adapter is then redrawn and the red-dot event is posted.
        mMsgCenterViewModel.userMsgReadAll(userToken).observe(
            this, Observer { commonResultResource ->
                if (Resource.isSuccessed(commonResultResource!!.status)) {
                    for (messageItem in messageItemList) {
                        messageItem.messageEntity.setUnread("0")
                    }
                    mAdapter.notifyDataSetChanged()
                    LiveEventBus.get<Any>("eventMsgRedDotRefersh").post(true)
                }
            })
    }

    /**
     * Loads one page into messageItemList. Page 1 first shows loading and clears the list, so a
     * reload replaces items instead of extending them. No request is sent without a cached user
     * token.
     */
    fun fetchData(pageNumber: Int) {
        // 网络不可用时直接展示断网页面
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            // With no network, endLoading gets a fixed code and the list is hidden; pageNumber is
            // left unchanged.
            mNetStatusErrorView.endLoading(-9860002)
            mRecyclerView.visibility = View.GONE
            return
        }
        if (pageNumber == 1) {
            mNetStatusErrorView.startLoading()
            messageItemList.clear()
        }
        if (!TextUtils.isEmpty(CommonAccountHelper.userToken)) {
            // Stores the requested page so that fetchData() with no arguments can retry it.
            this.pageNumber = pageNumber
            if (nonNullCheck(mMsgCenterViewModel)) return
            val userMessageListBeanLiveData = mMsgCenterViewModel.fetchUserMessageList(
                ITEM_PAGE_SIZE, pageNumber,
                CommonAccountHelper.userToken
            )
            // Each call observes the new LiveData returned for this request, bound to the view
            // lifecycle.
            userMessageListBeanLiveData.observe(viewLifecycleOwner,
                Observer { userMessageListBeanResource ->
                    if (Resource.isSuccessed(userMessageListBeanResource.status)) {
                        mPageMonitorObserver.setDataPrepared()
                        val messageListResult: UserMessageListBean.MessageListResult? =
                            userMessageListBeanResource.data
                        // Page 1 with 10 items gives a list of 10 and pageNumber 2. Page 2 with 3
                        // items gives 13 and pageNumber 3. An empty page 3 changes nothing, and
                        // pageNumber stays 3.
                        if (messageListResult?.dataList != null && !messageListResult.dataList.isEmpty()) {
                            showMenu()
                            mRecyclerView.visibility = View.VISIBLE
                            for (dataListBean in messageListResult.dataList) {
                                val messageItem = dataListBean.toMessageItem(dataListBean)
                                messageItemList.add(messageItem)
                            }
                            if (!Lists.isNullOrEmpty(messageItemList)) {
                                // The adapter always receives the full accumulated list, not only
                                // the new page.
                                mAdapter.updateList(messageItemList)

                                // 刷新界面成功
                                mNetStatusErrorView.endLoading()
                            } else if (pageNumber == 1) {
                                // 展示空布局界面
                                mNetStatusErrorView.endLoading(-9860003)
                                mRecyclerView.visibility = View.GONE
                            }
                            // Advances only after a non-empty page, so the next fetchData() call
                            // asks for the following page.
                            this.pageNumber++
                        } else if (pageNumber == 1) {
                            // 从第一页进来时为空，则认为没有数据展示空布局界面
                            mNetStatusErrorView.endLoading(-9860003)
                            // Only an empty first page shows the empty state. An empty later page
                            // leaves the items already shown in place.
                            mRecyclerView.visibility = View.GONE
                        }
                    } else if (Resource.isError(userMessageListBeanResource.status)) {
                        // The response code goes to the error view. If isTokenExpire accepts the
                        // code, reqLogin runs and reloads after a successful login.
                        mNetStatusErrorView.endLoading(userMessageListBeanResource.code)
                        mRecyclerView.visibility = View.GONE
                        if (isTokenExpire(userMessageListBeanResource.code)) {
                            reqLogin()
                        }
                    }
                })
        }
    }

    /**
     * When no token is cached, the token is fetched first, then everything is marked read and the
     * token is cached. Otherwise the cached token is used directly.
     */
    fun readAll() {
        if (nonNullCheck(mMsgCenterViewModel)) return
        if (TextUtils.isEmpty(CommonAccountHelper.userToken)) {
            CommonAccountHelper.getToken(activity).observe(this,
                Observer { token: String ->
                    userMsgReadAll(token)
                    CommonAccountHelper.userToken = token
                })
        } else {
            val userToken = CommonAccountHelper.userToken
            if (userToken != null) {
                userMsgReadAll(userToken)
            }
        }
    }

    /**
     * Called by the adapter. Besides showing the empty view, it hides the activity menu so
     * read-all is not offered.
     */
    override fun showEmptyState() {
        mNetStatusErrorView.endLoading(-9860003)
        mRecyclerView.visibility = View.GONE
        // EmptyState时不展示readAll
        hideMenu()
    }

    override fun fetchData() {
        // Because pageNumber already points past the last loaded page, this call loads the next
        // page, or retries a page that failed.
        fetchData(pageNumber)
    }

    override fun uploadRead(messageId: String) {
        reportReadMessage(messageId)
    }

    override fun onResume() {
        super.onResume()
        // The first resume comes right after onViewCreated and is skipped while isFirst holds.
        // Later resumes reload from page 1, which clears the list.
        if (!isFirst) {
            pageNumber = 1
            fetchData(pageNumber)
        }
    }

    private fun isTokenExpire(code: Int): Boolean {
        // Only these four codes lead to a login request; any other error code just shows the error
        // view.
        return (code == 3031
                || code == 3040 || code == 3041 || code == 12423)
    }

    var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                if (isFirst) {
                    // On the first scroll whose last visible position is above 0, positions 0 up
                    // to one below it are traced. For example, a last visible position of 4 traces
                    // items 0 to 3 and clears isFirst.
                    val lastVisibleItemPos: Int = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItemPos > 0) {
                        isFirst = false
                        for (i in 0..lastVisibleItemPos - 1) {
                            addVisibleIItem(messageItemList[i])
                        }
                    }
                }
                // A positive dy moves the content toward its end, so the last visible edge is
                // tracked; zero or negative dy tracks the first edge.
                if (dy > 0) {
                    //recyclerView 向下滚动
                    // dy > 0 说明在向下滚动
                    getVisibleItemPosition(true, layoutManager)
                } else {
                    // dy <= 0 说明在向上滚动或未滚动
                    getVisibleItemPosition(false, layoutManager)
                }
            } else {
                if (isFirst) {
                    // With a non-linear layout manager, isFirst is cleared without tracing
                    // anything.
                    isFirst = false
                }
            }
        }
    }

    /**
     *  对可见的item上报详情埋点
     */
    private fun addVisibleIItem(messageItem: MessageItem?) {
        // Null items or items without a message entity are skipped.
        if (messageItem == null || messageItem.messageEntity == null) {
            return
        }
        msgDetailTrace(messageItem)
    }

    /**
     *  第一个可见item变化时，对其上报埋点
     *  有脚布局时position减一
     */
    private fun findFirstVisibleItemPostion(newFirsItem: Int) {
        // A trace is sent only when the list is non-empty and the position is new and
        // non-negative. With a footer, positions above 0 map to index minus one. For example,
        // first position 3 traces index 2, while position 0 traces index 0.
        if (messageItemList.size > 0 && firstItem != newFirsItem && newFirsItem >= 0) {
            firstItem = newFirsItem
            if (mAdapter.hasFooter) {
                if (firstItem > 0) {
                    addVisibleIItem(messageItemList[firstItem - 1])
                    return
                }
            }
            addVisibleIItem(messageItemList[firstItem])
        }
    }

    /**
     * 最后一个可见item变化时，对其上报埋点
     * 有脚布局时position减一
     *
     * @param newLastItem
     */
    private fun findLastVisibleItemPostion(newLastItem: Int) {
        // Same rule for the last edge. With a footer, a last visible position of 10 in a list of
        // 10 items traces index 9.
        if (!(messageItemList.size > 0 && lastItem != newLastItem && newLastItem >= 0)) return
        lastItem = newLastItem
        if (mAdapter.hasFooter) {
            if (lastItem > 0) {
                addVisibleIItem(messageItemList[lastItem - 1])
                return
            }
        }
        addVisibleIItem(messageItemList[lastItem])
    }

    /**
     * The last edge positions seen. Comparing against them stops an item from being traced again
     * while it stays at that edge.
     */
    private var firstItem: Int = 0
    private var lastItem = 0

    /**
     * 上下滑动的出发点
     *
     * @param isUp
     */
    private fun getVisibleItemPosition(isUp: Boolean, mLinearLayoutManager: LinearLayoutManager) {
        // The local vals shadow the fields. When isUp is true, firstItem is refreshed silently and
        // only the last edge can trace; the other branch mirrors this for the first edge.
        if (isUp) {
            val lastItem = mLinearLayoutManager.findLastVisibleItemPosition()
            firstItem = mLinearLayoutManager.findFirstVisibleItemPosition()
            findLastVisibleItemPostion(lastItem)
        } else {
            val firstItem = mLinearLayoutManager.findFirstVisibleItemPosition()
            lastItem = mLinearLayoutManager.findLastVisibleItemPosition()
            findFirstVisibleItemPostion(firstItem)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Margins are recomputed because the screen edge distance can change with the new
        // configuration.
        setRecyclerViewPadding()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun supportBaseToolBar(): Boolean {
        return true
    }

    private fun showMenu() {
        // Runs on the UI thread through BackgroundExecutor and only while attached. The activity
        // is cast to MessageCenterActivity, so the fragment must be hosted there.
        BackgroundExecutor.runOnUiThread {
            if (isAdded && activity != null) {
                (activity as MessageCenterActivity).showMenu()
            }
        }
    }

    private fun hideMenu() {
        // Same conditions as showMenu. It is called from initView and showEmptyState.
        BackgroundExecutor.runOnUiThread {
            if (isAdded && activity != null) {
                (activity as MessageCenterActivity).hideMenu()
            }
        }
    }

    /**
     * Returns true, after a warning log, when obj is null; callers return early on true.
     */
    private fun nonNullCheck(obj: Any?): Boolean {
        if (obj == null) {
            McLogUtil.w(TAG, "$obj cannot be null")
            return true
        }
        return false
    }

    private fun reqLogin() {
        // After a successful login the new token is cached and the current page is fetched again.
        CommonAccountHelper.reqLogin(activity) { publicAccountEntity ->
            if (publicAccountEntity.isLogin) {
                CommonAccountHelper.userToken = publicAccountEntity.token
                fetchData()
            }
        }
    }
}
