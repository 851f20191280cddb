/*
 * Backup-side entry points for account ticket and GUID operations. Each one reports through an
 * AcCallback as an AcApiResponse that carries a code, a message and optional data. init should run
 * before the others, because loginByTicket, requestEncryptGuid and saveTicket pass mContext to
 * AcRequestHelper.requestAsync, and mContext stays null until init sets it. Each of these three
 * uses an IpcRequest with its own requestType. requestTicket validates its inputs on a worker
 * thread, builds environment info and a ticket request, and hands them to requestServiceTicket,
 * which calls BackupApi through Retrofit.
 */
package com.platform.usercenter.movehome.ams.api

import android.content.Context
import android.text.TextUtils
import com.accountservice.BackupApi
import com.accountservice.DeviceHelper
import com.accountservice.ServiceManager
import com.platform.usercenter.account.ams.AcAccountConfig
import com.platform.usercenter.account.ams.AcAccountManager
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.bean.AcEncryptGuidResponse
import com.platform.usercenter.account.ams.bean.AcSaveTicketRequestBean
import com.platform.usercenter.account.ams.bean.AcSaveTicketResponse
import com.platform.usercenter.account.ams.bean.AcTicketLoginResponse
import com.platform.usercenter.account.ams.ipc.AuthResponse
import com.platform.usercenter.account.ams.ipc.BasicInfoBean
import com.platform.usercenter.account.ams.ipc.IpcRequest
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.basic.annotation.Keep
import com.platform.usercenter.common.util.AcAppHelper
import com.platform.usercenter.common.util.AcEnvUtil
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.common.util.AcRequestHelper
import com.platform.usercenter.common.util.AcThreadPoolUtils
import com.platform.usercenter.movehome.ams.api.bean.AcGetTicketBean
import com.platform.usercenter.tools.json.JsonUtil

@Keep
object AcAccountBackupManager {
    private const val TAG = "AcAccountBackupManager"

    /**
     * Set only by init, and set to the application context rather than the context passed in, so
     * holding it here does not keep an Activity alive.
     */
    private var mContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        AcAppHelper.init(context)
        mContext = context.applicationContext
    }

    /**
     * Builds a BackupApi for the given host and runs getTicket through ServiceManager's call
     * handler. A success with non-null data becomes a SUCCESS response carrying that data. Any
     * other outcome forwards the server's code and message with null data. host is null when no
     * AuthResponse was received.
     */
    private fun requestServiceTicket(
        context: Context, host: String?,
        request: AcGetTicketBean.Request,
        callback: AcCallback<AcApiResponse<AcGetTicketBean.Response>>
    ) {
        val callService = ServiceManager.getInstance(context)
            .getRetrofitApi(host, BackupApi::class.java)
        ServiceManager
            .getInstance(context)
            .handleRetrofitCall(
                callService.getTicket(request), null
            ) { response ->
                if (response.isSuccess && response.data != null) {
                    callback.call(
                        AcApiResponse(
                            ResponseEnum.SUCCESS.code,
                            ResponseEnum.SUCCESS.remark,
                            response.data
                        )
                    )
                } else {
                    callback.call(AcApiResponse(response.code, response.msg, null))
                }
            }
    }

    /**
     * 账号登录
     * @param callback
     */
    @JvmStatic
    fun loginByTicket(
        callback: AcCallback<AcApiResponse<Any>>?
    ) {
        // With no callback there is nowhere to report a result, so the method logs and returns
        // without sending any request.
        if (callback == null) {
            AcLogUtil.i(TAG, "ticket and callback can't be null")
            return
        }
        val ipcRequest = IpcRequest()
        // requestType -1005 identifies this IPC request. saveTicket uses -1004 and
        // requestEncryptGuid uses -1006. Of the three, only saveTicket attaches params JSON.
        ipcRequest.requestType = -1005
        AcRequestHelper.requestAsync(
            false,
            mContext,
            ipcRequest,
            AcEnvUtil.getBasicInfo(mContext),
            AcTicketLoginResponse::class.java,
            "",
            false,
            object : AcCallback<Any?> {
                override fun call(result: Any?) {
                    // The result is cast to AcApiResponse. Only its code and msg are passed on, so
                    // the caller gets null data whether or not the login succeeded.
                    val response = result as AcApiResponse<AcTicketLoginResponse>
                    AcLogUtil.i(
                        TAG,
                        "loginByTicket : code= " + response.code +
                                " msg= " + response.msg
                    )
                    callback.call(
                        AcApiResponse(
                            response.code, response.msg, null
                        )
                    )
                }
            })
    }

    /**
     * 获取加密后的guid
     * @param callback
     */
    @JvmStatic
    fun requestEncryptGuid(callback: AcCallback<AcApiResponse<String>>?) {

        if (callback == null) {
            AcLogUtil.i(TAG, "callback can't be null")
            return
        }
        val ipcRequest = IpcRequest()
        ipcRequest.requestType = -1006
        val basicInfo: BasicInfoBean = AcEnvUtil.getBasicInfo(mContext)
        AcRequestHelper.requestAsync(
            false, mContext, ipcRequest,
            basicInfo, AcEncryptGuidResponse::class.java, "",
            false, object : AcCallback<Any?> {
                override fun call(result: Any?) {
                    val response = result as AcApiResponse<AcEncryptGuidResponse>
                    AcLogUtil.i(
                        TAG,
                        "requestEncryptGuid: " + response.msg
                    )
                    // On success with data, only the encryptGuid field becomes the String payload.
                    // Otherwise the code and message go out with null data.
                    if (response.isSuccess() && response.data != null) {
                        callback.call(
                            AcApiResponse(
                                response.code,
                                response.msg,
                                response.data.encryptGuid
                            )
                        )
                    } else {
                        callback.call(AcApiResponse(response.code, response.msg, null))
                    }
                }
            })
    }

    /**
     * 保存ticket
     * @param ticket
     * @param callback
     */
    @JvmStatic
    fun saveTicket(ticket: String?, needCta: Boolean, callback: AcCallback<AcApiResponse<Any>>?) {

        if (callback == null) {
            AcLogUtil.i(TAG, "callback can't be null")
            return
        }
        // A null or empty ticket is answered at once with BACKUP_TICKET_IS_NULL, and no IPC
        // request is sent.
        if (TextUtils.isEmpty(ticket)) {
            AcLogUtil.i(TAG, "ticket can't be empty")
            callback.call(
                AcApiResponse<Any>(
                    ResponseEnum.BACKUP_TICKET_IS_NULL.code,
                    ResponseEnum.BACKUP_TICKET_IS_NULL.remark,
                    null
                )
            )
            return
        }
        AcLogUtil.i(TAG, "needCta: $needCta")
        // The ticket and the needCta flag are serialised together to JSON and attached as the
        // request's params.
        val content: String = JsonUtil.toJson(AcSaveTicketRequestBean(ticket, needCta))
        val ipcRequest = IpcRequest()
        ipcRequest.requestType = -1004
        ipcRequest.setParamsJson(content)
        AcRequestHelper.requestAsync(
            false,
            mContext,
            ipcRequest,
            AcEnvUtil.getBasicInfo(mContext),
            AcSaveTicketResponse::class.java,
            "",
            false,
            object : AcCallback<Any?> {
                override fun call(result: Any?) {
                    val response = result as AcApiResponse<AcSaveTicketResponse>
                    AcLogUtil.i(
                        TAG,
                        "loginByTicket : code= " + response.code +
                                " msg= " + response.msg
                    )
                    // As in loginByTicket, only the code and message reach the caller; the
                    // AcSaveTicketResponse data is dropped.
                    callback.call(
                        AcApiResponse(
                            response.code, response.msg, null
                        )
                    )
                }
            })
    }

    /**
     * Unlike the other calls, this one takes its context as an argument. All of its work,
     * including the synchronous auth request, runs on a worker thread rather than the caller's
     * thread.
     */
    @JvmStatic
    fun requestTicket(
        context: Context?,
        guid: String?,
        envTag: String?,
        passwordVerified: Boolean,
        token: String?,
        appId: String?,
        callback: AcCallback<AcApiResponse<AcGetTicketBean.Response>>?
    ) {
        AcThreadPoolUtils.runOnWorkerThread(Runnable {
            // The checks run in this order: callback, context, guid, token, appId, password flag.
            // The first one that fails reports its own BACKUP_* code and stops. For example, a
            // null guid together with an empty token yields only BACKUP_GUID_IS_NULL. A null
            // callback stops silently.
            if (callback == null) {
                AcLogUtil.i(TAG, "callback can't be null")
                return@Runnable
            }
            if (context == null) {
                AcLogUtil.i(TAG, "context can't be null")
                callback.call(
                    AcApiResponse(
                        ResponseEnum.BACKUP_CONTEXT_IS_NULL.code, ResponseEnum.BACKUP_CONTEXT_IS_NULL.remark, null
                    )
                )
                return@Runnable
            }
            if (TextUtils.isEmpty(guid)) {
                AcLogUtil.i(TAG, "guid can't be null")
                callback.call(
                    AcApiResponse(
                        ResponseEnum.BACKUP_GUID_IS_NULL.code, ResponseEnum.BACKUP_GUID_IS_NULL.remark, null
                    )
                )
                return@Runnable
            }
            if (TextUtils.isEmpty(token)) {
                AcLogUtil.i(TAG, "token can't be null")
                callback.call(
                    AcApiResponse(
                        ResponseEnum.BACKUP_TOKEN_IS_NULL.code, ResponseEnum.BACKUP_TOKEN_IS_NULL.remark, null
                    )
                )
                return@Runnable
            }
            if (TextUtils.isEmpty(appId)) {
                AcLogUtil.i(TAG, "appid can't be null")
                callback.call(
                    AcApiResponse(
                        ResponseEnum.BACKUP_APPID_IS_NULL.code, ResponseEnum.BACKUP_APPID_IS_NULL.remark, null
                    )
                )
                return@Runnable
            }
            if (!passwordVerified) {
                AcLogUtil.i(TAG, "Password verify failed")
                callback.call(
                    AcApiResponse(
                        ResponseEnum.BACKUP_PASSWORD_VERIFY_FAIL.code, ResponseEnum.BACKUP_PASSWORD_VERIFY_FAIL.remark, null
                    )
                )
                return@Runnable
            }
            AcLogUtil.i(
                TAG, "isPasswordVerified : " +
                        passwordVerified + " appid: " + appId
            )
            // Blocks the worker thread to fetch an AuthResponse for appId, using mContext rather
            // than the context argument. Its pkgSign and host feed the steps below. A null result
            // leaves the signature empty and the host null.
            val result: AuthResponse? = AcRequestHelper.requestSync(
                mContext,
                "AuthLocal",
                appId,
                AuthResponse::class.java,
                false,
                16
            ) as AuthResponse?
            var signature = ""
            if (result?.pkgSign != null) {
                signature = result.pkgSign
            }
            var appKey = ""
            // appKey stays empty when no AcAccountConfig exists for appId. It feeds both the env
            // info and the ticket request.
            val config: AcAccountConfig? = AcAccountManager.getConfig(appId)
            if (config != null) {
                appKey = config.appKey
            }
            val envInfo: String? = AcEnvUtil.getEnvInfo(
                context,
                appId,
                appKey,
                signature,
                envTag
            )
            // The ticket request bundles the token, guid, env info, appKey and the device id read
            // through the context argument.
            val request: AcGetTicketBean.Request = AcGetTicketBean.Request(
                token,
                guid,
                envInfo,
                appKey,
                DeviceHelper.getInstance(context).deviceId
            )
            // The caller's callback is passed along unchanged, so the final success or failure
            // comes from requestServiceTicket, sent to the auth host.
            requestServiceTicket(
                context, result?.host,
                request, callback
            )
        })
    }
}
