/*
 * One app's usage record for one day, given as day, package name and duration; it is the element
 * type of the upload request's usage list.
 */
package com.platform.usercenter.vip.net.entity.device.upload;

import androidx.annotation.NonNull;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class DeviceDataUploadUsageDto {
    public String day;
    /**
     * android包名
     */
    public String appPackageName;
    public long duration;

    public DeviceDataUploadUsageDto() {}

    public DeviceDataUploadUsageDto(String day, String appPackage, long duration) {
        this.day = day;
        this.appPackageName = appPackage;
        this.duration = duration;
    }

    @NonNull
    public DeviceDataUploadUsageDto copy() {
        return new DeviceDataUploadUsageDto(day, appPackageName, duration);
    }

    /**
     * Takes a boxed Long and unboxes it on assignment, so a null argument throws
     * NullPointerException.
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }
}
