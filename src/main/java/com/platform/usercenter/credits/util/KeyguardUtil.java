package com.platform.usercenter.credits.util;

/**
 * Keyguard helpers of the credit pages.
 */
public final class KeyguardUtil {

    private KeyguardUtil() {
    }

    /**
     * Told once the user has unlocked the device (see KeyguardDismissReceiver).
     */
    public interface KeyguardDismissCallback {
        void onDismissSucceeded();
    }
}
