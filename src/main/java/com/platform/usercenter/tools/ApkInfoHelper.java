package com.platform.usercenter.tools;

import com.platform.usercenter.mctools.McApkInfoHelper;

/**
 * The package facts under their older name; see McApkInfoHelper.
 */
public class ApkInfoHelper extends McApkInfoHelper {
}
