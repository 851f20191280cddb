/*
 * Lets waiters be released early by counting the latch down to zero.
 */
package com.heytap.store.platform.htrouter.thread

import java.util.concurrent.CountDownLatch

class CancelableCountDownLatch(count: Int) : CountDownLatch(count) {
    fun cancel() {
        while (0 < count) {
            this.countDown()
        }
    }
}
