package com.platform.usercenter.tools.net;

/**
 * The network state helper under its older name; see mctools.net.NetInfoHelper.
 */
public class NetInfoHelper extends com.platform.usercenter.mctools.net.NetInfoHelper {
}
