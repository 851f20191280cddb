/*
 * Launches the account app's teenage verification screen and reports the outcome through an
 * AcCallback. It builds an intent for the account package and checks that an activity resolves and
 * that the helper reports support. It then stores the callback on TeenageVerifyHelper and puts a
 * Messenger wrapping the helper's handler into the intent. Unsupported setups and launch failures
 * are answered at once through the same callback.
 */
package com.platform.usercenter.sdk.teenageauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Messenger
import androidx.annotation.Keep
import com.accountservice.AccountPackageHelper
import com.accountservice.TeenageVerifyHelper
import com.platform.usercenter.account.ams.apis.AcCallback
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse
import com.platform.usercenter.account.ams.ipc.ResponseEnum
import com.platform.usercenter.common.constants.AcConstants
import com.platform.usercenter.common.data.AcAppInfo
import com.platform.usercenter.common.util.AcLogUtil
import com.platform.usercenter.sdk.verifysystembasic.data.AcInnerVerifyResultData

@Keep
open class AcIDTeenageVerifyAgent : AcITeenageVerifyAgent {
    override fun startTeenageVerifyForResult(
        context: Context,
        app: String,
        scene: String,
        callback: AcCallback<AcApiResponse<AcTeenagerVerifyResult>>,
    ) {
        AcLogUtil.i(TAG, "startOperateVerify")
        // The application context is used for the lookups, while the caller's context is still
        // used for startActivity and the app info.
        val currentContext = context.applicationContext

        // 目前直接使用包名拉起
        val packageName = AccountPackageHelper.getAccountPackageName(currentContext)
        val operateBroadCastAction = AcConstants.getTeenageActionStr()
        val mgrIntent = Intent(operateBroadCastAction)
        mgrIntent.setPackage(packageName)
        AcLogUtil.i(TAG, "startTeenageVerifyForResult apk")
        val isEnableTeenageVerify: Boolean
        // Counts activities matching the intent in the account package; zero means the screen
        // cannot be started this way.
        val size = currentContext.applicationContext.packageManager?.queryIntentActivities(
            mgrIntent,
            PackageManager.MATCH_DEFAULT_ONLY
        )?.size
        isEnableTeenageVerify = (
            size!! > 0 && TeenageVerifyHelper.isTeenageVerifySupported(
                currentContext,
                packageName
            )
            )
        if (isEnableTeenageVerify) {
            // Stored on a shared helper field, so a second request made before a reply replaces
            // the first callback.
            TeenageVerifyHelper.teenageCallback = callback
            val mMessenger = Messenger(TeenageVerifyHelper.handler)
            mgrIntent.putExtra(AcConstants.KEY_MESSENGER, mMessenger)
            mgrIntent.putExtra(AcConstants.KEY_SCENE_PARAM, scene)
            mgrIntent.putExtra(AcConstants.KEY_PACKAGE_PARAM, app)
            mgrIntent.putExtra(
                AcConstants.getExtraNameAppInfoXor8(),
                AcAppInfo.toJson(AcAppInfo.getAppInfo(context))
            )
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                mgrIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(mgrIntent)
            } catch (e: Exception) {
                AcLogUtil.e("ApkInfoUtil", "startAccountApkForTeenage", e)
                // Launch failure is reported with an empty-string result rather than null, unlike
                // the unsupported branch.
                val data = AcInnerVerifyResultData(AcConstants.TEENAGE_VERIFY_RESULT_CODE_FAILED, e.message)
                val response = AcApiResponse(
                    ResponseEnum.TEENATE_VERIFY_RESULT_CODE_FAILED.code,
                    data.msg,
                    AcTeenagerVerifyResult("")
                )
                callback.call(response)
            }
        } else {
            // Here the result is null, and the code and message come from
            // TEENATE_APP_VERSION_NOT_SUPPORT.
            val result = ResponseEnum.TEENATE_APP_VERSION_NOT_SUPPORT
            val response = AcApiResponse<AcTeenagerVerifyResult>(result.code, result.remark, null)
            callback.call(response)
            AcLogUtil.e(TAG, "not supprot teenage verify")
        }
    }

    override fun getVersionCode(): Int {
        return 10105
    }

    override fun getVersionName(): String {
        return "1.1.5"
    }

    companion object {
        private const val TAG = "AcTeenageVerifyAgent"
    }
}
