/*
 * Merges a locally measured traffic total and top app with ranking text taken from the traffic
 * DTO.
 */
package com.platform.usercenter.vip.net.entity.device;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class DeviceHomeTrafficVo extends DeviceHomeResponseDto.TrafficDto {
    public PkgMobileByteVo mostAppVo;
    public String modelMarketName;

    /**
     * 已使用的移动流量值
     */
    public long totalTrafficByte;

    public DeviceHomeTrafficVo(PkgMobileByteVo mostAppVo,
                               long totalTrafficByte,
                               DeviceHomeResponseDto.TrafficDto trafficDto) {
        this.mostAppVo = mostAppVo;
        this.totalTrafficByte = totalTrafficByte;
        // With a null DTO the inherited strings stay null. mostUsedAppType is never copied, so it
        // keeps its default 0.
        if(trafficDto != null){
            this.rankShowType = trafficDto.rankShowType;
            this.rankShowValue = trafficDto.rankShowValue;
            this.appTypeString = trafficDto.appTypeString;
            this.mostUsedAppTypeName = trafficDto.mostUsedAppTypeName;
        }
    }
}
