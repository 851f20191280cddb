package com.heytap.store.homeservice

/**
 * 首页数据预请求回调接口
 */
interface IHomePreloadCallback {
    /**
     * 通知预请求完成
     */
    fun onPreloadEnd(result: Int)
}
