/*
 * Holds an OS version string and an update flag.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class DeviceSystemUpVo {
    public String osVersion;
    public boolean isUp;

    public DeviceSystemUpVo(String osVersion, boolean isUp) {
        this.osVersion = osVersion;
        this.isUp = isUp;
    }

    @Override
    public String toString() {
        // For example, osVersion "13" with isUp true prints DeviceSystemUpVo{osVersion='13',
        // isUp=true}; a null version prints as 'null'.
        return "DeviceSystemUpVo{" +
                "osVersion='" + osVersion + '\'' +
                ", isUp=" + isUp +
                '}';
    }
}
