package com.platform.usercenter.configcenter.core;

/**
 * Asked before each cloud config request whether the network may be used.
 */
public interface IConfigNetworkCallback {
    boolean isNetworkAvailable();
}
