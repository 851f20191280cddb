/*
 * Shows either a loading spinner or an error panel over its area, using views bound from
 * R.layout.loading_view in init. Each public show method first records the mode in mIsNotNetwork,
 * mIsH5 and mListener, then hands off to one of the showLoadingError overloads. Those overloads
 * switch the spinner and the error panel between visible and invisible, and attach the listener to
 * the tip text and to the whole view. While the view is attached, a network observer keeps the
 * latest connected network info, which showLoadingFragmentNetworkError reads to pick its tip. Both
 * constructors run init first, because every show method dereferences the bound views with !!.
 */
package com.heytap.store.base.core.view

import android.content.Context
import android.content.Intent
import android.os.Handler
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
import com.heytap.store.base.core.databinding.LoadingViewBinding
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo

class LoadingView : FrameLayout, View.OnAttachStateChangeListener {
    /**
     * The spinner container. It is VISIBLE in the loading state and INVISIBLE in every error
     * state, so the layout keeps its size.
     */
    private var mColorLoadingView: View? = null

    private var mContext: Context? = null

    private var mHandler: Handler? = null

    /**
     * Set to true only by the three H5 error methods. Every other show method sets it to false.
     */
    private var mIsH5 = false

    /**
     * True after the network error methods (showLoadingFragmentNetworkError,
     * showLoadingNetworkError, showNotNet and the H5 network ones). It is false after the generic,
     * empty-data and server-error methods.
     */
    private var mIsNotNetwork = false

    /**
     * Only showLoadingFragmentNetworkError and showLoadingH5UrlError set this to true here. No
     * show method clears it, so it stays true until a caller passes false to setMIsReceivedError.
     */
    private var mIsReceivedError = false

    /**
     * Holds the last listener given to a show method, so the current retry action is still known
     * after the call returns.
     */
    private var mListener: OnClickListener? = null

    private var mLoadErrorLayout: LinearLayout? = null

    private var mLoadErrorTipsTxv: TextView? = null

    private var mLoadErrorTipsTxv2: TextView? = null

    private var mSettingButton: Button? = null
    /**
     * onConnected overwrites networkInfo. onDisconnected leaves it alone, so after a disconnect
     * the info from the last connection is still kept.
     */
    private val mNetObserver = object : OnNetworkStatusChangedListener {
        override fun onConnected(networkInfo: SimpleNetworkInfo) {
            this@LoadingView.networkInfo = networkInfo
        }

        override fun onDisconnected() {}
    }
    /**
     * Stays null until the first onConnected after attach. While null,
     * showLoadingFragmentNetworkError shows the plain base_nonet tip.
     */
    private var networkInfo: SimpleNetworkInfo? = null

    private fun init(context: Context) {
        mContext = context
        // Inflated with attachToRoot true, so the layout's children become direct children of this
        // FrameLayout.
        var binding = DataBindingUtil.inflate<LoadingViewBinding>(
            LayoutInflater.from(context), R.layout.loading_view, this, true
        )
        // In Android, setOnClickListener makes a view clickable even when given null. This overlay
        // then takes taps instead of passing them to the content beneath.
        setOnClickListener(null)
        // An opaque white background hides whatever this view covers.
        setBackgroundColor(resources.getColor(R.color.store_white))
        mLoadErrorLayout = binding.loadedErrorLayout
        mLoadErrorTipsTxv = binding.txvLoadedErrorTips
        mLoadErrorTipsTxv2 = binding.txvLoadedErrorTips2
        mColorLoadingView = binding.loadingLayout
        mSettingButton = binding.buttonSettingInternet
        // Registers this view as its own attach listener, so onViewDetachedFromWindow can clear
        // pending handler messages.
        addOnAttachStateChangeListener(this)
    }

    /**
     * This registration pairs with the unregister in onDetachedFromWindow. Keeping them balanced
     * stops NetworkUtils from holding this view after it is detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mNetObserver != null) {
            NetworkUtils.registerNetworkStatusChangedListener(mNetObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mNetObserver != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(mNetObserver)
        }
    }

    private fun getErrorLayoutTouchListener(context: Context): View.OnTouchListener {
        return View.OnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (mIsNotNetwork && mHandler == null) {
                        mHandler = Handler(Handler.Callback {
                            if (mIsNotNetwork) {
                                if (mIsH5) {
                                    showLoadingH5NetworkError(
                                        R.string.load_tips_network_unconnect,
                                        mListener
                                    )
                                } else {
                                    showLoadingFragmentNetworkError(mListener)
                                }
                            } else if (mIsH5) {
                                hideLoadingView()
                            }
                            true
                        })
                    }
                    if (mIsNotNetwork) {
                        mIsNotNetwork = !ConnectivityManagerProxy.hasAvailableNet(context)
                        if (!mIsNotNetwork) {
                            showLoadingProcess()
                            mHandler!!.sendEmptyMessageDelayed(
                                1,
                                500
                            )
                        }
                        return@OnTouchListener mIsNotNetwork
                    }
                    return@OnTouchListener false
                }

                MotionEvent.ACTION_UP -> {
                    showLoadingProcess()
                    mHandler!!.sendEmptyMessageDelayed(
                        1,
                        500
                    )
                    return@OnTouchListener false
                }

                else -> {
                    return@OnTouchListener false
                }
            }
        }
    }

    open fun setMIsReceivedError(isReceivedError: Boolean) {
        mIsReceivedError = isReceivedError
    }

    open fun getMIsReceivedError(): Boolean {
        return mIsReceivedError
    }

    /**
     * Sets the color, as an int, of the second tip line, the one that shows the click-to-refresh
     * text.
     */
    fun setError2TextColor(i: Int) {
        mLoadErrorTipsTxv2!!.setTextColor(i)
    }

    /**
     * The argument is not read. This behaves exactly like showLoadingProcess().
     */
    fun showLoadingProcess(i: Int) {
        showLoadingProcess()
    }

    /**
     * Passes 0 as the text resource, so the tip falls back to base_error_and_retry.
     */
    fun showServerException(listener: OnClickListener?) {
        showServerException(R.string.base_error_and_retry, 0, listener)
    }

    /**
     * GONE takes the overlay out of layout entirely, not just out of sight.
     */
    fun hideLoadingView() {
        setVisibility(View.GONE)
    }

    /**
     * Both -1 values go through the int overload, where tipRes <= 0 falls back to
     * base_error_and_retry.
     */
    open fun showLoadingError(listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = View.GONE
        showLoadingError(-1, -1, listener)
    }

    /**
     * Turns the resource into a string and calls the String overload. For example, textRes = -1
     * becomes tipRes = base_error_and_retry. buttonTextRes is passed along but not used there.
     */
    open fun showLoadingError(textRes: Int, buttonTextRes: Int, listener: OnClickListener?) {
        var tipRes = textRes
        if (tipRes <= 0) {
            tipRes = R.string.base_error_and_retry
        }
        showLoadingError(context.getString(tipRes), buttonTextRes, listener)
    }

    /**
     * The listener is attached both to the tip text and to the whole overlay, so a tap anywhere
     * retries. The settings button is not changed here, so callers set its visibility themselves.
     */
    open fun showLoadingError(
        text: String?,
        buttonTextRes: Int,
        listener: OnClickListener?
    ) {
        setVisibility(View.VISIBLE)
        mColorLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE
        mLoadErrorTipsTxv!!.text = text
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        setOnClickListener(listener)
    }

    /**
     * Passes -1 for the button text, so the four-argument path is never reached and the second
     * line stays hidden.
     */
    open fun showLoadingError(textRes: Int, listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        showLoadingError(textRes, -1, listener)
    }

    open fun showLoadingEmptyData(listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = View.GONE
        // Same layout as an error, with the load_tips_no_data text.
        showLoadingError(R.string.load_tips_no_data, listener)
    }

    open fun showLoadingEmptyData(textRes: Int, listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = View.GONE
        showLoadingError(textRes, listener)
    }

    /**
     * The button gets its text and click handler while hidden. It is made visible only after
     * showLoadingError has switched the panel to the error state.
     */
    fun showLoadingEmptyDataWithButton(
        textRes: Int,
        buttonTextRes: Int,
        listener: OnClickListener?,
        buttonListener: OnClickListener?
    ) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = View.GONE
        mSettingButton!!.setText(buttonTextRes)
        mSettingButton!!.setOnClickListener(buttonListener)
        showLoadingError(textRes, listener)
        mSettingButton!!.visibility = View.VISIBLE
    }

    /**
     * The tip starts as base_nonet. If the cached info reports isAir, it becomes
     * load_tips_network_air. Otherwise, if the network is available and isPortal, it becomes
     * load_tips_network_portal. Example: on an available portal network the tip is
     * load_tips_network_portal.
     */
    open fun showLoadingFragmentNetworkError(listener: OnClickListener?) {
        var tipRes = R.string.base_nonet
        var buttonText = mContext!!.resources.getString(R.string.setting_internet)
        setMIsReceivedError(true)
        mIsNotNetwork = true
        mIsH5 = false
        mListener = listener
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        if (networkInfo != null) {
            if (networkInfo!!.isAir() == true) {
                tipRes = R.string.load_tips_network_air
            } else if (networkInfo?.isAvailable() == true && networkInfo?.isPortal() == true) {
                tipRes = R.string.load_tips_network_portal
                buttonText = mContext!!.resources.getString(R.string.setting_internet)
            }
        }
        mSettingButton!!.text = buttonText
        // With buttonTextRes set to -1, the four-argument overload hides the refresh line.
        showLoadingError(tipRes, -1, -1, listener)
        // The settings button is given its text and a handler that opens system settings, but it
        // is left hidden.
        mSettingButton!!.visibility = View.GONE
        mSettingButton!!.setOnClickListener {
            val intent = Intent("android.settings.SETTINGS")
            // Needed because the view's context may not be an Activity, and starting an Activity
            // from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Switches back to the spinner. The error panel is only made INVISIBLE, so its text and
     * listeners stay set.
     */
    fun showLoadingProcess() {
        setVisibility(View.VISIBLE)
        mColorLoadingView!!.visibility = View.VISIBLE
        mLoadErrorLayout!!.visibility = View.INVISIBLE
    }

    fun showLoadingNetworkError(listener: OnClickListener?) {
        mSettingButton!!.visibility = View.GONE
        mIsNotNetwork = true
        mIsH5 = false
        mListener = listener
        // Shows the unconnected tip with a second click-to-refresh line, and both lines run the
        // same listener.
        showLoadingError(R.string.load_tips_network_unconnect, R.string.load_tips_click_to_refresh, -1, listener)
    }

    /**
     * Hides the settings button first, so a caller that wants it visible must show it after this
     * call. The second line shows only when buttonTextRes > 0. With -1 or 0 it is GONE.
     */
    open fun showLoadingError(
        textRes: Int,
        buttonTextRes: Int,
        i2: Int,
        listener: OnClickListener?
    ) {
        setVisibility(View.VISIBLE)
        mSettingButton!!.visibility = View.GONE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE
        mLoadErrorTipsTxv!!.setText(textRes)
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        if (buttonTextRes > 0) {
            mLoadErrorTipsTxv2!!.visibility = View.VISIBLE
            mLoadErrorTipsTxv2!!.setText(buttonTextRes)
            mLoadErrorTipsTxv2!!.setOnClickListener(listener)
        } else {
            mLoadErrorTipsTxv2!!.visibility = View.GONE
        }
        setOnClickListener(listener)
    }

    /**
     * The refresh line is shown by the call and then hidden right away, which leaves only the
     * not_network tip.
     */
    fun showNotNet(listener: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = false
        mListener = listener
        showLoadingError(R.string.load_tips_not_network, R.string.load_tips_click_to_refresh, -1, listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
        mSettingButton!!.setOnClickListener {
            val intent = Intent("android.settings.SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Does the same as the String overload but sets the resource directly. A textRes <= 0, such as
     * 0, falls back to base_error_and_retry.
     */
    fun showServerException(textRes: Int, buttonTextRes: Int, listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        setVisibility(View.VISIBLE)
        var tipRes = textRes
        if (tipRes <= 0) {
            tipRes = R.string.base_error_and_retry
        }
        mSettingButton!!.visibility = View.GONE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE
        mLoadErrorTipsTxv!!.setText(tipRes)
        mLoadErrorTipsTxv!!.setOnClickListener(listener);
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        setOnClickListener(listener)
    }

    /**
     * Marks a received error, which makes isLoadError true, and leaves only the loading_h5_error
     * tip visible.
     */
    fun showLoadingH5UrlError(buttonTextRes: Int, listener: OnClickListener?) {
        setMIsReceivedError(true)
        mIsNotNetwork = false
        mIsH5 = true
        mListener = listener
        showLoadingError(
            R.string.loading_h5_error,
            R.string.load_tips_click_to_refresh,
            -1,
            listener
        )
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
    }

    /**
     * Unlike showLoadingH5NetworkError, this also attaches the open-settings handler to the hidden
     * settings button.
     */
    fun showH5NetworkError(buttonTextRes: Int, listener: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = true
        mListener = listener
        showLoadingError(
            R.string.load_tips_network_unconnect,
            R.string.load_tips_click_to_refresh,
            -1,
            listener
        )
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
        mSettingButton!!.setOnClickListener {
            val intent = Intent("android.settings.SETTINGS")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun showLoadingH5NetworkError(buttonTextRes: Int, listener: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = true
        mListener = listener
        showLoadingError(
            R.string.load_tips_network_unconnect,
            R.string.load_tips_click_to_refresh,
            -1,
            listener
        )
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
    }

    /**
     * 判断是否出现错误
     * 1.包括加载系统提示错误,包括网络请求错误
     *
     * @return true--出现错误   false--未出现错误
     */
    open val isLoadError:Boolean
        get() {
            // Reports only the mIsReceivedError flag, which the show methods set as described for
            // that field.
            return getMIsReceivedError()
        }


    constructor(context: Context) : super(context) {
        // init must run here so the bound view fields are non-null before any show method is
        // called.
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    companion object {
        const val NETWORK_STATUS_AIR = 65539

        const val NETWORK_STATUS_NOT = 65537

        const val NETWORK_STATUS_PORTAL = 65538
    }

    override fun onViewAttachedToWindow(v: View) {

    }

    /**
     * The send is followed straight away by removeMessages(1), so no message with what = 1 is left
     * in the queue after detach.
     */
    override fun onViewDetachedFromWindow(v: View) {
        if (mHandler != null) {
            mHandler!!.sendEmptyMessageDelayed(1, 500)
            mHandler!!.removeMessages(1)
        }
    }

}
