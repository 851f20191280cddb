package com.oppo.store.web.listener

/**
 * @Describe 网络接口实现回调 on line custom service data listener
 */
interface IOnLineCustomServiceListener {
    /**
     * 内网和外网在线客服拼接完整的URL和能力积项
     *
     * @param url request result
     */
    fun onSuccess(url: String?)

    /**
     * failed
     *
     * @param errorCode error code
     * @param errorMsg  error message
     */
    fun onFaile(errorCode: Int, errorMsg: String?)
}
