package event;

/**
 * Event bus keys posted by the dynamic (Lua) pages of the member app.
 */
public final class LiveEventKeys {
    /**
     * A LinkInfo that a dynamic page asks the main page to open.
     */
    public static final String LINK_INFO = "vip_dynamic_link_info_event";
    /**
     * Index of a dynamic view that has just been inflated.
     */
    public static final String AFTER_INFLATE = "vip_dynamic_after_inflate_event";

    private LiveEventKeys() {
    }
}
