/*
 * Subscribes the user to a live broadcast operation and reports a SubscribeResult code through a
 * Consumer. subscribe checks the id, asks the routed IStoreUserService to check login, then checks
 * that notifications are enabled before requestSubscribe sends the request. The request runs on an
 * IO thread and its outcome arrives on the main thread, where only a meta code of 200 counts as
 * RESULT_SUCCESS.
 */
package com.heytap.store.homemodule.model

import android.content.Context
import androidx.annotation.IntDef
import androidx.core.app.NotificationManagerCompat
import androidx.core.util.Consumer
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.homemodule.api.HomeLiveBroadcastService
import com.heytap.store.homemodule.data.protobuf.Operation
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack

class LiveEntranceModel {
    companion object {
        const val TAG = "LiveEntranceModel"

        const val RESULT_LOGIN = 0 // 未登录

        const val RESULT_NEED_NOTIFICATION = 1 // 登录，未开启通知

        const val RESULT_REQUEST_ERROR = 2 // 通知打开，预约请求错误

        const val RESULT_CHECK_ERROR = 3 // 内部错误

        const val RESULT_LOGIN_FAIL = 4 // 登录失败

        const val RESULT_INVALID_PARAMS = 5 // 无效参数

        const val RESULT_SUCCESS = 10 // 通知打开，预约请求成功

        const val LIVE_STATUS_APPOINT = "0" // 预约

        const val LIVE_STATUS_PLAYING = "1" // 直播中

        const val LIVE_STATUS_ENDED = "2" // 结束

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            RESULT_LOGIN,
            RESULT_NEED_NOTIFICATION,
            RESULT_REQUEST_ERROR,
            RESULT_CHECK_ERROR,
            RESULT_LOGIN_FAIL,
            RESULT_INVALID_PARAMS,
            RESULT_SUCCESS
        )
        annotation class SubscribeResult
    }

    /**
     * 判断通知是否已开启
     */
    fun isNotificationEnabled(context: Context?): Boolean =
            NotificationManagerCompat.from(context!!).areNotificationsEnabled()

    /**
     * Read only when login succeeds; if it is false at that point, neither the notification check
     * nor the request runs, and the callback receives no result.
     */
    var isStillOperateAfterLogin = true

    fun subscribe(operationId: String?, subscribeResultCallback: Consumer<Int>?) {
        // Null or blank ids, such as "  ", end here with RESULT_INVALID_PARAMS before any login
        // check.
        if (operationId == null || operationId.isBlank()) {
            subscribeResultCallback?.accept(RESULT_INVALID_PARAMS)
            return
        }
        val storeUserService = HTAliasRouter.getInstance()
                .getService(IStoreUserService::class.java) as IStoreUserService?
        storeUserService?.isLogin(true, object : LoginCallBack {
            override fun loginSuccess(accountInfo: AccountInfo) {
                if (isStillOperateAfterLogin) {
                    // Uses the application context, so the non-null assertion in
                    // isNotificationEnabled holds here; notifications being off stops the flow
                    // before any network request.
                    if (!isNotificationEnabled(ContextGetterUtils.getApp())) {
                        subscribeResultCallback?.accept(RESULT_NEED_NOTIFICATION)
                        return
                    }
                    requestSubscribe(operationId, subscribeResultCallback)
                }
            }

            override fun loginFailed() {
                subscribeResultCallback?.accept(RESULT_LOGIN_FAIL)
            }
        })
    }

    private fun requestSubscribe(operationId: String?, subscribeResultCallback: Consumer<Int>?) {
        val service = RetrofitManager.getApiService(HomeLiveBroadcastService::class.java)
        service.subscribeBroadcastList(operationId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : HttpResultSubscriber<Operation>() {
                    override fun onSuccess(t: Operation) {
                        // If meta or its code is null, the comparison fails and
                        // RESULT_REQUEST_ERROR is reported.
                        if (t.meta?.code?.toInt() == 200) {
                            subscribeResultCallback?.accept(RESULT_SUCCESS)
                        } else {
                            subscribeResultCallback?.accept(RESULT_REQUEST_ERROR)
                        }
                    }
                })
    }

}
