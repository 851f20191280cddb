/*
 * Carousel card data: header fields plus a list of items. Item strings default to empty, so unset
 * fields read as "" rather than null, except linkInfo.
 */
package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

@Keep
public class CarouselCardDto extends VipHomeDto.HomeDto {
    public String title;
    public String linkInfo;
    public String btnText;
    public int pos;
    public String name;
    public int layoutType;

    public List<ItemData> contents;


    @Keep
    public static class ItemData {
        public String btnText = "";
        public String imageUrl = "";
        public int id;
        public String linkInfo;
        public String memberGrade = "";
        public String title = "";
        public String subTitle = "";//副标题
        public int pos;

        public long memberSysId;//会员id
        public String rightsId = "";//权益的id
    }



}
