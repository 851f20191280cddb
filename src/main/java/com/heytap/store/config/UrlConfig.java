package com.heytap.store.config;

/**
 * SDK 对外的环境配置入口，与 {@link com.heytap.store.base.core.state.UrlConfig} 共用同一个 ENV。
 */
public class UrlConfig extends com.heytap.store.base.core.state.UrlConfig {
}
