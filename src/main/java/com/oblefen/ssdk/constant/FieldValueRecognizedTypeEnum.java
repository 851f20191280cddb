package com.oblefen.ssdk.constant;

/**
 * How a field value is recognized; configs store the ordinal.
 */
public enum FieldValueRecognizedTypeEnum {
    // 正则
    REGEX,
    // 枚举值
    ENUM_TYPE,
    // 自定义
    CUSTOM,
    // 不支持
    NO_SUPPORT;

    /** An ordinal out of range gives NO_SUPPORT. */
    public static FieldValueRecognizedTypeEnum getEnumByOrdinal(int ordinal) {
        FieldValueRecognizedTypeEnum[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : NO_SUPPORT;
    }
}
