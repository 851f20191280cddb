package com.heytap.store.homemodule.data;


import androidx.annotation.Keep;

/**
 * The bubble label on a navigation icon or a block card: text and colours (pigment, comma separated).
 */
@Keep
public class LabelDetailsInfo {
    private Integer id;
    private String name = "";
    private String pigment = "";
    private long beginAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPigment() {
        return pigment;
    }

    public void setPigment(String pigment) {
        this.pigment = pigment;
    }

    public long getBeginAt() {
        return beginAt;
    }

    public void setBeginAt(long beginAt) {
        this.beginAt = beginAt;
    }
}
