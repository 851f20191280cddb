/*
 * Extends the usage DTO with locally gathered details: the most used package and app name, its
 * icon, total and per-day use in milliseconds, and a permission flag that starts as true.
 */
package com.platform.usercenter.vip.net.entity.device;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.vip.net.entity.device.upload.DeviceDataUploadUsageDto;

@Keep
public class DeviceDataUsageVo extends DeviceHomeResponseDto.UsageDto {
    public DeviceDataUploadUsageDto mostUsedPkgDto;
    public String mostUsedAppName;
    public String modelMarketName;
    public boolean hasPermission = true;
    /**
     * These flags take effect only in a Gson instance built to honour Expose annotations.
     */
    @Expose(serialize = false, deserialize = false)
    public Drawable mostUsedDrawable;
    public long totalUsedMillis;

    /**
     * Copies the response fields onto this object and does nothing for null. Only the raw linkInfo
     * is copied, so if getLinkInfo was already called on the source, its link was cleared and this
     * object gets null.
     */
    public void setUsageDto(DeviceHomeResponseDto.UsageDto usageDto) {
        if (usageDto == null) {
            return;
        }
        this.mostUsedAppType = usageDto.mostUsedAppType;
        mostUsedAppTypeName = usageDto.mostUsedAppTypeName;
        rankShowType = usageDto.rankShowType;
        rankShowValue = usageDto.rankShowValue;
        this.linkInfo = usageDto.linkInfo;
    }

    public long usedMillisPerDay;
}
