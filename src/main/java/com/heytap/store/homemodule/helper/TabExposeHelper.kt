package com.heytap.store.homemodule.helper

import android.os.Handler
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean

/**
 * Reports the exposure of the selected home root tab once it has stayed selected for a moment;
 * selecting another tab or hiding the page first cancels the report.
 */
class TabExposeHelper(private val handler: Handler) {
    private var pending: Runnable? = null

    fun statisticsDelay(tabName: String, link: String) {
        statisticsCancel()
        val task = Runnable {
            pending = null
            val bean = SensorsBean()
            bean.setValue("module", "首页顶部tab")
            bean.setValue("adName", tabName)
            bean.setValue("addetail", link)
            StatisticsUtil.sensorsStatistics("storeapp_ad_exp", bean)
        }
        pending = task
        handler.postDelayed(task, DELAY_MS)
    }

    fun statisticsCancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }

    private companion object {
        const val DELAY_MS = 1000L
    }
}
