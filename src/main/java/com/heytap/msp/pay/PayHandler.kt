/*
 * Routes a payment request, either "payPreOrder" or "pay", to a direct launch or, when fromMsp is
 * true, through a check by the "com.heytap.htms" plugin host. pay builds a PayPerResponse with
 * code 0, picks a context, tracks the call, and then either finishes at once or calls startPay.
 * startPay's listener goes to onCheckResult, which sets result and params and then calls the
 * MspCheckCallback. The nested callbacks copy the serialized intent into the BizRequest and then
 * call finish, which is where the PayCallback hears back on the MSP path.
 */
package com.heytap.msp.pay

import android.content.Context
import android.content.Intent
import com.client.platform.opensdk.pay.PayRequest
import com.google.gson.Gson
import com.heytap.msp.bean.BizRequest
import com.heytap.msp.bean.Request
import com.heytap.msp.bean.Response
import com.heytap.msp.sdk.base.BaseSdkAgent
import com.heytap.msp.sdk.base.common.log.MspLog
import com.oplus.pay.opensdk.eum.PaySdkEnum
import com.oplus.pay.opensdk.model.PayParameters
import com.oplus.pay.opensdk.model.PreOrderParameters
import com.oplus.pay.opensdk.utils.Resource
import launcher.PayLauncher
import launcher.PreOrderLauncher
import checker.CheckResultListeners.CheckResultListener
import tracker.PayTracker
import plugin.PluginInstallChecker

object PayHandler {

    /**
     * A PayRequest starts a single pay. Anything else is cast to PreOrderParameters, so callers
     * must pass one of these two types.
     */
    private fun startPay(
        context: Context,
        parameters: Any,
        payPerResponse: PayPerResponse,
        callback: MspCheckCallback
    ) {
        MspLog.i("PayHandler", "mspPay start")
        val checkResultListener =
            CheckResultListener { resource ->
                onCheckResult(
                    payPerResponse,
                    callback,
                    resource
                )
            }
        if (parameters is PayRequest) {
            PayLauncher.launchSinglePay(context,
                parameters,
                "com.heytap.htms",
                "msppay.plugin.host.startup.action.single_pay",
                null,
                false,
                checkResultListener)
        } else {
            PayLauncher.launchPreOrder(context,
                parameters as PreOrderParameters,
                "com.heytap.htms",
                null,
                "msppay.plugin.host.startup.action.pre_pay",
                false,
                checkResultListener)
        }
    }

    /**
     * A null result or any code other than CheckSuccess counts as a failure. In both cases
     * callback.onDone still runs, so the request always moves on to finish.
     */
    private fun onCheckResult(
        payPerResponse: PayPerResponse,
        callback: MspCheckCallback,
        result: Resource?
    ) {
        if (result != null && PaySdkEnum.CheckSuccess.code == result.code) {
            MspLog.d("PayHandler", "pay request check success")
            payPerResponse.result = true
            // The checked data is cast to an Intent and pinned to the host package before it is
            // turned into a URI string with toUri(0).
            val intent = (result.data as Intent).setPackage("com.heytap.htms")
            intent.removeFlags(0x10000000) // drop FLAG_ACTIVITY_NEW_TASK
            // 将校验后的intent转成URI字符串传递下去
            payPerResponse.params = intent.toUri(0)
        } else {
            payPerResponse.result = false
            MspLog.d("PayHandler", "pay request check failed,reason:" + result?.code)
        }
        callback.onDone(payPerResponse)
    }

    /**
     * Clears the response data before passing the whole PayPerResponse to the caller. A null
     * callback means no one is notified.
     */
    private fun finish(payPerResponse: PayPerResponse, callback: PayCallback?) {
        payPerResponse.response.data = ""
        callback?.onCall(payPerResponse)
    }

    /**
     * With methodName "payPreOrder" and fromMsp true, this returns after startPay, and
     * PreOrderCheckCallback calls finish later. With fromMsp false, it launches the pre-order
     * screen and finishes at once with code 0 "success". Unknown methods finish with 30505, and a
     * missing context finishes with 30507.
     */
    @Suppress("UNCHECKED_CAST")
    fun pay(request: Request, fromMsp: Boolean, callback: PayCallback) {
        // 返回数据的结构
        val payPerResponse = PayPerResponse()
        val response = Response.create(0, "success")
        payPerResponse.response = response
        // The top activity is preferred, and the agent's stored context is the fallback.
        var context: Context? = BaseSdkAgent.getInstance().topActivity
        if (context == null) {
            context = BaseSdkAgent.getInstance().context
        }
        if (context != null) {
            if ("payPreOrder" == request.bizRequest.methodName) {
                val bizRequest =
                    request.bizRequest as BizRequest<PreOrderParameters>
                val preOrderParameters =
                    bizRequest.originalRequest as PreOrderParameters
                // Tracking runs before the fromMsp branch, so both paths record the call.
                PayTracker.track(context,
                    preOrderParameters,
                    request.bizRequest.methodName,
                    java.lang.Boolean.toString(fromMsp))
                if (fromMsp) {
                    startPay(context,
                        preOrderParameters,
                        payPerResponse,
                        PreOrderCheckCallback(bizRequest, context, callback))
                    // Returning here skips the finish at the end. The check callback calls finish
                    // once the check result arrives.
                    return
                } else {
                    PreOrderLauncher.launchPreOrder(context, preOrderParameters)
                }
            } else if ("pay" == request.bizRequest.methodName) {
                val bizRequest =
                    request.bizRequest as BizRequest<PayRequest>
                val request1 = bizRequest.originalRequest as PayRequest
                // Parses the PayRequest's string form as JSON into PayParameters. This copy only
                // feeds PayTracker, while both launch paths use request1 itself.
                val gson = Gson()
                val preOrderParameters: PreOrderParameters =
                    gson.fromJson(request1.toString(), PayParameters::class.java)
                PayTracker.track(context,
                    preOrderParameters,
                    request.bizRequest.methodName,
                    java.lang.Boolean.toString(fromMsp))
                if (fromMsp) {
                    startPay(context,
                        request1,
                        payPerResponse,
                        PayCheckCallback(bizRequest, callback))
                    return
                } else {
                    PreOrderLauncher.launchPay(context, request1)
                }
            } else {
                response.setCode(30505)
                response.setMessage("method not match")
            }
        } else {
            MspLog.e("PayHandler", "context is null")
            response.setCode(30507)
            response.setMessage("unknown error")
        }
        finish(payPerResponse, callback)
    }

    /**
     * Handles the check result for pre-orders. On success it stores the intent URI as the second
     * method parameter, with String as its class. If the host does not offer the pre_pay action,
     * the request becomes a "pay" call, and its first parameter is replaced by the "payParams"
     * extra from that intent.
     */
    internal class PreOrderCheckCallback(
        private val request: BizRequest<PreOrderParameters>,
        private val context: Context?,
        private val callback: PayCallback?
    ) :
        MspCheckCallback {
        override fun onDone(payPerResponse: PayPerResponse) {
            if (payPerResponse.result) {
                request.methodParams2 = payPerResponse.params
                request.methodParamsClass2 =
                    String::class.java.name
            }
            // host has no pre-pay action: turn the request into a plain pay call
            if (!PluginInstallChecker.isInstalled(context,
                    "com.heytap.htms",
                    "msppay.plugin.host.startup.action.pre_pay")
            ) {
                request.methodName = "pay"
                if (payPerResponse.params != null) {
                    // Reverses the toUri(0) done in onCheckResult, using the same flags value.
                    val uri = Intent.parseUri(payPerResponse.params, 0)
                    if (uri.extras != null) {
                        val payParams = uri.extras!!.getString("payParams")
                        if (payParams != null) {
                            request.methodParams = payParams
                        } else {
                            // Each missing piece gets its own code: 30508 for no payParams extra,
                            // 30509 for no extras and 30510 for no params. All of them set result
                            // to false but still reach finish.
                            payPerResponse.response.code = 30508
                            payPerResponse.response.message = "params are empty"
                            payPerResponse.result = false
                        }
                    } else {
                        payPerResponse.response.code = 30509
                        payPerResponse.response.message = "extras are empty"
                        payPerResponse.result = false
                    }
                } else {
                    payPerResponse.response.code = 30510
                    payPerResponse.response.message = "response's params are empty"
                    payPerResponse.result = false
                }
            }
            finish(payPerResponse, callback)
        }
    }

    /**
     * Unlike PreOrderCheckCallback, this one never changes methodName or methodParams. It only
     * attaches the checked URI on success and then finishes.
     */
    internal class PayCheckCallback(
        private val request: BizRequest<PayRequest>,
        private val callback: PayCallback?
    ) :
        MspCheckCallback {
        override fun onDone(payPerResponse: PayPerResponse) {
            if (payPerResponse.result) {
                request.methodParams2 = payPerResponse.params
                request.methodParamsClass2 =
                    String::class.java.name
            }
            finish(payPerResponse, callback)
        }
    }
}
