/*
 * Holds one list item: description and title text, a name, an icon URL, a raw link, a resolved
 * link and a tracking id. Each of its three getters returns the empty string in place of null or
 * empty text, so views can bind text without null checks.
 */
package com.platform.usercenter.vip.net.entity.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class DeviceCommonItemVo {

    public String getDes() {
        if (TextUtils.isEmpty(des)) {
            return "";
        }
        return des;
    }

    /**
     * The JSON key description is read into des.
     */
    @SerializedName("description")
    public String des;

    @SerializedName("icon")
    public String iconUrl;

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public String name;

    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    @SerializedName("name")
    public String title;

    @SerializedName("linkInfo")
    public LinkDataAccount linkData;

    public String trackId;

    public LinkInfo linkInfo;
}
