package com.platform.usercenter.tech_support.visit;

/**
 * Keys of the visit statistics.
 */
public class UcVisitConstant {
    /** Event id recorded as the source of the next page when the user goes back. */
    public static final String KEY_BACK_EVENT = "back";
    public static final String STATISTIC_KEY_PAGE_TYPE = "page_type";
    public static final String STATISTIC_KEY_SID = "visit_sid";
    public static final String STATISTIC_KEY_PID = "visit_pid";
    public static final String STATISTIC_KEY_FROM_PID = "from_pid";
    public static final String STATISTIC_KEY_FROM_EVENT_ID = "from_event_id";

    private UcVisitConstant() {
    }
}
