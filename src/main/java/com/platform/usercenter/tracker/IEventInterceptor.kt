package com.platform.usercenter.tracker

/**
 * 用户行为数据拦截处理
 *
 */
interface IEventInterceptor {

    /**
     * 拦截处理
     * @param tag 标签
     * @param map 参数表
     */
    fun intercept(tag: String, map: MutableMap<String, String>)

}
