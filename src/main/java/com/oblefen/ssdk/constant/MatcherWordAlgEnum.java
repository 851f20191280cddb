package com.oblefen.ssdk.constant;

/**
 * How a word is compared with an enumerated value; configs store the ordinal.
 */
public enum MatcherWordAlgEnum {
    ALL_MATCH,
    PREFIX_MATCH,
    SUFIX_MATCH,
    INCLUDE_MATCH;

    /** An ordinal out of range gives ALL_MATCH. */
    public static MatcherWordAlgEnum getEnumTypeByOrdinal(int ordinal) {
        MatcherWordAlgEnum[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : ALL_MATCH;
    }
}
