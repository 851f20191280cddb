package event;

/**
 * Event bus keys of the member app's main and home pages.
 */
public final class EventKeys {
    /**
     * The LinkInfo to open, the same channel the dynamic pages post to.
     */
    public static final String LINK_INFO_EVENT = LiveEventKeys.LINK_INFO;
    /**
     * Asks the home page to reload; 101 (a login state change) reloads it, the -1 posted when
     * the home page goes away is ignored.
     */
    public static final String EVENT_REFRESH = "vip_home_refresh_event";
    /**
     * Posted by the main page after the tabs were refreshed for a login state change; the same
     * channel as EVENT_REFRESH, so the home page reloads too.
     */
    public static final String TAB_REFRESH_EVENT = EVENT_REFRESH;
    /**
     * Data that a web page hands to the home page.
     */
    public static final String EVENT_JS_DATA = "vip_home_js_data_event";
    /**
     * An event that a web page sends to the native side (the JSON object of the JS call).
     */
    public static final String NOTIFY_NATIVE_EVENT = "h5_notify_native_event";

    private EventKeys() {
    }
}
