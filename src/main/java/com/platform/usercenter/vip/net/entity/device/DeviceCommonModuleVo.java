/*
 * Groups a titled module with a description, a raw link and a list of common items. The title and
 * description getters turn null or empty text into "" so callers need no null check.
 */
package com.platform.usercenter.vip.net.entity.device;

import android.text.TextUtils;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

import java.util.List;

@Keep
public class DeviceCommonModuleVo {

    public String getDes() {
        if (TextUtils.isEmpty(des)) {
            return "";
        }
        return des;
    }

    public String des;

    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    public String title;
    public LinkDataAccount dataLinkInfo;
    public List<DeviceCommonItemVo> dataList;
}
