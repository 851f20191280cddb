/*
 * Read-only configuration for the dynamic-effect feature: a stop switch, a config version, a style
 * map and a degrade gray-release flag. No setters exist, so callers only read these values.
 */
package com.platform.usercenter.vip.net.entity.home;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.Map;

/**
 * 动效状态配置
 *
 */
@Keep
public class DynamicUIConfigResult {

    /**
     * 动态UI功能是否停用，true：已停用 false：未停用
     */
    private boolean stopDynamicUI;

    /**
     * 配置版本号
     */
    private String version;

    /**
     * 样式清单
     */
    private Map<String, String> styleList;

    /**
     * 降级灰度标识 灰度开启：true 灰度关闭：false
     */
    private boolean degrade;

    /**
     * Returns null unless the field was populated, because it has no default value.
     */
    public Map<String, String> getStyleList() {
        return styleList;
    }

    public String getVersion() {
        return version;
    }

    public boolean isDegrade() {
        return degrade;
    }

    public boolean isStopDynamicUI() {
        return stopDynamicUI;
    }
}
