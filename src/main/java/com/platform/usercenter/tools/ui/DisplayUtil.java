package com.platform.usercenter.tools.ui;

import com.platform.usercenter.mctools.ui.McDisplayUtil;

/**
 * The display helpers under their older name; see McDisplayUtil.
 */
public class DisplayUtil extends McDisplayUtil {
}
