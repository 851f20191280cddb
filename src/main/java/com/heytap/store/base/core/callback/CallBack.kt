package com.heytap.store.base.core.callback

/**
 * @Description: 回调接口
 */
interface CallBack {
    /**
     * 重新加载
     */
    fun reload() {}
}
