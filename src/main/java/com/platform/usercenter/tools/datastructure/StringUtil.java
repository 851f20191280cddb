package com.platform.usercenter.tools.datastructure;

/**
 * The string checks under their older name; see mctools.datastructure.StringUtil.
 */
public class StringUtil extends com.platform.usercenter.mctools.datastructure.StringUtil {
}
