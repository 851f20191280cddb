package com.platform.usercenter

/**
 * Every hook has an empty default, so implementers override only the stages they need.
 */
interface DiffInit {

    /**
     * cta 同意后，运行在前台的初始化
     */
    fun initInForegroundAfterCta() {}

    /**
     * cta 前的前台初始化
     */
    fun initInForegroundIgnoreCta() {}

    /**
     * 要刷新账号信息
     */
    fun initAccount() {}

    /**
     * 要刷新会员信息
     */
    fun initMember() {}
}
