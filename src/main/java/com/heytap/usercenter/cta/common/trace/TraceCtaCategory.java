/*
 * Enumerates the CTA screens that can be traced, each carrying the string code sent as an event's
 * category.
 */
package com.heytap.usercenter.cta.common.trace;

public enum TraceCtaCategory {
    CTAVIEW("1"),
    ALTERCTAVIEW("2"),
    STAYVIEW("3"),
    REVOKEVIEW("4"),
    CTASTAYVIEW("5"),
    FULLGUIDEVIEW("6"),
    FULLREVOKEVIEW("7");

    public String category;

    TraceCtaCategory(String category) {
        this.category = category;
    }
}
