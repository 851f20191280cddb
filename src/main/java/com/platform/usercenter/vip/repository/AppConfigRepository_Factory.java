/*
 * Provider that builds a new AppConfigRepository on every get(). create() returns one shared
 * factory held by InstanceHolder.
 */
package com.platform.usercenter.vip.repository;

import javax.inject.Provider;

public final class AppConfigRepository_Factory implements Provider<AppConfigRepository> {
  @Override
  public AppConfigRepository get() {
    return newInstance();
  }

  public static AppConfigRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppConfigRepository newInstance() {
    return new AppConfigRepository();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE the first time create() touches this class, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final AppConfigRepository_Factory INSTANCE = new AppConfigRepository_Factory();
  }
}
