package com.platform.usercenter.tools.os;

/**
 * The system property reader under its older name; see mctools.os.SystemPropertyUtils.
 */
public class SystemPropertyUtils extends com.platform.usercenter.mctools.os.SystemPropertyUtils {
}
