package events;

import event.EventKeys;

/**
 * Event bus keys posted when the privacy consent changes.
 */
public class CtaEventKeys {
    /** Refreshes the home page (it reloads on the value 101), e.g. after the consent mode changes. */
    public static final String REFRESH_FUNCTION_MODEL = EventKeys.EVENT_REFRESH;

    private CtaEventKeys() {
    }
}
