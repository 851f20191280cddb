package com.platform.usercenter.tracker.annotation

/**
 * 自定义行为跟踪，跟踪范围
 */
enum class TraceType {
    /**
     * Values go into UploadTrace's array, so one target can combine several scopes.
     */
    ALL, // java ,除IPC接口（arouter route配置的接口）
    ARouterProvider, // arouter Provider ( route配置的为）
    ARouterNavigation, // arouter navigation跳转
    IPC; // IPC
}
