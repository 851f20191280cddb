/*
 * Plain holder in which all three fields start null. showType is a boxed Integer, so a value the
 * page omits reads as null, not 0, and stays distinct from the hide value.
 */
package com.oppo.store.web.jsbridge;

/**
 * H5 对标题栏右上角按钮的控制：showType 0 隐藏，2 显示文字 showText，3 显示详情图标，4 显示扫码图标；点击打开 clickAction。
 */
public class TopRightControlBean {
    private Integer showType;
    private String showText;
    private String clickAction;

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }
}
