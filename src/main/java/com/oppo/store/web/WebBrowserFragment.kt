/*
 * Hosts an H5 page in a WebView and passes nearly all WebView work to a DelegateManager built in
 * onViewCreated, so most public methods just forward to its toolbar, menu, web view, URL override
 * or touch delegates. Start-up runs onCreate (arguments, url, calendar helper), then onViewCreated
 * (delegates, network snapshot, initView). checkNetBeforeLoadUrl then either builds or re-parents
 * the WebView and loads the url, or shows a retry error view when offline. An RxBus subscription
 * and a network listener, both released in onDestroyView, route login results and reconnects back
 * into that load path, while pause, resume and hide keep the page told about its visibility.
 */
package com.oppo.store.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.databinding.PfCoreBaseToolBarLayoutBinding
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.listener.NoFastClickListener
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.app.ActivityStartUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.thread.MainLooper
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oppo.store.web.bean.ClientTitleBean
import com.oppo.store.web.browser.R
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.delegate.DelegateManager
import com.oppo.store.web.helper.CalendarHelper
import com.oppo.store.web.helper.CookieHelper
import com.oppo.store.web.helper.PermissionsResultHelper
import com.oppo.store.web.jsbridge.TopRightControlBean
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.jsbridge.jscalljava2.JSCommondMethod
import com.oppo.store.web.jsbridge.jscalljava2.NativeMethodInjectHelper
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel
import com.oppo.store.web.widget.ScrollInterceptWebView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.SoftReference

open class WebBrowserFragment : StoreBaseFragment<WebViewBrowserViewModel,FragmentWebBrowserBinding>(),
        View.OnTouchListener, WebViewNavigationMaintainer.IJavaCallJsInterface {
    companion object {
        private val TAG = WebBrowserFragment::class.java.simpleName
        private val MAX_REQUEST_POSTER: Int = 5
        /**
         * 初始化节点的时候注册NativeMethodInjectHelper。
         */
        init {
            // Runs once, when the companion is first initialised: the JS-callable method class is
            // registered before inject() is called, so the helper knows the class by the time it
            // injects.
            NativeMethodInjectHelper.getInstance().clazz(JSCommondMethod::class.java)
            NativeMethodInjectHelper.getInstance().inject()
        }
    }

    /**
     * The base fragment's own loading view is turned off; this fragment drives binding.loadingView
     * itself in initView and checkNetBeforeLoadUrl.
     */
    override val needLoadingView: Boolean by lazy {
        false
    }

    override fun createViewModel(): WebViewBrowserViewModel {
        return WebViewBrowserViewModel()
    }

    override fun getLayoutId(): Int = R.layout.fragment_web_browser

    /**
     * Set in initArguments: it stays true only when the url has no nightModelEnable query
     * parameter or an empty one, so a url ending in ?nightModelEnable=0 sets it to false.
     */
    var nightModelEnable = true

    /**
     * Read from the "reserveToolbarHeight" argument and passed to initWebView when the WebView is
     * first created.
     */
    var reserveToolbarHeight = false
    /**
     * Created in onViewCreated and cleared in onDestroy; every forwarding method uses safe calls,
     * so calls made before the view exists do nothing.
     */
    var delegateManager: DelegateManager? = null

    //-------------------------------------------------------------------------
    private fun initRxBus() {
        // Subscribes on the main thread; onSubscribe keeps the Disposable so onDestroyView can
        // dispose it and unregister the observable.
        obServable = RxBus.get().register(RxBus.Event::class.java)
        obServable!!.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<RxBus.Event> {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onSubscribe(d: Disposable) {
                subscription = d
            }

            override fun onNext(event: RxBus.Event) {
                // "loginSUCCESS" only reaches handleLoginResult when DeviceInfoUtil.isThreeBrand()
                // is false. "location" opens the service net activity, and any other tag is
                // ignored.
                when (event.tag) {
                    "loginSUCCESS" -> {
                        if(!DeviceInfoUtil.isThreeBrand()){
                            handleLoginResult()
                        }
                    }
                    "location" -> {
                        ActivityStartUtil.startServiceNetActivity(activity)
                    }
                    else -> {
                    }
                }
            }

        })
    }

    private var obServable: Observable<RxBus.Event>? = null
    private var subscription: Disposable? = null
    /**
     * Becomes true on the first checkNetBeforeLoadUrl call; until then the network listener does
     * not start any reload.
     */
    private var isNetFirst: Boolean = false

    /**
     * Does nothing once the fragment is detached. Otherwise it hands the received url and the two
     * open/login flags to the navigation maintainer, which decides how the page reacts to the
     * login.
     */
    private fun handleLoginResult() {
        if (!isAdded || activity == null) {
            return
        }
        val maintainer = delegateManager?.getWebViewSettingDelegate()?.getWebViewNavigationMaintainer()
        maintainer?.handleLoginResult(mReceivedUrl, isNeedOpenByNewBrowser, isNeedLogin)
    }

    //-------------------------------------------------------------------------

    private var mWebViewVisible: Boolean = false

    /**
     * Callback kept for the location-permission result; it is passed to PermissionsResultHelper
     * with every permission result.
     */
    var mCheckLocationPermissionCb: JavaCallJs? = null

    open var mWebView: WebView? = null

    private fun initView() {
        // The RxBus subscription is set up before the first load, so a login event raised while
        // the page loads is not missed.
        initRxBus()
        binding?.progressBarBrowser?.visibility = if (needLoadingProgress()) View.VISIBLE else View.INVISIBLE
        binding?.loadingView?.hideLoadingView()
        // Starts the first load of the url taken from the arguments in onCreate.
        checkNetBeforeLoadUrl(mReceivedUrl)
        setFitsSystemWindowIfNeeded()
        // In the SDK environment the share button is hidden, although its click listener below is
        // still attached.
        if (AppConfig.getInstance().getSdkEnv()) {
            binding?.browserToolbarShare?.visibility = View.INVISIBLE
        }

        binding?.browserToolbarShare?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(view: View) {
                if (!isAdded){
                    return
                }
                val webview = delegateManager?.getWebViewSettingDelegate()?.getWebView()
                // Calls the page's share handler with "success" on whatever WebView the settings
                // delegate holds; a null WebView is passed through as is.
                JavaCallJsUtil.navShare("success",webview)
            }
        })

        binding?.browserToolbarBack?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(view: View) {
                // Only a null result (no web view delegate to ask) falls back to the activity's
                // back handling; a true or false answer from the delegate is taken as handled.
                if (notifyJsBackEvent() == null) {
                    requireActivity().onBackPressed()
                }
            }
        })
        delegateManager?.getToolBarDelegate()?.setShowShareBtn(false)
    }

    /**
     * 刷新h5
     */
    private fun reloadH5() {
        // Uses the WebView's current url when it is non-empty, and otherwise the url received in
        // the arguments. The cookie is set before the reload so the request carries it. Without a
        // WebView nothing happens.
        val view = delegateManager?.getWebViewSettingDelegate()?.getWebView()
        view?.let {
            if (it.url != null && it.url!!.length > 0) {
                CookieHelper.setCookie(it.url)
                checkNetBeforeLoadUrl(it.url)
            } else {
                CookieHelper.setCookie(mReceivedUrl )
                checkNetBeforeLoadUrl(mReceivedUrl )
            }
        }
    }

    @JvmOverloads
    private fun updateCurrentUrl(url: String, isNeedResetBack: Boolean = false) {
        currentUrl = url
        RxBus.get().post(RxBus.Event("webview_url_changed", Pair<String?, Boolean?>(url, isNeedResetBack)))
    }

    fun dynamicChangeWebViewToolbar(binding: PfCoreBaseToolBarLayoutBinding?) {
        delegateManager?.getToolBarDelegate()?.dynamicChangeWebViewToolbar(binding)
    }

    /**
     * WebView 的缓存对象
     */
    var webRef: SoftReference<ScrollInterceptWebView>? = null

    /**
     * 缓存当前的view 方便加速加载
     */
    fun cacheWebView() {
        val view = delegateManager?.getWebViewSettingDelegate()?.getWebView()
        view?.let {
            webRef = SoftReference(it)
        }

    }

    /**
     * Set by onPause only when the page was visible, so that onResume restores visibility only for
     * pauses that actually hid it.
     */
    private var mCallOnPause: Boolean = false
    fun callJSVisibleChanged(visible: Boolean) {
        // Records the flag and forwards it to the WebView's setShow; with no WebView only the flag
        // changes.
        mWebViewVisible = visible
        val view = delegateManager?.getWebViewSettingDelegate()?.getWebView()
        view?.let {
            it.setShow(visible)
        }
    }

    open fun checkLoginBeforeLoadUrl(url: String?, headers: Map<String, String>?) {
        // Forwards the url together with the settings delegate's out headers to the web view
        // delegate, which handles the login check and the load.
        delegateManager?.getWebViewDelegate()?.checkLoginBeforeLoadUrl(url,delegateManager?.getWebViewSettingDelegate()?.getOutHeaders())
    }
    /**
     * Network snapshot taken in onViewCreated and updated by the network listener; it lets the
     * listener tell a real offline-to-online change from a repeat.
     */
    private var isHaveNet:Boolean=false

    /**
     * 检测是否有网络才去加载url
     */
    protected fun checkNetBeforeLoadUrl(url: String?) {
        // Also reached from the retry button and the network listener, which may fire after
        // detach, hence the guard.
        if (!isAdded) {
            return
        }
        isNetFirst = true
        if (ConnectivityManagerProxy.hasAvailableNet(requireActivity())) {
            var view = delegateManager?.getWebViewSettingDelegate()?.getWebView()
            // With no WebView yet, the settings delegate builds one (reusing webRef when
            // possible); the fragment then keeps its own references to the WebView and the out
            // headers.
            if (view == null) {
                delegateManager?.getWebViewSettingDelegate()?.initWebView(webRef,reserveToolbarHeight)
                mWebView = delegateManager?.getWebViewSettingDelegate()?.getWebView()
                outHeaders = delegateManager?.getWebViewSettingDelegate()?.getOutHeaders()
            } else {
                // An existing WebView, for example a cached one, may sit in another parent; it is
                // moved into browserLayout at MATCH_PARENT size (-1, -1) before the url is loaded.
                // The cast expects the view to have a parent.
                val parent = view.parent as ViewGroup
                if (parent != binding?.browserLayout) {
                    parent.removeView(view)
                    binding?.browserLayout?.addView(view, -1, -1)
                }
                delegateManager?.getWebViewDelegate()?.checkLoginBeforeLoadUrl(url,delegateManager?.getWebViewSettingDelegate()?.getOutHeaders())
            }

        } else {
            // Offline: the toolbar menu is reset to a plain back icon and the network error view
            // is shown with a retry listener.
            val clientTitleBean = ClientTitleBean()
            clientTitleBean.isNeedBackIcon=true
            delegateManager?.getToolBarDelegate()?.setMenu(false, clientTitleBean)
            binding?.loadingView?.showLoadingFragmentNetworkError(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The retry only goes ahead when the network is usable again; it reloads
                    // currentUrl unless that is empty or about:blank, otherwise the received url.
                    if (!ConnectivityManagerProxy.checkNetworkState(requireActivity())) {
                        return
                    }
                    if (currentUrl.length > 0 && currentUrl != "about:blank") {
                        checkNetBeforeLoadUrl(currentUrl)
                    } else {
                        checkNetBeforeLoadUrl(mReceivedUrl)
                    }
                    binding?.loadingView?.showLoadingProcess()
                }
            })
        }
    }

    fun doLogin(javaCallJs: JavaCallJs?, isAsync: Boolean) {
        val maintainer = delegateManager?.getWebViewSettingDelegate()?.getWebViewNavigationMaintainer()
        maintainer?.doLogin(javaCallJs, isAsync)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun downLoadFile(url: String?) {
        // The download only starts while the fragment is attached, so the activity it passes is
        // present.
        if (isAdded) {
            viewModel?.downLoadFile(activity!!, url)
        }
    }

    protected open fun initArguments() {
        // Without arguments every field keeps its default: an empty url, both flags false and
        // action bar type -1.
        val args = arguments ?: return
        isNeedOpenByNewBrowser = args.getBoolean("url_need_open_by_new_browser", false)
        reserveToolbarHeight = args.getBoolean("reserveToolbarHeight", false)
        if (args.getString("url") == null) {
            mReceivedUrl = ""
        } else {
            mReceivedUrl = args.getString("url") ?: ""
            val uri = Uri.parse(mReceivedUrl)
            // nightModelEnable is true only when the query parameter is missing or empty.
            this.nightModelEnable=TextUtils.isEmpty(uri.getQueryParameter("nightModelEnable"))
        }
        // Publishes the initial url through RxBus and seeds currentUrl, so the retry and reconnect
        // paths have a url before the page reports one.
        updateCurrentUrl(mReceivedUrl, false)
        // -1 when the argument is absent.
        mActionBarType = args.getInt("action_text_type", -1)
    }

    fun notifyClientEventValue(tabIndex: String) {
        val maintainer = delegateManager?.getWebViewSettingDelegate()?.getWebViewNavigationMaintainer()
        // Forwards only while attached and once a navigation maintainer exists.
        if (isAdded && maintainer != null) {
            maintainer.notifyClientEventValue(tabIndex)
        }
    }

    var selectImageActivityWrapper: SelectImageActivityWrapper? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results go to the image picker wrapper and then to the settings delegate,
        // through the same routine a host can call directly.
        onFragmentActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The wrapper is built from the activity at attach time, before onCreate, so results
        // delivered at any later point can reach it.
        selectImageActivityWrapper = SelectImageActivityWrapper(activity)
    }

    private var calendarHelper: CalendarHelper? = null

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        // Arguments are read before the CalendarHelper is built and before the view exists, so
        // initView has mReceivedUrl ready.
        initArguments()
        calendarHelper = CalendarHelper(this, this.viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actionbar_menu_icon, menu)
        // The inflated menu is handed to the menu delegate, which owns the items from then on.
        delegateManager?.setMenuDelegate(this,menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        val webViewDelegate = delegateManager?.getWebViewDelegate()
        // The web view delegate is taken and destroyed before removeAllDelegate clears the
        // delegates.
        webViewDelegate?.destroy()
        delegateManager?.removeAllDelegate()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the listener and RxBus registrations made in onViewCreated and initView; the
        // fields are nulled so the next view registers fresh ones.
        NetworkUtils.unregisterNetworkStatusChangedListener(mNetworkObserver)
        if (obServable != null) {
            subscription!!.dispose()
            RxBus.get().unregister(RxBus.Event::class.java, obServable!!)
            subscription = null
            obServable = null
        }
    }

    /**
     * Public entry for hosts that receive the result themselves: the image picker wrapper gets the
     * result first, then the settings delegate.
     */
    fun onFragmentActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        selectImageActivityWrapper?.handleOnActivityResult(requestCode, resultCode, data)
        delegateManager?.getWebViewSettingDelegate()?.onFragmentActivityResult(requestCode, resultCode, data)
    }

    fun onFragmentRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Same routing as onRequestPermissionsResult, for hosts that forward permission results
        // themselves.
        PermissionsResultHelper.onFragmentRequestPermissionsResult(this, requestCode, permissions, grantResults, calendarHelper, mCheckLocationPermissionCb)
        delegateManager?.getWebViewSettingDelegate()?.onFragmentRequestPermissionsResult(requestCode,permissions,grantResults)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment tells the page it is invisible, and showing it again tells the page
        // it is visible.
        callJSVisibleChanged(!hidden)
    }

    override fun onLoginSuccess() {
        // After login the sensors id is bound to the received url and the cookie for that url is
        // refreshed.
        viewModel?.bindSensorsId(mReceivedUrl)
        CookieHelper.setCookie(mReceivedUrl)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.action_menu4 -> try {
                // Without an MTR control bean the item falls back to default handling at once.
                val mtrControlBean = delegateManager?.getMenuDelegate()?.getMTRControlBean()?:return super.onOptionsItemSelected(item)
                // A show type of 0 does nothing. Otherwise a deep link of url type 0 is loaded in
                // this WebView when the network is up, and any other type goes through
                // HTAliasRouter.
                if (mtrControlBean.getShowType() != 0) {
                    val interpreter = DeepLinkInterpreter(mtrControlBean.getClickAction())
                    val deepLinkUrlType = interpreter.deepLinkCommand.deepLinkUrlType
                    if (deepLinkUrlType == 0) {
                        if (ConnectivityManagerProxy.checkNetworkState(requireActivity())) {
                            delegateManager?.getWebViewSettingDelegate()?.getWebView()?.loadUrl(mtrControlBean.getClickAction())
                        }
                    } else {
                        HTAliasRouter.getInstance().navigation(mtrControlBean.getClickAction(), activity!!, null)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            R.id.action_menu5->{
                // A non-empty right-icon text url is opened as a deep link; with none, the page is
                // told the close button was pressed.
                if(!delegateManager?.getToolBarDelegate()?.getRightIconTextUrl().isNullOrEmpty()){
                    activity?.let {
                        DeeplinkHelper.navigation(it,delegateManager?.getToolBarDelegate()?.getRightIconTextUrl())
                    }
                }else{
                    delegateManager?.getWebViewDelegate()?.notifyJsCloseEvent()
                }
            }
        }
        // Both items still return the super result, so the click is never reported as consumed
        // here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Only a visible page is told it is now hidden, and mCallOnPause records that so onResume
        // can undo it.
        if (mWebViewVisible) {
            mCallOnPause = true
            callJSVisibleChanged(false)
        }
        // Lets onResume tell a return from the background from the first resume; only the cart
        // refresh uses it.
        mHasBeenOnPause = true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        if (activity is AppCompatActivity) {
            val ab = (activity as AppCompatActivity).supportActionBar
            // Shows the up arrow when the host is an AppCompatActivity with a support action bar.
            ab?.setDisplayHomeAsUpEnabled(true)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsResultHelper.onFragmentRequestPermissionsResult(this, requestCode, permissions, grantResults, calendarHelper, mCheckLocationPermissionCb)
        delegateManager?.getWebViewSettingDelegate()?.onFragmentRequestPermissionsResult(requestCode,permissions,grantResults)
    }

    override fun onResLoginNotifyH5(url: String?) {
        // The cookie is set before loading the url; a null url is passed on as an empty string.
        CookieHelper.setCookie(url)
        delegateManager?.getWebViewDelegate()?.loadUrlByWebView(url?:"",null)
    }

    override fun onResume() {
        super.onResume()
        val isWinxinPay = delegateManager?.getUrlOverrideDelegate()?.isWinxinPay()
        val isLoadCredit =delegateManager?.getUrlOverrideDelegate()?.isLoadCredit()
        val weixinPayUrl = delegateManager?.getUrlOverrideDelegate()?.isWeixinPayUrl()
        var webView = delegateManager?.getWebViewSettingDelegate()?.getWebView()
        // At most one of these three reloads runs per resume: the checks go in order and each one
        // that reloads leaves the run block through return@run.
        run {
            if (isWinxinPay == true && !TextUtils.isEmpty(weixinPayUrl)) {
                //微信支付授权后返回页面,重新加载一次页面
                if (!weixinPayUrl!!.contains("weixin://wap/pay") && webView != null) {
                    webView.reload()
                    delegateManager?.getUrlOverrideDelegate()?.setWinxinPay(false)
                    return@run
                }
            }

            // The credit flag only causes a reload while currentUrl is on a taskCenter/index page;
            // the flag is then cleared.
            if (isLoadCredit == true && !TextUtils.isEmpty(currentUrl) && currentUrl.contains("taskCenter/index")) {
                //从其他地方回到任务中心,重新加载页面
                webView?.reload()
                delegateManager?.getUrlOverrideDelegate()?.setLoadCredit(false)
                return@run
            }
            // A currentUrl containing /cn/app/cart/index is refreshed only after an earlier pause
            // and outside the new-browser mode, and only once the user service reports a login. A
            // failed login leaves the page as it is.
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(mCartPath)) {
                //购物车页面 刷新
                if (mHasBeenOnPause&&!isNeedOpenByNewBrowser) {
                    val cb = object : LoginCallBack {
                        override fun loginFailed() {

                        }

                        override fun loginSuccess(account: AccountInfo) {
                            webView?.reload()
                        }
                    }
                    val iUser = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                    iUser?.isLogin(false,cb)
                }
            }
        }

        // After isGotoSetting(true) the points value is refreshed once on return and the flag is
        // cleared.
        if (activity != null&&isGoto) {
            setIntegralValue("")
            isGoto = false
        }
        // Restores visibility only when onPause hid the page and nothing has shown it since.
        if (mCallOnPause&&!mWebViewVisible) {
            mCallOnPause = false
            callJSVisibleChanged(true)
        }
    }

    open fun setTitle() {
        delegateManager?.getToolBarDelegate()?.setTitle()
    }

    fun setCheckLocationPermissionCb(cb: JavaCallJs?) {
        mCheckLocationPermissionCb = cb
    }

    /**
     * 设置签到后,积分更新
     */
    fun setIntegralValue(url: String?) {
        // The url argument is not forwarded; the maintainer gets currentUrl and mReceivedUrl.
        if (!isAdded) {
            return
        }
        val maintainer = delegateManager?.getWebViewSettingDelegate()?.getWebViewNavigationMaintainer()
        maintainer?.setIntegralValue(currentUrl,mReceivedUrl)
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new DelegateManager is built for each view creation and bound to this view's binding
        // before initView, which depends on the delegates.
        delegateManager=DelegateManager()
        delegateManager?.initAllDelegate(this,binding,viewModel)
        val activity: Activity = requireActivity()
        // The snapshot is taken before the listener is registered, so the first callback is
        // compared against the state at start.
        isHaveNet = NetworkUtils.isAvailable(activity)
        initView()
        setLayoutPadding()
        NetworkUtils.registerNetworkStatusChangedListener(mNetworkObserver)
    }

    /**
     * 设置内边距，防止webview将内容溢出状态bar显示
     */
    open fun setLayoutPadding() {
        // Both blocks apply only in new-browser mode.
        if (!isAdded) {
            return
        }
        // The status bar height becomes the top padding of rlContent, left and right stay, and the
        // bottom padding is taken from browserLayout before browserLayout's own padding is reset
        // to 0.
        if (isNeedOpenByNewBrowser && binding?.browserLayout != null) {
            val paddingTitle = DisplayUtil.getStatusBarHeight(requireActivity())
            val content: View? = binding?.rlContent
            if (content != null) {
                val paddingLeft = content.paddingLeft
                val paddingRight = content.paddingRight
                val paddingBottom = binding?.browserLayout!!.paddingBottom
                content.setPadding(paddingLeft, paddingTitle, paddingRight,
                        paddingBottom)
            }
            binding?.browserLayout?.setPadding(0,0,0,0)
        }
        // On this one Build.DEVICE value the content padding is replaced by the status bar height
        // on top only.
        if (isNeedOpenByNewBrowser && "R7s" == Build.DEVICE) {
            val paddingTitle = DisplayUtil.getStatusBarHeight(requireActivity())
            val content  = binding?.rlContent
            if (content != null) {
                content.setPadding(0, paddingTitle, 0, 0)
            }
        }
    }

    fun setVersionValue() {
        val webView =  delegateManager?.getWebViewSettingDelegate()?.getWebView()
        // Sends the version only while attached, with a received url and an existing WebView.
        if (isAdded && mReceivedUrl.isNotEmpty() && webView != null){
            JavaCallJsUtil.setVersionValue(webView)
        }
    }

    /**
     * 上传积分
     * @param score
     */
    fun updataScore(score: String?) {
        val maintainer = delegateManager?.getWebViewSettingDelegate()?.getWebViewNavigationMaintainer()
        // Forwards only while attached and once a navigation maintainer exists.
        if (isAdded && maintainer != null) {
            maintainer.updataScore(score)
        }
    }

    fun getTitle():String?{
        return delegateManager?.getToolBarDelegate()?.getWebViewTitle()
    }

    fun getPosterUrl(handler: Handler) {
    }

    fun setAppbarStatus(status: Boolean) {
        delegateManager?.getToolBarDelegate()?.setAppbarStatus(status)
    }

    open fun setReceivedTitle(view: WebView?, title: String?) {
        delegateManager?.getToolBarDelegate()?.setReceivedTitle(title)
    }

    open fun handleShouldOverrideUrlLoading(webView: WebView, url: String, headers: Map<String, String>): Boolean {
        // The headers are copied into a mutable map for the delegate; with no delegate the result
        // is false, which in WebView terms lets the WebView load the url itself.
        return delegateManager?.getUrlOverrideDelegate()?.handleShouldOverrideUrlLoading(webView, url, headers.toMutableMap()) ?: false
    }

    fun notifyJsBackEvent(): Boolean? {
        return delegateManager?.getWebViewDelegate()?.notifyJsBackEvent()
    }

    fun nativeHandleBackEvent(): Boolean {
        // False when no web view delegate exists, leaving the back event to the caller.
        return delegateManager?.getWebViewDelegate()?.nativeHandleBackEvent()?:false
    }

    fun nativeHandleCloseEvent() {
        delegateManager?.getWebViewDelegate()?.nativeHandleCloseEvent()
    }

    override fun onReloadH5() {
        // The reload touches the WebView, so it is posted to the UI thread whatever thread calls
        // onReloadH5.
        MainLooper.runOnUiThread(object :Runnable{
            override fun run() {
                reloadH5()
            }
        })
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Without a touch delegate the event is not consumed.
        return delegateManager?.getTouchEventDelegate()?.onTouch(v, event) ?: false
    }

    fun controlTopRight(controlBean: TopRightControlBean) {
        delegateManager?.getMenuDelegate()?.controlTopRight(controlBean)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    fun reloadWeb() {
        delegateManager?.getWebViewSettingDelegate()?.getWebView()?.reload()
    }

    /**
     * 设置日历备忘录
     * @param json
     */
    fun setCalendarRemind(json: String?, cb: JavaCallJs?) {
        // No-op until onCreate has built calendarHelper; the same holds for the other calendar
        // methods below.
        calendarHelper?.setCalendarRemind(json, cb)
    }

    /**
     * 删除日历备忘录
     * @param title
     */
    fun deleteCalendar(title: String?, cb: JavaCallJs?) {
        calendarHelper?.deleteCalendar(title, cb)
    }

    /**
     * 获取该用户是否已添加日历备忘录
     */
    fun getCalendarRemind(title: String?, cb: JavaCallJs?) {
        calendarHelper?.getCalendarRemind(title, cb)
    }

    fun showCalendarRemindAlert(js: JavaCallJs?) {
        calendarHelper?.showCalendarRemindAlert(js)
    }

    /**
     * 是否需要走正常登录流程
     */
    var isNeedLogin = false

    /**
     * Read from the "url_need_open_by_new_browser" argument; it also controls the padding in
     * setLayoutPadding and disables the cart refresh.
     */
    open var isNeedOpenByNewBrowser = false

    /**
     * Set through isGotoSetting and read once, then cleared, in onResume.
     */
    private var isGoto: Boolean = false

    var isNoToolbar = false

    /**
     * 设置State方法,宿主控制Fragment属性
     */
    open fun setMenu(isNeed: Boolean, clientTitleBean: ClientTitleBean) {
        delegateManager?.getToolBarDelegate()?.setMenu(isNeed,clientTitleBean)
    }

    protected open fun setFitsSystemWindowIfNeeded() {

    }

    /**
     * 需要单独发送页面的header信息的url所使用的headers
     */
    open var outHeaders: Map<String, String>? = null

    fun isGotoSetting(isGoto: Boolean) {
        this.isGoto = isGoto
    }

    open var mReceivedUrl: String = ""
    var currentUrl: String = ""
    //购物车页面路径
    private val mCartPath = "/cn/app/cart/index"

    /**
     * 显示工具栏的类型
     */
    var mActionBarType = -1

    /**
     * initView shows the progress bar when this returns true and keeps it invisible, but laid out,
     * when it returns false.
     */
    protected open fun needLoadingProgress(): Boolean {
        return true
    }

    open fun scrollChangeUi(y: Int) {

    }

    /**
     * 监听网络状态，自动加载h5
     */
    private val mNetworkObserver = object : OnNetworkStatusChangedListener {
        override fun onDisconnected() {

        }

        // Works out to isNetFirst and either an unknown availability or a switch from offline to
        // available. For example, with isHaveNet false and isAvailable true it proceeds; with both
        // true it skips, so repeated callbacks do not reload. An isAvailable of false never
        // reloads.
        override fun onConnected(networkInfo: SimpleNetworkInfo) {
            if (networkInfo == null) {
                return
            }
            if (isNetFirst && (!isHaveNet || true != networkInfo.isAvailable)
                    && (isHaveNet || false != networkInfo.isAvailable)
                    && false != networkInfo.isAvailable) {
                val available = networkInfo.isAvailable
                if (available != null) {
                    // A null availability leaves the snapshot unchanged.
                    isHaveNet = available
                }
                if (networkInfo.isAvailable == true) {
                    // Fires any click listener on the loading view when the network is available
                    // again.
                    binding?.loadingView?.callOnClick()
                }
                // Reloads currentUrl unless it is empty or about:blank, otherwise the url received
                // in the arguments.
                if (currentUrl.length > 0 && currentUrl != "about:blank") {
                    checkNetBeforeLoadUrl(currentUrl)
                } else {
                    checkNetBeforeLoadUrl(mReceivedUrl)
                }
            }
        }

    }
    /**
     * Set by onPause and read by the cart check in onResume; it is never reset, so every later
     * resume counts.
     */
    private var mHasBeenOnPause = false
}
