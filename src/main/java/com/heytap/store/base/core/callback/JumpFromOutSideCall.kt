package com.heytap.store.base.core.callback

import android.content.Intent

/**
 * 是否是外链跳转进来的callback
 */
interface JumpFromOutSideCall {

    /**
     * 初始化intent
     */
    fun isJumpFromOutside(intent: Intent?)

    /**
     * 是否外投页跳转进Activity的(ps:Fragment需要根据rootActivity判断)
     */
    fun isActivityStartForOutsideCall(): Boolean

    /**
     * 获取到外链跳转进来的jumpUrl
     */
    fun getJumpUrl(): String?
}
