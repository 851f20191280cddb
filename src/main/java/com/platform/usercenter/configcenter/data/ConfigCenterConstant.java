/*
 * Shared string and number constants for the config center: a log tag, a request path, data keys,
 * encryption key values and file names.
 */
package com.platform.usercenter.configcenter.data;

public class ConfigCenterConstant {
    /**
     * Log tag used by CloudConfigCtrlWrapper for area code and test directory messages.
     */
    public static final String LOG_TAG = "UcConfigCenter";

    public static final String HT_PKGNAME_OCLOUD = "com.heytap.cloud";
    /**
     * Used by UCCommonApi.getAppConfig; with no leading slash, Retrofit resolves it under the base
     * URL's path.
     */
    public static final String BIZ_CONFIG_API_PATH = "api/client/v8.37/config/get";
    public static final String KEY_USERCENTER_SYSTEM_CONFIG = "usercenter_system_config";

    public static final String BIZ_NETWORK_DATA_KEY = "networkData";
    public static final String TECH_NETWORK_DATA_KEY = "netWorkCloudData";
    public static final int XOR_ENCRYPT_KEY = 8;
    public static final String AES_ENCRYPT_KEY = "YOUR_AES_ENCRYPT_KEY";

    public static final String FILE_ASSET_LOCAL = "tech_config_enc";

    public static final String FILE_LOCAL_TMP = "config_tmp_local_file";
}
