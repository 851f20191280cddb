package com.heytap.store.base.core.state;

/**
 * 商城环境与接口地址配置。接口地址可由系统属性 heytap.store.api.host 覆盖（如指向本机的测试服务）。
 */
public class UrlConfig {

    public static boolean DEBUG = false;
    public static boolean STATISTICS_IS_DEBUG = false;
    public static boolean WEB_DEBUG = false;

    public static final Env ENV = new Env();

    public static class Env {

        public static final int ENV_RELEASE = 0;
        public static final int ENV_TEST = 1;

        private static final String RELEASE_API_HOST = "https://api.store.example/";
        private static final String TEST_API_HOST = "https://test-api.example/test2/";

        private int env = ENV_RELEASE;

        public boolean isRelease() {
            return env == ENV_RELEASE;
        }

        public void switchEnv(int env) {
            this.env = env;
        }

        public String getServerApiHost() {
            String host = System.getProperty("heytap.store.api.host");
            if (host != null && !host.isEmpty()) {
                return host;
            }
            return isRelease() ? RELEASE_API_HOST : TEST_API_HOST;
        }

        /** 在线客服页面 */
        public boolean isUdeskUrl(String url) {
            return url != null && url.contains("udesk");
        }
    }
}
