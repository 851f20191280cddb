package com.platform.usercenter.tracker

/**
 * 用户行为上传
 *
 */
interface IEventUploader {

    /**
     * 上传事件
     * @param map 参数表
     */
    fun upload(map: MutableMap<String, String>)

}
