/*
 * Footer list item whose type is either TYPE_LOADING_MORE (2) or TYPE_NO_MORE (1).
 */
package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class HomeLoadMoreVo extends VipHomeDto.HomeDto {
    public static int TYPE_LOADING_MORE= 2;
    public static int TYPE_NO_MORE= 1;

    public int type;

    public HomeLoadMoreVo(int type) {
        // An empty card code is not in HomeCardType's map, so it resolves to -1.
        cardCode = "";
        this.type = type;
    }
}
