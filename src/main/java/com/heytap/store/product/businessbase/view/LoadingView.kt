/*
 * A FrameLayout overlay that switches between a loading indicator and an error or empty layout
 * with one or two tip lines and an optional settings button. The public show methods record three
 * pieces of state: mIsNotNetwork, mIsH5 and the last click listener. They then pass to the
 * showLoadingError overloads, which set child visibility and attach the listener to the tips and
 * to the overlay itself. The touch listener reads the same flags to recheck connectivity and,
 * through a Handler created on first use, redraws the matching screen 500 ms later. A network
 * observer is registered while the view is attached and caches the latest connection info, which
 * showLoadingFragmentNetworkError uses to choose its tip text.
 */
package com.heytap.store.product.businessbase.view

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
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo
import com.heytap.store.product.businessbase.databinding.PfProductLoadingViewBinding
import com.heytap.store.sdk.R

/**
 * Also listens to its own attach state so it can drop pending handler messages when detached.
 */
class LoadingView : FrameLayout, View.OnAttachStateChangeListener {
    /**
     * True while a no-network screen is showing; both the touch listener and the handler callback
     * branch on it.
     */
    private var mIsNotNetwork = false
    /**
     * Chooses which screen the handler callback redraws while offline, and whether it hides the
     * overlay once the network returns.
     */
    private var mIsH5 = false
    /**
     * Created on the first ACTION_DOWN while offline; message 1 triggers the delayed redraw.
     */
    private var mHandler: Handler? = null
    private var mSettingButton: Button? = null
    private var mContext: Context? = null
    private var mLoadErrorTipsTxv: TextView? = null
    private var mLoadErrorTipsTxv2: TextView? = null
    private var mLoadErrorLayout: LinearLayout? = null
    private var mColorLoadingView: View? = null
    /**
     * Last listener passed to a show method, reused when the handler redraws an error screen.
     */
    private var mListener: OnClickListener? = null
    /**
     * Caches the latest connection info; onDisconnected leaves the previous value in place.
     */
    private val mNetObserver: OnNetworkStatusChangedListener? = object : OnNetworkStatusChangedListener {
        override fun onDisconnected() {

        }

        override fun onConnected(networkType: SimpleNetworkInfo) {
            networkInfo = networkType
        }
    }

    /**
     * Must run from every constructor before any show method, because the view fields are filled
     * here and later dereferenced with !!.
     */
    private fun init(context: Context) {
        mContext = context
        val binding: PfProductLoadingViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pf_product_loading_view, this, true)
        // setOnClickListener makes the view clickable even with a null listener, so touches on the
        // overlay do not fall through to views beneath it.
        setOnClickListener(null)
        setBackgroundColor(resources.getColor(R.color.store_white))
        mLoadErrorLayout = binding.loadedErrorLayout
        mLoadErrorTipsTxv = binding.txvLoadedErrorTips
        mLoadErrorTipsTxv2 = binding.txvLoadedErrorTips2
        mColorLoadingView = binding.loadingLayout
        mSettingButton = binding.buttonSettingInternet
        // Registers this view so onViewDetachedFromWindow runs on detach.
        addOnAttachStateChangeListener(this)
    }

    /**
     * 无网络时按下重新检测网络，恢复后显示加载中并延迟刷新状态
     */
    private fun getErrorLayoutTouchListener(context: Context) = OnTouchListener { _, event ->
        when (event.action) {
            // On release, shows the spinner and posts message 1 after 500 ms, so the callback
            // decides which screen follows.
            MotionEvent.ACTION_UP -> {
                showLoadingProcess()
                mHandler!!.sendEmptyMessageDelayed(1, 500L)
            }
            MotionEvent.ACTION_DOWN -> {
                // The handler is built once. While still offline, its callback redraws the H5 or
                // fragment error with the saved listener. Once online, it hides the overlay in H5
                // mode and otherwise leaves the spinner showing.
                if (mIsNotNetwork && mHandler == null) {
                    mHandler = Handler(Handler.Callback {
                        if (mIsNotNetwork) {
                            if (mIsH5) {
                                showLoadingH5NetworkError(R.string.pf_product_load_tips_network_unconnect, mListener)
                            } else {
                                showLoadingFragmentNetworkError(mListener)
                            }
                        } else {
                            if (mIsH5) {
                                hideLoadingView()
                            }
                        }
                        return@Callback true
                    })
                }

                if (mIsNotNetwork) {
                    // Holds true when no network is available; the result is written back to
                    // mIsNotNetwork.
                    val isNetworkConnected = !ConnectivityManagerProxy.hasAvailableNet(context)
                    mIsNotNetwork = isNetworkConnected
                    // Network is back, so the spinner shows and the callback runs 500 ms later
                    // with mIsNotNetwork now false.
                    if (!isNetworkConnected) {
                        showLoadingProcess()
                        mHandler!!.sendEmptyMessageDelayed(1,500)
                    }
                    // When still offline the DOWN event is consumed here; otherwise false lets the
                    // view's own touch handling run.
                    return@OnTouchListener isNetworkConnected
                }
            }
        }
        return@OnTouchListener false
    }

    /**
     * 展示加载网络错误
     *
     * @param listener 失败时点击事件
     */
    fun showLoadingNetworkError(listener: OnClickListener?) {
        // Sets the offline flags, then shows the disconnect tip with a second click-to-refresh
        // line.
        mSettingButton!!.visibility = View.GONE
        mIsNotNetwork = true
        this.mIsH5 = false
        mListener = listener
        showLoadingError(R.string.pf_product_load_tips_network_unconnect, R.string.pf_product_load_tips_click_to_refresh, -1, listener)
    }

    /**
     * Filled by mNetObserver; stays null until the first onConnected.
     */
    private var networkInfo : SimpleNetworkInfo? = null

    fun showLoadingFragmentNetworkError(listener: OnClickListener?) {
        mIsNotNetwork = true
        this.mIsH5 = false
        mListener = listener
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        // Tip selection: the no-network text by default, the airplane text when isAir is true, and
        // the portal text when both isAvailable and isPortal are true. Comparing with == true
        // treats null as false.
        var tips = R.string.pf_product_base_nonet
        var button = mContext!!.resources.getString(R.string.pf_product_setting_internet)
        val simpleNetworkInfo = networkInfo
        if (simpleNetworkInfo != null) {
            if (simpleNetworkInfo.isAir == true) {
                tips = R.string.pf_product_load_tips_network_air
            } else if (simpleNetworkInfo.isAvailable == true
                && simpleNetworkInfo.isPortal == true) {
                tips = R.string.pf_product_load_tips_network_portal
                button = mContext!!.resources.getString(R.string.pf_product_setting_internet)
            }
        }
        mSettingButton!!.text = button
        showLoadingError(tips, -1, -1, listener)
        mSettingButton!!.visibility = View.GONE
        // Opens system Settings; FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity
        // context.
        mSettingButton!!.setOnClickListener {
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * H5加载网络错误页面
     */
    fun showH5NetworkError(error: Int, listener: OnClickListener?) {
        // Marks H5 mode so the handler callback redraws through showLoadingH5NetworkError while
        // offline, or hides the overlay once online.
        mIsNotNetwork = true
        this.mIsH5 = true
        mListener = listener
        showLoadingError(R.string.pf_product_load_tips_network_unconnect, R.string.pf_product_load_tips_click_to_refresh, -1, listener)
        // Hides the second tip line that the call above had just shown.
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
        mSettingButton!!.setOnClickListener {
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 展示加载网络错误
     */
    fun showLoadingH5NetworkError(error: Int, listener: OnClickListener?) {
        mIsNotNetwork = true
        this.mIsH5 = true
        mListener = listener
        showLoadingError(R.string.pf_product_load_tips_network_unconnect, R.string.pf_product_load_tips_click_to_refresh, -1, listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
    }

    fun showNotNet(listener: OnClickListener?) {
        mIsNotNetwork = true
        this.mIsH5 = false
        mListener = listener
        showLoadingError(R.string.pf_product_load_tips_not_network, R.string.pf_product_load_tips_click_to_refresh, -1, listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
        mSettingButton!!.setOnClickListener {
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 展示H5页面加载失败请求
     */
    fun showLoadingH5UrlError(error: Int, listener: OnClickListener?) {
        // A failed H5 URL load is not a network loss, so the touch listener will not recheck
        // connectivity.
        mIsNotNetwork = false
        this.mIsH5 = true
        mListener = listener
        showLoadingError(R.string.pf_product_loading_h5_error, R.string.pf_product_load_tips_click_to_refresh, -1, listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
    }

    /**
     * 展示加载错误
     *
     * @param listener     失败时点击事件
     */
    fun showLoadingError(errorText: String?, button1Text: Int, listener: OnClickListener?) {
        // Unlike the public wrappers, this overload leaves the state flags, the saved listener and
        // the settings button untouched.
        visibility = View.VISIBLE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE
        mLoadErrorTipsTxv!!.text = errorText
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        setOnClickListener(listener)
    }

    /**
     * 展示加载错误
     *
     * @param listener     失败时点击事件
     */
    fun showLoadingError(errorText: Int, button1Text: Int, listener: OnClickListener?) {
        // Ids of zero or below, such as the -1 used by callers, fall back to the generic
        // error-and-retry text.
        val tips = if (errorText <= 0) R.string.pf_product_base_error_and_retry else errorText
        showLoadingError(context.getString(tips), button1Text, listener)
    }

    /**
     * 展示加载错误
     *
     * @param listener     失败时点击事件
     */
    fun showLoadingError(errorText: Int, listener: OnClickListener?) {
        // Clears both flags so a later touch does not start the network recheck.
        mIsNotNetwork = false
        this.mIsH5 = false
        mListener = listener
        showLoadingError(errorText, -1, listener)
    }

    /**
     * 展示加载错误
     *
     * @param nBottomTips2 2行提示文本
     * @param listener     失败时点击事件
     */
    fun showLoadingError(disconnectText: Int, nBottomTips2: Int, button1Text: Int, listener: OnClickListener?) {
        // Core overload, which also leaves the flags unchanged. A positive nBottomTips2 shows the
        // second line; for example, click_to_refresh shows it, while -1 hides it.
        visibility = View.VISIBLE
        mSettingButton!!.visibility = View.GONE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE
        mLoadErrorTipsTxv!!.setText(disconnectText)
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        if (nBottomTips2 > 0) {
            mLoadErrorTipsTxv2!!.visibility = View.VISIBLE
            mLoadErrorTipsTxv2!!.setText(nBottomTips2)
            mLoadErrorTipsTxv2!!.setOnClickListener(listener)
        } else {
            mLoadErrorTipsTxv2!!.visibility = View.GONE
        }
        // The whole overlay takes the listener, so tapping anywhere triggers it.
        setOnClickListener(listener)
    }

    fun showLoadingError(listener: OnClickListener?) {
        mIsNotNetwork = false
        this.mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = View.GONE
        // Passing -1 leads to the generic error text through the Int overload.
        showLoadingError(-1, -1, listener)
    }

    /**
     * 暂无数据
     */
    fun showLoadingEmptyData(listener: OnClickListener?) {
        mIsNotNetwork = false
        this.mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = View.GONE
        showLoadingError(R.string.pf_product_load_tips_no_data, listener)
    }

    /**
     * 暂无数据
     */
    fun showLoadingEmptyDataWithButton(emptyStringID: Int, buttonID: Int, listener: OnClickListener?, click: OnClickListener?) {
        mIsNotNetwork = false
        this.mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = View.GONE
        // Text and click are set first; the button is made visible only after the delegated call,
        // so it appears beside the empty-data text.
        mSettingButton!!.setText(buttonID)
        mSettingButton!!.setOnClickListener(click)
        showLoadingError(emptyStringID, listener)
        mSettingButton!!.visibility = View.VISIBLE
    }

    fun showLoadingEmptyData(txt: Int, listener: OnClickListener?) {
        mIsNotNetwork = false
        this.mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = View.GONE
        showLoadingError(txt, listener)
    }

    /**
     * 展示加载错误
     */
    fun showServerException(text: Int, nBottomTips2: Int, listener: OnClickListener?) {
        mIsNotNetwork = false
        this.mIsH5 = false
        mListener = listener
        visibility = View.VISIBLE
        // Non-positive ids fall back to the generic error-and-retry text, as in the Int overload.
        var tips = text
        if (tips <= 0) {
            tips = R.string.pf_product_base_error_and_retry
        }
        mSettingButton!!.visibility = View.GONE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE
        mLoadErrorTipsTxv!!.setText(tips)
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        setOnClickListener(listener)
    }

    fun showServerException(listener: OnClickListener?) {
        // Shows the generic error text.
        showServerException(R.string.pf_product_base_error_and_retry, 0, listener)
    }

    /**
     * 展示加载中
     */
    fun showLoadingProcess() {
        visibility = View.VISIBLE
        // The error layout goes INVISIBLE rather than GONE, so it keeps its layout space.
        mColorLoadingView!!.visibility = View.VISIBLE
        mLoadErrorLayout!!.visibility = View.INVISIBLE
    }

    /**
     * 展示加载中
     */
    fun showLoadingProcess(nBottomTipsResId: Int) {
        showLoadingProcess()
    }


    /**
     * 隐藏加载页面
     */
    fun hideLoadingView() {
        // Child visibility is left as it is; each show method sets it again.
        visibility = View.GONE
    }

    /**
     * 设置 error2 的 text color
     */
    fun setError2TextColor(colorInt: Int) {
        mLoadErrorTipsTxv2!!.setTextColor(colorInt)
    }

    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        // After the next line, no message 1 remains queued, so the delayed callback does not fire
        // on a detached view.
        mHandler?.sendEmptyMessageDelayed(1, 500)
        mHandler?.removeMessages(1)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and unregistered on detach, so the observer only updates
        // networkInfo while the view is in a window.
        mNetObserver?.let {
            NetworkUtils.registerNetworkStatusChangedListener(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mNetObserver?.let {
            NetworkUtils.unregisterNetworkStatusChangedListener(it)
        }
    }

    /**
     * Both constructors call init, which inflates the layout and attaches it to this view.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    companion object {
        const val NETWORK_STATUS_PORTAL = 65538
        const val NETWORK_STATUS_AIR = 65539
        const val NETWORK_STATUS_NOT = 65537
    }
}
