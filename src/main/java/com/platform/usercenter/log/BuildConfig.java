package com.platform.usercenter.log;

@SuppressWarnings(value = {"unused"})
public final class BuildConfig {

    public static final boolean DEBUG = true;

    public static final String LIBRARY_PACKAGE_NAME = "com.platform.usercenter.log";

    public static final String BUILD_TYPE = "debug";

    public static final String CORT_APP_ID = "ucbusiness-log";

    public static final String CORT_BRANCH = "release_8530";

    public static final String CORT_COMMIT_ID = "b94fc0f1634657240ba2808a03492ec9498af1b6";

    public static final String CORT_PACKAGE_NAME = "com.platform.usercenter.businesssupport";

}
