/*
 * Holds one field-name rule: a field type string plus a decimal point value. The constructor and
 * setPoint both parse the point from text with BigDecimal, so a non-numeric string throws.
 */
package com.oblefen.ssdk.recognize;

import java.math.BigDecimal;

public class FieldNameConfig {


    private String fieldType;

    /**
     * Starts at zero, so a config built with the no-argument constructor still has a usable point.
     */
    private BigDecimal point =new BigDecimal(0);

    public FieldNameConfig() {
    }


    public FieldNameConfig(String fieldType, String point) {
        this.fieldType = fieldType;
        this.point = new BigDecimal(point);
    }

    public String getFieldType() {
        return fieldType;
    }

    public BigDecimal getPoint() {
        return point;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setPoint(String point) {
        this.point = new BigDecimal(point);
    }

    @Override
    public String toString() {
        return "FieldNameConfig{" +
                "fieldType='" + fieldType + '\'' +
                ", point=" + point +
                '}';
    }
}
