package com.heytap.store.product.businessbase.data;


import androidx.annotation.Keep;

/**
 * An activity attached to a goods card: its type and the label text.
 */
@Keep
public class GoodsActivityBean {
    private int type;
    private String activityInfo = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(String activityInfo) {
        this.activityInfo = activityInfo;
    }
}
