package com.heytap.store.homemodule.data;

/**
 * Values of a reservation's booked state and of its card's button placement.
 */
public final class SubscribeBean {
    public static final int STATE_UNBOOKED = 0;
    public static final int STATE_BOOKED = 1;
    public static final int CARD_GRAVITY_CNETER = 1;

    private SubscribeBean() {
    }
}
