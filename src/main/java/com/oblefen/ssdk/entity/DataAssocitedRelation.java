package com.oblefen.ssdk.entity;

import java.io.Serializable;

/**
 * A label that a label's matches are associated with.
 */
public class DataAssocitedRelation implements Serializable {
    private String senLabelCode;

    public String getSenLabelCode() {
        return senLabelCode;
    }

    public void setSenLabelCode(String senLabelCode) {
        this.senLabelCode = senLabelCode;
    }
}
