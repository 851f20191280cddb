package com.oblefen.ssdk.constant;

/**
 * Whether an engine looks at field values in free text or at the value of a named field.
 */
public enum DataReconizedWay {
    // 文本中的字段值
    FIELD_VALUE_DATA,
    // 字段名对应的数据
    FIELD_NAME_DATA
}
