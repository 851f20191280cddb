package com.platform.account.net.app;

/**
 * Which servers the account network stack talks to.
 */
public enum AppEnv {
    RELEASE, TEST
}
