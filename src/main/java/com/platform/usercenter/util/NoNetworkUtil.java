package com.platform.usercenter.util;

import com.platform.usercenter.mctools.net.NetInfoHelper;

/**
 * Network checks before a request; see NetInfoHelper.
 */
public class NoNetworkUtil extends NetInfoHelper {
}
