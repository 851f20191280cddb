package com.platform.usercenter.configcenter.repository.db;

/**
 * Names of the config key-value database and its table.
 */
public final class ConfigDbConstant {
    public static final String DATABASE_NAME = "uc_config_center.db";
    public static final String TABLE_NAME = "config_key_value_table";

    private ConfigDbConstant() {
    }
}
