package com.platform.usercenter.configcenter.data.enums;

/**
 * The string and file configurations that UcConfigManager can fetch by name.
 */
public enum ConfigTypeEnum {
    /** Domain score list for the web container, as a JSON string. */
    DOMAIN_WHITE_LIST,
    /** Normal domain white list, as a JSON string. */
    NORMAL_WHITE_LIST,
    /** District file delivered by cloud config. */
    DISTRICT_FILE
}
