/*
 * Hosts a single WebBrowserFragment and acts as the activity-side bridge for a web page: most
 * public methods forward JS-bridge requests, permission and activity results, and lifecycle
 * visibility to that fragment. In onCreate it first tries to adopt a cached web view keyed by the
 * "fragment_cache_key" query parameter, then builds the fragment's arguments from the intent, and
 * then attaches the fragment. Title bar state is shared across calls: isSetDark records the last
 * status bar style for setMenu, appbarStatusHide records whether the app bar was hidden, and
 * isSetH5Title stops setTitle once the page has supplied its own menu.
 */
package com.oppo.store.web

import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.view.BaseActionBar
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.FragmentUtils
import com.oppo.store.web.browser.R
import com.oppo.store.web.bean.ClientTitleBean
import com.oppo.store.web.helper.WebFragmentCache
import com.oppo.store.web.jsbridge.TopRightControlBean
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import com.oppo.store.web.util.AndroidBug5497Workaround
import com.oppo.store.web.viewmodel.EmptyBaseVModel
import com.readystatesoftware.systembartint.SystemBarTintManager
import r2.StatusBarCompat

/**
 * web 浏览器activity
 *
 */
class WebBrowserActivity : AbstractWebCallbackActivity() {

    companion object {
        private const val TAG = "WebBrowserActivity"
    }

    /**
     * 标题栏状态
     */
    private var isSetDark = false
    /**
     * Created at most once, by the first setMenu call whose bean asks for a gradient nav bar.
     */
    var softWorkaround: AndroidBug5497Workaround? = null
    override val needAppBar: Boolean by lazy {  true }
    override val needLoadingView: Boolean by lazy {  false }
    override val layoutId: Int by lazy { R.layout.activity_web_browser }

    /**
     * 标题栏是否被隐藏
     */
    private var appbarStatusHide = false


    /**
     * Created with the activity, so every forwarding method below can reach it before onCreate
     * attaches it.
     */
    var mWebBrowserFragment= WebBrowserFragment()


    /**
     * 取出缓存的webview
     */
    private fun getCacheWebWebView(){
        // Any exception while reading the data URI or the cache leaves the fragment without a
        // cached web view and clears the title.
        try {
            val fragmentCacheKey =
                Uri.parse(intent.dataString).getQueryParameter("fragment_cache_key")
            fragmentCacheKey?.let { cacheKey ->
                val fragment = WebFragmentCache.getAndRemoveWebBrowserFragmentRef(cacheKey)?.get()
                mWebBrowserFragment.webRef = fragment?.webRef
                // This must be copied before onCreate builds the arguments, because
                // setFragmentArgumentsByIntent reads it from the fragment.
                mWebBrowserFragment.reserveToolbarHeight = fragment?.reserveToolbarHeight ?: false
                setTitle(fragment?.getTitle() ?: "")
            }
        }catch (e : Exception){
            setTitle("")
            e.printStackTrace();
        }
    }

    private fun setFragmentArgumentsByIntent(fragment: Fragment, reserveToolbarHeight:Boolean) {
        val intent = intent
        val arguments = Bundle()
        arguments.putString("key_come_from", intent.getStringExtra("key_come_from"));
        arguments.putString("url", intent.dataString)
        arguments.putBoolean("reserveToolbarHeight",reserveToolbarHeight)
        // -1 is passed on when the intent carries no action text type.
        arguments.putInt("action_text_type",intent.getIntExtra("action_text_type",-1))
        fragment?.arguments = arguments
    }

    /**
     * 设置全面屏 true :全面 false :退出
     */
    private fun sheFullscreen(isFullScreen : Boolean){
        if(isFullScreen) {
            val attrs = window.attributes
            // Setting a flag ORs it into the window attributes, and clearing it ANDs with the
            // inverted mask, so other window flags are kept.
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }else{
            val attrs = window.attributes
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    fun changeNavgationStatu(statusType: String) {
        if (TextUtils.isEmpty(statusType)) {
            return
        }
        val colot: String
        // Only the exact value "light" selects the white style; any other non-empty value selects
        // black.
        if ("light" == statusType) {//设置白色状态
            isSetDark = false
            colot = "#ffffff"
        } else {//设置黑色状态
            isSetDark = true
            colot = "#000000"
        }
        // The tint manager is created lazily and then reused on later style changes.
        if (mSystemBarTintManager == null) {
            mSystemBarTintManager = SystemBarTintManager(this)
        }
        SystemUiHelper.setStatusBarWebView(this, mSystemBarTintManager, 1f, colot)
    }

    fun getToolBarTitleText(): String {
        var titleStr: String = ""
        val actionBarView: BaseActionBar? = getActionBarView();
        var titleText: CharSequence? = null
        // The result is "" when the action bar, its binding, the title view or its text is missing
        // or empty.
        if (null != actionBarView?.getDataBinding()?.webBrowerBackTitel?.getText()) {
            titleText = actionBarView?.getDataBinding()?.webBrowerBackTitel?.getText()
        }
        if (titleText != null && titleText.isNotEmpty()) {
            titleStr = titleText.toString()
        }
        return titleStr;
    }

    /***********************************title bar control method **********************************/

    fun hideAppBar(status: Boolean) {
        mWebBrowserFragment.setAppbarStatus(status)
        appbarStatusHide = status;
        var layout : View?  =  findViewById(R.id.fl_fragment_container)

        // Hiding takes effect only while the fragment container is visible, and it also switches
        // the window to fullscreen.
        if (status && layout?.visibility == View.VISIBLE) {
            getAppBar()?.visibility = View.GONE
            getToolbar()?.visibility = View.GONE
            SystemUiHelper.setFullscreen(this)
            sheFullscreen(true)
        } else if (!status && getAppBar() != null && getAppBar()!!.visibility != View.VISIBLE) {
            getAppBar()?.visibility = View.VISIBLE
            getToolbar()?.visibility = View.VISIBLE
            getToolbar()?.visibility = View.GONE
            sheFullscreen(false)
        }
    }

    fun notifyClientEventValue(status: String) {
        mWebBrowserFragment?.let { it.notifyClientEventValue(status) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mWebBrowserFragment?.onFragmentActivityResult(requestCode,resultCode,data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 缓存的webview
        getCacheWebWebView();
        // The reserveToolbarHeight value may come from the cached fragment adopted in the previous
        // step.
        setFragmentArgumentsByIntent(mWebBrowserFragment,mWebBrowserFragment.reserveToolbarHeight)
        FragmentUtils.replace(supportFragmentManager, mWebBrowserFragment, R.id.fl_fragment_container, false)
    }

    override fun onCreateActivityFragment() {
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            val dataUri = intent.data
            // Only a real finish, not a configuration change, posts the event, and only for URIs
            // containing "finishTopWebview"; errors are ignored.
            if(isFinishing &&  dataUri != null && dataUri.toString().contains("finishTopWebview")){
                RxBus.get().post(RxBus.Event("heytapResponse", null))
            }
        }catch (e : Exception){

        }

    }

    override fun onInitToolBar(appBarLayout: AppBarLayout?, collapsingToolbarLayout: COUIToolbar?) {
        // WebBrowserFragment to do this work
        super.onInitToolBar(appBarLayout,collapsingToolbarLayout)
        // Both the base toolbar and the COUI toolbar are hidden, and the app bar receives top
        // padding equal to the status bar height only when StatusBarCompat reports that padding is
        // needed.
        getActionBarView()?.getDataBinding()?.baseToolbarLayout?.visibility = View.GONE
        collapsingToolbarLayout?.visibility = View.GONE
        // web view 需要根据是否需要状态栏区域,动态加padding
        val appBar = getAppBar()
        val needsPadding = StatusBarCompat.needsPadding(this@WebBrowserActivity)
        appBar?.setPadding(0,if (needsPadding)  DisplayUtil.getStatusBarHeight(this) else 0,0,0)

        // The fragment receives the action bar binding so it can build its own toolbar content.
        getActionBarView()?.getDataBinding()?.let {
            mWebBrowserFragment?.dynamicChangeWebViewToolbar(it)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var key = false
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // A null result from the page means the page did not handle back, so normal key
            // handling runs instead.
            key = notifyJsBackEvent() ?: super.onKeyDown(keyCode, event)
        } else{
            key = super.onKeyDown(keyCode, event)
        }
        return key
    }

    override fun onPause() {
        super.onPause()
        // The page is told that it is hidden on pause and visible again on resume.
        mWebBrowserFragment?.callJSVisibleChanged(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int,permissions: Array<out String>,grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mWebBrowserFragment?.onFragmentRequestPermissionsResult(requestCode,permissions,grantResults)
    }


    override fun onResume() {
        super.onResume()
        mWebBrowserFragment?.callJSVisibleChanged(true)
        if(!isFinishing) {
        }
    }

    fun setMenu(clientTitleBean: ClientTitleBean) {
        // A gradient nav bar installs the layout workaround once per activity.
        if(clientTitleBean.isGradientNav  && softWorkaround == null){
            softWorkaround = AndroidBug5497Workaround.assistActivity(this);
        }
        // After the page supplies a menu, setTitle ignores later native titles, including titles
        // from the web view cache.
        isSetH5Title = true
        if (appbarStatusHide) {
            hideAppBar(false);
        }
        // The fragment receives the status bar style last set through changeNavgationStatu.
        mWebBrowserFragment?.setMenu(isSetDark,clientTitleBean)
    }

    private var isSetH5Title = false
    fun setTitle(title: String) {
        if (!isSetH5Title) {
            Log.d(TAG, "setTitle: $title")
            getToolbarTitle()?.text = title
        }
        if (!isSetH5Title) {
            getToolbarTitle1()?.text = title
        }
    }

    fun updataScore(integralValue: String?) {
        mWebBrowserFragment?.let{it.updataScore(integralValue) }
    }

    fun JSNavigation(){
        mWebBrowserFragment?.let {
            it.setIntegralValue("")
        }
    }

    fun controlTopRight(topRightControlBean : TopRightControlBean) {
        mWebBrowserFragment.controlTopRight(topRightControlBean)
    }

    override fun createViewModel(): BaseViewModel {
        return EmptyBaseVModel();
    }

    fun deleteCalendarRemind(endTime: String?, jsInterface: JavaCallJs?) {
        mWebBrowserFragment?.deleteCalendar(endTime,jsInterface)
    }

    override fun doLogin(jsInterface: JavaCallJs?, isLogin : Boolean) {
        mWebBrowserFragment?.doLogin(jsInterface,isLogin)
    }

    fun downLoadFile(url: String?) {
        mWebBrowserFragment?.downLoadFile(url)
    }

    override fun getAssets(): AssetManager {
        return resources.assets;
    }

    fun getCalendarRemind(startTime: String?, jsInterface: JavaCallJs?) {
        mWebBrowserFragment?.getCalendarRemind(startTime, jsInterface)
    }

    fun goToSetting(isGallery: Boolean) {
        mWebBrowserFragment?.isGotoSetting(isGallery)
    }

    fun jsGetVersionValue() {
        mWebBrowserFragment?.let{ it.setVersionValue() }
    }

    fun nativeHandleBackEvent() : Boolean{
        return mWebBrowserFragment.nativeHandleBackEvent()
    }

    fun nativeHandleCloseEvent(){
        mWebBrowserFragment.nativeHandleCloseEvent()
    }

    fun notifyJsBackEvent(): Boolean? {
        return mWebBrowserFragment.notifyJsBackEvent()
    }

    override fun onBackPressed() {
        var webEvent = mWebBrowserFragment.notifyJsBackEvent()
        // The activity closes only when the page reports null; a true or false result both keep
        // the activity open.
        if(webEvent == null){
            super.onBackPressed()
        }
    }

    fun setCalendarRemind(startTime: String?, jsInterface: JavaCallJs?) {
        mWebBrowserFragment?.setCalendarRemind(startTime, jsInterface)
    }

    fun setCheckLocationPermissionCb(jsInterface: JavaCallJs?) {
        mWebBrowserFragment?.setCheckLocationPermissionCb(jsInterface)
    }

    fun showCalendarRemindAlert(jsInterface: JavaCallJs?) {
        mWebBrowserFragment?.showCalendarRemindAlert(jsInterface)
    }


}
