package com.platform.usercenter.tools.storage;

import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper;

/**
 * The common preferences under their older name; see McSPreferenceCommonHelper.
 */
public class SPreferenceCommonHelper extends McSPreferenceCommonHelper {
}
