/*
 * Carries one month's traffic total and per-app usage records for upload, building on BaseParam;
 * the usage list is marked @NoSign.
 */
package com.platform.usercenter.vip.net.entity.device.upload;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.annotation.NoSign;
import com.platform.usercenter.vip.net.params.BaseParam;

import java.util.List;

@Keep
public class DeviceDataUploadRequest extends BaseParam {
    /**
     * 用户本月流量消耗
     */
    public long currentMonthFlow;
    /**
     * app使用数据
     */
    @NoSign
    public List<DeviceDataUploadUsageDto> appDurationInfos;

}
