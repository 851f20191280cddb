/*
 * Response body carrying a single country list as one unparsed string.
 */
package com.platform.usercenter.vip.data.response;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class GetDesktopIconList {
    public String hideCountryList; //除了包含的国家，其余都显示
}
