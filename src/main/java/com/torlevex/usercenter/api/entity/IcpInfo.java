/*
 * Plain data holder pairing an icpNo value with its icpLink, as returned by
 * IAppDiffProvider.getIcpInfo.
 */
package com.torlevex.usercenter.api.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class IcpInfo {
    public String icpNo;
    public String icpLink;
}
