package com.platform.usercenter.support;

/**
 * The status bar helpers under the name some files use; see support.util.TranslucentBarUtil.
 */
public class TranslucentBarUtil extends com.platform.usercenter.support.util.TranslucentBarUtil {
}
