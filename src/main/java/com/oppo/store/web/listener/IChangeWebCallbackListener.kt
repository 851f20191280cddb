/*
 * One callback through which the page asks its host to close it.
 */
package com.oppo.store.web.listener

import android.view.View

/**
 * 承载换新弹窗网页的 Activity 实现：点击灰色背景时关闭弹窗。
 */
interface IChangeWebCallbackListener {
    fun closecustomWebviewDialog(view: View)
}
