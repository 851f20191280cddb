package com.heytap.store.homemodule.data;


import androidx.annotation.Keep;

/**
 * The bubble label on a navigation icon.
 */
@Keep
public class LabelDetailsInfo {
    private Long id;
    private String name = "";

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
}
