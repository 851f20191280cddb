/*
 * Enumerates the CTA buttons, each carrying the string code reported as a click event's button
 * type.
 */
package com.heytap.usercenter.cta.common.trace;

public enum TraceCtaViewBtn {
    DISAGREE("1"),
    AGREEANDUSE("2"),
    DISAGREEANDEXIT("3"),
    REVKEANDEXIT("4"),
    DONOTREVOKE("5"),
    USEFULLFUNCTION("6"),
    USEBASEFUNCTION("7");

    public String type;

    TraceCtaViewBtn(String type) {
        this.type = type;
    }
}
