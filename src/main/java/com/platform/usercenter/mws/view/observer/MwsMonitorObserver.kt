/*
 * Collects WebView timing data for one MwsWebExtFragment and uploads it as monitor events. The
 * observer registers itself on the fragment's lifecycle when constructed and stamps a creation
 * time in onCreate. It builds a load-time record when a page finishes and a stay-time record in
 * onPreDestroy, then drops the fragment so later calls produce nothing. Each record goes through
 * uploadData, which samples by cloud config before uploadDataInner tags and sends it; failures
 * there are only logged.
 */
package com.platform.usercenter.mws.view.observer

import androidx.lifecycle.LifecycleOwner
import com.torlevex.usercenter.api.provider.ICommonExtProvider
import com.torlevex.usercenter.api.provider.IPublicServiceProvider
import com.platform.usercenter.mctools.algorithm.SampleHelper
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mws.util.gray.UwsGrayHelper
import com.platform.usercenter.mws.view.MwsWebExtFragment
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import router.RouterCenter
import org.json.JSONObject

/**
 * Description: 数据上报
 */
class MwsMonitorObserver(mFragment: MwsWebExtFragment?) : MwsBaseObserver() {
    companion object {
        private const val TAG = "UwsMonitorObserver"
        private const val DEFAULT_SAMPLE_RATE = 1.0
        private const val LOG_TAG_TAG = "tech"
        private const val LOG_EVENT_ID_MONITOR = "monitor"
    }

    private var mFragment: MwsWebExtFragment? = mFragment
    /**
     * System.nanoTime reading from onCreate; it stays 0 until then, so page_stay_time is only
     * meaningful once onCreate has run.
     */
    private var mCreateTime: Long = 0

    init {
        // Without this registration onCreate never fires; a null fragment means no creation time
        // and no data.
        mFragment?.addLifecycleObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        mCreateTime = System.nanoTime()
    }

    /**
     * 监听页面加载完成
     */
    fun onPageFinish(url: String) {

        // 如果当前 webView 已经加载其它页面了，就不统计了
        if (getUrlString() != url) {
            // getUrlString yields "" when the fragment or WebView URL is missing, so such finishes
            // are dropped unless url is also empty.
            return
        }

        collectLoadData(url)?.apply {
            uploadData(this)
        }
    }

    fun onPreDestroy() {
        collectMonitorData()?.apply {
            uploadData(this)
        }
        mFragment = null
    }

    //##############################################################################################
    // 私有方法
    //##############################################################################################

    /**
     * 收集加载的数据进行上报
     */
    private fun collectLoadData(url: String): MutableMap<String, String>? {
        return mFragment?.run {
            val data: MutableMap<String, String> = LinkedHashMap()
            data["business"] = "h5_time_consume"
            data["url_path"] = (url)
            data["url_current_path"] = (mWebView.url!!)
            val networkType = McDeviceInfoUtil.getNetworkName(context?.applicationContext)
            data["net_type"] = (networkType)
            data["operate_id"] = ("")
            val pageStartTime = pageStartTime
            // The subtraction only gives a duration if the fragment's pageStartTime comes from the
            // same System.nanoTime clock.
            val costTimeNs = (System.nanoTime() - pageStartTime)
            val costTimeMs = TimeUnit.NANOSECONDS.toMillis(costTimeNs)
            data["time_ms"] = (costTimeMs.toString())
            val rankMax: Long = 5000
            val costTimeHighestRank = (costTimeMs / 1000)
            // Whole seconds capped at 5: 3700 ms gives 3, 4999 ms gives 4, and 5000 or 12000 ms
            // both give 5.
            val costTimeRank = if (costTimeMs >= rankMax) {
                rankMax / 1000
            } else {
                costTimeHighestRank
            }
            data["time_rank"] = (costTimeRank.toString())
            // Inside run the receiver is the fragment, so this is the fragment's class name.
            data["pid"] = javaClass.simpleName
            data
        }
    }

    /**
     * 收集监控数据
     */
    private fun collectMonitorData(): MutableMap<String, String>? {
        mFragment?.apply {

            // 如果 webView 为空则不进行上报了
            if (mWebView == null) {
                // Returns from collectMonitorData itself, since apply is inline, so nothing is
                // uploaded.
                return null
            }

            val data: MutableMap<String, String> = LinkedHashMap()
            data["business"] = "webview_monitor"
            val isWebViewEmpty = mWebView == null
            data["webview_is_null"] = if (isWebViewEmpty) "1" else "0"
            val url = getUrlString()
            // Marked gray when UwsGrayHelper maps the current URL to a different URL.
            val isUwsGray = if (!isWebViewEmpty) url != UwsGrayHelper.getGrayUrl(url) else false
            data["url_path"] = url
            data["gray"] = if (isUwsGray) "1" else "0"
            // 页面停留时间
            val costTimeNs = (System.nanoTime() - mCreateTime)
            val costTimeMs = TimeUnit.NANOSECONDS.toMillis(costTimeNs)
            data["page_stay_time"] = (costTimeMs.toString())
            data["fragment_path"] = javaClass.simpleName
            // True only when the fragment has recorded a positive page start time.
            data["page_start"] = (pageStartTime > 0).toString()
            return data
        }
        return null
    }

    /**
     * 根据配置解析采样率
     */
    private fun getSampleRateByConfig(sampleString: String): Double {
        return if (StringUtil.isEmpty(sampleString)) {
            DEFAULT_SAMPLE_RATE
        } else {
            val json = JSONObject(sampleString)
            // The config is JSON such as {"webview":0.1}; a missing key gives 1.0, while malformed
            // JSON throws and uploadData's catch skips the upload.
            json.optDouble("webview", DEFAULT_SAMPLE_RATE)
        }
    }

    /**
     * 获取当前 webView 的 url
     */
    private fun getUrlString(): String {
        return mFragment?.run {
            if (mWebView?.url != null) {
                mWebView.url
            } else {
                ""
            }
        } ?: run {
            ""
        }
    }

    /**
     * 采样并上传数据
     */
    private fun uploadData(data: MutableMap<String, String>) {
        try {
            // A failed lookup or cast throws here, and the catch below drops the record.
            val publicServiceProvider = RouterCenter
                .getInstance()
                .build("/PublicService/provider")
                .navigation() as IPublicServiceProvider
            val sampleString = publicServiceProvider.getCloudConfig("monitorSample")
            // The record is sent only when isSampled returns true for the configured rate.
            val isSampled = SampleHelper.isSampled(getSampleRateByConfig(sampleString))
            if (isSampled) {
                // 采样成功上报日志
                uploadDataInner(data)
            }
        } catch (e: Throwable) {
            McLogUtil.d(TAG, e.message)
        }
    }

    /**
     * 上报
     */
    private fun uploadDataInner(data: MutableMap<String, String>) {
        try {
            // Fixed tags are written into the caller's map, so the same map object is what gets
            // uploaded.
            data["log_tag"] = LOG_TAG_TAG
            data["event_id"] = LOG_EVENT_ID_MONITOR
            data["obus_id"] = "127900"

            val commonExtProviderOs = RouterCenter
                .getInstance()
                .build("/CommonBusiness/CommonExtProvider")
                .navigation() as ICommonExtProvider
            commonExtProviderOs.upload(data)
        } catch (e: Throwable) {
            McLogUtil.d(TAG, e.message)
        }
    }
}
