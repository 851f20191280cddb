package com.platform.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

/**
 * Run by {@link AppTestRunner} at the end of each test, in the test's sandbox: lets the requests and
 * background loopers that the test set going finish while its environment stands. A task of one test
 * that ran on into the next test's setup would find no activity thread there and crash its looper.
 */
public final class Settle {
    private Settle() {
    }

    public static void run() throws InterruptedException {
        int requests = -1;
        // Until no request reached the back end for 300 ms, or 6 s at most.
        for (int i = 0; i < 20 && requests != AppTestRunner.server().requests().size(); i++) {
            requests = AppTestRunner.server().requests().size();
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    try {
                        shadowOf(looper).idle();
                    } catch (RuntimeException e) {
                        // A looper whose thread the test ended on purpose (an exit it refused) is done.
                        looper.getThread().join(1000);
                        if (looper.getThread().isAlive()) {
                            throw e;
                        }
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(300);
        }
    }
}
