package com.platform.usercenter.tools.ui;

/**
 * The system bar heights under their older name; see mctools.ui.BarUtils.
 */
public class BarUtils extends com.platform.usercenter.mctools.ui.BarUtils {
}
