package com.heytap.store.product.businessbase.data;


import androidx.annotation.Keep;

/**
 * A label shown in place of a missing price or stock, e.g. type 20 with its text.
 */
@Keep
public class PlaceholderLabel {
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
