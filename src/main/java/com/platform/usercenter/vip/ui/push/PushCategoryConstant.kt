/*
 * Holds the string keys and integer view-type codes shared by the push settings code. The private
 * constructor and the throwing init block stop any instance from being made, so every value is
 * read through the companion object.
 */
package com.platform.usercenter.vip.ui.push

class PushCategoryConstant private constructor() {
    companion object {
        /**
         * The four category names are plain vals rather than const vals, so Kotlin callers reach
         * them through companion getters instead of inlined constants.
         */
        val ACCOUNT_SECURITY = "ACCOUNT_SECURITY"
        val SERVICE_NOTICE = "SERVICE_NOTICE"
        val VIP_RIGHTS = "VIP_RIGHTS"
        val PROMOTIONS = "PROMOTIONS"

        /**
         * The two push parameter names below are the JSON keys that PushCategoryHelper writes for
         * each category entry.
         */
        const val NOTIFICATION = "notification"
        /**
         * 推送渠道id
         */
        const val PUSH_CHANNELID = "usercenter"

        /**
         * 推送入参 渠道名称
         */
        const val PUSH_PARAM_CATEGORY = "category"
        /**
         * 推送入参 switch
         */
        const val PUSH_PARAM_SWITCHSTATUS = "switchStatus"

        /**
         * 默认type类型
         */
        const val DEFAULT_VIEW = 1

        /**
         * 请求失败 type类型
         */
        const val FAIL_VIEW = 2

        /**
         * 普通type类型
         */
        const val NORMAIL_VIEW = 3

        /**
         * 标题type类型
         */
        const val VIEW_TYPE_PUSH_TITLE = 4

        /**
         * 条目type类型
         */
        const val VIEW_TYPE_PUSH_ITEM = 5

        const val TRACE_TYPE_ID_ONE = "1"
        const val TRACE_TYPE_ID_THREE = "3"
        const val TRACE_TYPE_ID_FIVE = "5"
        const val TRACE_TYPE_ID_SIX = "6"
    }

    init {
        // Running any constructor, including by reflection, fails here.
        throw IllegalStateException("PushHelper class")
    }
}
