/*
 * Extends TabEntity with local image paths for the selected and unselected states in day and night
 * mode, plus a default drawable and a position. Its getters fall back along a chain when a path is
 * empty: selected night to selected to unselected, and unselected night to unselected.
 * createFromParent builds a TabVo from a TabEntity through a JSON round trip.
 */
package com.platform.usercenter.vip.data.vo;

import androidx.annotation.DrawableRes;

import com.google.gson.Gson;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.vip.data.entity.TabEntity;

@Keep
public class TabVo extends TabEntity {

    /**
     * 未选中
     */
    public String imgUnSelectedFilePath;
    /**
     * 未选中夜间模式
     */
    public String imgUnSelectedNightFilePath;

    /**
     * 已选中
     */
    public String imgSelectedFilePath;
    /**
     * 已选中夜间模式
     */
    public String imgSelectedNightFilePath;

    /**
     * 默认图标
     */
    @DrawableRes
    public int drawableId;

    /**
     * 位置
     */
    public int position;

    /**
     * Falls back to the unselected path when StringUtil.isEmpty reports this one empty.
     */
    public String getImgSelectedFilePath() {
        if (!StringUtil.isEmpty(imgSelectedFilePath)) {
            return imgSelectedFilePath;
        }
        return getImgUnSelectedFilePath();
    }

    /**
     * Two-step fallback: with only imgUnSelectedFilePath set to a path P, this returns P through
     * getImgSelectedFilePath.
     */
    public String getImgSelectedNightFilePath() {
        if (!StringUtil.isEmpty(imgSelectedNightFilePath)) {
            return imgSelectedNightFilePath;
        }
        return getImgSelectedFilePath();
    }

    public String getImgUnSelectedNightFilePath() {
        if (!StringUtil.isEmpty(imgUnSelectedNightFilePath)) {
            return imgUnSelectedNightFilePath;
        }
        return getImgUnSelectedFilePath();
    }

    /**
     * Serializes the entity with JsonUtil and parses the text with Gson into a new TabVo. Fields
     * carried by the JSON are copied by name, and any TabVo field absent from it keeps its
     * default, such as 0 for drawableId and position.
     */
    public static TabVo createFromParent(TabEntity entity) {
        return new Gson().fromJson(JsonUtil.toJson(entity), TabVo.class);
    }

    /**
     * End of every fallback chain: returns the stored value with no further fallback, even when it
     * is empty.
     */
    public String getImgUnSelectedFilePath() {
        return imgUnSelectedFilePath;
    }

    public void setImgSelectedFilePath(String imgSelectedFilePath) {
        this.imgSelectedFilePath = imgSelectedFilePath;
    }

    public void setImgSelectedNightFilePath(String imgSelectedNightFilePath) {
        this.imgSelectedNightFilePath = imgSelectedNightFilePath;
    }

    public void setImgUnSelectedFilePath(String imgUnSelectedFilePath) {
        this.imgUnSelectedFilePath = imgUnSelectedFilePath;
    }

    public void setImgUnSelectedNightFilePath(String imgUnSelectedNightFilePath) {
        this.imgUnSelectedNightFilePath = imgUnSelectedNightFilePath;
    }

}
