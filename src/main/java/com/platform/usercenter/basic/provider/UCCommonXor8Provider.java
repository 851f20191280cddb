package com.platform.usercenter.basic.provider;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

/**
 * The hidden-string provider under its older name; see McCommonXor8Provider.
 */
public class UCCommonXor8Provider extends McCommonXor8Provider {
}
