/*
 * Shows one of two states over its content: a loading spinner, in a normal or a centred variant,
 * or an error/empty layout with one or two tip lines and an optional setting button. Each public
 * show* method first records the page kind in mIsNotNetwork, mIsH5 and mListener, then hands off
 * to a showLoadingError overload that does the visibility switching. A network listener is
 * registered while the view is attached and keeps the last connected SimpleNetworkInfo, which
 * picks the fragment network-error text. A touch listener and Handler recheck connectivity on tap
 * and redraw a page 500 ms later from the stored flags, so those flags must be set before the
 * message fires.
 */
package com.heytap.store.base.core.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.heytap.store.base.core.R
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.databinding.PfCoreLoadingView2Binding
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo

/**
 * 加载页面
 */
class LoadingView2 : FrameLayout, View.OnAttachStateChangeListener {

    /**
     * Set in init; read only by showLoadingFragmentNetworkError to look up strings.
     */
    private var mContext: Context? = null

    /**
     * Picks which spinner showLoadingProcess and setLoadingCenterScreen make visible; false (the
     * default) means mColorLoadingView.
     */
    private var loadingCenterScreen: Boolean = false

    /**
     * 普通加载视图
     */
    private var mColorLoadingView: View? = null

    /**
     * 居中显示的加载视图
     */
    private var mCenterLoadingView: View? = null

    /**
     * Last click listener given to a show* method; the delayed Handler passes it again when it
     * redraws the network error page.
     */
    private var mListener: OnClickListener? = null

    /**
     * Latest value from mNetObserver.onConnected; null until the first connect, and onDisconnected
     * leaves it as it was.
     */
    private var networkInfo: SimpleNetworkInfo? = null

    /**
     * 加载异常的页面
     */
    private var mLoadErrorLayout: LinearLayout? = null

    /**
     * 异常显示错误提示
     */
    private var mLoadErrorTipsTxv: TextView? = null

    /**
     * 异常显示错误提示2
     */
    private var mLoadErrorTipsTxv2: TextView? = null

    /**
     * Made visible only by showLoadingEmptyDataWithButton; the 4-argument showLoadingError and
     * most show* methods set it GONE.
     */
    private var mSettingButton: Button? = null

    /**
     * 是加载失败还是网络异常
     */
    private var mIsNotNetwork = false

    /**
     * Tells the Handler which page to redraw: the H5 network page or the fragment one while
     * offline, and whether to hide the view once the network is back.
     */
    private var mIsH5 = false

    /**
     * 是否已出现加载错误
     */
    var mIsReceivedError = false

    /**
     * Both constructors end in init, so every child reference is set before any show* call.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Created lazily on the first ACTION_DOWN while offline, so it stays null until then.
     */
    private var mHandler: Handler? = null

    /**
     * Caches the child views from the binding, paints a white background and registers this view
     * as its own attach-state listener; setOnClickListener(null) still marks the view clickable,
     * so taps on the overlay do not reach views behind it.
     */
    private fun init(context: Context) {
        mContext = context
        // attachToRoot is true, so the layout's children are added straight into this FrameLayout.
        val binding = DataBindingUtil.inflate<PfCoreLoadingView2Binding>(LayoutInflater.from(context), R.layout.pf_core_loading_view2, this, true)
        setOnClickListener(null)
        setBackgroundColor(resources.getColor(R.color.store_white))
        mLoadErrorLayout = binding.loadedErrorLayout
        mLoadErrorTipsTxv = binding.txvLoadedErrorTips
        mLoadErrorTipsTxv2 = binding.txvLoadedErrorTips2
        mColorLoadingView = binding.loadingLayout
        mCenterLoadingView = binding.centerLoadingLayout
        mSettingButton = binding.buttonSettingInternet
        this.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
    }

    /**
     * Paired with onDetachedFromWindow, so the network listener is registered only while the view
     * is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mNetObserver != null) {
            NetworkUtils.registerNetworkStatusChangedListener(mNetObserver)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (mHandler != null) {
            mHandler!!.sendEmptyMessageDelayed(1, 500)
            mHandler!!.removeMessages(1)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mNetObserver != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(mNetObserver)
        }
    }

    /**
     * Applies at once as well as for later calls; for example, true makes mCenterLoadingView
     * VISIBLE and mColorLoadingView INVISIBLE. INVISIBLE keeps each view's layout space.
     */
    fun setLoadingCenterScreen(centerScreen: Boolean) {
        loadingCenterScreen = centerScreen
        if (mColorLoadingView != null) {
            mColorLoadingView?.visibility = if (loadingCenterScreen) View.INVISIBLE else View.VISIBLE
        }
        if (mCenterLoadingView != null) {
            mCenterLoadingView?.visibility = if (loadingCenterScreen) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * 显示H5网络异常页面
     */
    fun showLoadingH5NetworkError(errorTipsRId: Int, errorClick: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = true
        mListener = errorClick
        // The 4-argument overload shows the second tip line because load_tips_click_to_refresh is
        // positive, so the next line hides it again and only the first line stays.
        showLoadingError(R.string.load_tips_network_unconnect, R.string.load_tips_click_to_refresh, -1, errorClick)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
    }

    /**
     * 显示H5网络异常页面，设置按钮跳转到系统设置
     */
    fun showH5NetworkError(errorTipsRId: Int, errorClick: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = true
        mListener = errorClick
        showLoadingError(R.string.load_tips_network_unconnect, R.string.load_tips_click_to_refresh, -1, errorClick)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
        mSettingButton!!.setOnClickListener { v ->
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * mIsNotNetwork is false, so a tap does not trigger the connectivity recheck. mIsReceivedError
     * is set true here and in showLoadingFragmentNetworkError, and no method of this class sets it
     * back to false.
     */
    fun showLoadingH5UrlError(errorTipsRId: Int, errorClick: OnClickListener?) {
        mIsReceivedError = true
        mIsNotNetwork = false
        mIsH5 = true
        mListener = errorClick
        showLoadingError(R.string.loading_h5_error, R.string.load_tips_click_to_refresh, -1, errorClick)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
    }

    /**
     * 显示加载中页面
     */
    fun showLoadingProcess(distanceY: Int) {
        showLoadingProcess()
    }

    /**
     * Leaves mIsNotNetwork, mIsH5 and mListener unchanged, so a pending Handler message still
     * redraws from the previous page kind.
     */
    fun showLoadingProcess() {
        visibility = View.VISIBLE
        mColorLoadingView!!.visibility = if (loadingCenterScreen) View.INVISIBLE else View.VISIBLE
        mCenterLoadingView!!.visibility = if (!loadingCenterScreen) View.INVISIBLE else View.VISIBLE
        mLoadErrorLayout!!.visibility = View.INVISIBLE
    }

    /**
     * 没有数据的页面,类似暂无数据
     */
    fun showLoadingEmptyData(clickListener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = clickListener
        // This path ends in the String overload, which never touches the button, so it must be
        // hidden here.
        mSettingButton!!.visibility = View.GONE
        showLoadingError(R.string.load_tips_no_data, clickListener)
    }

    /**
     * 没有数据的页面,使用指定的提示文字
     */
    fun showLoadingEmptyData(errorTipsRId: Int, clickListener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = clickListener
        mSettingButton!!.visibility = View.GONE
        showLoadingError(errorTipsRId, clickListener)
    }


    /**
     * 没有数据的页面,类似暂无数据 带一个按钮
     */
    fun showLoadingEmptyDataWithButton(errorTipsRId: Int, buttonTaxtID :Int,clickListener: OnClickListener?,toSetting: OnClickListener?) {
        // The button stays visible because the chain (2-argument, then 3-argument, then String
        // overload) never changes it; taps on the text or background call clickListener, while the
        // button calls toSetting.
        mIsNotNetwork = false
        mIsH5 = false
        mListener = clickListener
        mSettingButton!!.visibility = View.VISIBLE
        mSettingButton!!.setText(buttonTaxtID)
        mSettingButton!!.setOnClickListener(toSetting)
        showLoadingError(errorTipsRId, clickListener)
    }

    /**
     * 显示加载错误页面
     */
    fun showLoadingError(clickListener: OnClickListener?) {
        // Passing -1 lets the 3-argument overload fall back to base_error_and_retry.
        mIsNotNetwork = false
        mIsH5 = false
        mListener = clickListener
        mSettingButton!!.visibility = View.GONE
        showLoadingError(-1, -1, clickListener)
    }

    /**
     * 显示加载错误页面
     */
    fun showLoadingError(errorTipsRId: Int, clickListener: OnClickListener?) {
        // Does not touch the setting button, so it keeps whatever visibility an earlier call left.
        mIsNotNetwork = false
        mIsH5 = false
        mListener = clickListener
        showLoadingError(errorTipsRId, -1, clickListener)
    }

    /**
     * A non-positive id, for example 0 or -1, becomes base_error_and_retry. The string is resolved
     * here and passed to the String overload.
     */
    fun showLoadingError(errorTipsRId: Int, errorTips2RId: Int, clickListener: OnClickListener?) {
        var errorTipsRId = errorTipsRId
        if (errorTipsRId <= 0) {
            errorTipsRId = R.string.base_error_and_retry
        }

        showLoadingError(context.getString(errorTipsRId), errorTips2RId, clickListener)
    }

    /**
     * Child visibilities are left as they are; each show* method sets them again on its own.
     */
    fun hideLoadingView() {
        visibility = View.GONE
    }

    /**
     * 设置第二行提示文字的颜色
     * @param colorId 颜色值
     */
    fun setError2TextColor(colorId: Int) {
        mLoadErrorTipsTxv2!!.setTextColor(colorId)
    }

    /**
     * 界面是否加载错误了
     */
    fun isLoadError(): Boolean {
        return mIsReceivedError
    }

    /**
     * Only records the connected network info; it never redraws the view.
     */
    private val mNetObserver: OnNetworkStatusChangedListener? = object : OnNetworkStatusChangedListener {
        override fun onDisconnected() {
        }

        override fun onConnected(networkType: SimpleNetworkInfo) {
            this@LoadingView2.networkInfo = networkType

        }
    }

    /**
     * 显示网络异常
     */
    fun showNotNet(clickListener: OnClickListener?) {
        // Same text as the H5 page, but mIsH5 is false, so the Handler redraws through
        // showLoadingFragmentNetworkError.
        mIsNotNetwork = true
        mIsH5 = false
        mListener = clickListener
        showLoadingError(R.string.load_tips_not_network, R.string.load_tips_click_to_refresh, -1, clickListener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
        mSettingButton!!.setOnClickListener { v ->
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 显示加载错误页面
     *
     * @param errorTips  错误提示
     * @param errorTips2RId 错误提示2
     */
    fun showLoadingError(errorTips: String, errorTips2RId: Int, clickListener: OnClickListener?) {
        // Always hides the second tip line and leaves the setting button as it was.
        visibility = View.VISIBLE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mCenterLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE
        mLoadErrorTipsTxv!!.text = errorTips
        mLoadErrorTipsTxv!!.setOnClickListener(clickListener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        // The listener goes on both the tip text and the whole view, so a tap anywhere on the
        // overlay triggers it.
        setOnClickListener(clickListener)
    }

    /**
     * 显示服务器返回的异常，先显示服务器返回，再显示默认的
     */
    fun showServerException(errorTipsRId: Int, retryTypeIconRId: Int, clickListener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = clickListener
        visibility = View.VISIBLE
        // For example, 0 or -1 falls back to base_error_and_retry, and a positive id is used as
        // given.
        val errorTipsIdParam = if (errorTipsRId > 0) errorTipsRId else R.string.base_error_and_retry
        mSettingButton!!.visibility = View.GONE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mCenterLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE
        mLoadErrorTipsTxv!!.setText(errorTipsIdParam)
        mLoadErrorTipsTxv!!.setOnClickListener(clickListener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        setOnClickListener(clickListener)
    }

    /**
     * 显示服务器返回的异常，先显示服务器返回，再显示默认的
     */
    fun showServerException(clickListener: OnClickListener?) {
        showServerException(R.string.base_error_and_retry, 0, clickListener)
    }

    /**
     * Unlike the 3-argument overload there is no fallback, so errorTipsRId must be a valid string
     * resource; setText with a bad id throws Resources.NotFoundException. This is the only
     * overload that can show the second tip line.
     */
    fun showLoadingError(errorTipsRId: Int, errorTips2RId: Int, retryTypeIconRId: Int, clickListener: OnClickListener?) {
        visibility = View.VISIBLE
        mSettingButton!!.visibility = View.GONE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mCenterLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE

        mLoadErrorTipsTxv!!.setText(errorTipsRId)
        mLoadErrorTipsTxv!!.setOnClickListener(clickListener)
        // 有第二行提示时显示，否则隐藏
        if (errorTips2RId > 0) {
            mLoadErrorTipsTxv2!!.visibility = View.VISIBLE
            mLoadErrorTipsTxv2!!.setText(errorTips2RId)
            mLoadErrorTipsTxv2!!.setOnClickListener(clickListener)
        } else {
            mLoadErrorTipsTxv2!!.visibility = View.GONE
        }
        setOnClickListener(clickListener)
    }

    /**
     * 按下时在无网状态下重新检测网络，有网则显示加载动画并延时刷新错误页面
     */
    private fun getErrorLayoutTouchListener(context: Context): View.OnTouchListener {
        return View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    showLoadingProcess()
                    mHandler!!.sendEmptyMessageDelayed(1, 500)
                }
                MotionEvent.ACTION_DOWN -> {
                    if (mIsNotNetwork && mHandler == null) {
                        // Built with a Callback on the current thread's looper; the callback
                        // ignores the message contents and decides only from mIsNotNetwork and
                        // mIsH5 when it runs.
                        mHandler = Handler {
                            if (mIsNotNetwork) {
                                if (mIsH5) {
                                    showLoadingH5NetworkError(R.string.load_tips_network_unconnect, mListener)
                                } else {
                                    showLoadingFragmentNetworkError(mListener)
                                }
                            } else {
                                if (mIsH5) {
                                    hideLoadingView()
                                }
                            }
                            true
                        }
                    }
                    if (mIsNotNetwork) {
                        // 重新检测当前是否有可用网络
                        mIsNotNetwork = !ConnectivityManagerProxy.hasAvailableNet(context)

                        if (!mIsNotNetwork) {
                            showLoadingProcess()
                            mHandler!!.sendEmptyMessageDelayed(1, 500)
                        }
                        // 仍然无网时消费该事件
                        return@OnTouchListener mIsNotNetwork
                    }
                }
            }
            false
        }

    }

    /**
     * Fragment界面的错误页面展示
     */
    fun showLoadingFragmentNetworkError(clickListener: OnClickListener?) {
        // Text choice: networkInfo null gives base_nonet, isAir gives load_tips_network_air,
        // available and portal give load_tips_network_portal, and anything else keeps base_nonet.
        mIsReceivedError = true
        mIsNotNetwork = true
        mIsH5 = false
        mListener = clickListener
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        var errorTipsRID: Int = R.string.base_nonet
        var btnSetTxv = mContext!!.resources.getString(R.string.setting_internet)
        if (networkInfo != null) {
            if (networkInfo?.isAir() == true) {
                errorTipsRID = R.string.load_tips_network_air
            } else if (networkInfo?.isAvailable() == true && networkInfo?.isPortal() == true) {
                errorTipsRID = R.string.load_tips_network_portal
                btnSetTxv = mContext!!.resources.getString(R.string.setting_internet)
            }
        }
        mSettingButton!!.text = btnSetTxv
        showLoadingError(errorTipsRID, -1, -1, clickListener)
        mSettingButton!!.visibility = View.GONE
        mSettingButton!!.setOnClickListener { v ->
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    /**
     * 网络异常页面展示
     */
    fun showLoadingNetworkError(clickListener: OnClickListener?) {
        // Unlike the H5 variant, the second line (click to refresh) stays visible, because the
        // 4-argument overload shows it and nothing hides it afterwards.
        mSettingButton!!.visibility = View.GONE
        mIsNotNetwork = true
        mIsH5 = false
        mListener = clickListener
        showLoadingError(R.string.load_tips_network_unconnect, R.string.load_tips_click_to_refresh, -1, clickListener)
    }

    companion object {
        const val NETWORK_STATUS_NOT = 0x10001
        const val NETWORK_STATUS_PORTAL = 0x10002
        const val NETWORK_STATUS_AIR = 0x10003
    }
}
