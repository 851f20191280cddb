package com.platform.usercenter.mctools.algorithm;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Sampling: whether this event is among the given share of events.
 */
public class SampleHelper {

    private SampleHelper() {
    }

    /** True with probability rate (0 never, 1 or more always). */
    public static boolean isSampled(double rate) {
        if (rate <= 0) {
            return false;
        }
        return rate >= 1 || ThreadLocalRandom.current().nextDouble() < rate;
    }
}
