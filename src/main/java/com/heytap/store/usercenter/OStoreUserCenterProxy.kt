/*
 * Keeps a process-wide login flag and relays login and logout to registered listeners, leaving
 * token lookup and the login screen to an injected IHeyTapLoginCallback. registerLoginReceiver
 * subscribes once to RxBus events: an event tagged need_to_loggin clears the flag and opens login,
 * at most once per 10 seconds, unless the top activity implements DontCheckHttp403. It also
 * installs a receiver and an internal listener that forwards to the supplied lambdas.
 * registerOpenSDK must come first, because token reads and login calls are skipped while the
 * callback is null.
 */
package com.heytap.store.usercenter

import android.util.Log

import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.usercenter.login.IHeyTapLoginCallback
import com.heytap.store.usercenter.login.ILoginCallback
import com.heytap.store.usercenter.login.LoginStateChangedReceiver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class OStoreUserCenterProxy private constructor() {


    companion object {
        /**
         * Renaming the generated getter keeps it from clashing on the JVM with getInstance below,
         * and SYNCHRONIZED makes concurrent first callers share one instance.
         */
        @get:JvmName("lazyInstance")
        private val instance: OStoreUserCenterProxy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OStoreUserCenterProxy() }
        @JvmStatic fun getInstance() = instance
    }

    val TAG = OStoreUserCenterProxy::class.java.simpleName
    /**
     * Non-null once register403Code has subscribed, so later calls don't add a second
     * subscription.
     */
    private var subscrobe403: Disposable? = null
    private var isNeedLogin = false
    var mIHeyTapLoginCallback: IHeyTapLoginCallback? = null
    /**
     * Cached flag read by isLogin, set by token checks, login results and bus events rather than
     * queried from the SDK each time.
     */
    private var isLoginStatus = false
    /**
     * Wall-clock milliseconds of the last 403-driven login attempt; the initial 0 lets the first
     * one through.
     */
    private var lastTry403Time: Long = 0

    private var mLoginChangedReceiver: LoginStateChangedReceiver? = null

    private val loginStateChangeListeners = ArrayList<LoginStateChangeListener>()

    //当前的一个监听
    private val currentLoginStateChangelistener by lazy {
        // Added to the listener list once; it updates the flag before invoking the caller's
        // lambdas.
        object : LoginStateChangeListener {
            override fun onLoginSuccess() {
                loginStatusChange(true)
                this@OStoreUserCenterProxy.mLoginSuccess?.invoke()
            }

            override fun onLogout() {
                loginStatusChange(false)
                this@OStoreUserCenterProxy.mloginOut?.invoke()
            }
        }
    }

    private var mLoginSuccess: (() -> Unit)? = null
    private var mloginOut: (() -> Unit)? = null

    /**
     * A null callback or null token gives false, and so does an empty token; for example, "abc"
     * gives true.
     */
    fun syncLoginStatus() =
        mIHeyTapLoginCallback?.getToken()?.let { token ->
            loginStatusChange(token.isNotEmpty())
        } ?: loginStatusChange(false)

    internal fun loginStatusChange(isLoginStatus: Boolean) {
        this.isLoginStatus = isLoginStatus
    }

    fun addLoginStateChangeListener(listener: LoginStateChangeListener) {
        loginStateChangeListeners.add(listener)
    }

    fun registerOpenSDK(iHeyTapLoginCallback: IHeyTapLoginCallback?) {
        this.mIHeyTapLoginCallback = iHeyTapLoginCallback
    }

    fun removeLoginStateChangeListener(listener: LoginStateChangeListener) {
        loginStateChangeListeners.remove(listener)
    }

    //供登录之后调用
    fun notifyLogin() {
        // Re-reading the token first means listeners hear of success only when a non-empty token
        // exists; otherwise nothing is sent.
        syncLoginStatus()
        if (isLoginStatus) {
            loginStateChangeListeners.forEach {
                it.onLoginSuccess()
            }
        }
    }

    fun notifyLoginOut() {
        // Cleared before listeners run so that any isLogin query from them already returns false.
        loginStatusChange(false)
        loginStateChangeListeners.forEach {
            it.onLogout()
        }
    }


    /**
     * Repeated calls replace the lambdas but neither resubscribe nor register a second receiver.
     */
    fun registerLoginReceiver(loginSuccess: (() -> Unit)? = null, loginOut: (() -> Unit)? = null) {
        register403Code()
        registerLoginStateChangeReceiver(loginSuccess, loginOut)
    }

    private fun register403Code() {
        if (subscrobe403 == null) {
            subscrobe403 = RxBus.get().register(RxBus.Event::class.java)
                .map { event ->
                    "need_to_loggin".equals(event.tag)
                }
                .filter { needLogin ->
                    if (needLogin) {
                        // The login prompt is skipped when the top activity's class implements
                        // DontCheckHttp403.
                        if (ActivityCollectionManager.getInstance().getTopActivity()?.run {
                            DontCheckHttp403::class.java.isAssignableFrom(javaClass)
                        } == true) return@filter false
                    }
                    return@filter needLogin
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aBoolean: Boolean ->
                    if (aBoolean) {

                        // With a last attempt at 1000 ms, an event at 9000 ms gives 8000 < 10000
                        // and is ignored, while one at 12000 ms gives 11000 and opens login.
                        if (System.currentTimeMillis() - lastTry403Time < TimeUnit.SECONDS.toMillis(
                                10
                            )
                        ) {
                            Log.i(
                                TAG,
                                "后台接口返回了403,但是距离上次403尝试重新登录行为不足10秒, 忽略这次403"
                            )
                        } else {

                            loginStatusChange(false)
                            lastTry403Time = System.currentTimeMillis()
                            gotoLogin()
                        }
                    } else {
                        loginStatusChange(true)
                    }
                }
        }

    }

    private fun registerLoginStateChangeReceiver(
        loginSuccess: (() -> Unit)? = null, loginOut: (() -> Unit)? = null
    ) {
        mLoginSuccess = loginSuccess
        mloginOut = loginOut
        // This guard keeps the internal listener from being added more than once.
        if (mLoginChangedReceiver == null) {
            addLoginStateChangeListener(currentLoginStateChangelistener)
            mLoginChangedReceiver = LoginStateChangedReceiver().apply {
                reg(ContextGetterUtils.getApp())
            }
        }
    }

    /**
     * Yields an empty string without a callback or token; a non-empty token also sets the flag,
     * but an empty one leaves it unchanged.
     */
    fun getUserToken() = mIHeyTapLoginCallback?.getToken()?.apply {
        if (isNotEmpty()) loginStatusChange(true)
    } ?: ""

    fun isLogin(): Boolean {
        return isLoginStatus
    }

    /**
     * The returned value is the flag before any login completes, so a caller that triggers login
     * gets false and learns the outcome from loginCallBack.
     */
    fun isLogin(needLogin: Boolean, loginCallBack: ILoginCallback<in String>? = null): Boolean {
        isNeedLogin = needLogin
        if (!isLoginStatus && needLogin) {
            gotoLogin(loginCallBack)
        } else {
            loginCallBack?.let {
                if (isLoginStatus) {
                    loginCallBack.onLoginSuccessed(getUserToken())
                } else {
                    loginCallBack.onLoginFailed()
                }
            }

        }
        return isLoginStatus
    }

    private fun gotoLogin(loginCallback: ILoginCallback<in String>? = null) {
        isNeedLogin = false
        // Without a registered callback nothing happens, and loginCallback is never invoked.
        mIHeyTapLoginCallback?.let { iHeyTapLoginCallback ->
            iHeyTapLoginCallback.goToLogin(object : ILoginCallback<String> {
                override fun onLoginSuccessed(token: String) {
                    loginStatusChange(true)
                    loginCallback?.onLoginSuccessed(token)
                }

                override fun onLoginFailed() {
                    loginStatusChange(false)
                    loginCallback?.onLoginFailed()
                }
            })
        }

    }

    fun destroy() {
        // Only the receiver and listeners are released; the bus subscription stays, and a later
        // registerLoginReceiver re-adds the internal listener.
        mLoginChangedReceiver?.unReg(ContextGetterUtils.getApp())
        mLoginChangedReceiver = null
        loginStateChangeListeners.clear()
    }

}
