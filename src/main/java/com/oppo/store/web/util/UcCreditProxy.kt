/*
 * Wraps the credits SDK for the store: reads the user's sign-in credit info and opens the SDK's
 * history, instructions, market and sign-in pages. Every public entry ignores a null context and
 * calls initConfig first, so the agent is built once before any agent call. The shared singleton
 * keeps that init flag. Credit info reaches an IntegralCallback as a JSON string on success, or as
 * a code and message on failure.
 */
package com.oppo.store.web.util

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.heytap.store.base.core.util.GsonUtils
import com.platform.usercenter.BaseApp
import com.platform.usercenter.credits.UCCreditAgent
import com.platform.usercenter.tools.device.UCDeviceInfoUtil

/**
 * @Describe 积分代理 integral proxy class
 */
class UcCreditProxy private constructor() {


    companion object {
        private val TAG = UcCreditProxy::class.java.simpleName

        /**
         * 国家码
         */
        private const val region = "CN"

        //单例
        val instance = UcCreditProxy()

    }
    val APPCODE = "11001"
    /**
     * 是否已经初始化
     */
    private var isInit = false

    /**
     * @param context Context
     * @description  获取用户积分信息
     */
    fun getIntegralValue(context: Context?, mCallback: IntegralCallback?) {
        // A null context returns without calling either callback method.
        if (null == context) {
            return
        }
        initConfig(context)
        // Only a LifecycleOwner context can observe the result. Any other context gets no callback
        // at all.
        if (context is LifecycleOwner) {
            val mBase = (context as LifecycleOwner)
            // The observer is tied to the owner's lifecycle and runs for each emitted value while
            // the owner is active.
            UCCreditAgent.getSignInfo(context).observe(mBase, Observer { integralData ->
                integralData?.run {
                    // Success requires both a result and its data. The data is serialized to JSON
                    // and passed with the result's code.
                    data?.run {
                        val integralData = GsonUtils.toJsonString(data)
                        mCallback?.onSuccess(code, integralData)
                        return@Observer
                    }
                }
                // Otherwise onFailed gets the code and the message, with a null message turned
                // into "".
                val message = integralData.message ?: ""
                mCallback?.onFailed(integralData.code, message)
            })
        }
    }

    /**
     * 初始化积分SDK Init merit SDK
     */
    fun initConfig(context: Context?) {
        if (null == context) {
            return
        }
        if(!isInit){
            // The agent is built from BaseApp.mContext and the device's current region, not from
            // the passed context. The flag is set afterwards, so later calls skip the build.
            val mBase = UCCreditAgent.Builder(BaseApp.mContext, UCDeviceInfoUtil.getCurRegion())
            mBase.build()
            isInit=true
        }
    }

    /**
     * 打开积分历史页面 Open integral history page
     */
    fun startCreditHistoryActivity(context: Context?) {
        if (null == context) {
            return
        }
        initConfig(context)
        UCCreditAgent.startCreditHistoryActivity(context, null)
    }

    /**
     * 打开积分描述页面 Open the score description page
     */
    fun startCreditInstructionsActivity(context: Context?) {
        if (null == context) {
            return
        }
        initConfig(context)
        UCCreditAgent.startCreditInstructionsActivity(context, null)
    }

    /**
     * open credits store page
     */
    fun startCreditMarketActivity(context: Context?) {
        if (null == context) {
            return
        }
        initConfig(context)
        UCCreditAgent.startCreditMarketActivity(context, null)
    }

    /**
     * open sign in page
     */
    fun startCreditSignActivity(context: Context?) {
        if (null == context) {
            return
        }
        initConfig(context)
        UCCreditAgent.startCreditSignActivity(context, null)
    }

    /**
     * open credits store page with specified url
     */
    fun startCreditMarketActivity(context: Context?, url: String?) {
        if (null == context) {
            return
        }
        initConfig(context)
        // Only this overload passes a Bundle, with the target URL under the "url" key. The other
        // start methods pass null.
        val mBundle = Bundle()
        mBundle.putString("url", url)
        UCCreditAgent.startCreditMarketActivity(context, mBundle)
    }

    /**
     * Receiver for getIntegralValue: onSuccess carries the data as JSON, and onFailed carries a
     * message that is never null.
     */
    interface IntegralCallback {
        fun onSuccess(code: Int, data: String?)
        fun onFailed(code: Int, msg: String?)
    }

}
