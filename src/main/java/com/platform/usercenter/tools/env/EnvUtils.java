package com.platform.usercenter.tools.env;

/**
 * The build checks under their older name; see mctools.env.EnvUtils.
 */
public class EnvUtils extends com.platform.usercenter.mctools.env.EnvUtils {
}
