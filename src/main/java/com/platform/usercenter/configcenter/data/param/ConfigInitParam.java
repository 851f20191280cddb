/*
 * Carries custom pairs that getBuildInfo sends with the cloud config build info, each key prefixed
 * with C_.
 */
package com.platform.usercenter.configcenter.data.param;

import java.util.Map;

public class ConfigInitParam {
    public Map<String, String> customMap;
}
