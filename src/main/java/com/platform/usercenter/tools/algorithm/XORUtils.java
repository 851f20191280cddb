package com.platform.usercenter.tools.algorithm;

import com.platform.usercenter.mctools.algorithm.McXORUtils;

/**
 * The XOR stand-in under its older name; see McXORUtils (text is handed back unchanged).
 */
public class XORUtils extends McXORUtils {
}
