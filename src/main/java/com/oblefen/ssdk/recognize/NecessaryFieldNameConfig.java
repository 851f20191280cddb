package com.oblefen.ssdk.recognize;

/**
 * Field names of which at least one must be present before a field-name recognizer counts a
 * value.
 */
public class NecessaryFieldNameConfig {
    private String[] fieldNames;

    public String[] getFieldNames() {
        return fieldNames;
    }

    public void setFieldNames(String[] fieldNames) {
        this.fieldNames = fieldNames;
    }
}
