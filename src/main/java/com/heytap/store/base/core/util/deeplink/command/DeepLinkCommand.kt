/*
 * Base type for pluggable link handlers; DeepLinkCommandReceiverImpl stores them by key, and
 * DeepLinkInterpreter calls execute with the activity and itself.
 */
package com.heytap.store.base.core.util.deeplink.command

import android.app.Activity
import android.os.Handler
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.base.core.util.statistics.bean.StatisticsBean

/**
 * 一类深链的处理。key 为 "" 的命令处理网页链接；deepLinkUrlType 为 0 表示网页，1 表示路由页面。
 */
abstract class DeepLinkCommand(val key: String) {

    /**
     * This is mutable and defaults to TYPE_ROUTER; nothing in this class reads it.
     */
    var deepLinkUrlType: Int = TYPE_ROUTER

    abstract fun execute(
        activity: Activity,
        linkInterpreter: DeepLinkInterpreter,
        commandReceiver: Handler?,
        statisticsBean: StatisticsBean?
    )

    companion object {
        const val TYPE_WEB = 0
        const val TYPE_ROUTER = 1
    }
}
