package com.heytap.store.homemodule.data;


import androidx.annotation.Keep;

/**
 * The bubble label on a navigation icon or a block card: text and colours (pigment, comma separated).
 */
@Keep
public class LabelDetailsInfo {
    private Long id;
    private String name = "";
    private String pigment = "";

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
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
}
