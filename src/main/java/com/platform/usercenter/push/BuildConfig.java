package com.platform.usercenter.push;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String BUILD_TYPE = "debug";
  public static final String CORT_APP_ID = "ucbusiness-push";
  public static final String CORT_BRANCH = "release_8530";
  public static final String CORT_COMMIT_ID = "b94fc0f1634657240ba2808a03492ec9498af1b6";
  public static final String CORT_PACKAGE_NAME = "com.platform.usercenter.businesssupport";
  public static final String LIBRARY_PACKAGE_NAME = "com.platform.usercenter.push";
}
