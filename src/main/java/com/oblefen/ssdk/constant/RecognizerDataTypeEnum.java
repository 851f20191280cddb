package com.oblefen.ssdk.constant;

/**
 * 敏感词类型：目录名 或 数据
 */
public enum RecognizerDataTypeEnum {
    DIRECTORY,
    DATA
}
