/*
 * Contract for field-name scoring: a config array, a pass-point threshold, and an optional
 * necessary-field config that by default reads as null and ignores sets.
 */
package com.oblefen.ssdk.recognize;

import java.math.BigDecimal;

public interface FieldNameRecognize {

    FieldNameConfig[] getFieldNameConfigs();

    default NecessaryFieldNameConfig getNecessaryFieldNameConfig() {
        return null;
    }

    BigDecimal getPassPoint();

    void setFieldNameConfigs(FieldNameConfig[] fieldNameConfigs);

    default void setNecessaryFieldNameConfig(NecessaryFieldNameConfig necessaryFieldNameConfig){

    }

    void setPassPoint(BigDecimal passPoint);
}
