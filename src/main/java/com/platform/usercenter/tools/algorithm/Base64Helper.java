package com.platform.usercenter.tools.algorithm;

/**
 * The Base64 helpers under their older name; see mctools.algorithm.Base64Helper.
 */
public class Base64Helper extends com.platform.usercenter.mctools.algorithm.Base64Helper {
}
