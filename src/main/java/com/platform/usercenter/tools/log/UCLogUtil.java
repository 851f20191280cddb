package com.platform.usercenter.tools.log;

import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * The log facade under its older name; same behaviour as McLogUtil.
 */
public class UCLogUtil extends McLogUtil {
}
