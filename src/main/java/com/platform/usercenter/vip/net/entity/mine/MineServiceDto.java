package com.platform.usercenter.vip.net.entity.mine;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.vip.data.vo.FunctionItemVo;

import java.util.List;

/**
 * Response of the "mine" page: the cards, each a JSON object picked by its cardCode, and the
 * function items of the settings page.
 */
@Keep
public class MineServiceDto {
    public List<Object> cardList;
    public List<FunctionItemVo> functionItems;
}
