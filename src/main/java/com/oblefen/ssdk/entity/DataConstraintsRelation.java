package com.oblefen.ssdk.entity;

import java.io.Serializable;

/**
 * Length bounds that a match must keep on top of its data type; 0 means no bound.
 */
public class DataConstraintsRelation implements Serializable {
    private int minLength;
    private int maxLength;

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
