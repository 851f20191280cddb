/*
 * Hands the launching deep link to BackViewHelper, which decides whether to show the back button.
 */
package com.heytap.store.base.core.activity

import android.content.Intent
import androidx.databinding.ViewDataBinding
import com.heytap.store.base.core.dpback.BackViewHelper
import com.heytap.store.platform.mvvm.BaseViewModel

/**
 * 可被外部应用经深链直接打开的页面（商详、网页等）：记下启动深链，链接里带返回来源应用的参数时显示返回按钮并接管返回。
 */
abstract class StoreBackInterceptActivity<VM : BaseViewModel, T : ViewDataBinding> : StoreBaseActivity<VM, T>() {

    override fun isJumpFromOutside(intent: Intent?) {
        // The intent passed in wins over the activity's own. A missing or empty data URI leaves
        // BackViewHelper untouched.
        val link = (intent ?: this.intent)?.data?.toString()
        if (!link.isNullOrEmpty()) {
            BackViewHelper.init(link)
        }
    }
}
