package com.platform.usercenter.vip.net.entity.mine;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.vip.data.vo.SettingsInfoVo;

import java.util.List;

/**
 * Response of the settings page configuration: the rows to show.
 */
@Keep
public class SettingsInfoResult {
    private List<SettingsInfoVo> settingConfigList;

    public List<SettingsInfoVo> getSettingConfigList() {
        return settingConfigList;
    }
}
