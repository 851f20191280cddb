// Stand-in for the customer feedback SDK (a hosted feedback service with no served package, not
// rebuilt): keeps the settings the app hands in; the feedback pages themselves live on the
// service, so openFeedback opens a plain stand-in page (FeedbackActivity) that names the user.
package com.customer.feedback.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.customer.feedback.sdk.util.H5Callback

class FeedbackHelper private constructor() {

    private var largeScreenOrientation = 0
    private var commonOrientationType = 0

    /** Told whether the user sent feedback, so the app can upload its logs with it. */
    interface UploadListener {
        fun onUploaded(isSend: Boolean)
    }

    fun setLargeScreenOrientation(orientation: Int) {
        largeScreenOrientation = orientation
    }

    fun setCommonOrientationType(orientation: Int) {
        commonOrientationType = orientation
    }

    /** The feedback service is not part of this build: opens the stand-in page; nothing is sent. */
    fun openFeedback(activity: Activity?) {
        Log.i(TAG, "feedback service not available, id=$id country=$dataSavedCountry agree=$networkUserAgree")
        activity?.startActivity(Intent(activity, FeedbackActivity::class.java)
            .putExtra(FeedbackActivity.EXTRA_ID, id)
            .putExtra(FeedbackActivity.EXTRA_COUNTRY, dataSavedCountry))
        uploadListener?.onUploaded(false)
    }

    companion object {
        private const val TAG = "FeedbackHelper"
        private var instance: FeedbackHelper? = null
        private var accountToken: String? = null
        private var id: String? = null
        private var networkUserAgree = false
        private var dataSavedCountry = 0
        private var h5Callback: H5Callback? = null
        private var uploadListener: UploadListener? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): FeedbackHelper? {
            if (instance == null) {
                instance = FeedbackHelper()
            }
            return instance
        }

        @JvmStatic
        fun setAccountToken(token: String?) {
            accountToken = token
        }

        @JvmStatic
        fun setId(id: String?) {
            this.id = id
        }

        @JvmStatic
        fun setNetworkUserAgree(agree: Boolean) {
            networkUserAgree = agree
        }

        @JvmStatic
        fun setDataSavedCountry(country: Int) {
            dataSavedCountry = country
        }

        @JvmStatic
        fun setH5Callback(callback: H5Callback?) {
            h5Callback = callback
        }

        @JvmStatic
        fun setUploadListener(listener: UploadListener?) {
            uploadListener = listener
        }
    }
}
