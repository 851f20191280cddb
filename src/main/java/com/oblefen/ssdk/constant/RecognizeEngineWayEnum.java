package com.oblefen.ssdk.constant;

/**
 * Whether a label uses a recognizer of the SDK or one named by the caller.
 */
public enum RecognizeEngineWayEnum {
    SYSTEM,
    CUSTOM;

    /** An ordinal out of range gives SYSTEM. */
    public static RecognizeEngineWayEnum getEnumByOrdinal(int ordinal) {
        RecognizeEngineWayEnum[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : SYSTEM;
    }
}
