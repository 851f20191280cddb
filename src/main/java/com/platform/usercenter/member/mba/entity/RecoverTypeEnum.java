package com.platform.usercenter.member.mba.entity;

/**
 * How the user is led to recover an app: straight to where it is enabled or installed, or first
 * through a snack bar hint.
 */
public enum RecoverTypeEnum {
    DIRECT("direct"),
    SNACK_BAR_GUIDE("snackBarGuide");

    private final String type;

    RecoverTypeEnum(String type) {
        this.type = type;
    }

    /** The type named by the page; DIRECT for an unknown name. */
    public static RecoverTypeEnum getEnumByTypeString(String type) {
        for (RecoverTypeEnum value : values()) {
            if (value.type.equalsIgnoreCase(type)) {
                return value;
            }
        }
        return DIRECT;
    }
}
