/*
 * Sets up and opens the feedback SDK screen and answers requests that its pages send back.
 * openFeedback pushes orientation, account token, an id, a region code, an H5 callback and an
 * upload listener into FeedbackHelper, and only then opens the screen. The region, the callback
 * and the listener are kept in object fields, filled on first need and reused by later calls.
 * handleFeedbackCallback is the route back from the pages: code 1 starts a login and hands the new
 * token to the SDK.
 */
package com.heytap.usercenter.feedback

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.customer.feedback.sdk.FeedbackHelper
import com.customer.feedback.sdk.util.H5Callback
import com.torlevex.usercenter.api.provider.IPublicLogProvider
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.Version
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.util.CommonAccountHelper
import router.RouterCenter

object FeedbackManager {

    val TAG = FeedbackManager::class.java.simpleName
    private var mRegionMask: String? = null
    private var uploadListener: FeedbackHelper.UploadListener? = null
    private var h5Callback: H5Callback? = null

    /**
     * Maps the region to a number, case-insensitively: "cn" gives 0, "IN" 1, "Vn" 2, and any other
     * value, null included, gives 3. The region is fetched only while mRegionMask is empty, so the
     * first non-empty value is kept for the life of the process.
     */
    private fun getFbAreaCode(): Int {
        if (TextUtils.isEmpty(mRegionMask)) {
            mRegionMask = McDeviceInfoUtil.getCurRegion()
        }
        return when {
            "CN".equals(mRegionMask, ignoreCase = true) -> {
                0
            }
            "IN".equals(mRegionMask, ignoreCase = true) -> {
                1
            }
            "VN".equals(mRegionMask, ignoreCase = true) -> {
                2
            }
            else -> {
                3
            }
        }
    }

    /**
     * Picks the id in priority order: the ssoid of a signed-in account entity when non-empty, else
     * a non-empty guid on Android Q and later, else the apid; orEmpty turns a null apid into an
     * empty string.
     */
    private fun getId(context: Context): String {
        var id: String? = ""
        val ent = CommonAccountHelper.syncGetAccountEntity(context)
        if (ent != null && !StringUtil.isEmpty(ent.ssoid)) {
            id = ent.ssoid
        } else if (Version.hasQ() && !StringUtil.isEmpty(OpenidAccess.getGuid(context))) {
            id = OpenidAccess.getGuid(context)
        } else {
            id = OpenidAccess.getApid(context)
        }
        return id.orEmpty()
    }

    /**
     * The feedback pages' requests, through FeedbackCallback.
     */
    @JvmStatic
    fun handleFeedbackCallback(code: Int?, msg: String?, token: String?) {
        // The token is not logged, only the code and message.
        McLogUtil.i(TAG, "callback code=$code msg=$msg")
        // Code 1 starts a login, and the token from that login replaces the one set in
        // openFeedback.
        if (code != null && code == 1) {
            CommonAccountHelper.reqLogin(McBaseApp.getContext()) {
                FeedbackHelper.setAccountToken(it.token)
            }
        }
    }

    fun openFeedback(activity: Activity?, bizId: String?) {
        // With a null activity nothing is configured or opened.
        activity?.apply {
            // The same value 3 is given to both orientation setters.
            FeedbackHelper.getInstance(activity)?.setLargeScreenOrientation(3)
            FeedbackHelper.getInstance(activity)?.setCommonOrientationType(3)
            FeedbackHelper.setAccountToken(CommonAccountHelper.userToken)
            FeedbackHelper.setId(
                if (bizId.isNullOrEmpty()) {
                    getId(activity)
                } else {
                    bizId
                }
            )
            FeedbackHelper.setNetworkUserAgree(true)
            FeedbackHelper.setDataSavedCountry(getFbAreaCode())
            // Created once and then re-registered on every call, so all feedback sessions share
            // one callback object.
            if (h5Callback == null) {
                h5Callback = FeedbackCallback.instance
            }
            FeedbackHelper.setH5Callback(h5Callback)
            // Created once; later calls register the same listener again instead of building a new
            // one.
            if (uploadListener == null) {
                uploadListener = object : FeedbackHelper.UploadListener {
                    override fun onUploaded(isSend: Boolean) {
                        // Nothing runs when the upload was not sent; otherwise the log upload runs
                        // on a worker thread, off the caller's thread.
                        if (isSend) {
                            BackgroundExecutor.runOnWorkThread {
                                try {
                                    val logProvider =
                                        RouterCenter.getInstance().build("/PublicLog/provider")
                                            .navigation() as IPublicLogProvider
                                    logProvider.uploadLog()
                                } catch (e: Throwable) {
                                    McLogUtil.e(
                                        TAG,
                                        e.message
                                    )
                                }
                            }
                        }
                    }
                }
            }
            FeedbackHelper.setUploadListener(uploadListener)
            // Opened last, after every setting above has been applied to the helper.
            FeedbackHelper.getInstance(activity)?.openFeedback(activity)
        }
    }

}
