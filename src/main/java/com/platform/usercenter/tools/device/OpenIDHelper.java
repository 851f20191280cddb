package com.platform.usercenter.tools.device;

import com.platform.usercenter.mctools.device.McOpenIDHelper;

/**
 * The open id helper under its older name; see McOpenIDHelper.
 */
public class OpenIDHelper extends McOpenIDHelper {
}
