package com.platform.usercenter.tools.os;

import com.platform.usercenter.mctools.os.McOsVersionUtil;

/**
 * The OS version helper under its older name; see McOsVersionUtil.
 */
public class UCOSVersionUtil extends McOsVersionUtil {
}
