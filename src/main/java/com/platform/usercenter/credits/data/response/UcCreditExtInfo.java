package com.platform.usercenter.credits.data.response;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Extra info about the installed user-center package, serialised to JSON by
 * UCCreditAgent.getExtInfo.
 */
@Keep
public class UcCreditExtInfo {
    public String ucPkgName;
    public String ucVerName;
    public long ucVerCode;
    public boolean ucEnabled;
    public boolean isSupportHeytapStore;
}
