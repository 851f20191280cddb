/*
 * Shows up to two home-page ads over the root view: one bottom-style ad and one floating button.
 * The constructor builds two chains of tasks and queues them. start() works out the login and
 * registration state on a background thread, then on the UI thread resolves the queued chains one
 * after another. In each chain the tasks are asked in order until one accepts through its async
 * acceptImpl. The accepted task goes into chosenTasks and runs: it inflates its view, binds data,
 * wires the click and close handlers and logs an exposure. Login, close clicks and clearAll later
 * remove views and chosen tasks, and scrollListener slides the floating button out while the list
 * scrolls.
 */
package com.heytap.store.homemodule.controller

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.thread.AppThreadExecutor
import com.heytap.store.homemodule.data.FloatingAdData
import com.heytap.store.homemodule.statistics.HomeExposureJson
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.viewmodel.FloatingAdViewModel
import com.heytap.store.homemodule.widget.HomeBottomAdLayout
import com.heytap.store.homemodule.widget.HomeFloatingAdLayout
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.mvvm.utils.observeOnce
import com.heytap.store.sdk.R
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import java.util.LinkedList
import java.util.Queue

/**
 * 管理首页浮动广告(悬浮球和底部样式)
 */
class HomeFloatingAdsController(private val root: ViewGroup) {

    /**
     * removeView uses the type to pick the view to detach: all three bottom tasks share
     * bottomAdView, and FloatingAdsTask uses floatingAdView.
     */
    enum class TaskType {
        /** 底部样式  */
        TASK_TYPE_BOTTOM,

        /** 悬浮球样式  */
        TASK_TYPE_FLOATING
    }

    /**
     * Assigned once in init from root's context; the tasks use it as the lifecycle owner for
     * observeOnce and as the context for jumpDeepLink.
     */
    private lateinit var activity: AppCompatActivity

    /** 是否登录  */
    private var isLogin = false

    /**
     * Inflated lazily by inflateBottomAdViewIfNeeded and set back to null whenever it is removed,
     * so the next bottom task that runs inflates a fresh layout.
     */
    private var bottomAdView: HomeBottomAdLayout? = null

    private var floatingAdView: HomeFloatingAdLayout? = null

    private var viewModel: FloatingAdViewModel = FloatingAdViewModel()

    /** 是否注册  */
    private var isRegistered = false

    /**
     * Tasks that accepted and ran. FloatingAdsTask reads it, and onLogin, the close handlers and
     * clearAll remove entries from it.
     */
    private var chosenTasks: MutableList<FloatingTask> = ArrayList()
    /**
     * Holds the head of each chain. The bottom chain is offered first, so it is fully resolved
     * before FloatingAdsTask checks chosenTasks for a BottomAdsTask.
     */
    private var pendingExecutingChain: Queue<FloatingTask> = LinkedList()

    init {
        //noinspection ConstantConditions
        if (root.context !is AppCompatActivity) {
            // Guarantees that the cast on the next statement succeeds.
            throw IllegalArgumentException("root\'s context is not AppCompatActivity")
        }

        activity = root.context as AppCompatActivity

        addTasks()
    }

    // 添加所有任务到执行链中
    private fun addTasks() {
        val unregisterUserTask = UnregisterUserTask()
        val unLoginUserTask = UnLoginUserTask()
        val bottomAdsTask = BottomAdsTask()

        // List order is priority. Not logged in and not registered leads to UnregisterUserTask;
        // not logged in but registered leads to UnLoginUserTask; logged in makes both decline, so
        // BottomAdsTask is asked.
        val bottomTasks = listOf(unregisterUserTask, unLoginUserTask, bottomAdsTask)

        // Links each task's next to the one after it and returns the head. For [A, B, C] it sets
        // A.next = B and B.next = C and returns A. The list must be non-empty, because first()
        // throws on an empty list.
        fun chain(list: List<FloatingTask>): FloatingTask {
            var next: FloatingTask? = null
            list.forEach {
                next?.next = it
                next = it
            }
            return list.first()
        }

        var firstBottom = chain(bottomTasks)
        pendingExecutingChain.offer(firstBottom)

        val floatingAdsTask = FloatingAdsTask()

        val floatingTasks = listOf(floatingAdsTask)
        var firstFloating = chain(floatingTasks)
        pendingExecutingChain.offer(firstFloating)
    }

    /**
     * Only has an effect once the caller adds it to a RecyclerView; it reads floatingAdView on
     * each event, so it works before the button exists.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {

        // How far the button slides out; anim flips the sign for right-to-left layouts.
        private val transX = activity.resources.getDimensionPixelSize(R.dimen.pf_home_floating_button_trans_x).toFloat()
        private val reshowDelay = 1000L
        private val minTriggerOffset = DisplayUtil.dip2px(30f)

        // Sum of dy since the last idle state, compared against minTriggerOffset (30dp in pixels).
        private var scrolledY = 0
        private var isMoving = false

        private val showRunnable = Runnable { anim(true) }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val hasScrolled = dy != 0
            if (hasScrolled) {
                scrolledY += dy
            }
        }

        // Hides the button on a state change once more than 30dp has been scrolled since the last
        // idle. On the next idle it schedules the slide-in after reshowDelay (1000 ms).
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            floatingAdView?.let { button ->
                if (button.visibility != View.VISIBLE) {
                    // Non-local return from onScrollStateChanged, because let is inline; an
                    // invisible button leaves scrolledY and isMoving untouched.
                    return
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolledY = 0;
                    if (isMoving) {
                        isMoving = false
                        button.postDelayed(showRunnable, reshowDelay)
                    }
                } else if (!isMoving && Math.abs(scrolledY) > minTriggerOffset) {
                    // Cancels a pending slide-in, so a new scroll that starts within the delay
                    // keeps the button hidden.
                    button.removeCallbacks(showRunnable)
                    isMoving = true
                    // Slides out only from the rest position (translationX 0).
                    if (button.translationX.toInt() == 0) {
                        anim(false)
                    }
                }
            }
        }

        // The animator always spans to → 0. start() slides the button in from the offset, and
        // reverse() slides it out from 0 to the offset. For example, with transX 40px in a
        // left-to-right layout, showing animates 40 to 0 and hiding animates 0 to 40;
        // right-to-left uses -40.
        private fun anim(inOrOut: Boolean) {
            val icon = floatingAdView ?: return

            if (icon.visibility == View.VISIBLE) {
                val to = when (icon.layoutDirection) {
                    View.LAYOUT_DIRECTION_RTL -> -transX
                    else -> transX
                }
                val anim = ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, to, 0f)

                if (inOrOut) {
                    anim.start()
                } else {
                    anim.reverse()
                }
            }
        }
    }

    /**
     * Only detaches the view and forgets the task; it does not ask the rest of the chain for a
     * replacement.
     */
    private fun clearTask(task: FloatingTask) {
        removeView(task)

        chosenTasks.remove(task)
    }

    /**
     * 异步执行两步操作
     * 1. 找数据
     * 2. 操作view
     */
    abstract inner class FloatingTask(var next: FloatingTask? = null) : Runnable {
        /**
         * Filled by acceptImpl from the LiveData value, then read by run() and by the click
         * handlers; it can be null.
         */
        var data: FloatingAdData? = null

        /**
         * Implementations report, possibly later once LiveData emits, whether this task should be
         * shown.
         */
        abstract fun acceptImpl(callback: (Boolean)->Unit)

        /**
         * Walks the chain from this task. The first task whose acceptImpl reports true is handed
         * to callback, and if none does, callback gets null. For example, if A declines and B
         * accepts, callback(B) fires and C is never asked.
         */
        fun accept(callback: (FloatingTask?) -> Unit) {

            fun handleNext(){
                if(next == null){
                    callback(null)
                }else {
                    next?.accept(callback)
                }
            }

            this.acceptImpl {
                if (it) {
                    callback(this)
                }else{
                    handleNext()
                }
            }
        }

        abstract fun getTaskType(): TaskType

    }

    // 请求底部广告任务
    inner class BottomAdsTask() : FloatingTask(null) {
        /**
         * Accepts only when the emitted value is non-null.
         */
        override fun acceptImpl(callback: (Boolean)->Unit) {
            viewModel.run {
                normalUserData.observeOnce(activity) {
                    data = it
                    callback(it != null)
                }
                getBottomAdData()
            }
        }

        /**
         * Without data nothing is inflated; then bottomAdView is null in the ?. calls below
         * (assuming no earlier bottom task inflated it), so no handlers are set and no exposure is
         * logged.
         */
        override fun run() {
            data?.let {
                inflateBottomAdViewIfNeeded()
                bottomAdView?.setData(it)
            }

            // The deep link opens only for a non-blank link, but the click event is logged
            // whenever link is non-null, blank included.
            bottomAdView?.onClicked = View.OnClickListener { _ ->
                data?.link?.let {
                    if (it.isNotBlank())
                        jumpDeepLink(activity, it)
                    data?.let { data -> statisticsClick(data) }
                }
            }

            // Records the closed ad id through the view model and logs a close event. It then
            // removes the view and this task from chosenTasks.
            bottomAdView?.onCloseClicked = View.OnClickListener { _ ->
                data?.let { viewModel.recordClosedBottomAd(it.id) }
                data?.let { statisticsClose(it) }
                clearTask(this)
            }

            data?.let { statisticsExposure(it) }
        }

        override fun getTaskType(): TaskType {
            return TaskType.TASK_TYPE_BOTTOM
        }
    }

    // 请求未登录广告
    inner class UnLoginUserTask() : FloatingTask(null) {

        override fun acceptImpl(callback: (Boolean)->Unit) {
            // Runs only for a logged-out user who has registered before. It reports true for any
            // emitted value, so a null value still ends the chain here and run() shows nothing.
            if (isLogin || !isRegistered) {
                callback(false)
                return
            }

            viewModel.run {
                unLoginData.observeOnce(activity) {
                    data = it
                    callback(true)
                }
                requestUnLoginData()
            }
        }

        override fun run() {
            data?.let {
                inflateBottomAdViewIfNeeded()
                bottomAdView?.setData(it)
            }

            bottomAdView?.onClicked = View.OnClickListener { _ ->
                data?.link?.let {
                    if (it.isNotBlank())
                        jumpDeepLink(activity, it)
                    data?.let { data -> statisticsClick(data) }
                }
            }

            // 不必关闭
            bottomAdView?.onCloseClicked = null

            data?.let { statisticsExposure(it) }
        }

        override fun getTaskType(): TaskType {
            return TaskType.TASK_TYPE_BOTTOM
        }
    }

    // 请求未注册广告
    inner class UnregisterUserTask() : FloatingTask(null) {

        override fun acceptImpl(callback: (Boolean)->Unit) {
            // Runs only when the user is neither logged in nor registered. Like UnLoginUserTask,
            // it accepts any emitted value, null included.
            if (isLogin || isRegistered) {
                callback(false)
                return
            }

            viewModel.run {
                unRegisterData.observeOnce(activity) {
                    data = it
                    callback(true)
                }
                getUnRegisteredData()
            }
        }

        override fun run() {
            data?.let {
                inflateBottomAdViewIfNeeded()
                bottomAdView?.setData(it)
            }

            bottomAdView?.onClicked = View.OnClickListener { _ ->
                data?.link?.let {
                    if (it.isNotBlank())
                        jumpDeepLink(activity, it)
                    data?.let { data -> statisticsClick(data) }
                }
            }

            // 不必关闭
            bottomAdView?.onCloseClicked = null

            data?.let { statisticsExposure(it) }
        }

        override fun getTaskType(): TaskType {
            return TaskType.TASK_TYPE_BOTTOM
        }
    }

    // 请求浮动广告
    inner class FloatingAdsTask() : FloatingTask(null) {

        /**
         * Accepts only a non-null value with id > 0. Example: for a logged-in user with a bottom
         * ad, BottomAdsTask is already in chosenTasks, so this task declines without requesting
         * data. The check matches only BottomAdsTask, so the floating ad can appear alongside the
         * unregistered or logged-out bottom ads.
         */
        override fun acceptImpl(callback: (Boolean)->Unit) {
            // 已选中底部广告时不再展示悬浮球
            if (chosenTasks.any { it is BottomAdsTask }) {
                callback(false)
                return
            }

            viewModel.run {
                floatingAdData.observeOnce(activity) {
                    data = it
                    callback(it != null && it.id > 0)
                }
                requestFloatingAdData()
            }
        }

        override fun run() {
            data?.let {
                inflateFloatingAdViewIfNeeded()
                floatingAdView?.setData(it)
            }

            floatingAdView?.onClicked = View.OnClickListener { _ ->
                data?.link?.let {
                    if (it.isNotBlank())
                        jumpDeepLink(activity, it)
                    data?.let { data -> statisticsClick(data) }
                }
            }

            // Records the closed floating ad id through the view model, then removes the button
            // and this task.
            floatingAdView?.onCloseClicked = View.OnClickListener { _ ->
                data?.let { viewModel.recordClosedFloatingAd(it.id) }
                data?.let { statisticsClose(it) }
                clearTask(this)
            }

            data?.let { statisticsExposure(it) }
        }

        override fun getTaskType(): TaskType {
            return TaskType.TASK_TYPE_FLOATING
        }

    }

    /**
     * Because attachToRoot is true, inflate returns root, so findViewById searches the whole root
     * for bottom_container.
     */
    private fun inflateBottomAdViewIfNeeded() {
        if (bottomAdView == null) {
            bottomAdView = LayoutInflater.from(activity)
                    .inflate(R.layout.pf_home_bottom_ad_layout, root, true)
                    .findViewById(R.id.bottom_container)
        }
    }

    private fun inflateFloatingAdViewIfNeeded() {
        if (floatingAdView == null) {
            floatingAdView = LayoutInflater.from(activity)
                    .inflate(R.layout.pf_home_floating_ad_layout, root, true)
                    .findViewById(R.id.home_floating_layout)
        }
    }

    private fun removeAllViews() {
        removeFromParentSafely(bottomAdView, root)
        bottomAdView = null
        removeFromParentSafely(floatingAdView, root)
        floatingAdView = null
    }

    /**
     * Removes the view only when it is attached and root is its direct parent. The callers null
     * their reference either way.
     */
    private fun removeFromParentSafely(view: View?, parent: ViewGroup) {
        if (view != null && view.isAttachedToWindow && view.parent == parent)
            parent.removeView(view)
    }

    /**
     * Any type other than TASK_TYPE_BOTTOM detaches the floating button.
     */
    private fun removeView(task: FloatingTask) {
        val taskType = task.getTaskType()
        if (taskType == TaskType.TASK_TYPE_BOTTOM) {
            removeFromParentSafely(bottomAdView, root)
            bottomAdView = null
        } else {
            removeFromParentSafely(floatingAdView, root)
            floatingAdView = null
        }
    }

    /** 广告点击统计  */
    private fun statisticsClick(data: FloatingAdData) {
        // Click event; the id is sent as a string together with the shared experiment id.
        val bean = SensorsBean()
        bean.setValue("module", data.moduleName)
        bean.setValue("module_code", data.moduleCode)
        bean.setValue("adId", data.id.toString())
        bean.setValue("adName", data.text)
        bean.setValue("addetail", data.adDetail)
        bean.setValue("experiment_id", StatisticsUtil.experimentId)
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
    }

    /** 关闭按钮点击统计  */
    private fun statisticsClose(data: FloatingAdData) {
        val bean = SensorsBean()
        // Uses the same event name as statisticsClick; a close is told apart by the "关闭" suffix
        // added to the module name.
        bean.setValue("module", data.moduleName + "关闭")
        bean.setValue("module_code", data.moduleCode)
        bean.setValue("adId", data.id.toString())
        bean.setValue("adName", data.text)
        bean.setValue("addetail", data.adDetail)
        bean.setValue("experiment_id", StatisticsUtil.experimentId)
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
    }

    /** 广告曝光统计  */
    private fun statisticsExposure(data: FloatingAdData) {

        // Builds the exposure payload with the same fields as the click event and sends it under
        // the event name storeapp_ad_exp.
        val homeExposureJson = HomeExposureJson()
        homeExposureJson.module = data.moduleName
        homeExposureJson.module_code = data.moduleCode
        homeExposureJson.adId = data.id.toString()
        homeExposureJson.adName = data.text
        homeExposureJson.addetail = data.adDetail
        homeExposureJson.experiment_id = StatisticsUtil.experimentId

        ExposureUtil.getInstance()
                .statisticsExposure(Exposure("storeapp_ad_exp", homeExposureJson.homeExposureJson))
    }


    /**
     * Removes the unregistered and logged-out bottom ads but does not re-run any chain, so
     * BottomAdsTask is not requested here.
     */
    fun onLogin() {
        isLogin = true
        val removeLater =
                chosenTasks.filter { it -> it is UnregisterUserTask || it is UnLoginUserTask }
        removeLater.forEach {
            clearTask(it)
        }
    }

    /**
     * Polls one chain head and recurses only inside its accept callback, so the chains resolve one
     * after another. It stops when poll returns null, and chains are consumed, so they are not
     * resolved again.
     */
    private fun recursive() {
        // poll 取出第一个

        val task = pendingExecutingChain.poll()
        task?.accept {
            it?.let {
                chosenTasks.add(it)
                it.run()
            }
            recursive()
        }
    }

    /**
     * Only updates the flag; shown ads and the chains are untouched.
     */
    fun onLogout() {
        isLogin = false
    }

    /**
     * Call after construction. The login query runs off the main thread, and the chains are then
     * resolved on the UI thread, where observeOnce and the view work take place.
     */
    fun start() {
        AppThreadExecutor.getInstance().executeNormalTask {
            HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.run {
                // Uses the return value of isLogin; both callbacks are ignored. If the user
                // service is missing, isLogin is set to false.
                isLogin = isLogin(false, object : LoginCallBack {
                    override fun loginSuccess(account: AccountInfo) {
                        // ignore
                    }

                    override fun loginFailed() {
                        // ignore
                    }
                });
            } ?: kotlin.run {
                isLogin = false
            }

            if (isLogin) {  //已登录-注册
                // Being logged in counts as registered, and the flag is persisted so that later
                // logged-out sessions read true below.
                isRegistered = true
                SpUtil.putBooleanOnBackground("home_bottom_ad_registered_sp_key", true)

            } else {
                isRegistered = SpUtil.getBoolean("home_bottom_ad_registered_sp_key", false)
            }

            activity.runOnUiThread { recursive() }
        }
    }

    /**
     * Also empties the pending queue, so a later start() shows nothing until new chains are added.
     */
    fun clearAll() {
        removeAllViews()
        chosenTasks.clear()
        pendingExecutingChain.clear()
    }

}
