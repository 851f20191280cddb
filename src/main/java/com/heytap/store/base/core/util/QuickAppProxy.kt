package com.heytap.store.base.core.util

import android.content.Intent
import android.net.Uri
import com.heytap.store.platform.tools.ContextGetterUtils

/**
 * 快应用平台是否安装：本机有能打开 hap:// 链接的应用。
 */
class QuickAppProxy private constructor() {

    fun isInstantPlatformInstalled(): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("hap://app"))
        return ContextGetterUtils.getApp().packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }

    companion object {
        private val INSTANCE by lazy { QuickAppProxy() }

        @JvmStatic
        fun getInstance(): QuickAppProxy = INSTANCE
    }
}
