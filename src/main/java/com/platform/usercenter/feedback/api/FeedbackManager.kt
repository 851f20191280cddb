/*
 * Configures the shared FeedbackHelper and opens the feedback screen for an activity. openFeedback
 * sets the orientation, the account token, a user id (the caller's, or one from getId), network
 * consent and a data-country code from fbAreaCode. It then installs an H5 callback and an upload
 * listener before opening the page. The callback and the listener are built once, kept in fields
 * and reused on later calls. The region is looked up only while mRegionMask is empty and is cached
 * after that.
 */
package com.platform.usercenter.feedback.api

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.customer.feedback.sdk.FeedbackHelper
import com.customer.feedback.sdk.util.H5Callback
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.usercenter.accountsdk.helper.AccountHelper
import com.heytap.usercenter.accountsdk.http.AccountNameTask
import com.heytap.usercenter.accountsdk.model.SignInAccount
import com.platform.usercenter.BaseApp
import com.platform.usercenter.tools.datastructure.StringUtil
import com.platform.usercenter.tools.device.OpenIDHelper
import com.platform.usercenter.tools.device.UCDeviceInfoUtil
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.tools.os.Version
import com.torlevex.usercenter.api.provider.IPublicLogProvider
import com.platform.usercenter.tools.thread.BackgroundExecutor

object FeedbackManager {

    private val TAG = FeedbackManager::class.java.simpleName

    private var mRegionMask: String? = null

    private var h5Callback: H5Callback? = null

    private var uploadListener: FeedbackHelper.UploadListener? = null

    // 0---->中国，其余---->其他国家
    private val fbAreaCode: Int
        get() {
            val areaCode: Int
            if (TextUtils.isEmpty(mRegionMask)) {
                mRegionMask = UCDeviceInfoUtil.getCurRegion()
            }
            // The match ignores case, so "cn" gives 0, "IN" gives 1 and "VN" gives 2; anything
            // else, including a null region, gives 3.
            areaCode = if ("CN".equals(mRegionMask, ignoreCase = true)) {
                0
            } else if ("IN".equals(mRegionMask, ignoreCase = true)) {
                1
            } else if ("VN".equals(mRegionMask, ignoreCase = true)) {
                2
            } else {
                3
            }
            return areaCode
        }

    /**
     * 通过AccountEntity 获得 用户标识，如果没登录则是 guid 或 apid，都为空时使用设备id
     */
    private fun getId(context: Context): String {
        val accountEntity = AccountHelper.getAccountEntity(context)
        // The fallback order is the logged-in ssoid, then the GUID (checked only on Q and above),
        // then the APID, and finally the device id if the chosen value is still empty.
        var id = if (accountEntity != null && !StringUtil.isEmpty(accountEntity.ssoid)) {
            accountEntity.ssoid
        } else if (Version.hasQ() && !StringUtil.isEmpty(OpenIDHelper.getGUID())) {
            OpenIDHelper.getGUID()
        } else {
            OpenIDHelper.getAPID()
        }
        if (StringUtil.isEmpty(id)) {
            id = UCDeviceInfoUtil.getDeviceId(context)
        }
        return id
    }

    /**
     * 跳转到反馈界面
     *
     * @param activity 调用页
     * @param id       反馈使用的唯一标识，如openId
     */
    fun openFeedback(activity: Activity?, id: String?) {
        // A null activity returns before any FeedbackHelper setting is changed.
        if (activity == null) {
            return
        }
        //其他参数
        with(FeedbackHelper) {
            getInstance(activity)?.setLargeScreenOrientation(3)
            getInstance(activity)?.setCommonOrientationType(3)
            //附加外部token参数，如设置账户token
            setAccountToken(AccountAgent.getToken(activity, ""))
            //附加外部用户id
            setId(if (id != null && !id.isEmpty()) id else getId(activity))
            // 用户授予网络权限
            setNetworkUserAgree(true)
            // The code is recomputed on each open, but the region lookup is skipped once
            // mRegionMask holds a non-empty value.
            setDataSavedCountry(fbAreaCode)


            // The callback is created only on the first call; later calls pass the same instance
            // to setH5Callback.
            if (h5Callback == null) {
                // 反馈回调，code 为 1 时重新获取账号 token
                h5Callback = H5Callback { code, errorMessage, _ ->
                    UCLogUtil.i(TAG, "callback code=$code msg=$errorMessage")
                    //刷新token
                    if (code == 1) {
                        // Only code 1 reaches this request, which uses BaseApp.mContext rather
                        // than the activity.
                        AccountAgent.reqSignInAccount(BaseApp.mContext, null, object : AccountNameTask.onReqAccountCallback<SignInAccount?> {
                            override fun onReqStart() {}
                            override fun onReqFinish(account: SignInAccount?) {
                                // A null account leaves the previously set token in place.
                                if (account != null) {
                                    setAccountToken(account.token)
                                }
                            }

                            override fun onReqLoading() {}
                        })
                    }
                }
            }
            // 设置H5回调
            setH5Callback(h5Callback)
            if (uploadListener == null) {
                uploadListener = object : FeedbackHelper.UploadListener {
                    override fun onUploaded(isSend: Boolean) {
                        // Only a completed send triggers the public log upload, which runs on a
                        // work thread; any failure in resolving or calling the provider is logged
                        // and not thrown.
                        if (isSend) {
                            BackgroundExecutor.runOnWorkThread {
                                try {
                                    (com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/PublicLog/provider").navigation() as IPublicLogProvider).uploadLog()
                                } catch (e: Throwable) {
                                    UCLogUtil.e(TAG, e.message)
                                }
                            }
                        }
                    }
                }
            }
            setUploadListener(uploadListener)

            //跳转
            getInstance(activity)?.openFeedback(activity)
        }

    }


}
