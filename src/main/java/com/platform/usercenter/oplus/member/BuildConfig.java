package com.platform.usercenter.oplus.member;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.heytap.member";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "chinaRealme";
  public static final int VERSION_CODE = 85304;
  public static final String VERSION_NAME = "CN_8.53.4";
  public static final String FLAVOR_area = "china";
  public static final String FLAVOR_brand = "realme";
  public static final boolean IS_SHOW_ICON = false;
}
