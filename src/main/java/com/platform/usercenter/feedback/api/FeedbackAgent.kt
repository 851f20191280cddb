package com.platform.usercenter.feedback.api

import android.app.Activity

/**
 * 反馈对应的API
 */
object FeedbackAgent {

    /**
     * 跳转到反馈界面
     *
     * @param activity 调用页
     * @param id       反馈使用的唯一标识，如openId
     */
    fun openFeedback(activity: Activity?, id: String?) =
        FeedbackManager.openFeedback(activity, id)
}
